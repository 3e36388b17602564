/*
 * Feeds a RecyclerView with square image tiles built from a list of image strings, sized so four
 * fit across the shorter side of the screen. addImages replaces that list but sends no change
 * notice, so the caller must refresh the view afterwards. During each bind, the position's string
 * and ImageView are stored in two parallel lists. When a tile is tapped, both lists and that
 * position go to ImageViewer.
 */
package com.lordera.qichechaoren.evaluate.evaluation.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.galtedor.imageviewerlib.ImageViewer;

import com.lordera.qichechaoren.evaluate.R;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings(value = {"unchecked", "deprecation","all"})
class EvaluateAdapter extends RecyclerView.Adapter<EvaluateAdapter.MyViewHolder> {
    // Backing list read by getItemCount and onBindViewHolder. It is replaced in place by addImages
    // and never reassigned.
    private List<String> images = new ArrayList<>();
    // Kept at the same length as urls: index i holds the ImageView last bound for position i.
    private ArrayList<ImageView> imageViews = new ArrayList<>();
    // Holds the image string for each bound position, at the same index as imageViews. It is
    // passed with imageViews to ImageViewer on a tap.
    private ArrayList<Object> urls = new ArrayList<>();
    private Context mContext;

    EvaluateAdapter(Context context) {
        mContext = context;
    }

    void addImages(List<String> newImages) {
        images.clear();
        images.addAll(newImages);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                           int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout
                .evaluate_image, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if (images == null) {
            return;
        }
        ImageLoadUtil.loadImage(mContext, images.get(position), holder.imageView);
        holder.imageView.setTag(position);
        LinearLayout.LayoutParams layoutParams = getLayoutParams();
        // Each bind sets this margin on a freshly built LayoutParams, so the four margins never
        // accumulate across recycled holders.
        int margin = ScreenUtils.dip2px(mContext, 1);
        layoutParams.setMargins(margin, margin, margin, margin);
        holder.imageView.setLayoutParams(layoutParams);
        // Each position is recorded at its own index, so a rebind replaces its entry and a url that
        // appears twice keeps one slot per position.
        if (urls != null) {
            // Fills any gap below position so the set calls below stay in range. Gap slots get
            // their own strings and the current view as a filler. E.g. binding position 3 first on
            // empty lists adds indexes 0 to 3 before index 3 is overwritten.
            while (urls.size() <= position) {
                urls.add(images.get(urls.size()));
                imageViews.add(holder.imageView);
            }
            urls.set(position, images.get(position));
            imageViews.set(position, holder.imageView);
        }

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // position is the final value captured at bind time, so the viewer opens at the
                // tile that was tapped.
                new ImageViewer().open(mContext, imageViews, urls, position);
            }
        });
    }

    // Returns a new LayoutParams on every call, so margins set on one holder's params do not reach
    // another's. Integer division truncates: a shorter side of 1080 px minus 198 px from dp2px
    // gives (1080 - 198) / 4 = 220 px per side.
    private LinearLayout.LayoutParams getLayoutParams() {
        // four images per row on the shorter screen side
        int imageSize = (Math.min(ScreenUtils.getScreenWidth(mContext), ScreenUtils.getScreenHeight(mContext))
                - ScreenUtils.dp2px(mContext, 66.0F)) / 4;
        return new LinearLayout.LayoutParams(imageSize, imageSize);
    }

    // Applies the square size when the holder is created. onBindViewHolder later replaces these
    // params with ones that also carry the margin.
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        MyViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.image);
            imageView.setLayoutParams(getLayoutParams());
        }
    }
}
