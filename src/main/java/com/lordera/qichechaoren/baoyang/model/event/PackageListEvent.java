package com.lordera.qichechaoren.baoyang.model.event;

import com.lordera.qichechaoren.baoyang.model.bean.BaoyangBean;

import java.util.List;

/** The maintenance items confirmed on the older "more items" page; success when it was opened from the package page. */
public class PackageListEvent {
    public final List<BaoyangBean> baoyangList;
    public final List<BaoyangBean> list;
    public final boolean success;

    public PackageListEvent(List<BaoyangBean> baoyangList, boolean success) {
        this.baoyangList = baoyangList;
        this.list = baoyangList;
        this.success = success;
    }
}
