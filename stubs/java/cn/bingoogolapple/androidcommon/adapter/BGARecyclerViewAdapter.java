// Stands in for the BGA adapter library (cn.bingoogolapple:bga-adapter / androidcommon, not served on Maven Central):
// a RecyclerView adapter over one row layout; subclasses bind a row in fillData; row and child clicks
// report the row position.
package cn.bingoogolapple.androidcommon.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BGARecyclerViewAdapter<M> extends RecyclerView.Adapter<BGARecyclerViewHolder> {
    protected int mItemLayoutId;
    protected Context mContext;
    protected List<M> mData;
    protected RecyclerView mRecyclerView;
    protected BGAOnItemChildClickListener mOnItemChildClickListener;
    protected BGAOnItemChildLongClickListener mOnItemChildLongClickListener;
    protected BGAOnRVItemClickListener mOnRVItemClickListener;
    protected BGAOnRVItemLongClickListener mOnRVItemLongClickListener;

    public BGARecyclerViewAdapter(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
        mData = new ArrayList<>();
    }

    public BGARecyclerViewAdapter(RecyclerView recyclerView, int itemLayoutId) {
        this(recyclerView);
        mItemLayoutId = itemLayoutId;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mItemLayoutId;
    }

    @Override
    public BGARecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        final BGARecyclerViewHolder holder = new BGARecyclerViewHolder(mRecyclerView, itemView);
        BGAViewHolderHelper helper = holder.getViewHolderHelper();
        helper.setOnItemChildClickListener(mOnItemChildClickListener);
        helper.setOnItemChildLongClickListener(mOnItemChildLongClickListener);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRVItemClickListener != null && holder.getAdapterPosition() >= 0) {
                    mOnRVItemClickListener.onRVItemClick(mRecyclerView, v, holder.getAdapterPosition());
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return mOnRVItemLongClickListener != null && holder.getAdapterPosition() >= 0
                        && mOnRVItemLongClickListener.onRVItemLongClick(mRecyclerView, v, holder.getAdapterPosition());
            }
        });
        setItemChildListener(helper, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(BGARecyclerViewHolder holder, int position) {
        holder.getViewHolderHelper().setPosition(position);
        fillData(holder.getViewHolderHelper(), position, getItem(position));
    }

    /** Registers the row's clickable children (helper.setItemChildClickListener(id)). */
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
    }

    protected abstract void fillData(BGAViewHolderHelper helper, int position, M model);

    public M getItem(int position) {
        return mData.get(position);
    }

    public List<M> getDatas() {
        return mData;
    }

    public void setDatas(List<M> data) {
        mData = data == null ? new ArrayList<M>() : data;
        notifyDataSetChanged();
    }

    public void addNewDatas(List<M> data) {
        if (data != null) {
            mData.addAll(0, data);
            notifyDataSetChanged();
        }
    }

    public void addMoreDatas(List<M> data) {
        if (data != null) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public void addLastItem(M model) {
        mData.add(model);
        notifyItemInserted(mData.size() - 1);
    }

    public void addFirstItem(M model) {
        mData.add(0, model);
        notifyItemInserted(0);
    }

    public void setOnItemChildClickListener(BGAOnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public void setOnItemChildLongClickListener(BGAOnItemChildLongClickListener listener) {
        mOnItemChildLongClickListener = listener;
    }

    public void setOnRVItemClickListener(BGAOnRVItemClickListener listener) {
        mOnRVItemClickListener = listener;
    }

    public void setOnRVItemLongClickListener(BGAOnRVItemLongClickListener listener) {
        mOnRVItemLongClickListener = listener;
    }
}
