/*
 * Shows a list of image URLs as square thumbnails and opens a full-screen viewer when one is
 * tapped. Two lists indexed by adapter position, imageViews and imageUrls, are filled while
 * binding and handed to ImageViewer with the tapped position. Thumbnail size comes from the
 * smaller screen side.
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
import com.evvatro.selectimage.util.FileUtils2;
import com.lordera.qichechaoren.evaluate.R;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
    private List<String> items = new ArrayList<String>();
    private Context context;
    /**
     * Parallel to imageUrls: index i holds the last view bound for position i.
     */
    private ArrayList<ImageView> imageViews = new ArrayList<>();
    private ArrayList<Object> imageUrls = new ArrayList<>();

    ImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The default payload version forwards to the two-argument onBindViewHolder below.
     */
    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * Replaces the backing URLs; the RecyclerView shows them once the adapter is notified.
     */
    void setImages(List<String> list) {
        items.clear();
        items.addAll(list);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.evaluate_image, parent, false)
        );
    }

    /**
     * Loads the image, sets the size with a 1dp margin on each side, records the position's URL
     * and view, and wires the click.
     */
    @Override
    public void onBindViewHolder(final ImageViewHolder holder, final int position) {
        if (items == null) return;
        ImageLoadUtil.loadImage(context, items.get(position), holder.imageView);
        holder.imageView.setTag(position);
        LinearLayout.LayoutParams params = createImageParams();
        int margin = ScreenUtils.dp2px(context, 1);
        params.setMargins(margin, margin, margin, margin);
        holder.imageView.setLayoutParams(params);
        // Each position is recorded at its own index, so a rebind replaces its entry and a URL that
        // appears twice keeps one slot per position.
        if (imageUrls != null) {
            // If positions are skipped, the gaps are filled in order. For example, a first bind at
            // position 3 on empty lists appends items 0 to 3, all pointing at this holder's view.
            // This needs position to be less than items.size().
            while (imageUrls.size() <= position) {
                imageUrls.add(items.get(imageUrls.size()));
                imageViews.add(holder.imageView);
            }
            imageUrls.set(position, items.get(position));
            imageViews.set(position, holder.imageView);
        }
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured when the view is bound, so the viewer opens on the image
                // this view showed at that time.
                new ImageViewer()
                        .open(context, imageViews, imageUrls, position);
            }
        });
    }

    /**
     * size is the smaller screen side minus 66dp, split in four with integer division. On a 1080
     * px wide screen at density 3 that is (1080 − 198) / 4 = 220 px per side.
     */
    private LinearLayout.LayoutParams createImageParams() {
        int size = Math.min(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context)) - FileUtils2.dip2px(context, 66);
        return new LinearLayout.LayoutParams(size / 4, size / 4);
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView ;

        ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            // These are the starting params; each bind replaces them with a copy that has margins.
            imageView.setLayoutParams(createImageParams());
        }
    }
}
