package com.lordera.qichechaoren.baoyang.model.event;

import com.lordera.qichechaoren.baoyang.model.bean.BaoyangBean;

import java.util.List;

/** The promotions as the older promotion page leaves them (which one is shown). */
public class PreferentialListEvent {
    public final List<BaoyangBean> preferentialList;

    public PreferentialListEvent(List<BaoyangBean> preferentialList) {
        this.preferentialList = preferentialList;
    }
}
