/*
 * Sends a nickname change through UserApi and reports the outcome to OrderStatisticsView, hiding
 * the loading indicator first on every callback path.
 */
package com.lordera.qichechaoren.user.feedback;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.user.me.model.UserApi;
import com.lordera.qichechaoren.user.me.model.UserApiImpl;
import com.lordera.qichechaoren.user.me.view.OrderStatisticsView;

public class OrderStatisticsPresenter implements OrderStatisticsContract {

	private OrderStatisticsView view;

	private UserApi api;

	public OrderStatisticsPresenter(OrderStatisticsView view) {
		this.view = view;
		// The view's request tag is used for the API object and for the success log.
		api = new UserApiImpl(view.getRequestTag());
	}

	@Override
	public void saveNickname(String nickname) {

		// The nickname is passed on unchanged. UserApiImpl updates its cached nickname itself when
		// the server reports success.
		api.setNickname(nickname, new TwlCallback<Object>() {
			@Override
			public void onSuccess(TwlResponse<Object> response) {
				view.dismissLoading();
				// A null response counts as a failure. An API error caught by the handler below
				// returns without calling either update callback on the view.
				if (response != null) {
					LogUtils.warn(view.getRequestTag(), "beginQueryOrderStatisticNum success:", response.toString());
					if (ApiErrorHandler.handleApiError(view.getContext(), response.getCode(), response.getMsg())) {
						return;
					}
					view.onUpdateSuccess();
				}else{
					view.onUpdateFailed();
				}
			}

			@Override
			public void onFailed(String errorMsg) {
				view.dismissLoading();
				view.onUpdateFailed();
			}
		});
	}

}
