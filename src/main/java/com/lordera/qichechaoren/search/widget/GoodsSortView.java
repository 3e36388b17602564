/*
 * A bar of three sort options, in which one option is highlighted at a time and a listener is told
 * the chosen sort number. Clicks reach onClick, which maps the view id to one of the three sort
 * methods. Each method recolours the options, records the new sort type and notifies the listener.
 * Construction already selects the multiple option, so sortType is 1 by the time a caller sees the
 * view.
 */
package com.lordera.qichechaoren.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.search.entity.GoodsSort;

public class GoodsSortView extends FrameLayout implements View.OnClickListener {
    // 1: multiple, 2: sale amount, 3: good evaluate
    private int sortType = 0;
    @Bind(R.id.multiple)
    TextView mMultiple;
    @Bind(R.id.sale_amount_first)
    TextView mSaleAmountFirst;
    @Bind(R.id.good_evaluate_first)
    TextView mGoodEvaluateFirst;
    /**
     * May be null; each notification checks it first.
     */
    private SortChangedListener sortListener;

    public GoodsSortView(Context context) {
        super(context);
        initView(null);
    }

    /**
     * sortByMultiple runs here, before any listener can be set, so this first selection changes
     * the colours and sortType but notifies no one.
     */
    private void initView(AttributeSet attrs) {
        LayoutInflater.from(getContext()).
                inflate(R.layout.item_search_result_sort, this);
        ButterKnife.bind(this);
        sortByMultiple();
    }

    /**
     * The sort argument is not read. This only registers the view as click listener for the three
     * options, so clicks do nothing until setData has been called.
     */
    public void setData(GoodsSort sort) {
        mMultiple.setOnClickListener(this);
        mSaleAmountFirst.setOnClickListener(this);
        mGoodEvaluateFirst.setOnClickListener(this);
    }

    public void sortByMultiple() {
        // Choosing the option that is already active does nothing: no recolouring and no callback.
        // Example: with sortType at 1, a click on multiple returns here at once.
        if (sortType != 1) {
            mMultiple.setTextColor(getContext().getResources().getColor(2131689675));
            mSaleAmountFirst.setTextColor(getContext().getResources().getColor(R.color.textColor));
            mGoodEvaluateFirst.setTextColor(getContext().getResources().getColor(R.color.textColor));
            sortType = 1;
            if (sortListener != null) {
                sortListener.onSortChanged(sortType);
            }
        }
    }

    public void sortBySaleAmount() {
        if (sortType != 2) {
            mMultiple.setTextColor(getContext().getResources().getColor(R.color.textColor));
            mSaleAmountFirst.setTextColor(getContext().getResources().getColor(2131689675));
            mGoodEvaluateFirst.setTextColor(getContext().getResources().getColor(R.color.textColor));
            sortType = 2;
            if (sortListener != null) {
                sortListener.onSortChanged(sortType);
            }
        }
    }

    public void sortByGoodEvaluate() {
        if (sortType != 3) {
            mMultiple.setTextColor(getContext().getResources().getColor(R.color.textColor));
            mSaleAmountFirst.setTextColor(getContext().getResources().getColor(R.color.textColor));
            mGoodEvaluateFirst.setTextColor(getContext().getResources().getColor(2131689675));
            sortType = 3;
            if (sortListener != null) {
                sortListener.onSortChanged(sortType);
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is handed to VdsAgent before the id is checked.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.multiple:
                sortByMultiple();
                break;
            case R.id.sale_amount_first:
                sortBySaleAmount();
                break;
            case R.id.good_evaluate_first:
                sortByGoodEvaluate();
                break;
            default:
                break;
        }
    }

    public void setOnSortChangedListener(SortChangedListener listener) {
        this.sortListener = listener;
    }
}
