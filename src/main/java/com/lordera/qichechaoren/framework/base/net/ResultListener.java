package com.lordera.qichechaoren.framework.base.net;

/**
 * 请求结果回调接口
 */
public interface ResultListener<Response, Error> {

    /**
     * API成功回调
     * @param response 返回结果
     */
    void onSuccess(Response response);

    /**
     * 请求失败
     * @param error 错误信息
     */
    void onFailed(Error error);
}
