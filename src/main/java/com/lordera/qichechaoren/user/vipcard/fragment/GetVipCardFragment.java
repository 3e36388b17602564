/*
 * Shows the screen after a VIP card claim, choosing between a success layout and a default layout
 * from a card state the host sets beforehand. The host has to call setCardState, setRightsResponse
 * and setReceiveActivity before the fragment's view is created, because onCreateView reads the
 * state and onActivityCreated uses the activity reference and the response. Once the activity
 * exists, the fragment wires its next button, posts a GetVipCardEvent on the default EventBus and
 * routes the navigation bar's click to the activity's back handling.
 */
package com.lordera.qichechaoren.user.vipcard.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.event.GetVipCardEvent;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.vipcard.VipCardReceiveActivity;
import com.lordera.qichechaoren.user.vipcard.entity.UserProdRightsPackageRO;

import de.greenrobot.event.EventBus;

/**
 * VIP成功领卡界面
 */
public class GetVipCardFragment extends Fragment {
    private View rootView;
    /**
     * Starts at -1, which matches neither 1 nor 2, so a fragment whose state was never set gets
     * the default layout and no tips text.
     */
    private int cardState = -1;
    private TextView tipsView;
    private TwlResponse<UserProdRightsPackageRO> rightsResponse;
    private VipCardReceiveActivity receiveActivity;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only state 1 picks the success layout; 2, -1 or any other value get the default layout,
        // whose tips view is filled later when the state is 2.
        if(1 == cardState){
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.user_fragment_get_vip_card_success, container, false);
        }else{
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.user_fragment_get_vip_card, container, false);
        }
        return rootView;
    }
    
    /**
     * Relies on rootView from onCreateView, which the fragment lifecycle runs before
     * onActivityCreated calls this method.
     */
    private void initView(){
        UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        View nextBtn = rootView.findViewById(R.id.user_fragment_get_card_next_btn);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens group tab 0 and then finishes the host activity, so the claim screen does
                // not stay behind the tab.
                RouteHelper.openGroupTab(getActivity(), 0);
                getActivity().finish();
            }
        });
        //车主卡已领取
        if(2 == cardState){
            tipsView = (TextView) rootView.findViewById(R.id.user_get_vip_card_tips);
            // The note replaces the layout's tips text only when both the response and its info
            // are present; otherwise the text from the layout stays.
            if(null!=rightsResponse && null!=rightsResponse.getInfo()){
                tipsView.setText(rightsResponse.getInfo().getNote());
            }
        }
        
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // Posted every time onActivityCreated runs, so a recreated fragment posts the event again.
        EventBus.getDefault().post(new GetVipCardEvent());
        //设置导航栏的监听事件
        receiveActivity.setNavigationListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                receiveActivity.onBackPressed();
                
            }
        });
    }

    /*
     * 设置卡是否已经领卡
     */
    public void setCardState(int cardState) {
        this.cardState = cardState;
    }
    /*
     * 设置领卡返回信息
     */
    public void setRightsResponse(TwlResponse<UserProdRightsPackageRO> rightsResponse) {
        this.rightsResponse = rightsResponse;
    }

    public void setReceiveActivity(VipCardReceiveActivity receiveActivity) {
        this.receiveActivity = receiveActivity;
    }
}
