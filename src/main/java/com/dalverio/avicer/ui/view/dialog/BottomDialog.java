/*
 * A full-width picker anchored to the bottom of the screen that lists strings under a title and
 * reports which row was tapped. In onCreate, ButterKnife binds the views through
 * BottomDialog_ViewBinding, the window height is derived from the item count, and then the adapter
 * is filled. Tapping a row passes its position and text to the listener and dismisses the dialog,
 * while the close icon only dismisses.
 */
package com.dalverio.avicer.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.adapter.DialogAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class BottomDialog extends Dialog {


    /**
     * These fields are package-private because the generated binding class assigns them directly.
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.bgClose)
    ImageView bgClose;
    @BindView(R.id.rv)
    RecyclerView rv;
    private Context context;
    private List<String> strings;

    private DialogAdapter dialogAdapter;
    private OnBottomSelectListener listener;

    private String title;


    /**
     * strings must not be null, because onCreate reads its size and hands it to the adapter.
     */
    public BottomDialog(Context context, String title, List<String> strings) {
        super(context, R.style.customDialog);
        this.context = context;
        this.title = title;
        this.strings = strings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom);
        ButterKnife.bind(this);

        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        final WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Show at most seven rows: the title row plus up to six items
        if (strings.size() > 6) {
            // Ten items, for example, are still capped at 7 row heights.
            lp.height = (int) (7 * context.getResources().getDimension(R.dimen.px101));
        } else {
            // With 3 items the height is 3 row heights plus 1 for the title, so 4 rows. Each term
            // is truncated to an int separately here, whereas the capped branch truncates only
            // once.
            lp.height = (int) (strings.size() * context.getResources().getDimension(R.dimen.px101)) + (int) context.getResources().getDimension(R.dimen.px101);
        }
        // A y offset of 0 keeps the window flush with the bottom edge.
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.share_dialogstyle);
        rv.setLayoutManager(new LinearLayoutManager((context)));
        dialogAdapter = new DialogAdapter();
        dialogAdapter.bindToRecyclerView(rv);
        dialogAdapter.setNewData(strings);
        tvTitle.setText(title);
        dialogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    // The item text is read back from the adapter's data at the tapped position.
                    listener.onSelect(position, dialogAdapter.getData().get(position));
                }
                // The dialog dismisses whether or not a listener was set.
                dismiss();
            }
        });
    }

    /**
     * The listener is read only when a row is tapped, so it may be set before or after show().
     */
    public void setOnBottomListener(OnBottomSelectListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.bgClose)
    public void onViewClicked() {
        dismiss();
    }

    public interface OnBottomSelectListener {
        void onSelect(int position, String item);
    }
}
