/*
 * Shows the card ticket center as two tabs, each a CardListLayout running its own Weex page.
 * onCreate inflates the layout into the base activity's container, builds the titles and pages in
 * initData, then wires the pager and tabs in initView. The reverse order would hand the adapter a
 * null page list. Each lifecycle callback is forwarded to both Weex instances. The two header
 * buttons open the rules page or a customer service call dialog.
 */
package com.evvatro.weex.qccrview;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evvatro.weex.R;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.util.CustomerServiceDialog;

import java.util.ArrayList;
import java.util.List;

public class WXCardTicketActivity extends BaseActivity implements View.OnClickListener {

    List<String> titles = new ArrayList<>();
    private CardListLayout normalCardList;
    private CardListLayout maintenanceCardList;
    private List<View> pageViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.wxb_activity_card_ticket, container);
        initData();
        initView();

    }

    private void initView() {
        setTitle("卡券中心");
        findViewById(R.id.card_ticket_contact).setOnClickListener(this);
        findViewById(R.id.card_ticket_rule).setOnClickListener(this);

        TabLayout tabLayout = findViewById(R.id.card_tabs);
        ViewPager pager = (ViewPager) findViewById(R.id.card_pager);
        CardPagerAdapter adapter = new CardPagerAdapter(pageViews, titles);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // setupWithViewPager fills the tabs from the adapter's page titles, so titles and
        // pageViews must stay in the same order.
        tabLayout.setupWithViewPager(pager);
        // With the limit equal to the page count, every page stays attached while switching tabs,
        // so no Weex view is torn down and rendered again.
        pager.setOffscreenPageLimit(pageViews == null ? 0 : pageViews.size());
        pager.setCurrentItem(0);

    }

    private void initData() {
        titles.add("普通卡券");
        titles.add("保养卡券");
        // Each CardListLayout starts loading its script as soon as it is constructed, so both tabs
        // begin rendering here, before the pager exists.
        normalCardList = new CardListLayout(this, "cardNormalList.js");
        maintenanceCardList = new CardListLayout(this,"cardmaintenceList.js");
        pageViews = new ArrayList<>();
        pageViews.add(normalCardList);
        pageViews.add(maintenanceCardList);
    }



    @Override
    protected void onStart(){
        // The start is passed to both Weex instances so each page follows the activity's
        // lifecycle; the pause, stop and destroy methods below follow the same pattern.
        super.onStart();
        if(maintenanceCardList.getmInstance() != null)
            maintenanceCardList.getmInstance().onActivityStart();
        if(normalCardList.getmInstance() != null)
            normalCardList.getmInstance().onActivityStart();
    }

    @Override
    protected void onResume(){
        super.onResume();
        if(maintenanceCardList.getmInstance() != null)
            maintenanceCardList.getmInstance().onActivityResume();
        if(normalCardList.getmInstance() != null)
            normalCardList.getmInstance().onActivityResume();
    }

    @Override
    protected void onPause(){
        super.onPause();
        if(maintenanceCardList.getmInstance() != null)
            maintenanceCardList.getmInstance().onActivityPause();
        if(normalCardList.getmInstance() != null)
            normalCardList.getmInstance().onActivityPause();
    }

    @Override
    protected void onStop(){
        super.onStop();
        if(maintenanceCardList.getmInstance() != null)
            maintenanceCardList.getmInstance().onActivityStop();
        if(normalCardList.getmInstance() != null)
            normalCardList.getmInstance().onActivityStop();
    }

    @Override
    protected void onDestroy(){
        // Destroy reaches the Weex instances only after the base class's onDestroy returns.
        super.onDestroy();
        if(maintenanceCardList.getmInstance() != null)
            maintenanceCardList.getmInstance().onActivityDestroy();
        if(normalCardList.getmInstance() != null)
            normalCardList.getmInstance().onActivityDestroy();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.card_ticket_rule){
            RouteHelper.openWebPage(mContext,
                    "https://sale00.shop.example/appstatic/cportcomproblom/cardExplain.shtml");
        } else if(v.getId() == R.id.card_ticket_contact){
            // Shows the service phone number together with the call hours string from resources.
            CustomerServiceDialog.showCallDialogWithHours(mContext, CustomerServiceDialog.getServicePhone(), "联系客服",
                    mContext.getString(R.string.call_time));
        }
    }
}
