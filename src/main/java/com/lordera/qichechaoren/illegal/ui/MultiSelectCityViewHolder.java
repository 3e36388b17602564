/*
 * Binds one city row of a multi-select city list: it shows the city name and a check mark taken
 * from the wrapped rule, and a tap toggles the rule's checked flag. The row works with the owning
 * adapter. The adapter supplies the current city, which cannot be toggled, and reports whether the
 * selection is full. It is also told of every change through onCheck.
 */
package com.lordera.qichechaoren.illegal.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.IllegalCityRuleWrapper;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.widget.IconFontCheckedTextView;
import com.lordera.qichechaoren.illegal.R;

public class MultiSelectCityViewHolder extends BaseViewHolder<IllegalCityRuleWrapper> {

    /**
     * Field initializers run after the super constructor has inflated the layout, so itemView is
     * already set when these lookups happen.
     */
    TextView mTvCity = (TextView) itemView.findViewById(R.id.tv_city);

    IconFontCheckedTextView mBtnChecked = (IconFontCheckedTextView) itemView.findViewById(R.id.btn_checked);

    private IllegalCityAdapter mAdapter;

    public MultiSelectCityViewHolder(ViewGroup parent, IllegalCityAdapter adapter) {
        super(parent, R.layout.illegal_layout_multi_select_city);
        mAdapter = adapter;
    }

    @Override
    public void setData(final IllegalCityRuleWrapper rule) {

        mTvCity.setText(rule.getCityName());

        mBtnChecked.setChecked(rule.isChecked());

        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The adapter's current city cannot be toggled
                if (mAdapter != null && mAdapter.illegalCityRule != null
                    && mAdapter.illegalCityRule.getCityId() == rule.getCityId()) {
                } else {
                    // Only adding a city is capped. Unchecking a city is still allowed when the
                    // adapter reports full, and a blocked add only shows the limit message.
                    if (!rule.isChecked() && mAdapter.isFull()) {
                        ToastUtils.show(getContext(), R.string.max_query_city);
                    } else {
                        // The rule is flipped and the button updated before onCheck, so the
                        // adapter already sees the new state when it is notified.
                        rule.setChecked(!rule.isChecked());
                        mBtnChecked.setChecked(rule.isChecked());
                        mAdapter.onCheck(rule);
                    }
                }
            }
        });
    }

}
