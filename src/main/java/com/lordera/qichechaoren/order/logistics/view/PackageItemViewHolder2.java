/*
 * Binds one package card, delivered or undelivered, with its status, an item count and a
 * six-column grid of goods images. Delivered packages also show the carrier with tracking number
 * and the latest track line. Tapping the card or its grid opens the logistics detail for that
 * package. Every bind first clears what an earlier bind may have set, because holders are
 * recycled.
 */
package com.lordera.qichechaoren.order.logistics.view;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.oldsupport.logistics.entity.DeliveredPackage;
import com.lordera.qichechaoren.framework.oldsupport.logistics.entity.OrderPackageItem;
import com.lordera.qichechaoren.framework.oldsupport.logistics.entity.UndeliveredPackage;
import com.lordera.qichechaoren.order.R;

public class PackageItemViewHolder2 extends BaseViewHolder<Object> {

	private final TextView statusName;
	private final TextView company;
	private final TextView trackContent;
	private final TextView num;
	private final RecyclerView goods;
	public PackageItemViewHolder2(ViewGroup parent) {
		super(parent, R.layout.order_view_multipackage_item);
		statusName = $(R.id.statusName);
		company = $(R.id.company);
		trackContent = $(R.id.context);
		num = $(R.id.num);
		goods = $(R.id.goods);
		// Six spans, vertical, so goods images wrap into rows of six.
		goods.setLayoutManager(new StaggeredGridLayoutManager(6,StaggeredGridLayoutManager.VERTICAL));
	}

	@Override
	@SuppressLint("SetTextI18n")
	public void setData(Object data) {
		// Reset before binding: a recycled holder would otherwise keep the previous package's
		// carrier line, track text, count, grid adapter and click handlers.
		company.setVisibility(View.GONE);
		trackContent.setVisibility(View.GONE);
		num.setText("");
		goods.setAdapter(null);
		goods.setOnTouchListener(null);
		itemView.setOnClickListener(null);
		if(data instanceof DeliveredPackage) {
			final DeliveredPackage delivered = (DeliveredPackage) data;
			statusName.setText(delivered.getStatusName());
			if(delivered.getPackageSkuList() != null && !delivered.getPackageSkuList().isEmpty()) {
				// A delivered count sums each item's quantity. For example, items with num 2 and 3
				// give "共5件商品".
				int n = 0;
				for(OrderPackageItem item : delivered.getPackageSkuList()) {
					n += item.getNum();
				}
				num.setText("共" + n + "件商品");
				PackageGoodsAdapter goodsAdapter = new PackageGoodsAdapter(getContext(),delivered.getPackageSkuList());
				goods.setAdapter(goodsAdapter);
			}
			if(delivered.getLatestTrack() != null) {
				// The carrier line appears only when the company is non-empty, formatted as
				// company, a full-width colon, then the tracking number.
				if(!TextUtils.isEmpty(delivered.getLatestTrack().getCompany())) {
					company.setVisibility(View.VISIBLE);
					company.setText(delivered.getLatestTrack().getCompany() + "：" + delivered.getLatestTrack().getNo());
				}
				// The track text is shown whenever a latest track exists, even if the company line
				// stays hidden.
				trackContent.setVisibility(View.VISIBLE);
				trackContent.setText(delivered.getLatestTrack().getContext());
			}
			// The inner goods grid would take taps meant for the card; opening on ACTION_UP and
			// returning false lets the touch carry on to the grid.
			goods.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						openLogistics(delivered);
					}
					return false;
				}
			});
            // The item click covers taps on the card outside the grid.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLogistics(delivered);
                }
            });
		}
		if(data instanceof UndeliveredPackage) {
			UndeliveredPackage up = (UndeliveredPackage) data;
			statusName.setText(up.getStatusName());
			if(up.getUndeliveredSkuList() != null && !up.getUndeliveredSkuList().isEmpty()) {
				// An undelivered count is the number of list entries, not summed quantities. The
				// same two items with num 2 and 3 show "共2件商品". Undelivered cards get no click
				// handlers.
				num.setText("共" + up.getUndeliveredSkuList().size() + "件商品");
				PackageGoodsAdapter goodsAdapter = new PackageGoodsAdapter(getContext(),up.getUndeliveredSkuList());
				goods.setAdapter(goodsAdapter);
			}
		}
	}
	private void openLogistics(DeliveredPackage dp) {
		try {
			// Without a latest track this dereference throws, and the catch only prints it, so
			// nothing opens.
			RouteHelper.openLogisticsDetail(getContext(),dp.getOrderId(),dp.getLatestTrack().getCompany(),dp.getLatestTrack().getNo());
		}catch (Exception e){e.printStackTrace();}
	}
}
