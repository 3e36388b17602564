package com.lordera.qichechaoren.framework.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;

import cc.solrevel.ztextviewlib.AnimatedTextSwitcher;

public class NewStoreVerticalText extends  AnimatedTextSwitcher {

	public NewStoreVerticalText(Context context) {
		// Passes null attributes, so this form takes no XML styling.
		super(context,null);
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(12);
        // Long text is cut to one line ending in an ellipsis rather than wrapping.
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_F5A623));
        return textView;
    }

	public NewStoreVerticalText(Context context, AttributeSet attrs) {
		super(context,attrs);
	}
}
