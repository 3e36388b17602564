package com.lordera.qichechaoren.baoyang.model.event;

import com.lordera.qichechaoren.baoyang.model.bean.BaoyangBean;

import java.util.List;

/** Posted by the older promotion page on confirm; the maintenance page takes it as the promotion list. */
public class PreferentialEvent extends PreferentialListEvent {
    public PreferentialEvent(List<BaoyangBean> beans) {
        super(beans);
    }
}
