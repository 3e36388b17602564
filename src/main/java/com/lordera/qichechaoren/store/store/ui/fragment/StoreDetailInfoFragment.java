/*
 * Shows a store's information page: its name, its address, its labels as tags, a call button, a
 * map button and a tabbed pager of web pages. onCreateView first copies the StoreDetailBean from
 * the arguments into fields, because the view setup that follows reads them. The tabs and the
 * pages are built in the same order, an optional free check page first and the service environment
 * page second, so each tab position matches its page. The map button asks LocationHelper for the
 * current position. The result comes back through queryLocationSuccess, which hands the store
 * coordinates to the store module for navigation, and locating stops when the view is destroyed.
 */
package com.lordera.qichechaoren.store.store.ui.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvatro.map.Location;
import com.evvatro.map.LocationHelper;
import com.lordera.qichechaoren.framework.base.BaseFragment;
import com.lordera.qichechaoren.framework.entity.StoreDetailBean;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.store.StoreModule;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.widget.IconFontTextView;
import com.lordera.qichechaoren.store.R;
import com.lordera.qichechaoren.store.store.ui.view.ViewpageIndicator;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StoreDetailInfoFragment extends BaseFragment implements LocationHelper.LocationCallback {

    private TextView nameText;
    private TextView locationText;
    private FlowLayout descFlow;
    private ViewpageIndicator indicator;
    private ViewPager viewPager;
    private TextView addressIcon;
    private RelativeLayout picLayout;
    private String titlePhoto;
    private RelativeLayout topLayout;
    private String[] categories;
    /**
     * Pages of the pager, filled by initPager and read by position by its adapter.
     */
    List<BaseFragment> fragments;
    private IconFontTextView contactLayout;
    private IconFontTextView mapLayout;

    private String storeId;
    private String title;
    private String address;
    private String lng;
    private String lat;
    /**
     * Used as the number in the tel: uri of the call button.
     */
    String phone;
    private String serviceEnvUrl;
    private String certPicUrl;
    private ArrayList<String> labels;
    private String freeCheckUrl;
    private int currentPage = 1;

    @Override
    public void httpGetData() {

    }

    @Override
    public String getFragmentName() {
        return StoreDetailInfoFragment.class.getName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.store_activity_store_information, container, false);
        // Must run before initViews, which reads title, address, labels and freeCheckUrl.
        getIntentData();
        initViews(view);
        bindClicks();
        return view;
    }


    @Override
    public void onDestroyView() {
        // Stops a location request started from the map button so it does not outlive the view.
        LocationHelper.getInstance(getContext()).stopLocating();
        super.onDestroyView();
    }

    private void initTags() {
        RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The left, right and bottom margins are raw pixels, while the top margin is converted
        // from 5 dp; one LayoutParams object is shared by every tag.
        lparams.leftMargin = 20;
        lparams.rightMargin = 1;
        lparams.topMargin = ScreenUtils.dp2px(getActivity(), 5.0F);
        lparams.bottomMargin = 2;
        // Null or empty labels add no tags.
        if (labels == null || labels.size() == 0) {
            return;
        }
        for (int a = 0; a < labels.size(); a++) {
            TextView tv = new TextView(getActivity());
            tv.setText(labels.get(a));
            tv.setPadding(10, 3, 10, 3);
            tv.setTextColor(getActivity().getResources().getColor(R.color.text_999999));
            tv.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.super_card_package_unselected_bg));
            descFlow.addView(tv, lparams);
        }
    }
    private void bindClicks() {
        contactLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // ACTION_CALL places the call directly instead of opening the dialer, which
                // Android allows only with the CALL_PHONE permission.
                intent.setAction(Intent.ACTION_CALL);

                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        });
        mapLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result arrives later in queryLocationSuccess.
                LocationHelper.getInstance(getContext()).requestLocation((LocationHelper.LocationCallback) StoreDetailInfoFragment.this);
            }
        });
    }

    @Override
    public void queryLocationSuccess(Location aMapLocation) {
        if (aMapLocation == null) return;
        StoreDetailBean storeDetailBean = new StoreDetailBean();
        storeDetailBean.setAddress(address);
        storeDetailBean.setStoreName(title);
        storeDetailBean.setStoreLat(lat);
        storeDetailBean.setStoreLng(lng);
        // Without store coordinates there is nothing to navigate to, so the method returns.
        // Otherwise the current location is the start and the store the destination; the
        // coordinates are strings, and Double.parseDouble throws NumberFormatException if they are
        // not numeric.
        if (TextUtils.isEmpty(storeDetailBean.getStoreLat()) || TextUtils.isEmpty(storeDetailBean.getStoreLng())) return;
        ((StoreModule) ModuleRegistry.getInstance().get("IStoreModule")).navigateToStore(getActivity(), aMapLocation, new Location(Double.parseDouble(storeDetailBean.getStoreLat()), Double.parseDouble(storeDetailBean.getStoreLng())), storeDetailBean.getStoreName(), storeDetailBean.getAddress());
    }

    private void bindViews(View view) {
        nameText = (TextView) view.findViewById(R.id.tv_store_name);
        locationText = (TextView) view.findViewById(R.id.tv_store_location);
        descFlow = (FlowLayout) view.findViewById(R.id.ll_store_description);
        indicator = (ViewpageIndicator) view.findViewById(R.id.indicator);
        viewPager = (ViewPager) view.findViewById(R.id.view_pagers);
        addressIcon = (TextView) view.findViewById(R.id.iv_address);
        picLayout = (RelativeLayout) view.findViewById(R.id.store_pic);
        topLayout = (RelativeLayout) view.findViewById(R.id.rl_top);
        contactLayout = (IconFontTextView) view.findViewById(R.id.ll_contanct_layout);
        mapLayout = (IconFontTextView) view.findViewById(R.id.ll_go_to_map_layout);
    }

    private void initViews(View view) {
        bindViews(view);
        // The address icon is drawn with the icon font from the app assets.
        Typeface iconfont = Typeface.createFromAsset(getActivity().getAssets(), "iconfont/iconfont.ttf");
        addressIcon.setTypeface(iconfont);

        indicator.setViewPager(viewPager);
        String[] temp = getResources().getStringArray(R.array.store_category);
        // without a free check page the first category is left out
        if (TextUtils.isEmpty(freeCheckUrl)) {
            categories = new String[1];
            // Copies the entries after the first; with a two-entry store_category array, for
            // example, the second entry becomes the only tab, matching the single page initPager
            // adds.
            for (int a = 1; a < temp.length; a++) {
                categories[a - 1] = temp[a];
            }
            indicator.setmVisibleTabCount(1);
        } else {
            this.categories = new String[2];
            // The new two-slot array is at once replaced by the resource array itself, so all of
            // its entries become tabs.
            categories = temp;
            indicator.setmVisibleTabCount(2);
        }
        indicator.setTabs(Arrays.asList(categories));
        nameText.setText(title);

        locationText.setText(address);

        initPager();
        initTags();

    }


    private void initPager() {
        fragments = new ArrayList<>();
        if (!TextUtils.isEmpty(freeCheckUrl)) {
            fragments.add(StoreDetailFragment.newInstance(freeCheckUrl));
        }

        // The service environment page is always added, and always last.
        fragments.add(StoreDetailFragment.newInstance(serviceEnvUrl));
        // Uses the child fragment manager because the pages are nested inside this fragment.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

        });
    }

    private void getIntentData() {
        // Despite the method name, the data comes from the fragment arguments under "StoreDetail";
        // with no bean every field stays null and the pager gets only the service page.
        StoreDetailBean bean = (StoreDetailBean) getArguments().get("StoreDetail");
        if (bean == null) return;

        storeId = bean.getStoreId();
        title = bean.getStoreName();
        address = bean.getAddress();
        phone = bean.getPhone();
        lat = bean.getStoreLat();
        lng = bean.getStoreLng();
        // Only the first title photo is kept, and only when the list has any.
        if (bean.getTitlePhotoPath().size() > 0) {
            titlePhoto = bean.getTitlePhotoPath().get(0);
        }
        serviceEnvUrl = bean.getServiceEviromentUrl();
        certPicUrl = bean.getCertPicUrl();
        labels = bean.getLables();
        freeCheckUrl = bean.getFreeCheckH5Url();
    }

}
