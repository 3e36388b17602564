/*
 * Shows a looping frame animation as a loading indicator. initView inflates a single image view.
 * In the layout preview it shows one static frame; otherwise it builds an AnimationDrawable from
 * nine drawables, sets it on the image and starts it at once, so the spinner runs as soon as the
 * view is created.
 */
package com.lordera.qichechaoren.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lordera.qichechaoren.R;

public class CustomProgressBar extends LinearLayout {
    private AnimationDrawable frameAnimation;
    private ImageView progressImage;

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public void initView() {
        LayoutInflater.from(getContext()).inflate(2130969067, this);
        progressImage = (ImageView) findViewById(R.id.iv_progress);
        // The preview gets only the static image, the same drawable as the first animation frame,
        // and no animation is built.
        if (isInEditMode()) {
            progressImage.setImageResource(2130838035);
            return;
        }
        // Nine frames at 100 ms each give one 900 ms cycle. setOneShot(false) below makes it
        // repeat until stopped.
        frameAnimation = new AnimationDrawable();
        frameAnimation.addFrame(getContext().getResources().getDrawable(2130838035), 100);
        frameAnimation.addFrame(getContext().getResources().getDrawable(2130838036), 100);
        frameAnimation.addFrame(getContext().getResources().getDrawable(2130838037), 100);
        frameAnimation.addFrame(getContext().getResources().getDrawable(2130838038), 100);
        frameAnimation.addFrame(getContext().getResources().getDrawable(2130838039), 100);
        frameAnimation.addFrame(getContext().getResources().getDrawable(2130838040), 100);
        frameAnimation.addFrame(getContext().getResources().getDrawable(2130838041), 100);
        frameAnimation.addFrame(getContext().getResources().getDrawable(2130838042), 100);
        frameAnimation.addFrame(getContext().getResources().getDrawable(2130838043), 100);
        frameAnimation.setOneShot(false);
        progressImage.setImageDrawable(frameAnimation);
        if (frameAnimation != null && !frameAnimation.isRunning()) {
            frameAnimation.start();
        }
    }
}
