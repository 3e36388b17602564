/*
 * Shows one store's details from values passed in the launching intent: its name, its address,
 * label chips, and a tab strip over a pager of StoreDetailFragment pages. onCreate inflates the
 * layout, binds the views, reads the intent and then builds the screen. The intent must be read
 * first because initViews, setupPager and addLabels all use those fields. The tab titles and the
 * fragment list are both built from the same freeCheckUrl test, so StoreInfoPagerAdapter, which
 * reads both by position, sees lists of matching length. Taps open a call dialog for the store or
 * hand its coordinates to the store module's navigation.
 */
package com.lordera.qichechaoren.store.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;
import com.evvatro.map.Location;
import com.lordera.qichechaoren.framework.base.BaseFragment;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.store.StoreModule;
import com.lordera.qichechaoren.framework.util.CustomerServiceDialog;
import com.lordera.qichechaoren.store.store.ui.fragment.StoreDetailFragment;
import com.lordera.qichechaoren.store.store.ui.view.ViewpageIndicator;
import com.lordera.qichechaoren.utils.DensityUtils;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StoreInformationActivity extends BaseActivity {
  @Bind(R.id.iv_back)
  ImageView iv_back;
  @Bind(R.id.tv_store_name)
  TextView tv_store_name;
  @Bind(R.id.tv_store_location)
  TextView tv_store_location;
  @Bind(R.id.ll_store_description)
  FlowLayout ll_store_description;
  @Bind(R.id.indicator)
  ViewpageIndicator indicator;
  @Bind(R.id.view_pager)
  ViewPager view_pager;
  @Bind(R.id.iv_address)
  TextView iv_address;
  @Bind(R.id.storeBg)
  RelativeLayout storeBg;
  @Bind(R.id.rl_top)
  RelativeLayout rlTop;

  /**
   * Pages of the pager, read by StoreInfoPagerAdapter. The page at index i is titled by
   * tabTitles[i].
   */
  List<BaseFragment> fragments;
  // tab标签们
  private String[] tabTitles;

  private String environmentUrl;
  private String detailUrl;
  // 标签们
  private ArrayList<String> labels;
  private int type;
  private int pageIndex = 1;
  private String itemId;
  private String title;
  private String storeAddress;
  private String lat;
  private String lon;
  private String pic;

  // 电话号码
  private String phone;

  // 免费检查页的url
  private String freeCheckUrl;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_store_inforantion);
    ButterKnife.bind(this);
    // Must run before initViews, which reads freeCheckUrl, title, storeAddress and labels.
    loadIntentData();
    initViews();
  }

  private void loadIntentData() {
    if (getIntent() != null) {
      // Stays -1 when the intent has no type extra.
      type = getIntent().getIntExtra("type", -1);
      itemId = getIntent().getStringExtra("itemId");
      title = getIntent().getStringExtra("title");
      storeAddress = getIntent().getStringExtra("storeadd");
      phone = getIntent().getStringExtra("phone");
      lat = getIntent().getStringExtra("lat");
      lon = getIntent().getStringExtra("lon");
      pic = getIntent().getStringExtra("pic");
      environmentUrl = getIntent().getStringExtra("environmentUrl");
      detailUrl = getIntent().getStringExtra("detailUrl");
      labels = getIntent().getStringArrayListExtra("label");
      freeCheckUrl = getIntent().getStringExtra("freeCheckUrl");
    }
  }

  @OnClick(R.id.location_lable)
  public void contactShop(View v) {
    // Shows a call dialog for the phone number taken from the intent.
    CustomerServiceDialog.showCallDialog(this, phone, "联系门店", "呼叫");
  }

  /**
   * lat and lon arrive as strings and must parse as numbers, because Double.parseDouble throws on
   * null or non-numeric text. The store module is looked up by its registry key and given the
   * point, the store title and the address.
   */
  @OnClick(R.id.locationTv)
  public void goToMap(View v) {
    ((StoreModule) ModuleRegistry.find("IStoreModule")).navigateToStore(this, null,
        new Location(Double.parseDouble(lat), Double.parseDouble(lon)), title, storeAddress);
  }

  private void initViews() {
    // The address view draws glyphs from the bundled icon font.
    iv_address.setTypeface(Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf"));
    indicator.setViewPager(view_pager);
    String[] arrays = getResources().getStringArray(R.array.store_info_tabs);
    // With no free-check URL only one tab is shown, taken from index 1 of the tab array. Index 0
    // titles the free-check page, which setupPager then leaves out. For example, a two-entry array
    // gives tabTitles = {arrays[1]}.
    if (TextUtils.isEmpty(freeCheckUrl)) {
      tabTitles = new String[1];
      for (int i = 1; i < arrays.length; i++) {
        tabTitles[i - 1] = arrays[i];
      }
      indicator.setmVisibleTabCount(1);
    } else {
      tabTitles = new String[2];
      // With a free-check URL every array entry becomes a tab, in the same order as the fragments.
      tabTitles = arrays;
      indicator.setmVisibleTabCount(2);
    }
    indicator.setTabs(Arrays.asList(tabTitles));
    tv_store_name.setText(title);
    tv_store_location.setText(storeAddress);
    setupPager();
    addLabels();
  }

  private void addLabels() {
    // 参数设置
    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
        ViewGroup.MarginLayoutParams.WRAP_CONTENT);
    // All margins except the top are raw pixels. Only the top margin is converted, from 5dp.
    params.leftMargin = 20;
    params.rightMargin = 1;
    params.topMargin = DensityUtils.dp2px(this, 5.0F);
    params.bottomMargin = 2;
    // One TextView chip per label string, in order, each drawn in red on the label background
    // shape. All chips share this one params object.
    for (int i = 0; i < labels.size(); i++) {
      TextView tv = new TextView(this);
      tv.setText(labels.get(i));
      tv.setPadding(10, 3, 10, 3);
      tv.setTextColor(context.getResources().getColor(R.color.red));
      tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_label_bg));
      ll_store_description.addView(tv, params);

    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // Heights are read on focus gain, after a layout pass has measured the header and the label
    // rows. In onCreate they would still be zero.
    if (hasFocus) {
      int rltopHeight = rlTop.getMeasuredHeight();
      int descHeight = ll_store_description.getMeasuredHeight();
      // 重新设置门店背景板高度
      ViewGroup.LayoutParams lp = storeBg.getLayoutParams();
      // The background covers the header, the wrapped label rows and 15dp more. For example, 300px
      // + 80px + 30px (15dp at density 2) = 410px. This runs on every focus gain and gives the
      // same height unless the layout has changed.
      lp.height = rltopHeight + descHeight + DensityUtils.dp2px(this, 15.0F);
      storeBg.setLayoutParams(lp);
    }
  }

  private void setupPager() {
    fragments = new ArrayList<>();
    // add free check fragment
    if (!TextUtils.isEmpty(freeCheckUrl)) {
      fragments.add(StoreDetailFragment.newInstance(freeCheckUrl));
    }
    // add store environment fragment
    fragments.add(StoreDetailFragment.newInstance(environmentUrl));
    // setup adapter
    view_pager.setAdapter(new StoreInfoPagerAdapter(this, getSupportFragmentManager()));
  }

  @OnClick(R.id.iv_back)
  void back() {
    onBackPressed();
  }

  @Override
  protected void onDestroy() {
    ButterKnife.unbind(this);
    super.onDestroy();
  }

  /** The pages under the tabs: the store's web pages, titled as the tabs. */
  static class StoreInfoPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    private final StoreInformationActivity activity;

    StoreInfoPagerAdapter(StoreInformationActivity activity, android.support.v4.app.FragmentManager fm) {
      super(fm);
      this.activity = activity;
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {
      // Hands back the instance already built in the activity's list; it does not create a new
      // fragment.
      return activity.fragments.get(position);
    }

    @Override
    public int getCount() {
      return activity.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      // Indexes tabTitles by pager position, so tabTitles and fragments must have the same length.
      return activity.tabTitles[position];
    }
  }
}
