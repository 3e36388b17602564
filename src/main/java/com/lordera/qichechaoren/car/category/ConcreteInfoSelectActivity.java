/*
 * Runs a multi-step drill-down through car categories on one list screen. Each tap either goes
 * down one level, or, on the last step, posts the whole chosen path and finishes. Going down
 * pushes the tapped category onto categoryStack and reloads the list for its id. The stack size is
 * the current step index, and it picks the title, step type and help text from the step arrays;
 * subclasses override those arrays to change the number and kind of steps. Back pops a level and
 * reloads its parent's children. SuperCardPackageView fills the list asynchronously and then
 * updates the title and the help or engine-tip panel. Any CarSelectEvent closes the screen.
 */
package com.lordera.qichechaoren.car.category;

import android.content.Context;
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.car.category.entity.CarCategory;
import com.lordera.qichechaoren.car.category.presenter.CarCategoryPresenterImpl;
import com.lordera.qichechaoren.car.model.ConcreteInfoModel;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.car.model.ConcreteInfoModelImpl;
import com.lordera.qichechaoren.event.CarSelectEvent;
import com.lordera.qichechaoren.event.CarCategoryListEvent;
import com.lordera.qichechaoren.utils.OrderNavigator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ConcreteInfoSelectActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {

    @Bind(R.id.lv_chose)
    ListView mLvChose;

    @Bind(R.id.tv_concrete_help)
    TextView mTvConcreteHelp;

    @Bind(R.id.iv_concrete_help)
    ImageView mIvConcreteHelp;

    @Bind(R.id.layout_concrete_help)
    RelativeLayout mLayoutConcreteHelp;

    @Bind(R.id.tv_engine_tip)
    TextView mTvEngineTip;

    @Bind(R.id.layout_concrete_help2)
    RelativeLayout mLayoutConcreteHelp2;

    /**
     * Built with the same tag string that onDestroy passes to cancelAll.
     */
    protected CarCategoryLoader presenter = new CarCategoryPresenterImpl("ConcreteInfoSelectActivity");

    private ConcreteInfoModel model = new ConcreteInfoModelImpl("ConcreteInfoSelectActivity");

    protected SeriesAdapter adapter;

    /**
     * Its size is the zero-based current step, and the title, type and help arrays are indexed by
     * it, so each array needs getStepCount entries.
     */
    protected List<CarCategory> categoryStack = new ArrayList<>();//进入下一层级时加入list

    /**
     * The id whose children the list shows; 0 when the intent has none. A push moves it to the
     * tapped category's id, and a pop moves it back to the parent id.
     */
    protected long carCategoryId;

    protected int getStepCount() {
        return 3;
    }

    protected int[] getStepTypes() {
        return new int[]{1,1,2};
    }//0 无提示 1 帮助步骤 2 可显示发动机提示

    protected String[] getStepTitles() {
        return new String[]{"排量选择","生产年份选择","具体车型"};
    }

    protected String[] getStepHelpTexts() {
        return new String[]{"如何查看发动机排量","如何查看生产年份",""};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated into the base class's contentContainer, so ButterKnife binds
        // against that view.
        getLayoutInflater().inflate(R.layout.activity_concrete_info_select,contentContainer);
        ButterKnife.bind(this,contentContainer);
        // Registered before the first request, so a CarSelectEvent from any screen, including this
        // one's finishWithSelection, finishes it.
        EventBus.getDefault().register(this);
        // Must run before loadInitialList, which requests the children of carCategoryId.
        loadCategoryIdFromIntent();
        initViews();
        loadInitialList();
    }

    @Override
    protected void onDestroy() {
        QicheChaorenApplication.appService.cancelAll("ConcreteInfoSelectActivity");
        // Matches the register in onCreate; without it EventBus would keep a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEvent(CarSelectEvent event) {
        finish();
    }

    protected void loadCategoryIdFromIntent() {
        carCategoryId = getIntent().getLongExtra("carCategoryId", 0);
    }

    @Override
    public void onBackPressed() {
        if (hasPreviousStep()) {
            // Moves up one level. With stack [A, B] (step 2), popping B makes B's parent id the
            // one to list, and the title goes back to step 1's.
            carCategoryId = popCategory().getParentId();
            refreshList();
        } else {
            super.onBackPressed();
        }
    }

    private void initViews() {
        adapter = new SeriesAdapter(this);
        mLvChose.setAdapter(adapter);
        mLvChose.setOnItemClickListener(this);
        hideHelpStep();
    }

    private void loadInitialList() {
        refreshList();
    }

    protected CarCategory pushCategory(int position) {
        CarCategory carCategory = (CarCategory) adapter.getItem(position);
        categoryStack.add(carCategory);
        return carCategory;
    }

    protected CarCategory popCategory() {
        // Callers check hasPreviousStep first, because removing from an empty list throws.
        return categoryStack.remove(categoryStack.size() - 1);
    }

    protected boolean hasMoreSteps() {
        // True while another level follows. With 3 steps, stack sizes 0 and 1 go down and size 2
        // finishes; with 1 step the first tap finishes.
        return categoryStack.size() < getStepCount() - 1;
    }

    protected boolean hasPreviousStep() {
        return categoryStack.size() > 0;
    }

    protected void refreshList() {
        // Clearing first leaves the list empty while the request runs, instead of showing the
        // previous level's items.
        adapter.clear();
        requestCategories();
    }

    protected boolean shouldShowEngineTip() {
        return false;
    }

    protected void showEngineTipStep() {
        showEngineTipPanel();
        hideHelpPanel();
    }

    protected void showHelpStep() {
        showHelpPanel();
        hideEngineTipPanel();
    }

    protected void hideHelpStep() {
        hideHelpPanel();
        hideEngineTipPanel();
    }

    protected int getCurrentStepType() {
        return getStepTypes()[categoryStack.size()];
    }

    private void hideHelpPanel() {
        mLayoutConcreteHelp.setVisibility(View.GONE);
    }

    private void hideEngineTipPanel() {
        mLayoutConcreteHelp2.setVisibility(View.GONE);
    }

    private void showHelpPanel() {
        mLayoutConcreteHelp.setVisibility(View.VISIBLE);
        mTvConcreteHelp.setText(getStepHelpTexts()[categoryStack.size()]);
        mIvConcreteHelp.setOnClickListener(this);
    }

    private void showEngineTipPanel() {
        mLayoutConcreteHelp2.setVisibility(View.VISIBLE);
        // The highlight covers the last seven characters of try_next_step, so that string must be
        // at least seven characters long.
        SpannableString spannableString = new SpannableString(getString(R.string.try_next_step));
        int wordLength = spannableString.length();
        // From API 23 getColor takes the theme; older versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_highlight,getTheme())),wordLength - 7,wordLength,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_highlight)),wordLength - 7,wordLength,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mTvEngineTip.setText(spannableString);
    }

    protected void finishWithSelection(int position) {
        // Adds the chosen leaf, so the posted list holds one category per step, e.g. three entries
        // with the default steps.
        CarCategory carCategory = (CarCategory) adapter.getItem(position);
        categoryStack.add(carCategory);
        EventBus.getDefault().post(new CarCategoryListEvent(categoryStack));
        // This screen's own onEvent also receives the event and calls finish.
        EventBus.getDefault().post(new CarSelectEvent(0));
        finish();
    }

    protected void requestCategories() {
        presenter.loadCategories(carCategoryId, new SuperCardPackageView(this));
    }

    protected void updateStepView() {
        // The title and panels follow the stack size when the response arrives, so they match the
        // level just loaded.
        setTitle(getStepTitles()[categoryStack.size()]);
        switch (getCurrentStepType()) {
            case 0 :
                hideHelpStep();
                break;
            case 1 :
                showHelpStep();
                break;
            case 2 :
                // A type 2 step shows the engine tip only when shouldShowEngineTip returns true;
                // this class returns false.
                if (shouldShowEngineTip()) {
                    showEngineTipStep();
                } else {
                    hideHelpStep();
                }
                break;
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_concrete_help:
                OrderNavigator.showHelpDialog((Context) this,getHelpPhone(),getStepHelpTexts()[categoryStack.size()]);
                break;
        }
    }

    private String getHelpPhone() {
        // Steps 0 and 1 read the phone from the model; any later step gets an empty string.
        int stepIndex = categoryStack.size();
        if (stepIndex == 0) {
            return model.getPhone();
        } else if (stepIndex == 1) {
            return model.getPhone();
        } else {
            return "";
        }
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // Goes down when another level exists, using the tapped category's id as the new parent;
        // otherwise the tap is the final choice.
        if (hasMoreSteps()) {
            carCategoryId = pushCategory(position).getCarCategoryId();
            refreshList();
        } else {
            finishWithSelection(position);
        }
    }

    /** The level's categories: the list shows them and the title and help follow the step. */
    static class SuperCardPackageView implements TwlCallback<List<CarCategory>> {
        private final ConcreteInfoSelectActivity activity;

        SuperCardPackageView(ConcreteInfoSelectActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(TwlResponse<List<CarCategory>> response) {
            // After a handled API error the list stays empty, as refreshList left it, and the
            // title is not changed.
            if (ApiErrorHandler.handleApiError(activity, response.getCode(), response.getMsg())) {
                return;
            }
            activity.adapter.setDatas(response.getInfo());
            activity.updateStepView();
        }

        @Override
        public void onFailed(String msg) {
            // On failure the stack is not rolled back, so back still pops the level that failed to
            // load.
            ToastUtils.show(activity, msg);
        }
    }
}
