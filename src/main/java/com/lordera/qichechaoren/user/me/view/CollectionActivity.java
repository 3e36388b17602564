/*
 * Shows the user's collections as two tabbed pages: a Weex page loaded from carCollect.js and the
 * fragment the store module supplies, with each module found in ModuleRegistry by its string key.
 * onCreate inflates the layout into the base activity's container. It must call initData before
 * initView, because the adapter and the offscreen limit read the fragments list that initData
 * builds.
 */
package com.lordera.qichechaoren.user.me.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.service.jump.JumpModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.store.StoreModule;
import com.lordera.qichechaoren.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏页面
 */
public class CollectionActivity extends BaseActivity {
    private List<Fragment> fragments;

    private void initData() {
        StoreModule storeRouter = (StoreModule) ModuleRegistry.getInstance().get("IStoreModule");
        JumpModule weexModule = (JumpModule) ModuleRegistry.getInstance().get("IWeexModule");

        fragments = new ArrayList<Fragment>();
        // List order sets tab order, so the Weex page is tab 0 and the store fragment is tab 1.
        fragments.add(weexModule.createWeexFragment(null, "carCollect.js", "carCollect.js"));
        fragments.add(storeRouter.getCollectFragment());

    }

    private void initView() {
        hideToolBar();

        TabLayout tabLayout = (TabLayout) findViewById(R.id.card_tabs);
        ViewPager vp = (ViewPager) findViewById(R.id.card_pager);

        CollectionAdapter adapter = new CollectionAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(adapter);
        vp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setupWithViewPager(vp);
        // 保留所有页面，不销毁
        vp.setOffscreenPageLimit(fragments == null ? 0 : fragments.size());
        vp.setCurrentItem(0);

        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.user_activity_collection, container);

        initData();
        initView();
    }
}
