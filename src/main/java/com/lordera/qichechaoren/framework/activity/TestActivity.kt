/*
 * A debug screen for changing the app's server base URL and for jumping to pages by typing codes.
 * A server comes from the list (stored history first, then fixed hosts) or from a typed host.
 * Either way the choice goes through setUrl, which rewrites prefs, asks the user to re-enter the
 * app and finishes the screen. A dialog maps typed codes to routes, web pages, scheme jumps or
 * module calls. The activity is registered with EventBus from onCreate to onDestroy, so a
 * GroupPaySuccessEvent starts a poster request whose result passes through GroupShareCallback and
 * ShareBitmapCallback to sharing.
 */
package com.lordera.qichechaoren.framework.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.lordera.qichechaoren.framework.R
import com.lordera.qichechaoren.framework.adapter.DataBaseAdapter
import com.lordera.qichechaoren.framework.base.jump.RouteHelper
import com.lordera.qichechaoren.framework.base.jump.SchemeJumpHelper
import com.lordera.qichechaoren.framework.base.net.TwlApi
import com.lordera.qichechaoren.framework.entity.DataBaseBean
import com.lordera.qichechaoren.framework.entity.GroupPaySuccessInfo
import com.lordera.qichechaoren.framework.entity.MaintenanceArg
import com.lordera.qichechaoren.framework.entity.UserCar
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreListBean
import com.lordera.qichechaoren.framework.event.EmptyEvent
import com.lordera.qichechaoren.framework.event.GroupPaySuccessEvent
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry
import com.lordera.qichechaoren.framework.service.servicing.ServiceModule
import com.lordera.qichechaoren.framework.service.store.StoreModule
import com.lordera.qichechaoren.framework.module.user.UserModule
import com.lordera.qichechaoren.framework.tags.ApiUrls
import com.lordera.qichechaoren.framework.util.AppPrefs
import com.lordera.qichechaoren.framework.util.JsonUtils
import com.lordera.qichechaoren.framework.util.LogController
import com.lordera.qichechaoren.framework.util.ToastUtils
import com.lordera.qichechaoren.framework.widget.update.UpdateManager
import com.lordera.qichechaoren.framework.zxing.VerificationCaptureActivity
import java.util.ArrayList
import java.util.HashMap

class TestActivity : Activity() {
    /**
     * Holds the history URLs followed by the fixed hosts. initData fills it, and the item click
     * handler indexes it by row position, so it must stay in the same order as the adapter's rows.
     */
    private var urlList: ArrayList<DataBaseBean>? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_test)
        // Registering here lets onEvent receive GroupPaySuccessEvent; onDestroy unregisters so the
        // bus stops delivering to this activity.
        de.greenrobot.event.EventBus.getDefault().register(this)
        initView()
        initData()
    }

    override fun onDestroy() {
        de.greenrobot.event.EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * EventBus calls this method because it is named onEvent. Logging is turned on here and turned
     * off later by GroupShareCallback.onFailed or by ShareBitmapCallback when the bitmap arrives
     * or fails. For groupId 623 the request sends width 280, scene "groupId=623" and the page from
     * the info.
     */
    fun onEvent(event: GroupPaySuccessEvent) {
        val info: GroupPaySuccessInfo = event.info
        LogController.getInstance().enableLogging(this)
        val param: MutableMap<String, Any> = HashMap()
        param.put("width", 280)
        param.put("scene", "groupId=" + info.groupId)
        param["page"] = info.miniProgramPage
        val api: TwlApi = TwlApi("AboutUsActivity")
        api.sendRequest(param, GroupShareCallback(this, info))
    }

    private fun setUrl(url: String) {
        // Prefs are cleared before the new base URL and history entry are written, so the clear
        // cannot remove what is written just after it.
        AppPrefs.clearAll(this)
        AppPrefs.setBaseUrl(url)
        AppPrefs.addHistoryUrl(url)

        // The toast asks the user to re-enter the app. This class has no handler for EmptyEvent,
        // so only other registered subscribers can react to the event posted below.
        ToastUtils.showToast(this, "请重新进入app")
        finish()
        de.greenrobot.event.EventBus.getDefault().post(EmptyEvent())
    }

    private fun initView() {
        setTitle(R.string.title_test)
        findViewById<View>(R.id.logcat).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val intent: Intent = Intent()
                intent.setAction("android.intent.action.VIEW")
                val uri: Uri = Uri.parse("http://127.0.0.1:8819/logcat.html")
                intent.setData(uri)
                startActivity(intent)
            }

        })
        (findViewById<TextView>(R.id.tv_weex_url)).setText(ApiUrls.resolve(""))
        findViewById<View>(R.id.b_zdy).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val builder: StringBuilder = StringBuilder("https://")
                //移除字符串两端空白字符时，使用trim这个api比较方便
                val newUrl: String = (findViewCached(R.id.et_zdy) as EditText?)!!.getText().toString().trim { it <= ' ' }
                setUrl(builder.append(newUrl).toString())
            }

        })
        findViewById<View>(R.id.scan).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Only the granted path is set. If CAMERA is denied, nothing happens and no
                // message is shown.
                com.yanzhenjie.permission.AndPermission.with(this@TestActivity).runtime().permission(Manifest.permission.CAMERA).onGranted(object :
                        com.yanzhenjie.permission.Action<List<String>> {
                    override fun onAction(t: List<String>) {
                        startActivity(Intent(this@TestActivity, VerificationCaptureActivity::class.java))
                    }
                }).start()
            }
        })
        val tv: TextView = (findViewCached(R.id.tv_database_name)) as TextView
        // Shows ApiUrls.currentUrl as it was when the screen was created. It is never refreshed,
        // because setUrl finishes the activity.
        tv.setText(String.format("当前服务器地址:%s", ApiUrls.currentUrl))
        findViewById<View>(R.id.h5).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                showDialog()
            }
        })
    }

    private fun initData() {
        urlList = ArrayList()
        // Stored URLs are added above the fixed hosts. There is no de-duplication, so a history
        // URL equal to a fixed host appears twice.
        if (!AppPrefs.getHistoryUrls().isEmpty()) {
            urlList!!.addAll(getDataBaseList(AppPrefs.getHistoryUrls()))
        }
        urlList!!.add(DataBaseBean("https://api.autoshop.example", false))
        urlList!!.add(DataBaseBean("https://csapitrunk.autoshop.example", false))
        urlList!!.add(DataBaseBean("https://huiduapi.autoshop.example", false))
        urlList!!.add(DataBaseBean("https://test-bgroup-api.autoshop.example", false))
        urlList!!.add(DataBaseBean("https://dev-bgroup-api.autoshop.example", false))
        urlList!!.add(DataBaseBean("https://dev-cgroup0-api.autoshop.example", false))
        urlList!!.add(DataBaseBean("https://test-cgroup0-api.autoshop.example", false))
        urlList!!.add(DataBaseBean("https://test-qgroup-api.autoshop.example", false))
        urlList!!.add(DataBaseBean("https://szmdthirdgroup.autoshop.example", false))
        // The adapter gets this same list instance, so click positions match the rows shown.
        val adapter: DataBaseAdapter = DataBaseAdapter(this, urlList)
        (findViewCached(R.id.lv_database) as ListView?)!!.setAdapter(adapter)
        (findViewCached(R.id.lv_database) as ListView?)!!.setOnItemClickListener(object : AdapterView.OnItemClickListener{
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The row's name is the full URL handed to setUrl, which finishes this screen.
                setUrl(urlList!!.get(position).name)
            }
        } )
    }

    /**
     * Wraps each stored URL in a bean with the flag false, keeping the order. An empty list gives
     * an empty result.
     */
    private fun getDataBaseList(stringList: List<String>): List<DataBaseBean> {
        val dataBaseList: ArrayList<DataBaseBean> = ArrayList<DataBaseBean>()
        stringList.forEach { dataBaseList.add(DataBaseBean(it, false)) }
        return dataBaseList
    }


    private fun showDialog() {
        val input: EditText = EditText(this)
        val dialog: AlertDialog.Builder = AlertDialog.Builder(this)
        dialog.setTitle("请输入捷径代码")
        dialog.setView(input)
        dialog.setPositiveButton("确定", object : DialogInterface.OnClickListener {
            override fun onClick(dialogInterface: DialogInterface?, which: Int) {
                //移除字符串两端空白字符时，使用trim这个api比较方便
                val _raw = input.text.toString().trim { it <= ' ' }
                var _h5 = _raw.toLowerCase()
                // This lookup runs before any branch, so the registry must hold "IUserModule" even
                // for codes that never use it.
                val userModule = ModuleRegistry.getInstance().get<UserModule>("IUserModule")
                if (TextUtils.isEmpty(_h5)) {
                    // Empty input opens another TestActivity on top of this one.
                    val intent = Intent(this@TestActivity, TestActivity::class.java)
                    startActivity(intent)
                } else if (_h5.startsWith("http")) {
                    RouteHelper.openWebPage(this@TestActivity, _raw)
                } else if (_h5.startsWith("qccr://")) {
                    SchemeJumpHelper.jump(this@TestActivity, _raw, "")
                } else if (_h5.startsWith("goods")) {
                    try {
                        // replace removes every "goods" in the text, and what is left must parse
                        // as a Long. "goods123" opens goods 123. "goods" alone or "goodsabc"
                        // throws NumberFormatException, which shows the hint toast.
                        RouteHelper.openGoodsPage(this@TestActivity, _h5.replace("goods", "").toLong())
                    } catch (e: NumberFormatException) {
                        ToastUtils.showToast(this@TestActivity, "请在goods后面输入商品id", *arrayOf<Any>())
                    }
                } else if (_h5.startsWith("store")) {
                    try {
                        RouteHelper.openStoreById(this@TestActivity, _h5.replace("store", "").toLong())
                    } catch (e: NumberFormatException) {
                        ToastUtils.showToast(this@TestActivity, "请在store后面输入门店id", *arrayOf<Any>())
                    }
                } else{
                    when(_h5){
                        "h5" -> RouteHelper.openWebPage(this@TestActivity,
                                "https://sale00.autoshop-cdn.example/ssycx/a17jan/moban/glassfilm/index.shtml")
                        "h52" -> RouteHelper.openWebActivity(this@TestActivity,
                                true,
                                "<style type=\"text/css\">body{\n" +
                                        "  margin: 0;\n" +
                                        "}\n" +
                                        "p{\n" +
                                        "  margin: 0;\n" +
                                        "}\n" +
                                        "img{\n" +
                                        "  width: 100%;\n" +
                                        "}</style>\n" +
                                        "\n" +
                                        "\n" +
                                        "\n" +
                                        "<p>\n" +
                                        "    <img src=\"http://s00.autoshop-cdn.example/files/g00/itemmanager/2017/05/6f4d67a7885f1fd4.jpg\" title=\"\" alt=\"\"/><img src=\"http://s00.autoshop-cdn.example/files/g00/itemmanager/2017/05/55460b74adbaf1a2.jpg\" title=\"\" alt=\"\"/><img src=\"http://s00.autoshop-cdn.example/files/g00/itemmanager/2017/05/761e8186c2d426f7.jpg\" title=\"\" alt=\"\"/>\n" +
                                        "</p>","",false,false)
                        "lt" -> RouteHelper.openTireSpecForCar(this@TestActivity, userModule.getDefaultCar())
                        "jy" -> ModuleRegistry.getInstance().get<ServiceModule>("IRefuelModel").openRecharge(this@TestActivity)
                        "rescue" -> SchemeJumpHelper.jump(this@TestActivity, "qccr://weex/rescue/chooseRescureServer", "")
                        "score" -> userModule.openScore(this@TestActivity)
                        "path_2" -> {
                        }
                        "logout" -> {
                            // "logout" logs out and closes the screen. "score" is the key
                            // that opens the points page.
                            userModule.logout()
                            finish()
                        }
                        "mp" -> RouteHelper.openFillLogisticsInfo(this@TestActivity, 2935283L)
                        "track" -> RouteHelper.openGroupPaySuccess(this@TestActivity,
                                2935283L,
                                null,
                                null)
                        "c" -> RouteHelper.openCarStatus(this@TestActivity, "213ZD5571016049")
                        "dia" -> LogController.getInstance().enableLogging(this@TestActivity)
                        "by" -> {
                            // Sends type 8 and item 8944 together with a car parsed from the fixed
                            // JSON below. The JSON is parsed again on every confirm.
                            val arg = MaintenanceArg()
                            arg.type = 8
                            arg.itemId = 8944
                            RouteHelper.openMaintenanceForCarArg(this@TestActivity,
                                    JsonUtils.fromJson(
                                            "{\"carCategoryId\":0,\"carName\":\"\",\"categoryList\":[{\"carCategoryId\":1054,\"carCategoryName\":\"大众\",\"carCategoryType\":1,\"logoImg\":\"http://static.autoshop.example/upload/logo/DaZhong.png\",\"parentId\":1,\"shortCut\":\"D\"},{\"carCategoryId\":45372,\"carCategoryName\":\"宝来\",\"carCategoryType\":2,\"manufacturer\":\"一汽大众\",\"parentId\":1054,\"series\":\"宝来\",\"shortCut\":\"Y\"},{\"carCategoryId\":45373,\"carCategoryName\":\"1.4T\",\"carCategoryType\":3,\"parentId\":45372},{\"carCategoryId\":45374,\"carCategoryName\":\"2010年生产\",\"carCategoryType\":4,\"parentId\":45373}],\"extAttr\":[],\"carId\":0,\"certified\":0,\"isDefault\":0,\"limitEnable\":0,\"limitReminding\":0,\"limited\":0,\"mileage\":4441,\"modelId\":0,\"ruleCitys\":[],\"roadTime\":\"2016-04-01 00:00:00\"}",
                                            UserCar::class.java),
                                    arg)
                        }
                        "map" -> ModuleRegistry.getInstance().get<StoreModule>("IStoreModule").openStoreListOnMap(this@TestActivity)
                        "sa" -> {
                            // Only the id is set on the bean; the two empty strings fill the
                            // remaining arguments.
                            val storeListBean = NewStoreListBean()
                            storeListBean.id = "1645"
                            ModuleRegistry.getInstance().get<StoreModule>("IStoreModule").openStoreDetail(this@TestActivity,
                                    storeListBean,
                                    "",
                                    "")
                        }
                        "img" -> SchemeJumpHelper.jump(this@TestActivity,
                                "qccr://goods/groupBuyShare?as={\"arg\":{\"newUser\":false,\"goodsName\":\"小程序卡券商品测试专用\",\"categoryName\":\"卡券\",\"paymentStatus\":1,\"images\":[{\"large\":\"http:\\/\\/s00.autoshop-cdn.example\\/files\\/g01\\/card-market-backend\\/2018\\/11\\/9ad8706bf2f1c7dd.jpeg\",\"original\":\"http:\\/\\/s00.autoshop-cdn.example\\/files\\/g01\\/card-market-backend\\/2018\\/11\\/9ad8706bf2f1c7dd.jpeg\",\"medium\":\"http:\\/\\/s00.autoshop-cdn.example\\/files\\/g01\\/card-market-backend\\/2018\\/11\\/9ad8706bf2f1c7dd.jpeg\",\"thumbnail\":\"http:\\/\\/s00.autoshop-cdn.example\\/files\\/g01\\/card-market-backend\\/2018\\/11\\/9ad8706bf2f1c7dd.jpeg\"}],\"appPromotionAmt\":1,\"goodsId\":94669,\"miniProgramId\":\"YOUR_MINI_PROGRAM_ID\",\"remainingSecond\":3596,\"groupType\":2,\"orderNo\":\"CSDD14421016014\",\"portraitImgs\":[{\"original\":\"https:\\/\\/dfs00.autoshop-cdn.example\\/files\\/g00\\/ios\\/2018\\/12\\/5e16f0308b0cc3ed.png\"}],\"roleInGroup\":1,\"groupStatus\":10,\"saleNumberShow\":50,\"miniProgramPage\":\"pages\\/goods\\/group\\/main\",\"promotionId\":100000692,\"sharedUrl\":\"https:\\/\\/sale00.autoshop.example\\/fightGroups\\/page\\/groupDetail.shtml?groupId=?groupId=623\",\"groupId\":623,\"groupNumber\":2,\"remainder\":1,\"groupListUrl\":\"https:\\/\\/sale00.autoshop.example\\/fightGroups\\/page\\/index.shtml\",\"salePrice\":18998}}", "")
                        "svc" -> SchemeJumpHelper.jump(this@TestActivity,
                                "qccr://weex/storeVip/storeVipCenter?as={\"arg\":{\"storeId\":1645}}", "")
                        "cu59" -> UpdateManager.getInstance()
                                .checkVersionAndPrompt(this@TestActivity,
                                        AppPrefs.getLongOr("sp_huidu_update_2", 0L), EmptyDismissListener, false)

                        else -> SchemeJumpHelper.jump(this@TestActivity, "qccr://weex/" + _raw, "")
                    }
                }
            }
        })
        // The listener does nothing; the AlertDialog closes itself when the button is pressed.
        dialog.setNegativeButton("取消", EmptyCancelListener)
        dialog.show()
    }

    /**
     * A view cache keyed by id and created lazily. Entries are never cleared, so it is only valid
     * while the content view set in onCreate stays in place.
     */
    private var findViewCache: HashMap<Int, View?>? = null

    /**
     * If findViewById returns null, that null is stored, but HashMap.get returns null for it too.
     * So an id that is not found is looked up again on every call instead of being remembered as
     * absent.
     */
    fun findViewCached(id: Int): View? {
        if (findViewCache == null) {
            findViewCache = HashMap<Int, View?>()
        }
        var view: View? = findViewCache!!.get(id)
        if (view == null) {
            view = this.findViewById(id)
            findViewCache!!.put(id, view)
        }
        return view

    }
}
