package com.lordera.qichechaoren.framework.base.net;

/**
 * 非TwlResponse格式返回数据回调接口
 */
public interface StringCallback2 extends ResultListener<String,String> {

}
