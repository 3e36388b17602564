/*
 * A looping loading indicator: both constructors inflate a layout with one image and give it a
 * nine-frame animation that starts right away, while the layout editor shows only the first frame
 * as a still image.
 */
package com.lordera.qichechaoren.framework.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lordera.qichechaoren.framework.R;

public class CustomProgressBar extends LinearLayout{
	private ImageView imageView;
	private AnimationDrawable frames;

	public CustomProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFrames();
	}

	public void initFrames(){
		// Each call inflates the layout into this view again, so a second call adds a second copy.
		LayoutInflater.from(getContext()).inflate(R.layout.refresh_qccrloading, this);
		imageView = (ImageView) findViewById(R.id.iv_loading);
		if(isInEditMode()){
			imageView.setImageResource(R.drawable.load_01);
			return;
		}
		// Nine frames of 100 ms each give one 900 ms cycle.
		frames = new AnimationDrawable();
		frames.addFrame(getContext().getResources().getDrawable(R.drawable.load_01) , 100);
		frames.addFrame(getContext().getResources().getDrawable(R.drawable.load_02) , 100);
		frames.addFrame(getContext().getResources().getDrawable(R.drawable.load_03) , 100);
		frames.addFrame(getContext().getResources().getDrawable(R.drawable.load_04) , 100);
		frames.addFrame(getContext().getResources().getDrawable(R.drawable.load_05) , 100);
		frames.addFrame(getContext().getResources().getDrawable(R.drawable.load_06) , 100);
		frames.addFrame(getContext().getResources().getDrawable(R.drawable.load_07) , 100);
		frames.addFrame(getContext().getResources().getDrawable(R.drawable.load_08) , 100);
		frames.addFrame(getContext().getResources().getDrawable(R.drawable.load_09) , 100);
		// Not one-shot, so the cycle repeats with no end set here.
		frames.setOneShot(false);
		imageView.setImageDrawable(frames);
		if (frames != null && !frames.isRunning()) {
			frames.start();
		}
	}

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
		initFrames();
    }

}
