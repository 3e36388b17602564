package com.lordera.qichechaoren.goodsmodule.detail.entity;

/**
 * 商品拼团的验证结果
 *
 */
public class SpellCheckResult {
    /**
     * 是否可以拼团（true 可以参团，false 不可以参团）
     */
    public boolean checkResult;
    /**
     * 不可以参团的原因
     */
    public String failedReason;
}
