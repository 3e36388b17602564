/*
 * Shows a weather-based car washing advert from a bean and forwards its two taps to a Callback the
 * caller supplies. Construction inflates the layout into this frame and wires the clicks. setData
 * stores the bean, replacing null with an empty one, and then bindData fills the views. A tap on
 * the weather text passes the current bean back, and a tap on the wash button passes nothing.
 */
package com.lordera.qichechaoren.framework.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.entity.CarWashingAdvertBean;
import com.lordera.qichechaoren.framework.utils.ImageLoader;

public class CarWashingAdvertView extends FrameLayout implements View.OnClickListener {

	ImageView mIvWeatherIcon;
	TextView mTvTemperature;
	TextView mTvSuitableForCarWashing;
	TextView mTvFeatureWeather;
	View mBtnCarWashing;
	LinearLayout mLayoutAdvertCarWashing;
	
	private CarWashingAdvertBean mAdvert;
	private Callback mCallback;
	
	public void setCallback(Callback callback) {
		this.mCallback = callback;
	}

	public interface Callback{

		void onWeather(CarWashingAdvertBean carWashingAdvertBean);

		void onCarWashing();
		
	}

	public CarWashingAdvertView(Context context) {
		super(context);
		init();
	}
	
	public CarWashingAdvertView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public CarWashingAdvertView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public CarWashingAdvertView(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}
	
	private void init(){
		LayoutInflater.from(getContext()).inflate(R.layout.layout_advert_for_car_washing, this);
		findView();

		mBtnCarWashing.setOnClickListener(this);
		mTvFeatureWeather.setOnClickListener(this);
	}
	void findView() {
		mIvWeatherIcon = (ImageView) findViewById(R.id.iv_weatherIcon);
		mTvTemperature = (TextView) findViewById(R.id.tv_temperature);
		mTvSuitableForCarWashing = (TextView) findViewById(R.id.tv_suitableForCarWashing);
		mTvFeatureWeather = (TextView) findViewById(R.id.tv_featureWeather);
		mBtnCarWashing = findViewById(R.id.btn_carWashing);
		mLayoutAdvertCarWashing = (LinearLayout) findViewById(R.id.layout_advertCarWashing);
	}
	/**
	 * Reads mAdvert with no null check, so it must run after setData has stored a bean. A
	 * non-empty reason replaces the weather string in the temperature view.
	 */
	public void bindData() {
		ImageLoader.loadImage(getContext(), mAdvert.getWeatherImg(), mIvWeatherIcon);
		
		if(!TextUtils.isEmpty(mAdvert.getReason())){
			mTvTemperature.setText(mAdvert.getReason());
		}else{
			mTvTemperature.setText(mAdvert.getWeatherString());
		}
		mTvSuitableForCarWashing.setText(mAdvert.getWashIndex());

		// An empty description leaves the view's existing text in place rather than clearing it.
		if(!TextUtils.isEmpty(mAdvert.getMoreDesc())){
			mTvFeatureWeather.setText(mAdvert.getMoreDesc());
		}
	}
	
	public void setData(CarWashingAdvertBean data){
		this.mAdvert = data;
		if(this.mAdvert == null){
			// Swapping null for an empty bean lets bindData and onWeather work without null checks
			// on mAdvert.
			this.mAdvert = new CarWashingAdvertBean();
		}
		bindData();
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_carWashing) {
			// Taps made before setCallback are ignored.
			if(mCallback != null){
				mCallback.onCarWashing();
			}
		} else if (id == R.id.tv_featureWeather) {
			if(mCallback != null){
				mCallback.onWeather(mAdvert);
			}
		}
	}
	
}
