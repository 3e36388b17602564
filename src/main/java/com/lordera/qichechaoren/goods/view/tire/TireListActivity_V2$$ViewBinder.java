/*
 * Attaches each annotated view field of TireListActivity_V2 to the view found under its id in the
 * given source, and sets click listeners on five of those views. bind has to run before the
 * activity reads any of these fields. unbind sets all twelve fields back to null, so the activity
 * keeps no view references after it.
 */
package com.lordera.qichechaoren.goods.view.tire;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

@SuppressWarnings("unchecked")
public class TireListActivity_V2$$ViewBinder<T extends com.lordera.qichechaoren.goods.view.tire.TireListActivity_V2> implements ViewBinder<T>
{

  /**
   * findRequiredView fails with the quoted description when the id is absent, so a layout missing
   * any of these views stops binding rather than leaving a null field. castView then converts the
   * found view to the field's declared type.
   */
  @Override
  public void bind(Finder finder, final T target, Object source)
  {
    // Reused for the five ids that also get a listener, so a single lookup serves both the field
    // and its click handler.
    View view;
    target.mExSortAndFilter = finder.castView(
        (View) finder.findRequiredView(source,
            2131755659,
            "field 'mExSortAndFilter'"),
        2131755659,
        "field 'mExSortAndFilter'");
    target.mLayoutTireList = finder.castView(
        (View) finder.findRequiredView(source,
            2131756064,
            "field 'mLayoutTireList'"),
        2131756064,
        "field 'mLayoutTireList'");
    target.mPTR = finder.castView(
        (View) finder.findRequiredView(source,
            2131755660,
            "field 'mPTR'"),
        2131755660,
        "field 'mPTR'");
    target.mTireLinearLayout = finder.castView(
        (View) finder.findRequiredView(source,
            2131756074,
            "field 'mTireLinearLayout'"),
        2131756074,
        "field 'mTireLinearLayout'");
    target.iconFontTextView = finder.castView(
        (View) finder.findRequiredView(source,
            2131756077,
            "field 'iconFontTextView'"),
        2131756077,
        "field 'iconFontTextView'");
    // The description names both the field and clickYuanPei, because this one view is stored and
    // also given the listener created on the next lines.
    view = finder.findRequiredView(source,
        2131756076,
        "field 'iconFontlinearLayout' and method 'clickYuanPei'");
    target.iconFontlinearLayout = finder.castView(view,
        2131756076,
        "field 'iconFontlinearLayout'"
                                                 );
    view.setOnClickListener(new YuanPeiClickListener(this, target));
    target.llSelectorDataLayout = finder.castView(
        (View) finder.findRequiredView(source,
            2131756075,
            "field 'llSelectorDataLayout'"),
        2131756075,
        "field 'llSelectorDataLayout'");
    target.llNoticationLayout = finder.castView(
        (View) finder.findRequiredView(source,
            2131756081,
            "field 'llNoticationLayout'"),
        2131756081,
        "field 'llNoticationLayout'");
    // The close icon is stored and also given a listener; its description names
    // clickNoticationCloseButton.
    view = finder.findRequiredView(source,
        2131756082,
        "field 'noticationIconFontTextView' and method 'clickNoticationCloseButton'");
    target.noticationIconFontTextView = finder.castView(view,
        2131756082,
        "field 'noticationIconFontTextView'"
                                                       );
    view.setOnClickListener(new NoticeCloseClickListener(this, target));
    view = finder.findRequiredView(source,
        2131756084,
        "field 'resetButton' and method 'clickReset'");
    target.resetButton = finder.castView(view, 2131756084, "field 'resetButton'");
    view.setOnClickListener(new ResetClickListener(this, target));
    view = finder.findRequiredView(source,
        2131756085,
        "field 'submitButton' and method 'clickSubmit'");
    target.submitButton = finder.castView(view,
        2131756085,
        "field 'submitButton'"
                                         );
    view.setOnClickListener(new SubmitClickListener(this, target));
    view = finder.findRequiredView(source,
        2131756080,
        "field 'tvSelectView' and method 'clickSelect'");
    target.tvSelectView = finder.castView(view, 2131756080, "field 'tvSelectView'");
    view.setOnClickListener(new SelectClickListener(this, target));
  }

  /**
   * Only the fields are cleared here; the listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target)
  {
    target.mExSortAndFilter = null;
    target.mLayoutTireList = null;
    target.mPTR = null;
    target.mTireLinearLayout = null;
    target.iconFontTextView = null;
    target.iconFontlinearLayout = null;
    target.llSelectorDataLayout = null;
    target.llNoticationLayout = null;
    target.noticationIconFontTextView = null;
    target.resetButton = null;
    target.submitButton = null;
    target.tvSelectView = null;
  }
}
