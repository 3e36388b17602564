/*
 * Drives the goods detail screen, or a standalone buy dialog when built with a null view. It loads
 * the item through GoodsDetailRequest and keeps the loaded GoodsDetail and its selected SKU as
 * shared state, then feeds them to the view along with red bags and paged comments. Quantity
 * changes are validated by checkBuyNumLimit. Buying runs checkLoginAndBuy, then login through the
 * app module, then checkPurchaseLimit, then the order confirmation route with parameters built
 * from the detail and intent info. Several methods read goodsDetail, so a fetchGoodsDetail should
 * succeed before setBuyNum, selectSku or buying is used.
 */
package com.lordera.qichechaoren.goodsmodule.purchase.presenter;

import android.content.Context;

import com.lordera.qccr.login.LoginManager;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.GoodsOrderBean;
import com.lordera.qichechaoren.framework.entity.GoodsServiceOrderListBean;
import com.lordera.qichechaoren.framework.entity.IntentInfo;
import com.lordera.qichechaoren.framework.entity.RedBag;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.comment.V2CommentSummeryViewRO;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.oldsupport.store.StoreHandler;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.goodsmodule.purchase.event.GoodsDetailEvent;
import com.lordera.qichechaoren.goodsmodule.purchase.model.GoodsDetailRequest;
import com.lordera.qichechaoren.goodsmodule.detail.entity.GoodsDetail;
import com.lordera.qichechaoren.goodsmodule.detail.entity.GoodsServiceSkuBean;
import com.lordera.qichechaoren.goodsmodule.detail.entity.RedBagReceive;
import com.lordera.qichechaoren.goodsmodule.detail.entity.SkuGroup;
import com.lordera.qichechaoren.goodsmodule.detail.view.dialog.BuyDialog;
import com.lordera.qichechaoren.goodsmodule.purchase.GoodsDetailPresenter;
import com.lordera.qichechaoren.goodsmodule.purchase.GoodsDetailView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情Presenter
 */
public class GoodsDetailPresenterImpl implements GoodsDetailPresenter {

    /**
     * One request helper per presenter, tagged with the requestTag passed to the constructor.
     */
    private final GoodsDetailRequest detailRequest;
    private final GoodsDetailView view;
    /**
     * Latest loaded item, replaced by each detail response and set to null on failed loads;
     * checkPurchaseLimit and checkBuyNumLimit return early when it is null, while setBuyNum
     * expects it set.
     */
    private GoodsDetail goodsDetail;
    /**
     * Holds only the latest comment page returned, not an accumulation; hasMoreComments looks at
     * its size alone.
     */
    private V2CommentSummeryViewRO commentSummary;
    private RedBag redBag;
    /**
     * 1-based page of comments to request; fetchGoodsDetail resets it to 1 and nextCommentPage
     * increments it.
     */
    private int commentPage = 1;
    /**
     * Current SKU, taken from the loaded detail's skuGroup or set by selectSku; selectSku compares
     * against it, so it needs a value before a SKU is chosen.
     */
    private SkuGroup selectedSku;
    private int skuType;
    private String skuName;
    private StoreHandler storeHandler;
    /**
     * Created at most once, only on the null-view path of fetchGoodsDetail, and reused by later
     * fetches.
     */
    BuyDialog skuDialog;
    private final IntentInfo intentInfo;

    public GoodsDetailPresenterImpl(GoodsDetailView view, String requestTag, IntentInfo intentInfo) {
        this.view = view;
        this.detailRequest = new GoodsDetailRequest(requestTag);
        this.intentInfo = intentInfo;
    }

    /**
     * Requests page commentPage of 10 comments for the current item with bizType 0; does nothing
     * until a detail is loaded.
     */
    private void loadComments() {
        if (goodsDetail == null) {
            return;
        }
        detailRequest.getComments(goodsDetail.getItemId(), 0, commentPage, 10, new TwlCallback<V2CommentSummeryViewRO>() {
            @Override
            public void onSuccess(TwlResponse<V2CommentSummeryViewRO> response) {
                LogController.getInstance().release();
                // When the error handler reports the response as handled, the page is dropped and
                // commentPage keeps its advanced value.
                if (ApiErrorHandler.handleApiError(view.getActivity(), response.getCode(), response.getMsg())) {
                    return;
                }
                if (response.getInfo() != null) {
                    commentSummary = response.getInfo();
                    // Page 1 replaces the list and later pages append, so calling nextCommentPage
                    // after a fetch adds page 2 below page 1.
                    if (commentPage == 1) {
                        view.showComments(response.getInfo());
                    } else {
                        view.appendComments(response.getInfo());
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                LogController.getInstance().release();
            }
        });
    }

    /**
     * Copies the item's id, name, buy count, category, prices and first image into an order bean,
     * plus one service entry per checked service SKU; with no detail loaded it returns an empty
     * bean.
     */
    private GoodsOrderBean buildOrderBean() {
        GoodsOrderBean goodsOrder = new GoodsOrderBean();
        if (goodsDetail != null) {
            goodsOrder.setItemId(String.valueOf(goodsDetail.getItemId()));
            goodsOrder.setItemName(goodsDetail.getItemName());
            goodsOrder.setBuyNum(goodsDetail.getBuyNum());
            goodsOrder.setCategoryCode(goodsDetail.getCategoryCode());
            goodsOrder.setOriginalPrice(goodsDetail.getMarketPrice());
            goodsOrder.setSalePrice(goodsDetail.getSalePrice());
            // The first image is used as the picture; a null or empty list leaves picUrl unset.
            if (goodsDetail.getImages() != null && !goodsDetail.getImages().isEmpty()) {
                goodsOrder.setPicUrl(goodsDetail.getImages().get(0).getPicUrl());
            }
            List<GoodsServiceOrderListBean> serviceOrders = new ArrayList<>();
            if (goodsDetail.getServiceSkuRoList() != null && !goodsDetail.getServiceSkuRoList().isEmpty()) {
                for (GoodsServiceSkuBean serviceSkuBean : goodsDetail.getServiceSkuRoList()) {
                    if (!serviceSkuBean.isCheck()) { //取选中的服务项
                        continue;
                    }
                    GoodsServiceOrderListBean serviceOrder = new GoodsServiceOrderListBean();
                    serviceOrder.setServiceId(serviceSkuBean.getServiceId());
                    serviceOrder.setOriginalPrice(serviceSkuBean.getServiceOriginalAmt());
                    serviceOrder.setSalePrice(serviceSkuBean.getServicePromotionAmt());
                    serviceOrder.setServiceName(serviceSkuBean.getServiceSkuName());
                    serviceOrder.setServiceSkuId(serviceSkuBean.getServiceSkuId());
                    serviceOrder.setSimpleImage(serviceSkuBean.getSimpleImage());
                    // Service quantity scales with the item count: a per-item value of 1 with
                    // buyNum 3 gives 3, while a value of 0 gives 0, which the next line raises to
                    // 1.
                    long isdefaultbyitemnum = serviceSkuBean.getIsServerByItemNum() * goodsDetail.getBuyNum();
                    isdefaultbyitemnum = isdefaultbyitemnum == 0 ? 1 : isdefaultbyitemnum; //至少1件
                    serviceOrder.setBuyNum(isdefaultbyitemnum);
                    serviceOrders.add(serviceOrder);
                }
            }
            goodsOrder.setServiceSkuRoList(serviceOrders);
        }
        return goodsOrder;
    }

    /**
     * Fetches the current item's red bags and shows them; negative codes and failures are ignored
     * silently, so the last shown list stays on screen.
     */
    private void loadRedBags() {
        if (goodsDetail == null) {
            return;
        }
        detailRequest.getRedBags(goodsDetail.getBrandId(), goodsDetail.getCategoryCode(),
                goodsDetail.getItemId(), new TwlCallback<RedBag>() {
                    @Override
                    public void onSuccess(TwlResponse<RedBag> response) {
                        if (response.getCode() < 0) {
                            return;
                        }
                        if (response.getInfo() != null) {
                            redBag = response.getInfo();
                            view.showRedBag(redBag);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                    }
                });
    }

    public void showBuyDialog() {
        if (view != null) {
            view.showBuyDialog();
        }

    }

    /**
     * Reloads the detail for another item after a SKU switch; unlike fetchGoodsDetail it makes no
     * view calls and instead posts a GoodsDetailEvent on the default EventBus for subscribers to
     * redraw.
     */
    private void loadGoodsDetail(final Context context, long itemId) {
        detailRequest.getGoodsDetail(String.valueOf(itemId), new TwlCallback<GoodsDetail>() {
            @Override
            public void onSuccess(TwlResponse<GoodsDetail> response) {
                LogController.getInstance().release();
                if (ApiErrorHandler.handleApiError(context, response.getCode(), response.getMsg())) {
                    // On a handled API error the response info is still stored, and it may be
                    // null.
                    goodsDetail = response.getInfo();
                    return;
                }
                if (response.getInfo() != null) {
                    updateGoodsDetail(response);
                    GoodsDetailEvent event = new GoodsDetailEvent(goodsDetail);
                    de.greenrobot.event.EventBus.getDefault().post(event);
                } else {
                    goodsDetail = null;
                }
            }

            @Override
            public void onFailed(String msg) {
                LogController.getInstance().release();
                goodsDetail = null;
                ToastUtils.showToast(context, "网络请求失败");
            }
        });
    }

    @Override
    public int getSkuType() {
        return skuType;
    }

    @Override
    public String getSkuName() {
        return skuName;
    }

    @Override
    public SkuGroup getSelectedSku() {
        return selectedSku;
    }

    /**
     * The page number is advanced before loading, so the request fetches the following page and
     * appends it.
     */
    public void nextCommentPage() {
        commentPage++;
        loadComments();
    }

    /**
     * loadComments asks for 10 per page, so a full last page hints that more remain: a page of 10
     * gives true, a page of 7 gives false.
     */
    public boolean hasMoreComments() {
        return commentSummary != null && commentSummary.getV2CommentBaseROList() != null
                && commentSummary.getV2CommentBaseROList().size() > 9;
    }

    /**
     * 生成订单
     */
    private void submitOrder(Context context) {
        // Stops here when no detail is loaded, the purchase limit is exceeded or no stock remains;
        // the last two cases show a toast from checkPurchaseLimit.
        if (checkPurchaseLimit(context)) {
            Map<String, Object> params = new HashMap<>();
            params.put("storeId", goodsDetail.getStoreId());
            params.put("goodsInfo", buildOrderBean());
            // Points fields are sent whenever intent info exists, while the privilege map is added
            // only for a non-zero memberPrivilegeId.
            if (intentInfo != null) {
                if (intentInfo.getMemberPrivilegeId() != 0) {
                    Map<String, Object> privilege = new HashMap<>();
                    privilege.put("memberPrivilegeId", intentInfo.getMemberPrivilegeId());
                    privilege.put("memberPrivilegeName", intentInfo.getMemberPrivilegeName());
                    params.put("privilege", privilege);
                }
                params.put("pointsItemId", intentInfo.getPointsItemId());
                params.put("redeemPoints", intentInfo.getRedeemPoints());
            }
            // Hands the parameter map to the order confirmation page route.
            RouteHelper.openOrderConfirmPage(context, params);
        }
    }

    //展示商品详情，dialog
    public void fetchGoodsDetail(final Context context, String itemId) {
        // Loads the item and either fills the screen or, with a null view, opens the buy dialog;
        // every failure path clears goodsDetail and, when a view exists, blanks its detail and
        // SKU.
        detailRequest.getGoodsDetail(itemId, new TwlCallback<GoodsDetail>() {
            @Override
            public void onSuccess(TwlResponse<GoodsDetail> response) {
                LogController.getInstance().release();
                if (ApiErrorHandler.handleApiError(context, response.getCode(), response.getMsg())) {
                    if (view != null) {
                        view.showGoodsDetail(null);
                        view.showSku(null);
                    }
                    goodsDetail = null;
                    return;
                }
                if (response.getInfo() != null) {
                    updateGoodsDetail(response);
                    if (view != null) {
                        view.showGoodsDetail(goodsDetail);
                        view.showSku(selectedSku);
                        // Red bags and comment page 1 load only on the screen path and after
                        // goodsDetail is set, since both loaders return early without it.
                        loadRedBags();
                        commentPage = 1;
                        loadComments();
                    } else {
                        // The dialog keeps the detail it was created with; later fetches only show
                        // it again if it is hidden.
                        if (skuDialog == null) {
                            skuDialog = new BuyDialog(context, response.getInfo(), GoodsDetailPresenterImpl.this);
                        }
                        if (!skuDialog.isShowing()) {
                            skuDialog.show();
                        }
                    }
                } else {
                    if (view != null) {
                        view.showGoodsDetail(null);
                        view.showSku(null);
                    }
                    goodsDetail = null;
                }

            }

            @Override
            public void onFailed(String msg) {
                LogController.getInstance().release();
                if (view != null) {
                    ToastUtils.showToast(view.getActivity(), "网络请求失败");
                    view.showGoodsDetail(null);
                    view.showSku(null);
                }
                goodsDetail = null;
            }
        });

    }



    /**
     * Redraws the view from the stored detail and SKU without any network call.
     */
    @Override
    public void refreshView() {
        if (view != null) {
            view.showGoodsDetail(goodsDetail);
            view.showSku(selectedSku);
        }
    }

    /**
     * Returns true when no SKU is selected; once one is, it returns true only if the intent
     * carries a non-zero member privilege id or points item id. Example: a selected SKU with
     * pointsItemId 12 in the intent gives true, with no intent it gives false.
     */
    @Override
    public boolean canBuy() {
        boolean flag = true;
        if (getSelectedSku() != null && getSelectedSku() != null) {
            flag = false;
            if(intentInfo != null && intentInfo.getMemberPrivilegeId() != 0) {
                flag = true;
            }
            if (intentInfo != null && intentInfo.getPointsItemId() != 0) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Writes the count into the loaded detail, where buildOrderBean and checkPurchaseLimit read
     * it; goodsDetail must already be loaded.
     */
    @Override
    public void setBuyNum(int num) {
        goodsDetail.setBuyNum(num);
        if (view != null) {
            view.updateBuyNum(goodsDetail);
        }
    }

    /**
     * Acts only when the new SKU's item id differs from the current SKU's, which must already be
     * set. It then shows the new SKU at once and reloads that item through loadGoodsDetail, whose
     * result arrives as a GoodsDetailEvent rather than a view call.
     */
    @Override
    public void selectSku(Context context, SkuGroup selectedSku) {
        //判断是否需要更新数据
        if (selectedSku != null && this.selectedSku.getItemId() != selectedSku.getItemId()) {
            this.selectedSku = selectedSku;
            // The enableLogging call here pairs with the release call in both callbacks of
            // loadGoodsDetail.
            LogController.getInstance().enableLogging(context);
            if (view != null) {
                view.showSku(this.selectedSku);
            }
            loadGoodsDetail(context, selectedSku.getItemId());
        }
    }

    @Override
    public StoreHandler getStoreHandler() {
        return storeHandler;
    }


    /**
     * Stores the handler for getStoreHandler, then asks the app module, looked up in the registry
     * by name, to ensure login; result codes 0 and 1 go on to submitOrder, and any other code ends
     * the purchase.
     */
    @Override
    public void checkLoginAndBuy(final Context context, StoreHandler storeHandler) {
        this.storeHandler = storeHandler;
        IAppModule userModule = (IAppModule) ModuleRegistry.getInstance().get("IAppModule");
        userModule.ensureLogin(context, new LoginManager.LoginListener() {
            @Override
            public void LoginResult(int resultCode) {
                if (resultCode == 0 || resultCode == 1) {
                    submitOrder(context);
                }
            }
        });

    }

    /**
     * Rejects a buy count beyond the remaining quota: a limit of 5 with 3 already bought leaves 2,
     * so buyNum 3 fails with a toast. Otherwise it needs both buyNum and true storage above 0, or
     * it shows the out-of-stock toast.
     */
    private boolean checkPurchaseLimit(Context context) {
        if (goodsDetail == null) {
            return false;
        }
        if (goodsDetail.isPurchase() && goodsDetail.getBuyNum() > (goodsDetail.getPurchase().getLimitNum() - goodsDetail.getAlreadyBuyNum())) {
            ToastUtils.showToast(context, "超出限购数量，无法购买");
            return false;
        }
        if (goodsDetail.getBuyNum() > 0L && goodsDetail.getTrueStorage() > 0L) {
            return true;
        } else {
            ToastUtils.showToast(context, "该商品已经没有库存了！");
            return false;
        }

    }

    /**
     * The only setter for skuType and skuName, which stay 0 and null until it is called.
     */
    public void setSkuInfo(int skuType, String skuName) {
        this.skuType = skuType;
        this.skuName = skuName;
    }

    /**
     * Returns -1 when num is acceptable or no detail is loaded, otherwise the value to reset the
     * counter to. Checks run in order: num above storage or above canBuyNum returns canBuyNum, and
     * num below a minimum greater than 1 returns that minimum. Example: with storage 10 and
     * canBuyNum 5, num 6 returns 5; with minimum 2, num 1 returns 2.
     */
    @Override
    public long checkBuyNumLimit(Context context, long num) {
        if (goodsDetail == null) {
            return -1;
        }
        long canBuyNum = goodsDetail.getCanBuyNum();
        if (num > goodsDetail.getStorage()) {
            ToastUtils.showToast(context, "超出库存数量，无法继续增加");
            return canBuyNum;
        }
        if (num > canBuyNum) {
            ToastUtils.showToast(context, "超出限购数量，无法继续增加");
            return canBuyNum;
        }
        if (num < goodsDetail.getBuyerNum() && goodsDetail.getBuyerNum() > 1) {
            ToastUtils.showToast(context, "此商品" + goodsDetail.getBuyerNum() + "起购，请增加购买数量");
            return goodsDetail.getBuyerNum();
        }
        return -1;
    }

    /**
     * Callers check getInfo() for null first, since the SKU is read from it straight away.
     */
    private void updateGoodsDetail(TwlResponse<GoodsDetail> response) {
        goodsDetail = response.getInfo();
        selectedSku = goodsDetail.getSkuGroup();
    }

    /**
     * Claims a coupon after ensuring login with the view's activity, so a view is required here.
     * The red bag list reloads after a handled error or a successful claim, and network failures
     * are ignored.
     */
    @Override
    public void receiveRedBag(final long couponId) {
        IAppModule userModule = (IAppModule) ModuleRegistry.getInstance().get("IAppModule");
        userModule.ensureLogin(view.getActivity(), new LoginManager.LoginListener() {
            @Override
            public void LoginResult(int resultCode) {
                if (resultCode == 0 || resultCode == 1) {
                    detailRequest.receiveCoupon(couponId, new TwlCallback<RedBagReceive>() {
                        @Override
                        public void onSuccess(TwlResponse<RedBagReceive> response) {
                            if (ApiErrorHandler.handleApiError(view.getActivity(), response.getCode(), response.getMsg())) {
                                loadRedBags();
                                return;
                            }
                            if (response.isSuccess()) {
                                ToastUtils.showToast(view.getActivity(), "领取成功");
                                loadRedBags();
                            }
                        }

                        @Override
                        public void onFailed(String msg) {
                        }

                    });

                }
            }
        });
    }

}
