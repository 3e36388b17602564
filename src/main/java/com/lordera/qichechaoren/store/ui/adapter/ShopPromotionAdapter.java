/*
 * Feeds promotion rows to the list and opens a store page for a tapped row. getView inflates a row
 * only when none is recycled and keeps its holder in the view tag. bindItem then fills in store
 * info, the rating and the first service's prices. The adapter keeps the list it was given, so the
 * activity's appends and clears show up after notifyDataSetChanged.
 */
package com.lordera.qichechaoren.store.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.gson.Gson;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.entity.ServerStoreBean;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreListBean;
import com.lordera.qichechaoren.bean.ShopPromotionBean;
import com.lordera.qichechaoren.framework.utils.ImageLoader;
import com.lordera.qichechaoren.utils.LogUtils;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.store.store.ui.activity.StoreDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class ShopPromotionAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<ShopPromotionBean> items; //数据内容

	public ShopPromotionAdapter(Context context, ArrayList<ShopPromotionBean> data) {
		this.context = context;
		// A null list becomes a private empty list, so getCount returns 0 instead of failing.
		if(data == null){
			items = new ArrayList<>();
		}else{
			this.items = data;
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids shift when rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopPromotionAdapter$ViewHolder viewHolder;
		// A new row gets its holder built once, and a recycled row's holder is read back from its
		// tag.
		if(convertView==null) {
			convertView = View.inflate(context, R.layout.row_shoppromotion, null);
			viewHolder = new ShopPromotionAdapter$ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ShopPromotionAdapter$ViewHolder) convertView.getTag();
		}
		bindItem(items.get(position),viewHolder);
		return convertView;
	}

	public void onPromotionClick(int position, int storeId) {
		startStoreDetail(position, storeId);
	}

	private void startStoreDetail(int position, int storeId) {
		Intent intent = new Intent(context, StoreDetailActivity.class);
		ShopPromotionBean shopPromotionBean = items.get(position);
		// The whole row is sent as JSON under data, along with a store object carrying only its
		// id, the first service id if there is one, and the activity's store id.
		intent.putExtra("data", new Gson().toJson(shopPromotionBean));
		// the store page reads its store under "store"
		NewStoreListBean store = new NewStoreListBean();
		store.setId(String.valueOf(shopPromotionBean.getStoreId()));
		intent.putExtra("store", store);
		List<ServerStoreBean> serverStoreBeans = shopPromotionBean.getServiceList();
		// A row without services sends no serverdId extra.
		if(serverStoreBeans != null && serverStoreBeans.size()>0){
			intent.putExtra("serverdId", serverStoreBeans.get(0).getServerId());
		}
		intent.putExtra("storeid",storeId);
		context.startActivity(intent);
	}

	//绑定数据
	private void bindItem(ShopPromotionBean item,ShopPromotionAdapter$ViewHolder viewHolder) {
		if(item!=null) {
			viewHolder.mTvShopName.setText(item.getStoreName());
			viewHolder.mTvDistance.setText(item.getDistance());
			viewHolder.mTvAddress.setText(item.getStoreAdd());
			ImageLoader.loadImage(context, item.getImgUrl(), viewHolder.mIvPic);

			// Status 1 hides the status icon, and any other value shows it.
			if(item.getBusStatus()==1){//营业状态
				viewHolder.mIvPicStatus.setVisibility(View.GONE);
			}else{
				viewHolder.mIvPicStatus.setVisibility(View.VISIBLE);
			}
			// tv_price is hidden on every row, since prices go in the service block.
			viewHolder.mTvPrice.setVisibility(View.GONE);
			viewHolder.mRbRating.setRating(item.getAverage());
			viewHolder.mRbRating.setIsIndicator(true);
			// For example, an average of 4.5 shows 4.5分, and 12 comments show 12条评论.
			viewHolder.mTvRating.setText(item.getAverage()+"分");
			viewHolder.mTvCommentsNum.setText( item.getCommentCount()+"条评论");

			List<ServerStoreBean> list = item.getServiceList();
			// The service block shows only when there is at least one service.
			if (list!=null&&list.size()>0) {
				viewHolder.mRlSer.setVisibility(View.VISIBLE);
				bindServiceItem(list, viewHolder);
			} else{
				viewHolder.mRlSer.setVisibility(View.GONE);
			}
		}
	}

	private void bindServiceItem(List<ServerStoreBean> serList,ShopPromotionAdapter$ViewHolder viewHolder ) {
		// Only the first service is shown, and a longer list is just logged.
		if(serList.size()>1){
            LogUtils.log("SHOPPROMOTION","目前只设计一层数据");
		}
		ServerStoreBean item = serList.get(0);
		double orgiPrice = item.getOrigPrice();
		double offPrice = item.getOffPrice();
		//当优惠价格大于原价时,画线之前的价格置为空字符串显示
		if(offPrice>orgiPrice){
			viewHolder.mTvOrginPrice.setText("");
		}else {
			// The cast to long drops any fraction before formatting.
			viewHolder.mTvOrginPrice.setText(PriceFormatter.format((long) orgiPrice));
		}
		// the service's prices are in fen (ServerStoreBean), as the store chooser and the order page read them
		viewHolder.mTvOffPrice.setText(PriceFormatter.format((long) offPrice));

		// The name comes from the same first entry as the prices.
		viewHolder.mTvServerName.setText(item.getName());

	}
}
