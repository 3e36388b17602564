/*
 * Shows a list of strings in a ListView inflated from view_condition, and pairs each string with a
 * value string holding its 1-based position. Items come from the list constructor or from
 * setItems. When the TextListAdapter reports a click, the chosen text is stored in showText, and
 * its value and text go to the OnSelectListener.
 */
package com.lordera.qichechaoren.framework.widget.topview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.adapter.TextListAdapter;
import com.lordera.qichechaoren.framework.util.ScreenUtils;

import java.util.List;

public class ViewCondition extends RelativeLayout implements
		ViewBaseAction {

	private Context mContext;
	private String[] items;
	private String[] itemsVaule;
	private String showText = "";
	private String mDistance;
	private OnSelectListener mOnSelectListener;
	private ListView mListView;
	private TextListAdapter adapter;

	public ViewCondition(Context context) {
		super(context);
		init(context);
	}

	public ViewCondition(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ViewCondition(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Fills items and itemsVaule before init, since init hands items to the adapter; for a list of
	 * two strings the values are "1" and "2".
	 */
	public ViewCondition(Context context, List<String> list) {
		super(context);
		int i = 0;
		this.itemsVaule = new String[list.size()];
        this.items = new String[list.size()];
        for(String item : list){
            this.itemsVaule[i] = "" + (i + 1);
            this.items[i] = item;
            i++;
        }
        init(context);
    }
	
	public String getShowText(){
		return showText;
	}
	
	/**
	 * Rebuilds both arrays and passes the new items to the adapter; isReceiveServerInfo also
	 * selects the first row and makes it showText.
	 */
	public void setItems(List<String> list, boolean isReceiveServerInfo){
		int i = 0;
		this.items = new String[list.size()];
		this.itemsVaule = new String[list.size()];
        for(String item : list){
            this.itemsVaule[i] = "" + (i + 1);
            this.items[i] = item;
            i++;
        }
        adapter.setData(items);
        // items[0] is read only when the list is non-empty.
        if(isReceiveServerInfo && items.length > 0) {
			adapter.setSelectedPosition(0);
			showText = items[0];
		}
		// each row is 35dp high
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(mContext, list.size() * 35));
		// For 4 items the height is dip2px of 140dp, enough to lay out every row at once.
		mListView.setLayoutParams(layoutParams);
		mListView.setEnabled(false);
	}
	
	/**
	 * Needs items set by the list constructor or setItems; the other constructors leave it null.
	 */
	public int getItemSize(){
		return this.items.length;
	}
	
	private void init(Context context) {
		mContext = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_condition, this, true);
		setBackgroundColor(getResources().getColor(R.color.trans));
		mListView = (ListView) findViewById(R.id.listView);
		// With the non-list constructors items is still null here, so the adapter gets null until
		// setItems supplies data.
		adapter = new TextListAdapter(context, items, R.color.gray_bg,
				R.color.white);
		adapter.setTextSize(14);
		adapter.setSelectedPosition(0);
		if (mDistance != null) {
			for (int i = 0; i < itemsVaule.length; i++) {
				if (itemsVaule[i].equals(mDistance)) {
					adapter.setDefaultPosition(i);
					showText = items[i];
					break;
				}
			}

		}
		mListView.setAdapter(adapter);
		adapter.setOnItemClickListener(new TextListAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(View view, int position) {
				// The bound check rejects a position past the current items, and nothing is
				// recorded when no listener is set, so showText changes only when a listener
				// exists.
				if (mOnSelectListener != null && position < items.length) {
					showText = items[position];
					mOnSelectListener.getValue(itemsVaule[position],
							items[position]);
				}
			}
		});

	}


	public void setOnSelectListener(OnSelectListener onSelectListener) {
		mOnSelectListener = onSelectListener;
	}

	/**
	 * Receives the chosen row's 1-based value string and its display text.
	 */
	public interface OnSelectListener {
		public void getValue(String distance, String showText);
	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {

	}

	
	
}
