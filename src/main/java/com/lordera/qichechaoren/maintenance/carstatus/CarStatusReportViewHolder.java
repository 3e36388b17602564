/*
 * Shows the detection and service images of a CarStatus as a grid of square thumbnails. Each
 * source field is a comma-separated URL string, and both are merged into one list with detection
 * images first. Each URL gets one inflated thumbnail in the grid. Tapping a thumbnail opens an
 * ImageViewer over all thumbnails, starting at the tapped one. The grid is emptied at the start of
 * every bind, so a reused holder never keeps an earlier item's images.
 */
package com.lordera.qichechaoren.maintenance.carstatus;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.galtedor.imageviewerlib.ImageViewer;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.listener.DebouncedClickListener;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.maintenance.R;
import com.lordera.qichechaoren.maintenance.entity.CarStatus;

import java.util.ArrayList;
import java.util.List;

public class CarStatusReportViewHolder extends BaseViewHolder<CarStatus> {
    GridLayout gridLayout;
    public CarStatusReportViewHolder(ViewGroup parent) {
        super(parent, R.layout.maintenance_adapter_car_status_report);
        gridLayout = $(R.id.layout_data);
    }

    @Override
    public void setData(CarStatus data) {
        // Cell side is the screen width minus 76dp, split four ways; for example, if 76dp comes to
        // 228px on a 1080px-wide screen, each cell is (1080 - 228) / 4 = 213px square.
        int width = ScreenUtils.getScreenWidth(getContext());
        width -= ScreenUtils.dip2px(getContext(), 76);
        width = width / 4;
        // This one LayoutParams instance, with 8dp margins on every side, is shared by every
        // thumbnail in this bind.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
        int margin = ScreenUtils.dip2px(getContext(), 8);
        layoutParams.setMargins(margin, margin, margin, margin);
        // Holders are recycled, so views from the previous CarStatus must go before new ones are
        // added.
        gridLayout.removeAllViews();
        final ArrayList<String> imageUrls = new ArrayList<>();
        // Detection URLs are added before service URLs, and click positions index into that
        // combined order. String.split drops trailing empty pieces, so a trailing comma adds no
        // entry.
        if (!PriceFormatter.isEmptyText(data.getDetecImages())) {
            String[] images = data.getDetecImages().split(",");
            for (String url : images) {
                imageUrls.add(url);
            }
        }
        if (!PriceFormatter.isEmptyText(data.getServerImages())) {
            String[] images = data.getServerImages().split(",");
            for (String url : images) {
                imageUrls.add(url);
            }
        }
        // The viewer and imageViews list are shared by all click listeners. The list is filled
        // during the loop, so by click time it lines up index for index with imageUrls.
        final ImageViewer viewer = new ImageViewer();
        final List<ImageView> imageViews = new ArrayList<>();
        int i = 0;
        for (final String imageUrl : imageUrls) {
            View itemView = View.inflate(getContext(), R.layout.maintenance_view_car_status_report, null);
            final ImageView imgView = (ImageView) itemView.findViewById(R.id.img);
            // The image is requested at 100x100 whatever the cell size, then shown in the
            // cell-sized view.
            ImageLoadUtil.loadImageSized(getContext(), imageUrl, imgView, 100, 100);
            imgView.setLayoutParams(layoutParams);
            imageViews.add(imgView);
            // The anonymous listener can only capture a final local, so the current index is
            // copied here while i keeps counting.
            final int position = i;
            imgView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void singleClick(View v) {
                    viewer.open(CarStatusReportViewHolder.this.getContext(), imageViews, imageUrls, position);
                }
            });
            gridLayout.addView(itemView);
            i ++;
        }
    }
}
