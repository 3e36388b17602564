/*
 * Binds one maintenance service row from a MaintenanceShow, whose show and edit flags hold the
 * row's state so a reused holder restores it on each bind. The row's Maintenance fills the name,
 * hint, recommendation and tag labels, and its code sets whether the edit and choose controls are
 * visible or enabled. Tapping the bar runs submit, which may first ask for confirmation, and then
 * changeShow flips the show flag, tells the adapter and posts ReservedHolderF. Tapping edit flips
 * the edit flag and passes it to the adapter's setGoodsEdit.
 */
package com.lordera.qichechaoren.maintenance.main.view.viewholder;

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
import com.lordera.qichechaoren.utils.LogUtils;
import com.lordera.qichechaoren.framework.widget.IconFontTextView;
import com.lordera.qichechaoren.maintenance.R;
import com.lordera.qichechaoren.maintenance.holder.ReservedHolderF;
import com.lordera.qichechaoren.maintenance.entity.Maintenance;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceShow;
import com.lordera.qichechaoren.maintenance.main.IHomeMaintenance;

import de.greenrobot.event.EventBus;

public class DictViewHolder extends BaseViewHolder<MaintenanceShow> {
    private final IconFontTextView mRbChoose;
    private final TextView mTvDitcName;
    private final SuperTextView mTvDitcHint;
    private final TextView mTvEdit;
    private final TextView mTvType;
    private final TextView mRecommend;
    /**
     * Adapter callback that receives this row's show and edit changes; it is supplied by whoever
     * creates the holder.
     */
    private final IHomeMaintenance.IAdapter mMaintenanceAdapt;
    public static final int VIEW_TAG = 3;
    public DictViewHolder(ViewGroup parent, IHomeMaintenance.IAdapter maintenanceAdapt) {
        super(parent, R.layout.maintenance_view_maintenance_ditc);
        mMaintenanceAdapt = maintenanceAdapt;
        mRbChoose=$(R.id.rb_choose);
        mTvDitcName=$(R.id.tv_ditc_name);
        mTvDitcHint=$(R.id.tv_ditc_hint);
        mTvEdit=$(R.id.iv_edit);
        mTvType =$(R.id.tv_typ_name);
        mRecommend =$(R.id.recommend);
        // The choose control shows its state as icon-font text, so the font is loaded from the
        // assets when the holder is built.
        mRbChoose.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iconfont/iconfont.ttf"));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setData(final MaintenanceShow showEntity) {
        final Maintenance maintenance = showEntity.getMaintenance();
        itemView.setTag(showEntity.getTitle());
        if (maintenance != null) {
            if(!TextUtils.isEmpty(maintenance.getRecommendMsg())){
                mRecommend.setVisibility(View.VISIBLE);
                mRecommend.setText(maintenance.getRecommendMsg());
            }else{
                mRecommend.setVisibility(View.GONE);
            }
            mTvDitcName.setText(maintenance.getCategoryName());
            // The hint is rebuilt on every bind, and the text(...).add() calls below add pieces to
            // it, so on a reused holder the previous row's pieces would remain without this clear.
            mTvDitcHint.clear();
            // getRuleDesc must not be null here; the two trailing spaces separate it from the
            // orange pieces added after it.
            if (maintenance.getRuleDesc().length() > 0) {
                mTvDitcHint.setText(maintenance.getRuleDesc()+"  ");
            }
            // Only when an oil capacity is set and the sub-list is non-empty: the first item's
            // rule description is used, falling back to the second if the first is empty. For
            // example, a list whose first entry has an empty rule description and whose second has
            // "X" adds "X  " in orange.
            if(!PriceFormatter.isEmpty(maintenance.getOilCapacity())&&maintenance.getList()!=null&&maintenance.getList().size()>0){
                String ruledesc=maintenance.getList().get(0).getRuleDesc();
                if(PriceFormatter.isEmpty(ruledesc)&&maintenance.getList().size()>1){
                    ruledesc=maintenance.getList().get(1).getRuleDesc();
                }
                if(!PriceFormatter.isEmpty(ruledesc)) {
                    mTvDitcHint.text(ruledesc + "  ").setFontColor(getContext().getResources().getColor(R.color.text_orange)).add();
                }
            }
            if(!PriceFormatter.isEmpty(maintenance.getRecTag())) {
                mTvType.setVisibility(View.VISIBLE);
                mTvType.setText(maintenance.getRecTag());
                mTvType.setTextColor(Color.parseColor(maintenance.getRecTagColor()));
                // If the tag color cannot be applied as a border, the whole tag is hidden rather
                // than shown half-styled.
                try{
                    PriceFormatter.setViewBorderColor(mTvType,maintenance.getRecTagColor(),30,60);
                }catch (Exception ex){
                    mTvType.setVisibility(View.GONE);
                }
            } else{
                mTvType.setVisibility(View.GONE);
            }
            // The recommendation ad is always added last in orange, after any rule descriptions.
            mTvDitcHint.text(maintenance.getRecommonAd()).setFontColor(getContext().getResources().getColor(R.color.text_orange)).add();
            // Edit is visible only in the SUCCESS state, and choose is enabled only in the CARD
            // state.
            if (maintenance.getCode() != Maintenance.UpkeepState.SUCCESS) {
                mTvEdit.setVisibility(View.GONE);
            } else {
                mTvEdit.setVisibility(View.VISIBLE);
            }
            if (maintenance.getCode() != Maintenance.UpkeepState.CARD) {
                mRbChoose.setEnabled(false);
            } else {
                mRbChoose.setEnabled(true);
            }
        }

        // This runs even when the maintenance is null, so the edit color and enablement always
        // follow the show flag.
        if (showEntity.isShow()) {
            mTvEdit.setTextColor(getContext().getResources().getColor(R.color.text_blue));
            mTvEdit.setEnabled(true);
        } else {
            mTvEdit.setTextColor(getContext().getResources().getColor(R.color.text_c8c8c8));
            mTvEdit.setEnabled(false);
        }
        setEditBtnStatus(showEntity.isEdit());
        setShowBtnStatus(showEntity);
        // Listeners are set again on each bind so that they capture this binding's entity and
        // maintenance.
        $(R.id.bar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (maintenance != null) {
                    if (maintenance.getCode() != Maintenance.UpkeepState.CARD) {
                       submit(showEntity);
                        // The change flag is set as soon as submit returns, even if a confirmation
                        // dialog is still open and the selection has not flipped yet.
                        showEntity.getMaintenance().setChange(true);
                    }
                }
            }
        });

        mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips first, then the label is updated from it, and only then does the
                // adapter learn the new value.
                showEntity.setEdit(!showEntity.isEdit());
                setEditBtnStatus(showEntity.isEdit());
                mMaintenanceAdapt.setGoodsEdit(showEntity.getMaintenance(), showEntity.isEdit());
            }
        });
    }

    /**
     * The flag is flipped before the adapter call, so showGoods receives the new state along with
     * this row's current adapter position.
     */
    private void changeShow(MaintenanceShow showEntity) {
        showEntity.setShow(!showEntity.isShow());
        mMaintenanceAdapt.showGoods(getAdapterPosition(), showEntity.isShow());
        EventBus.getDefault().post(new ReservedHolderF());
    }

    /**
     * Rows without a maintenance use the choose text. Selected rows in NO_RELATION_DATA, FILTER_DISABLE or OUT_STOCK
     * show the quehuo text in orange. Other selected rows are red, and unselected rows are gray.
     */
    private void setShowBtnStatus(MaintenanceShow showEntity) {
        if (showEntity.isShow() && showEntity.getMaintenance() != null &&
                (showEntity.getMaintenance().getCode() == Maintenance.UpkeepState.NO_RELATION_DATA || showEntity.getMaintenance().getCode() == Maintenance.UpkeepState.FILTER_DISABLE
                        || showEntity.getMaintenance().getCode() == Maintenance.UpkeepState.OUT_STOCK)) {
            mRbChoose.setText(getContext().getResources().getString(R.string.quehuo));
            mRbChoose.setTextColor(getContext().getResources().getColor(R.color.btn_orange_big_bg));
        } else {
            mRbChoose.setText(getContext().getResources().getString(R.string.xuanzexuanzhong));
            mRbChoose.setTextColor(showEntity.isShow() ? getContext().getResources().getColor(R.color.message_red_icon) : getContext().getResources().getColor(R.color.gray_bg));
        }
    }

    private void setEditBtnStatus(boolean edit) {
        if (edit) {
            mTvEdit.setText(getContext().getResources().getString(R.string.finish));
        } else {
            mTvEdit.setText(getContext().getResources().getString(R.string.bianji3));
        }
    }

    /**
     * When a row is deselected (show true), its category code is removed from the changed-choice
     * codes before anything else. The toggle happens at once when deselecting or when the current
     * store can serve the category. Otherwise a dialog asks first, and only its button adds the
     * code, rechecks the store and toggles. Dismissing the dialog leaves the row unchanged.
     */
    private void submit(final MaintenanceShow showEntity){
        final Maintenance maintenance = showEntity.getMaintenance();
        if(maintenance!=null) {
            if (showEntity.isShow()) {
                showEntity.getMaintenanceArg().removeChangeChooseserverCodes(showEntity.getMaintenance().getCategoryCode());
            }
            LogUtils.log("DictViewHolder", showEntity.getMaintenance().getCategoryCode() + ":" + showEntity.getMaintenanceArg().getServerCodes() + ":" + showEntity.getMaintenanceArg().getChangeChooseserverCodes());
            // Selecting a service the current store doesn't offer asks for confirmation first
            if (showEntity.isShow()||showEntity.getMaintenanceArg().canUseThisStore(showEntity.getMaintenance().getCategoryCode())) {
                changeShow(showEntity);
            } else {
                // The message names the store and the category; the single button is the only path
                // that records the choice.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage("您查看的" + showEntity.getMaintenanceArg().getStoreName() + "暂不提供" + maintenance.getCategoryName() + "服务，勾选此服务将会为您推荐其他优质门店。");
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showEntity.getMaintenanceArg().addChangeChooseserverCodes(showEntity.getMaintenance().getCategoryCode());
                        showEntity.getMaintenanceArg().checkUseThisStore();
                        changeShow(showEntity);
                    }
                });
                builder.show();
            }
            // Runs right after the branch, so the store check reflects any removal above; on the
            // dialog path it runs before the user answers, and the button runs it again once the
            // code has been added.
            showEntity.getMaintenanceArg().checkUseThisStore();
        }
    }

}
