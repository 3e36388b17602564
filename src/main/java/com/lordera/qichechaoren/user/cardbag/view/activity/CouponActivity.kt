/*
 * Shows the user's coupons as a paged list with pull-down refresh and pull-up load-more.
 * beginToQueryCouponList fetches the page given by pageNum and merges the result into allCoupon,
 * which may end with an Int marker. The whole list is then pushed into the adapter. The PtrHandler
 * callbacks move pageNum before each request, and isLoadAll stops pull-up once a short or empty
 * page has arrived. A link that opens CouponUsedActivity is shown only when the server reports
 * invalid coupons.
 */
package com.lordera.qichechaoren.user.cardbag.view.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.evvatro.ptr.PtrFrameLayout as PtrFrame
import com.evvatro.ptr.handler.PtrHandler
import com.evvatro.ptr.handler.PtrHelper
import com.lordera.qichechaoren.framework.base.ActivityBase
import com.lordera.qichechaoren.framework.base.net.TwlCallback
import com.lordera.qichechaoren.framework.entity.TwlResponse
import com.lordera.qichechaoren.framework.tags.AppConstants
import com.lordera.qichechaoren.framework.util.ApiErrorHandler
import com.lordera.qichechaoren.framework.util.LogController
import com.lordera.qichechaoren.user.R
import com.lordera.qichechaoren.user.baoyang.dialog.CouponAdapter
import com.lordera.qichechaoren.user.me.entity.UserCoupon
import com.lordera.qichechaoren.user.me.model.UserApiImpl as UserModel
import kotlinx.android.synthetic.main.user_activity_discount_coupon.*

class CouponActivity : ActivityBase() {

    private lateinit var mUserModel: UserModel

    // Coupon items, possibly followed by one Int marker (1 for empty, 2 for all loaded). Cleared
    // and rebuilt on page 1, appended to on later pages.
    private var allCoupon: MutableList<Any> = ArrayList()

    private var pageNum = 1
    // Becomes true after an empty or short page and blocks pull-up in checkCanDoUpLoad. A refresh
    // that brings back a full page sets it false again.
    private var isLoadAll: Boolean = false
    private lateinit var adapter: CouponAdapter
    private val TAG = "DiscountCouponActivity"


    /**
     * 查询当前页的有效优惠券
     */
    private fun beginToQueryCouponList() {
        showProgressDialog()
        var params = HashMap<String, Any>()

        params.put("statusList", "[1]")
        params.put("pageNo", pageNum)
        params.put("pageSize", AppConstants.PAGE_SIZE)
        // Both callbacks end the pull animation. When ApiErrorHandler handles the code, the method
        // returns before the list is touched.
        mUserModel.getUserCoupons(object : TwlCallback<UserCoupon> {
            override fun onSuccess(response: TwlResponse<UserCoupon>?) {
                dismissProgressDialog()
                loadFinish()
                if (response != null) {
                    if (ApiErrorHandler.handleApiError(mContext, response.code, response.msg)) {
                        return
                    }
                    val coupon = response.info
                    val couponList = coupon.coupons
                    if (couponList != null) {
                        addExpiredCouponTextToList(couponList)
                        // Nothing here hides the link again once it is visible.
                        if (coupon.isHasInvalidCoupon) {
                            click.visibility = View.VISIBLE
                        }
                    }
                }
            }

            override fun onFailed(msg: String) {
                dismissProgressDialog()
                loadFinish()
                // Undoes the increment made in onLoadBegin, so the next pull-up asks for the same
                // page again. Page 1 is never lowered.
                if (pageNum > 1) {
                    pageNum -= 1
                }
            }
        }, params)
    }

    private fun addExpiredCouponTextToList(couponList: List<UserCoupon.UserCouponItem>) {
        if (pageNum == 1) {
            allCoupon.clear()
        }

        allCoupon.addAll(couponList)

        // Example: with PAGE_SIZE 10, page 2 returning 4 items leaves the list non-empty and 4 <
        // 10. Marker 2 is then appended and further loads are blocked. A full page of 10 leaves
        // isLoadAll false.
        if (allCoupon.isEmpty() && pageNum == 1) {
            //没有数据,添加空视图标记
            isLoadAll = true
            allCoupon.add(1)
        } else {
            //不足一页,添加已全部加载标记
            if (couponList.size < AppConstants.PAGE_SIZE) {
                isLoadAll = true
                allCoupon.add(2)
            } else {
                isLoadAll = false
            }
        }
        setCouponListData(allCoupon)


    }

    private fun loadFinish() {
        mPullRefreshView.loadComplete()
        mPullRefreshView.refreshComplete()
    }


    // Replaces the adapter contents with the whole accumulated list rather than appending to them.
    // The adapter therefore mirrors allCoupon, marker included.
    private fun setCouponListData(couponListData: MutableList<Any>) {
        loadFinish()
        adapter.clear()
        adapter.addAll(couponListData)
    }

    private fun initView() {
        title = "优惠券"
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        adapter = CouponAdapter(mContext)
        mRecyclerView.adapter = adapter

        mPullRefreshView.setPtrHandler(object : PtrHandler {
            override fun checkCanDoDownRefresh(frame: PtrFrame?, content: View?, header: View?): Boolean {
                return PtrHelper.checkContentCanBePulledDown(frame, content, header)
            }

            override fun checkCanDoUpLoad(frame: PtrFrame?, content: View?, footer: View?): Boolean {
                // Pull-up is allowed only while more pages may exist.
                return PtrHelper.checkContentCanBePulledUp(frame, content, footer) && !isLoadAll
            }

            override fun onLoadBegin(frame: PtrFrame?) {
                pageNum += 1
                beginToQueryCouponList()
            }

            override fun onRefreshBegin(frame: PtrFrame?) {
                pageNum = 1
                beginToQueryCouponList()
            }
        })

        click.setOnClickListener {
            startActivity(Intent(this@CouponActivity, CouponUsedActivity::class.java))
        }
    }


    // Switches LogController logging on for this context. dismissProgressDialog switches it off
    // again when the request finishes.
    fun showProgressDialog() {
        LogController.getInstance().enableLogging(mContext)
    }

    fun dismissProgressDialog() {
        LogController.getInstance().disableLogging(mContext)
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutInflater.inflate(R.layout.user_activity_discount_coupon, container)
        mUserModel = UserModel(TAG)
        initView()
        beginToQueryCouponList()
    }

    // Reloads from page 1 each time the activity becomes visible, for example on return from
    // CouponUsedActivity.
    override fun onStart() {
        super.onStart()
        pageNum = 1
        beginToQueryCouponList()
    }
}
