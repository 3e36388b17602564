package com.lordera.qichechaoren.guide.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.guide.R;
import com.lordera.qichechaoren.guide.home.entity.HeightEvent;
import com.lordera.qichechaoren.guide.home.entity.NewCarParam;
import com.lordera.qichechaoren.guide.home.entity.News;
import com.lordera.qichechaoren.guide.home.model.HomeModel;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * One page of the new-car news module: the articles of one group, each opening its web page.
 * Once filled it posts its height as a HeightEvent so the pager can take that height.
 */
public class NewCarNewsView extends LinearLayout {

    private int index;

    public NewCarNewsView(Context context) {
        this(context, null);
    }

    public NewCarNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(int index, NewCarParam param) {
        this.index = index;
        new HomeModel("NewCarNewsView").getNewsInfo(param, new TwlCallback<List<News>>() {
            @Override
            public void onSuccess(TwlResponse<List<News>> response) {
                if (response != null && response.getInfo() != null) {
                    showNews(response.getInfo());
                }
            }

            @Override
            public void onFailed(String errorMsg) {
            }
        });
    }

    private void showNews(List<News> newsList) {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (final News news : newsList) {
            View row = inflater.inflate(R.layout.guide_view_new_car_news_item, this, false);
            ((TextView) row.findViewById(R.id.tv_title)).setText(news.getTitle());
            ((TextView) row.findViewById(R.id.tv_time)).setText(news.getPublishTime());
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouteHelper.openWebPage(getContext(), news.getUrl());
                }
            });
            addView(row);
        }
        post(new Runnable() {
            @Override
            public void run() {
                measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                EventBus.getDefault().post(new HeightEvent(index, getMeasuredHeight()));
            }
        });
    }
}
