/*
 * Lays out the photos of a car status report as a grid of square thumbnails. Comma-separated paths
 * are read first from the inspection images, then from the service images. Tapping a thumbnail
 * opens an image viewer over all the thumbnails, starting at that one's index.
 */
package com.lordera.qichechaoren.maintenance.carstatus;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class ReportViewHolder extends BaseViewHolder<CarStatus> {

    public static final int VIEW_TAG = 5;


    TextView mName;

    GridLayout mLayoutData = $(R.id.layout_data);

    public ReportViewHolder(ViewGroup parent) {
        super(parent, R.layout.maintenance_adapter_car_status_report);
    }

    @Override
    public void setData(CarStatus status) {

        // Thumbnail side is a quarter of the screen width less 76dp; for example, a 1080px screen
        // at density 3 gives (1080 - 228) / 4 = 213px.
        int dip2px = (ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dip2px(getContext(), 76)) / 4;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip2px, dip2px);

        // The variable is reused for an 8dp margin on all four sides. One params object is set on
        // every thumbnail, so they all share it.
        dip2px = ScreenUtils.dip2px(getContext(), 8);
        params.setMargins(dip2px, dip2px, dip2px, dip2px);

        mLayoutData.removeAllViews();

        final ArrayList<String> paths = new ArrayList<>();

        if (!PriceFormatter.isEmpty(status.getDetecImages())) {
            String[] split = status.getDetecImages().split(",");
            for (String s : split) {
                paths.add(s);
            }
        }

        if (!PriceFormatter.isEmpty(status.getServerImages())) {
            String[] split = status.getServerImages().split(",");
            for (String s : split) {
                paths.add(s);
            }
        }

        final ImageViewer imageViewer = new ImageViewer();
        final List<ImageView> viewList = new ArrayList<>();

        int i = 0;
        for (String path : paths) {
            View view = View.inflate(getContext(), R.layout.maintenance_view_car_status_report, null);
            final ImageView img = (ImageView) view.findViewById(R.id.img);
            ImageLoadUtil.loadImageSized(getContext(), path, img, 100, 100);
            img.setLayoutParams(params);
            viewList.add(img);

            // A final copy of the counter for each pass, so each listener keeps its own index into
            // paths and viewList.
            final int position = i;

            img.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void singleClick(View v) {
                    // By the time a tap can happen, both lists are complete, so the viewer gets
                    // every thumbnail and not only those built before this one.
                    imageViewer.open(ReportViewHolder.this.getContext(), viewList, paths, position);
                }
            });

            mLayoutData.addView(view);
            i++;
        }
    }
}
