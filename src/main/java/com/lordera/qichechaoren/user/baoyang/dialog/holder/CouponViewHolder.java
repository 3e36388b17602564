/*
 * Binds one coupon row: name, validity range, amount, usage tip, a collapsible rule text, a label
 * icon and an optional code button. setData hands non-null items to bindData, which fills the text
 * and calls updateRuleDesc and updateStyle. updateStyle picks red, active styling for status 1 and
 * grey styling otherwise, and calls updateLabelIcon with the matching flag. Whether the rule text
 * is expanded is kept on the coupon item itself, so it follows the item across recycled holders.
 */
package com.lordera.qichechaoren.user.baoyang.dialog.holder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.base.jump.JumpHelper;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.entity.jump.HomeElement;
import com.lordera.qichechaoren.framework.util.AppUtils;
import com.lordera.qichechaoren.framework.util.DateUtil;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.me.entity.UserCoupon;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 优惠卷
 */

public class CouponViewHolder extends BaseViewHolder<UserCoupon.UserCouponItem> {

    private TextView nameText = $(R.id.coupon_name);
    private ImageView typeIcon = $(R.id.busniess_type);
    /**
     * Captured at construction, before any bind changes it, so updateLabelIcon can restore the
     * layout's background; it must stay declared after typeIcon, since field initializers run in
     * order.
     */
    private final Drawable defaultTypeIconBackground = typeIcon.getBackground();
    private TextView timeText = $(R.id.enable_time);
    private TextView moneyText = $(R.id.money);
    private TextView moneyTipText = $(R.id.money_tip);
    private View couponView = $(R.id.coupon_view);
    private TextView moneyHintText = $(R.id.money_hint);
    private TextView qrCodeText = $(R.id.QRCode);
    private TextView hintText = $(R.id.hint);
    private TextView btnText = $(R.id.btn);


    public CouponViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_coupon_item_new);
    }


    @SuppressLint("SetTextI18n")
    private void bindData(final UserCoupon.UserCouponItem coupon) {
        if (coupon == null) {
            return;
        }
        hintText.setText(coupon.getRuleDesc());
        updateRuleDesc(coupon);
        btnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag on the bean and redraws at once, so the state survives scrolling
                // away and back.
                coupon.setShowRuleDesc(!coupon.isShowRuleDesc());
                updateRuleDesc(coupon);
            }
        });
        nameText.setText(coupon.getName());
        // Both dates use the yyyy.MM.dd pattern, trimmed and joined by a hyphen.
        timeText.setText(DateUtil.formatDate(coupon.getBeginTime(), "yyyy.MM.dd").trim()
                + "-" + DateUtil.formatDate(coupon.getDeadline(), "yyyy.MM.dd").trim());
        moneyText.setText(PriceFormatter.formatYuan(coupon.getNewMoney()));
        moneyTipText.setText(coupon.getUseTip());
        updateStyle(coupon);
        couponView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only status 1 coupons navigate, and only when they carry a jump element and the
                // view resolves to an Activity; each missing piece returns silently.
                if (coupon.getStatus() !=1) return;
                HomeElement element = coupon.getCouponJumpElement();
               if(element==null)return;
               Activity activity = AppUtils.findActivity(view);
               if(activity ==null)return;
               JumpHelper.jumpTo(activity,element,"");
            }
        });
    }

    private void updateStyle(final UserCoupon.UserCouponItem coupon) {
        if (coupon.getStatus() == 1) {
            btnText.setBackgroundResource(R.drawable.qccr_shape_corners_red_bg);
            couponView.setBackgroundResource(R.drawable.icon_coupon_can_get);
            moneyHintText.setTextColor(getContext().getResources().getColor(R.color.item_red));
            moneyText.setTextColor(getContext().getResources().getColor(R.color.item_red));
            moneyTipText.setTextColor(getContext().getResources().getColor(R.color.item_red));
            updateLabelIcon(coupon, true);
            // The code button is hidden when there is no id code or the label type is 1, even for
            // an active coupon.
            if (TextUtils.isEmpty(coupon.getIdCode()) || coupon.getLabelType() == 1) {
                qrCodeText.setVisibility(View.GONE);
            } else {
                // isAbleGetIdCode picks an enabled red look or a disabled grey one; Android does
                // not deliver clicks to a disabled view, so the listener below fires only in the
                // enabled case.
                if (coupon.isAbleGetIdCode()) {
                    qrCodeText.setEnabled(true);
                    qrCodeText.setBackgroundResource(R.drawable.qccr_shape_corners16_red_line);
                    qrCodeText.setTextColor(getContext().getResources().getColor(R.color.item_red));
                } else {
                    qrCodeText.setEnabled(false);
                    qrCodeText.setBackgroundResource(R.drawable.qccr_shape_corners_grey_line);
                    qrCodeText.setTextColor(getContext().getResources().getColor(R.color.qccr_c_text_simple));
                }
                qrCodeText.setVisibility(View.VISIBLE);
                qrCodeText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // These values come from the coupon captured when this listener was
                        // attached; the next bind of a recycled row attaches a new listener with
                        // its own coupon.
                        Map<String, Object> params = new HashMap<>();
                        params.put("name", coupon.getName());
                        params.put("desc", coupon.getRuleDesc());
                        params.put("code", coupon.getIdCode());
                        RouteHelper.openWeexPageWithArgs(getContext(), "card/couponCode", params);
                    }
                });
            }
        } else {
            // Inactive coupons never show the code button; status 2 gets its own badge, and every
            // other non-1 status shares the fail badge.
            qrCodeText.setVisibility(View.GONE);
            if (coupon.getStatus() == 2) {
                couponView.setBackgroundResource(R.drawable.icon_coupon_got);
            } else {
                couponView.setBackgroundResource(R.drawable.icon_coupon_fail);
            }
            btnText.setBackgroundResource(R.drawable.qccr_shape_corners_grey_bg);
            moneyHintText.setTextColor(getContext().getResources().getColor(R.color.qccr_c_text_simple));
            moneyText.setTextColor(getContext().getResources().getColor(R.color.qccr_c_text_simple));
            moneyTipText.setTextColor(getContext().getResources().getColor(R.color.qccr_c_text_simple));
            updateLabelIcon(coupon, false);
        }
    }

    private void updateRuleDesc(final UserCoupon.UserCouponItem coupon) {
        // The button text differs only in the icon-font entity after its label, and the rule text
        // is shown or hidden to match.
        if (coupon.isShowRuleDesc()) {
            btnText.setText(Html.fromHtml("使用说明&#xe63b;"));
            hintText.setVisibility(View.VISIBLE);
        } else {
            btnText.setText(Html.fromHtml("使用说明&#xe643;"));
            hintText.setVisibility(View.GONE);
        }
    }

    @Override
    public void setData(UserCoupon.UserCouponItem couponItem) {
        // super.setData runs before the null check, so the base class receives even null items.
        super.setData(couponItem);
        if (couponItem == null) {
            return;
        }
        bindData(couponItem);
    }

    /**
     * Label types other than 1 and 2 restore typeIcon's background from the layout.
     */
    private void updateLabelIcon(final UserCoupon.UserCouponItem couponItem, Boolean canGet) {
        // Types 1 and 2 choose a can-get or fail drawable from canGet, which updateStyle sets true
        // only for status 1.
        if (couponItem.getLabelType() == 1) {
            typeIcon.setBackgroundResource(canGet ? R.drawable.icon_coupon_manjian_can_get : R.drawable.icon_coupon_manjian_fail);
        } else if (couponItem.getLabelType() == 2) {
            typeIcon.setBackgroundResource(canGet ? R.drawable.icon_coupon_duihuan_can_get : R.drawable.icon_coupon_duihuan_fail);
        } else {
            typeIcon.setBackgroundDrawable(defaultTypeIconBackground);
        }
    }
}
