/*
 * Declares only a callback interface that reports a chosen ServiceItemBean through oKClick.
 */
package com.lordera.qichechaoren.store.store.ui.view;

import com.lordera.qichechaoren.framework.entity.ServiceItemBean;

public class SelectItemDialog {

    public interface OnItemListener {
        public void oKClick(ServiceItemBean item);
    }

}
