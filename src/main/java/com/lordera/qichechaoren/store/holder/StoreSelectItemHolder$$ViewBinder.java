/*
 * Binds the selection row's extra views by numeric id after the parent binder has handled the base
 * fields, and nulls them in unbind. Each lookup uses findRequiredView, which fails with an error
 * naming the field when the id is not found in the layout, and castView converts the result to the
 * declared field type. The same seven fields are bound and cleared.
 */
package com.lordera.qichechaoren.store.holder;

import android.view.View;

import butterknife.ButterKnife;

public class StoreSelectItemHolder$$ViewBinder<T extends StoreSelectItemHolder> extends BaseStoreHolder$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // The descriptive string appears only in the error raised when the view is missing.
        view = finder.findRequiredView(source, 2131756252, "field 'shareInfoRelativeLayout'");
        target.shareInfoRelativeLayout = finder.castView(view, 2131756252, "field 'shareInfoRelativeLayout'");
        view = finder.findRequiredView(source, 2131757111, "field 'mTvServicePrice'");
        target.mTvServicePrice = finder.castView(view, 2131757111, "field 'mTvServicePrice'");
        view = finder.findRequiredView(source, 2131757113, "field 'mTvSelectBtn'");
        target.mTvSelectBtn = finder.castView(view, 2131757113, "field 'mTvSelectBtn'");
        view = finder.findRequiredView(source, 2131755989, "field 'mLlCloseStore'");
        target.mLlCloseStore = finder.castView(view, 2131755989, "field 'mLlCloseStore'");
        view = finder.findRequiredView(source, 2131756307, "field 'flowLayout'");
        target.flowLayout = finder.castView(view, 2131756307, "field 'flowLayout'");
        view = finder.findRequiredView(source, 2131757112, "field 'servicePrice'");
        target.servicePrice = finder.castView(view, 2131757112, "field 'servicePrice'");
        view = finder.findRequiredView(source, 2131757110, "field 'biaoqian'");
        target.biaoqian = finder.castView(view, 2131757110, "field 'biaoqian'");
    }

    @Override public void unbind(T target) {
        // The parent clears the base fields; only this class's fields are nulled here.
        super.unbind(target);

        target.shareInfoRelativeLayout = null;
        target.mTvServicePrice = null;
        target.mTvSelectBtn = null;
        target.mLlCloseStore = null;
        target.flowLayout = null;
        target.servicePrice = null;
        target.biaoqian = null;
    }
}
