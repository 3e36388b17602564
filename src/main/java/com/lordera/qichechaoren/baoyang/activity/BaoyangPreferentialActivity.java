/*
 * Shows maintenance service groups from the BAOYANG_LIST extra in an expandable list. Unnamed
 * groups expand or collapse when their check is tapped, and the whole list is posted as a
 * PreferentialEvent when confirm is tapped. initAdapter removes the first unnamed entry and
 * appends a new BaoyangBean at the end. The adapter and the event both use that same list from the
 * intent.
 */
package com.lordera.qichechaoren.baoyang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.baoyang.adapter.BaoyangGroupAdapter;
import com.lordera.qichechaoren.baoyang.model.bean.BaoyangBean;
import com.lordera.qichechaoren.baoyang.model.event.PreferentialEvent;
import com.lordera.qichechaoren.framework.util.PriceFormatter;

import de.greenrobot.event.EventBus;

import java.util.List;

@Deprecated
public class BaoyangPreferentialActivity extends BaseActivity {
    List<BaoyangBean> beans;
    private BaoyangGroupAdapter groupAdapter;
    @Bind(R.id.expand_listV_coupons)
    ExpandableListView mExpandView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View vg = getLayoutInflater().inflate(R.layout.activity_baoyang_preferential, contentContainer);
        // Binding must come before initViews, which uses mExpandView.
        ButterKnife.bind(this, vg);

        readBeans();
        initViews(vg);
        initAdapter();
    }

    private void readBeans() {
        beans = (List<BaoyangBean>) getIntent().getSerializableExtra("BAOYANG_LIST");
    }

    private void initViews(View vg) {
        setTitle("保养服务");

        mExpandView.setGroupIndicator(null);
        mExpandView.setCacheColorHint(0);

    }

    private void initAdapter() {
        // The appended bean is shown, and so expanded, only when no named entry is shown.
        BaoyangBean bean = new BaoyangBean();
        for (BaoyangBean baoyang : beans) {
            if (PriceFormatter.isEmpty(baoyang.getBaoyangName())) {
                // Only the first unnamed entry is removed; the break ends the loop right after the
                // removal.
                beans.remove(baoyang);
                break;
            }
        }

        boolean anyShown = false;
        for (BaoyangBean baoyang : beans) {
            if (!PriceFormatter.isEmpty(baoyang.getBaoyangName()) && baoyang.isShow()) {
                anyShown = true;
            }
        }
        if (!anyShown) bean.setShow(true);
        beans.add(bean);
        groupAdapter = new BaoyangGroupAdapter(this, beans);
        groupAdapter.setOnCheckClickListener(new BaoyangGroupAdapter.OnClickListener() {

            @Override
            public void onCheckClick(int position) {
                // Only unnamed entries toggle. Afterwards each group's expansion is set from its
                // show flag, matched by list position.
                if (PriceFormatter.isEmpty(beans.get(position).getBaoyangName())) {
                    if (beans.get(position).isShow())
                        beans.get(position).setShow(false);
                    else beans.get(position).setShow(true);
                    int index = 0;
                    for (BaoyangBean baoyangBean1 : beans) {
                        if (baoyangBean1.isShow()) {
                            mExpandView.expandGroup(index);
                        } else {
                            mExpandView.collapseGroup(index);
                        }
                        index++;
                    }
                    groupAdapter.notifyDataSetChanged();
                }
            }
        });
        mExpandView.setAdapter(groupAdapter);
        // Initial expansion is taken from each bean's show flag; this must run after setAdapter so
        // the groups exist.
        int index = 0;
        for (BaoyangBean baoyangBean1 : beans) {
            if (baoyangBean1.isShow()) {
                mExpandView.expandGroup(index);
            } else {
                mExpandView.collapseGroup(index);
            }
            index++;
        }
    }

    @OnClick(R.id.text_confirm)
    public void onClickOk() {
        EventBus.getDefault().post(new PreferentialEvent(beans));
        finish();
    }
}
