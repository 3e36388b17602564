/*
 * Sends a request built from a GetStoreData's url and params, and has GsonRequest parse the reply
 * into a DataResponseEvent. A reply is first passed, with the context, to
 * RequestParamsUtil.handleErrorCode, and only when that returns false is it stamped with the
 * request's type. On a request error it logs the error, dismisses the progress dialog and posts a
 * new event carrying only that type on the default EventBus.
 */
package com.lordera.qichechaoren.baoyang.data;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lordera.qccr.net.ErrorListener;
import com.lordera.qccr.net.RequestError;
import com.lordera.qccr.net.ResponseListener;
import com.lordera.qichechaoren.baoyang.event.DataResponseEvent;
import com.lordera.qichechaoren.util.LogUtils;
import com.lordera.qichechaoren.util.ProgressDialogUtil;
import com.lordera.qichechaoren.util.RequestParamsUtil;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.store.data.model.GetStoreData;

import de.greenrobot.event.EventBus;

/**
 * Performs the network request for store data.
 */
public class HttpData {
    private static final String TAG = "HttpData";

    /**
     * Requests the data described by {@code data} and tags the result with its type.
     */
    public void httpGetData(final Context context, final GetStoreData data){
        ResponseListener<DataResponseEvent> mListener = new ResponseListener<DataResponseEvent>() {
            @Override
            public void onResponse(DataResponseEvent response) {
                if (response != null) {
                    // A null reply skips this check entirely, and when handleErrorCode returns
                    // true the response is left without a type.
                    if (!RequestParamsUtil.handleErrorCode(context, response.getCode(), response.getMsg())) {
                        // everything is ok, continue....
                        response.type = data.type;
                        switch (data.type) {
                            default:
                                break;
                        }
                    }
                }
            }
        };
        new GsonRequest<DataResponseEvent>(1, data.url, data.params,
                new TypeToken<DataResponseEvent>() {
                }.getType(), mListener, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                LogUtils.error(TAG, "httpGetData failed:" + error);
                ProgressDialogUtil.dismiss();
                // Only type is set on this new event, which lets subscribers tell which request
                // failed.
                DataResponseEvent result = new DataResponseEvent();
                result.type = data.type;
                EventBus.getDefault().post(result);
            }
        });
    }
}
