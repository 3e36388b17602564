/*
 * Binds one goods row of the maintenance list from a MaintenanceShow: picture, name, price,
 * quantity, the 1L oil section and the edit controls. The show's type chooses between a tagged
 * name with the market price and a plain name with the app price, and its tag decides whether the
 * edit area appears. Each bind attaches new click listeners that receive this holder and, for most
 * of them, the goods or the show. showConfirmDialog gives those listeners a confirm and cancel
 * dialog.
 */
package com.lordera.qichechaoren.maintenance.view.main;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.galtedor.supertextview.SuperTextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.maintenance.MaintenanceCallback;
import com.lordera.qichechaoren.maintenance.model.bean.MaintenanceGoods;
import com.lordera.qichechaoren.maintenance.model.bean.MaintenanceShow;
import com.lordera.qichechaoren.utils.ImageLoader;
import com.lordera.qichechaoren.utils.StringUtils;
import com.lordera.qichechaoren.widget.ConfirmDialog2;
import com.lordera.qichechaoren.widget.SpanTag;
import com.lordera.qichechaoren.widget.XCRoundRectImageView;

/**
 * 保养商品ViewHolder 保养项目列表中的商品
 */
public class GoodsViewHolder extends BaseViewHolder<MaintenanceShow> {
    @Bind(R.id.iv_goods_pic)
    XCRoundRectImageView mIvGoodsPic;//商品图片
    @Bind(R.id.tv_goods_name)
    SuperTextView mTvGoodsName;//商品名称
    @Bind(R.id.tv_price)
    SuperTextView mTvPrice;//商品价格
    @Bind(R.id.tv_goods_num)
    TextView mTvGoodsNum;//商品数量
    @Bind(R.id.num_less)
    ImageView mNumLes;//数量-按钮
    @Bind(R.id.tv_cart_num)
    TextView mTvCartNum;//商品数量
    @Bind(R.id.num_add)
    ImageView mNumAdd;//数量+按钮
    @Bind(R.id.tv_del)
    TextView mTvDel;//删除
    @Bind(R.id.tv_change)
    TextView mTvChange;//替换商品
    @Bind(R.id.layout_goods_change)
    RelativeLayout mLayoutGoodsChange;//商品编辑界面
    @Bind(R.id.ll_cart_edit)
    LinearLayout mLlCartEdit;//数量计数器框
    @Bind(R.id.tv_add_oil)
    TextView mTvAddOil;
    @Bind(R.id.layout_item)
    RelativeLayout mLayoutItem;
    @Bind(R.id.iv_add_help)
    View mIvAddHelp;
    @Bind(R.id.layout_1L)
    RelativeLayout mLayoutShow1L;//普惠机油调整的部分
    final MaintenanceCallback listener;

    public GoodsViewHolder(ViewGroup parent, MaintenanceCallback callback) {
        super(parent, R.layout.maintenance_goods_item);
        // Views are bound before the callback is stored and before any bind.
        ButterKnife.bind(this, itemView);
        listener = callback;
    }

    @Override
    public void setData(MaintenanceShow show) {
        final MaintenanceGoods goods = show.getGoods();
        // The buy count feeds both the counter and the "x"-prefixed quantity; for example, a count
        // of 2 shows as "2" and "x2".
        mTvCartNum.setText(String.valueOf(goods.getBuyNum()));
        mTvGoodsNum.setText(String.valueOf("x" + goods.getBuyNum()));
        ImageLoader.loadImage(getContext(), goods.getImage(), mIvGoodsPic);
        mTvPrice.a();

        // Type 1 rows show tag labels before the name, plus the market price; other types show the
        // plain name and the app price followed by a space, passed in with R.color.pink.
        if (show.getType() == 1) {
            SpannableStringBuilder builder = buildTagSpans(goods, new SpannableStringBuilder());
            builder.append(goods.getGoodsName());
            mTvGoodsName.setText(builder);
            mTvPrice.a(StringUtils.formatPrice(goods.getMarketPrice())).b().c();
        } else {
            mTvGoodsName.setText(goods.getGoodsName());
            mTvPrice.a(StringUtils.formatPrice(goods.getAppPrice()) + " ").a(getContext().getResources()
                    .getColor(R.color.pink)).c();
        }
        // The 1L section appears only when the 1L entrance is shown, not yet changed, and the oil
        // spec exceeds 1. For example, a spec of 4 with the entrance shown and unchanged makes it
        // visible, while a spec of 1 hides it.
        if (goods.isShow1LEntrance() && !goods.isChange1LEntrance()&& goods.getOilSpec()>1) {
            mLayoutShow1L.setVisibility(View.VISIBLE);
        } else {
            mLayoutShow1L.setVisibility(View.GONE);
        }

        // Tag 2 opens the edit area. For type 1 goods the counter is hidden and delete, minus and
        // plus are disabled; for other types all of them are enabled. Any other tag hides the
        // area.
        if (show.getTag() == 2) {
            mLayoutGoodsChange.setVisibility(View.VISIBLE);
            if (show.getType() == 1) {
                mLlCartEdit.setVisibility(View.GONE);
                mTvDel.setEnabled(false);
                mNumLes.setEnabled(false);
                mNumAdd.setEnabled(false);
            } else {
                mLlCartEdit.setVisibility(View.VISIBLE);
                mTvDel.setEnabled(true);
                mNumLes.setEnabled(true);
                mNumAdd.setEnabled(true);
            }
        } else {
            mLayoutGoodsChange.setVisibility(View.GONE);
        }
        // Listeners are replaced on each bind, so a recycled holder acts on the current goods.
        mTvDel.setOnClickListener(new DeleteClickListener(this));
        mTvChange.setOnClickListener(new ChangeClickListener(this, show));
        mNumLes.setOnClickListener(new NumLessClickListener(this, goods));
        mNumAdd.setOnClickListener(new NumAddClickListener(this, goods));
        mLayoutItem.setOnClickListener(new ItemClickListener(this, goods));
        mTvAddOil.setOnClickListener(new AddOilClickListener(this, goods));
        mIvAddHelp.setOnClickListener(new AddHelpClickListener(this));
    }

    /**
     * 显示确定/取消的Dialog
     */
    final void showConfirmDialog(Context context, String text,
                                 final View.OnClickListener confirmListener) {
        final ConfirmDialog2 dialog = new ConfirmDialog2(context);
        dialog.init();
        dialog.setMessage(text);
        // Without a confirm listener, no confirm button is set; the cancel button is always set.
        if (confirmListener != null) {
            dialog.setConfirmButton("", confirmListener);
        }

        dialog.setCancelButton("", new DialogCancelClickListener(this));
        dialog.show();
    }

    private SpannableStringBuilder buildTagSpans(MaintenanceGoods goods, SpannableStringBuilder
            spannable) {
        // A null or empty tag list leaves the builder unchanged, so the name starts at its
        // beginning.
        if (goods.getTagList() != null && goods.getTagList().size() > 0) {
            for (String tag : goods.getTagList()) {
                // Each tag is padded with two spaces on both sides, and the span covers exactly
                // the padded text. For example, tag "AB" on an empty builder spans 0 to 6, then
                // one space follows, so the next tag starts at 7.
                String emptyTag = "  " + tag + "  ";
                spannable.append(emptyTag);
                SpanTag span = new SpanTag(getContext());
                spannable.setSpan(span, spannable.length() - emptyTag.length(), spannable.length
                        () - emptyTag.length() + emptyTag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.append(" ");
            }
        }
        return spannable;
    }

}
