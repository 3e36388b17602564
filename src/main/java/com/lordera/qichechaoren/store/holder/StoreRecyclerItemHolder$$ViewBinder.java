/*
 * Binds the store row's extra view fields from its layout after the parent binder has filled the
 * base fields, and clears them again on unbind. bind looks up each view by numeric id with
 * findRequiredView, which fails with an error naming the field when the view is absent, then casts
 * it to the field's type; unbind must null exactly the fields that bind set.
 */
package com.lordera.qichechaoren.store.holder;

import android.view.View;

import butterknife.ButterKnife;

public class StoreRecyclerItemHolder$$ViewBinder<T extends StoreRecyclerItemHolder> extends BaseStoreHolder$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, 2131755842, "field 'mTvOffPrice'");
        target.mTvOffPrice = finder.castView(view, 2131755842, "field 'mTvOffPrice'");
        // Plain View fields take the found view directly, so no cast is needed.
        view = finder.findRequiredView(source, 2131756306, "field 'mView2'");
        target.mView2 = view;
        view = finder.findRequiredView(source, 2131756139, "field 'mTvHasBuy'");
        target.mTvHasBuy = finder.castView(view, 2131756139, "field 'mTvHasBuy'");
        view = finder.findRequiredView(source, 2131756308, "field 'mView3'");
        target.mView3 = view;
        view = finder.findRequiredView(source, 2131756253, "field 'mLlHaveService'");
        target.mLlHaveService = finder.castView(view, 2131756253, "field 'mLlHaveService'");
        view = finder.findRequiredView(source, 2131755989, "field 'mLlCloseStore'");
        target.mLlCloseStore = finder.castView(view, 2131755989, "field 'mLlCloseStore'");
        view = finder.findRequiredView(source, 2131756252, "field 'shareInfoRelativeLayout'");
        target.shareInfoRelativeLayout = finder.castView(view, 2131756252, "field 'shareInfoRelativeLayout'");
    }

    @Override public void unbind(T target) {
        // super.unbind clears the base holder fields; the lines below clear only this subclass's
        // fields.
        super.unbind(target);

        target.mTvOffPrice = null;
        target.mView2 = null;
        target.mTvHasBuy = null;
        target.mView3 = null;
        target.mLlHaveService = null;
        target.mLlCloseStore = null;
        target.shareInfoRelativeLayout = null;
    }
}
