package com.evvatro.selectimage;

/**
 * @Description 多图选择调用完成后的一个回调
 */
public interface SelectCallback {

    void onCancel();

    void onConfirm();
}
