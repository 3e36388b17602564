/*
 * Binds CarIllegalActivity's fourteen @Bind fields to views in a layout through ButterKnife, and
 * clears them again. bind looks up each id in source through the finder and casts the view to the
 * field's declared type. unbind sets every one of those fields back to null. Every lookup is
 * required, so bind must run after the activity's layout has been set.
 */
package com.lordera.qichechaoren.car.illegal.view;

import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;

public class CarIllegalActivity$$ViewBinder<T extends CarIllegalActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each line pairs findRequiredView with castView. findRequiredView reports a missing id using
     * the quoted field description, and castView reports a type mismatch with the same
     * description. A layout without one of these ids therefore fails here instead of leaving a
     * field null.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mIvBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'"), R.id.iv_back, "field 'mIvBack'");
        target.mTvCarno = finder.castView(finder.findRequiredView(source, R.id.tv_carno, "field 'mTvCarno'"), R.id.tv_carno, "field 'mTvCarno'");
        target.mTvCities = finder.castView(finder.findRequiredView(source, R.id.tv_cities, "field 'mTvCities'"), R.id.tv_cities, "field 'mTvCities'");
        target.mLayoutTitle = finder.castView(finder.findRequiredView(source, R.id.ll_illegal_info_title, "field 'mLayoutTitle'"), R.id.ll_illegal_info_title, "field 'mLayoutTitle'");
        target.mTvMoreInfo = finder.castView(finder.findRequiredView(source, R.id.tv_more_info, "field 'mTvMoreInfo'"), R.id.tv_more_info, "field 'mTvMoreInfo'");
        target.mPTR = finder.castView(finder.findRequiredView(source, R.id.ptr, "field 'mPTR'"), R.id.ptr, "field 'mPTR'");
        target.mTvCarId = finder.castView(finder.findRequiredView(source, R.id.tv_carId, "field 'mTvCarId'"), R.id.tv_carId, "field 'mTvCarId'");
        target.mTvUntreatedNum = finder.castView(finder.findRequiredView(source, R.id.tv_untreated_num, "field 'mTvUntreatedNum'"), R.id.tv_untreated_num, "field 'mTvUntreatedNum'");
        target.mTvFineNum = finder.castView(finder.findRequiredView(source, R.id.tv_fine_num, "field 'mTvFineNum'"), R.id.tv_fine_num, "field 'mTvFineNum'");
        target.mTvScore = finder.castView(finder.findRequiredView(source, R.id.tv_score, "field 'mTvScore'"), R.id.tv_score, "field 'mTvScore'");
        target.mTvEmpty = finder.castView(finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'"), R.id.tv_empty, "field 'mTvEmpty'");
        target.mBtnLookHistory = finder.castView(finder.findRequiredView(source, R.id.btn_look_history, "field 'mBtnLookHistory'"), R.id.btn_look_history, "field 'mBtnLookHistory'");
        // mLayoutEmpty is declared as a plain View, so it is stored without a cast.
        target.mLayoutEmpty = finder.findRequiredView(source, R.id.ll_empty_view, "field 'mLayoutEmpty'");
        target.mPager = finder.castView(finder.findRequiredView(source, R.id.vp_illegal_info, "field 'mPager'"), R.id.vp_illegal_info, "field 'mPager'");
    }

    /**
     * Nulls the same fourteen fields that bind set, so the activity keeps no references to the
     * layout's views after unbinding.
     */
    @Override public void unbind(T target) {
        target.mIvBack = null;
        target.mTvCarno = null;
        target.mTvCities = null;
        target.mLayoutTitle = null;
        target.mTvMoreInfo = null;
        target.mPTR = null;
        target.mTvCarId = null;
        target.mTvUntreatedNum = null;
        target.mTvFineNum = null;
        target.mTvScore = null;
        target.mTvEmpty = null;
        target.mBtnLookHistory = null;
        target.mLayoutEmpty = null;
        target.mPager = null;
    }
}
