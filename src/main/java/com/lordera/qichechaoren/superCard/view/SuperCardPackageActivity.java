/*
 * Shows one super card's package: its items in a list, the cities and stores it applies to, and
 * popups with a city list, a store list or a description. onCreate reads the card ids from the
 * intent, saves them in AppPrefs, builds the city-and-store header view and the adapter, then asks
 * the presenter for the package. onRestart and pull refresh ask again; onRestart first restores
 * any id that is 0 from AppPrefs. onPackageLoaded fills the header text and the item list, and
 * each popup callback rebuilds a new TopDeleteDialog around one reused popup view. The adapter is
 * paused on stop and released on UI-hidden trim and on destroy.
 */
package com.lordera.qichechaoren.superCard.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrHandler;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.LoadingHelper;
import com.lordera.qichechaoren.framework.widget.dialog.TopDeleteDialog;
import com.lordera.qichechaoren.superCard.model.bean.CityInfoBean;
import com.lordera.qichechaoren.superCard.model.bean.StoreInfoBean;
import com.lordera.qichechaoren.superCard.model.bean.SuperCardDescBean;
import com.lordera.qichechaoren.superCard.presenter.SuperCardPackagePresenter;
import com.lordera.qichechaoren.superCard.view.adapter.SuperCardItemAdapter;
import com.lordera.qichechaoren.utils.DensityUtils;
import com.lordera.qichechaoren.user.cardbag.bean.CardItem;
import com.lordera.qichechaoren.user.cardbag.bean.SuperCardPackage;
import com.lordera.qichechaoren.widget.TagContainerLayout;

import java.util.List;

public class SuperCardPackageActivity extends BaseActivity implements PtrHandler, SuperCardPackageView {

	@Bind(R.id.pull_refreshview) PtrFrameLayout mPullRefreshView;
	@Bind(R.id.recyclerview) RecyclerView mRecyclerView;
	@Bind(R.id.ll_city_and_store_layout) LinearLayout llCityAndStoreLayout;

	/**
	 * Views inside cityAndStoreView, looked up once in initHeaderView and filled on each package
	 * load.
	 */
	TextView cityNamesText;
	LinearLayout areaClickLayout;
	TextView storeNamesText;
	LinearLayout storeLayout;
	TextView storeLabel;
	LinearLayout areaLayout;
	TextView areaArrow;
	TextView storeArrow;

	/**
	 * Every prepareDialog call replaces this with a new instance; popupView and popupContainer are
	 * inflated once and reused across those dialogs until onDestroy nulls them.
	 */
	TopDeleteDialog dialog;
	LinearLayout popupContainer;
	View popupView;

	/**
	 * Inflated without being attached; bindPackage puts it into llCityAndStoreLayout only when the
	 * package has three items or fewer.
	 */
	View cityAndStoreView;
	/**
	 * inflate with a root attaches the layout and returns that root, so this holds
	 * contentContainer, not the inflated layout.
	 */
	View contentView;
	/**
	 * Each holds the last view built by the city or store list callbacks.
	 */
	TextView tempTextView = null;
	TextView dividerView = null;

	public SuperCardItemAdapter cardItemAdapter;
	SuperCardPackagePresenter packagePresenter;
	/**
	 * Zero means the intent supplied no id; onRestart then falls back to the value saved in
	 * AppPrefs.
	 */
	long cardId;
	private long cardExchangeId;
	private String cardName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = getLayoutInflater().inflate(2130969102, contentContainer);
		ButterKnife.bind(this);
		// This tag matches the one onDestroy cancels, so the two strings must change together.
		packagePresenter = new SuperCardPackagePresenter("SuperCardPackageActivity", this);
		// readIntent has to run before initHeaderView, which passes cardId and cardExchangeId to
		// the adapter's constructor.
		readIntent();
		initHeaderView();
		loadPackage();
	}

    private void initHeaderView() {
        // attachToRoot is false so the view can later go into llCityAndStoreLayout without first
        // being removed from contentContainer.
        cityAndStoreView = getLayoutInflater().inflate(2130969100, contentContainer, false);
        cityNamesText = (TextView) cityAndStoreView.findViewById(R.id.tv_area_names);
        areaClickLayout = (LinearLayout) cityAndStoreView.findViewById(R.id.layout_area_click);
        storeNamesText = (TextView) cityAndStoreView.findViewById(R.id.tv_store_names);
        storeLayout = (LinearLayout) cityAndStoreView.findViewById(R.id.layout_store);
        storeLabel = (TextView) cityAndStoreView.findViewById(R.id.tv_store_label);
        areaLayout = (LinearLayout) cityAndStoreView.findViewById(R.id.layout_area);
        areaArrow = (TextView) cityAndStoreView.findViewById(R.id.tv_area_left_arrow);
        storeArrow = (TextView) cityAndStoreView.findViewById(R.id.tv_store_left_arrow);

        cardItemAdapter = new SuperCardItemAdapter(this, cardId, cardExchangeId);
        mPullRefreshView.setPtrHandler(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(cardItemAdapter);
    }

	private void readIntent() {
		Intent i = getIntent();
		if (i != null) {
			cardId = i.getLongExtra("cardId", 0);
			cardExchangeId = i.getLongExtra("cardExchangeId", 0);
			cardName = i.getStringExtra("cardName");
		}
        // The ids are saved even when there was no intent, in which case 0 is stored; onRestart
        // reads them back when a field is 0.
        AppPrefs.setLong("cardId", cardId);
        AppPrefs.setLong("cardExchangeId", cardExchangeId);
		// cardName may be null; onPackageLoaded sets the title from the package while the title
		// text is still empty.
		setTitle(cardName);
	}

	private void loadPackage() {
		// onRefreshComplete dismisses this overlay, and onPackageLoaded calls it first thing.
		LoadingHelper.getInstance().show(this);
		packagePresenter.fetchPackage(AppPrefs.getCurrentCity().getId(), cardId, cardExchangeId, this);
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		// Only the UI-hidden level releases the adapter; other trim levels leave it as it is.
		if (level == android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
			cardItemAdapter.release();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (cardItemAdapter != null) {
			cardItemAdapter.pause();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
        // Fields that are 0 are restored from the values readIntent saved before the fetch is
        // repeated.
        if (cardId == 0) {
            cardId = AppPrefs.getLong("cardId");
        }
        if (cardExchangeId == 0) {
            cardExchangeId = AppPrefs.getLong("cardExchangeId");
        }
		LoadingHelper.getInstance().show(this);
		packagePresenter.fetchPackage(AppPrefs.getCurrentCity().getId(), cardId, cardExchangeId, this);
	}


	@Override
	public void onPackageLoaded(SuperCardPackage cardPackage) {
		// The indicators are stopped first, so they end even when the package is null.
		onRefreshComplete();
		// A title from the intent is kept; the package name is used only when the title is still
		// empty.
		if (cardPackage != null && TextUtils.isEmpty(titleText.getText())) {
			setTitle(cardPackage.getCardName());
		}
		if (cardPackage != null) {
			// The header text is filled before bindPackage, which may place that same header view
			// into the layout.
			showLimitAreasAndStores(cardPackage);
			bindPackage(cardPackage);
		}
	}

	@Override
	public void onRefreshComplete() {
		LoadingHelper.getInstance().dismiss();
		if (mPullRefreshView != null) {
			mPullRefreshView.refreshComplete();
			mPullRefreshView.loadComplete();
		}
	}

    /**
     * CityAndStoreFooterItem built by initFooter; it is added to the adapter at most once, when
     * there are more than three items.
     */
    private RecyclerArrayAdapter.ItemView footerAdapter;

    private void bindPackage(SuperCardPackage cardPackage) {
		if (cardPackage != null) {
			// sortItems flags items in place; the used items are then appended after the unused
			// ones, so the adapter lists unused items first.
			cardPackage = sortItems(cardPackage);
			if (cardPackage.getUsedItems() != null) {
				cardPackage.getUnUsedItems().addAll(cardPackage.getUsedItems());
			}
			cardItemAdapter.setItems(cardPackage.getUnUsedItems(), cardPackage.getApplyCurrentArea());
			cardItemAdapter.setView(this);
		}

		// The count is taken after merging: 2 unused plus 2 used gives 4, which moves the
		// city-and-store block into a list footer, while 3 or fewer keep it in
		// llCityAndStoreLayout.
		if (cardPackage != null && cardPackage.getUnUsedItems().size() > 3) {
            llCityAndStoreLayout.setVisibility(View.GONE);
            // The footer-count check stops a refresh from adding a second footer.
            if (cardItemAdapter.getFooterCount() == 0) {
                initFooter();
                cardItemAdapter.addFooter(footerAdapter);
            }
		} else {
            llCityAndStoreLayout.setVisibility(View.VISIBLE);
            // Measuring with UNSPECIFIED specs lets the view size itself to its content before it
            // is added.
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            cityAndStoreView.measure(w, h);
            // The tag lets the lookup below see that the view is already in the layout, because
            // adding a view that already has a parent again throws.
            cityAndStoreView.setTag("cityAndStoreView");
            if(llCityAndStoreLayout.findViewWithTag("cityAndStoreView")==null){
                llCityAndStoreLayout.addView(cityAndStoreView);
            }
		}

	}

    private void initFooter() {
        footerAdapter = new CityAndStoreFooterItem(this);
    }

	/**
	 * Marks items in place and returns the same package. The first used item and the first unused
	 * item of type 1 and of type 2 each get setFirstSuperCard(1), and every used item gets
	 * setIsUsed(1). With unused types [2, 1, 1], the first item is flagged for type 2 and the
	 * second for type 1.
	 */
	private SuperCardPackage sortItems(SuperCardPackage cardPackage) {
		if (cardPackage != null) {
			if (cardPackage.getUsedItems() != null && cardPackage.getUsedItems().size() > 0) {
				cardPackage.getUsedItems().get(0).setFirstSuperCard(1);
			}

			// 全部status改为1
			if (cardPackage.getUsedItems() != null && cardPackage.getUsedItems().size() > 0) {
				for (CardItem item : cardPackage.getUsedItems()) {
					item.setIsUsed(1);
				}
			}

			if (cardPackage.getUnUsedItems() != null && cardPackage.getUnUsedItems().size() > 0) {
				CardItem superCard = null, member = null;
				for (CardItem item : cardPackage.getUnUsedItems()) {
					if (item.getItemTypeId() == 1) {
						superCard = item;
						superCard.setFirstSuperCard(1);
						break;
					}
				}
				for (CardItem item : cardPackage.getUnUsedItems()) {
					if (item.getItemTypeId() == 2) {
						member = item;
						member.setFirstSuperCard(1);
						break;
					}
				}
			}
		}
		return cardPackage;
	}

	/**
	 * @param cardPackage 显示适用城市，门店
	 */
	private void showLimitAreasAndStores(SuperCardPackage cardPackage) {
		// Each name gets a trailing comma and the last comma is cut, so areas A and B give "A,B,"
		// and then "A,B". With no areas or stores, the matching text keeps its earlier value.
		StringBuffer buffer = new StringBuffer();
		List<CityInfoBean> areas = cardPackage.getCardLimitAreas();
		if (areas != null && areas.size() > 0) {
			int size = areas.size();
			for (int i = 0; i < size; i++) {
				buffer.append(areas.get(i).areaName).append(",");
			}
			if(!TextUtils.isEmpty(buffer)) {
                String areaNames = buffer.substring(0, buffer.length()-1);
                // The adapter receives the same joined area names as the header text.
                cardItemAdapter.setAreaName(areaNames);
                cityNamesText.setText(areaNames);
            }
		}

		// Clearing the reused buffer keeps the area names out of the store string.
		buffer.delete(0, buffer.length());
		List<StoreInfoBean> stores = cardPackage.getCardLimitStores();
		if (stores != null && stores.size() > 0) {
			int size = stores.size();
			for (int i = 0; i < size; i++) {
				buffer.append(stores.get(i).storeName).append(",");
			}
			if(!TextUtils.isEmpty(buffer)) {
                storeNamesText.setText(buffer.substring(0, buffer.length() - 1));
            }
		}
        bindApplyClicks(cardPackage);

    }

    private void bindApplyClicks(SuperCardPackage cardPackage) {
        // The area row is clickable only when the card is not for all areas and the multi-area
        // flag is non-zero. For example, all-area 0 with multi-area 1 shows the arrow and opens
        // the city list; otherwise the arrow is hidden and the row disabled. Stores follow the
        // same rule below.
        if (cardPackage.getApplyAllArea() == 1 || cardPackage.getApplyMutilArea() == 0) {
            areaArrow.setVisibility(View.GONE);
            areaClickLayout.setEnabled(false);
        } else {
            areaClickLayout.setEnabled(true);
            areaArrow.setVisibility(View.VISIBLE);
            areaClickLayout.setOnClickListener(new AreaClickListener(this));
        }

        if (cardPackage.getApplyAllStore() == 1 || cardPackage.getApplyMutilStore() == 0) {
            storeArrow.setVisibility(View.GONE);
            storeLayout.setEnabled(false);
        } else {
            storeLayout.setEnabled(true);
            storeArrow.setVisibility(View.VISIBLE);
            storeLayout.setOnClickListener(new StoreClickListener(this));
        }

        // The description listener is set on every call, whatever the flags are.
        areaLayout.setOnClickListener(new DescClickListener(this));
    }

	/**
	 * @param cities 加载的城市列表
	 */
	@Override
	public void onCityListLoaded(List<CityInfoBean> cities) {
		if (cities != null) {
			// prepareDialog supplies a new dialog and an emptied popupContainer before any rows
			// are added.
			prepareDialog();
			TagContainerLayout row = new TagContainerLayout(this);
			row.setLayoutParams(new LinearLayoutCompat.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
			popupContainer.removeAllViews();
			popupContainer.setOrientation(LinearLayout.HORIZONTAL);

			// Only the first city can be highlighted, and only when the current city's name
			// contains it; every other city gets the plain style.
			for (int i = 0; i < cities.size(); i++) {
				tempTextView = new TextView(this);
				tempTextView.setTextSize(16);
				tempTextView.setPadding(15, 10, 15, 10);
				AppPrefs.getCurrentCity().getAreaName();

				if (i == 0) {
					if (AppPrefs.getCurrentCity().getAreaName().contains(
							cities.get(0).areaName)) {
						tempTextView.setBackgroundDrawable(getResources().getDrawable(
								2130838559));
						tempTextView.setTextColor(getResources().getColor(
								2131689674));
					} else {
						tempTextView.setBackgroundDrawable(getResources().getDrawable(
								2130838567));
						tempTextView.setTextColor(getResources().getColor(
								2131689808));
					}
				} else {
					tempTextView.setBackgroundDrawable(getResources().getDrawable(
							2130838567));
					tempTextView.setTextColor(getResources()
							.getColor(2131689808));
				}

				tempTextView.setText(cities.get(i).areaName);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.leftMargin = 20;
				layoutParams.topMargin = 20;
				layoutParams.rightMargin = 20;
				tempTextView.setLayoutParams(layoutParams);
				row.addView(tempTextView);// 增加一个txt
			}
			// All tags go into one TagContainerLayout row, which becomes the only child of the
			// horizontal container.
			popupContainer.addView(row);
			dialog.setCustomView(popupView);
		}
	}

	@Override
	public void onStoreListLoaded(List<StoreInfoBean> stores) {
		// This callback dismisses the loading overlay itself; the city and description callbacks
		// don't.
		LoadingHelper.getInstance().dismiss();
		if (stores != null) {
			prepareDialog();

			popupContainer.removeAllViews();
			popupContainer.setPadding(10, 10, 0, 10);
			popupContainer.setOrientation(LinearLayout.VERTICAL);

			// Each store becomes a single-line name followed by a 2-pixel grey divider, stacked
			// vertically.
			for (int i = 0; i < stores.size(); i++) {
				LinearLayout linearLayout = new LinearLayout(this);// 声明布局对象
				linearLayout.setLayoutParams(new LinearLayoutCompat.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				tempTextView = new TextView(this);// 声明文本组件对象
				tempTextView.setPadding(10, 20, 10, 20);
				tempTextView.setSingleLine(true);
				tempTextView.setText(stores.get(i).storeName);// 在文本组件中加入内容
				dividerView = new TextView(this);
				dividerView.setHeight(2);
				dividerView.setBackgroundColor(Color.parseColor("#FFDCDCDC"));
				linearLayout.addView(tempTextView);
				linearLayout.addView(dividerView);
				popupContainer.addView(linearLayout);
			}

			dialog.setCustomView(popupView);
		}
	}

	@Override
	public void onDescLoaded(SuperCardDescBean bean) {

		if (bean != null) {
			prepareDialog();

			// Each call builds a new WebView at a fixed 300 dp height, with JavaScript enabled,
			// and renders the description followed by the disclaimer as one HTML string with no
			// base URL.
			WebView webView = new WebView(this);
			WebSettings settings = webView.getSettings();
			settings.setJavaScriptEnabled(true);
			webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, DensityUtils.dp2px(this, 300.0F)));
			webView.setVerticalScrollBarEnabled(false);
			webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
			webView.loadDataWithBaseURL(null, bean.description + bean.disclaimer, "text/html", "UTF-8", null);
			popupContainer.addView(webView);

			dialog.setCustomView(popupView);
		}
	}

	private void prepareDialog() {
		// A dialog that is still showing is dismissed before it is replaced, so two popups never
		// stack.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

		dialog = new TopDeleteDialog(this);

		if (popupView == null) {
			popupView = LayoutInflater.from(this).inflate(2130969095, null);
		}

		if (popupContainer == null) {
			popupContainer = (LinearLayout) popupView.findViewById(R.id.area_valuesLayout);
		}

		// The container is emptied every time, because it is shared across dialogs and callbacks.
		popupContainer.removeAllViews();
	}

	@Override
	protected void onDestroy() {
		((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule")).cancelRequest("SuperCardPackageActivity");
		ButterKnife.unbind(this);
		popupView = null;
		popupContainer = null;
		cardItemAdapter.release();
		super.onDestroy();
	}



    @Override
    public boolean checkCanDoDownRefresh(PtrFrameLayout frame, View content, View header) {
        // Declines the pull-down start in every frame state.
        return false;
    }

    @Override
    public boolean checkCanDoUpLoad(PtrFrameLayout frame, View content, View header) {
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull refresh fetches again with the current ids and city; onPackageLoaded ends the
        // refresh indicators.
        packagePresenter.fetchPackage(AppPrefs.getCurrentCity().getId(), cardId, cardExchangeId, this);
    }

    @Override
    public void onLoadBegin(PtrFrameLayout frame) {

    }


}
