/*
 * Constructor accepts a PopSelectBean but keeps nothing from it.
 */
package com.lordera.qichechaoren.store.popup;

import com.lordera.qichechaoren.store.store.bean.PopSelectBean;

public class PopSelectItem {

    public PopSelectItem(PopSelectBean bean) {
    }

}
