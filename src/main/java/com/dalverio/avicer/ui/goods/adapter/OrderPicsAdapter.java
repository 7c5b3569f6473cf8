/*
 * Shows a row of at most three picture slots for an order: loaded images, followed by one "add"
 * slot while fewer than three images exist. Slot clicks leave the data unchanged; they post
 * OrderPicLogsBus events on the default EventBus, using type 1 with position 0 for add and type 2
 * with the slot position for delete. The shown list changes only through set, which swaps the list
 * reference and redraws every slot.
 */
package com.dalverio.avicer.ui.goods.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.goods.bean.bus.OrderPicLogsBus;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述:订单上传图片适配器
 */

public class OrderPicsAdapter extends RecyclerView.Adapter<OrderPicsAdapter.ViewHolder>{

    private List<String> datas;
    private Context context;

    public OrderPicsAdapter(Context context){
        this.context=context;
        datas=new ArrayList<>();
    }

    /**
     * Keeps the caller's list rather than copying it; a null or empty list shows a single add
     * slot.
     */
    public void set(List<String> mDatas){
        this.datas=mDatas;
        notifyDataSetChanged();
    }

    @Override
    public OrderPicsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.item_order_piclogs, parent, false));
        return holder;
    }

    /**
     * Example: two URLs give a count of 3, where positions 0 and 1 show images and position 2
     * shows the add slot. Three URLs also give 3, and the last position shows the third image.
     */
    @Override
    public void onBindViewHolder(OrderPicsAdapter.ViewHolder holder, int position) {
        if (ListUtils.isEmpty(datas)){
            showAdds(holder);
        }else {
            if (position==getItemCount()-1){
                if (datas.size()==3){
                    showPics(holder,datas.get(position));
                }else {
                    showAdds(holder);
                }
            }else {
                showPics(holder,datas.get(position));
            }
        }
        // Both listeners are set on every slot, although only one of the two layouts is visible at
        // a time.
        holder.addLayout.setOnClickListener(view -> {
            EventBus.getDefault().post(new OrderPicLogsBus(0,1));
        });
        holder.deletes.setOnClickListener(view -> {
            // The position is captured at bind time, so the event carries the index the slot had
            // when it was last bound.
            EventBus.getDefault().post(new OrderPicLogsBus(position,2));
        });

    }

    @Override
    public int getItemCount() {
        if (ListUtils.isEmpty(datas)){
            return 1;
        }else {
            int count=datas.size()+1;
            // Capped at three; for example, five URLs still give three slots showing only the
            // first three images.
            return count>3?3:count;
        }
    }

    private void showPics(OrderPicsAdapter.ViewHolder holder,String url){
        holder.picsLayout.setVisibility(View.VISIBLE);
        holder.addLayout.setVisibility(View.GONE);
        GlideUtils.load(context,url, holder.pics);
    }

    private void showAdds(OrderPicsAdapter.ViewHolder holder){
        holder.picsLayout.setVisibility(View.GONE);
        holder.addLayout.setVisibility(View.VISIBLE);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout picsLayout;
        private LinearLayout addLayout;
        private ImageView pics,deletes;

        public ViewHolder(View view) {
            super(view);
            picsLayout = (RelativeLayout) view.findViewById(R.id.pics_layout);
            addLayout = (LinearLayout) view.findViewById(R.id.adds_layout);
            pics = (ImageView) view.findViewById(R.id.pics);
            deletes = (ImageView) view.findViewById(R.id.delete);
        }
    }
}
