// Stands in for the BGA adapter library (cn.bingoogolapple:bga-adapter / androidcommon, not served on Maven Central):
// the views of one row, found by id once, with setters; child views registered with
// setItemChildClickListener report clicks (with the row position) to the adapter's listener.
package cn.bingoogolapple.androidcommon.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class BGAViewHolderHelper implements View.OnClickListener, View.OnLongClickListener {
    protected final SparseArray<View> mViews = new SparseArray<>();
    protected final View mConvertView;
    protected final ViewGroup mAdapterView;
    protected final Context mContext;
    protected int mPosition;
    protected BGAOnItemChildClickListener mOnItemChildClickListener;
    protected BGAOnItemChildLongClickListener mOnItemChildLongClickListener;

    public BGAViewHolderHelper(ViewGroup adapterView, View convertView) {
        mAdapterView = adapterView;
        mConvertView = convertView;
        mContext = convertView.getContext();
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setOnItemChildClickListener(BGAOnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public void setOnItemChildLongClickListener(BGAOnItemChildLongClickListener listener) {
        mOnItemChildLongClickListener = listener;
    }

    public void setItemChildClickListener(int viewId) {
        getView(viewId).setOnClickListener(this);
    }

    public void setItemChildLongClickListener(int viewId) {
        getView(viewId).setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemChildClickListener != null) {
            mOnItemChildClickListener.onItemChildClick(mAdapterView, v, mPosition);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        return mOnItemChildLongClickListener != null && mOnItemChildLongClickListener.onItemChildLongClick(mAdapterView, v, mPosition);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public TextView getTextView(int viewId) {
        return getView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }

    public View getConvertView() {
        return mConvertView;
    }

    public BGAViewHolderHelper setText(int viewId, CharSequence text) {
        getTextView(viewId).setText(text);
        return this;
    }

    public BGAViewHolderHelper setText(int viewId, int stringResId) {
        getTextView(viewId).setText(stringResId);
        return this;
    }

    public BGAViewHolderHelper setTextColorRes(int viewId, int colorResId) {
        getTextView(viewId).setTextColor(mContext.getResources().getColor(colorResId));
        return this;
    }

    public BGAViewHolderHelper setTextColor(int viewId, int color) {
        getTextView(viewId).setTextColor(color);
        return this;
    }

    public BGAViewHolderHelper setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public BGAViewHolderHelper setBackgroundRes(int viewId, int backgroundResId) {
        getView(viewId).setBackgroundResource(backgroundResId);
        return this;
    }

    public BGAViewHolderHelper setBackgroundColorRes(int viewId, int colorResId) {
        getView(viewId).setBackgroundColor(mContext.getResources().getColor(colorResId));
        return this;
    }

    public BGAViewHolderHelper setImageResource(int viewId, int imageResId) {
        getImageView(viewId).setImageResource(imageResId);
        return this;
    }

    public BGAViewHolderHelper setTag(int viewId, Object tag) {
        getView(viewId).setTag(tag);
        return this;
    }
}
