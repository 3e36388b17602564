/*
 * Shows the maintenance items recommended for one car, lets the user swap the goods inside them,
 * and sends the chosen goods to the order page. onCreate picks the car from the intent or from
 * cached values and binds the views. It then either renders lists handed in by the previous
 * screen, or chains two requests: first every item for the car type, then the ids due for this
 * car. saveRecommendList turns those into flagged copies of the items. showRecommendList keeps the
 * flagged items that have goods; if any remain they fill an expandable list with a car header and
 * a package footer, and otherwise showEmptyState builds the same parts into a plain container. The
 * total is recomputed from recommendedList whenever goods change, and the static
 * AppConstants.recommendCount carries the number of recommended items from saveRecommendList to
 * the header text.
 */
package com.lordera.qichechaoren.activity;

import com.lordera.qichechaoren.utils.StatisticsUtils;
import com.lordera.qichechaoren.utils.CacheUtils;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import com.google.gson.Gson;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.adapter.AdapterCallback;
import com.lordera.qichechaoren.adapter.BaoyangExpandAdapter;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.baoyang.model.bean.BaoyangBean;
import com.lordera.qichechaoren.baoyang.activity.BaoyangMoreActivity;
import com.lordera.qichechaoren.baoyang.data.processe.Baoyang2Good;
import com.lordera.qichechaoren.framework.util.CustomerServiceDialog;
import com.lordera.qichechaoren.framework.util.DateUtil;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.baoyang.model.bean.BaoyangGoodBean;
import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.util.AddressCacheHelper;
import com.lordera.qichechaoren.util.HttpClient;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.utils.StringUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the intent extras fromHome, chooseCar, baoYangListTemp and baoyangTaocanList. Every click
 * in the page is routed to its onClick, or to the small listener classes at the end of the class.
 */
public class BaoyangActivity extends BaseActivity implements
		View.OnClickListener {
	private ExpandableListView expandList;
	/**
	 * Stays null until showRecommendList finds at least one recommended item. RecommendCallback
	 * tests this to choose between building the list and refreshing it.
	 */
	private BaoyangExpandAdapter expandAdapter;

	/**
	 * Static, so one value is shared by every instance of the page; loadIntentData sets it back to
	 * 0 on each creation.
	 */
	public static int pageState = 0;
	private boolean fromHome;
	private TextView contactBtn;
	private TextView buyBtn;
	private TextView carNameText, mileageText,
			totalPriceText;

	private TextView recommendCountText;

	private LinearLayout containerLayout;
	private TextView recommendHintText;
	private RelativeLayout emptyLayout;
    private TextView moreBtn;
	private TextView moreRecommendText;
	/**
	 * Packages handed in by the previous page. When this is non-null, both request methods render
	 * from the lists they already have and send no request.
	 */
	List<BaoyangBean> taocanList;
    /**
     * Set by CarBaoyangCallback when the server returned an empty id string.
     */
    boolean noRecommendFlag;

	/**
	 * The flagged items that have at least one goods. The total, the buy button and child clicks
	 * all read from this list.
	 */
	List<BaoyangBean> recommendedList;
	RelativeLayout recommendLayout, moreLayout;

	// 推荐项目的ID，以，分割
	String selectedIds = "", recommendIds = "";
    /**
     * Every maintenance item for the car. It is either handed in through the intent or filled from
     * the server, then replaced by saveRecommendList with flagged copies.
     */
    List<BaoyangBean> baoyangList;
    UserCar car;

	/**
	 * Handed to the adapter so that any goods change it reports recomputes the total.
	 */
	AdapterCallback adapterListener = new AdapterCallbackImpl(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflates straight into the base page's contentContainer, so the returned view is that
		// container; the find-by-id calls below search it.
		View contentView = getLayoutInflater().inflate(
                R.layout.activity_baoyang_expand, contentContainer);
		loadIntentData();
		// loadIntentData has already finished the page in this case. Returning here stops the
		// binding and loading steps, which read fields of car.
		if (car == null || car.getCarCategoryId() == 0) {
			return;
		}
		initTitleBar(contentView);
		// Must follow initTitleBar, because it sets listeners on the buttons bound there.
		loadBaoyangData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// These four ids fall through to the same case, so the button, the row, the bottom row and
		// the header text all open the full item page.
		case R.id.more_btn:
        case R.id.more_layout:

        case R.id.more_bottom_row:

        case R.id.more_recommend_text:
            Intent iBaoyangMore = new Intent(context, BaoyangMoreActivity.class);
            iBaoyangMore.putExtra("carCategoryId", car.getCarCategoryId());
            iBaoyangMore.putExtra("fromHome", fromHome);
            if (baoyangList != null) {
                iBaoyangMore.putExtra("BAOYANG_LIST", (Serializable) baoyangList);
            }
            if (taocanList != null) {
                iBaoyangMore.putExtra("baoyangTaocanList", (Serializable) taocanList);
            }
            // The car category, the fromHome flag and any lists already held go along, so the next
            // page needs no new fetch for them.
            startActivityForResult(iBaoyangMore, 3001);
            finish();
            break;
        case R.id.change_car_layout:
            // Type 3 with isBaoyang opens the car editor in its maintenance mode; the item list
            // rides along as baoYangListTemp.
            Intent optCar = new Intent(context, CarInfoActivity.class);
            optCar.putExtra("UserCar", car);

            optCar.putExtra("isBaoyang", true);
            optCar.putExtra("type", 3);
            if (baoyangList != null) {
                optCar.putExtra("baoYangListTemp", (Serializable) baoyangList);
            }
            startActivity(optCar);
            finish();
            break;
        case R.id.btn_contact_service:
            CustomerServiceDialog.showPhoneDialog(context, "", "联系客服");
            break;
        case R.id.buy_btn:
            // Nothing to buy without a recommended item. When the user is not signed in,
            // checkLoginForResult returns false, and the order is resumed in onActivityResult on
            // result 1501 for request 100.
            if (recommendedList == null || recommendedList.size() <= 0) {
                return;
            }
            if (!QicheChaorenApplication.getInstance().checkLoginForResult(BaoyangActivity.this, 100)) {
                return;
            }
            goToOrder();
            break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// The goods branch runs only when a result Intent was returned for request 3001; a
		// sign-in result (1501) is handled with or without one.
		if ((data != null && requestCode == 3001) || resultCode == 1501) {
			// data is never null here: result 3051 can only get past the outer test through its
			// first condition, which requires data for request 3001.
			if (resultCode == 3051) {
				List<BaoyangGoodBean> oilGoodsList = (List<BaoyangGoodBean>) data
						.getSerializableExtra("baoYangOilList");

				BaoyangGoodBean BaoyangGoodBean = (BaoyangGoodBean) data
						.getSerializableExtra("baoyangGoodBean");
				// These are the same positions ChildClickListener sent out, so they address the
				// group and goods that were tapped.
				int groupPosition = data.getIntExtra("groupPosition", 0);
				int childPosition = data.getIntExtra("childPosition", 0);
				// A single goods replaces the tapped one in place, keeping its position in the
				// group.
				if (BaoyangGoodBean != null) {
					recommendedList.get(groupPosition).getList()
							.remove(childPosition);
					recommendedList.get(groupPosition).getList()
							.add(childPosition, BaoyangGoodBean);
				} else if (oilGoodsList != null) {
					// An oil list replaces every goods of category 102 in the group. The loop runs
					// backwards so removals do not shift the indexes still to be checked. For
					// example, with [A(102), B(7), C(102)] it removes C at i=3, keeps B at i=2 and
					// removes A at i=1, leaving [B]; the oils are then appended after it.
					for (int i = recommendedList.get(groupPosition).getList()
							.size(); i > 0; i--) {
						if (recommendedList.get(groupPosition).getList()
								.get(i - 1).getCategoryId() == 102) {
							recommendedList.get(groupPosition).getList()
									.remove(i - 1);
						}
					}
					for (BaoyangGoodBean oil : oilGoodsList) {
						recommendedList.get(groupPosition).getList().add(oil);
					}
				}
				refreshAdapter();
			} else if (resultCode == 1501) {
				if (requestCode == 100) {
					goToOrder();
				}else if(requestCode == 101){
					// 重新获取车信息
					openMyCars();
				}
			}
		}
	}

	private void loadIntentData() {
		pageState = 0;
		fromHome = getIntent().getBooleanExtra("fromHome", false);
		// The car is chosen by precedence. The intent's chooseCar comes first, then the cached
		// current car. A saved maintenance car overrides both when the page was not opened from
		// home. When opened from home, a temporarily saved car is used if the user is signed out
		// or no car was found.
		car = (UserCar) getIntent().getParcelableExtra("chooseCar");
		// 如果首页有当前选择的车，优先取
		if (car == null && CacheUtils.getCurrentCar(context) != null) {
			car = CacheUtils.getCurrentCar(context);
		}
		// 如果是从其他页面进入，取最后选择的保养车
		if (!fromHome && !StringUtils.isEmpty(CacheUtils.getString(context, "SAVE_MY_CARS_BAOYANG"))) {
			String temp = CacheUtils.getString(context, "SAVE_MY_CARS_BAOYANG");
			Gson gson = new Gson();
			// Replaces any car found above whenever the saved JSON string is non-empty.
			car = gson.fromJson(temp, UserCar.class);
		}
		// 如果是从首页进入，未登录或没有车时取临时保存的车
		if (fromHome) {
			if (!QicheChaorenApplication.getInstance().isLoggedIn() || car == null) {
				String temp = CacheUtils.getString(context, "SAVE_MY_CARS_TMPE");
				Gson gson = new Gson();
				UserCar temCar = gson.fromJson(temp, UserCar.class);
				// A missing string parses to null, so the car found so far is kept.
				if (temCar != null) {
					car = temCar;
				}
			}
		}

		// Either list may be null; loadBaoyangData and the request methods branch on that.
		baoyangList = (List<BaoyangBean>) getIntent().getSerializableExtra(
				"baoYangListTemp");
		taocanList =  (List<BaoyangBean>) getIntent().getSerializableExtra(
				"baoyangTaocanList");
		setTitle(getString(R.string.car_baoyang));
		
		// A category id of 0 counts as no car, just as in onCreate and in both request methods.
		if (car == null || car.getCarCategoryId() == 0) {
			ToastUtils.showToast(BaoyangActivity.this,"无法获取车辆信息，请重新进入！");
			finish();
		}
	}

	private void initTitleBar(View v) {

		setTitle(R.string.car_baoyang);
		// rightButton comes from the base page. Here it becomes the "换车" action, which needs a
		// sign-in first.
		this.rightButton.setVisibility(View.VISIBLE);
		this.rightButton.setText("换车");
		this.rightButton.setOnClickListener(new HeaderClickListener(this));


		// All three binders run before loadBaoyangData, which sets listeners on moreBtn, buyBtn
		// and contactBtn.
		bindCarInfoViews(v);
		bindExpandList(v);
		bindButtons(v);
	}

	/**
	 * Opens the garage in maintenance mode, passing the item list and the saved maintenance car
	 * JSON, then closes this page. The garage is expected to reopen it with the newly chosen car.
	 */
	final void openMyCars() {
		Intent optCar = new Intent(context, MyLoveCarActivity.class);
		optCar.putExtra("type", 1);
		optCar.putExtra("isBaoyang", true);
		if (baoyangList != null) {
			optCar.putExtra("baoYangListTemp", (Serializable) baoyangList);
		}
		optCar.putExtra("SAVE_MY_CARS_BAOYANG", CacheUtils.getString(context, "SAVE_MY_CARS_BAOYANG"));
		startActivity(optCar);
		finish();
	}

	private void loadBaoyangData() {
		// 如果上一页已经取到保养列表且没有套餐，需要去服务器获取车推荐；
		if (baoyangList == null) {
			requestBaoyangList();
		} else {
			requestBaoyangListByCar();
		}

		// The listeners are set after the request calls. When packages were handed in, the page
		// has already been rendered synchronously by this point.
		moreBtn.setOnClickListener(this);

		buyBtn.setOnClickListener(this);
		contactBtn.setOnClickListener(this);

		StatisticsUtils.onEvent(context, "buy.maintain");
	}

	private void bindCarInfoViews(View v) {
		// carNameText and mileageText are reassigned later by addCarHeader or showEmptyState, so
		// text set afterwards goes to the inflated car row.
		carNameText = (TextView) v.findViewById(R.id.car_name);
		mileageText = (TextView) v.findViewById(R.id.mileage_text);
		containerLayout = (LinearLayout) v.findViewById(R.id.container_layout);
		recommendHintText = (TextView) v.findViewById(R.id.hint_text);
		moreLayout = (RelativeLayout) v.findViewById(R.id.more_layout);
		moreLayout.setOnClickListener(this);
	}

	private void bindButtons(View v) {
		contactBtn = (TextView) v.findViewById(R.id.btn_contact_service);

		buyBtn = (TextView) v.findViewById(R.id.buy_btn);
		totalPriceText = (TextView) v.findViewById(R.id.order_money_text);

		moreBtn = (TextView) v.findViewById(R.id.more_btn);
	}

	/**
	 * The primitive total is boxed before being formatted as yuan.
	 */
	public void updateTotalPrice(double total) {
		totalPriceText.setText(PriceFormatter.formatYuanNullable(Double.valueOf(total)));
	}

	private void bindExpandList(View v) {
		expandList = (ExpandableListView) v.findViewById(R.id.baoyang_list);
	}

	private void setupExpandableList() {
		// A null indicator hides the expand arrows. A cache hint of 0 makes the scrolling
		// background transparent.
		expandList.setGroupIndicator(null);
		expandList.setCacheColorHint(0);

		// Headers and footers are added before setAdapter, which older Android list views require.
		addCarHeader();
		addPackageFooter();

		expandList.setOnScrollListener(new ScrollListener(this));
		expandList.setAdapter(expandAdapter);
		int count = recommendedList.size();
		// Every group is opened once. GroupClickListener then consumes group clicks, so the groups
		// stay open.
		for (int position = 0; position < count; position++)
			try {
				expandList.expandGroup(position);
			} catch (Exception e) {
				e.printStackTrace();
			}
		setListClickListeners();
	}

	/**
	 * Builds the car row and the recommendation header as list headers. It is called only from
	 * setupExpandableList, so recommendedList is non-empty here.
	 */
	private void addCarHeader() {
		View carLayout = View.inflate(context, R.layout.baoyang_car_info_row,
				null);
		carLayout.findViewById(R.id.change_car_layout).setOnClickListener(this);

		carNameText = (TextView) carLayout.findViewById(R.id.car_name);
		mileageText = (TextView) carLayout.findViewById(R.id.mileage_text);
		carNameText.setText(car.getCarCategoryName());

		// Mileage and on-road month are joined with "/" when both exist. With neither present, the
		// layout's own text stays.
		String temp = "";
		if (!StringUtils.isEmpty(car.getMileage())) {
			temp += "行驶里程：" + car.getMileage() + "公里";
		}
		if (!StringUtils.isEmpty(car.getUseTime())) {
			if (!StringUtils.isEmpty(temp)) {
				temp += "/";
			}
			temp += "上路时间：" + DateUtil.formatDate(car.getUseTime(), "yyyy.M");
		}
		if (!StringUtils.isEmpty(temp)) {
			mileageText.setText(temp);
		}
		expandList.addHeaderView(carLayout);

		View recommendHeader = View.inflate(context,
				R.layout.baoyang_recommend_header, null);
		moreRecommendText = (TextView) recommendHeader
				.findViewById(R.id.more_recommend_text);
		moreRecommendText.setOnClickListener(this);
		recommendCountText = (TextView) recommendHeader
				.findViewById(R.id.recommend_count_text);
		recommendLayout = (RelativeLayout) recommendHeader
				.findViewById(R.id.recommend_layout);
		RelativeLayout bottomRow = (RelativeLayout) recommendHeader
				.findViewById(R.id.more_bottom_row);

		// The recommendation header is added only when there are items. Its bottom row is made
		// visible and clickable in both cases.
		if (baoyangList != null && baoyangList.size() > 0) {
			expandList.addHeaderView(recommendHeader);
		}
		bottomRow.setVisibility(View.VISIBLE);
		bottomRow.setOnClickListener(this);

		// This reads the count accumulated by the last saveRecommendList run. It fills both the
		// page hint and the header text; a count of 0 hides the header's recommendation row.
		if (AppConstants.recommendCount != 0) {
			recommendHintText.setText(Html
					.fromHtml("根据您的爱车信息，超人为您推荐"
							+ "<font color=\"#ff9900\">"
							+ AppConstants.recommendCount + "项</font>保养项目"));

			recommendCountText.setText(Html.fromHtml("根据您的爱车信息，超人为您推荐"
					+ "<font color=\"#ff9900\">"
					+ AppConstants.recommendCount + "项</font>保养项目"));
		} else {
			recommendLayout.setVisibility(View.GONE);
		}
		ImageView carPic = (ImageView) carLayout.findViewById(R.id.car_pic);
        ImageLoadUtil.loadImage(context, car.getCarPic(), carPic);
	}

	/**
	 * Renders one row per handed-in package plus a banner. It is called from both the list path
	 * and the empty path.
	 */
	private void addPackageFooter() {
		View footerView = View.inflate(context, R.layout.baoyang_footer, null);
        LinearLayout place = (LinearLayout) footerView.findViewById(R.id.package_layout);
		if (taocanList != null) {
			// The package title appears only when items exist above the packages.
			if (baoyangList != null && baoyangList.size() > 0) {
				footerView.findViewById(R.id.package_title).setVisibility(
						View.VISIBLE);
			}
			for (final BaoyangBean baoyang : taocanList) {
				View packageRow = View.inflate(context, R.layout.package_item_old, null);
                ImageView packageImg = (ImageView) packageRow.findViewById(R.id.package_pic);
                TextView packageNameText = (TextView) packageRow
						.findViewById(R.id.package_name);
                TextView containItemsText = (TextView) packageRow
						.findViewById(R.id.contain_items_text);
                TextView nowPriceText = (TextView) packageRow.findViewById(R.id.now_price_text);
                TextView originPriceText = (TextView) packageRow
						.findViewById(R.id.origin_price_text);
                TextView viewDetailText = (TextView) packageRow
						.findViewById(R.id.view_detail_text);

				ImageLoadUtil.loadImage(context, baoyang.getImageUrl(),packageImg);
				packageNameText.setText(baoyang.getPackageName());
				// Each goods name is followed by "+", so goods "A" and "B" read "A+B+".
				String name = "";
				for (BaoyangGoodBean good : baoyang.getList()) {
					name += good.getGoodsName() + "+";
				}
				containItemsText.setText(name);
				nowPriceText.setText(PriceFormatter.formatYuanNullable(Double
						.valueOf(baoyang.getPriceTotal())));
				// setFlags replaces all paint flags, so anti-aliasing is turned back on right
				// after the strike-through is set.
				originPriceText.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG);
				originPriceText.getPaint().setAntiAlias(true);

				originPriceText.setText(PriceFormatter
						.formatYuanNullable(Double.valueOf(baoyang
								.getOriginalTotalPrice())));

				place.addView(packageRow);

				// Each row's listener holds its own package, which is why the loop variable is
				// final.
				viewDetailText
						.setOnClickListener(new PackageClickListener(this,
								baoyang));
			}
		}

		RelativeLayout bannerLayout = (RelativeLayout) footerView
				.findViewById(R.id.banner_layout);
		TextView noBanner = (TextView) footerView.findViewById(R.id.no_banner);
		loadBanner(bannerLayout, noBanner);

		// With no recommended items the expandable list is not used, so the footer goes into the
		// plain container instead.
		if (recommendedList == null || recommendedList.size() < 1) {
			containerLayout.addView(footerView);
		} else {
			expandList.addFooterView(footerView);
		}
	}

	private void loadBanner(final RelativeLayout bannerLayout,
                            final TextView noBanner) {
		// Runs asynchronously; BannerLoadCallback fills the banner or shows noBanner.
		HttpClient.getInstance(context).request(ApiUrls.BANNER_URL, new BannerLoadCallback(this,bannerLayout,noBanner));
	}

	private void requestBaoyangList() {
		// Shown lists only when packages were handed in; otherwise fetches every item for the car
		// type, and BaoyangListCallback then continues with requestBaoyangListByCar.
		if (taocanList != null) {
			if (baoyangList != null) {
				showRecommendList(baoyangList);
			} else {
				showEmptyState();
			}
		} else {
            AddressCacheHelper.init(context);
			HashMap<String, String> params = new HashMap<String, String>();
			// The car category id is sent as carType. The same id goes out as carId in
			// requestBaoyangListByCar.
			if (car != null && car.getCarCategoryId() != 0) {
				params.put("carType", "" + car.getCarCategoryId());
				HttpClient.getInstance(context).requestWithParams(ApiUrls.CAR_BAOYANG, params, new BaoyangListCallback(this));
			}else{
				ToastUtils.showToast(BaoyangActivity.this,"无法获取车辆信息，请重新进入！");
				finish();
			}

		}
	}

	/**
	 * Needs baoyangList to be set before a request is sent, because CarBaoyangCallback flags and
	 * filters that list.
	 */
	final void requestBaoyangListByCar() {
		if (taocanList != null) {
			if (baoyangList != null) {
				showRecommendList(baoyangList);
			} else {
				showEmptyState();
			}
		} else {
			HashMap<String, String> params = new HashMap<String, String>();
			if (car != null && car.getCarCategoryId() != 0) {
				params.put("carId", "" + car.getCarCategoryId());
				HttpClient.getInstance(context).requestWithParams(ApiUrls.CMD_BAOYANG, params, new CarBaoyangCallback(this));
			}else{
				ToastUtils.showToast(BaoyangActivity.this,"无法获取车辆信息，请重新进入！");
				finish();
			}
		}
	}

	/**
	 * Items without a package add up their goods as price times quantity; packages add their
	 * total. For example, goods at 30.0×2 and 15.5×1 give 75.5, and a package item with a total of
	 * 99 makes it 174.5.
	 */
	final void calculateTotal() {
		double total = 0;
		for (BaoyangBean tuijian : recommendedList) {
			if (tuijian.getPackageId() == 0 && tuijian.getList() != null) {
				for (BaoyangGoodBean good : tuijian.getList()) {
					total += good.getAppPrice() * good.getBuyNum();
				}
			} else {
				total += tuijian.getPriceTotal();
			}
		}
		updateTotalPrice(total);
	}

	final void requestSelectedItems() {

		// The first cached list is blanked before the request. saveRecommendList writes it again
		// on success.
		CacheUtils.putString(context, "BAOYANG_LIST_FIRST", "");

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("carId", String.valueOf(car.getCarCategoryId()));
		// Sends the ids in selectedIds; RecommendCallback adopts them as recommendIds on success.
		params.put("ditcIds", selectedIds);
		HttpClient.getInstance(context).requestWithParams(ApiUrls.CMD_RECOMMEND,params, new RecommendCallback(this));
	}

	/**
	 * Rebuilds the given items as new beans. Each copy keeps the name, takes the item's id as
	 * byDitcId, holds the same goods in a new list, and is flagged when its id appears in
	 * recommendIds. Each flag adds one to the static recommendCount, which callers reset
	 * beforehand.
	 */
	private void saveRecommendList(List<BaoyangBean> tempList) {
		List<BaoyangBean> packList = new ArrayList<BaoyangBean>();
		List<BaoyangGoodBean> tempGoodList = new ArrayList<BaoyangGoodBean>();
		BaoyangBean baoyangPackageBean = new BaoyangBean();
		for (BaoyangBean tuijjian : tempList) {
			tempGoodList = new ArrayList<BaoyangGoodBean>();
			baoyangPackageBean = new BaoyangBean();
			baoyangPackageBean.setBaoyangName(tuijjian.getBaoyangName());
			baoyangPackageBean.setByDitcId(tuijjian.getBaoyangId());

			// Empty tokens are skipped. "3,7," splits into "3" and "7", so an item with id 7 is
			// flagged, and an empty string yields no flags.
			String[] temps = recommendIds.split(",");
			boolean bs = false;
			for (String string : temps) {
				if (string.length() > 0) {
					if (tuijjian.getBaoyangId() == Integer.parseInt(string)) {
						bs = true;
					}
				}
			}
			if (bs) {
				AppConstants.recommendCount++;
			}
			baoyangPackageBean.setRecommend(bs);
			packList.add(baoyangPackageBean);
			// All goods of the group end up in one new list. A group without goods keeps it empty.
			baoyangPackageBean.setList(tempGoodList);
			for (BaoyangGoodBean goodbean : tuijjian.getList()) {
				tempGoodList.add(goodbean);

			}

		}
		// The same JSON is stored under two keys before the copies replace baoyangList.
		CacheUtils.putString(context, "BAOYANG_LIST_FIRST", new Gson().toJson(packList));
		CacheUtils.putString(context, "BAOYANG_LIST_FOR_TAOCAN", new Gson().toJson(packList));
		this.baoyangList = packList;
	}

	private void showRecommendList(List<BaoyangBean> tempList) {
		// Always a new list object. RecommendCallback instead refills this object in place once
		// the adapter exists, keeping the list the adapter was built with.
		recommendedList = new ArrayList<BaoyangBean>();

		recommendedList.clear();
		for (BaoyangBean tuijian : tempList) {
			if (tuijian.isRecommend() && tuijian.getList().size() > 0) {
				recommendedList.add(tuijian);
			}
		}

		if (recommendedList.size() > 0) {
			// Mode 0 and the car category id go to the adapter together with the total callback.
			expandAdapter = new BaoyangExpandAdapter(this, recommendedList,
					adapterListener, 0,car.getCarCategoryId());

			// The total is computed before the list is built; setupExpandableList then needs
			// expandAdapter, which was set just above.
			calculateTotal();
			setupExpandableList();
		} else {
			showEmptyState();
		}
	}

	/**
	 * Shows the car row, the recommendation header and the packages in the plain container when
	 * there is no recommended item, or when a request failed.
	 */
	final void showEmptyState() {

		View carLayout = View.inflate(context, R.layout.baoyang_car_info_row,
				null);
		carLayout.findViewById(R.id.change_car_layout).setOnClickListener(this);

		carNameText = (TextView) carLayout.findViewById(R.id.car_name);
		mileageText = (TextView) carLayout.findViewById(R.id.mileage_text);
		// Only the name is guarded for a missing car; the mileage and picture lines below read car
		// directly.
		if (car != null && car.getCarCategoryName() != null) {
			carNameText.setText(car.getCarCategoryName());
		}
		String temp = "";
		if (!StringUtils.isEmpty(car.getMileage())) {
			temp += "行驶里程：" + car.getMileage() + "公里";
		}
		if (!StringUtils.isEmpty(car.getUseTime())) {
			if (!StringUtils.isEmpty(temp)) {
				temp += "/";
			}
			temp += "上路时间：" + DateUtil.formatDate(car.getUseTime(), "yyyy.M");
		}
		if (!StringUtils.isEmpty(temp)) {
			mileageText.setText(temp);
		}
		containerLayout.addView(carLayout);

		View recommendLayout = View.inflate(context,
				R.layout.baoyang_recommend_header, null);
		TextView emptyView = (TextView) recommendLayout
				.findViewById(R.id.empty_text);
		moreRecommendText = (TextView) recommendLayout
				.findViewById(R.id.more_recommend_text);
		RelativeLayout recommendRowLayout = (RelativeLayout) recommendLayout
				.findViewById(R.id.recommend_layout);
		emptyLayout = (RelativeLayout) recommendLayout
				.findViewById(R.id.more_bottom_row);
		recommendCountText = (TextView) recommendLayout
				.findViewById(R.id.recommend_count_text);

		emptyLayout.setOnClickListener(this);
		moreRecommendText.setOnClickListener(this);

		// With items but no recommended ones, the "more" row is shown and the recommendation row
		// is hidden. When recommended items exist, the layout's default visibility is kept.
		if (baoyangList != null && baoyangList.size() > 0) {
			if (recommendedList == null || recommendedList.size() <= 0) {
				if (noRecommendFlag || baoyangList.size() > 0) {
					emptyLayout.setVisibility(View.VISIBLE);
					recommendRowLayout.setVisibility(View.GONE);
					emptyView.setVisibility(View.GONE);
				} else {
					emptyLayout.setVisibility(View.VISIBLE);
					recommendRowLayout.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
					emptyView.setText("暂无匹配到适合您的保养项目");
				}
			}
		} else {
			// Without items, handed-in packages hide both rows. With neither items nor packages,
			// the "没有可用的保养项目" text is shown.
			if (taocanList != null && taocanList.size() >= 1) {
				emptyLayout.setVisibility(View.GONE);
				recommendRowLayout.setVisibility(View.GONE);

			} else {
				emptyLayout.setVisibility(View.GONE);
				recommendRowLayout.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setText("没有可用的保养项目");
			}
		}
		containerLayout.addView(recommendLayout);

		ImageView carPic = (ImageView) carLayout.findViewById(R.id.car_pic);
        ImageLoadUtil.loadImage(context, car.getCarPic(),carPic);

		// recommendedList is null or empty on this path, so the footer goes into containerLayout.
		addPackageFooter();
	}


	/**
	 * Both listeners are set after the adapter, and each is tied to this page.
	 */
	private void setListClickListeners() {
		expandList
				.setOnGroupClickListener(new GroupClickListener(this));
		expandList.setOnChildClickListener(new ChildClickListener(this));
	}

	/**
	 * Flattens each recommended item into order goods and opens the order page with them as JSON,
	 * together with the car JSON.
	 */
	private void goToOrder() {
		Intent intent = new Intent(BaoyangActivity.this, OrderSureActivity.class);
		intent.putExtra("from_page", 4);

		List<Goods> intentList = new ArrayList<Goods>();

		for (BaoyangBean tuijian : recommendedList) {
			for (Goods good : Baoyang2Good.returnGoodsList(tuijian)) {
				intentList.add(good);
			}
		}
		intent.putExtra("from", 2);
		intent.putExtra("data", new Gson().toJson(intentList));
		// Reads the first goods, so the recommended items must yield at least one goods.
		intent.putExtra("serverdId", intentList.get(0).getServerId());
		// Every id is followed by "_", so ids 5 and 9 give "5_9_". trim removes only whitespace,
		// so the last "_" stays.
		StringBuffer serverIdBatch = new StringBuffer();
		for (Goods goods : intentList) {
			serverIdBatch.append(goods.getServerId() + "_");
		}
		intent.putExtra("chooseCar", new Gson().toJson(car));
		intent.putExtra("serverIdBatch", serverIdBatch.toString().trim());
		startActivity(intent);
	}

	/**
	 * Called after goods were swapped or the recommendation was refetched. It redraws the list and
	 * then recomputes the total.
	 */
	protected void refreshAdapter() {
		expandAdapter.notifyDataSetChanged();
		expandAdapter.notifyDataSetInvalidated();
		// With no items left, the empty parts are appended to the container as well.
		if (baoyangList == null || baoyangList.size() < 1) {
			showEmptyState();
		}
		calculateTotal();
	}



	/** Goods of the list changed: the total follows. */
	static class AdapterCallbackImpl implements AdapterCallback {
		private final BaoyangActivity activity;

		AdapterCallbackImpl(BaoyangActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onDataChanged() {
			// Any change the adapter reports leads straight to a new total in the bottom bar.
			activity.calculateTotal();
		}
	}

	/** "换车": the garage, once signed in (a sign-in started here comes back as request 101). */
	static class HeaderClickListener implements View.OnClickListener {
		private final BaoyangActivity activity;

		HeaderClickListener(BaoyangActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// When the user is not signed in, the garage is opened later from onActivityResult
			// with request 101.
			if (QicheChaorenApplication.getInstance().checkLoginForResult(activity, 101)) {
				activity.openMyCars();
			}
		}
	}

	static class ScrollListener implements android.widget.AbsListView.OnScrollListener {
		ScrollListener(BaoyangActivity activity) {
		}

		@Override
		public void onScrollStateChanged(android.widget.AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(android.widget.AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		}
	}

	/** A package's detail: the package page with the car. */
	static class PackageClickListener implements View.OnClickListener {
		private final BaoyangActivity activity;
		private final BaoyangBean baoyang;

		PackageClickListener(BaoyangActivity activity, BaoyangBean baoyang) {
			this.activity = activity;
			this.baoyang = baoyang;
		}

		@Override
		public void onClick(View v) {
			// Passes the page's car and the tapped package to the package page.
			Intent intent = new Intent(activity, com.lordera.qichechaoren.baoyang.activity.BaoyangTaocanListActivity.class);
			intent.putExtra("userCarBean", activity.car);
			intent.putExtra("BaoyangBean", baoyang);
			activity.startActivity(intent);
		}
	}

	/** The first advert of the answer fills the banner; without one the footer says so. */
	static class BannerLoadCallback implements HttpClient.Callback {
		private final BaoyangActivity activity;
		private final RelativeLayout bannerLayout;
		private final TextView noBanner;

		BannerLoadCallback(BaoyangActivity activity, RelativeLayout bannerLayout, TextView noBanner) {
			this.activity = activity;
			this.bannerLayout = bannerLayout;
			this.noBanner = noBanner;
		}

		@Override
		public void onSuccess(com.google.gson.JsonElement answer) {
			com.google.gson.JsonElement info = answer.getAsJsonObject().get("info");
			// A missing, non-array or empty info counts as failure, which shows the no-banner
			// text.
			if (info == null || !info.isJsonArray() || info.getAsJsonArray().size() == 0) {
				onFailure(null);
				return;
			}
			com.google.gson.JsonObject ad = info.getAsJsonArray().get(0).getAsJsonObject();
			ImageView image = new ImageView(activity);
			bannerLayout.addView(image, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT));
			// An advert without imgUrl passes null as the image address.
			ImageLoadUtil.loadImage(activity, ad.has("imgUrl") ? ad.get("imgUrl").getAsString() : null, image);
			noBanner.setVisibility(View.GONE);
		}

		@Override
		public void onFailure(String message) {
			noBanner.setVisibility(View.VISIBLE);
		}
	}

	/** Every maintenance item of the car type; which are due comes next, from the car's recommendation. */
	static class BaoyangListCallback implements HttpClient.Callback {
		private final BaoyangActivity activity;

		BaoyangListCallback(BaoyangActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onSuccess(com.google.gson.JsonElement answer) {
			// A refused answer or one without an info array is handled like a network failure.
			List<BaoyangBean> items = activity.itemsOf(answer);
			if (items == null) {
				onFailure(null);
				return;
			}
			activity.baoyangList = items;
			// The item list must be stored before this call; with no packages held, it fetches the
			// car's recommendation next.
			activity.requestBaoyangListByCar();
		}

		@Override
		public void onFailure(String message) {
			ToastUtils.showToast(activity, message == null ? "网络异常，请稍后重试" : message);
			// A failure still renders the empty page, with the car row and any packages.
			activity.showEmptyState();
		}
	}

	/** The items due for the car (their ids, comma-separated) mark the list; the recommended ones are shown. */
	static class CarBaoyangCallback implements HttpClient.Callback {
		private final BaoyangActivity activity;

		CarBaoyangCallback(BaoyangActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onSuccess(com.google.gson.JsonElement answer) {
			com.google.gson.JsonObject reply = answer.getAsJsonObject();
			// A non-zero code or a missing info leads to failure, with the server's msg shown when
			// there is one.
			if (reply.get("code").getAsInt() != 0 || !reply.has("info")) {
				onFailure(reply.has("msg") ? reply.get("msg").getAsString() : null);
				return;
			}
			activity.recommendIds = reply.get("info").getAsString();
			// An empty id string sets the flag and leaves every item unflagged.
			activity.noRecommendFlag = activity.recommendIds.isEmpty();
			// The count is static and saveRecommendList only adds to it, so it is zeroed before
			// each run to avoid carrying over an earlier load.
			AppConstants.recommendCount = 0;
			activity.saveRecommendList(activity.baoyangList);
			activity.showRecommendList(activity.baoyangList);
		}

		@Override
		public void onFailure(String message) {
			ToastUtils.showToast(activity, message == null ? "网络异常，请稍后重试" : message);
			activity.showEmptyState();
		}
	}

	/** The items picked, with their goods, become the recommended list. */
	static class RecommendCallback implements HttpClient.Callback {
		private final BaoyangActivity activity;

		RecommendCallback(BaoyangActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onSuccess(com.google.gson.JsonElement answer) {
			List<BaoyangBean> items = activity.itemsOf(answer);
			if (items == null) {
				onFailure(null);
				return;
			}
			// The ids that were sent become the ones that flag items in saveRecommendList.
			activity.recommendIds = activity.selectedIds;
			AppConstants.recommendCount = 0;
			activity.saveRecommendList(items);
			// First render versus refresh: a null adapter means the list was never built.
			if (activity.expandAdapter == null) {
				activity.showRecommendList(activity.baoyangList);
			} else {
				// Filters like showRecommendList does, but also skips items whose goods list is
				// null.
				activity.recommendedList.clear();
				for (BaoyangBean item : activity.baoyangList) {
					if (item.isRecommend() && item.getList() != null && item.getList().size() > 0) {
						activity.recommendedList.add(item);
					}
				}
				activity.refreshAdapter();
			}
		}

		@Override
		public void onFailure(String message) {
			ToastUtils.showToast(activity, message == null ? "网络异常，请稍后重试" : message);
		}
	}

	/** The answer's list of maintenance items, or null when the server refused. */
	final List<BaoyangBean> itemsOf(com.google.gson.JsonElement answer) {
		com.google.gson.JsonObject reply = answer.getAsJsonObject();
		// Returns null when the code is non-zero or info is not an array; every caller treats null
		// as failure.
		if (reply.get("code").getAsInt() != 0 || !reply.has("info") || !reply.get("info").isJsonArray()) {
			return null;
		}
		return new Gson().fromJson(reply.get("info"), new com.google.gson.reflect.TypeToken<List<BaoyangBean>>() {
		}.getType());
	}

	/** A group stays open. */
	static class GroupClickListener implements ExpandableListView.OnGroupClickListener {
		GroupClickListener(BaoyangActivity activity) {
		}

		@Override
		public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
			// Returning true consumes the click, so a group cannot be collapsed.
			return true;
		}
	}

	/** A goods of an item: the page offering the item's other goods; the one taken comes back as result 3051. */
	static class ChildClickListener implements ExpandableListView.OnChildClickListener {
		private final BaoyangActivity activity;

		ChildClickListener(BaoyangActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
			// Positions index recommendedList, which is the list the adapter shows.
			BaoyangBean item = activity.recommendedList.get(groupPosition);
			BaoyangGoodBean goods = item.getList().get(childPosition);
			Intent intent = new Intent(activity, BaoyangChangeGoodActivity.class);
			intent.putExtra("baoyangId", item.getBaoyangId());
			intent.putExtra("groupPosition", groupPosition);
			intent.putExtra("childPosition", childPosition);
			intent.putExtra("categoryId", (long) goods.getCategoryId());
			intent.putExtra("goodsBean", goods);
			// Request 3001 with result 3051 brings back the goods taken, and onActivityResult puts
			// it in the same group and position.
			activity.startActivityForResult(intent, 3001);
			return true;
		}
	}
}
