/*
 * A pull-to-refresh frame that installs a QccrHeaderView header and a PtrFooterView footer in code
 * and exposes them through the library's handler interfaces. Both are always created, but they are
 * attached and registered, and the minimum refreshing time set to 1000, only outside the layout
 * editor.
 */
package com.lordera.qichechaoren.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.footer.PtrFooterView;
import com.evvatro.ptr.handler.PtrFooterHandler;
import com.evvatro.ptr.handler.PtrHeaderHandler;

public class PtrClassicFrameLayoutWithQCCRHeader extends PtrFrameLayout {

    private QccrHeaderView header;

    private PtrFooterView footer;

    public PtrClassicFrameLayoutWithQCCRHeader(Context context) {
        super(context);
        initViews();
    }

    public PtrClassicFrameLayoutWithQCCRHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PtrClassicFrameLayoutWithQCCRHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    protected void initViews() {
        header = new QccrHeaderView(getContext());
        footer = new PtrFooterView(getContext());
        // isInEditMode is true in the layout preview, where the header and footer are built but
        // not attached or registered.
        if (!isInEditMode()) {
            setHeaderView(header);
            addPtrUIHandler(header);
            setFooterView(footer);
            addPtrUIHandler(footer);
            setRefreshingMinTime(1000);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Returned as the handler interface, so callers see only the handler methods of
     * QccrHeaderView.
     */
    public PtrHeaderHandler getHeader() {
        return header;
    }

    public PtrFooterHandler getFooter() {
        return footer;
    }

    public void refreshHeader() {
        if (header != null) {
            header.refresh();
        }
    }
}
