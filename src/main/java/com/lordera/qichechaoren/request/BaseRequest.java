package com.lordera.qichechaoren.request;

import com.lordera.qichechaoren.response.BaseResponse;

/**
 * 请求的基类
 */
public abstract class BaseRequest<T extends BaseResponse> {

    /**
     * 设置请求参数
     */
    protected abstract String setParams();

    /**
     * 设置api接口方法名
     */
    public abstract String getApiMethodName();

    /**
     * 设置返回类型的类型
     */
    public abstract Class<T> getResponseClass();
}
