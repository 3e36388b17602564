/*
 * Runs the store-and-service section of the buy dialog. It lists the goods' gift services in a
 * TagView, with a no-service option added last. It finds a default store or takes one picked
 * elsewhere, fetches that store's service prices and delivery options, and pushes each result into
 * the GoodsBuyDialog. setData must run first, since every other path reads mDialog and mGoods. A
 * store comes either from the first result of getDefStore or from an AddressStoreEvent over
 * EventBus, and both lead to getStoreServiceInfoList. The chosen store is kept in mStoreHandler
 * and copied into the dialog with setStoreHandler, and checkDelivery later reads it back from the
 * dialog.
 */
package com.lordera.qichechaoren.goodsmodule.detail.view.part;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.base.jump.JumpHelper;
import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.Distributions;
import com.lordera.qichechaoren.framework.entity.SimpleGoods;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.framework.entity.StoreServerPriceResponseInfo;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.event.AddressStoreEvent;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.order.OrderModule;
import com.lordera.qichechaoren.framework.service.store.StoreModule;
import com.lordera.qichechaoren.framework.oldsupport.store.StoreHandler;
import com.lordera.qichechaoren.framework.oldsupport.store.StoreToMaintenanceStoreHandler;
import com.lordera.qichechaoren.framework.util.AppUtils;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.LoadingHelper;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.utils.NetworkUtils;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.framework.widget.fastdeliver.FastDeliveryItem;
import com.lordera.qichechaoren.goodsmodule.R;
import com.lordera.qichechaoren.goodsmodule.detail.entity.GoodsDetail;
import com.lordera.qichechaoren.goodsmodule.detail.view.dialog.GoodsBuyDialog;
import com.lordera.qichechaoren.goodsmodule.list.view.TagView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 立即购买对话框 选择服务 门店
 */
public class StoreServeView extends FrameLayout implements View.OnClickListener {

    private FastDeliveryItem mFastDeliveryItem;
    private TagView mServeView;
    private View mStoreView;
    private TextView mStoreName;
    private GoodsBuyDialog mDialog;
    /**
     * Option with no item name that initServer appends to the service list. The label and the
     * click handler both treat an empty name as the no-service choice.
     */
    private GoodsDetail mNoChoose;
    private GoodsDetail mGoods;
    /**
     * Current store, or null when none is chosen. getDefStore, onEvent and setData set it, and
     * checkServer(false) clears it.
     */
    private StoreHandler mStoreHandler;

    /**
     * Every constructor ends in init, so each inflation path registers with EventBus and binds the
     * same child views.
     */
    public StoreServeView(Context context) {
        super(context);
        init();
    }

    public StoreServeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StoreServeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = 21)
    public StoreServeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Registers with EventBus so that AddressStoreEvent reaches onEvent. The registration lasts
     * until unregisterEventBus is called.
     */
    private void init() {
        EventBus.getDefault().register(this);
        LayoutInflater.from(getContext()).inflate(R.layout.goods_view_store_serve, this);
        mServeView = (TagView) findViewById(R.id.serve_view);
        mStoreView = findViewById(R.id.store_view);
        findViewById(R.id.store).setOnClickListener(this);
        mStoreName = (TextView) findViewById(R.id.store_name);
        mFastDeliveryItem = (FastDeliveryItem) findViewById(R.id.fastDeliveryItem);
    }

    /**
     * true re-runs chooseServer for the current selection. false drops the store: it hides the
     * store row, clears the handler, refreshes the dialog without the buy state and marks the
     * goods as bought without a store.
     */
    private void checkServer(boolean b) {
        if (b) {
            chooseServer();
        } else {
            mStoreView.setVisibility(GONE);
            mStoreHandler = null;
            mDialog.setInfoWithOutBuyState(mGoods);
            mGoods.setChooseStore(false);
        }
    }

    /**
     * Walks the gift services in order. The first default-selected one takes the held store if it
     * is concrete, otherwise it starts a default-store lookup, then marks the goods as using a
     * store and stops. Each unselected service met before it starts its own getDefStore request,
     * and that reply applies a store only if the service is selected by the time it arrives. With
     * no selected service, the tags are rebuilt without prices and the store is dropped.
     */
    private void chooseServer() {
        mStoreView.setVisibility(VISIBLE);
        mDialog.setAddCartVisibility(GONE);
        List<GoodsDetail> services = mGoods.getGiftServives();
        for (GoodsDetail giftServife : services) {
            if (giftServife.isDefaultSelected()) {
                mDialog.setBuyState();
                if (mStoreHandler != null && mStoreHandler.hasConcreteStore()) {
                    setVisibility(VISIBLE);
                    getStoreServiceInfoList(mStoreHandler.getStore());
                    mStoreName.setText(mStoreHandler.getStore().getStoreName());
                } else {
                    getDefStore(giftServife);
                }
                mGoods.setChooseStore(true);
                return;
            } else {
                getDefStore(giftServife);
            }
        }
        initServer(null);
        checkServer(false);
    }


    /**
     * Must be called before any other method here, because the rest dereference mDialog and
     * mGoods.
     */
    public void setData(GoodsBuyDialog mDialog, GoodsDetail mGoods, StoreHandler mStoreHandler) {
        this.mDialog = mDialog;
        this.mStoreHandler = mStoreHandler;
        this.mGoods = mGoods;
        // Posted to the OK button, so it runs after the synchronous part of chooseServer below. OK
        // stays disabled while a store is required (isChooseStore null or true) but none is held.
        mDialog.mTvOk.post(new Runnable() {
            @Override
            public void run() {
                if ((StoreServeView.this.mGoods.isChooseStore() == null || StoreServeView.this.mGoods.isChooseStore())
                        && StoreServeView.this.mStoreHandler == null) {
                    StoreServeView.this.mDialog.mTvOk.setEnabled(false);
                } else {
                    StoreServeView.this.mDialog.setBuyState();
                }
            }
        });
        mNoChoose = new GoodsDetail();
        // mNoChoose starts selected only when the goods explicitly skip the store. A null
        // isChooseStore counts as using one.
        if (mGoods.isChooseStore() == null || mGoods.isChooseStore()) {
            mNoChoose.setDefaultSelected(false);
        } else {
            mNoChoose.setDefaultSelected(true);
        }
        chooseServer();
    }

    /**
     * Asks the store module for a first store for this item and quantity in the user's city. Only
     * the first store in the reply is used.
     */
    public void getDefStore(final GoodsDetail detail) {
        if (getContext() == null) {
            return;
        }
        LoadingHelper.getInstance().show(getContext());
        StoreModule storeModule = (StoreModule) ModuleRegistry.getInstance().get("IStoreModule");
        List<SimpleGoods> goodsList = new ArrayList<>();
        SimpleGoods goods = new SimpleGoods();
        goods.setBuyNum((int) mGoods.getBuyNum());
        goods.setItemId(mGoods.getItemId());
        goodsList.add(goods);
        storeModule.getChooseStoreFirst(getContext(), "GoodsFragment", AppPrefs.getMyCity().getId(), mGoods.getServiceCategoryNum(), mGoods.getServiceSkuIdSet(), "",
                goodsList, 0L, null, mGoods.getPromotionId(), new Callback() {
                    @Override
                    public void onFailed(Object data) {
                        handleError((String) data);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        handleResponse((TwlResponse<List<StoreBean_V2>>) data);
                    }
                    public void handleResponse(TwlResponse<List<StoreBean_V2>> response) {
                        LoadingHelper.getInstance().dismiss();
                        // A handled API error ends the reply here, after the loading indicator has
                        // already been dismissed.
                        if (response != null && ApiErrorHandler.handleApiError(getContext(), response.getCode(), response.getMsg())) {
                            return;
                        }
                        // A missing or empty store list hides this view and lets the user buy
                        // without a store. This runs after the response code is checked.
                        if (response == null || response.getInfo() == null || response.getInfo().isEmpty()) {
                            setVisibility(GONE);
                            mGoods.setChooseStore(false);
                            mDialog.setBuyState();
                            return;
                        }
                        StoreBean_V2 storeBean = response.getInfo().get(0);
                        setVisibility(VISIBLE);
                        // When offline, or when the saved city check fails, no store is applied.
                        // The user is prompted to pick one, prices are reset, and OK is disabled
                        // if a store is required.
                        if (!NetworkUtils.isConnected(getContext()) || !AppPrefs.getMyCity().isSame()) {
                            mStoreName.setText("请选择门店");
                            mStoreHandler = null;
                            mDialog.setStoreHandler(mStoreHandler);
                            initServer(null);
                            if (mGoods.isChooseStore() == null || mGoods.isChooseStore()) {
                                mDialog.mTvOk.setEnabled(false);
                            }
                            return;
                        }
                        // The store is applied only if the service this request was made for is
                        // still selected when the reply arrives.
                        if (detail.isDefaultSelected()) {
                            getStoreServiceInfoList(storeBean);
                            mStoreName.setText(storeBean.getStoreName());
                            mStoreHandler = new StoreToMaintenanceStoreHandler(storeBean);
                            mDialog.setStoreHandler(mStoreHandler);
                        }
                    }

                    // A failure only logs, so the view keeps its previous store and tags.
                    public void handleError(String data) {
                        LoadingHelper.getInstance().dismiss();
                        LogUtils.debug("getStoreListByLocation fail:", data);
                    }
                });
    }

    /**
     * Opens the store chooser with the current store id, or 0 when none is held. It passes the
     * same one-item goods list that getDefStore builds, and free install is always off.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.store) {
            long storeId = 0;
            if (mStoreHandler != null && mStoreHandler.getStore() != null)
                storeId = mStoreHandler.getStore().getStoreId();
            List<SimpleGoods> goodsList = new ArrayList<>();
            SimpleGoods goods = new SimpleGoods();
            goods.setBuyNum((int) mGoods.getBuyNum());
            goods.setItemId(mGoods.getItemId());
            goodsList.add(goods);
            JumpHelper.toChooseStore(getContext(), AppPrefs.getMyCity().getId(), storeId, mGoods.getServiceCategoryNum(), mGoods.getServiceSkuIdSet(), mGoods.getPromotionId(),
                    false, isFreeInstall(), "", goodsList);
        }
    }

    /**
     * Applies a store chosen elsewhere. Events that arrive before setData are ignored, since
     * mDialog is still null then.
     */
    public void onEvent(AddressStoreEvent event) {
        if (event == null || event.store == null || mDialog == null) {
            return;
        }
        mStoreHandler = new StoreToMaintenanceStoreHandler(event.store);
        mDialog.setStoreHandler(mStoreHandler);
        getStoreServiceInfoList(event.store);
        mStoreName.setText(event.store.getStoreName());
    }

    /**
     * Sets the buy state and the fast-delivery row for the store, then fills in service prices.
     * Free gift services skip the request and keep their prices. Otherwise the store's prices are
     * fetched for the current car type.
     */
    public void getStoreServiceInfoList(final StoreBean_V2 storeBean) {
        mDialog.setBuyState();
        setFastDelivery(storeBean);
        if (mGoods.isFreeGiftServives()) {
            initServer(null);
            return;
        }
        LoadingHelper.getInstance().show(getContext());
        OrderModule mOrderModule = (OrderModule) ModuleRegistry.find("IOrderModule");
        LoadingHelper.getInstance().show(getContext());
        mOrderModule.getStoreServiceInfoList("GoodsTabActivity", storeBean.getStoreId(), mGoods.getAllPromotionId(), mGoods.getServiceCodeSet(),
                mGoods.getServiceSkuIdSet(), "",
                getCarType(), new Callback() {
                    @Override
                    public void onFailed(Object data) {
                        handleError((String) data);
                    }

                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onSuccess(Object data) {
                        handleResponse((TwlResponse<List<StoreServerPriceResponseInfo>>) data);
                    }

                    @SuppressLint("SetTextI18n")
                    public void handleResponse(TwlResponse<List<StoreServerPriceResponseInfo>> response) {
                        LoadingHelper.getInstance().dismiss();
                        if (response == null) {
                            return;
                        } else if (ApiErrorHandler.handleApiError(getContext(), response.getCode(), response.getMsg())) {
                            return;
                        }
                        // An empty or missing price list leaves the tags as they are; only a
                        // non-empty list rebuilds them.
                        List<StoreServerPriceResponseInfo> info = null;
                        if (response.getInfo() != null && response.getInfo().size() > 0) {
                            info = response.getInfo();
                            initServer(info);
                        }
                    }

                    // On failure a toast is shown and the tags are rebuilt with unchanged prices.
                    public void handleError(String data) {
                        LoadingHelper.getInstance().dismiss();
                        ToastUtils.showToast(getContext(), "门店服务价格获取失败");
                        initServer(null);
                    }
                });
    }

    /**
     * Hides the row when the store has no distributions. The listener writes the user's choice
     * back into this same storeBean object.
     */
    private void setFastDelivery(final StoreBean_V2 storeBean) {
        if (storeBean.getDistributions() == null || storeBean.getDistributions().isEmpty()) {
            mFastDeliveryItem.setVisibility(GONE);
            return;
        }
        mFastDeliveryItem.setVisibility(VISIBLE);
        mFastDeliveryItem.setDistributions(storeBean.getDistributions(), new FastDeliveryItem.OnChooseListener() {
            @Override
            public void onChoose(List<Distributions> infos) {
                storeBean.setDistributions(infos);
            }
        });
    }

    /**
     * Copies store prices into the gift services by category code; when several entries match one
     * service, the last one wins. A null list leaves prices unchanged. The method then appends
     * mNoChoose and rebinds the TagView.
     */
    private void initServer(List<StoreServerPriceResponseInfo> list){
        final List<GoodsDetail> serves = mGoods.getGiftServives();
        for (GoodsDetail goods : serves) {
            if(list != null){
                for (StoreServerPriceResponseInfo info : list) {
                    if (info.isSameCategoryCode(goods.getCategoryCode())) {
                        goods.setSalePrice(info.getOffPrice());
                    }
                }
            }
        }
        // 末尾追加"无需服务"选项
        serves.add(mNoChoose);
        mServeView.setMapper(new TagView.TagMapper() {
            @Override
            public String getLabel(Object o) {
                return describeDetail((GoodsDetail) o);
            }

            @Override
            public boolean isSelected(Object o) {
                return detailSelected((GoodsDetail) o);
            }

            @Override
            public boolean isSelectable(Object o) {
                return detailInStock((GoodsDetail) o);
            }

            // A service with a formatted sale price gets a label like "name price", while the
            // nameless mNoChoose gets the no-service text.
            private String describeDetail(GoodsDetail detail) {
                if (TextUtils.isEmpty(detail.getItemName())) {
                    return "无需服务";
                }
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(detail.getItemName()).append(" ").append(PriceFormatter.formatAmount(detail.getSalePrice()));
                return stringBuilder.toString();
            }

            private boolean detailSelected(GoodsDetail detail) {
                return detail.isDefaultSelected();
            }

            // Every tag is selectable.
            private boolean detailInStock(GoodsDetail detail) {
                return true;
            }
        });

        mServeView.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {
                mDialog.setBuyState();
                if (TextUtils.isEmpty(serves.get(position).getItemName())) {
                    for (GoodsDetail goods : serves) {
                        goods.setDefaultSelected(false);
                    }
                    serves.get(position).setDefaultSelected(true);
                    checkServer(false);
                } else {
                    serves.get(position).setDefaultSelected(true);
                    serves.get(serves.size() - 1).setDefaultSelected(false);
                    checkServer(true);
                }
                mServeView.setTags(serves);
            }
        });
        mServeView.setTags(serves);
    }


    /**
     * Car category of the current car, which is sent with the service price request.
     */
    private long getCarType() {
        return AppUtils.getCurrentCar().getCarCategoryId();
    }


    /**
     * Undoes the registration made in init. Until it is called, EventBus keeps delivering
     * AddressStoreEvent to this view.
     */
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    private boolean isFreeInstall(){
        return false;
    }

    /**
     * Rechecks which delivery modes the dialog's store still offers at the current quantity. It is
     * skipped for spell or promotion goods and when the dialog holds no store.
     */
    public void checkDelivery(GoodsDetail mGoods) {
        if ((mGoods.isSpell() || mGoods.isPromotion()) || mDialog.getStoreHandler() == null || mDialog.getStoreHandler().getStore() == null)
            return;
        LoadingHelper.getInstance().show(getContext());
        StoreModule storeModule = (StoreModule) ModuleRegistry.getInstance().get("IStoreModule");
        List<SimpleGoods> goodsList = new ArrayList<>();
        SimpleGoods goods = new SimpleGoods();
        goods.setBuyNum((int) mGoods.getBuyNum());
        goods.setItemId(mGoods.getItemId());
        goodsList.add(goods);
        storeModule.getStoreDelivery(getContext(), "GoodsTabActivity", mDialog.getStoreHandler().getStore(), goodsList, mGoods.getPromotionId(), new Callback() {
            @Override
            public void onFailed(Object data) {
                handleError((String) data);
            }

            @Override
            public void onSuccess(Object data) {
                handleResponse((TwlResponse<List<Distributions>>) data);
            }

            public void handleResponse(TwlResponse<List<Distributions>> response) {
                LoadingHelper.getInstance().dismiss();
                if (response == null || ApiErrorHandler.handleApiError(getContext(), response.getCode(), response.getMsg())) {
                    return;
                }
                // Only tags of 0 or more are compared; negative tags are left out on both sides.
                List<Integer> oldIds = new ArrayList<>();
                List<Integer> newIds = new ArrayList<>();
                if (mDialog.getStoreHandler().getStore().getDistributions() != null && !mDialog.getStoreHandler().getStore().getDistributions().isEmpty()) {
                    for (Distributions distributions : mDialog.getStoreHandler().getStore().getDistributions()) {
                        if (distributions.getDistributionTag() >= 0) {
                            oldIds.add(distributions.getDistributionTag());
                        }
                    }
                }
                if (response.getInfo() != null && !response.getInfo().isEmpty()) {
                    for (Distributions distributions : response.getInfo()) {
                        if (distributions.getDistributionTag() >= 0) {
                            newIds.add(distributions.getDistributionTag());
                        }
                    }
                }
                if (!oldIds.isEmpty()) {
                    if (!newIds.isEmpty()) {
                        // Removes from oldIds every tag the reply still has, leaving only the
                        // modes lost at the new quantity. Walking backwards keeps the unvisited
                        // indices stable, and remove(i) with an int removes by position. Example:
                        // old [0, 2, 3] and new [2] leave [0, 3], which gives "您所选的数量不支持立即装与次日达".
                        for (int i = oldIds.size() - 1; i >= 0; i--) {
                            for (int j = newIds.size() - 1; j >= 0; j--) {
                                if (newIds.get(j).equals(oldIds.get(i))) {
                                    oldIds.remove(i);
                                    break;
                                }
                            }
                        }
                    }
                    if (!oldIds.isEmpty()) {
                        // "与" goes between every two named tags. For
                        // example, missing tags [1, 3] give "您所选的数量不支持超人闪配与次日达".
                        StringBuilder message = new StringBuilder("您所选的数量不支持");
                        int start = message.length();
                        // A tag outside 0 to 3 adds no text, so if only such tags remain, the
                        // toast is just the prefix.
                        for (int i : oldIds) {
                            switch (i) {
                                case 0:
                                    // 立即装
                                    if (message.length() > start) {
                                        message.append("与");
                                    }
                                    message.append("立即装");
                                    break;
                                case 1:
                                    // 超人闪配
                                    if (message.length() > start) {
                                        message.append("与");
                                    }
                                    message.append("超人闪配");
                                    break;
                                case 2:
                                    // 当日达
                                    if (message.length() > start) {
                                        message.append("与");
                                    }
                                    message.append("当日达");
                                    break;
                                case 3:
                                    // 次日达
                                    if (message.length() > start) {
                                        message.append("与");
                                    }
                                    message.append("次日达");
                                    break;
                            }
                        }
                        ToastUtils.showToast(getContext(), message.toString()
                        );
                    }
                }
                // The reply replaces the store's distributions even when nothing was lost, and can
                // set them to null. The presenter and the fast-delivery row are then refreshed
                // from the updated store.
                mDialog.getStoreHandler().getStore().setDistributions(response.getInfo());
                mDialog.getPresenter().showStore(mDialog.getStoreHandler().getStore());
                setFastDelivery(mDialog.getStoreHandler().getStore());
            }

            // A failure only dismisses the loading indicator, so the store's distributions stay as
            // they were.
            public void handleError(String data) {
                LoadingHelper.getInstance().dismiss();
            }
        });
    }
}
