/*
 * Shows the user's super cards in a pull-to-refresh list, exchanges a typed code for a card, and
 * opens a camera capture screen after the camera permission is granted. The USE_TYPE extra, 1 by
 * default, is sent as cardStatus and also picks the title. In mode 1 a server flag can reveal a
 * link that reopens this activity with USE_TYPE 0. Every load goes through beginToQueryCouponList,
 * which reads pageNum, so callers must set pageNum first: onStart and pull-down reset it to 1,
 * pull-up raises it, and a failed request lowers it again. Requests tagged with TAG are cancelled
 * in onDestroy.
 */
package com.lordera.qichechaoren.user.cardbag.view.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.evvatro.ptr.PtrFrameLayout as PtrFrame
import com.evvatro.ptr.handler.PtrHandler
import com.evvatro.ptr.handler.PtrHelper
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.lordera.qichechaoren.framework.base.BaseActivity
import com.lordera.qichechaoren.framework.base.net.TwlCallback
import com.lordera.qichechaoren.framework.entity.TwlResponse
import com.lordera.qichechaoren.framework.request.HttpRequestProxy
import com.lordera.qichechaoren.framework.service.network.NetworkModule
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry
import com.lordera.qichechaoren.framework.tags.ApiUrls
import com.lordera.qichechaoren.framework.tags.AppConstants
import com.lordera.qichechaoren.framework.util.ApiErrorHandler
import com.lordera.qichechaoren.framework.util.LogController
import com.lordera.qichechaoren.framework.util.ToastUtils
import com.lordera.qichechaoren.framework.widget.IconFontTextView
import com.lordera.qichechaoren.widget.PtrClassicFrameLayoutWithQCCRHeader
import com.lordera.qichechaoren.framework.zxing.CardCaptureActivity
import com.lordera.qichechaoren.user.R
import com.lordera.qichechaoren.user.baoyang.api.BaoyangCardModel
import com.lordera.qichechaoren.user.baoyang.dialog.CardPackageAdapter
import com.lordera.qichechaoren.user.cardbag.bean.SuperCardBean
import com.lordera.qichechaoren.user.cardbag.bean.SuperCardItem
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission

class CardPackageActivity : BaseActivity() {

    private val TAG = "CardPackageActivity"
    private lateinit var mModel: BaoyangCardModel
    private lateinit var adapter: CardPackageAdapter
    /**
     * Holds every row loaded so far across pages. Page 1 clears it and later pages append to it.
     */
    private var items: MutableList<Any> = mutableListOf()
    /**
     * The page that the next query asks for.
     */
    private var pageNum = 1
    /**
     * This is 1 or 0, taken from USE_TYPE. Only 1 lets the invalid-card link appear.
     */
    private var useType = 1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutInflater.inflate(R.layout.user_activity_card_package, container)
        // The model is tagged with TAG, the same tag that onDestroy cancels.
        mModel = BaoyangCardModel(TAG)
        useType = intent.getIntExtra("USE_TYPE", 1)
        initView()
    }
    /**
     * Turns logging on through LogController for mContext while a request runs.
     * dismissProgressDialog turns it off again in both callbacks.
     */
    fun showProgressDialog(){
        LogController.getInstance().enableLogging(mContext)
    }
    fun dismissProgressDialog(){
        LogController.getInstance().disableLogging(mContext)
    }

    override fun onDestroy() {
        // The network module is looked up by name in ModuleRegistry. Cancelling by TAG covers
        // requests from both mModel and HttpRequestProxy(TAG).
        var mNetWorkService: NetworkModule = ModuleRegistry.getInstance().get("INetworkModule") as NetworkModule
        mNetWorkService.cancelRequest(TAG)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // The list reloads from page 1 each time the activity becomes visible again.
        pageNum = 1
        beginToQueryCouponList()
    }

    private fun beginToQueryCouponList() {
        showProgressDialog()
        var map = mutableMapOf<String, Any>()
        // cardStatus carries useType, so the list holds cards for the mode this activity was
        // opened in.
        map["cardStatus"] = useType
        map["pageSize"] = 500
        map["pageNo"] = pageNum



        mModel.getSuperCards(map, object : TwlCallback<SuperCardBean> {

            override fun onSuccess(response: TwlResponse<SuperCardBean>?) {
                // Both callbacks stop logging and end the pull animation first, so the gesture
                // finishes even when an API error returns early.
                dismissProgressDialog()
                loadFinish()
                response?.let {

                    // A true result ends handling here, and the list and adapter stay as they
                    // were.
                    if (ApiErrorHandler.handleApiError(mContext, response.code, response.msg)) {
                        return
                    }

                    response.info?.apply {
                        // If the card list is null, setCouponListData is skipped, so no
                        // placeholder is added either.
                        appUserCardInfoRos?.let {
                            setCouponListData(appUserCardInfoRos)
                        }
                        // The link appears only when the server reports at least one invalid card
                        // and the screen is in mode 1.
                        if ( hasInvalidCard>0 && useType == 1) {
                            var v = findViewById<TextView>(R.id.click)
                            v.visibility = View.VISIBLE

                        }
                    }

                }

            }

            override fun onFailed(s: String) {
                dismissProgressDialog()
                loadFinish()
                // This undoes the increment from onLoadBegin, so the next pull-up asks for the
                // same page again. Page 1 stays at 1.
                if (pageNum > 1) {
                    pageNum -= 1
                }

            }

        })

    }

    /**
     * While this is true, checkCanDoUpLoad refuses pull-up, so no further pages are requested.
     */
    private var isLoadAll: Boolean = false

    /**
     * For example, page 1 with 0 cards clears items, finds the list empty and adds the
     * placeholder, so pull-up is disabled. Page 2 with 0 cards adds nothing and sets isLoadAll,
     * because 0 is below PAGE_SIZE.
     */
    private fun setCouponListData(couponListData: List<SuperCardItem>) {
        if (pageNum == 1) {
            items.clear()
        }
        items.addAll(couponListData)
        if (items.isEmpty() && pageNum == 1) {
            isLoadAll = true
            // view type 1 shows the empty-list placeholder
            items.add(1)
        } else {
            // A page shorter than AppConstants.PAGE_SIZE is taken to be the last one.
            isLoadAll = couponListData.size < AppConstants.PAGE_SIZE
        }
        refreshAdapter(items)
    }

    /**
     * Ends both the pull-up and the pull-down states. It is called from both callbacks and again
     * from refreshAdapter.
     */
    private fun loadFinish() {
        (findViewById<PtrClassicFrameLayoutWithQCCRHeader>(R.id.mPullRefreshView)).loadComplete()
        (findViewById<PtrClassicFrameLayoutWithQCCRHeader>(R.id.mPullRefreshView)).refreshComplete()
    }

    /**
     * Replaces the adapter's contents with the whole accumulated list instead of appending only
     * the new page.
     */
    private fun refreshAdapter(couponListData: MutableList<Any>) {
        loadFinish()
        adapter.clear()
        adapter.addAll(couponListData)

    }

    private fun initView() {
        // The title depends on useType, so the USE_TYPE 0 instance opened by the link gets the
        // other title.
        setTitle(if(useType == 1) "卡包" else "失效卡")
        (findViewById<EditText>(R.id.code)).addTextChangedListener(object : TextWatcher {
            // The exchange button is enabled only while the code field holds at least one
            // character.
            override fun afterTextChanged(s: Editable) {
                (findViewById<TextView>(R.id.codeBtn)).isEnabled = s.length > 0
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })
        (findViewById<TextView>(R.id.codeBtn)).setOnClickListener(ExchangeClickListener())

        (findViewById<IconFontTextView>(R.id.scan)).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The camera permission is asked for at runtime. CardCaptureActivity starts only
                // from onGranted, so if the user refuses, they stay on this screen.
                AndPermission.with(this@CardPackageActivity)
                        .runtime()
                        .permission("android.permission.CAMERA")
                        .onGranted(object : Action<List<String>> {
                            override fun onAction(data: List<String>) {
                                startActivity(Intent(this@CardPackageActivity, CardCaptureActivity::class.java))
                            }
                        })
                        .start()
            }

        })
        (findViewById<RecyclerView>(R.id.mRecyclerView)).setHasFixedSize(true)
        (findViewById<RecyclerView>(R.id.mRecyclerView)).layoutManager = LinearLayoutManager(mContext)
        adapter = CardPackageAdapter(mContext)
        (findViewById<RecyclerView>(R.id.mRecyclerView)).adapter = adapter

        (findViewById<PtrClassicFrameLayoutWithQCCRHeader>(R.id.mPullRefreshView)).setPtrHandler(object : PtrHandler {
            override fun checkCanDoDownRefresh(frame: PtrFrame?, content: View?, header: View?): Boolean {
                return PtrHelper.checkContentCanBePulledDown(frame, content, header)
            }

            override fun checkCanDoUpLoad(frame: PtrFrame?, content: View?, header: View?): Boolean {
                // Pull-up also needs isLoadAll to be false. setCouponListData sets it to true once
                // a short or empty page arrives.
                return PtrHelper.checkContentCanBePulledUp(frame, content, header) && !isLoadAll
            }

            override fun onLoadBegin(frame: PtrFrame?) {
                // pageNum is raised before the query reads it, and onFailed lowers it back if the
                // request fails.
                pageNum++
                beginToQueryCouponList()
            }

            override fun onRefreshBegin(frame: PtrFrame?) {
                pageNum = 1
                beginToQueryCouponList()
            }

        })


        (findViewById<TextView>(R.id.click)).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // Opens another instance of this activity with USE_TYPE 0. That instance queries
                // cardStatus 0 and never shows this link.
                var intent = Intent(this@CardPackageActivity, CardPackageActivity::class.java)
                intent.putExtra("USE_TYPE", 0)
                startActivity(intent)

            }

        })

    }

    /**
     * Exchanges the typed code as the older exchange page does: a refused code shows the server's
     * word, a taken one says so and reloads the list from page 1, where its card now is.
     */
    private inner class ExchangeClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // The typed code is trimmed before it is sent.
            val params = mutableMapOf<String, Any>("code" to (findViewById<EditText>(R.id.code)).text.toString().trim())
            HttpRequestProxy(TAG).request(2, ApiUrls.SUPER_CARD_EXCHANGE, params, object : TypeToken<TwlResponse<JsonObject>>() {}.type, object : TwlCallback<JsonObject> {
                override fun onSuccess(response: TwlResponse<JsonObject>?) {
                    response?.let {
                        if (ApiErrorHandler.handleApiError(mContext, response.code, response.msg)) {
                            return
                        }
                        ToastUtils.show(mContext, R.string.exchange_suc)
                        pageNum = 1
                        beginToQueryCouponList()
                    }
                }

                override fun onFailed(s: String) {
                    // On this path pageNum and the list stay untouched, and no reload follows.
                    ToastUtils.show(mContext, R.string.super_card_exchange_failed)
                }
            })
        }
    }
}
