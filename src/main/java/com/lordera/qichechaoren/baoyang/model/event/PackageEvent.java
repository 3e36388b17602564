package com.lordera.qichechaoren.baoyang.model.event;

import com.lordera.qichechaoren.baoyang.model.bean.BaoyangBean;

/** The package chosen on the older package list. */
public class PackageEvent {
    public final BaoyangBean baoyangBean;

    public PackageEvent(BaoyangBean baoyangBean) {
        this.baoyangBean = baoyangBean;
    }
}
