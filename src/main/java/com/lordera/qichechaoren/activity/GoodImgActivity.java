/*
 * Shows a set of images in a GoodsImgViewPage. The image list comes from the "urls" extra, and the
 * pager opens on the "currentItem" extra, 0 by default.
 */
package com.lordera.qichechaoren.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.widget.GoodsImgViewPage;

import java.util.List;

/**
 * 轮播图
 */
@Deprecated
public class GoodImgActivity extends BaseActivity {
    /**
     *图片路径集合
     */
    private List<String> urls;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View contentView = getLayoutInflater().inflate(R.layout.activity_good_img, contentContainer);

        loadExtras();
        initViews(contentView);
    }

    /**
     *加载数据
     */
    private void loadExtras() {
        // Unchecked cast: the extra must be a serializable List<String>. Without it, urls is null
        // and that null reaches setViewData.
        urls = (List<String>) getIntent().getSerializableExtra("urls");
    }

    /**
     *初始化控件
     */
    private void initViews(View contentView) {
        setTitle(R.string.pictures);

        GoodsImgViewPage picture = (GoodsImgViewPage) contentView.findViewById(R.id.good_detial_img);
        picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
        picture.setViewData(urls);
        // The position comes straight from the intent and is not checked against the size of urls.
        picture.setCurrentItem(getIntent().getIntExtra("currentItem", 0));
    }
}
