package com.lordera.qichechaoren.framework.modules;

/**
 * 可以继续下一步，或者跳过
 */
public interface NextOrCompletion {

    /**
     * 结束
     */
    void complete();

    /**
     * 下一级，以推进为主
     */
    void next();

    /**
     *
     * @return 当前已达到的级别
     */
    int getCurrentLevel();

    /**
     *
     * @return 是否执行了complete，默认执行了掉用方法之一就会执行complete方式
     */
    boolean isCompletion();

}
