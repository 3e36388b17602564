/*
 * Drives one step of a level-by-level car category picker. The layout is inflated into the base
 * container, the views are bound and a list adapter is created. The intent then supplies the car
 * being built, the parent category id and the target level, and the children of that parent are
 * loaded into the list. Tapping a row copies that category into the shared UserCar and either
 * finishes the flow or opens the next level page. Subclasses supply the title, the help and engine
 * tip content, and the FlowStep methods, and each page stays registered on the event bus while
 * alive so that an IntEvent can close it.
 */
package com.lordera.qichechaoren.car.category.view;

import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.car.R;
import com.lordera.qichechaoren.car.category.view.adapt.ManufacturerSortAdapter;
import com.lordera.qichechaoren.car.category.api.CarCategoryClient;
import com.lordera.qichechaoren.car.category.api.CarCategoryService;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.module.FlowStep;
import com.lordera.qichechaoren.framework.car.catalog.H5ConfigApi;
import com.lordera.qichechaoren.framework.car.catalog.H5ConfigProvider;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.event.IntEvent;
import com.lordera.qichechaoren.framework.modules.car.CarLevelEditor;
import com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarCategory;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;

import java.util.List;

import de.greenrobot.event.EventBus;

@Deprecated
public abstract class BaseCarLevelActivity extends BaseActivity implements AdapterView.OnItemClickListener, FlowStep {
    /**
     * Bound in initView from the layout inflated in onCreate; they are null before that.
     */
    ListView listView;
    TextView helpText;
    ImageView helpIcon;
    RelativeLayout helpLayout;
    TextView engineTipText;
    RelativeLayout engineTipLayout;

    protected UserCar userCar;
    protected ManufacturerSortAdapter categoryAdapter;
    protected long carLevelParentId;
    /**
     * Level at which the flow stops; subclasses compare it with their own level in hasNext. It
     * defaults to 6 when the intent carries no value.
     */
    protected int untilLevel;
    /**
     * Handed on through the next page's intent and called in complete to deliver the chosen car.
     */
    protected CarLevelEditor carLevelEditor;

    protected CarCategoryService categoryPresenter = new CarCategoryClient("CarLevelActivity");
    protected H5ConfigApi configProvider = new H5ConfigProvider("CarLevelActivity");

    private void initData() {
        // A missing car extra yields a fresh UserCar, so the later setCarCategoryInfo calls have a
        // target.
        userCar = getIntent().getParcelableExtra("userCar");
        if (userCar == null) {
            userCar = new UserCar();
        }
        // With no extra, the children of parent id 0 are requested.
        carLevelParentId = getIntent().getLongExtra("carLevelParentId", 0);
        untilLevel = getIntent().getIntExtra("untilLevel", 6);
        carLevelEditor = getIntent().getParcelableExtra("carLevelEditor");
        loadCarCategories();
    }

    protected void loadCarCategories() {
        // Fills the adapter created in initView, so initView must run first. When handleApiError
        // reports the code as an error, the list is left unchanged; a null response or a failed
        // call also leaves it unchanged.
        categoryPresenter.loadChildCategories(carLevelParentId, new TwlCallback<List<CarCategory>>() {

            @Override
            public void onSuccess(TwlResponse<List<CarCategory>> response) {
                if (response != null) {
                    if(ApiErrorHandler.handleApiError(mContext,response.getCode(),response.getMsg())){
                        return;
                    }
                    categoryAdapter.setDatas(response.getInfo());
                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    private void initView() {

        listView = (ListView) findViewById(R.id.lv_chose);
        helpText = (TextView) findViewById(R.id.tv_concreteHelp);
        helpIcon = (ImageView) findViewById(R.id.iv_concreteHelp);
        helpLayout = (RelativeLayout) findViewById(R.id.layout_concreteHelp);
        engineTipText = (TextView) findViewById(R.id.tv_engineTip);
        engineTipLayout = (RelativeLayout) findViewById(R.id.layout_concreteHelp2);

        categoryAdapter = new ManufacturerSortAdapter(this);
        listView.setAdapter(categoryAdapter);
        listView.setOnItemClickListener(this);
        setTitle(getTitleString());
        setupSelectionContent();
    }

    protected void hideHelpLayout() {
        helpLayout.setVisibility(View.GONE);
    }

    protected void hideEngineTipLayout() {
        engineTipLayout.setVisibility(View.GONE);
    }

    protected void showEngineTipAndHideHelp() {
        showEngineTip();
        hideHelpLayout();
    }

    protected void showEngineTip() {
        engineTipLayout.setVisibility(View.VISIBLE);
        SpannableString spanStr = new SpannableString(getString(R.string.engine_local_tip));
        // 提示文字末尾7个字符标红
        int start = spanStr.length() - 7;
        int end = spanStr.length();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_kindly, getTheme())), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_kindly)), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        engineTipText.setText(spanStr);
    }

    protected void showHelp(String helpTextStr, View.OnClickListener onClickListener) {
        helpLayout.setVisibility(View.VISIBLE);
        helpText.setText(helpTextStr);
        helpIcon.setOnClickListener(onClickListener);
    }

    protected abstract void setupSelectionContent();

    protected abstract String getTitleString();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation must come before the findViewById calls in initView, and initView must come
        // before initData because loading writes into the adapter that initView creates.
        getLayoutInflater().inflate(R.layout.car_activity_select_concrete_category, container);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Closes this page when any screen posts 1000 or -1; MaintenancePerfectActivity posts -1 to
     * close the picker pages.
     */
    public void onEvent(IntEvent event) {
        if (1000 == event.value || event.value == -1) {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CarCategory category = categoryAdapter.getItem(position);
        userCar.setCarCategoryInfo(category);
        // When hasNext is true (untilLevel not above this page's level), the flow completes here;
        // otherwise the next page opens. Example: on YearSelectActivity, which is level 4, the
        // default untilLevel 6 gives 6 <= 4, which is false, so next() opens the sale model page.
        if (hasNext()) {
            complete();
        } else {
            next();
        }
    }
}
