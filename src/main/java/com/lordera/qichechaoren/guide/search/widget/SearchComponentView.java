/*
 * Shows one search-result promotional card: a background image, a title, a subtitle and an enter
 * button filled from a SearchComponent. setData either fills and shows the card or hides it when
 * the component is null. Clicks reach the listener stored by setOnClickListener only through the
 * enter button.
 */
package com.lordera.qichechaoren.guide.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.entity.SearchComponent;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;

public class SearchComponentView extends FrameLayout {

    TextView title;
    TextView subTitle;
    TextView enterButton;
    View bg;

    public SearchComponentView(Context context) {
        super(context);
        initViews(null);
    }

    public void setData(SearchComponent component) {
        // Drops the previous button listener first, so a card set to null keeps no handler from
        // earlier data.
        enterButton.setOnClickListener(null);
        if (component != null) {
            ImageLoadUtil.loadImage(getContext(), component.getImageUrl(), (ImageView) bg);
            title.setText(component.getTitle());
            subTitle.setText(component.getSubTitle());
            // The stored listener is read at click time, so it may be set before or after setData.
            enterButton.setOnClickListener(new OnClickListener() {
                @Override public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                }
            });
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    private OnClickListener clickListener;

    /**
     * Overridden so the listener is only stored and not registered on the frame itself. Taps
     * anywhere other than the enter button therefore do not fire it.
     */
    @Override public void setOnClickListener(OnClickListener l) {
        clickListener = l;
    }

    private void initViews(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_special_element, this);

        // The background view is cast to ImageView in setData, so the layout must provide an
        // ImageView here.
        bg = findViewById(R.id.bg);
        title = (TextView) findViewById(R.id.title);
        subTitle = (TextView) findViewById(R.id.subTitle);
        enterButton = (TextView) findViewById(R.id.enter);
    }

}
