/*
 * Compound bar that inflates its layout into itself and fills the left and right labels from the
 * leftText and rightText XML attributes. Callers can attach click handlers to the right-hand area
 * or to the whole bar, and show or hide the right area. Only the XML-inflation constructors exist,
 * so it is built from layouts.
 */
package com.lordera.qichechaoren.store.store.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.store.R;

/**
 * 自定义控件
 */
public class InfoBarview extends RelativeLayout {

    private TextView leftText;
    private TextView rightText;
    private LinearLayout rightLayout;
    private View rootView;

    public InfoBarview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public InfoBarview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {

       // The TypedArray is read and recycled before inflation; it must not be used after recycle.
       TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.info_barview, 0, 0);
        String leftText = a.getString(R.styleable.info_barview_leftText);
        String rightText = a.getString(R.styleable.info_barview_rightText);

        a.recycle();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true the layout's views become children of this bar, so the lookups
        // below find them through the returned view.
        View view = inflater.inflate(R.layout.view_info_bar, this, true);
        this.leftText = (TextView) view.findViewById(R.id.left_text);
        this.rightText = (TextView) view.findViewById(R.id.right_text);
        this.rightLayout = (LinearLayout) view.findViewById(R.id.right_layout);
        this.rootView = view.findViewById(R.id.root);
        // A missing attribute yields null, which leaves the label showing no text.
        this.leftText.setText(leftText);
        this.rightText.setText(rightText);
    }

    public void setRightClickListener(OnClickListener clickListener) {
        this.rightLayout.setOnClickListener(clickListener);
    }

    public void setRightLayoutVisibility(boolean isVisibility) {
        // GONE also frees the right area's space in the layout, unlike INVISIBLE.
        this.rightLayout.setVisibility(isVisibility ? VISIBLE : GONE);
    }

    public void setViewClickListener(OnClickListener clickListener) {
        this.rootView.setOnClickListener(clickListener);
    }
}
