/*
 * Binds the activity's view fields to views found in its inflated layout, and later releases them.
 * bind runs once for each ButterKnife.bind call made in the activity's onCreate. For each field it
 * pairs a findRequiredView lookup with a castView that narrows the View to the field's declared
 * type. unbind sets the same fields back to null. The two methods must list the same fields, or a
 * field assigned here would keep its view reachable through the activity after unbinding.
 */
package com.lordera.qichechaoren.violation.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * The type parameter is the activity subclass, so the package-private fields of target can be
 * assigned directly. ButterKnife finds this binder by its name, which is the activity's name plus
 * $$ViewBinder.
 */
public class QueryCarEditActivity$$ViewBinder<T extends QueryCarEditActivity> implements ViewBinder<T> {
    /**
     * Every lookup here is required. If the source holds no view with the integer passed,
     * findRequiredView fails with an error that quotes the description string, such as "field
     * 'mTvCarType'". A layout missing any of these views therefore stops binding at that line
     * instead of leaving a null field. castView fails the same way if the view found is not of the
     * field's type. Only finder and source are read, and this object keeps no state between calls.
     */
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        // castView repeats the integer and description given to findRequiredView, so an error from
        // either step names the same field.
        view = finder.findRequiredView(source, 2131755217, "field 'mTvCarType'");
        target.mTvCarType = finder.castView(view, 2131755217, "field 'mTvCarType'");
        // Containers such as mLlCarType are bound separately from the text views inside them. The
        // activity toggles the containers' visibility and reads or writes text through the inner
        // views.
        view = finder.findRequiredView(source, 2131755215, "field 'mLlCarType'");
        target.mLlCarType = finder.castView(view, 2131755215, "field 'mLlCarType'");
        view = finder.findRequiredView(source, 2131755221, "field 'mTvCarProvince'");
        target.mTvCarProvince = finder.castView(view, 2131755221, "field 'mTvCarProvince'");
        view = finder.findRequiredView(source, 2131755222, "field 'mEtCarLicense'");
        target.mEtCarLicense = finder.castView(view, 2131755222, "field 'mEtCarLicense'");
        view = finder.findRequiredView(source, 2131755225, "field 'mTvCarCity'");
        target.mTvCarCity = finder.castView(view, 2131755225, "field 'mTvCarCity'");
        view = finder.findRequiredView(source, 2131755223, "field 'mLlCarCity'");
        target.mLlCarCity = finder.castView(view, 2131755223, "field 'mLlCarCity'");
        view = finder.findRequiredView(source, 2131755228, "field 'mEtCarEngine'");
        target.mEtCarEngine = finder.castView(view, 2131755228, "field 'mEtCarEngine'");
        view = finder.findRequiredView(source, 2131755226, "field 'mLlCarEngine'");
        target.mLlCarEngine = finder.castView(view, 2131755226, "field 'mLlCarEngine'");
        view = finder.findRequiredView(source, 2131755232, "field 'mEtCarFrameNum'");
        target.mEtCarFrameNum = finder.castView(view, 2131755232, "field 'mEtCarFrameNum'");
        view = finder.findRequiredView(source, 2131755230, "field 'mLlCarFrameNum'");
        target.mLlCarFrameNum = finder.castView(view, 2131755230, "field 'mLlCarFrameNum'");
        view = finder.findRequiredView(source, 2131755236, "field 'mEtIdnum'");
        target.mEtIdnum = finder.castView(view, 2131755236, "field 'mEtIdnum'");
        view = finder.findRequiredView(source, 2131755234, "field 'mRlIdnum'");
        target.mRlIdnum = finder.castView(view, 2131755234, "field 'mRlIdnum'");
        view = finder.findRequiredView(source, 2131755239, "field 'mEtOwner'");
        target.mEtOwner = finder.castView(view, 2131755239, "field 'mEtOwner'");
        view = finder.findRequiredView(source, 2131755237, "field 'mRlOwner'");
        target.mRlOwner = finder.castView(view, 2131755237, "field 'mRlOwner'");
        view = finder.findRequiredView(source, 2131755242, "field 'mEtUname'");
        target.mEtUname = finder.castView(view, 2131755242, "field 'mEtUname'");
        view = finder.findRequiredView(source, 2131755240, "field 'mRlUname'");
        target.mRlUname = finder.castView(view, 2131755240, "field 'mRlUname'");
        view = finder.findRequiredView(source, 2131755245, "field 'mEtPwd'");
        target.mEtPwd = finder.castView(view, 2131755245, "field 'mEtPwd'");
        view = finder.findRequiredView(source, 2131755243, "field 'mRlPwd'");
        target.mRlPwd = finder.castView(view, 2131755243, "field 'mRlPwd'");
        view = finder.findRequiredView(source, 2131755248, "field 'mEtRegcertcode'");
        target.mEtRegcertcode = finder.castView(view, 2131755248, "field 'mEtRegcertcode'");
        view = finder.findRequiredView(source, 2131755246, "field 'mRlRegcertcode'");
        target.mRlRegcertcode = finder.castView(view, 2131755246, "field 'mRlRegcertcode'");
        // The city login inputs follow the same pairing: an editor (mEt…) inside a row (mRl…). The
        // activity shows the row when the selected city's rule or a stored value calls for it.
        view = finder.findRequiredView(source, 2131755252, "field 'mEtTianJingUname'");
        target.mEtTianJingUname = finder.castView(view, 2131755252, "field 'mEtTianJingUname'");
        view = finder.findRequiredView(source, 2131755250, "field 'mRlTianJingUname'");
        target.mRlTianJingUname = finder.castView(view, 2131755250, "field 'mRlTianJingUname'");
        view = finder.findRequiredView(source, 2131755256, "field 'mEtTianJingPwd'");
        target.mEtTianJingPwd = finder.castView(view, 2131755256, "field 'mEtTianJingPwd'");
        view = finder.findRequiredView(source, 2131755254, "field 'mRlTianJingPwd'");
        target.mRlTianJingPwd = finder.castView(view, 2131755254, "field 'mRlTianJingPwd'");
        view = finder.findRequiredView(source, 2131755260, "field 'mEtTaiZhouUname'");
        target.mEtTaiZhouUname = finder.castView(view, 2131755260, "field 'mEtTaiZhouUname'");
        view = finder.findRequiredView(source, 2131755258, "field 'mRlTaiZhouUname'");
        target.mRlTaiZhouUname = finder.castView(view, 2131755258, "field 'mRlTaiZhouUname'");
        view = finder.findRequiredView(source, 2131755264, "field 'mEtTaiZhouPwd'");
        target.mEtTaiZhouPwd = finder.castView(view, 2131755264, "field 'mEtTaiZhouPwd'");
        view = finder.findRequiredView(source, 2131755262, "field 'mRlTaiZhouPwd'");
        target.mRlTaiZhouPwd = finder.castView(view, 2131755262, "field 'mRlTaiZhouPwd'");
        view = finder.findRequiredView(source, 2131755268, "field 'mEtJiNanUname'");
        target.mEtJiNanUname = finder.castView(view, 2131755268, "field 'mEtJiNanUname'");
        view = finder.findRequiredView(source, 2131755266, "field 'mRlJiNanUname'");
        target.mRlJiNanUname = finder.castView(view, 2131755266, "field 'mRlJiNanUname'");
        view = finder.findRequiredView(source, 2131755272, "field 'mEtJiNanPwd'");
        target.mEtJiNanPwd = finder.castView(view, 2131755272, "field 'mEtJiNanPwd'");
        view = finder.findRequiredView(source, 2131755270, "field 'mRlJiNanPwd'");
        target.mRlJiNanPwd = finder.castView(view, 2131755270, "field 'mRlJiNanPwd'");
        // The save button and the hint labels below are bound like the other views. They only
        // react to taps once the activity registers itself as their click listener after binding.
        view = finder.findRequiredView(source, 2131755274, "field 'mBtSaveQuery'");
        target.mBtSaveQuery = finder.castView(view, 2131755274, "field 'mBtSaveQuery'");
        view = finder.findRequiredView(source, 2131755229, "field 'mTvHintEngin'");
        target.mTvHintEngin = finder.castView(view, 2131755229, "field 'mTvHintEngin'");
        view = finder.findRequiredView(source, 2131755233, "field 'mTvHintCarframe'");
        target.mTvHintCarframe = finder.castView(view, 2131755233, "field 'mTvHintCarframe'");
        view = finder.findRequiredView(source, 2131755249, "field 'mTvHintRegcerCode'");
        target.mTvHintRegcerCode = finder.castView(view, 2131755249, "field 'mTvHintRegcerCode'");
        view = finder.findRequiredView(source, 2131755261, "field 'mTvHintTaiZhouUname'");
        target.mTvHintTaiZhouUname = finder.castView(view, 2131755261, "field 'mTvHintTaiZhouUname'");
        view = finder.findRequiredView(source, 2131755265, "field 'mTvHintTaiZhouPwd'");
        target.mTvHintTaiZhouPwd = finder.castView(view, 2131755265, "field 'mTvHintTaiZhouPwd'");
        view = finder.findRequiredView(source, 2131755253, "field 'mTvHintTianJingUname'");
        target.mTvHintTianJingUname = finder.castView(view, 2131755253, "field 'mTvHintTianJingUname'");
        view = finder.findRequiredView(source, 2131755257, "field 'mTvHintTianJingPwd'");
        target.mTvHintTianJingPwd = finder.castView(view, 2131755257, "field 'mTvHintTianJingPwd'");
        view = finder.findRequiredView(source, 2131755269, "field 'mTvHintJinNanUname'");
        target.mTvHintJinNanUname = finder.castView(view, 2131755269, "field 'mTvHintJinNanUname'");
        view = finder.findRequiredView(source, 2131755273, "field 'mTvHintJiNanPwd'");
        target.mTvHintJiNanPwd = finder.castView(view, 2131755273, "field 'mTvHintJiNanPwd'");
        // mLParent is the activity's anchor for its bottom popups and the view whose window token
        // is used to hide the keyboard.
        view = finder.findRequiredView(source, 2131755214, "field 'mLParent'");
        target.mLParent = finder.castView(view, 2131755214, "field 'mLParent'");
    }

    /**
     * Clears every field that bind assigned, in the same order, without touching the views
     * themselves. After it runs, any method of the activity that reads these fields gets null.
     */
    @Override public void unbind(T target) {
        target.mTvCarType = null;
        target.mLlCarType = null;
        target.mTvCarProvince = null;
        target.mEtCarLicense = null;
        target.mTvCarCity = null;
        target.mLlCarCity = null;
        target.mEtCarEngine = null;
        target.mLlCarEngine = null;
        target.mEtCarFrameNum = null;
        target.mLlCarFrameNum = null;
        target.mEtIdnum = null;
        target.mRlIdnum = null;
        target.mEtOwner = null;
        target.mRlOwner = null;
        target.mEtUname = null;
        target.mRlUname = null;
        target.mEtPwd = null;
        target.mRlPwd = null;
        target.mEtRegcertcode = null;
        target.mRlRegcertcode = null;
        target.mEtTianJingUname = null;
        target.mRlTianJingUname = null;
        target.mEtTianJingPwd = null;
        target.mRlTianJingPwd = null;
        target.mEtTaiZhouUname = null;
        target.mRlTaiZhouUname = null;
        target.mEtTaiZhouPwd = null;
        target.mRlTaiZhouPwd = null;
        target.mEtJiNanUname = null;
        target.mRlJiNanUname = null;
        target.mEtJiNanPwd = null;
        target.mRlJiNanPwd = null;
        target.mBtSaveQuery = null;
        target.mTvHintEngin = null;
        target.mTvHintCarframe = null;
        target.mTvHintRegcerCode = null;
        target.mTvHintTaiZhouUname = null;
        target.mTvHintTaiZhouPwd = null;
        target.mTvHintTianJingUname = null;
        target.mTvHintTianJingPwd = null;
        target.mTvHintJinNanUname = null;
        target.mTvHintJiNanPwd = null;
        target.mLParent = null;
    }
}
