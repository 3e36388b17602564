/*
 * Shows the thumbnails of one package's items in a plain RecyclerView adapter, with one image cell
 * per list entry. The list is held as passed, so getItemCount reads its current size, and the list
 * must not be null.
 */
package com.lordera.qichechaoren.order.logistics.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lordera.qichechaoren.framework.oldsupport.logistics.entity.OrderPackageItem;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.order.R;

import java.util.List;

public class LogisticsMultiPackageGoodsAdapter extends RecyclerView.Adapter<LogisticsMultiPackageGoodsAdapter.MyHolder> {

    private Context mContext;
    private List<OrderPackageItem> mDatas;

    public LogisticsMultiPackageGoodsAdapter(Context context, List<OrderPackageItem> dataList) {
        this.mContext = context;
        this.mDatas = dataList;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with no parent, so the root layout parameters from the XML are not applied to
        // the cell.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.order_view_multipackage_goods, null);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Only the image is bound, and img_no_picture stands in for any missing or failed image.
        ImageLoadUtil.loadImageWithFallback(mContext, mDatas.get(position).getImg(), holder.imageView, R.drawable.img_no_picture, R.drawable.img_no_picture);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * This inner class holds the single ImageView, so binding skips the view lookup.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        MyHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.img);
        }
    }
}
