/*
 * One filter group in the tire drawer: it inflates a title and a TagLayout, fills the layout from
 * setListItem, and turns the user's tag selection into a "groupId-id1,id2" string for a
 * FilterListener. The group id comes from setFirstTag and the single or multiple mode from
 * setCanMulit, and both are set before the user taps. Clearing every tag reports onFilterRemoved
 * with the group id, then onFilterChanged(""). Each constructor ends in the three-argument one,
 * which inflates the views and registers a one-shot layout listener.
 */
package com.lordera.qichechaoren.goodsmodule.list.view;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.goodsmodule.R;
import com.lordera.qichechaoren.goodsmodule.callback.TagSelectionListener;
import com.lordera.qichechaoren.goodsmodule.list.entity.TireFilerItem;

import java.lang.ref.WeakReference;
import java.util.List;

public class TireFilterView<T> extends FrameLayout {
	private View containerView = null;
	private TextView titleView;
	private TagLayout tagLayout;
	private Context context;
	/**
	 * Height of the tag layout, taken after its first global layout.
	 */
	private int measuredHeight;
	private FilterListener brandListener;
	/**
	 * Group id put in front of every selection string this view reports.
	 */
	private long firstTag;
	private TireTagAdapter<T> tagAdapter;

	public TireFilterView(Context context) {
		this(context, null);
	}

	public long getFirstTag() {
		return firstTag;
	}

	public void setBrandListener(FilterListener listener) {
		brandListener = listener;
	}

	/**
	 * Passes mode 2 to the tag layout when several tags may be chosen, and mode 1 otherwise.
	 */
	public void setCanMulit(boolean isMulit) {
		if (isMulit) {
			tagLayout.setTagCheckedMode(2);
		} else {
			tagLayout.setTagCheckedMode(1);
		}
	}

	public void setFirstTag(long id) {
		firstTag = id;
	}

	/**
	 * A null or empty list is ignored and keeps the earlier tags; otherwise a new adapter replaces
	 * any previous one. Selected items are cast to TireFilerItem, so T must be that type at
	 * runtime.
	 */
	public void setListItem(List<T> items) {
		if (null == items || items.size() == 0) return;
		tagAdapter = new TireTagAdapter<>(context);
		tagLayout.setAdapter(tagAdapter);
		tagAdapter.addItems(items);
		tagLayout.setOnTagSelectListener(new TagSelectionListener() {
			@Override
			public void onTagsSelected(TagLayout tagFlowLayout, List<Integer> selectedList) {
				if (null != selectedList && selectedList.size() > 0) {
					// With group 450 and selected ids 3 and 7 this builds "450-3,7,", and the
					// trailing comma is cut below. If every position yields null, only "450-"
					// remains, and cutting leaves "450".
					StringBuilder sb = new StringBuilder();
					sb.append(getFirstTag());
					sb.append("-");
					for (int pos : selectedList) {
						TireFilerItem item = (TireFilerItem) tagFlowLayout.getAdapter().getItem(pos);
						if (null != item) {
							sb.append(item.getId());
							sb.append(",");
						}
					}
					if (!TextUtils.isEmpty(sb.toString())) {
						StringBuffer sb2 = new StringBuffer(sb.substring(0, sb.length() - 1));
						if (brandListener != null) {
							brandListener.onFilterChanged(sb2.toString());
						}
					}
				} else { // 啥都不选，清掉该项筛选
					if (brandListener != null) {
						brandListener.onFilterRemoved(getFirstTag());
						brandListener.onFilterChanged("");
					}
				}
			}
		});
	}

	public void setTitle(String title) {
		if (TextUtils.isEmpty(title)) return;
		titleView.setText(title);
	}

	public TireFilterView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void initViews() {
		// Inflated without a parent, then added as the only child after any existing children are
		// removed.
		containerView = LayoutInflater.from(getContext()).inflate(R.layout.goods_expend_view, null);
		titleView = (TextView) containerView.findViewById(R.id.title);
		TextView icon = (TextView) containerView.findViewById(R.id.icon);
		tagLayout = (TagLayout) containerView.findViewById(R.id.item);
		removeAllViews();
		addView(containerView);
	}

	public TireFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initViews();
		setupLayoutListener();
	}

	private void setupLayoutListener() {
		ViewTreeObserver observer = tagLayout.getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Records the height once, then removes itself; releases before Jelly Bean use the
				// older name of the removal method.
				measuredHeight = tagLayout.getMeasuredHeight();
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					tagLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				} else {
					tagLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
			}
		});
		new FilterHandler(this);
	}

	/**
	 * Refers to the view only through a WeakReference, so a queued message does not keep the view
	 * from being collected.
	 */
	static class FilterHandler extends Handler {
		WeakReference<TireFilterView> activityRef;

		FilterHandler(TireFilterView expandView) {
			activityRef = new WeakReference<TireFilterView>(expandView);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			TireFilterView activity = activityRef.get();
		}
	}

	public interface FilterListener {
		void onFilterRemoved(long id);

		void onFilterChanged(String str);
	}
}
