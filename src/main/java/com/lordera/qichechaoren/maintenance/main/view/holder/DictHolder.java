/*
 * Binds one maintenance category row: a choose icon, name, rule and price hint, optional
 * recommendation and tag, and an edit/finish button. setData fills the views from the show's
 * Maintenance and wires two listeners. A bar tap goes through onChooseClick, which may first ask
 * through a dialog when the store in the shared MaintenanceArg cannot serve this category.
 * toggleShow then flips the show flag, tells the callback and posts a ReservedHolderF event. The
 * MaintenanceArg's change-chosen category codes are shared state that this click path edits before
 * checkUseThisStore is called.
 */
package com.lordera.qichechaoren.maintenance.main.view.holder;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galtedor.supertextview.SuperTextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.widget.IconFontTextView;
import com.lordera.qichechaoren.maintenance.R;
import com.lordera.qichechaoren.maintenance.contract.MaintenanceAdapterCallback;
import com.lordera.qichechaoren.maintenance.entity.Maintenance;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceShow;
import com.lordera.qichechaoren.maintenance.holder.ReservedHolderF;

import de.greenrobot.event.EventBus;

public class DictHolder extends BaseViewHolder<MaintenanceShow> {

    private final IconFontTextView chooseIcon;
    private final TextView categoryNameView;
    private final SuperTextView ruleHintView;
    private final TextView editView;
    private final TextView tagView;
    private final TextView recommendView;
    /**
     * Receives the checked state from toggleShow and the edit state from the edit button.
     */
    private final MaintenanceAdapterCallback callback;

    public DictHolder(ViewGroup parent,MaintenanceAdapterCallback callback) {
        super(parent, R.layout.maintenance_view_maintenance_ditc);
        this.callback = callback;
        chooseIcon =  $(R.id.rb_choose);
        categoryNameView = $(R.id.tv_ditc_name);
        ruleHintView =$(R.id.tv_ditc_hint);
        editView = $(R.id.iv_edit);
        tagView = $(R.id.tv_typ_name);
        recommendView = $(R.id.recommend);
        // Loads iconfont/iconfont.ttf from assets for each new holder, so the icon strings set in
        // updateChooseIcon render with that font.
        chooseIcon.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iconfont/iconfont.ttf"));
    }

    /**
     * Three maintenance codes switch the icon to the R.string.quehuo glyph in orange:
     * NO_RELATION_DATA, FILTER_DISABLE and OUT_STOCK, and only while the item is shown. Every
     * other case uses R.string.xuanzexuanzhong, red when shown and gray when not. Because &&
     * short-circuits, getMaintenance() is read only when isShow() is true.
     */
    private void updateChooseIcon(MaintenanceShow show) {
        if (show.isShow() && (show.getMaintenance().getCode() == Maintenance.UpkeepState.NO_RELATION_DATA
                || show.getMaintenance().getCode() == Maintenance.UpkeepState.FILTER_DISABLE
                || show.getMaintenance().getCode() == Maintenance.UpkeepState.OUT_STOCK)) {
            chooseIcon.setText(getContext().getResources().getString(R.string.quehuo));
            chooseIcon.setTextColor(getContext().getResources().getColor(R.color.btn_orange_big_bg));
        } else {
            chooseIcon.setText(getContext().getResources().getString(R.string.xuanzexuanzhong));
            chooseIcon.setTextColor(show.isShow() ?
                    getContext().getResources().getColor(R.color.message_red_icon) : getContext().getResources().getColor(R.color.gray_bg));
        }
    }

    /**
     * Handles a bar tap. A currently shown item, which is about to be deselected, first has its
     * category code removed from the change-chosen codes. A hidden item whose category the store
     * cannot serve shows a dialog instead of toggling. Only that dialog's button adds the code,
     * rechecks the store and toggles, so dismissing the dialog leaves the flag unchanged. All
     * other taps toggle at once. A null maintenance makes the tap do nothing.
     */
    private void onChooseClick(final MaintenanceShow show) {
        final Maintenance maintenance = show.getMaintenance();
        if (null != maintenance) {
            if (show.isShow()) {
                show.getMaintenanceArg().removeChangeChooseserverCodes(show.getMaintenance().getCategoryCode());
            }
            LogUtils.debug("DictViewHolder", show.getMaintenance().getCategoryCode() + ":" + show.getMaintenanceArg().getServerCodes() + ":" + show.getMaintenanceArg().getChangeChooseserverCodes());
            // The current store does not offer this service: ask before selecting it
            if (!show.isShow() && !show.getMaintenanceArg().canUseThisStore(show.getMaintenance().getCategoryCode())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage("您查看的" + show.getMaintenanceArg().getStoreName() + "暂不提供" + maintenance.getCategoryName()
                        + "服务，勾选此服务将会为您推荐其他优质门店。");
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        show.getMaintenanceArg().addChangeChooseserverCodes(show.getMaintenance().getCategoryCode());
                        show.getMaintenanceArg().checkUseThisStore();
                        toggleShow(show);
                    }
                });
                builder.show();
            } else {
                toggleShow(show);
            }
            // builder.show() returns at once, so this runs before the dialog is answered. The
            // dialog's button calls checkUseThisStore again after adding the code.
            show.getMaintenanceArg().checkUseThisStore();
        }
    }

    /**
     * Passes the new flag with the current adapter position, so the callback's checked state
     * matches the show's flag.
     */
    private void toggleShow(final MaintenanceShow show) {
        show.setShow(!show.isShow());
        callback.setItemChecked(getAdapterPosition(), show.isShow());
        EventBus.getDefault().post(new ReservedHolderF());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setData(final MaintenanceShow show) {
        itemView.setTag(show.getTitle());
        final Maintenance maintenance = show.getMaintenance();
        // Every view update that needs the Maintenance sits inside this check. The edit-state and
        // icon code after it runs even when the maintenance is null.
        if (null != maintenance) {
            if (!TextUtils.isEmpty(maintenance.getRecommendMsg())) {
                recommendView.setVisibility(View.VISIBLE);
                recommendView.setText(maintenance.getRecommendMsg());
            } else {
                recommendView.setVisibility(View.GONE);
            }
            categoryNameView.setText(maintenance.getCategoryName());
            // The holder is reused, so the SuperTextView is cleared before anything is added.
            // After that, the rule description, any price range and getRecommonAd() are added in
            // that order. getRuleDesc() must not be null here.
            ruleHintView.clear();
            if (maintenance.getRuleDesc().length() > 0) {
                ruleHintView.setText(maintenance.getRuleDesc() + "  ");
            }
            // A price range shows only when the oil capacity is not empty and the list has
            // entries. It takes the first entry's rule text, or the second entry's when the first
            // is empty. For example, [empty, "X"] shows "X"; a single empty entry shows nothing.
            if (!PriceFormatter.isEmptyText(maintenance.getOilCapacity()) && maintenance.getList() != null && maintenance.getList().size() > 0) {
                String showPriceRange = maintenance.getList().get(0).getRuleDesc();
                if (PriceFormatter.isEmptyText(showPriceRange) && maintenance.getList().size() > 1) {
                    showPriceRange = maintenance.getList().get(1).getRuleDesc();
                }
                if (!PriceFormatter.isEmptyText(showPriceRange)) {
                    ruleHintView.text(showPriceRange + "  ").setFontColor(getContext().getResources().getColor(R.color.text_orange)).add();
                }
            }
            if (!PriceFormatter.isEmptyText(maintenance.getRecTag())) {
                tagView.setVisibility(View.VISIBLE);
                tagView.setText(maintenance.getRecTag());
                // Color.parseColor throws IllegalArgumentException for a color string it cannot
                // parse. The catch hides the tag instead of failing the bind.
                try {
                    tagView.setTextColor(Color.parseColor(maintenance.getRecTagColor()));
                    PriceFormatter.setViewBorderColor(tagView, maintenance.getRecTagColor(), 30, 60);
                } catch (Exception e) {
                    tagView.setVisibility(View.GONE);
                }
            } else {
                tagView.setVisibility(View.GONE);
            }
            ruleHintView.text(maintenance.getRecommonAd()).setFontColor(getContext().getResources().getColor(R.color.text_orange)).add();
            // The edit button is visible only for SUCCESS. The choose icon is enabled only for
            // CARD.
            if (maintenance.getCode() != Maintenance.UpkeepState.SUCCESS) {
                editView.setVisibility(View.GONE);
            } else {
                editView.setVisibility(View.VISIBLE);
            }
            if (maintenance.getCode() != Maintenance.UpkeepState.CARD) {
                chooseIcon.setEnabled(false);
            } else {
                chooseIcon.setEnabled(true);
            }
        }
        // The edit button is blue and tappable only while the item is shown. Otherwise it is gray
        // and disabled.
        if (show.isShow()) {
            editView.setTextColor(getContext().getResources().getColor(R.color.text_blue));
            editView.setEnabled(true);
        } else {
            editView.setTextColor(getContext().getResources().getColor(R.color.text_c8c8c8));
            editView.setEnabled(false);
        }
        // Restores the edit text and the icon from the show's flags on every bind, since a
        // recycled holder still carries the previous row's state.
        updateEditText(show.isEdit());
        updateChooseIcon(show);

        $(R.id.bar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (maintenance != null) {
                    // Bar taps are ignored for CARD items. For any other code, the maintenance is
                    // marked changed right after onChooseClick, even if a dialog is still open and
                    // is later dismissed.
                    if (maintenance.getCode() != Maintenance.UpkeepState.CARD) {
                        onChooseClick(show);
                        show.getMaintenance().setChange(true);
                    } else {
                        return;
                    }
                }
            }
        });

        editView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggles edit mode. The button text switches between R.string.finish and
                // R.string.bianji3, and the callback receives the maintenance with the new flag.
                show.setEdit(!show.isEdit());
                updateEditText(show.isEdit());
                callback.setMaintenanceChecked(show.getMaintenance(), show.isEdit());
            }
        });
    }

    private void updateEditText(boolean isEdit){
        if (isEdit) {
            editView.setText(getContext().getResources().getString(R.string.finish));
        } else {
            editView.setText(getContext().getResources().getString(R.string.bianji3));
        }
    }
}
