/*
 * Shows one image per package item in a RecyclerView. Each row holds only an ImageView, filled
 * from the item's image address through ImageLoadUtil.
 */
package com.lordera.qichechaoren.order.logistics.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.oldsupport.logistics.entity.OrderPackageItem;
import com.lordera.qichechaoren.order.R;

import java.util.List;

/**
 * 物流信息查看适配器
 */
public class PackageGoodsAdapter extends RecyclerView.Adapter<PackageGoodsAdapter.GoodsViewHolder> {
	private Context context;
	private List<OrderPackageItem> items;

	public PackageGoodsAdapter(Context context, List<OrderPackageItem> items) {
		this.context = context;
		// The list is held by reference, so getItemCount and binding read whatever the caller's
		// list holds at that moment.
		this.items = items;
	}

	@Override
	public void onBindViewHolder(GoodsViewHolder holder, int position) {
		// Both fallback drawable arguments are the same no-picture image, so either fallback case
		// shows it.
		ImageLoadUtil.loadImageWithFallback(context, items.get(position).getImg(), holder.image,R.drawable.img_no_picture,R.drawable.img_no_picture);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(context).inflate(R.layout.order_view_multipackage_goods,
				null);
		return new GoodsViewHolder(v);
	}

	class GoodsViewHolder extends RecyclerView.ViewHolder {
		private ImageView image;

		GoodsViewHolder(View view) {
			super(view);
			// The ImageView is looked up once per holder and reused on every bind.
			image = (ImageView) view.findViewById(R.id.img);
		}
	}
}
