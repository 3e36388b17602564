/*
 * Presenter for a home screen that loads a list of home modules for a location and car, tags and
 * filters them, stores them as JSON in preferences and hands them to the view. It also resolves
 * the default car, shows a pop-up ad image at most once per calendar day, and loads user info. The
 * shared state is mCar: init fills it from the user module's default car, getRefreshDefCarInfo
 * replaces it, and every getHomeData request sends it. Requests are tagged with the view's
 * homeTag, which destroy uses to cancel them.
 */
package com.lordera.qichechaoren.guide.home.presenter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.AsyncTask
import com.evvatro.map.Location
import com.squareup.picasso.Picasso
import com.lordera.qichechaoren.framework.base.net.TwlCallback
import com.lordera.qichechaoren.framework.entity.TwlResponse
import com.lordera.qichechaoren.framework.entity.UserCar
import com.lordera.qichechaoren.framework.entity.UserInfo
import com.lordera.qichechaoren.framework.entity.jump.HomeData
import com.lordera.qichechaoren.framework.entity.jump.HomeElement
import com.lordera.qichechaoren.framework.entity.jump.HomeModule
import com.lordera.qichechaoren.framework.entity.jump.PopAd
import com.lordera.qichechaoren.framework.modules.car.CarModule
import com.lordera.qichechaoren.framework.service.network.NetworkModule
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry
import com.lordera.qichechaoren.framework.module.user.UserModule
import com.lordera.qichechaoren.framework.util.ApiErrorHandler
import com.lordera.qichechaoren.framework.util.AppPrefs
import com.lordera.qichechaoren.framework.util.DateUtil
import com.lordera.qichechaoren.framework.util.JsonUtils
import com.lordera.qichechaoren.framework.util.LogController
import com.lordera.qichechaoren.framework.util.LogUtils
import com.lordera.qichechaoren.framework.util.PriceFormatter
import com.lordera.qichechaoren.framework.util.ToastUtils
import com.lordera.qichechaoren.guide.R
import com.lordera.qichechaoren.guide.home.model.HomeModel
import com.lordera.qichechaoren.guide.home.model.IHomeModel
import com.lordera.qichechaoren.guide.home.view.IHomeView
import java.io.IOException
import java.util.ArrayList

class HomePresenter(private val mHomeView: IHomeView) : IHomePresenter {
    private val mHomeModel: IHomeModel = HomeModel(mHomeView.homeTag)
    /**
     * Car sent with each home data request; null until init runs.
     */
    private var mCar: UserCar? = null


    @SuppressLint("StaticFieldLeak")
    private fun getBitmap(url: String, element: HomeElement) {
        // Picasso's get() blocks, so the image loads in doInBackground off the main thread, and
        // onPostExecute shows the dialog back on the main thread.
        object : AsyncTask<String, Void, Bitmap?>() {
            override fun doInBackground(vararg params: String): Bitmap? {
                var bm: Bitmap? = null
                try {
                    // An IOException leaves bm null, so onPostExecute shows no dialog.
                    bm = Picasso.get().load(params[0]).get()
                } catch (e: IOException) {
                    LogUtils.logException(mHomeView.homeTag, e)
                }

                return bm
            }

            override fun onPostExecute(bitmap: Bitmap?) {
                if (bitmap != null) {
                    mHomeView.showAdDialog(bitmap, element)
                }
            }
        }.execute(url)
    }

    /**
     * Keeps only modules with a non-empty element list, stamps each element with its module's
     * index, module id and its own index, and adds a spacer entry after modules flagged isSpace.
     * Example: A (2 elements, isSpace), B (0 elements), C (1 element) gives [A, spacer, C]. A's
     * elements get modulePosition 0 and positions 0 and 1, and C's element gets modulePosition 1,
     * because the spacer and B do not advance i.
     */
    private fun makeData(response: TwlResponse<HomeData>) {
        val modelList = ArrayList<HomeModule>()
        var i = 0
        for (module in response.info.moduleList) {
            if (module.elementList != null && module.elementList.size > 0) {
                modelList.add(module)
                if (module.elementList != null) {
                    for (j in 0 until module.elementList.size) {
                        module.elementList[j].modulePosition = i
                        module.elementList[j].moduleId = module.mid
                        module.elementList[j].position = j
                    }
                }
                if (module.isSpace) {
                    // The spacer is a new HomeModule with mid -10086 and no elements, so it gets
                    // no stamping.
                    val spaceModule = HomeModule()
                    spaceModule.mid = -10086
                    modelList.add(spaceModule)
                }
                i++
            }
        }
        // The filtered list, spacers included, is written before the view receives it.
        AppPrefs.setString("HOME_DATA_LOCAL_KEY_V3", JsonUtils.toJson(modelList))
        mHomeView.getHomeDataSuccess(modelList)
    }

    override fun destroy() {
        // Cancels in-flight requests registered under this view's homeTag.
        ModuleRegistry.getInstance().get<NetworkModule>("INetworkModule").cancelRequest(mHomeView.homeTag)
    }


    override fun getDefCarInfo() {
        ModuleRegistry.find<CarModule>("ICarModule").fetchDefaultCar(mHomeView.homeTag, object : TwlCallback<UserCar> {
            override fun onSuccess(defCarInfo: TwlResponse<UserCar>) {
                mHomeView.showCarInfo(defCarInfo.info)
            }

            // On failure the view still gets a car: the one the user module already holds.
            override fun onFailed(errMsg: String) {
                val userModule = ModuleRegistry.getInstance().get<UserModule>("IUserModule")
                val car = userModule.defaultCar
                mHomeView.showCarInfo(car)
            }
        })
    }

    override fun getHomeCacheData() {
        val modules = mHomeModel.homeDataLoad
        // An empty or missing cache leaves the view untouched.
        if (modules != null && modules.size > 0) {
            mHomeView.getHomeDataSuccess(modules)
        }
    }


    override fun getHomeData(location: Location) {
        // Location is passed as longitude and then latitude, together with the current mCar.
        mHomeModel.getHomeData(location.longitude, location.latitude, 1, mCar, object : TwlCallback<HomeData> {
            override fun onSuccess(response: TwlResponse<HomeData>?) {
                LogController.getInstance().disableLogging(mHomeView.fragmentContext)
                if (response != null) {
                    // A true result means the code was treated as an error, so the view gets the
                    // error callback and the data is not processed.
                    if (ApiErrorHandler.handleApiError(mHomeView.fragmentContext, response.code, response.msg)) {
                        mHomeView.getHomeDataError()
                        return
                    }
                    // A successful response with no modules is reported the same way as a network
                    // failure: a toast plus the error callback.
                    if (response.info != null && response.info.moduleList != null && response.info.moduleList.size > 0) {
                        makeData(response)
                    } else {
                        ToastUtils.show(mHomeView.fragmentContext, mHomeView.fragmentContext?.getString(R.string.text_http_error))
                        mHomeView.getHomeDataError()
                    }
                }
            }

            override fun onFailed(errorMsg: String) {
                LogController.getInstance().disableLogging(mHomeView.fragmentContext)
                LogUtils.debug(mHomeView.homeTag, "handleMessage failed:$errorMsg")
                ToastUtils.show(mHomeView.fragmentContext, mHomeView.fragmentContext?.getString(R.string.text_http_error))
                mHomeView.getHomeDataError()
            }
        })
    }

    /**
     * 获取首页弹出广告
     */

    override fun getPopAd() {

        // Once-per-day gate: if the stored yyyy-MM-dd string equals today's, no request is made.
        val currentDate = DateUtil.getCurrentDate("yyyy-MM-dd")
        val time = AppPrefs.getString(POP_AD_TIME)
        if (currentDate == time) {
            return
        }
        mHomeModel.getPopAd(object : TwlCallback<PopAd> {
            override fun onSuccess(popAdTwlResponse: TwlResponse<PopAd>) {
                if (popAdTwlResponse.info != null) {
                    // Today's date is saved when the image load starts, so if that load fails, the
                    // ad is still skipped until the next day.
                    if (!PriceFormatter.isEmpty(popAdTwlResponse.info.popAdPic)) {
                        getBitmap(popAdTwlResponse.info.popAdPic, popAdTwlResponse.info.popAdElementRO)
                        AppPrefs.setLong(POP_AD_ID, popAdTwlResponse.info.popAdId)
                        AppPrefs.setString(POP_AD_TIME, DateUtil.getCurrentDate("yyyy-MM-dd"))
                    }
                }
            }

            // Nothing is saved on failure, so the next call on the same day requests again.
            override fun onFailed(errMsg: String) {

            }
        })

    }

    /**
     * A null argument falls back to the user module's default car. The result becomes mCar, so
     * later getHomeData calls use it.
     */
    override fun getRefreshDefCarInfo(carInfo: UserCar?) {
        var carInfo = carInfo
        if (carInfo == null) {
            val userModule = ModuleRegistry.getInstance().get<UserModule>("IUserModule")
            carInfo = userModule.defaultCar
        }
        mCar = carInfo
        AppPrefs.getStringOr(mCar!!.id.toString(), null)
        // If the fallback car is also null, the !! throws a NullPointerException.
        mHomeView.showCarInfo(mCar!!)
    }

    override fun getUserInfo() {
        val userModule = ModuleRegistry.getInstance().get<UserModule>("IUserModule")
        userModule.loadUserInfo(mHomeView.homeTag, object : TwlCallback<UserInfo> {
            override fun onSuccess(response: TwlResponse<UserInfo>?) {
                // certificatedInfo is called only when the response carries info. Failures are
                // ignored.
                if (response != null && response.info != null) {
                    mHomeView.certificatedInfo()
                }
            }

            override fun onFailed(errMsg: String) {

            }
        })
    }

    /**
     * Runs after the property initializers, so mCar starts as the user module's default car rather
     * than null.
     */
    init {

        val userModule = ModuleRegistry.getInstance().get<UserModule>("IUserModule")
        mCar = userModule.defaultCar
    }

    companion object {
        /**
         * Preference keys for the last shown ad's id and the day it was shown.
         */
        const val POP_AD_ID = "POP_AD_ID"
        const val POP_AD_TIME = "POP_AD_TIME"
    }
}
