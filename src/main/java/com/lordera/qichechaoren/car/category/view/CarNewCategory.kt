/*
 * An activity that fills in a UserCar, received in the intent, by having the user pick a
 * displacement, then a grouped sale model, then an engine model. It hands the finished car to a
 * CarLevelEditor and then closes. onCreate reads the intent extras and builds three lists. With
 * LEVEL 6 it jumps straight to the engine step; otherwise it loads displacements. Tapping a
 * displacement loads the category list. A type-1 CategoryComplete event, delivered through
 * EventBus, records the displacement, parent category and sale model, then opens the engine step.
 * A type-0 event hides that step again.
 */
package com.lordera.qichechaoren.car.category.view

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.lordera.qichechaoren.car.R
import com.lordera.qichechaoren.car.category.api.CarCategoryClient
import com.lordera.qichechaoren.car.category.api.CarCategoryService
import com.lordera.qichechaoren.car.category.view.adapt.CategoryAdapter as CategoryAdapt
import com.lordera.qichechaoren.car.category.view.adapt.EngineAdapter as EngineAdapt
import com.lordera.qichechaoren.car.entity.CategoryComplete
import com.lordera.qichechaoren.framework.base.ActivityBase
import com.lordera.qichechaoren.framework.base.net.TwlCallback
import com.lordera.qichechaoren.framework.entity.TwlResponse
import com.lordera.qichechaoren.framework.entity.UserCar
import com.lordera.qichechaoren.framework.modules.car.CarLevelEditor
import com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarCategory
import com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarNewCategory as CarNewCategoryEntity
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry
import com.lordera.qichechaoren.framework.service.network.NetworkModule
import com.lordera.qichechaoren.framework.util.ApiErrorHandler
import de.greenrobot.event.EventBus
import kotlinx.android.synthetic.main.car_activity_new_category.*

class CarNewCategory : ActivityBase() {

    private val TAG = "CarNewCategory"
    // Holds the type of the last CategoryComplete event; 1 means the engine step was opened from
    // the category list, which onBackPressed checks.
    private var mType = 0
    private var mCarCategoryId = 0L
    private lateinit var mCarLevelEditor: CarLevelEditor
    private lateinit var mPailiangAdapt: CategoryAdapt
    private lateinit var mCategoryAdapt: CategoryAdapt
    private lateinit var mEngineAdapt: EngineAdapt
    private lateinit var mLinearLayoutManager: LinearLayoutManager
    private lateinit var mCar: UserCar
    private lateinit var mPailiangInfoList: List<CarCategory>
    private lateinit var mCategoryInfoList: List<CarNewCategoryEntity>
    private lateinit var mEngineInfoList: List<CarNewCategoryEntity>
    private lateinit var mChoosePailiang: CarCategory

    // A value of 6 means the screen starts at the engine step; above 3, the car's current
    // displacement is preselected instead of the first one.
    private var mLevel: Int = 4
    // The client is built with TAG, so onDestroy can cancel every request it started by that same
    // tag.
    private var carCategoryModel: CarCategoryService = CarCategoryClient(TAG)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutInflater.inflate(R.layout.car_activity_new_category, container!!)
        title = "选择车型"

        // Registered here and unregistered in onDestroy, so onEvent only receives posts while the
        // activity exists.
        EventBus.getDefault().register(this)
        mCar = intent.getParcelableExtra("userCar")!!
        mCarCategoryId = intent.getLongExtra("carLevelParentId", 0)
        mCarLevelEditor = intent.getParcelableExtra("carLevelEditor")!!
        mLevel = intent.getIntExtra("LEVEL", 4)

        category1.text = mCar.brand?.get(0)?.carCategoryName
        category2.text = mCar.brand?.get(1)?.carCategoryName

        // The adapters must exist before any load starts, because the network callbacks add items
        // to them.
        initPailiang()
        initCategory()
        initEngine()

        if (mLevel == 6) {
            level6(mCarCategoryId, mCar.saleModelName)
        } else {
            getPailiangInfo(mCarCategoryId)
        }

    }


    private fun initCategory() {
        mCategoryAdapt = CategoryAdapt(mContext)
        mLinearLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        categoryView.layoutManager = mLinearLayoutManager
        categoryView.adapter = mCategoryAdapt

        // Sticky header: shows the first visible group and is pushed up by the next one
        categoryView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // findFirstVisibleItemPosition returns -1 when nothing is visible, hence the check
                // below.
                val position = mLinearLayoutManager.findFirstVisibleItemPosition()
                if (position >= 0) {
                    // Indexing mCategoryInfoList by adapter position relies on this adapter having
                    // no header item, so positions match list indexes.
                    category_top.text = mCategoryInfoList[position].propertyValue
                    val view = mLinearLayoutManager.findViewByPosition(position + 1)
                    // Pushes the sticky header up while the next row overlaps it; for example,
                    // with a header height of 40 and the next row's top at 25, y becomes -(40 -
                    // 25) = -15.
                    if (view != null && view.top <= category_top.height && view.top > 0) {
                        category_top_view.y = (-(category_top.height - view.top)).toFloat()
                    } else {
                        category_top_view.y = 0f
                    }
                }
            }
        })

    }

    private fun initEngine() {
        mEngineAdapt = EngineAdapt(mContext)
        engine.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        engine.adapter = mEngineAdapt
        mEngineAdapt.setOnItemClickListener(object : RecyclerArrayAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                val category = mEngineInfoList[position].toCarCategory()
                mCar.setEngineModel(category.carCategoryName)
                complete()
            }
        })
    }

    private fun initPailiang() {
        mPailiangAdapt = CategoryAdapt(mContext)
        pailiangView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        pailiangView.adapter = mPailiangAdapt
        mPailiangAdapt.setOnItemClickListener(object : RecyclerArrayAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // position 0 is the header item
                if (position == 0) return
                // Marks exactly one displacement as chosen, shifting by one for the header;
                // tapping position 2 selects list index 1.
                var index = 0
                for (it in mPailiangInfoList) {
                    it.isChoose = index == position - 1
                    index++
                }
                mPailiangAdapt.notifyDataSetChanged()
                mChoosePailiang = mPailiangInfoList[position - 1]
                getCategoryInfo(mPailiangInfoList[position - 1].carCategoryId)
            }
        })
    }


    private fun getPailiangInfo(carCategoryId: Long) {
        carCategoryModel.loadChildCategories(carCategoryId, object : TwlCallback<List<CarCategory>> {

            override
            fun onSuccess(response: TwlResponse<List<CarCategory>>?) {
                if (response == null) return
                if (ApiErrorHandler.handleApiError(mContext, response.code, response.msg)) return
                // Above level 3 only the entry matching the car's displacementId is selected and
                // loaded; if none matches, nothing is chosen and no categories are fetched.
                // Otherwise the first entry is used.
                if (mLevel > 3) {
                    val category = response.info.firstOrNull{ it.carCategoryId == mCar.displacementId }
                    category?.isChoose = true
                    category?.let { mChoosePailiang = it }
                    category?.let { getCategoryInfo(it.carCategoryId) }
                } else {
                    response.info[0].isChoose = true
                    mChoosePailiang = response.info[0]
                    getCategoryInfo(response.info[0].carCategoryId)
                }
                // The "排量" header string is added before the items, which is why the click handler
                // subtracts 1 from the position.
                mPailiangInfoList = response.info
                mPailiangAdapt.add("排量")
                mPailiangAdapt.addAll(response.info)
            }

            override fun onFailed(s: String) {}
        })
    }

    private fun getCategoryInfo(carCategoryId: Long) {
        // Clears the previous displacement's groups right away, so they are not shown while the
        // new request runs.
        mCategoryAdapt.clear()
        carCategoryModel.loadNewCategories(carCategoryId, object : TwlCallback<List<CarNewCategoryEntity>> {

            override
            fun onSuccess(response: TwlResponse<List<CarNewCategoryEntity>>?) {
                if (response == null) return
                if (ApiErrorHandler.handleApiError(mContext, response.code, response.msg)) return
                // Seeds the sticky header with the first group's value before any scrolling
                // happens.
                category_top.text = response.info[0].propertyValue
                mCategoryInfoList = response.info
                mCategoryAdapt.addAll(response.info)
            }

            override fun onFailed(s: String) {}
        })
    }

    private fun getEngineInfo(carCategoryId: Long) {
        mEngineAdapt.clear()
        carCategoryModel.loadNewCategories(carCategoryId, object : TwlCallback<List<CarNewCategoryEntity>> {

            override
            fun onSuccess(response: TwlResponse<List<CarNewCategoryEntity>>?) {
                if (response == null) return
                if (ApiErrorHandler.handleApiError(mContext, response.code, response.msg)) return
                // With no engine models there is nothing to pick, so the car is finished without
                // one.
                if (response.info == null || response.info.isEmpty()) {
                    complete()
                    return
                }
                // A single engine model is applied automatically, with no list shown.
                if (response.info.size == 1) {
                    val category = response.info[0].toCarCategory()
                    mCar.setEngineModel(category.carCategoryName)
                    complete()
                } else {
                    // The list is kept so the click handler in initEngine can map a tapped
                    // position back to its entry.
                    mEngineInfoList = response.info
                    mEngineAdapt.addAll(response.info)
                }
            }

            override fun onFailed(s: String) {}
        })
    }

    // Passes the edited car to the editor, then closes this screen; both the engine click and
    // getEngineInfo end here.
    fun complete() {
        mCarLevelEditor.onCarChosen(mContext, mCar)
        finish()
    }


    override fun onBackPressed() {
        // Back from an engine step that was reached through the category list returns to the
        // category step instead of closing. A screen opened directly at level 6 closes normally.
        if (mType == 1 && mLevel != 6) {
            // The type-0 branch of onEvent reads neither entity, so these default-constructed
            // instances only complete the event.
            onEvent(CategoryComplete(0, CarNewCategoryEntity(), CarNewCategoryEntity()))
        } else {
            super.onBackPressed()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        (ModuleRegistry.find("INetworkModule") as NetworkModule).cancelRequest(TAG)
    }


    // Shows the engine list and a third breadcrumb holding the given name, then loads the engine
    // models under the given id.
    private fun level6(carCategoryId: Long, carCategoryName: String) {
        title = "选择发动机型号"
        engine.visibility = View.VISIBLE
        category3.visibility = View.VISIBLE
        category3_hint.visibility = View.VISIBLE
        category3.text = carCategoryName
        getEngineInfo(carCategoryId)
    }


    // Type 1 needs mChoosePailiang to have been set by a displacement choice or preselection,
    // because it is a lateinit read.
    fun onEvent(event: CategoryComplete) {
        mType = event.type
        when (event.type) {
            0 -> {
                title = "选择车型"
                engine.visibility = View.GONE
                category3.visibility = View.GONE
                category3_hint.visibility = View.GONE
            }

            1 ->{
                // The chosen displacement and the event's parent category are stored together on
                // the car.
                mCar.setDisplacementYear(mChoosePailiang, event.carParentCategory.toCarCategory())
                mCar.saleModel = event.carCategory.toCarCategory()
                // Engines are looked up by the sale model's vehicleTypeId, not by its category id.
                level6(event.carCategory.vehicleTypeId, event.carCategory.propertyValue)
            }
        }
    }
}
