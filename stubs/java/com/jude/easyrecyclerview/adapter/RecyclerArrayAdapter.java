// Stands in for EasyRecyclerView's RecyclerArrayAdapter (com.jude:easyrecyclerview, not served on Maven Central):
// an array-backed RecyclerView adapter with header and footer views, a load-more / no-more / error footer and
// item click listeners. Positions given to listeners and getItem are data positions (headers not counted).
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }

    public interface OnNoMoreListener {
        void onNoMoreShow();

        void onNoMoreClick();
    }

    public interface OnErrorListener {
        void onErrorShow();

        void onErrorClick();
    }

    private static final int TYPE_MORE = -300001;

    protected List<T> mObjects;
    private final Context mContext;
    private boolean mNotifyOnChange = true;
    private final ArrayList<ItemView> headers = new ArrayList<>();
    private final ArrayList<ItemView> footers = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;

    // load-more footer: 0 none, 1 more, 2 no more, 3 error
    private int moreState;
    private View moreView, noMoreView, errorView;
    private OnLoadMoreListener loadMoreListener;
    private OnMoreListener moreListener;
    private boolean loading;

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public RecyclerArrayAdapter(Context context, T[] objects) {
        this(context, new ArrayList<>(Arrays.asList(objects)));
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        mContext = context;
        mObjects = objects;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public int getViewType(int position) {
        return 0;
    }

    @SuppressWarnings("unchecked")
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position));
    }

    // ---- headers and footers ----
    public void addHeader(ItemView view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooter(ItemView view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public void removeHeader(ItemView view) {
        headers.remove(view);
        notifyDataSetChanged();
    }

    public void removeFooter(ItemView view) {
        footers.remove(view);
        notifyDataSetChanged();
    }

    public void removeAllHeader() {
        headers.clear();
        notifyDataSetChanged();
    }

    public void removeAllFooter() {
        footers.clear();
        notifyDataSetChanged();
    }

    public ItemView getHeader(int index) {
        return headers.get(index);
    }

    public ItemView getFooter(int index) {
        return footers.get(index);
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFooterCount() {
        return footers.size();
    }

    // ---- load more ----
    private boolean inMoreCall;

    public View setMore(int res, OnLoadMoreListener listener) {
        return setMore(inflate(res), listener);
    }

    public View setMore(View view, OnLoadMoreListener listener) {
        moreView = view;
        loadMoreListener = listener;
        moreState = 1;
        loading = false;
        notifyDataSetChanged();
        return view;
    }

    public View setMore(int res, OnMoreListener listener) {
        moreView = inflate(res);
        moreListener = listener;
        moreState = 1;
        notifyDataSetChanged();
        return moreView;
    }

    public View setNoMore(int res) {
        return setNoMore(inflate(res));
    }

    public View setNoMore(View view) {
        noMoreView = view;
        return view;
    }

    public View setError(int res) {
        return setError(inflate(res));
    }

    public View setError(View view) {
        errorView = view;
        return view;
    }

    /** No more data: the no-more view (if any) takes the footer's place. */
    public void stopMore() {
        moreState = noMoreView != null ? 2 : 0;
        loading = false;
        footerChanged();
    }

    /** The footer's state changed: a change made by the load-more call of a bind is shown after that layout pass. */
    private void footerChanged() {
        if (inMoreCall) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(this::notifyDataSetChanged);
        } else {
            notifyDataSetChanged();
        }
    }

    /** A load failed: the error view (if any) takes the footer's place. */
    public void pauseMore() {
        moreState = errorView != null ? 3 : 0;
        loading = false;
        footerChanged();
    }

    public void resumeMore() {
        if (moreView != null) {
            moreState = 1;
            loading = false;
            notifyDataSetChanged();
        }
    }

    private View inflate(int res) {
        return LayoutInflater.from(mContext).inflate(res, new android.widget.FrameLayout(mContext), false);
    }

    private View footerStateView() {
        switch (moreState) {
            case 1:
                // the load-more footer shows only once data has come (as the library's does), so an empty list
                // asks for no second page while its first is on the way
                return mObjects.isEmpty() ? null : moreView;
            case 2:
                return noMoreView;
            case 3:
                return errorView;
            default:
                return null;
        }
    }

    // ---- data ----
    public void add(T object) {
        mObjects.add(object);
        changed();
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection != null) {
            mObjects.addAll(collection);
        }
        loading = false;
        changed();
    }

    public void addAll(T... items) {
        if (items != null) {
            Collections.addAll(mObjects, items);
        }
        loading = false;
        changed();
    }

    public void insert(T object, int index) {
        mObjects.add(index, object);
        changed();
    }

    public void insertAll(T[] objects, int index) {
        mObjects.addAll(index, Arrays.asList(objects));
        changed();
    }

    public void insertAll(Collection<? extends T> objects, int index) {
        mObjects.addAll(index, objects);
        changed();
    }

    public void update(T object, int pos) {
        mObjects.set(pos, object);
        changed();
    }

    public void remove(T object) {
        mObjects.remove(object);
        changed();
    }

    public void remove(int position) {
        mObjects.remove(position);
        changed();
    }

    public void clear() {
        mObjects.clear();
        changed();
    }

    public void sort(Comparator<? super T> comparator) {
        Collections.sort(mObjects, comparator);
        changed();
    }

    public void setNotifyOnChange(boolean notifyOnChange) {
        mNotifyOnChange = notifyOnChange;
    }

    private void changed() {
        if (mNotifyOnChange) {
            notifyDataSetChanged();
        }
    }

    public Context getContext() {
        return mContext;
    }

    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    public int getCount() {
        return mObjects.size();
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getPosition(T item) {
        return mObjects.indexOf(item);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }

    // ---- RecyclerView.Adapter ----
    @Override
    public final int getItemCount() {
        return headers.size() + mObjects.size() + footers.size() + (footerStateView() != null ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        // a header's or footer's view type is the item view itself (its hash), as in the library, so a
        // replaced footer gets a row of its own rather than the old one's
        if (position < headers.size()) {
            return headers.get(position).hashCode();
        }
        int data = position - headers.size();
        if (data < mObjects.size()) {
            return getViewType(data);
        }
        int foot = data - mObjects.size();
        if (foot < footers.size()) {
            return footers.get(foot).hashCode();
        }
        return TYPE_MORE;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View fixed = null;
        if (viewType == TYPE_MORE) {
            fixed = footerStateView();
        } else {
            for (ItemView item : headers) {
                if (fixed == null && item.hashCode() == viewType) {
                    fixed = item.onCreateView(parent);
                }
            }
            for (ItemView item : footers) {
                if (fixed == null && item.hashCode() == viewType) {
                    fixed = item.onCreateView(parent);
                }
            }
        }
        if (fixed != null) {
            if (fixed.getParent() instanceof ViewGroup) {
                ((ViewGroup) fixed.getParent()).removeView(fixed);
            }
            return new BaseViewHolder<Object>(fixed) {
            };
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        // as the library does, a row takes the adapter's item listeners only when they are set, so a row's
        // own listener on its root view stays otherwise
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null && holder.getAdapterPosition() >= 0) {
                        mItemClickListener.onItemClick(holder.getAdapterPosition() - headers.size());
                    }
                }
            });
        }
        if (mItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return mItemLongClickListener != null && holder.getAdapterPosition() >= 0
                            && mItemLongClickListener.onItemLongClick(holder.getAdapterPosition() - headers.size());
                }
            });
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_MORE) {
            if (moreState == 1 && !loading) {
                loading = true;
                inMoreCall = true;
                try {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                    if (moreListener != null) {
                        moreListener.onMoreShow();
                    }
                } finally {
                    inMoreCall = false;
                }
            }
            return;
        }
        if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
            return;
        }
        int data = position - headers.size();
        if (data >= mObjects.size()) {
            footers.get(data - mObjects.size()).onBindView(holder.itemView);
            return;
        }
        OnBindViewHolder(holder, data);
    }
}
