/*
 * Shows one product's detail page: price, images, name, sales count, store, SKU row, coupon tags,
 * an embedded HTML description and a paged list of user comments. onCreateView reads the goods id
 * and intent info from the arguments and builds the presenter. initView then embeds the
 * description fragment, asks the presenter to fetch the detail and wires pull-up paging of
 * comments. The presenter answers through the GoodsDetailView callbacks (showGoodsDetail,
 * showComments, appendComments, showSku, showRedBag, updateBuyNum). Those callbacks share
 * goodsDetail, redBag and dialog, and fillPrice relies on goodsDetail having been stored by
 * showGoodsDetail first.
 */
package com.lordera.qichechaoren.goodsmodule.detail.view

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cn.galtedor.imageviewerlib.ImageViewer
import cn.galtedor.supertextview.SuperTextView
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.evvatro.ptr.PtrFrameLayout
import com.evvatro.ptr.handler.PtrHandler
import com.evvatro.ptr.handler.PtrHelper
import com.lordera.qichechaoren.framework.base.BaseFragment
import com.lordera.qichechaoren.framework.ext.price
import com.lordera.qichechaoren.framework.entity.IntentInfo
import com.lordera.qichechaoren.framework.entity.RedBag
import com.lordera.qichechaoren.framework.entity.comment.V2CommentSummeryViewRO
import com.lordera.qichechaoren.framework.service.network.NetworkModule
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry
import com.lordera.qichechaoren.framework.util.PriceFormatter
import com.lordera.qichechaoren.framework.util.ScreenUtils
import com.lordera.qichechaoren.framework.util.ToastUtils
import com.lordera.qichechaoren.framework.widget.GoodsImgViewPage
import com.lordera.qichechaoren.widget.PtrClassicFrameLayoutWithQCCRHeader
import com.lordera.qichechaoren.framework.widget.comment.Comment
import com.lordera.qichechaoren.framework.widget.tag.FixTagFlowLayout
import com.lordera.qichechaoren.framework.widget.tag.TagAdapter
import com.lordera.qichechaoren.framework.widget.tag.TagFlowBaseLayout
import com.lordera.qichechaoren.goodsmodule.R
import com.lordera.qichechaoren.goodsmodule.purchase.GoodsDetailView
import com.lordera.qichechaoren.goodsmodule.purchase.presenter.GoodsDetailPresenterImpl
import com.lordera.qichechaoren.goodsmodule.detail.entity.GoodsDetail
import com.lordera.qichechaoren.goodsmodule.detail.entity.SkuGroup
import com.lordera.qichechaoren.goodsmodule.purchase.event.GoodsDetailEvent
import com.lordera.qichechaoren.goodsmodule.detail.view.dialog.BuyGoodsDialog
import com.lordera.qichechaoren.goodsmodule.detail.view.dialog.RedBagDialog
import com.lordera.qichechaoren.goodsmodule.detail.view.part.TireStoreView
import java.text.DecimalFormat

class GoodsFragment : BaseFragment(), GoodsDetailView {

    /**
     * Created and attached in initView. It must exist before showGoodsDetail calls loadHtml on it.
     */
    private lateinit var goodsDescFragment: GoodsDescFragment

    /**
     * Read from the "INTENT_INFO" argument. A non-zero redeemPoints here switches fillPrice to
     * points mode.
     */
    private var intentInfo: IntentInfo? = null
    private var redBag: RedBag? = null
    private var itemId: String? = null
    private var goodsDetail: GoodsDetail? = null
    private var dialog: RedBagDialog? = null
    /**
     * Readable from outside but set only in onCreateView. Every later use dereferences it with !!.
     */
    var presenter: GoodsDetailPresenterImpl? = null
        private set
    /**
     * Rebuilt on each showRedBag call from at most the first three coupons.
     */
    private lateinit var redBagTagAdapter: TagAdapter<RedBag.AppSimpleCoupon>

    companion object {}

    override fun httpGetData() {

    }

    override fun getFragmentName(): String {
        return "GoodsFragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.goods_activity_detail, container, false).apply {
            // Stored as the decimal text of the long argument. A missing "goodsId" gives "-1", and
            // missing arguments throw.
            itemId = "${arguments!!.getLong("goodsId", -1)}"
            intentInfo = arguments!!.getParcelable("INTENT_INFO")
            presenter = GoodsDetailPresenterImpl(this@GoodsFragment, getFragmentName(), intentInfo)
        }
    }

    /**
     * The cancel tag is the same string getFragmentName returns, which onCreateView also passes to
     * the presenter.
     */
    override fun onDestroyView() {
        (ModuleRegistry.getInstance().get("INetworkModule") as NetworkModule).cancelRequest("GoodsFragment")
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs here and not in onCreateView because it looks views up through view!!,
        // which is only set once onCreateView has returned.
        initView()
    }

    private fun initView() {
        // goodsDescFragment is assigned here, before fetchGoodsDetail, because showGoodsDetail uses
        // this lateinit field.
        goodsDescFragment = GoodsDescFragment()
        childFragmentManager
                .beginTransaction()
                .add(R.id.fl_more_detail, goodsDescFragment)
                .commitAllowingStateLoss()
        view!!.findViewById<GoodsImgViewPage>(R.id.mGoodImg).setScaleType(ImageView.ScaleType.FIT_CENTER)
        // Width and height are both the screen width, so the image area is square: on a 1080 px
        // wide screen it is 1080 × 1080.
        val layoutParams = LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context!!), ScreenUtils.getScreenWidth(context!!))
        view!!.findViewById<RelativeLayout>(R.id.mRlGoodImg).layoutParams = layoutParams
        // Starts the load whose results arrive through showGoodsDetail and the other
        // GoodsDetailView callbacks.
        presenter!!.fetchGoodsDetail(this.activity, itemId)
        // Only pull-up is used, for comment paging. Pull-down refresh is refused in
        // checkCanDoDownRefresh, and onRefreshBegin does nothing.
        view!!.findViewById<PtrClassicFrameLayoutWithQCCRHeader>(R.id.mPullRefreshView).setPtrHandler(object : PtrHandler {
            override fun onRefreshBegin(frame: PtrFrameLayout) {}

            override fun checkCanDoUpLoad(frame: PtrFrameLayout, content: View, header: View): Boolean {
                // Loading more requires both that the content is scrolled to its end and that the
                // presenter reports more comment pages.
                return if (PtrHelper.checkContentCanBePulledUp(frame, content, header)) {
                    presenter!!.hasMoreComments()
                } else false
            }

            override fun onLoadBegin(frame: PtrFrameLayout) {
                // The next page comes back through appendComments, which ends the loading state
                // with loadComplete.
                presenter!!.nextCommentPage()
            }

            override fun checkCanDoDownRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
                return false
            }
        })

        initRedBag()
        view!!.findViewById<RelativeLayout>(R.id.mSku).setOnClickListener { presenter!!.showBuyDialog() }
    }

    @SuppressLint("SetTextI18n")
    private fun fillPrice() {
        // Cleared first because this runs again on every showGoodsDetail and updateBuyNum, and the
        // chain below builds the text from added segments.
        view!!.findViewById<SuperTextView>(R.id.mTvAppPrice).clear()
        val oPrice = view!!.findViewById<TextView>(R.id.mTvOPrice)
        val oPricePaint = oPrice.paint
        // Or-ing the flag keeps the strike-through on the old price and leaves the paint unchanged
        // on repeated calls.
        oPricePaint.flags = oPricePaint.flags or Paint.STRIKE_THRU_TEXT_FLAG //设置中划线
        // Points mode only applies when redeemPoints is non-null and non-zero. Null or 0 both fall
        // to the cash branch.
        if (intentInfo?.redeemPoints != null && intentInfo?.redeemPoints != 0) {
            view!!.findViewById<LinearLayout>(R.id.hintJifen).visibility = View.VISIBLE
            // Shows a small prefix at 0.7 relative size followed by the point count. The
            // struck-through price below then shows appPrice.
            view!!.findViewById<SuperTextView>(R.id.mTvAppPrice).text("积分 ").setFontRelativeSize(0.7f).add().text((intentInfo?.redeemPoints.toString() + "")).add()

            view!!.findViewById<TextView>(R.id.mTvOPrice).price(goodsDetail!!.appPrice)
            view!!.findViewById<TextView>(R.id.mTvOPrice).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.mTvOPriceHint).visibility = View.VISIBLE
        } else {
            view!!.findViewById<TextView>(R.id.mTvOPrice).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.mTvOPriceHint).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.hintJifen).visibility = View.GONE
            // Cash mode: a group-buy item shows spellPrice, otherwise appPrice, and the
            // struck-through price is marketPrice.
            if (goodsDetail!!.isSpell) {
                view!!.findViewById<SuperTextView>(R.id.mTvAppPrice).text("￥").setFontRelativeSize(0.7f).add().text(PriceFormatter.formatAmount(goodsDetail!!.spellPrice)).add()
            } else {
                view!!.findViewById<SuperTextView>(R.id.mTvAppPrice).text("￥").setFontRelativeSize(0.7f).add().text(PriceFormatter.formatAmount(goodsDetail!!.appPrice)).add()
            }
            view!!.findViewById<TextView>(R.id.mTvOPrice).price(goodsDetail!!.marketPrice)
        }
    }

    private fun initRedBag() {
        view!!.findViewById<RelativeLayout>(R.id.mLayoutRegBag).setOnClickListener(this)
        view!!.findViewById<RelativeLayout>(R.id.mLayoutRegBag).setOnClickListener {
            // The dialog is kept in a field so showRedBag can update it while it is showing.
            dialog = RedBagDialog(activity, redBag, presenter)
            if (!dialog!!.isShowing) {
                dialog!!.show()
            }
        }
    }

    override fun showBuyDialog() {
        // Built with whatever goodsDetail holds at click time, so before showGoodsDetail has run
        // it receives null.
        BuyGoodsDialog(context, goodsDetail, presenter).show()
    }

    @SuppressLint("SetTextI18n")
    override fun showComments(ro: V2CommentSummeryViewRO?) {
        // Ends the pull-up loading state before the null checks, so a null response still stops
        // the spinner.
        view!!.findViewById<PtrClassicFrameLayoutWithQCCRHeader>(R.id.mPullRefreshView).loadComplete()
        // A null list returns without touching the section, while an empty list hides the whole
        // comment block.
        if (ro == null || ro.v2CommentBaseROList == null) return
        if (ro.v2CommentBaseROList.size == 0) {
            view!!.findViewById<RelativeLayout>(R.id.mRlComment).visibility = View.GONE
        } else {
            // Pattern "0.#" keeps at most one decimal, so an average of 4.26 shows "4.3" and 5.0
            // shows "5".
            val commentRatnum = DecimalFormat("0.#").format(ro.average).toString()
            view!!.findViewById<TextView>(R.id.mTvCommentRatnum).text = String.format("%s分", commentRatnum)
            view!!.findViewById<TextView>(R.id.mTvCommentNum).text = "用户评价（" + ro.num + "）"
            // The stars are parsed from the rounded text, so they match the displayed score, e.g.
            // 4.3 rather than 4.26.
            view!!.findViewById<SimpleRatingBar>(R.id.mRbCommentRating).rating = DecimalFormat("0.#").parse(commentRatnum).toFloat()
            // If the list has entries but num is below 1, a fixed 3-star rating and the no-comment
            // texts replace the computed ones.
            if (ro.num < 1) {
                view!!.findViewById<SimpleRatingBar>(R.id.mRbCommentRating).rating = 3f
                view!!.findViewById<TextView>(R.id.mTvCommentRatnum).setText(R.string.text_goods_nocomment)
                view!!.findViewById<TextView>(R.id.mTvCommentNum).text = resources.getString(R.string.user_evaluation_0)
            }
            // A refresh replaces the comment views. appendComments only appends to them.
            view!!.findViewById<LinearLayout>(R.id.mLlComment).removeAllViews()
            for (vo in ro.v2CommentBaseROList) {
                Comment.fitStoreCommentData(context!!, vo, 0, view!!.findViewById(R.id.mLlComment))
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showGoodsDetail(gd: GoodsDetail?) {
        // Posted before the null check, so subscribers receive a GoodsDetailEvent even when gd is
        // null.
        de.greenrobot.event.EventBus.getDefault().post(GoodsDetailEvent(gd))
        if (gd == null) return
        goodsDetail = gd
        if (TextUtils.isEmpty(goodsDetail!!.storeId)) {
            view!!.findViewById<LinearLayout>(R.id.nowStoreView).visibility = View.GONE
        } else {
            view!!.findViewById<TireStoreView>(R.id.storeView).setData(goodsDetail!!)
        }
        // buyNum is raised to buyerNum when that is larger, e.g. buyNum 1 and buyerNum 2 gives 2.
        // buyNum never goes down here.
        if (goodsDetail!!.buyerNum > goodsDetail!!.buyNum) {
            goodsDetail!!.buyNum = goodsDetail!!.buyerNum
        }
        // Wraps the item HTML with a fixed viewport, zero body margin and full-width images, so
        // the content fits the screen width.
        val descText = StringBuilder().append("<meta content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0\" " +
                "name=\"viewport\"><style>body{padding:0px;margin:0px;}img{width:100%;}</style>")
                .append(goodsDetail!!.itemDesc).toString()

        goodsDescFragment.loadHtml(descText, object : GoodsWebFragment.HeightCallback {
            override fun onHeightMeasured(height: Int) {
                // Sizes the container to the measured content height. The cast requires
                // fl_more_detail to sit in a LinearLayout.
                val layoutParams1 = view!!.findViewById<FrameLayout>(R.id.fl_more_detail).layoutParams as LinearLayout.LayoutParams
                layoutParams1.height = height
                view!!.findViewById<FrameLayout>(R.id.fl_more_detail).layoutParams = layoutParams1
            }
        })
        // A promotion message from the server wins. The fixed limit text is shown only when there
        // is none, the item is on promotion and canBuyPromotion() is false.
        if (!TextUtils.isEmpty(gd.promotionOutOfPurchaseMessage)) {
            ToastUtils.showToast(context, gd.promotionOutOfPurchaseMessage)
        } else if (gd.isPromotion && !gd.canBuyPromotion()) {
            ToastUtils.showToast(context, "超出活动限购数量，恢复为日常价格。")
        }
        var mImageList = ArrayList<String>()
        var mImageListOriginal = ArrayList<String>()
        var imageViewer = ImageViewer()
        // Both lists receive the same large URL for each image. With no images the pager gets an
        // empty list.
        if (goodsDetail!!.images != null && goodsDetail!!.images.size > 0) {
            for (i in goodsDetail!!.images.indices) {
                mImageList.add(goodsDetail!!.images[i].large)
                mImageListOriginal.add(goodsDetail!!.images[i].large)
            }
        }
        view!!.findViewById<GoodsImgViewPage>(R.id.mGoodImg).visibility = View.VISIBLE
        view!!.findViewById<GoodsImgViewPage>(R.id.mGoodImg).setViewData(mImageList)
        view!!.findViewById<GoodsImgViewPage>(R.id.mGoodImg).setOnItemClick(View.OnClickListener {
            // Opens the full-screen viewer on the pager's current page, reading the list back from
            // the pager at click time.
            imageViewer.open(context!!, view!!.findViewById<GoodsImgViewPage>(R.id.mGoodImg).getmImageList(), mImageListOriginal, view!!.findViewById<GoodsImgViewPage>(R.id.mGoodImg).getCurrentItem())
        })
        view!!.findViewById<SuperTextView>(R.id.mTvGoodsName).setText(Html.fromHtml(goodsDetail!!.itemName))

        if (!TextUtils.isEmpty(goodsDetail!!.caption)) {
            view!!.findViewById<SuperTextView>(R.id.mTvGoodsNameHint).visibility = View.VISIBLE
            view!!.findViewById<SuperTextView>(R.id.mTvGoodsNameHint).text = goodsDetail!!.caption
        } else {
            view!!.findViewById<SuperTextView>(R.id.mTvGoodsNameHint).visibility = View.GONE
        }
        view!!.findViewById<SuperTextView>(R.id.mTvSaleNum).clear()
        view!!.findViewById<SuperTextView>(R.id.mTvSaleNum).text(PriceFormatter.formatCountWan(goodsDetail!!.saleCount)).
                setFontColor(resources.getColor(R.color.main_red))
                .add()
                .text("人购买")
                .add()
        // The sales line is hidden when saleCount is 0 or less, even though its text was built
        // above.
        view!!.findViewById<SuperTextView>(R.id.mTvSaleNum).visibility = if (goodsDetail!!.saleCount > 0) View.VISIBLE else View.GONE
        // Runs last, after goodsDetail has been stored, because fillPrice dereferences it.
        fillPrice()
    }

    /**
     * The passed detail is only null-checked. Prices are redrawn from the stored goodsDetail.
     */
    override fun updateBuyNum(gd: GoodsDetail?) {
        if (gd == null) return
        fillPrice()
    }

    /**
     * Unlike showComments, existing comment views are kept and the page is added below them.
     */
    override fun appendComments(ro: V2CommentSummeryViewRO?) {
        view!!.findViewById<PtrClassicFrameLayoutWithQCCRHeader>(R.id.mPullRefreshView).loadComplete()
        if (ro == null || ro.v2CommentBaseROList == null) return
        for (vo in ro.v2CommentBaseROList) {
            Comment.fitStoreCommentData(context!!, vo, 0, view!!.findViewById(R.id.mLlComment))
        }
    }

    override fun showSku(detail: SkuGroup?) {
        if (detail == null) {
            // Hiding the row also removes the way to open the buy dialog, because its click
            // listener is on this row.
            view!!.findViewById<RelativeLayout>(R.id.mSku).visibility = View.GONE
            return
        }
        view!!.findViewById<RelativeLayout>(R.id.mSku).visibility = View.VISIBLE
        view!!.findViewById<SuperTextView>(R.id.mSkuText).setText(detail.getShowName())
    }

    override fun showRedBag(redBag: RedBag?) {
        if (redBag == null) return
        // Stored even when it has no coupons, so a later dialog opened from the coupon row uses
        // this value.
        this.redBag = redBag
        if (redBag.appSimpleCouponRos != null && !redBag.appSimpleCouponRos.isEmpty()) {
            // The first coupon is flagged before the list is cut, so the flag travels with the
            // first tag and the dialog data.
            redBag.appSimpleCouponRos[0].setIsFirst(true)
            view!!.findViewById<RelativeLayout>(R.id.mLayoutRegBag).visibility = View.VISIBLE
            // subList gives a view of the first three coupons. With 5 coupons, only 0 to 2 appear
            // as tags.
            val list: List<RedBag.AppSimpleCoupon> = if (redBag.appSimpleCouponRos.size > 3) {
                redBag.appSimpleCouponRos.subList(0, 3)
            } else {
                redBag.appSimpleCouponRos
            }
            redBagTagAdapter =
                    object : TagAdapter<RedBag.AppSimpleCoupon>(list) {
                        override fun getView(parent: TagFlowBaseLayout, position: Int, o: RedBag.AppSimpleCoupon): View {
                            val view = View.inflate(context,
                                    R.layout.goods_view_layout_redbag_item,
                                    null)
                            val tv = view.findViewById<TextView>(R.id.text)
                            tv.text = o.couponTag
                            return view
                        }
                    }
            view!!.findViewById<FixTagFlowLayout>(R.id.mRegBagLayout).setMaxLines(1)
            view!!.findViewById<FixTagFlowLayout>(R.id.mRegBagLayout).adapter = redBagTagAdapter
            // Disabled and limited to one line, so the tags are display-only and clicks reach the
            // surrounding coupon row.
            view!!.findViewById<FixTagFlowLayout>(R.id.mRegBagLayout).setEnabled(false)
        } else {
            view!!.findViewById<RelativeLayout>(R.id.mLayoutRegBag).visibility = View.GONE
        }
        // Pushes new data into a dialog that is already open, so it does not keep showing the old
        // coupons.
        if (dialog != null && dialog!!.isShowing()) {
            dialog!!.setRedBag(this.redBag)
        }
    }

}
