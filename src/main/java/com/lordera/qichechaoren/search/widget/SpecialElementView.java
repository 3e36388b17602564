/*
 * Shows one special element as an icon, a title and an enter button, and hides the whole view when
 * given null. setData clears the enter button's listener first. For a non-null element it then
 * loads the image, sets the title and attaches an EnterClickListener built on this view.
 * setOnClickListener only records its argument in mClickListener.
 */
package com.lordera.qichechaoren.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.search.entity.SpecialElement;
import com.lordera.qichechaoren.utils.ImageLoader;

public class SpecialElementView extends FrameLayout{
    @Bind(R.id.icon)
    ImageView mIcon;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.enter)
    TextView mEnter;

    OnClickListener mClickListener;

    public SpecialElementView(Context context){
        super(context);
        initView(null);
    }

    private void initView(AttributeSet attrs){
        LayoutInflater.from(getContext()).inflate(2130969021, this);
        ButterKnife.bind(this);
    }

    public void setData(SpecialElement element){
        // Clearing first means a null element leaves no handler from an earlier element on the
        // button.
        mEnter.setOnClickListener(null);
        if(element != null){
            ImageLoader.loadImage(getContext(), element.getImage(), mIcon);
            mTitle.setText(element.getTitle());
            mEnter.setOnClickListener(new EnterClickListener(this));
            setVisibility(VISIBLE);
        } else{
            setVisibility(GONE);
        }
    }

    // the listener is only kept here and fired by the enter button
    @Override
    public void setOnClickListener(OnClickListener l){
        // Because super is not called, the listener is never registered with the framework, so
        // taps on the view itself do not invoke it.
        this.mClickListener = l;
    }
}
