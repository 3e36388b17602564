/*
 * Shows a chosen maintenance package and the recommended maintenance groups in a fully expanded
 * list, totals their price and sends them on to order confirmation. The package comes from the
 * intent, and the package list comes from a cache that refreshAdapter rewrites on each rebuild.
 * buildBaseGroups must run before refreshAdapter, and refreshAdapter before notifyDataChanged,
 * because each one reads what the one before it sets. EventBus events replace the selected
 * package, replace the package list or swap goods inside a group, and then rebuild or refresh the
 * list and the price.
 */
package com.lordera.qichechaoren.baoyang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.baoyang.adapter.BaoyangTaocanAdapter;
import com.lordera.qichechaoren.baoyang.adapter.GoodsChangeListener;
import com.lordera.qichechaoren.baoyang.data.processe.Baoyang2Good;
import com.lordera.qichechaoren.baoyang.model.bean.BaoyangBean;
import com.lordera.qichechaoren.baoyang.model.bean.BaoyangGoodBean;
import com.lordera.qichechaoren.baoyang.model.event.GoodsChangeEvent;
import com.lordera.qichechaoren.baoyang.model.event.PackageEvent;
import com.lordera.qichechaoren.baoyang.model.event.PackageListEvent;
import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.utils.OrderNavigator;
import com.lordera.qccr.login.LoginCallback;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.utils.CacheUtils;
import android.util.Log;
import com.lordera.qichechaoren.framework.util.PriceFormatter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 保养套餐页面
 *
 */
@Deprecated
public class BaoyangTaocanListActivity extends BaseActivity implements View.OnClickListener {

	// 基础保养项
	private List<BaoyangBean> baseGroups;
	/** 输入的车型 */
	private UserCar userCar;

	private ExpandableListView expandableListView;

	/** 更换车型 */
	private TextView changeCarView;

	/** 提交 */
	private TextView submitView;

	private BaoyangTaocanAdapter adapter;

	/** 已选择保养项 */
	private BaoyangBean selectedBaoyang;

	/** 套餐列表 */
	List<BaoyangBean> packageList;

	/**
	 * Packages from packageList that are flagged recommended and have at least one item.
	 * refreshAdapter rebuilds it, and both updatePrice and startOrderSure read it.
	 */
	private ArrayList<BaoyangBean> recommendList;
	/**
	 * Adapter rows in this order: the base group, then a marker group with isTaoCan 2 when
	 * packages exist, then the recommended packages. GoodsChangeEvent positions index into this
	 * list.
	 */
	private ArrayList<BaoyangBean> groupList;

	private TextView priceView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View contentView = getLayoutInflater().inflate(R.layout.act_baoyangtaocan, contentContainer);
		// Registered here and unregistered in onDestroy, so the bus stops delivering to this
		// activity once it is destroyed.
		EventBus.getDefault().register(this);
		readIntentData();
		bindViews(contentView);
		setupView();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void onEvent(PackageEvent event) {
		selectedBaoyang = event.baoyangBean;
		// The base group is rebuilt from the new package before the adapter, because
		// refreshAdapter copies baseGroups.
		buildBaseGroups();
		refreshAdapter();
		notifyDataChanged();
	}

	public void onEvent(PackageListEvent event) {
		if (event.success) {
			packageList = event.list;
			refreshAdapter();
			notifyDataChanged();
		}
	}

	public void onEvent(GoodsChangeEvent event) {
		List<BaoyangGoodBean> child = event.goodsList;
		BaoyangGoodBean item = event.goodBean;
		int groupPostion = event.groupPosition;
		int childPosition = event.childPosition;
		if (item != null) {
			// A single replacement goes into the same child slot, so the row keeps its place.
			groupList.get(groupPostion).getList().remove(childPosition);
			groupList.get(groupPostion).getList().add(childPosition, item);
		} else if (child != null) {
			// Walks backwards so removals don't shift items not yet checked. Every item that
			// shares the first new item's category id is dropped, and then the new items are
			// appended. This assumes the new list is non-empty whenever the group has items.
			for (int i = groupList.get(groupPostion).getList().size(); i > 0; i--) {
				if (groupList.get(groupPostion).getList().get(i - 1).getCategoryId() == child.get(0).getCategoryId()) {
					groupList.get(groupPostion).getList().remove(i - 1);
				}
			}
			for (BaoyangGoodBean data : child) {
				groupList.get(groupPostion).getList().add(data);
			}
		}

		notifyDataChanged();
	}

	/** 读取intent值 */
	private void readIntentData() {
		userCar = getIntent().getParcelableExtra("userCarBean"); // the car bean is parcelable, not serializable
		selectedBaoyang = (BaoyangBean) getIntent().getSerializableExtra("BaoyangBean");
		// A failure here is only logged and leaves baseGroups unset.
		try {
			buildBaseGroups();
		} catch (Exception e) {
			Log.e("resetReapone-->", e.toString());
		}
		// This is the same cache key that refreshAdapter writes, so the last stored package list
		// shows before any PackageListEvent arrives.
		String taocanList = CacheUtils.getString(context, "BAOYANG_LIST_FOR_TAOCAN");
		if (!PriceFormatter.isEmpty(taocanList)) {
			packageList = new Gson().fromJson(taocanList, new TypeToken<List<BaoyangBean>>() {
			}.getType());
		}
	}

	/** 加载所有view */
	private void bindViews(View contentView) {
		setTitle(R.string.title_baoyang_taocan); // build B's string 2131231711 (0x7f0803df; strings are 0x7f09 here)
		changeCarView = (TextView) contentView.findViewById(R.id.tv_changecar);
		submitView = (TextView) contentView.findViewById(R.id.tv_btnSubmit);
		priceView = (TextView) contentView.findViewById(R.id.tv_price);
		expandableListView = (ExpandableListView) contentView.findViewById(R.id.expandableListView);

	}

	/** 重设适配器 */
	private void refreshAdapter() {
		expandableListView.setGroupIndicator(null);
		expandableListView.setCacheColorHint(0);
		// Rebuilt from scratch on every call, so the adapter never holds rows from an earlier
		// package or package list.
		groupList = new ArrayList<BaoyangBean>();
		groupList.addAll(baseGroups);
		recommendList = new ArrayList<BaoyangBean>();
		if (packageList != null) {
			// The first package with ditc id 5 is removed and the loop ends there, because
			// continuing a for-each after a removal would throw ConcurrentModificationException.
			// Packages after it are not checked for recommendation on this pass.
			for (BaoyangBean baoyang : packageList) {
				if (baoyang.getByDitcId() == 5) {
					packageList.remove(baoyang);
					break;
				}
				if (baoyang.isRecommend() && baoyang.getList().size() > 0) {
					recommendList.add(baoyang);
				}
			}
			// 缓存
			CacheUtils.putString(context, "BAOYANG_LIST_FOR_TAOCAN", new Gson().toJson(packageList));
		}
		// The marker group is added only when at least one package is left after the removal
		// above.
		if (packageList != null && packageList.size() > 0) {
			BaoyangBean extraBean = new BaoyangBean();
			extraBean.setIsTaoCan(2);
			groupList.add(extraBean);
		}
		if (recommendList.size() > 0) {
			// 推荐项
			groupList.addAll(recommendList);
		}

		// Needs a non-null userCar for its car category id.
		adapter = new BaoyangTaocanAdapter(this, groupList, goodsChangeListener, userCar.getCarCategoryId());
		adapter.setSelectedBaoyang(selectedBaoyang);
		expandableListView.setAdapter(adapter);
		// 全部展开
		int groupCount = groupList.size();
		// Each expand is caught on its own, so one failing group doesn't leave the rest collapsed.
		for (int i = 0; i < groupCount; i++) {
			try {
				expandableListView.expandGroup(i);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		bindListeners();
	}

	/** 绑定监听器 */
	private void bindListeners() {
		// Returning false lets the list handle group clicks itself (expand and collapse). The
		// child listener returns true, so the list takes no default action on child clicks.
		expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				return false;// 默认不消耗该事件
			}
		});

		expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
										long id) {
				return true;
			}
		});

	}

	/** 设置views的监听绑定 */
	private void setupView() {
		refreshAdapter();

		submitView.setOnClickListener(this);
		changeCarView.setOnClickListener(this);

		updatePrice();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_changecar:
				// 更换车型
				QicheChaorenApplication.getInstance().requireLogin(context, new LoginCallback() {

					@Override
					public void onResult(int resultCode) {
						// 更换车型
						OrderNavigator.openBrandSelect(context);
					}
				});

				break;
			// Goes on only when the selected package has an item list. The login callback ignores
			// resultCode.
			case R.id.tv_btnSubmit:
				// 下一步
				if (selectedBaoyang.getList() != null) {
					// 跳转到订单信息
					QicheChaorenApplication.getInstance().requireLogin(BaoyangTaocanListActivity.this, new LoginCallback() {

						@Override
						public void onResult(int resultCode) {
							startOrderSure();
						}
					});
				}
				break;
			default:
				break;
		}

	}

	/**
	 * Builds the order from one Goods for the selected package, followed by each recommended
	 * package's items as separate Goods. The car is converted to the framework UserCar by a JSON
	 * round trip.
	 */
	final void startOrderSure() {
		List<BaoyangBean> sureList = new ArrayList<BaoyangBean>();
		sureList.add(selectedBaoyang);
		ArrayList<Goods> goodsList = new ArrayList<Goods>();
		StringBuffer serverIds = new StringBuffer();
		for (Goods good : Baoyang2Good.returnGoodsTaocanList(sureList)) {
			goodsList.add(good);
		}
		for (BaoyangBean good : recommendList) {
			// 推荐保养项
			for (Goods goods : Baoyang2Good.returnGoodsList(good)) {
				serverIds.append(goods.getServerId() + "_");
				goodsList.add(goods);
			}
		}
		// the order confirmation of the goods for the car (the older order page took them as JSON with the server ids)
		RouteHelper.openOrderConfirm(this, goodsList, JsonUtils.fromJson(JsonUtils.toJson(userCar), com.lordera.qichechaoren.framework.entity.UserCar.class), 0);
	}

	/** 构建基础保养项 */
	private void buildBaseGroups() {
		// Produces one group with isTaoCan 1 that holds the package's items with no server id but
		// a category id. Items that have a server id are joined into the package's server-id
		// string instead; for example, ids 3 and 7 give "3_7". The first id overwrites the old
		// string, so a repeated call starts fresh. setList runs inside the loop, so an empty item
		// list leaves the group with its default list.
		List<BaoyangBean> groups = new ArrayList<BaoyangBean>();
		List<BaoyangGoodBean> childList = new ArrayList<BaoyangGoodBean>();

		BaoyangBean group = new BaoyangBean();
		group.setIsTaoCan(1);
		groups.add(group);
		boolean hasServerId = false;
		for (BaoyangGoodBean child : selectedBaoyang.getList()) {
			if (child.getServerId() != 0) {
				if (!hasServerId) {
					hasServerId = true;
					selectedBaoyang.setPackageServerId(child.getServerId() + "");
				} else {
					selectedBaoyang.setPackageServerId(selectedBaoyang.getPackageServerId() + "_" + child.getServerId());
				}
			} else if (child.getCategoryId() != 0) {
				childList.add(child);
			}
			group.setList(childList);
		}
		baseGroups = groups;
	}

	/** 刷新列表并更新价格显示 */
	protected void notifyDataChanged() {
		// Needs the adapter built by refreshAdapter, and it also re-totals the price.
		adapter.notifyDataSetChanged();
		adapter.notifyDataSetInvalidated();
		updatePrice();
	}

	/** 更新价格显示 */
	final void updatePrice() {
		// A recommended group with package id 0 is summed item by item; any other group counts its
		// priceTotal. For example, items at 30.0×2 and 15.5×1 give 75.5, and a selected package
		// total of 200 makes 275.5.
		double total = 0;
		for (BaoyangBean group : recommendList) {
			if (group.getPackageId() == 0 && group.getList() != null) {
				for (BaoyangGoodBean child : group.getList()) {
					total += (child.getAppPrice() * child.getBuyNum());
				}
			} else {
				total += group.getPriceTotal();
			}
		}

		priceView.setText(PriceFormatter.formatPrice((total + selectedBaoyang.getPriceTotal())));
	}

	/**
	 * Passed to the adapter, but its callback body is empty, so goods changes reach this screen
	 * only through GoodsChangeEvent.
	 */
	GoodsChangeListener goodsChangeListener = new GoodsChangeListener() {

		@Override
		public void onGoodsChange(int flag, BaoyangGoodBean item, List<BaoyangGoodBean> child, int positiongroup,
								  int childPosition) {
		}

	};

}
