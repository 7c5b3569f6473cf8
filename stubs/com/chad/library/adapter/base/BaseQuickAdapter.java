/*
 * Replacement for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter (com.chad.library.adapter.base),
 * written from this app's calls; not the library's code.
 */
package com.chad.library.adapter.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a live list of items. Each item row is inflated from the layout given
 * to the constructor and bound through {@link #convert}.
 *
 * <p>Rows in order: one header row holding every view given to {@link #addHeaderView} (stacked
 * vertically), then the items, then a load-more footer. When the list is empty and an empty view is
 * set, the empty view is shown instead of items and footer, and the header row only if
 * {@link #setHeaderAndEmpty} was turned on. Listener positions are data positions, i.e. indexes
 * into {@link #getData()}.
 *
 * <p>Load more: once a listener is set, the footer row asks for the next page as soon as it is
 * bound (scrolled into view). The caller then reports the outcome with {@link #loadMoreComplete()}
 * (more pages may follow), {@link #loadMoreEnd(boolean)} (no more pages; the footer says so, or
 * disappears when {@code gone}) or {@link #loadMoreFail()} (the footer offers a retry tap).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    // View types of the adapter's own rows, far from the small numbers item types use.
    static final int HEADER_VIEW = 0x10000111;
    static final int LOADING_VIEW = 0x10000222;
    static final int EMPTY_VIEW = 0x10000555;

    // States of the load-more footer.
    static final int LOAD_DEFAULT = 1;
    static final int LOAD_LOADING = 2;
    static final int LOAD_FAIL = 3;
    static final int LOAD_END = 4;

    /** The host Activity (or the RecyclerView's context when it has none); set on binding. */
    protected Context mContext;

    /** The live item list: {@link #getData()} returns this very object. */
    protected List<T> mData;

    private int mLayoutResId;
    private RecyclerView mRecyclerView;

    private LinearLayout mHeaderLayout;
    private View mEmptyView;
    private boolean mHeadAndEmptyEnable;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable;
    private boolean mNextLoadEnable = true;
    private boolean mLoadMoreEndGone;
    private int mLoadMoreStatus = LOAD_DEFAULT;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    /** Binds one item to its row. */
    protected abstract void convert(K helper, T item);

    // ------------------------------------------------------------------ data

    /** The live backing list; after changing it, call notifyDataSetChanged(). */
    @NonNull
    public List<T> getData() {
        return mData;
    }

    /** The item at this data position, or null outside the list. */
    @Nullable
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /**
     * Replaces the list with {@code data} itself (null means a new empty list) and redraws. Load
     * more, when a listener is set, starts over: enabled, ready for the next page.
     */
    public void setNewData(@Nullable List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mLoadMoreEnable = true;
            mNextLoadEnable = true;
            mLoadMoreStatus = LOAD_DEFAULT;
        }
        notifyDataSetChanged();
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        if (start == 0) {
            // The empty view (if any) gives way to items and the footer may appear.
            notifyDataSetChanged();
        } else if (!newData.isEmpty()) {
            notifyItemRangeInserted(start + getHeaderLayoutCount(), newData.size());
        }
    }

    public void addData(@NonNull T data) {
        mData.add(data);
        if (mData.size() == 1) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(mData.size() - 1 + getHeaderLayoutCount());
        }
    }

    /** Removes the item at this data position and redraws the rows after it. */
    public void remove(int position) {
        mData.remove(position);
        if (mData.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        int internal = position + getHeaderLayoutCount();
        notifyItemRemoved(internal);
        notifyItemRangeChanged(internal, mData.size() - position);
    }

    // ------------------------------------------------------------------ binding to a RecyclerView

    /** Sets this adapter on the RecyclerView and remembers it (empty layouts, page checks). */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mContext = hostContext(recyclerView.getContext());
        recyclerView.setAdapter(this);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (mContext == null) {
            mContext = hostContext(recyclerView.getContext());
        }
        installFullSpanLookup(recyclerView);
    }

    // ------------------------------------------------------------------ header and empty view

    /**
     * Adds a view at the bottom of the header row (the header row is one row holding all header
     * views). Returns the view's index in the header row.
     */
    public int addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        detach(header);
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        LinearLayout.LayoutParams headerLp;
        if (lp == null) {
            headerLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (lp instanceof ViewGroup.MarginLayoutParams) {
            headerLp = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) lp);
        } else {
            headerLp = new LinearLayout.LayoutParams(lp);
        }
        int index = mHeaderLayout.getChildCount();
        mHeaderLayout.addView(header, index, headerLp);
        notifyDataSetChanged();
        return index;
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 0) {
            return;
        }
        mHeaderLayout.removeAllViews();
        notifyDataSetChanged();
    }

    /** 1 while any header view is set (they all share one row), else 0. */
    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    /** Whether the header row stays visible while the empty view is shown (default false). */
    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        mHeadAndEmptyEnable = isHeadAndEmpty;
        notifyDataSetChanged();
    }

    /** The view shown while the list is empty; null until one is set. */
    public View getEmptyView() {
        return mEmptyView;
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyView != null && mEmptyView != emptyView) {
            detach(mEmptyView);
        }
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    /** Inflates the layout against the bound RecyclerView and uses it as the empty view. */
    public void setEmptyView(@LayoutRes int layoutResId) {
        View view;
        if (mRecyclerView != null) {
            view = LayoutInflater.from(mRecyclerView.getContext()).inflate(layoutResId, mRecyclerView, false);
        } else if (mContext != null) {
            view = LayoutInflater.from(mContext).inflate(layoutResId, null, false);
        } else {
            throw new IllegalStateException("bindToRecyclerView() must be called before setEmptyView(layoutResId)");
        }
        setEmptyView(view);
    }

    // ------------------------------------------------------------------ listeners

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(@Nullable OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    // ------------------------------------------------------------------ load more

    /** Sets the listener and turns load more on; the RecyclerView is remembered if none is bound yet. */
    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        setOnLoadMoreListener(requestLoadMoreListener);
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
    }

    /** Sets the listener and turns load more on. */
    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        int before = getLoadMoreViewCount();
        mRequestLoadMoreListener = requestLoadMoreListener;
        mLoadMoreEnable = true;
        mNextLoadEnable = true;
        mLoadMoreStatus = LOAD_DEFAULT;
        notifyFooter(before);
    }

    public void setEnableLoadMore(boolean enable) {
        int before = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        notifyFooter(before);
    }

    /** The page arrived and more may follow: the footer waits to be scrolled to again. */
    public void loadMoreComplete() {
        int before = getLoadMoreViewCount();
        mNextLoadEnable = true;
        mLoadMoreStatus = LOAD_DEFAULT;
        notifyFooter(before);
    }

    /** No more pages; the footer says so. */
    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** No more pages; with {@code gone} the footer disappears instead of saying so. */
    public void loadMoreEnd(boolean gone) {
        int before = getLoadMoreViewCount();
        mNextLoadEnable = false;
        mLoadMoreEndGone = gone;
        mLoadMoreStatus = LOAD_END;
        notifyFooter(before);
    }

    /** The page failed; tapping the footer asks again. */
    public void loadMoreFail() {
        int before = getLoadMoreViewCount();
        mLoadMoreStatus = LOAD_FAIL;
        notifyFooter(before);
    }

    /**
     * Turns load more off when the items do not fill the bound RecyclerView, so a short list does
     * not ask for pages by itself; it is turned back on after the next layout if they do fill it.
     */
    public void disableLoadMoreIfNotFullPage() {
        final RecyclerView recyclerView = mRecyclerView;
        if (recyclerView == null || recyclerView.getLayoutManager() == null) {
            return;
        }
        setEnableLoadMore(false);
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (isFullPage(recyclerView.getLayoutManager())) {
                    setEnableLoadMore(true);
                }
            }
        });
    }

    private boolean isFullPage(RecyclerView.LayoutManager manager) {
        int count = getItemCount();
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) manager;
            return llm.findLastCompletelyVisibleItemPosition() + 1 != count
                    || llm.findFirstCompletelyVisibleItemPosition() != 0;
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager sglm = (StaggeredGridLayoutManager) manager;
            int last = -1;
            for (int p : sglm.findLastCompletelyVisibleItemPositions(null)) {
                last = Math.max(last, p);
            }
            int first = Integer.MAX_VALUE;
            for (int p : sglm.findFirstCompletelyVisibleItemPositions(null)) {
                first = Math.min(first, p);
            }
            return last + 1 != count || first != 0;
        }
        return true;
    }

    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable) {
            return 0;
        }
        if (!mNextLoadEnable && mLoadMoreEndGone) {
            return 0;
        }
        if (mData.isEmpty()) {
            return 0;
        }
        return 1;
    }

    /** Tells the RecyclerView how the footer row changed, given whether it was there before. */
    private void notifyFooter(int before) {
        int after = getLoadMoreViewCount();
        int position = getHeaderLayoutCount() + mData.size();
        if (before == 1 && after == 0) {
            notifyItemRemoved(position);
        } else if (before == 0 && after == 1) {
            notifyItemInserted(position);
        } else if (after == 1) {
            notifyItemChanged(position);
        }
    }

    /** Called when the footer row is bound: asks for the next page once. */
    private void requestNextPage() {
        if (mLoadMoreStatus != LOAD_DEFAULT || !mNextLoadEnable || mRequestLoadMoreListener == null) {
            return;
        }
        mLoadMoreStatus = LOAD_LOADING;
        final RequestLoadMoreListener listener = mRequestLoadMoreListener;
        // Posted: the caller's reply may change the list, which is not allowed during a layout.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoadMoreStatus == LOAD_LOADING && listener == mRequestLoadMoreListener) {
                    listener.onLoadMoreRequested();
                }
            }
        });
    }

    // ------------------------------------------------------------------ RecyclerView.Adapter

    private int getEmptyViewCount() {
        return mEmptyView != null && mData.isEmpty() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        if (getEmptyViewCount() == 1) {
            return (mHeadAndEmptyEnable ? getHeaderLayoutCount() : 0) + 1;
        }
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (getEmptyViewCount() == 1) {
            if (position == 0 && mHeadAndEmptyEnable && getHeaderLayoutCount() == 1) {
                return HEADER_VIEW;
            }
            return EMPTY_VIEW;
        }
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int adjusted = position - headers;
        if (adjusted < mData.size()) {
            return getDefItemViewType(adjusted);
        }
        return LOADING_VIEW;
    }

    /** View type of the item at this data position; one type unless a subclass says otherwise. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = hostContext(parent.getContext());
        if (parent instanceof RecyclerView) {
            installFullSpanLookup((RecyclerView) parent);
        }
        K holder;
        switch (viewType) {
            case HEADER_VIEW:
                holder = createBaseViewHolder(newSlot(parent.getContext(), ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
            case EMPTY_VIEW:
                holder = createBaseViewHolder(newSlot(parent.getContext(), ViewGroup.LayoutParams.MATCH_PARENT));
                break;
            case LOADING_VIEW:
                holder = createBaseViewHolder(new LoadMoreFooter(parent.getContext()));
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                break;
        }
        holder.setAdapter(this);
        return holder;
    }

    /** Holder of an item row of this type; one layout for all unless a subclass says otherwise. */
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
                fillSlot((FrameLayout) holder.itemView, mHeaderLayout);
                break;
            case EMPTY_VIEW:
                fillSlot((FrameLayout) holder.itemView, mEmptyView);
                break;
            case LOADING_VIEW:
                ((LoadMoreFooter) holder.itemView).show(mLoadMoreStatus);
                requestNextPage();
                break;
            default:
                bindItemClick(holder);
                convert(holder, getItem(position - getHeaderLayoutCount()));
                break;
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull K holder) {
        super.onViewAttachedToWindow(holder);
        int type = holder.getItemViewType();
        if (isOwnRow(type)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }

    /** The data position of the holder's row (header row not counted), or -1. */
    int dataPosition(BaseViewHolder holder) {
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        return position >= 0 && position < mData.size() ? position : -1;
    }

    private void bindItemClick(final K holder) {
        if ((mOnItemClickListener == null && mOnItemLongClickListener == null) || holder.mItemClickBound) {
            return;
        }
        holder.mItemClickBound = true;
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = dataPosition(holder);
                return mOnItemLongClickListener != null && position >= 0
                        && mOnItemLongClickListener.onItemLongClick(BaseQuickAdapter.this, v, position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = dataPosition(holder);
                if (mOnItemClickListener != null && position >= 0) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
    }

    private static boolean isOwnRow(int type) {
        return type == HEADER_VIEW || type == EMPTY_VIEW || type == LOADING_VIEW;
    }

    /** Header, empty and footer rows take a whole line of a grid. */
    private void installFullSpanLookup(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (!(manager instanceof GridLayoutManager)) {
            return;
        }
        final GridLayoutManager grid = (GridLayoutManager) manager;
        if (grid.getSpanSizeLookup() instanceof FullSpanLookup
                && ((FullSpanLookup) grid.getSpanSizeLookup()).adapter == this) {
            return;
        }
        grid.setSpanSizeLookup(new FullSpanLookup(this, grid));
    }

    private static final class FullSpanLookup extends GridLayoutManager.SpanSizeLookup {
        final BaseQuickAdapter adapter;
        final GridLayoutManager grid;

        FullSpanLookup(BaseQuickAdapter adapter, GridLayoutManager grid) {
            this.adapter = adapter;
            this.grid = grid;
        }

        @Override
        public int getSpanSize(int position) {
            if (position < 0 || position >= adapter.getItemCount()) {
                return 1;
            }
            return isOwnRow(adapter.getItemViewType(position)) ? grid.getSpanCount() : 1;
        }
    }

    /** A row that carries one of the adapter's single views (the header row or the empty view). */
    private static FrameLayout newSlot(Context context, int height) {
        FrameLayout slot = new FrameLayout(context);
        slot.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return slot;
    }

    /**
     * Moves the single view into this row (a view can only sit in one row at a time). The view keeps
     * the size its layout params ask for; without params it fills the row's width (and, for the
     * empty view, the RecyclerView's height).
     */
    private static void fillSlot(FrameLayout slot, View content) {
        if (content == null) {
            slot.removeAllViews();
            return;
        }
        if (content.getParent() == slot) {
            return;
        }
        slot.removeAllViews();
        detach(content);
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        ViewGroup.LayoutParams slotLp = slot.getLayoutParams();
        int width = lp != null ? lp.width : ViewGroup.LayoutParams.MATCH_PARENT;
        int height = lp != null ? lp.height : slotLp.height;
        slot.addView(content, new FrameLayout.LayoutParams(width, height));
        slotLp.height = height == ViewGroup.LayoutParams.MATCH_PARENT
                ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        slot.setLayoutParams(slotLp);
    }

    private static void detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /** The Activity behind a view's context, so that callers may cast mContext to it. */
    private static Context hostContext(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return c;
            }
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == null || base == c) {
                break;
            }
            c = base;
        }
        return context;
    }

    /** The footer row: a spinner while loading, a retry text after a failure, an end text. */
    private final class LoadMoreFooter extends FrameLayout {
        private final LinearLayout mLoading;
        private final TextView mFail;
        private final TextView mEnd;

        LoadMoreFooter(Context context) {
            super(context);
            int height = dp(context, 40);
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

            mLoading = new LinearLayout(context);
            mLoading.setOrientation(LinearLayout.HORIZONTAL);
            mLoading.setGravity(Gravity.CENTER);
            ProgressBar bar = new ProgressBar(context);
            int size = dp(context, 20);
            mLoading.addView(bar, new LinearLayout.LayoutParams(size, size));
            TextView loadingText = text(context, "正在加载中...");
            LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textLp.leftMargin = dp(context, 8);
            mLoading.addView(loadingText, textLp);
            addView(mLoading, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            mFail = text(context, "加载失败，点击重试");
            mFail.setGravity(Gravity.CENTER);
            addView(mFail, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mFail.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLoadMoreStatus == LOAD_FAIL) {
                        mLoadMoreStatus = LOAD_DEFAULT;
                        requestNextPage();
                        show(mLoadMoreStatus);
                    }
                }
            });

            mEnd = text(context, "没有更多数据了");
            mEnd.setGravity(Gravity.CENTER);
            addView(mEnd, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        void show(int status) {
            mLoading.setVisibility(status == LOAD_DEFAULT || status == LOAD_LOADING ? VISIBLE : GONE);
            mFail.setVisibility(status == LOAD_FAIL ? VISIBLE : GONE);
            mEnd.setVisibility(status == LOAD_END ? VISIBLE : GONE);
        }

        private TextView text(Context context, String s) {
            TextView tv = new TextView(context);
            tv.setText(s);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setTextColor(0xFF999999);
            return tv;
        }
    }

    private static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnItemClickListener {
        /**
         * @param position the item's index in {@link #getData()}
         */
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        /**
         * @param position the item's index in {@link #getData()}
         * @return true when the long press was handled
         */
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        /**
         * @param view     the tapped child (registered with {@link BaseViewHolder#addOnClickListener})
         * @param position the item's index in {@link #getData()}
         */
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
