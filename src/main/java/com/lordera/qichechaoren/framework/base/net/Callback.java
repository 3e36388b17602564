package com.lordera.qichechaoren.framework.base.net;

import com.lordera.qichechaoren.framework.entity.TwlResponse;

/**
 * Description: 请求结果
 */
public interface Callback<T> extends SuperCallback<TwlResponse<T>, String> {

}
