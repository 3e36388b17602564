/*
 * Binds a list of PopSelectBean entries into rows of the store_popup_item layout and styles each
 * row by its category and by the text the owning HorizontalPopupWindow currently shows. A row
 * whose name matches that text gets the highlight colour and shows its tv_num view, and any other
 * row gets the plain colour with tv_num hidden. Category-2 rows with current index 1 instead get
 * full-size centred text, and their background shows whether the service id matches the current
 * id. A click on a row goes to the presenter when one was given and is otherwise posted on the
 * default EventBus.
 */
package com.lordera.qichechaoren.store.store.ui.view;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.widget.IconFontTextView;
import com.lordera.qichechaoren.store.R;
import com.lordera.qichechaoren.store.core.event.CategorySelectEvent;
import com.lordera.qichechaoren.store.store.bean.PopSelectBean;
import com.lordera.qichechaoren.store.store.map.presenter.ILocationStoreListPresenter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 附近门店的具体项目Adapter
 */

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

    /**
     * Service ids used by the three-argument setTextColor: each one, paired with its popup label,
     * highlights the row named "全部".
     */
    private static final String SELECT_BAOYANG = "3";
    private static final String SELECT_LUNTAI = "2";
    /**
     * Read on every bind through getCurrentText() to pick the highlighted row; both setTextColor
     * overloads dereference it, so it must not be null.
     */
    private HorizontalPopupWindow mHorizontalPopupWindow;
    /**
     * Null when the two-argument constructor is used, which sends clicks to EventBus instead.
     */
    ILocationStoreListPresenter presenter;

    /**
     * Holds the three views of one row so a bind does not look them up again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextView;
        public IconFontTextView mNumTextView;
        RelativeLayout mRelativeLayout;

        public ViewHolder(View v) {
            super(v);
            mRelativeLayout = (RelativeLayout) v.findViewById(R.id.rl_layout);
            mTextView = (TextView) v.findViewById(R.id.tv_text);
            mNumTextView = (IconFontTextView) v.findViewById(R.id.tv_num);
        }
    }

    /**
     * Backing list, kept by reference; null is allowed and gives zero rows.
     */
    private ArrayList<PopSelectBean> mSparseArray;

    public RecyclerAdapter(ArrayList<PopSelectBean> arrayList, HorizontalPopupWindow horizontalPopupWindow) {
        mSparseArray = arrayList;
        mHorizontalPopupWindow = horizontalPopupWindow;
    }

    public RecyclerAdapter(ArrayList<PopSelectBean> arrayList, HorizontalPopupWindow horizontalPopupWindow, ILocationStoreListPresenter presenter){
        this.mSparseArray = arrayList;
        this.mHorizontalPopupWindow = horizontalPopupWindow;
        this.presenter = presenter;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (mSparseArray == null) {
            return;
        }
        // position stays within 0..size-1 because getItemCount reports the list size.
        final PopSelectBean selectBean = mSparseArray.get(position);
        if (selectBean != null) {
            // Category 1 and every category other than 1 or 2 are styled the same way, by a plain
            // name match.
            if(selectBean.getCategory() == 1){
                setTextColor(holder, selectBean.getCurrentName());
                holder.mTextView.setText(selectBean.getCurrentName());
            }else if(selectBean.getCategory() == 2){
                if(selectBean.getCurrentIndex() == 2){
                    // The numeric service id is turned into text so it can be compared with
                    // SELECT_BAOYANG or SELECT_LUNTAI; for example, id 3 gives "3".
                    setTextColor(holder, selectBean.getCurrentName(),String.valueOf(selectBean.getCurrentServiceId()));
                    holder.mTextView.setText(selectBean.getCurrentName());
                }else if(selectBean.getCurrentIndex() == 1){
                    holder.mNumTextView.setVisibility(View.GONE);
                    holder.mTextView.setGravity(Gravity.CENTER);
                    RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
                    holder.mTextView.setLayoutParams(layoutParams);
                    // For example, service id 3 and current id "3" give a white background, while
                    // current id "2" gives gray_bg.
                    if (String.valueOf(selectBean.getCurrentServiceId()).equals(selectBean.getCurrentId())) {
                        holder.mTextView.setText(selectBean.getCurrentName());
                        holder.mTextView.setBackgroundResource(R.color.white);
                    }else{
                        holder.mTextView.setText(selectBean.getCurrentName());
                        holder.mTextView.setBackgroundResource(R.color.gray_bg);
                    }
                }
            }else{
                setTextColor(holder, selectBean.getCurrentName());
                holder.mTextView.setText(selectBean.getCurrentName());
            }
            // A new listener is set on each bind, so a recycled holder acts on the bean it was
            // last bound to.
            holder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(presenter != null){
                        presenter.changeServiceCategory(selectBean);
                    }else{
                        // Without a presenter, the click is passed on as a CategorySelectEvent.
                        EventBus.getDefault().post(new CategorySelectEvent(selectBean));
                    }
                }
            });
        }
    }

    /**
     * Highlights on an exact name match, or on the "全部" row when the popup label fits the service
     * id, for example label "保养服务" with serviceId "3".
     */
    private void setTextColor(ViewHolder holder, String text, String serviceId) {
        String currentText = mHorizontalPopupWindow.getCurrentText();
        if (!TextUtils.isEmpty(text) && text.equals(currentText)) {
            setRedText(holder);
        } else if (("保养服务").equals(currentText) && serviceId.equals(SELECT_BAOYANG) && text.equals("全部")) {
            setRedText(holder);
        } else if (("轮胎服务").equals(currentText) && serviceId.equals(SELECT_LUNTAI) && text.equals("全部")) {
            setRedText(holder);
        } else {
            setGrayText(holder);
        }
    }

    /**
     * Name-only variant: an empty or null text is never highlighted.
     */
    private void setTextColor(ViewHolder holder, String text) {
        String currentText = mHorizontalPopupWindow.getCurrentText();
        if (!TextUtils.isEmpty(text) && text.equals(currentText)) {
            setRedText(holder);
        } else {
            setGrayText(holder);
        }
    }

    /**
     * Showing tv_num here and hiding it in setGrayText keeps recycled rows from keeping the
     * previous row's state.
     */
    private void setRedText(ViewHolder holder) {
        holder.mTextView.setTextColor(Color.parseColor("#f42f34"));
        holder.mNumTextView.setVisibility(View.VISIBLE);
    }

    private void setGrayText(ViewHolder holder) {
        holder.mTextView.setTextColor(Color.parseColor("#333333"));
        holder.mNumTextView.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // Same null rule as onBindViewHolder, so nothing is bound when there is no list.
        if (mSparseArray == null) {
            return 0;
        } else {
            return mSparseArray.size();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_popup_item, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }
}
