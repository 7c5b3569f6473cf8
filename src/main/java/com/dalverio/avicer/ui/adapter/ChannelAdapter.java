/*
 * Drives a channel grid where one list holds two titled sections, the user's channels and the
 * other channels, told apart only by item type. Edit mode starts from the first title's edit
 * button or from a long press on a channel. In edit mode, delete icons appear and drags are handed
 * to OnChannelDragListener. Tapping a delete icon or an other channel changes the item's type and
 * asks the listener to move it. A bitmap copy of the item then animates toward its new slot.
 * Positions come from scanning item types in mData.
 */
package com.dalverio.avicer.ui.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.listener.OnChannelDragListener;
import com.dalverio.avicer.model.channel.ChannelInfo;
import com.dalverio.avicer.utils.SPUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChannelAdapter extends BaseMultiItemQuickAdapter<ChannelInfo, BaseViewHolder> {

    /**
     * Duration in ms of the move animation.
     */
    private int ANIM_TIME = 360;

    /**
     * Holder of the first title row. A long press on a channel uses it to relabel the edit button,
     * so that title must have been bound first.
     */
    private BaseViewHolder mEditViewHolder;

    /**
     * Read by convert on every bind. Rows scrolled into view later therefore show the right
     * delete-icon state, even though startEditMode only updates the children that are attached.
     */
    private boolean mIsEdit = false;

    private ChannelInfo mChannelInfo;

    private RecyclerView mRecyclerView;

    private OnChannelDragListener onChannelDragListener;

    public ChannelAdapter(List<ChannelInfo> data, ChannelInfo channelInfo) {
        super(data);
        mChannelInfo = channelInfo;
        // 1: my title, 3: my channel, 2: other title, 4: other channel
        addItemType(1, R.layout.item_channel_title);
        addItemType(3, R.layout.item_channel);
        addItemType(2, R.layout.item_channel_title);
        addItemType(4, R.layout.item_channel_unselect);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is the RecyclerView itself. It is cached for child lookups, for the layout
        // manager and for animation, so these only work after at least one holder has been
        // created.
        mRecyclerView = (RecyclerView) parent;
        return super.onCreateViewHolder(parent, viewType);
    }

    public void setOnChannelDragListener(OnChannelDragListener onChannelDragListener) {
        this.onChannelDragListener = onChannelDragListener;
    }

    /**
     * In edit mode, a finger must stay down longer than this many ms before a move starts a drag.
     */
    private static final long SPACE_TIME = 100;
    /**
     * Time of the last ACTION_DOWN on a channel; reset to 0 on up or cancel.
     */
    private long startTime = 0;


    @Override
    protected void convert(final BaseViewHolder holder, final ChannelInfo item) {
        switch (holder.getItemViewType()) {
            case 1: // my channels title
                mEditViewHolder = holder;
                if (mIsEdit) {
                    holder.setText(R.id.tvTip, "拖拽可以排序");
                } else {
                    holder.setText(R.id.tvTip, "点击进入频道");
                }
                holder.setText(R.id.tvTitle, item.getName())
                        .setOnClickListener(R.id.tvEdit, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The button flips edit mode and swaps both the tip text and its
                                // own label to match the new state.
                                if (!mIsEdit) {
                                    startEditMode(true);
                                    holder.setText(R.id.tvTip, "拖拽可以排序");
                                    holder.setText(R.id.tvEdit, "完成");
                                } else {
                                    startEditMode(false);
                                    holder.setText(R.id.tvTip, "点击进入频道");
                                    holder.setText(R.id.tvEdit, "编辑");
                                }
                            }
                        });
                break;
            case 2: // other channels title
                holder.setText(R.id.tvTip, "点击添加频道");
                holder.setText(R.id.tvTitle, item.getName())
                        .setGone(R.id.tvEdit, false);
                break;
            case 3: // my channel
                holder.setVisible(R.id.ivDelete, mIsEdit && !item.getName().equals("推荐"));
                // Channels named "推荐" and "关注" never show a delete icon, the same rule
                // startEditMode applies.
                holder.setVisible(R.id.ivDelete, mIsEdit && !item.getName().equals("推荐") && !item.getName().equals("关注"));

                holder.setOnClickListener(R.id.rlItemView, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!mIsEdit) {
                            onChannelDragListener.onItemMyClick(item);
                        }
                    }
                });
                holder.setOnLongClickListener(R.id.rlItemView, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // A long press enters edit mode if needed, then starts a drag straight
                        // away.
                        if (!mIsEdit) {
                            startEditMode(true);
                            mEditViewHolder.setText(R.id.tvEdit, "完成");
                        }
                        if (onChannelDragListener != null) {
                            onChannelDragListener.onStarDrag(holder);
                        }
                        return true;
                    }
                });

                holder.setOnTouchListener(R.id.tvChannel, new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Outside edit mode the touch is passed on untouched, so a normal tap
                        // opens the channel.
                        if (!mIsEdit) {
                            return false;
                        }

                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                startTime = System.currentTimeMillis();
                                break;
                            case MotionEvent.ACTION_MOVE:
                                // Example: down at t=1000, a move at t=1050 does nothing and a
                                // move at t=1150 starts a drag. Every later move while the finger
                                // is held calls onStarDrag again.
                                if (System.currentTimeMillis() - startTime > SPACE_TIME && onChannelDragListener != null) {
                                    onChannelDragListener.onStarDrag(holder);
                                }
                                break;
                            case MotionEvent.ACTION_CANCEL:
                            case MotionEvent.ACTION_UP:
                                startTime = 0;
                                break;
                        }
                        // Returning false leaves the event to the view's own click and long-click
                        // handling.
                        return false;
                    }
                });

                // Marks this icon as deletable; startEditMode treats an icon without this tag as
                // not deletable.
                holder.getView(R.id.ivDelete)
                        .setTag(true);
                //列表中主频道（选中且选中的频道）
                if (mChannelInfo.getId() == item.getId()) {
                    // The entry whose id matches the current channel is drawn in the main colour;
                    // all others use the dark text colour.
                    holder.setTextColor(R.id.tvChannel, mContext.getResources().getColor(R.color.color_main));
                } else {
                    holder.setTextColor(R.id.tvChannel, mContext.getResources().getColor(R.color.color_85black));
                }
                holder.setText(R.id.tvChannel, item.getName());
                // The region channel shows the value SPUtil holds under "PROVINCE" (default "陕西"),
                // with each listed substring removed.
                if (item.getName().equals("地区频道")) {
                    String PROVINCE = (String) SPUtil.get(mContext, "PROVINCE", "陕西");
                    PROVINCE = PROVINCE.replaceAll("市", "");
                    PROVINCE = PROVINCE.replaceAll("省", "");
                    PROVINCE = PROVINCE.replaceAll("自治区", "");
                    PROVINCE = PROVINCE.replaceAll("壮族", "");
                    PROVINCE = PROVINCE.replaceAll("回族", "");
                    PROVINCE = PROVINCE.replaceAll("维吾尔", "");
                    holder.setText(R.id.tvChannel, PROVINCE);
                }
                holder.setOnClickListener(R.id.ivDelete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mIsEdit) {
                            // The first other channel marks where the deleted item lands. Header
                            // rows are subtracted so that both positions index mData.
                            int targetPosition = getOtherFirstPosition();
                            int currentPosition = holder.getAdapterPosition() - getHeaderLayoutCount();
                            View targetView = mRecyclerView.getLayoutManager()
                                    .findViewByPosition(targetPosition);
                            View currentView = mRecyclerView.getLayoutManager()
                                    .findViewByPosition(currentPosition);
                            // If the destination view is not attached (a negative indexOfChild,
                            // which also covers a null view) or there are no other channels, the
                            // move happens without animation. With no other channel, the target is
                            // the last index: for an mData of size 5, index 4.
                            if (mRecyclerView.indexOfChild(targetView) < 0 || targetPosition == -1) {
                                item.setItemType(4);

                                if (onChannelDragListener != null) {
                                    onChannelDragListener.onMoveToOtherChannel(currentPosition,
                                            (targetPosition == -1 ? mData.size() : targetPosition) - 1);
                                }
                                return;
                            }
                            int spanCount = ((GridLayoutManager) mRecyclerView.getLayoutManager()).getSpanCount();
                            int startX = targetView.getLeft();
                            int startY = targetView.getTop();

                            // Example with spanCount 4: five own channels leave one alone in the
                            // last row. Removing one leaves four, so that row disappears and the
                            // other section moves up, and the end point is raised by one row
                            // height.
                            if (getMyChannelSize() % spanCount == 1) {
                                startY -= targetView.getHeight();
                            }

                            // The type changes before the move, so the item binds as an other
                            // channel at its new place.
                            item.setItemType(4);

                            if (onChannelDragListener != null) {
                                // The target is one less than the first other-channel index. With
                                // mData [title, A, B, title, X], deleting A calls
                                // onMoveToOtherChannel(1, 3).
                                onChannelDragListener.onMoveToOtherChannel(currentPosition, targetPosition - 1);
                            }
                            startAnimation(currentView, startX, startY);

                        }
                    }
                });
                break;
            case 4: // other channel
                holder.setText(R.id.tvChannel, "+ " + item.getName());
                holder.setOnClickListener(R.id.tvChannel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The new item goes just after the last of the user's channels.
                        int targetPosition = getMyLastPosition();
                        int currentPosition = holder.getAdapterPosition() - getHeaderLayoutCount();
                        View targetView = mRecyclerView.getLayoutManager().findViewByPosition(targetPosition);
                        View currentView = mRecyclerView.getLayoutManager().findViewByPosition(currentPosition);

                        if (mRecyclerView.indexOfChild(targetView) < 0 || targetPosition == -1) {
                            item.setItemType(3);
                            // With no own channels, the item goes to index 1, just after the first
                            // title at 0.
                            if (targetPosition == -1) {
                                targetPosition = 0;
                            }
                            if (onChannelDragListener != null) {
                                onChannelDragListener.onMoveToMyChannel(currentPosition, targetPosition + 1);
                            }
                            return;
                        }

                        int spanCount = ((GridLayoutManager) mRecyclerView.getLayoutManager()).getSpanCount();
                        // The end point is the right edge of the last own channel, where the next
                        // cell begins.
                        int startX = targetView.getLeft() + targetView.getWidth();
                        int startY = targetView.getTop();

                        // When the own section's rows are all full, the new item starts a new row.
                        // The end point then comes from the view three positions before the last
                        // own channel: its left edge and its bottom.
                        if (getMyChannelSize() % spanCount == 0) {
                            //每行最后一个
                            View lastView = mRecyclerView.getLayoutManager().findViewByPosition(getMyLastPosition() - 3);
                            startX = lastView.getLeft();
                            startY = lastView.getTop() + lastView.getHeight();
                        }

                        item.setItemType(3);

                        if (onChannelDragListener != null) {
                            // Example: with mData [title, A, title, X, Y], tapping X calls
                            // onMoveToMyChannel(3, 2).
                            onChannelDragListener.onMoveToMyChannel(currentPosition, targetPosition + 1);
                        }
                        startAnimation(currentView, startX, startY);
                    }
                });
                break;
        }
    }

    /**
     * 获取我的频道个数，即有删除按钮的频道个数
     */
    public int getMyChannelSize() {
        // Counts items of type 3 across all of mData, so title rows and other channels are never
        // included.
        int size = 0;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i)
                    .getItemType() == 3) {
                size++;
            }
        }
        return size;
    }

    /**
     * 执行动画
     */
    private void startAnimation(View currentView, int startX, int startY) {
        // The mirror is added to the RecyclerView's parent, so it is drawn outside the list's own
        // children while it moves between rows.
        final ViewGroup parent = (ViewGroup) mRecyclerView.getParent();
        //复制item添加到parent中，做动画
        final ImageView mirrorView = addMirrorView(parent, currentView);
        //平移动画
        TranslateAnimation translateAnimator = getTranslateAnimator(startX - currentView.getLeft(), startY - currentView.getTop());
        //隐藏当前View
        currentView.setVisibility(View.INVISIBLE);
        //执行动画
        mirrorView.startAnimation(translateAnimator);
        // The end callback removes the mirror and shows the real view again, undoing the hide done
        // before the start.
        translateAnimator.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                parent.removeView(mirrorView);
                // Only an INVISIBLE view is restored, so a view whose visibility was changed to
                // something else in the meantime is left as it is.
                if (currentView.getVisibility() == View.INVISIBLE) {
                    currentView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 获取移动动画
     */
    private TranslateAnimation getTranslateAnimator(float dx, float dy) {
        // The start offset is 0 of the view's own size and the end offset is an absolute pixel
        // delta, so the mirror moves by exactly (dx, dy).
        TranslateAnimation mTranslateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.ABSOLUTE, dx, Animation.RELATIVE_TO_SELF, 0.0F, Animation.ABSOLUTE, dy);
        mTranslateAnimation.setDuration(ANIM_TIME);
        // Holds the mirror at its end position until onAnimationEnd removes it.
        mTranslateAnimation.setFillAfter(true);
        return mTranslateAnimation;
    }

    /**
     * 在parent中添加itemView的镜像并返回
     */
    private ImageView addMirrorView(ViewGroup parent, View itemView) {
        // Dropping any old cache first makes the snapshot show the view's current content.
        itemView.destroyDrawingCache();
        itemView.setDrawingCacheEnabled(true);
        ImageView mirrorView = new ImageView(itemView.getContext());
        // Copying the cache keeps the bitmap usable after the drawing cache is switched off below.
        Bitmap bitmap = Bitmap.createBitmap(itemView.getDrawingCache());
        mirrorView.setImageBitmap(bitmap);
        itemView.setDrawingCacheEnabled(false);

        int[] locations = new int[2];
        itemView.getLocationOnScreen(locations);
        int[] parenetLocations = new int[2];
        mRecyclerView.getLocationOnScreen(parenetLocations);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        // The left margin is the item's screen x. The top margin is its screen y minus the
        // RecyclerView's screen y, which places the mirror relative to the top of the list.
        params.setMargins(locations[0], locations[1] - parenetLocations[1], 0, 0);
        parent.addView(mirrorView, params);
        return mirrorView;
    }

    /**
     * Index in mData of the first other channel, or -1 when there is none.
     */
    private int getOtherFirstPosition() {
        for (int i = 0; i < mData.size(); i++) {
            if (4 == mData.get(i)
                    .getItemType()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Scans from the end and returns the index of the last own channel, or -1 when there is none.
     */
    private int getMyLastPosition() {
        for (int i = mData.size() - 1; i > -1; i--) {
            if (3 == mData.get(i)
                    .getItemType()) {
                return i;
            }
        }
        return -1;
    }

    private void startEditMode(boolean edit) {
        mIsEdit = edit;
        // Only attached children are updated here; rows bound later read mIsEdit in convert.
        int count = mRecyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            ImageView iv = mRecyclerView.getChildAt(i)
                    .findViewById(R.id.ivDelete);
            if (iv != null) {
                // Converts the position to an mData index and range-checks it, so header and
                // footer children are skipped.
                int pos = mRecyclerView.getChildAdapterPosition(mRecyclerView.getChildAt(i)) - getHeaderLayoutCount();
                // An icon with no tag counts as not deletable.
                boolean canDelete = iv.getTag() == null ? false : (boolean) iv.getTag();
                iv.setVisibility((canDelete && edit && pos >= 0 && pos < mData.size()
                        &&
                        !mData.get(pos).getName().equals("推荐")
                        &&
                        !mData.get(pos).getName().equals("关注")
                ) ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }
}
