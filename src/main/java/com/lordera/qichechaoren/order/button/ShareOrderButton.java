/*
 * Gray-bordered order button that shares the order as a link. On click it enables logging through
 * LogController, then requests share info for the order id and releases logging when the request
 * answers. A successful response goes through ApiErrorHandler first. The link is shared only when
 * the handler returns false and the info is present, and in that case the image URL is also saved
 * in AppPrefs under "SAVE_SHARE_IMG". A null response or a failure only releases logging and shows
 * nothing more.
 */
package com.lordera.qichechaoren.order.button;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.base.share.ShareUtil;
import com.lordera.qichechaoren.framework.entity.ShareBean;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderOperationButton;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.order.api2.OrderApiImpl;

/**
 * 订单分享按钮
 */
public class ShareOrderButton implements ButtonHandler {

    private final Context context;

    public ShareOrderButton(Context context) {
        this.context = context;
    }

    @Override
    public void createButton(final OrderOperationButton button, final OrderRo ro, ViewGroup parent) {
        // Uses the framework's R for the layout, color and drawable.
        TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.button_operation, parent, false);
        item.setTextColor(context.getResources().getColor(R.color.btn_border_gray_bg));
        item.setBackgroundResource(R.drawable.btn_border_gray_selector);
        bindButton(button, ro, parent, item);
    }

    @Override
    public void bindButton(final OrderOperationButton button, final OrderRo ro, ViewGroup parent, TextView item) {
        item.setText(button.getButtonName());

        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new OrderApiImpl with tag "Order" is built for each click.
                OrderApiImpl api = new OrderApiImpl("Order");
                // Logging is enabled before the request. release is called in onSuccess and
                // in onFailed.
                LogController.getInstance().enableLogging(context);
                api.getShareInfo(ro.getOrderId(), new TwlCallback<ShareBean>() {
                    @Override
                    public void onFailed(String errorMsg) {
                        LogController.getInstance().release();
                    }

                    @Override
                    public void onSuccess(TwlResponse<ShareBean> response) {
                        LogController.getInstance().release();
                        // A null response does nothing beyond the release above.
                        if (response != null) {
                            // The share goes ahead only when handleApiError returns false for the
                            // response's code and message.
                            if (!ApiErrorHandler.handleApiError(context, response.getCode(), response.getMsg())) {
                                if (response.getInfo() != null) {
                                    // Saved before sharing, so it is replaced by each successful
                                    // share. Both calls read the image URL from the same info
                                    // object.
                                    AppPrefs.setString("SAVE_SHARE_IMG", response.getInfo().getImageUrl());
                                    // Passes content, image URL, link URL and the constant 8, in
                                    // that order.
                                    ShareUtil.shareLink(context,
                                            response.getInfo().getContent(), response.getInfo().getImageUrl(),
                                            response.getInfo().getUrl(), 8);
                                }
                            }
                        }
                    }
                });
            }
        });

        // Inserted as the first child of parent.
        parent.addView(item, 0);
    }
}
