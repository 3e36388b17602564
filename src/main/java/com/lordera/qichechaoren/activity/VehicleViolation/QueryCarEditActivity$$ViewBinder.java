/*
 * Connects the activity's view fields to views found in an inflated layout, and releases them
 * again. bind looks up each view by integer id in the source through the ButterKnife finder, casts
 * it to the field's type and stores it in the target; unbind sets the same fields back to null.
 * bind has to run before the activity touches any of these fields, and after unbind they are null
 * again.
 */
package com.lordera.qichechaoren.activity.VehicleViolation;

import butterknife.ButterKnife;

/**
 * The binder is generic over T so it can write into QueryCarEditActivity or a subclass; it assigns
 * the fields directly, so it needs them visible from this package.
 */
public class QueryCarEditActivity$$ViewBinder<T extends QueryCarEditActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * findRequiredView reports an error naming the field from the description string when the
	 * source has no view with that id. A layout missing any of these ids therefore stops binding
	 * at that field instead of leaving a null to fail later.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Each line passes the id twice, once to find the view and once to castView. castView uses
		// the id and the field description only to build its message when the found view is not of
		// the field's type.
		target.mTvCarType = finder.castView(finder.findRequiredView(source, 2131558592, "field 'mTvCarType'"), 2131558592, "field 'mTvCarType'");
		target.mLlCarType = finder.castView(finder.findRequiredView(source, 2131558590, "field 'mLlCarType'"), 2131558590, "field 'mLlCarType'");
		target.mTvCarProvince = finder.castView(finder.findRequiredView(source, 2131558596, "field 'mTvCarProvince'"), 2131558596, "field 'mTvCarProvince'");
		target.mEtCarLicense = finder.castView(finder.findRequiredView(source, 2131558597, "field 'mEtCarLicense'"), 2131558597, "field 'mEtCarLicense'");
		target.mTvCarCity = finder.castView(finder.findRequiredView(source, 2131558600, "field 'mTvCarCity'"), 2131558600, "field 'mTvCarCity'");
		target.mLlCarCity = finder.castView(finder.findRequiredView(source, 2131558598, "field 'mLlCarCity'"), 2131558598, "field 'mLlCarCity'");
		target.mEtCarEngine = finder.castView(finder.findRequiredView(source, 2131558603, "field 'mEtCarEngine'"), 2131558603, "field 'mEtCarEngine'");
		target.mLlCarEngine = finder.castView(finder.findRequiredView(source, 2131558601, "field 'mLlCarEngine'"), 2131558601, "field 'mLlCarEngine'");
		target.mEtCarFrameNum = finder.castView(finder.findRequiredView(source, 2131558607, "field 'mEtCarFrameNum'"), 2131558607, "field 'mEtCarFrameNum'");
		target.mLlCarFrameNum = finder.castView(finder.findRequiredView(source, 2131558605, "field 'mLlCarFrameNum'"), 2131558605, "field 'mLlCarFrameNum'");
		target.mEtIdnum = finder.castView(finder.findRequiredView(source, 2131558611, "field 'mEtIdnum'"), 2131558611, "field 'mEtIdnum'");
		target.mRlIdnum = finder.castView(finder.findRequiredView(source, 2131558609, "field 'mRlIdnum'"), 2131558609, "field 'mRlIdnum'");
		target.mEtOwner = finder.castView(finder.findRequiredView(source, 2131558614, "field 'mEtOwner'"), 2131558614, "field 'mEtOwner'");
		target.mRlOwner = finder.castView(finder.findRequiredView(source, 2131558612, "field 'mRlOwner'"), 2131558612, "field 'mRlOwner'");
		// The plain username and password rows are bound here. The city-specific account rows that
		// follow are separate views, and each input and its row are bound independently.
		target.mEtUname = finder.castView(finder.findRequiredView(source, 2131558617, "field 'mEtUname'"), 2131558617, "field 'mEtUname'");
		target.mRlUname = finder.castView(finder.findRequiredView(source, 2131558615, "field 'mRlUname'"), 2131558615, "field 'mRlUname'");
		target.mEtPwd = finder.castView(finder.findRequiredView(source, 2131558620, "field 'mEtPwd'"), 2131558620, "field 'mEtPwd'");
		target.mRlPwd = finder.castView(finder.findRequiredView(source, 2131558618, "field 'mRlPwd'"), 2131558618, "field 'mRlPwd'");
		target.mEtRegcertcode = finder.castView(finder.findRequiredView(source, 2131558623, "field 'mEtRegcertcode'"), 2131558623, "field 'mEtRegcertcode'");
		target.mRlRegcertcode = finder.castView(finder.findRequiredView(source, 2131558621, "field 'mRlRegcertcode'"), 2131558621, "field 'mRlRegcertcode'");
		target.mEtTianJingUname = finder.castView(finder.findRequiredView(source, 2131558627, "field 'mEtTianJingUname'"), 2131558627, "field 'mEtTianJingUname'");
		target.mRlTianJingUname = finder.castView(finder.findRequiredView(source, 2131558625, "field 'mRlTianJingUname'"), 2131558625, "field 'mRlTianJingUname'");
		target.mEtTianJingPwd = finder.castView(finder.findRequiredView(source, 2131558631, "field 'mEtTianJingPwd'"), 2131558631, "field 'mEtTianJingPwd'");
		target.mRlTianJingPwd = finder.castView(finder.findRequiredView(source, 2131558629, "field 'mRlTianJingPwd'"), 2131558629, "field 'mRlTianJingPwd'");
		target.mEtTaiZhouUname = finder.castView(finder.findRequiredView(source, 2131558635, "field 'mEtTaiZhouUname'"), 2131558635, "field 'mEtTaiZhouUname'");
		target.mRlTaiZhouUname = finder.castView(finder.findRequiredView(source, 2131558633, "field 'mRlTaiZhouUname'"), 2131558633, "field 'mRlTaiZhouUname'");
		target.mEtTaiZhouPwd = finder.castView(finder.findRequiredView(source, 2131558639, "field 'mEtTaiZhouPwd'"), 2131558639, "field 'mEtTaiZhouPwd'");
		target.mRlTaiZhouPwd = finder.castView(finder.findRequiredView(source, 2131558637, "field 'mRlTaiZhouPwd'"), 2131558637, "field 'mRlTaiZhouPwd'");
		target.mEtJiNanUname = finder.castView(finder.findRequiredView(source, 2131558643, "field 'mEtJiNanUname'"), 2131558643, "field 'mEtJiNanUname'");
		target.mRlJiNanUname = finder.castView(finder.findRequiredView(source, 2131558641, "field 'mRlJiNanUname'"), 2131558641, "field 'mRlJiNanUname'");
		target.mEtJiNanPwd = finder.castView(finder.findRequiredView(source, 2131558647, "field 'mEtJiNanPwd'"), 2131558647, "field 'mEtJiNanPwd'");
		target.mRlJiNanPwd = finder.castView(finder.findRequiredView(source, 2131558645, "field 'mRlJiNanPwd'"), 2131558645, "field 'mRlJiNanPwd'");
		// No click listeners are attached in this binder. The activity registers them itself in
		// initViews, so only the references come from here.
		target.mBtSaveQuery = finder.castView(finder.findRequiredView(source, 2131558649, "field 'mBtSaveQuery'"), 2131558649, "field 'mBtSaveQuery'");
		// The hint TextViews bound from here on are separate from the input rows above. The
		// activity makes them clickable to open help dialogs.
		target.mTvHintEngin = finder.castView(finder.findRequiredView(source, 2131558604, "field 'mTvHintEngin'"), 2131558604, "field 'mTvHintEngin'");
		target.mTvHintCarframe = finder.castView(finder.findRequiredView(source, 2131558608, "field 'mTvHintCarframe'"), 2131558608, "field 'mTvHintCarframe'");
		target.mTvHintRegcerCode = finder.castView(finder.findRequiredView(source, 2131558624, "field 'mTvHintRegcerCode'"), 2131558624, "field 'mTvHintRegcerCode'");
		target.mTvHintTaiZhouUname = finder.castView(finder.findRequiredView(source, 2131558636, "field 'mTvHintTaiZhouUname'"), 2131558636, "field 'mTvHintTaiZhouUname'");
		target.mTvHintTaiZhouPwd = finder.castView(finder.findRequiredView(source, 2131558640, "field 'mTvHintTaiZhouPwd'"), 2131558640, "field 'mTvHintTaiZhouPwd'");
		target.mTvHintTianJingUname = finder.castView(finder.findRequiredView(source, 2131558628, "field 'mTvHintTianJingUname'"), 2131558628, "field 'mTvHintTianJingUname'");
		target.mTvHintTianJingPwd = finder.castView(finder.findRequiredView(source, 2131558632, "field 'mTvHintTianJingPwd'"), 2131558632, "field 'mTvHintTianJingPwd'");
		target.mTvHintJinNanUname = finder.castView(finder.findRequiredView(source, 2131558644, "field 'mTvHintJinNanUname'"), 2131558644, "field 'mTvHintJinNanUname'");
		target.mTvHintJiNanPwd = finder.castView(finder.findRequiredView(source, 2131558648, "field 'mTvHintJiNanPwd'"), 2131558648, "field 'mTvHintJiNanPwd'");
		// The root layout is bound last. The activity anchors its bottom popups to it and uses its
		// window token to hide the keyboard.
		target.mLParent = finder.castView(finder.findRequiredView(source, 2131558589, "field 'mLParent'"), 2131558589, "field 'mLParent'");
	}

	/**
	 * Nulls every field that bind assigned, in the same order, so the activity stops holding the
	 * views. Code that reads these fields after this will get null.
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
