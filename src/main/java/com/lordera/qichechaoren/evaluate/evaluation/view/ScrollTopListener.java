package com.lordera.qichechaoren.evaluate.evaluation.view;

/**
 * Description: 调用外部显示回退顶部接口
 */
public interface ScrollTopListener {
    /**
     * 查看列表是否到顶部
     * @param hasToBottom true 滚到顶部 false 没有滚到顶部
     */
    void hasScrollToTop(boolean hasToBottom);
}
