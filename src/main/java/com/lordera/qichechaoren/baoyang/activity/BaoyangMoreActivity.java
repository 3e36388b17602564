/*
 * Shows the maintenance items passed in as BAOYANG_LIST, without the first type 1 entry, as a
 * checkable list. When the footer's confirm text is tapped, it returns the edited list on EventBus
 * as a PackageListEvent. The check listener changes the recommend and show flags of items in
 * baoyangList directly, using different rules for item type and for whether the item has a name,
 * and then updates the count on the confirm text. A one-time tip is shown until it is dismissed;
 * the MORE_KNOW cache flag remembers this.
 */
package com.lordera.qichechaoren.baoyang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.baoyang.adapter.BaoyangBeanAdapter;
import com.lordera.qichechaoren.baoyang.model.bean.BaoyangBean;
import com.lordera.qichechaoren.baoyang.model.event.PackageListEvent;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.utils.StatisticsUtils;
import com.lordera.qichechaoren.framework.util.PriceFormatter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 保养详情
 */
@Deprecated
public class BaoyangMoreActivity extends BaseActivity implements View.OnClickListener {

    private ListView listView;
    private View tipLayout;
    private TextView confirmText;
    private boolean fromTaocan;
    /**
     * cachedList defaults to empty, so without a BAOYANG_LIST_FIRST cache entry recommendStates is
     * empty as well.
     */
    List<BaoyangBean> baoyangList, cachedList = new ArrayList<>();
    BaoyangBeanAdapter adapter;
    ArrayList<Boolean> recommendStates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        View vg = getLayoutInflater().inflate(R.layout.activity_baoyang_more, contentContainer);
        initData();
        initViews(vg);
        initAdapter();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_tip_got_it:
                tipLayout.setVisibility(View.GONE);
                CacheUtils.putBoolean(context, "MORE_KNOW", true); // the tip was read
                break;
            case R.id.text_confirm:
                confirmSelection();
                break;
        }
    }

    private void confirmSelection() {
        for (BaoyangBean baoyangBean : baoyangList) {
            // Hidden items are unrecommended before posting, so no hidden item in the posted list
            // is marked recommended.
            if (!baoyangBean.isShow()) {
                baoyangBean.setRecommend(false);
            }
        }
        StatisticsUtils.onEvent(context,"baoyang_more_sure", null, 0);

        EventBus.getDefault().post(new PackageListEvent(baoyangList, fromTaocan));
        finish();
    }

    private void initData() {
        fromTaocan = getIntent().getBooleanExtra("fromTaocan", false);
        // The BAOYANG_LIST extra must be non-null; initAdapter and updateConfirmText iterate over
        // it.
        baoyangList = (List<BaoyangBean>) getIntent().getSerializableExtra("BAOYANG_LIST");
        String cacheJson = CacheUtils.getString(context, "BAOYANG_LIST_FIRST");
        if (!PriceFormatter.isEmpty(cacheJson)) {
            cachedList = new Gson().fromJson(cacheJson, new TypeToken<List<BaoyangBean>>() {
            }.getType());
        }
        recommendStates = new ArrayList<>();
        for (BaoyangBean baoyangBean : cachedList) {
            recommendStates.add(baoyangBean.isRecommend());
        }
    }

    /**
     * 刷新底部文本显示的已中选个数
     */
    final void updateConfirmText() {
        // Counts items that are recommended, shown and not type 1. For example, items of types 1,
        // 2 and 3 that are all recommended and shown give 2.
        int count = 0;
        for (BaoyangBean baoyangBean1 : baoyangList) {
            if (baoyangBean1.isRecommend() && baoyangBean1.getType() != 1 && baoyangBean1.isShow()) {
                count++;
            }
        }
        confirmText.setText("确定（" + count + "）");
    }

    private void initViews(View vg) {
        setTitle(R.string.title_baoyang_package);
        listView = (ListView) vg.findViewById(R.id.listview);
        tipLayout = vg.findViewById(R.id.layout_tip_more);
        vg.findViewById(R.id.button_tip_got_it).setOnClickListener(this);
        // The tip appears unless MORE_KNOW was stored as true by a previous "got it" tap.
        if (!CacheUtils.getBoolean(context, "MORE_KNOW")) {
            tipLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initAdapter() {
        // The adapter gets a copy, so removing the first type 1 entry leaves baoyangList whole.
        // The loop breaks right after remove, so it does not iterate over the changed list.
        List<BaoyangBean> data = new ArrayList<>();
        data.addAll(baoyangList);
        boolean isBaoyang = false;
        for (BaoyangBean bean : data) {
            if (bean.getType() == 1) {
                data.remove(bean);
                isBaoyang = true;
                break;
            }
        }
        adapter = new BaoyangBeanAdapter(context, data);
        final boolean finalIsBaoyang = isBaoyang;
        adapter.setOnCheckedListener(new BaoyangBeanAdapter.OnCheckedListener() {
            @Override
            public void onChecked(int pos) {
                // Maps the adapter position back into baoyangList: pos+1 when a type 1 item (the
                // first) was removed, pos otherwise.
                BaoyangBean baoyangBean = baoyangList.get(pos + (finalIsBaoyang ? 1 : 0));
                // Named items get 0, or 1 or 3 when their own type is 1 or 3. Unnamed items get 2
                // when shown and otherwise keep 4.
                int type = 4;
                String id = baoyangBean.getBaoyangName();
                if (!PriceFormatter.isEmpty(id)) {
                    type = 0;
                    if (baoyangBean.getType() == 1)
                        type = 1;
                    if (baoyangBean.getType() == 3)
                        type = 3;
                } else {
                    if (baoyangBean.isShow()) {
                        type = 2;
                    }
                }
                int tempOne = 0, tempTwo = 0;
                switch (type) {
                    case 0:
                        for (BaoyangBean baoyangBean1 : baoyangList) {
                            if (baoyangBean1.getType() == 1 && baoyangBean1.isShow() && baoyangBean1.isRecommend()) {
                                tempOne++;
                            }
                            if (!PriceFormatter.isEmpty(baoyangBean1.getBaoyangName()) && baoyangBean1.isShow()
                                    && baoyangBean1.isRecommend()) {
                                tempTwo++;
                            }
                            if (tempOne > 0 && tempTwo > 0) {
                                break;
                            }
                        }
                        if (baoyangBean.isRecommend()) {
                            if (PriceFormatter.isEmpty(baoyangBean.getBaoyangName())) {
                                baoyangBean.setRecommend(false);
                                updateConfirmText();
                                adapter.notifyDataSetChanged();
                                return;
                            }
                        }
                        break;
                    // Hides the item for a moment, then shows it again if no named item is shown
                    // and recommended. With one such item the hide stays; with none it is undone.
                    // The recommend flag is left as it is.
                    case 2:
                        baoyangBean.setShow(false);
                        for (BaoyangBean bean1 : baoyangList) {
                            if (!PriceFormatter.isEmpty(bean1.getBaoyangName()) && bean1.isShow() && bean1.isRecommend()) {
                                tempOne++;
                                break;
                            }
                        }
                        if (tempOne == 0) {
                            baoyangBean.setShow(true);
                        }
                        adapter.notifyDataSetChanged();
                        return;
                    case 3:
                        tempOne = 0;
                        for (BaoyangBean baoyangBean1 : baoyangList) {
                            if (!PriceFormatter.isEmpty(baoyangBean1.getBaoyangName()) && !baoyangBean1.isRecommend()) {
                                tempOne++;
                                break;
                            }
                        }
                        break;
                }
                // A recommended type 2 item is only unrecommended here, and the group update below
                // is skipped.
                if (baoyangBean.isRecommend() && baoyangBean.getType() == 2) {
                    baoyangBean.setRecommend(false);
                    updateConfirmText();
                    adapter.notifyDataSetChanged();
                    return;
                }


                // Unnamed type 2 items with a detail take the clicked item's flag before it
                // toggles, except the clicked item itself. For example, if the clicked item goes from
                // false to true, those items become false.
                List<BaoyangBean> tempList = new ArrayList<>();
                tempList.addAll(baoyangList);
                for (BaoyangBean baoyangBean1 : tempList) {
                    if (baoyangBean1.getType() == 2 && PriceFormatter.isEmpty(baoyangBean1.getBaoyangName()) && !PriceFormatter.isEmpty(baoyangBean1.getDesc())) {
                        if (baoyangBean1 == baoyangBean) {
                            continue;
                        }
                        baoyangBean1.setRecommend(baoyangBean.isRecommend());
                    }
                }
                // The clicked item toggles only after the loop, because the loop copies its old
                // value.
                baoyangBean.setRecommend(!baoyangBean.isRecommend());
                updateConfirmText();
                adapter.notifyDataSetChanged();
            }
        });
        listView.setAdapter(adapter);

        // confirmText must be assigned from the footer before updateConfirmText runs, because that
        // method writes the count to it.
        View footView = View.inflate(context, R.layout.layout_bottom_more, null);
        confirmText = (TextView) footView.findViewById(R.id.text_confirm);
        confirmText.setOnClickListener(this);
        listView.addFooterView(footView);
        updateConfirmText();
    }
}
