/*
 * Shows a horizontally scrolling row of new-car offers, fetched using the content of the module's
 * first element. setData keeps the module and asks HomeModel for the car list. The success
 * callback passes a non-null list to fillData, which sizes the root and title, decides whether the
 * "more" indicator and its touch listener are active, builds one card per car and appends a blank
 * spacer. The root starts at height 0 and stays collapsed until a non-empty list arrives, and a
 * failed request changes nothing. fillData and the release handler both read mHomeModule, so
 * setData must have stored it first.
 */
package com.lordera.qichechaoren.guide.home.view.holder;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galtedor.supertextview.SuperTextView;

import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.jump.HomeElement;
import com.lordera.qichechaoren.framework.entity.jump.HomeModule;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.widget.MoveOverView;
import com.lordera.qichechaoren.guide.R;
import com.lordera.qichechaoren.guide.home.entity.NewCar;
import com.lordera.qichechaoren.guide.home.model.HomeModel;
import com.lordera.qichechaoren.guide.home.presenter.IHomeAdapter;
import com.lordera.qichechaoren.guide.home.view.MyHorizontalScrollView;

import java.util.List;

public class NewCarGoodViewHolder extends HomeBaseViewHolder {

    private final HomeModel mHomeModel = new HomeModel("NewCarGoodViewHolder");
    private final ImageView mTitle=$(R.id.title);
    private HomeModule mHomeModule;
    private final View mRoot;
    private final LinearLayout mData;
    public final static int VIEW_TAG = 0x00020;
    private final View gotoStore;
    private TextView gotoStoreText;
    private MyHorizontalScrollView horizontalScrollView;
    private MoveOverView mMoveOver;

    public NewCarGoodViewHolder(ViewGroup parent, IHomeAdapter jump) {
        super(parent, R.layout.guide_fragment_home_good_store_view);
        mRoot=$(R.id.root);
        // Stays at zero height until fillData receives at least one car.
        mRoot.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, 0));
        mData = $(R.id.data);
        gotoStoreText=$(R.id.gotoStoreText);
        horizontalScrollView= $(R.id.horizontalScrollView);
        mMoveOver=$(R.id.moveOver);
        // A blank spacer 60dp wide, appended after the cards; the release handler uses its width
        // as the end zone.
        gotoStore = new View(getContext());
        gotoStore.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.dp2px
                (getContext(),60), ViewGroup.LayoutParams.MATCH_PARENT));
        this.jump = jump;
    }

    private final IHomeAdapter jump;



    @SuppressLint("SetTextI18n")
    private void fillData(List<NewCar> data) {
        LinearLayout.LayoutParams layoutParams;
        // A null or empty list collapses the module and its title to zero height.
        if (data == null || data.isEmpty()) {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup
                    .LayoutParams.MATCH_PARENT, 0);
            mRoot.setLayoutParams(layoutParams);
            setTitle(mTitle,null);
            return;
        } else {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup
                    .LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(getContext(), 172));
            mRoot.setLayoutParams(layoutParams);
            setTitle(mTitle,mHomeModule);
        }
        // Detaches the previous cards and the shared spacer, which must have no parent before it
        // is added again.
        mData.removeAllViews();

        // The indicator and drag-to-open need three or more cars and a non-empty link on the first
        // element. The link is read only when the size check passes. Otherwise both views are
        // hidden and the touch listener is removed, so a rebound holder keeps no listener from an
        // earlier bind.
        if(data.size()<3||TextUtils.isEmpty(mHomeModule.getElementList().get(0).getElementLink())){
            mMoveOver.setVisibility(View.GONE);
            gotoStoreText.setVisibility(View.GONE);
            horizontalScrollView.setOnTouchListener(null);
        }else{
            mMoveOver.setVisibility(View.VISIBLE);
            gotoStoreText.setVisibility(View.VISIBLE);
            // Installs a fresh listener on each such fill, replacing the previous one.
            showMore();
        }
        for (int i = 0; i < data.size(); i++) {
            if(data.size()<i)
                return;
            final NewCar newCar=data.get(i);
            final View view = View.inflate(getContext(), R.layout.view_home_good_new_car, null);
            ImageView img = view.findViewById(R.id.img);
            TextView name = view.findViewById(R.id.name);
            TextView price = view.findViewById(R.id.price);
            SuperTextView hint=view.findViewById(R.id.hint);
            LinearLayout.LayoutParams params = layoutParams;
            view.setLayoutParams(params);
            ImageLoadUtil.loadImage(getContext(),newCar.getH5Thumb(),img);
            name.setText(newCar.getBrand());
            // Shows the down payment and monthly payment after fixed text prefixes.
            price.setText("首付"+newCar.getDownPay());
            hint.setText("月供"+newCar.getMonthPay());
            // Every card has 10dp left padding; the third card (index 2) also gets 10dp on the
            // right.
            if (i == 2) {
                view.setPadding(ScreenUtils.dp2px(getContext(), 10), 0, ScreenUtils.dp2px(getContext(), 10), 0);
            } else {
                view.setPadding(ScreenUtils.dp2px(getContext(), 10), 0, 0, 0);
            }
            view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a card opens that car's info URL as a web page.
                            RouteHelper.openWebPage(getContext(),newCar.getCarInfoUrl());
                        }
                    });
            mData.addView(view);
        }

        // Added as the last child, so dragging past the final card moves into the spacer.
        mData.addView(gotoStore);

    }

    // Stretches the "more" indicator while dragging past the end; releasing at the end opens the module link.
    @SuppressLint("ClickableViewAccessibility")
    private void showMore() {
        // Returns false so scrolling proceeds normally; isEnd records whether the last move came
        // within 10dp of the end.
        horizontalScrollView.setOnTouchListener(new View.OnTouchListener() {
            boolean isEnd=false;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                HorizontalScrollView view= (HorizontalScrollView) v;
                View mView = view.getChildAt(0);
                switch (event.getAction()) {
                    // isEnd is not reset here; it is cleared on release instead.
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if(mView.getMeasuredWidth() - ScreenUtils.dp2px(getContext(),10)<=view.getScrollX()+ view.getWidth()){
                            mMoveOver.setMoveX(ScreenUtils.dp2px(getContext(),20));
                            gotoStoreText.setText(R.string.home_store_open);
                            isEnd=true;
                        }else{
                            // The factor is 1 + 100 × (target / visible edge − 1), clamped to
                            // 1..1.8. A 1000px target against an edge at 995px gives about 1.5,
                            // shifting the indicator about 30dp. The factor reaches 1.8 (36dp)
                            // when the edge is farther back.
                            float max  = 1 + 100 * ((float)(mView.getMeasuredWidth() - ScreenUtils.dp2px(getContext(),10)) / (float)(view.getScrollX()+ view.getWidth()) -1);
                            if(max>1.8f){
                                max=1.8f;
                            }
                            if(max<1){
                                max=1;
                            }
                            mMoveOver.setMoveX(ScreenUtils.dp2px(getContext(),20)*max);
                            gotoStoreText.setText(R.string.home_store_close);
                            isEnd=false;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // A release inside the spacer's width of the end scrolls back to content
                        // width − spacer − screen width, which hides the spacer for a screen-wide
                        // viewport.
                        if(mView.getMeasuredWidth() - gotoStore.getWidth()<=view.getScrollX()+ view.getWidth()){
                            horizontalScrollView.scrollTo(mView.getMeasuredWidth() - gotoStore.getWidth()- ScreenUtils.getScreenWidth(getContext()),0);
                        }
                        if(isEnd){
                            // Opens the first element's link, which fillData required to be
                            // non-empty before installing this listener.
                            RouteHelper.openWebPage(getContext(),mHomeModule.getElementList().get(0).getElementLink());
                        }
                        // Cleared after each release, so the next gesture starts as not at the
                        // end.
                        isEnd=false;
                        break;
                }
                return false;
            }
        });
    }


    @Override
    public void setData(HomeModule data) {
        mHomeModule = data;
        List<HomeElement> elementList = data.getElementList();
        if(elementList==null||elementList.isEmpty())
            return;
        String elementContent = elementList.get(0).getElementContent();
        // Content that does not start with "[" is wrapped in brackets, so "x" becomes "[x]" before
        // the request.
        if(!elementContent.startsWith("["))
            elementContent="["+elementContent+"]";
        mHomeModel.getNewCarInfo(elementContent, new TwlCallback<List<NewCar>>() {
            @Override
            public void onSuccess(TwlResponse<List<NewCar>> response) {
                // A null info payload is ignored, as is a failure below, leaving the module as it
                // is.
                if(response.getInfo()!=null)
                    fillData(response.getInfo());
            }

            @Override
            public void onFailed(String errorMsg) {
            }
        });
    }

}
