/*
 * Lets the user drill down through up to three levels of car categories, starting from the
 * carCategoryId in the Intent. Each tap before the last level pushes the item onto
 * selectedCategories and reloads the list with that item's children. A tap on the last level posts
 * the whole selection as a CarCategoryFilter plus an IntEvent(0) and closes. Back pops the last
 * choice and reloads the list it came from. The size of selectedCategories indexes the title,
 * help-text and level-type arrays, which subclasses can replace along with getLevelCount and
 * usesEngineLayout.
 */
package com.lordera.qichechaoren.car.category.view;

import de.greenrobot.event.EventBus;

import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.car.R;
import com.lordera.qichechaoren.car.category.api.CarCategoryClient;
import com.lordera.qichechaoren.car.category.api.CarCategoryService;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.net.ResponseCallback;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.event.CarCategoryFilter;
import com.lordera.qichechaoren.framework.event.IntEvent;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.car.catalog.H5ConfigApi;
import com.lordera.qichechaoren.framework.car.catalog.H5ConfigProvider;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarCategory;
import com.lordera.qichechaoren.car.category.view.adapt.ManufacturerSortAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择汽车具体型号界面
 * Deprecated
 */
@Deprecated
public class ConcreteInfoSelectActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    ListView listView;
    TextView helpTextView;
    ImageView helpImageView;
    RelativeLayout helpLayout;
    TextView engineTipView;
    RelativeLayout helpLayout2;

    protected ManufacturerSortAdapter adapter;

    /**
     * Id whose children are loaded next; it moves down on each tap and back to the removed item's
     * parent id on back.
     */
    protected long carCategoryId;
    /**
     * Requests carry the tag "ConcreteInfoSelectActivity", the same tag cancelled in onDestroy.
     */
    protected CarCategoryService categoryService = new CarCategoryClient("ConcreteInfoSelectActivity");
    private H5ConfigApi tracker = new H5ConfigProvider("ConcreteInfoSelectActivity");

    /**
     * Stack of choices so far; its size is the current level and stays between 0 and
     * getLevelCount() - 1 while the list is shown.
     */
    protected List<CarCategory> selectedCategories = new ArrayList<CarCategory>();

    /**
     * Levels 0 and 1 get the engine description URL; level 2 and beyond get an empty string.
     */
    private String getHelpTip() {
        String tip = "";

        switch (selectedCategories.size()) {
            case 0:
                tip = tracker.getEngineDescUrl2();
                break;
            case 1:
                tip = tracker.getEngineDescUrl2();
                break;
            case 2:
                tip = "";
                break;
            default:
                break;
        }
        return tip;
    }


    private void hideHelpLayout() {
        helpLayout.setVisibility(View.GONE);
    }

    private void hideHelpLayout2() {
        helpLayout2.setVisibility(View.GONE);
    }

    private void showHelpLayout() {
        helpLayout.setVisibility(View.VISIBLE);
        // Indexed by the current level, so getHelpTexts needs an entry for every level reachable
        // here.
        helpTextView.setText(getHelpTexts()[selectedCategories.size()]);
        helpImageView.setOnClickListener(this);
    }

    private void showEngineTip() {
        helpLayout2.setVisibility(View.VISIBLE);
        // The last seven characters of engine_local_tip are coloured red, so the string must be at
        // least seven characters long. API 23 and above use the theme-aware getColor overload.
        SpannableString styledText = new SpannableString(getString(R.string.engine_local_tip));
        int length = styledText.length();
        if (Build.VERSION.SDK_INT >= 23) {
            styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_kindly, getTheme())), length - 7, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_kindly)), length - 7, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        engineTipView.setText(styledText);
    }

    private void initData() {
        reloadCategories();
    }

    private void initView() {
        adapter = new ManufacturerSortAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        hideAllHelp();
    }

    protected int getCurrentLevelType() {
        return getLevelTypes()[selectedCategories.size()];
    }

    protected int[] getLevelTypes() {
        // One entry per level: the first two levels show the help row and the third is the
        // engine-tip type.
        return new int[]{1, 1, 2};
    }

    protected CarCategory removeLastCategory() {
        // Returns the removed item so onBackPressed can read its parent id; the list must not be
        // empty, which hasPreviousLevel checks first.
        return selectedCategories.remove(selectedCategories.size() - 1);
    }

    protected boolean hasNextLevel() {
        // With three levels, sizes 0 and 1 drill down and size 2 finishes on the next tap.
        return selectedCategories.size() < getLevelCount() - 1;
    }

    protected boolean hasPreviousLevel() {
        return selectedCategories.size() > 0;
    }

    public void loadCategories() {
        categoryService.getCarCategories(carCategoryId, new ResponseCallback<List<CarCategory>>() {
            @Override
            public void onSuccess(TwlResponse<List<CarCategory>> response) {
                // A null response, an error handled by ApiErrorHandler or a failed call all leave
                // the list as reloadCategories left it, cleared. refreshStep runs only after data
                // arrives, so the title and help change together with the list.
                if (response == null) {
                    return;
                }
                if (ApiErrorHandler.handleApiError(mContext, response.getCode(), response.getMsg())) {
                    return;
                }
                adapter.setDatas(response.getInfo());
                listView.smoothScrollByOffset(0);
                refreshStep();
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    protected void refreshStep() {
        setTitle(getTitles()[selectedCategories.size()]);
        // Type 0 hides both help areas and 1 shows the help row. Type 2 shows the engine tip only
        // when usesEngineLayout returns true, and here it returns false.
        switch (getCurrentLevelType()) {
            case 0:
                hideAllHelp();
                break;
            case 1:
                showHelpStep();
                break;
            case 2:
                if (usesEngineLayout()) {
                    showEngineStep();
                } else {
                    hideAllHelp();
                }
                break;
            default:
                break;
        }
    }

    protected void showHelpStep() {
        showHelpLayout();
        hideHelpLayout2();
    }

    protected void showEngineStep() {
        showEngineTip();
        hideHelpLayout();
    }

    protected void hideAllHelp() {
        hideHelpLayout();
        hideHelpLayout2();
    }

    protected void getIntentData() {
        // Defaults to 0 when the Intent has no "carCategoryId" extra.
        carCategoryId = getIntent().getLongExtra("carCategoryId", 0);
    }

    protected CarCategory selectCategoryAt(int index) {
        CarCategory Category = adapter.getItem(index);
        selectedCategories.add(Category);
        return Category;
    }

    protected void finishWithCategory(int index) {
        CarCategory category = adapter.getItem(index);
        // The last choice is added before posting, so the filter carries every chosen level. The
        // IntEvent(0) also reaches this activity's own onEvent, which calls finish too.
        selectedCategories.add(category);

        EventBus.getDefault().post(new CarCategoryFilter(selectedCategories));
        EventBus.getDefault().post(new IntEvent(0));
        finish();
    }

    protected void reloadCategories() {
        adapter.clear();
        loadCategories();
    }

    @Override
    public void onBackPressed() {
        if (hasPreviousLevel()) {
            // Example: a brand with id 10 and parent id 5 is removed, carCategoryId becomes 5, and
            // the list the brand was picked from reloads. At level 0 the activity closes normally.
            carCategoryId = removeLastCategory().getParentId();
            reloadCategories();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_concreteHelp) {
            // Opens the help page for the current level, using the level's help text as the page
            // title.
            RouteHelper.openWebPage(this, getHelpTip(), getHelpTexts()[selectedCategories.size()]);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated into BaseActivity's container instead of being set with
        // setContentView.
        getLayoutInflater().inflate(R.layout.car_activity_select_concrete_category, container);

        listView = (ListView) findViewById(R.id.lv_chose);
        helpTextView = (TextView) findViewById(R.id.tv_concreteHelp);
        helpImageView = (ImageView) findViewById(R.id.iv_concreteHelp);
        helpLayout = (RelativeLayout) findViewById(R.id.layout_concreteHelp);
        engineTipView = (TextView) findViewById(R.id.tv_engineTip);
        helpLayout2 = (RelativeLayout) findViewById(R.id.layout_concreteHelp2);

        // Matched by the unregister in onDestroy; it lets onEvent receive IntEvent posts.
        EventBus.getDefault().register(this);

        // The id must be read before initData starts the first load, and initView must create the
        // adapter before reloadCategories clears it.
        getIntentData();
        initView();
        initData();
    }


    @Override
    protected void onDestroy() {
        NetworkModule mNetModule = (NetworkModule) ModuleRegistry.getInstance().get("INetworkModule");
        // Cancels pending requests under this screen's tag, then unregisters from EventBus.
        mNetModule.cancelRequest("ConcreteInfoSelectActivity");

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEvent(IntEvent event) {
        // Any IntEvent on the default bus closes this screen, including the one posted by
        // finishWithCategory.
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // hasNextLevel is checked before the tapped item is added to the stack.
        if (hasNextLevel()) {
            carCategoryId = selectCategoryAt(position).getCarCategoryId();
            reloadCategories();
        } else {
            finishWithCategory(position);
        }
    }

    protected String[] getHelpTexts() {
        return new String[]{"如何查看发动机排量", "如何查看生产年份", ""};
    }

    protected int getLevelCount() {
        return 3;
    }

    protected String[] getTitles() {
        return new String[]{"排量选择", "生产年份选择", "具体车型"};
    }

    protected boolean usesEngineLayout() {
        return false;
    }
}
