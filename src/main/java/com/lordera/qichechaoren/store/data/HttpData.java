/*
 * Loads store page data over HTTP and hands the results to subscribers through the default
 * EventBus. getData picks one of five POST requests by the numeric type in GetStoreData and passes
 * on its url and params. It creates a RequestStoreData tagged with the same type, so subscribers
 * can tell which field was filled. Each request goes to the application's shared appService queue
 * and is parsed with Gson into a response class. ApiErrorHandler sees the code and message first,
 * and data is copied onto the event and posted only when it returns false. Network failures post
 * nothing; they log and dismiss the shared loading indicator.
 */
package com.lordera.qichechaoren.store.data;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.response.CouponResponse;
import com.lordera.qichechaoren.response.PayTipResponse;
import com.lordera.qichechaoren.response.ServerStoreResponse;
import com.lordera.qichechaoren.response.StoreCommentResponse;
import com.lordera.qichechaoren.store.data.event.RequestStoreData;
import com.lordera.qichechaoren.store.data.model.GetStoreData;
import com.lordera.qichechaoren.store.data.model.response.StoreDetailResponse;
import com.lordera.qichechaoren.store.ui.PayHintDialog;
import com.lordera.qichechaoren.store.ui.PayHintListener;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.LoadingHelper;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.utils.LogUtils;
import com.lordera.qichechaoren.utils.ToastUtils;

import de.greenrobot.event.EventBus;

public class HttpData implements IStoreData {

	private static final String TAG = "HttpData";

	@Override
	public void getData(final Context context, GetStoreData data) {
		// One event object is created per call and captured by the callbacks, so its type is set
		// before any request is sent.
		final RequestStoreData datas = new RequestStoreData();
		datas.type = data.type;
		// Only types 0 to 4 are handled; any other value sends no request and posts no event.
		switch (data.type) {
		case 0:
			getStoreData(context, data, datas);
			break;
		case 1:
			getServerData(context, data, datas);
			break;

		case 2:
			getCouponData(context, data, datas);
			break;

		case 3:
			getPayTip(context, data, datas);
			break;

		case 4:
			getCouponComment(context, data, datas);
			break;

		}

	}

	/**
	 * 门店数据
	 */
	private void getStoreData(final Context context, GetStoreData data, final RequestStoreData datas) {
		// 1 = POST
		GsonRequest<StoreDetailResponse> storeDetaiRequest = new GsonRequest<StoreDetailResponse>(1,
				data.url, data.params, new TypeToken<StoreDetailResponse>() {
		}.getType(), new Listener<StoreDetailResponse>() {
			@Override
			public void onResponse(StoreDetailResponse response) {
				if (response != null) {
					if (!ApiErrorHandler.handleApiError(context, response.getCode(), response.getMsg())) {
						// Only the first StoreBean is used, and this StoreDetailResponse is the
						// one from the store.data.model.response package; a null or empty list
						// posts nothing, so subscribers get no event.
						if (response.getInfo() != null && response.getInfo().size() > 0) {
							datas.storeBean = response.getInfo().get(0);
							EventBus.getDefault().post(datas);
						}
					}
				}
			}

		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LogUtils.error(TAG, "getStoreData failed:" + error);
				LoadingHelper.getInstance().dismiss();
			}
		});
		// The request runs later, and this method returns once it is queued, so nothing after this
		// point can rely on the result.
		QicheChaorenApplication.appService.add(storeDetaiRequest);
	}

	/**
	 * 套餐数据
	 */
	private void getServerData(final Context context, GetStoreData data, final RequestStoreData datas) {
		GsonRequest<ServerStoreResponse> storeServerRequest = new GsonRequest<ServerStoreResponse>(
				1, data.url, data.params, new TypeToken<ServerStoreResponse>() {
		}.getType(), new Listener<ServerStoreResponse>() {
			@Override
			public void onResponse(ServerStoreResponse response) {
				// Unlike the other success handlers in this class, this one dismisses the loading
				// indicator before checking the response, so it closes even when the API reports
				// an error.
				LoadingHelper.getInstance().dismiss();
				if (response != null) {
					if (!ApiErrorHandler.handleApiError(context, response.getCode(), response.getMsg())) {
						if (response.getInfo() != null) {
							datas.servers = response.getInfo();
							EventBus.getDefault().post(datas);
						}
					}
				}

			}

		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LogUtils.error(TAG, "getServerData failed:" + error);
				LoadingHelper.getInstance().dismiss();
			}
		});
		QicheChaorenApplication.appService.add(storeServerRequest);
	}

	/**
	 * 优惠券信息
	 */
	private void getCouponData(final Context context, GetStoreData data, final RequestStoreData datas) {

		GsonRequest<CouponResponse> couponRequest = new GsonRequest<CouponResponse>(1, data.url,
				data.params, new TypeToken<CouponResponse>() {
		}.getType(), new Listener<CouponResponse>() {

			@Override
			public void onResponse(CouponResponse response) {
				if (response != null) {
					if (!ApiErrorHandler.handleApiError(context, response.getCode(), response.getMsg())) {
						// The whole CouponResponse is stored rather than its info, and info is not
						// null-checked, so subscribers must cope with a null InfoEntity.
						datas.coupons = response;
						EventBus.getDefault().post(datas);
					}
				}
			}
		}, new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				LogUtils.error(TAG, "getCouponData failed:" + error);
				LoadingHelper.getInstance().dismiss();
			}
		});
		QicheChaorenApplication.appService.add(couponRequest);

	}

	/**
	 * 评论信息
	 */
	private void getCouponComment(final Context context, GetStoreData data, final RequestStoreData datas) {

		GsonRequest<StoreCommentResponse> commentRequest = new GsonRequest<StoreCommentResponse>(1,
				data.url, data.params, new TypeToken<StoreCommentResponse>() {
		}.getType(), new Listener<StoreCommentResponse>() {

			@Override
			public void onResponse(StoreCommentResponse response) {
				if (response != null) {
					if (!ApiErrorHandler.handleApiError(context, response.getCode(), response.getMsg())) {
						if (response.getInfo() != null) {
							datas.comment = response.getInfo();
							EventBus.getDefault().post(datas);
						}
					}
				}
			}
		}, new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				LogUtils.error(TAG, "getCouponData failed:" + error);
				LoadingHelper.getInstance().dismiss();
			}
		});
		QicheChaorenApplication.appService.add(commentRequest);

	}


	/**
	 * 支付提示，未提示过时先弹出提示框
	 */
	private void getPayTip(final Context context, GetStoreData data, final RequestStoreData datas) {

		GsonRequest<PayTipResponse> payRequest = new GsonRequest<PayTipResponse>(1, data.url,
				data.params, new TypeToken<PayTipResponse>() {
		}.getType(), new Listener<PayTipResponse>() {
			@Override
			public void onResponse(PayTipResponse response) {
				if (response != null) {
					if (!ApiErrorHandler.handleApiError(context, response.getCode(), response.getMsg())) {
						if (response.getInfo() != null) {
							// Example: for user id 42 and server type 2, the double is appended as
							// "2.0", giving the key "ispaywarn showing422.0"; the flag is
							// therefore kept per user and per service type.
							double serviceType = response.getInfo().getServerType();
							boolean showWarn = CacheUtils.getBoolean(context,
									"ispaywarn showing" + QicheChaorenApplication.getInstance().getUserId() + serviceType);
							// The dialog appears only when the server marks the tip open and the
							// cached flag is false; otherwise the event is posted at once.
							if (response.getInfo().getOpen() && !showWarn) {
								PayHintDialog mDialog = PayHintDialog.getInstance();
								mDialog.show(context, response.getInfo());
								// In the dialog path, the event is posted only from the listener's
								// Click callback, so subscribers continue only after the user acts
								// on the hint.
								mDialog.setListener(new PayHintListener() {
									@Override
									public void Click() {
										EventBus.getDefault().post(datas);
									}
								});
							} else {
								EventBus.getDefault().post(datas);
							}
						} else {
							// A successful call with no info is treated as a server fault: a toast
							// is shown and no event is posted.
							ToastUtils.showToast(context, "服务器又开小差了--");
						}
					}
				}
			}
		}, new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				LogUtils.error(TAG, "getPayTip failed:" + error);
				// As in every error handler here, the failure is only logged and the loading
				// indicator closed; no event reaches subscribers.
				LoadingHelper.getInstance().dismiss();
			}
		});
		QicheChaorenApplication.appService.add(payRequest);
	}



}
