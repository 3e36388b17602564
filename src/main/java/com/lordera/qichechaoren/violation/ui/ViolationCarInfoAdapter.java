/*
 * Supplies the car rows of ViolationCarInfoActivity's list, reusing row views through the holder
 * kept in each view's tag. Because rows are recycled, bindItem first restores the look the layout
 * had when inflated, then applies the status. Status 2 sets a fixed status text and a coloured
 * info panel. Status 1 colours the car number, hides the status and shows a blurred car image. The
 * list is the activity's own, and updateData replaces it only with a non-empty one.
 */
package com.lordera.qichechaoren.violation.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.utils.StorageUtil;
import com.lordera.qichechaoren.violation.modle.ViolationCarInfoBean;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ViolationCarInfoAdapter extends BaseAdapter{
	private List<ViolationCarInfoBean> infos;
	private Context context;
	// The row look as inflated from the layout, restored before each bind.
	private ColorStateList defaultCarNoColors;
	private CharSequence defaultStatusText;
	private Drawable.ConstantState defaultInfoBg;
	private Drawable.ConstantState defaultBg;


	public ViolationCarInfoAdapter(Context context,List<ViolationCarInfoBean> infos) {
		super();
		this.context = context;
		if(infos != null){
			this.infos = infos;
		}else {
			this.infos = new ArrayList<ViolationCarInfoBean>();
		}
	}

	/**
	 * Null or empty input is ignored, so the adapter never switches to an empty list here.
	 * Emptying happens through the shared list instead.
	 */
	public void updateData(List<ViolationCarInfoBean> infos) {
		if(infos == null || infos.size() == 0){
			return;
		}
		this.infos = infos;
	}

	@Override
	public int getCount() {
		return infos.size();
	}

	@Override
	public Object getItem(int position) {
		return infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Defaults are captured from each newly inflated row. All rows come from one layout, so each
	 * inflate stores the same values again.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViolationCarInfoAdapter$ViewHolder holder = null;
		if(convertView == null ){
			convertView = View.inflate(context,R.layout.p_item_listview_carinfo,null);
			holder = new ViolationCarInfoAdapter$ViewHolder(convertView);
			defaultCarNoColors = holder.mTvSearchId.getTextColors();
			defaultStatusText = holder.mTvStatus.getText();
			Drawable infoBg = holder.mRl_info.getBackground();
			defaultInfoBg = infoBg == null ? null : infoBg.getConstantState();
			Drawable bg = holder.mRl_bg.getBackground();
			defaultBg = bg == null ? null : bg.getConstantState();
			convertView.setTag(holder);
		}else {
			holder = (ViolationCarInfoAdapter$ViewHolder) convertView.getTag();
		}

		ViolationCarInfoBean bean = infos.get(position);
		bindItem(holder,bean);
		return convertView;
	}


	private void bindItem(ViolationCarInfoAdapter$ViewHolder holder,ViolationCarInfoBean bean) {

		holder.mTvSearchId.setText(bean.getCarNo());
		holder.mTvSearchId.setTextColor(defaultCarNoColors);
		holder.mTvStatus.setText(defaultStatusText);
		holder.mTvStatus.setVisibility(View.VISIBLE);
		// Each bind creates a fresh drawable from the saved state, so rows do not share one
		// Drawable object. It also undoes a status 2 colour or a blur left on a recycled row.
		holder.mRl_info.setBackgroundDrawable(newDrawable(defaultInfoBg));
		holder.mRl_bg.setBackgroundDrawable(newDrawable(defaultBg));

		//图片背景模糊效果
		switch (bean.getStatus()) {
			// Statuses other than 2 and 1 keep the layout's look.
			case 2:
				holder.mTvStatus.setText("\u4fe1\u606f\u6709\u8bef");
				holder.mRl_info.setBackgroundColor(context.getResources().getColor(R.color.bar_button_normal));
				break;
			case 1:
				holder.mTvSearchId.setTextColor(context.getResources().getColor(R.color.bar_button_normal));
				holder.mTvStatus.setVisibility(View.GONE);
				// The car_blur bitmap is blurred again on every bind of a status 1 row, and the
				// result is wrapped in a new BitmapDrawable.
				BitmapDrawable bluerDrawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.car_blur);
				Bitmap bitmap = bluerDrawable.getBitmap();
				BitmapDrawable bluer = new BitmapDrawable(StorageUtil.blur(bitmap, 10));
				holder.mRl_bg.setBackgroundDrawable(bluer);
				break;
		}

	}

	/**
	 * A null state, meaning the layout had no background, gives null, which clears the row's
	 * background.
	 */
	private static Drawable newDrawable(Drawable.ConstantState state) {
		return state == null ? null : state.newDrawable();
	}
}
