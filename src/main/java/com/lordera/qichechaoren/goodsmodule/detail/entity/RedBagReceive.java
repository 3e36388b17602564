/*
 * Carries two boolean result flags, againReceive and sucess. Each defaults to false until set, and
 * there is no logic beyond getters and setters.
 */
package com.lordera.qichechaoren.goodsmodule.detail.entity;

/***
 * 红包接口实体 <br>
 *
 */
public class RedBagReceive {
    private boolean againReceive;
    private boolean sucess;

    public boolean isAgainReceive() {
        return againReceive;
    }

    public boolean isSucess() {
        return sucess;
    }

    public void setAgainReceive(boolean againReceive) {
        this.againReceive = againReceive;
    }

    public void setSucess(boolean sucess) {
        this.sucess = sucess;
    }
}
