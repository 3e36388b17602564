/*
 * Connects GoodsViewHolder's image field and two text fields. bind finds each view in the source
 * by numeric id and casts it to the field's declared type, failing with the field name if a view
 * is missing. unbind clears all three references.
 */
package com.lordera.qichechaoren.logistics.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordera.qichechaoren.widget.XCRoundRectImageView;

// Generated code from Butter Knife. Do not modify!
public class GoodsViewHolder$$ViewBinder<T extends GoodsViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131757011, "field 'mPackageItemIcon'");
    // castView targets XCRoundRectImageView here, so the view found under this id must be of that
    // type.
    target.mPackageItemIcon = finder.castView(view, 2131757011, "field 'mPackageItemIcon'");
    view = finder.findRequiredView(source, 2131757012, "field 'mPackageItemName'");
    target.mPackageItemName = finder.castView(view, 2131757012, "field 'mPackageItemName'");
    view = finder.findRequiredView(source, 2131757013, "field 'mPackageItemNum'");
    target.mPackageItemNum = finder.castView(view, 2131757013, "field 'mPackageItemNum'");
  }

  /**
   * Nulls each field so the holder keeps no view references.
   */
  @Override public void unbind(T target) {
    target.mPackageItemIcon = null;
    target.mPackageItemName = null;
    target.mPackageItemNum = null;
  }
}
