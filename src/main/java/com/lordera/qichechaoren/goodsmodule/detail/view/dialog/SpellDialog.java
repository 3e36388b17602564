/*
 * Lists the open group-buy teams for a goods item in a bottom sheet, each row with a live
 * countdown and a join button. setInfo requests the team list, and setData rebuilds the rows from
 * the reply; each row's countdown is a ValueAnimator kept in mAnimator. Rebuilding and dismissing
 * both cancel those animators, so no countdown keeps updating rows that are gone. A tap on a row's
 * button goes to the SpellView given at construction, together with that team and the whole reply.
 */
package com.lordera.qichechaoren.goodsmodule.detail.view.dialog;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galtedor.supertextview.SuperTextView;

import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.goodsmodule.R;
import com.lordera.qichechaoren.goodsmodule.purchase.model.GoodsDetailRequest;
import com.lordera.qichechaoren.goodsmodule.detail.entity.GoodsDetail;
import com.lordera.qichechaoren.goodsmodule.detail.entity.Spell;
import com.lordera.qichechaoren.goodsmodule.detail.entity.SpellTeam;
import com.lordera.qichechaoren.goodsmodule.detail.view.part.SpellView;

import java.util.ArrayList;
import java.util.List;

public class SpellDialog extends Dialog {

    private final Context mContext;
    private LinearLayout mDataView;
    /**
     * Every row's button forwards to it, whatever gray or red state the row shows.
     */
    private final SpellView mSpellView;
    /**
     * Holds the countdowns of the rows currently shown so that dismiss can cancel them all.
     */
    private List<ValueAnimator> mAnimator = new ArrayList<>();

    public SpellDialog(Context context, SpellView spellView) {
        super(context, R.style.top_delete_dialog);
        this.mContext = context;
        this.mSpellView = spellView;
        initView();
    }


    private void initView() {
        setDialogTheme();
        setContentView(R.layout.goods_spell_dialog);
        mDataView = (LinearLayout) findViewById(R.id.data);
        findViewById(com.lordera.qichechaoren.framework.R.id.iv_custom_dialog_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public void setInfo(GoodsDetail info) {
        // The request is tagged GoodsFragment; a failure leaves the current rows as they are.
        new GoodsDetailRequest("GoodsFragment").getSpellList(info, new Callback<Spell>() {
            @Override
            public void onSuccess(TwlResponse<Spell> response) {
                setData(response.getInfo());
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    private void setData(final Spell response) {
        // Old rows are removed together with their animators.
        for (ValueAnimator animator : mAnimator) {
            animator.cancel();
        }
        // The list is emptied after cancelling, so only the new rows' animators are tracked from
        // here on.
        mAnimator.clear();
        mDataView.removeAllViews();
        // One row is inflated per opening team, in the order of the reply.
        for (int i = 0; i < response.getOpeningGroupTeamRO().size(); i++) {
            final SpellTeam item = response.getOpeningGroupTeamRO().get(i);
            View view = View.inflate(getContext(), R.layout.goods_view_spell_item, null);
            ImageView logo = (ImageView) view.findViewById(R.id.logo);
            TextView name = (TextView) view.findViewById(R.id.name);
            SuperTextView num = (SuperTextView) view.findViewById(R.id.num);
            final SuperTextView time = (SuperTextView) view.findViewById(R.id.time);
            final TextView go = (TextView) view.findViewById(R.id.go);
            ImageLoadUtil.loadImageWithFallback(getContext(), item.getPortraitImg(), logo, R.drawable.icon_default_logo, R.drawable.icon_default_logo);
            name.setText(item.getUsername());

            // The count text is cleared before it is built, then assembled from three pieces, with
            // the remaining-count piece in main red.
            num.clear();
            num.text("还差").add()
                    .text(item.getRemainder() + "人").setFontColor(getContext().getResources().getColor(R.color.main_red))
                    .add()
                    .text("拼成").add();
            // The countdown starts before the button style is chosen; once it reaches zero, its
            // update grays the button.
            simulateProgress(item, time, go);
            // When joining is refused, the reason from the reply replaces the button text and the
            // button turns gray.
            if (!response.isCanJoin()) {
                go.setText(response.getRefuseToJoinReason());
                go.setBackgroundResource(R.drawable.btn_border_gray_bg2);
            } else {
                go.setText("去参团");
                go.setBackgroundResource(R.drawable.btn_border_red_pressed_bg);
            }
            // A team with no places left is grayed after the join branch, so this overrides the
            // red style while keeping the text.
            if (item.getRemainder() <= 0) {
                go.setBackgroundResource(R.drawable.btn_border_gray_bg2);
            }

            view.findViewById(R.id.go).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSpellView.checkGo(item, response);

                }
            });

            mDataView.addView(view);
        }
    }


    private void setDialogTheme() {
        setCanceledOnTouchOutside(true);
        Window w = getWindow();
        w.setGravity(Gravity.BOTTOM);
        w.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        View v = w.getDecorView();
        v.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        w.setAttributes(lp);
    }

    /**
     * Counts down the item's remaining seconds in real time by animating linearly from 0 to that
     * value over the same number of seconds. Each frame writes finalTime minus the animated value
     * back into item. Example: 90 seconds gives a 90000 ms animation; at 30 s elapsed the value is
     * 30, so 60 is stored and shown. At 0 or below, the time text is cleared and the join button
     * turns gray.
     */
    private void simulateProgress(final SpellTeam item, final SuperTextView time, final TextView go) {
        final float finalTime = item.getRemainingSecond();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, finalTime);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float va = (float) animation.getAnimatedValue();
                // The cast to long drops the fraction, so 59.7 is stored as 59.
                item.setRemainingSecond((long) (finalTime - va));
                if (item.getRemainingSecond() > 0) {
                    time.setText("剩余" + PriceFormatter.formatTime(item.getRemainingSecond()));
                } else {
                    time.clear();
                    go.setBackgroundResource(R.drawable.btn_border_gray_bg2);
                }
            }
        });
        valueAnimator.setInterpolator(new LinearInterpolator());//设置插值器
        // Duration is in milliseconds, hence the factor of 1000 that keeps one animated unit equal
        // to one second.
        valueAnimator.setDuration((long) (finalTime * 1000));
        valueAnimator.start();
        // The animator is kept so that setData and dismiss can cancel it.
        mAnimator.add(valueAnimator);
    }

    @Override
    public void dismiss() {
        // Cancelling stops further frame updates on the rows; the list itself is not cleared here,
        // since setData clears it before the next fill.
        if (!mAnimator.isEmpty()) {
            for (ValueAnimator animator : mAnimator) {
                animator.cancel();
            }
        }
        super.dismiss();
    }
}
