/*
 * Shows the selected maintenance package, an optional package marker group and recommended items
 * in an always-expanded list, with a total price and order and service buttons. buildPackageList
 * joins the server ids of the selected package's goods into its packageServerId and groups its
 * other categorized goods. setupAdapter rebuilds the groups from packageList and the cached
 * package list, after dropping entries with byDitcId 5 and collecting the recommended ones. Child
 * pages answering request 3001 patch a group (3051), replace the package list (3101) or replace
 * the selected package (3201); each path ends by redrawing and recomputing the price.
 */
package com.lordera.qichechaoren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.adapter.AdapterCallback;
import com.lordera.qichechaoren.adapter.BaoyangExpandAdapter;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.BaoyangBean;
import com.lordera.qichechaoren.bean.BaoyangGoodBean;
import com.lordera.qichechaoren.bean.Goods;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.util.AppPrefs;
import com.lordera.qichechaoren.util.CallUtil;
import com.lordera.qichechaoren.util.Logger;
import com.lordera.qichechaoren.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 套餐列表Activity
 */
public class BaoyangTaocanListActivity extends BaseActivity implements View
        .OnClickListener {
    //展示数据列表
    private ExpandableListView expandableList;
    //数据适配器
    private BaoyangExpandAdapter adapter;
    //适配器监听
    AdapterCallback listener = new TaocanAdapterCallback(this);

    //底部按钮 立即下单
    private TextView orderButton;
    //底部按钮 联系客服
    private TextView serviceButton;
    //价格显示
    private TextView totalPriceText;

    //展示数据组
    private ArrayList<BaoyangBean> groupList;
    //展示数据组 推荐项目
    private ArrayList<BaoyangBean> recommendList;

    //保养项目列表
    List<BaoyangBean> taocanList;


    /**
     * One group bean from buildPackageList, or an empty list if building it threw; these groups
     * come first in groupList.
     */
    private List<BaoyangBean> packageList;

    //用户车辆信息
    UserCar userCar;
    //当前选中的保养套餐
    private BaoyangBean selectedBaoyang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_expandlist_common, container);
        loadArguments();
        initViews(view);

        setupViews();
    }

    /**
     * 接收参数
     */
    private void loadArguments() {
        // selectedBaoyang must be present: buildPackageList, onClick and updateTotalPrice all
        // dereference it.
        userCar = (UserCar) getIntent().getSerializableExtra("userCarBean");
        selectedBaoyang = (BaoyangBean) getIntent().getSerializableExtra("BaoyangBean");
        // An exception here is logged and the package list is left empty, so onCreate goes on to
        // the views.
        try {
            buildPackageList();
        } catch (Exception e) {
            Logger.log("resetReapone-->", e.toString());
            packageList = new ArrayList<>();
        }

        // taocanList stays null when the preference is empty; setupAdapter checks for that.
        String taocanListStr = AppPrefs.getString(context, "BAOYANG_LIST_FOR_TAOCAN");
        if (!StringUtils.isEmpty(taocanListStr)) {
            Gson gson = new Gson();
            taocanList = gson.fromJson(taocanListStr, new TaocanListTypeToken(this)
                    .getType());
        }
    }

    /**
     * 初始化
     */
    private void initViews(View view) {
        setTitle(R.string.baoyang_taocan);
        serviceButton = (TextView) view.findViewById(R.id.footer_button_service);
        orderButton = (TextView) view.findViewById(R.id.footer_button_order);
        totalPriceText = (TextView) view.findViewById(R.id.footer_total_price);
        expandableList = (ExpandableListView) view.findViewById(R.id.expand_list);
    }

    /**
     * 设置适配器
     */
    private void setupAdapter() {
        expandableList.setGroupIndicator(null);
        expandableList.setCacheColorHint(0);

        // groupList and recommendList are rebuilt on every call, so results 3101 and 3201 start
        // from fresh lists.
        groupList = new ArrayList<>();
        groupList.addAll(packageList);

        recommendList = new ArrayList<>();
        /* 去掉byDitcId为5的项目，并收集推荐项目 */
        if (taocanList != null) {
            // Removal goes through the iterator. This avoids a ConcurrentModificationException,
            // and every entry is still checked for recommendation.
            Iterator<BaoyangBean> iterator = taocanList.iterator();
            while (iterator.hasNext()) {
                BaoyangBean baoyangBean = iterator.next();
                if (baoyangBean.getByDitcId() == 5) {
                    iterator.remove();
                } else if (baoyangBean.isRecommend() && baoyangBean.getList().size() > 0) {
                    recommendList.add(baoyangBean);
                }
            }

            Gson gson = new Gson();
            // Writes the filtered list back under the same key, so later readers of
            // BAOYANG_LIST_FOR_TAOCAN no longer see byDitcId 5 entries.
            AppPrefs.putString(context, "BAOYANG_LIST_FOR_TAOCAN", gson.toJson(taocanList));
        }

        if (taocanList != null && taocanList.size() > 0) {
            // An empty bean marked isTaoCan 2 is added as its own group when any package entries
            // remain. The group order is then the package groups, this marker, then the
            // recommended items.
            BaoyangBean packageBean = new BaoyangBean();
            packageBean.setIsTaoCan(2);
            groupList.add(packageBean);
        }
        if (recommendList.size() > 0) {
            groupList.addAll(recommendList);
        }
        // userCar must be present for its car category id. A new adapter is made each time, so
        // refreshAdapter notifies the latest one.
        adapter = new BaoyangExpandAdapter(this, groupList, listener, 0, userCar.getCarCategoryId());
        adapter.setSelectedBaoyang(selectedBaoyang);
        expandableList.setAdapter(adapter);
        // Every group is expanded; a group that throws is logged and skipped.
        for (int i = 0, count = groupList.size(); i < count; i++) {
            try {
                expandableList.expandGroup(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setupListeners();
    }

    /**
     * 设置监听器
     */
    private void setupListeners() {
        expandableList.setOnGroupClickListener(new TaocanGroupClickListener(this));
        expandableList.setOnChildClickListener(new TaocanChildClickListener(this));
    }

    /**
     * 绑定数据填充View
     */
    private void setupViews() {
        setupAdapter();
        orderButton.setOnClickListener(this);
        serviceButton.setOnClickListener(this);
        // Runs after setupAdapter, because the price reads recommendList, which setupAdapter
        // builds.
        updateTotalPrice();
    }


    /**
     * 底部按钮点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.footer_button_service:
                CallUtil.call(context, "", "联系客服");
                break;
            case R.id.footer_button_order:
                // Ordering does nothing while the selected package has no goods list.
                if (selectedBaoyang.getList() == null) {
                    return;
                }
                // Returns when checkLogin reports the user not logged in, using request code 100.
                if (!QicheChaorenApplication.getInstance().checkLogin(this, 100)) {
                    return;
                }
                goToOrder();
                break;
        }
    }

    /**
     * 确认订单
     */
    private void goToOrder() {
        Intent intent = new Intent(this, OrderSureActivity.class);
        intent.putExtra("from_page", 4);

        List<BaoyangBean> baoyangBeans = new ArrayList<>();
        baoyangBeans.add(selectedBaoyang);
        List<Goods> list = new ArrayList<>();
        StringBuffer serverIds = new StringBuffer();
        // 选中保养套餐的商品。
        List<Goods> singleGoods = selectedBaoyang.returnGoodsTaocanList(baoyangBeans);
        for (Goods good : singleGoods) {
            list.add(good);
        }
        // 推荐项目
        for (BaoyangBean bean : recommendList) {
            List<Goods> goodses = bean.returnGoodsList(bean);
            for (Goods goods : goodses) {
                // Each id is followed by "_", and trim removes only whitespace. For example,
                // recommended goods with server ids 7 and 9 give "7_9_".
                serverIds.append(goods.getServerId() + "_");
                list.add(goods);
            }
        }

        intent.putExtra("from", 3);
        // Goods and car are sent as JSON strings, with from_page 4 and from 3 telling
        // OrderSureActivity where the order came from.
        intent.putExtra("data", new Gson().toJson(list));
        intent.putExtra("serverIdBatch", serverIds.toString().trim());
        intent.putExtra("chooseCar", new Gson().toJson(userCar));
        startActivity(intent);
    }


    /**
     * 生成套餐分组数据
     */
    private void buildPackageList() {
        // For goods with server ids 11, 0 (category 102) and 12, packageServerId becomes "11_12"
        // and only the category-102 goods goes into the group. The first id overwrites any earlier
        // value, and goods with neither a server id nor a category are dropped.
        List<BaoyangBean> beans = new ArrayList<>();
        List<BaoyangGoodBean> goodBeans = new ArrayList<>();
        BaoyangBean baoyangBean = new BaoyangBean();
        baoyangBean.setIsTaoCan(1);
        beans.add(baoyangBean);
        boolean hasServerId = false;
        for (BaoyangGoodBean goodsBean : selectedBaoyang.getList()) {
            // 有服务ID的商品记入套餐的服务ID
            if (goodsBean.getServerId() != 0) {
                if (!hasServerId) {
                    hasServerId = true;
                    selectedBaoyang.setPackageServerId(goodsBean.getServerId() + "");
                } else {
                    String packageServerIdOld = selectedBaoyang.getPackageServerId();
                    selectedBaoyang.setPackageServerId(packageServerIdOld + "_" + goodsBean.getServerId());
                }
                /* 其余有类目的商品放入商品集合中 */
            } else {
                if (goodsBean.getCategoryId() != 0) {
                    goodBeans.add(goodsBean);
                }
            }
            // Because setList runs inside the loop, it is never called when the selected package
            // has no goods.
            baoyangBean.setList(goodBeans);

        }
        packageList = beans;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing is done when a page returns without data.
        if (data == null) {
            return;
        }

        // Only request 3001 is handled, with result codes 3051, 3101 and 3201.
        if (requestCode == 3001) {
            if (resultCode == 3051) {

                List<BaoyangGoodBean> oilList = (List<BaoyangGoodBean>) data.getSerializableExtra("baoYangOilList");
                // 选择的机油数据
                BaoyangGoodBean replaceGoodsBaoyangBean = (BaoyangGoodBean) data.getSerializableExtra
                        ("baoyangGoodBean");
                // 获取替换更换的集合坐标
                int groupPosition = data.getIntExtra("groupPosition", 0);
                int chosePosition = data.getIntExtra("childPosition", 0);

                // A single replacement goes exactly to the returned child slot. For example, group
                // 0 child 2 is removed and the new goods is inserted at index 2.
                if (replaceGoodsBaoyangBean != null) {

                    groupList.get(groupPosition).getList().remove(chosePosition);
                    groupList.get(groupPosition).getList().add(chosePosition, replaceGoodsBaoyangBean);
                } else if (oilList != null) {
                    // 先将原有的机油list去掉

                    int count = groupList.get(groupPosition).getList().size();
                    // Walking from the end keeps the lower indexes valid while category-102 goods
                    // are removed. For example, with size 4 and category 102 at indexes 1 and 3,
                    // index 3 is removed first, then index 1.
                    while (count > 0) {
                        if (groupList.get(groupPosition).getList().get(count - 1).getCategoryId() == 102) {
                            groupList.get(groupPosition).getList().remove(count - 1);
                        }
                        count--;
                    }
                    // The new oil goods are appended after the remaining goods, not put back where
                    // the removed ones were.
                    for (BaoyangGoodBean bean : oilList) {
                        groupList.get(groupPosition).getList().add(bean);
                    }
                }
                refreshAdapter();
            } else if (resultCode == 3101) {
                // The list comes from BaoyangMoreActivity's confirm and is filtered and saved
                // again by setupAdapter.
                taocanList = (ArrayList<BaoyangBean>) data.getSerializableExtra("baoYangListTemp");
                setupAdapter();
                refreshAdapter();
            } else if (resultCode == 3201) {
                selectedBaoyang = (BaoyangBean) data.getSerializableExtra("BaoyangBean");
                // The new package's server ids and goods group are rebuilt before the groups are.
                buildPackageList();
                setupAdapter();
                refreshAdapter();
            }
        }
    }

    /**
     * 适配器状态更改
     */
    protected void refreshAdapter() {
        // Redraws with the current groups, then recomputes the price, since the groups may have
        // changed.
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetInvalidated();
        updateTotalPrice();
    }

    /**
     * 更新总价
     */
    final void updateTotalPrice() {
        // Recommended items without a packageId sum appPrice times saleNum of their goods; others
        // add their priceTotal. The selected package's priceTotal is added last. For example,
        // goods at 100×2 and 50×1 plus a package total of 300 give 550.
        double totalPrice = 0;
        for (BaoyangBean bean : recommendList) {
            if (bean.getPackageId() == 0 && bean.getList() != null) {
                for (BaoyangGoodBean goods : bean.getList()) {
                    totalPrice = totalPrice + goods.getAppPrice() * goods.getSaleNum();
                }
            } else {
                totalPrice = totalPrice + bean.getPriceTotal();
            }
        }
        totalPrice = totalPrice + selectedBaoyang.getPriceTotal();
        totalPriceText.setText(StringUtils.formatPrice(totalPrice));
    }
}
