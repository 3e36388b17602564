package com.lordera.qichechaoren.store.store.presenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.OrderResult;
import com.lordera.qichechaoren.framework.entity.OrderSureOnlyServiceVo;
import com.lordera.qichechaoren.framework.entity.ServiceBean;
import com.lordera.qichechaoren.framework.entity.ServiceItemBean;
import com.lordera.qichechaoren.framework.entity.StoreAppointmentBean;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.framework.entity.StoreCardBean;
import com.lordera.qichechaoren.framework.entity.StoreDetailBean;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.comment.V2CommentSummeryViewRO;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.order.OrderModule;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.store.store.bean.StoreDetailPopBean;
import com.lordera.qichechaoren.store.store.ui.view.IStoreDetailView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The store detail page's (StoreDetailActivity_V3) requests: the store with its services, its
 * offers, cards, first comments and appointments, collecting it, the complaint check, a service's
 * detail, using a card at the store, and the chosen services' counts and checkout (the cashier desk).
 */
public class StoreDetailPresenterImpl implements StoreDetailPresenter {

    private static final String TIPS_KEY = "store_detail_tips";

    private final HttpRequestProxy requestProxy;
    private final IStoreDetailView view;
    private StoreDetailBean storeDetail;

    public StoreDetailPresenterImpl(String tag, IStoreDetailView view) {
        this.requestProxy = new HttpRequestProxy(tag);
        this.view = view;
    }

    /** Posts the request; a failed call or an error answer reaches onError, a good one onResult. */
    private <T> void post(String url, Map<String, Object> params, Type type, final Answer<T> answer) {
        requestProxy.request(2, url, params, type, new TwlCallback<T>() {
            @Override
            public void onSuccess(TwlResponse<T> response) {
                if (ApiErrorHandler.handleApiError(view.getContext(), response.getCode(), response.getMsg())) {
                    answer.onError();
                } else {
                    answer.onResult(response.getInfo());
                }
            }

            @Override
            public void onFailed(String msg) {
                answer.onError();
            }
        });
    }

    private abstract static class Answer<T> {
        abstract void onResult(T info);

        void onError() {
        }
    }

    @Override
    public void getStoreAppointment(String shopId) {
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", shopId);
        post(ApiUrls.STORE_APPOINTMENT_LIST, params, new TypeToken<TwlResponse<List<StoreAppointmentBean>>>() {
        }.getType(), new Answer<List<StoreAppointmentBean>>() {
            @Override
            void onResult(List<StoreAppointmentBean> info) {
                if (info != null && !info.isEmpty()) {
                    view.queryStoreAppointmentSuccess();
                }
            }
        });
    }

    @Override
    public void getStoreData(Context context, Map<String, Object> params) {
        post(ApiUrls.STORE_DETAIL_INFO, params, new TypeToken<TwlResponse<StoreDetailBean>>() {
        }.getType(), new Answer<StoreDetailBean>() {
            @Override
            void onResult(StoreDetailBean info) {
                storeDetail = info;
                view.cancelProgress();
                view.getStoreDetailDataSuccess(info);
            }

            @Override
            void onError() {
                view.cancelProgress();
            }
        });
    }

    @Override
    public void getStoreProductDetail(Context context, Map<String, Object> params) {
        post(ApiUrls.STORE_PROMOTIONS, params, new TypeToken<TwlResponse<List<ServiceBean>>>() {
        }.getType(), new Answer<List<ServiceBean>>() {
            @Override
            void onResult(List<ServiceBean> info) {
                view.getStoreDetailProductSuccess(info);
            }
        });
    }

    @Override
    public void saveStore(Context context, String storeId, int isSelect) {
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", storeId);
        params.put("isSelect", isSelect);
        post(ApiUrls.STORE_COLLECT, params, new TypeToken<TwlResponse<Boolean>>() {
        }.getType(), new Answer<Boolean>() {
            @Override
            void onResult(Boolean info) {
                view.cancelProgress();
                view.saveOrCancelStore(Boolean.TRUE.equals(info));
            }

            @Override
            void onError() {
                view.cancelProgress();
                view.saveOrCancelStore(false);
            }
        });
    }

    /** A chosen count goes up or down by count, never below none; the page's bar then shows the choice. */
    @Override
    public void setBuyNum(ServiceItemBean serviceItemBean, int count) {
        if (serviceItemBean == null) {
            return;
        }
        serviceItemBean.setBuyNum(Math.max(0, serviceItemBean.getBuyNum() + count));
        view.updateService();
    }

    @Override
    public void gotoCashierDesk(ServiceItemBean serviceItemBean) {
        if (serviceItemBean != null) {
            if (serviceItemBean.getBuyNum() <= 0) {
                serviceItemBean.setBuyNum(1);
            }
            gotoCashierDesk(Collections.singletonList(serviceItemBean));
        }
    }

    /** The chosen services go to the cashier desk as one service order of this store. */
    @Override
    public void gotoCashierDesk(List<ServiceItemBean> data) {
        if (data == null || data.isEmpty() || storeDetail == null) {
            return;
        }
        ArrayList<OrderSureOnlyServiceVo> services = new ArrayList<>();
        for (ServiceItemBean item : data) {
            OrderSureOnlyServiceVo service = new OrderSureOnlyServiceVo();
            service.setStoreId(number(storeDetail.getStoreId()));
            service.setStoreName(storeDetail.getStoreName());
            service.setExperience(storeDetail.isExperience());
            service.setGoodName(item.getSecondCategoryName());
            service.setServerId(item.getSecondCategoryId());
            service.setNewSecondCategoryCode(item.getNewSecondCategoryCode());
            service.setOffPrice(number(item.getDiscountPriceCent()));
            service.setSprice(number(item.getOriginPriceCent()));
            service.setPromotionType(item.getLabelTypeInt());
            service.setActivityId(number(item.getPromomtionID()));
            service.setProductId(number(item.getProductID()));
            service.setServerStoreId(number(item.getProductID()));
            service.setBuyNum(Math.max(1, item.getBuyNum()));
            service.setPackageId("0");
            services.add(service);
        }
        ((OrderModule) ModuleRegistry.find("IOrderModule")).openCashierDeskForServices(view.getContext(), services);
    }

    private static long number(String s) {
        try {
            return Long.parseLong(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    @Override
    public boolean queryTips() {
        return AppPrefs.getBooleanOr(TIPS_KEY, true);
    }

    @Override
    public void saveTips(boolean isShow) {
        AppPrefs.setBoolean(TIPS_KEY, isShow);
    }

    @Override
    public void queryHasComplain(long complaintId, Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", complaintId);
        post(ApiUrls.STORE_COMPLAINT_CHECK, params, new TypeToken<TwlResponse<Boolean>>() {
        }.getType(), new Answer<Boolean>() {
            @Override
            void onResult(Boolean info) {
                view.showCanComplain(Boolean.TRUE.equals(info));
            }
        });
    }

    @Override
    public void queryPopData(String shopId, final ServiceBean product) {
        if (product == null || product.getTwofenleis() == null || product.getTwofenleis().isEmpty()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", shopId);
        params.put("productId", product.getTwofenleis().get(0).getProductID());
        view.showProgress();
        post(ApiUrls.STORE_SERVICE_POP, params, new TypeToken<TwlResponse<StoreDetailPopBean>>() {
        }.getType(), new Answer<StoreDetailPopBean>() {
            @Override
            void onResult(StoreDetailPopBean info) {
                view.cancelProgress();
                view.getStoreDetailPopSuccess(info, product);
            }

            @Override
            void onError() {
                view.cancelProgress();
            }
        });
    }

    @Override
    public void submitServicePay(StoreBean_V2 storeBeanV2, long addressServiceId, long storeSafetyCheckId, long coupinCodeId, String purchaseNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", storeBeanV2 == null ? 0 : storeBeanV2.getStoreId());
        params.put("itemId", addressServiceId);
        params.put("cardId", storeSafetyCheckId);
        params.put("cardExchangeId", coupinCodeId);
        params.put("areaId", purchaseNum);
        post(ApiUrls.STORE_CARD_USE, params, new TypeToken<TwlResponse<OrderResult>>() {
        }.getType(), new Answer<OrderResult>() {
            @Override
            void onResult(OrderResult info) {
                view.submitServiceSuccess(info);
            }

            @Override
            void onError() {
                view.submitServiceFail();
            }
        });
    }

    @Override
    public void queryStoreDetailCardList(String storeId) {
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", storeId);
        post(ApiUrls.STORE_CARD_LIST, params, new TypeToken<TwlResponse<StoreCardBean>>() {
        }.getType(), new Answer<StoreCardBean>() {
            @Override
            void onResult(StoreCardBean info) {
                view.getStoreDetailCardSuccess(info);
            }
        });
    }

    /** The store's first comments (the page's comment block shows a few and links to all). */
    @Override
    public void queryStoreDetailComment(String storeId) {
        Map<String, Object> params = new HashMap<>();
        params.put("bizId", storeId);
        params.put("bizType", 1);
        params.put("pageNum", 1);
        params.put("pageSize", 2);
        post(ApiUrls.COMMENT_LIST_URL, params, new TypeToken<TwlResponse<V2CommentSummeryViewRO>>() {
        }.getType(), new Answer<V2CommentSummeryViewRO>() {
            @Override
            void onResult(V2CommentSummeryViewRO info) {
                view.getStoreDetailCommentSuccess(info);
            }
        });
    }
}
