/*
 * Base screen for picking one level of a car's category tree. It loads the children of a parent id
 * taken from the intent and lists them. On a tap it stores the chosen category on the car and
 * hands off to complete or next. Subclasses supply the title and set up help, which appears either
 * as a text banner with a tappable icon or as a local tip whose last characters are colored. The
 * screen closes itself when an IntEvent of 1000 or -1 is posted.
 */
package com.lordera.qichechaoren.car.category.view;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.car.R;
import com.lordera.qichechaoren.car.category.model.CarCategoryModelImpl;
import com.lordera.qichechaoren.car.category.model.ICarCategoryModel;
import com.lordera.qichechaoren.framework.base.ActivityBase;
import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.event.IntEvent;
import com.lordera.qichechaoren.framework.modules.NextOrCompletion;
import com.lordera.qichechaoren.framework.modules.car.CarLevelEditor;
import com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarCategory;
import com.lordera.qichechaoren.framework.oldsupport.car.model.H5ModelImpl;
import com.lordera.qichechaoren.framework.oldsupport.car.model.IH5Model;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;

import de.greenrobot.event.EventBus;

import java.util.List;

public abstract class CarLevelActivity extends ActivityBase implements AdapterView.OnItemClickListener, NextOrCompletion {

    private static final String TAG = "CarLevelActivity";

    /**
     * Holds the loaded child categories; onItemClick reads the tapped row from it.
     */
    protected ConcreteInfoSelectAdapter mCategoryAdapter;

    /**
     * The car being edited. Each selection writes its category info into it, and an empty UserCar
     * is used when the intent carries none.
     */
    protected UserCar mCar;

    protected CarLevelEditor mCarLevelEditor;

    protected ICarCategoryModel carCategoryModel = new CarCategoryModelImpl(TAG);

    /**
     * Id whose children are listed; 0 when the intent gives none.
     */
    protected long mParentLevelId;

    /**
     * 直到第几级节点选择展示结束，
     */
    protected int mUntilLevel;


    ListView mLvChose;
    TextView mTvConcreteHelp;
    ImageView mIvConcreteHelp;
    RelativeLayout mLayoutConcreteHelp;
    TextView mTvEngineTip;
    RelativeLayout mLayoutConcreteHelp2;
    protected IH5Model h5Model = new H5ModelImpl(TAG);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.car_activity_select_concrete_category, container);
        // Registered before data loads; onDestroy unregisters it, which keeps the bus from holding
        // a destroyed activity.
        EventBus.getDefault().register(this);
        // initView must run before initData, because the list response is written into
        // mCategoryAdapter, which initView creates.
        initView();
        initData();
    }

    public void onEvent(IntEvent event) {
        // Only 1000 and -1 close this screen; other values are ignored.
        if (1000 == event.value || event.value == -1) {
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView() {
        mLvChose = (ListView) findViewById(R.id.lv_chose);
        mTvConcreteHelp = (TextView) findViewById(R.id.tv_concreteHelp);
        mIvConcreteHelp = (ImageView) findViewById(R.id.iv_concreteHelp);
        mLayoutConcreteHelp = (RelativeLayout) findViewById(R.id.layout_concreteHelp);
        mTvEngineTip = (TextView) findViewById(R.id.tv_engineTip);
        mLayoutConcreteHelp2 = (RelativeLayout) findViewById(R.id.layout_concreteHelp2);
        mCategoryAdapter = new ConcreteInfoSelectAdapter(this);
        mLvChose.setAdapter(mCategoryAdapter);
        mLvChose.setOnItemClickListener(this);
        // The subclass hooks run after all views are bound, so setHelp can use the help layouts.
        setTitle(getCarLevelTitle());
        setHelp();
    }

    protected abstract String getCarLevelTitle();

    protected abstract void setHelp();

    private void initData() {
        // Intent keys are userCar, carLevelParentId (default 0), untilLevel (default 6) and
        // carLevelEditor, which may stay null. A missing car falls back to a new UserCar so later
        // setters have an object to write to.
        mCar = (UserCar) getIntent().getParcelableExtra("userCar");
        if (mCar == null) {
            mCar = new UserCar();
        }
        mParentLevelId = getIntent().getLongExtra("carLevelParentId", 0);
        mUntilLevel = getIntent().getIntExtra("untilLevel", 6);
        mCarLevelEditor = getIntent().getParcelableExtra("carLevelEditor");
        getCategoryList();
    }

    protected void getCategoryList() {
        // A null response is dropped silently. When ApiErrorHandler reports the error code
        // handled, the list is left unchanged; otherwise the returned list replaces the adapter's
        // data. A failed request shows its message in a short toast.
        carCategoryModel.getSubCategoryListByParentId(mParentLevelId, new Callback<List<CarCategory>>() {
            @Override
            public void onSuccess(TwlResponse<List<CarCategory>> response) {
                handleResponse(response);
            }

            @Override
            public void onFailed(String msg) {
                handleFailure(msg);
            }

            public void handleResponse(@Nullable TwlResponse<List<CarCategory>> response) {
                if (response == null) {
                    return;
                }
                if (ApiErrorHandler.handleApiError(mContext, response.getCode(), response.getMsg())) {
                    return;
                }
                mCategoryAdapter.setDatas(response.getInfo());
            }

            public void handleFailure(String msg) {
                Toast.makeText(CarLevelActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reports the tap to the GrowingIO agent before handling it.
        VdsAgent.onItemClick(this, parent, view, position, id);

        CarCategory carCategory = mCategoryAdapter.getItem(position);
        //设置车辆型号
        mCar.setCarCategoryInfo(carCategory);
        // isCompletion, from NextOrCompletion, chooses between ending the flow and moving to the
        // following level.
        if (isCompletion()) {
            complete();
        } else {
            next();
        }
    }

    /**
     * Only one help form shows at a time: local help hides the banner, and showNoHelp hides both.
     */
    protected void showLocalHelp() {
        showLocalHelpLayout();
        hideH5HelpLayout();
    }

    protected void showNoHelp() {
        hideH5HelpLayout();
        hideLocalHelpLayout();
    }

    protected void hideH5HelpLayout() {
        mLayoutConcreteHelp.setVisibility(View.GONE);
    }

    protected void hideLocalHelpLayout() {
        mLayoutConcreteHelp2.setVisibility(View.GONE);
    }

    /**
     * The listener is set on the icon, not the text, so only the icon reacts to taps.
     */
    protected void showH5HelpLayout(String content, View.OnClickListener listener) {
        mLayoutConcreteHelp.setVisibility(View.VISIBLE);
        mTvConcreteHelp.setText(content);
        mIvConcreteHelp.setOnClickListener(listener);

    }

    protected void showLocalHelpLayout() {
        mLayoutConcreteHelp2.setVisibility(View.VISIBLE);
        SpannableString ss = new SpannableString(getString(R.string.engine_local_tip));
        // start holds the string's length and end holds 7 less, so the span colors the last 7
        // characters. For example, a 20-character tip colors indices 13 to 19. The tip needs at
        // least 7 characters or setSpan throws.
        int start = ss.length();
        int end = ss.length() - 7;
        // The theme-aware getColor overload exists from API 23; older versions use the
        // single-argument form.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_kindly,getTheme())),end,start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else {
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_kindly)),end,start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mTvEngineTip.setText(ss);
    }
}
