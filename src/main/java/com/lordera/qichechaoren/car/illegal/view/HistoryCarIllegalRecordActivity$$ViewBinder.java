/*
 * Binds HistoryCarIllegalRecordActivity's eight @Bind fields through ButterKnife, and clears them
 * again. bind finds each required id in source and casts the view to the field's type. If an id is
 * missing or the view has the wrong type, it fails with the quoted field description. unbind nulls
 * all eight fields.
 */
package com.lordera.qichechaoren.car.illegal.view;

import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;

public class HistoryCarIllegalRecordActivity$$ViewBinder<T extends HistoryCarIllegalRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mIvBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'"), R.id.iv_back, "field 'mIvBack'");
        target.mTvCarno = finder.castView(finder.findRequiredView(source, R.id.tv_carno, "field 'mTvCarno'"), R.id.tv_carno, "field 'mTvCarno'");
        target.mTvCities = finder.castView(finder.findRequiredView(source, R.id.tv_cities, "field 'mTvCities'"), R.id.tv_cities, "field 'mTvCities'");
        target.mTvEmpty = finder.castView(finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'"), R.id.tv_empty, "field 'mTvEmpty'");
        // mLayoutEmpty is a plain View, so it skips castView.
        target.mLayoutEmpty = finder.findRequiredView(source, R.id.ll_empty_view, "field 'mLayoutEmpty'");
        target.mPager = finder.castView(finder.findRequiredView(source, R.id.vp_illegal_info, "field 'mPager'"), R.id.vp_illegal_info, "field 'mPager'");
        target.mPTR = finder.castView(finder.findRequiredView(source, R.id.ptr, "field 'mPTR'"), R.id.ptr, "field 'mPTR'");
        // mTvEditIllegalInfo is cast to IconFontTextView, so the layout's view with this id must
        // be of that type.
        target.mTvEditIllegalInfo = finder.castView(finder.findRequiredView(source, R.id.tv_edit_illegal_info, "field 'mTvEditIllegalInfo'"), R.id.tv_edit_illegal_info, "field 'mTvEditIllegalInfo'");
    }

    @Override public void unbind(T target) {
        target.mIvBack = null;
        target.mTvCarno = null;
        target.mTvCities = null;
        target.mTvEmpty = null;
        target.mLayoutEmpty = null;
        target.mPager = null;
        target.mPTR = null;
        target.mTvEditIllegalInfo = null;
    }
}
