/*
 * A two-tab header, one tab for pending and one for completed, each with a count badge and a
 * sliding underline. setTitles stores the counts and calls updateTabs, which creates the two tabs
 * the first time and recolours them and refreshes the counts after that. onPageScrolled moves the
 * underline offset and redraws, dispatchDraw paints the line over the children, and onSizeChanged
 * sizes it as width divided by tabNumber. Tapping a tab reports its index, stored as the view tag,
 * to the registered listener.
 */
package com.lordera.qichechaoren.evaluate.evaluation.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.evaluate.R;
import com.lordera.qichechaoren.framework.entity.EvaluateOrderCommentCountRO;

public class ViewPagerIndicator extends LinearLayout {

	//下划线的宽度
	private int indicatorWidth;
	//下划线的位置偏移
	private float offset;
	//绘制下划线的画笔
	private Paint paint = new Paint();
	//标题
	private EvaluateOrderCommentCountRO commentCount;
	//上下文
	private Context context;

	//标题下划线的颜色
	private int indicatorColor;

	//标题显示的个数
	private int tabNumber = 1;

	//点击事件的监听
	private OnItemClickListener itemClickListener;

	/**
	 * textColor is for tabs that are not selected; lineColor is for the selected tab and the
	 * default underline.
	 */
	private int textColor;
	private int lineColor;

	public interface OnItemClickListener {
		public void onItemClick(int position);
	}

	/**
	 * Delegates to the two-argument constructor with no attributes, so the colour defaults apply.
	 */
	public ViewPagerIndicator(Context context) {
		this(context, null);
	}

	/**
	 * The line is drawn after the children so it sits on top. It starts at offset, two pixels
	 * above the bottom edge, and spans indicatorWidth.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		canvas.save();
		canvas.translate(offset, getHeight() - 2);
		canvas.drawLine(0, 0, indicatorWidth, 0, paint);
		canvas.restore();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	public ViewPagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initAttributes(context, attrs);
		// initAttributes must run first, because it sets indicatorColor from lineColor.
		paint.setColor(indicatorColor);
		//设置标题线的高度
		paint.setStrokeWidth(9.0f);
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.evaluate_indicator);
		// If the layout leaves an attribute unset, the grey text and red line defaults are used.
		textColor = ta.getColor(R.styleable.evaluate_indicator_evaluate_text_color, Color.parseColor("#666666"));
		lineColor = ta.getColor(R.styleable.evaluate_indicator_evaluate_line_color, Color.parseColor("#F42F34"));
		ta.recycle();
		indicatorColor = lineColor;
	}

	/**
	 * 设置当前位置
	 */
	public void onPageScrolled(int position, float positionOffset) {
		// Integer division comes first: width 1080 with tabNumber 2 and a 0.5 scroll past page 0
		// gives 540 × 0.5 = 270 px.
		offset = getWidth()/tabNumber*(position + positionOffset);
		updateTabs(position);
		invalidate();
	}

	/**
	 *更新标题
	 */
	private void updateTabs(int selectPosition) {
		// A weight sum of 2 matches the two tabs with weight 1 each.
		this.setWeightSum(2);
		// Two children means the tabs already exist. Any other count adds two more tabs.
		if (getChildCount() == 2) {
			for (int i = 0; i < 2; i++) {
				RelativeLayout itemParent = (RelativeLayout) getChildAt(i);
				TextView itemText = (TextView) itemParent.getChildAt(0);
				TextView itemNumber = (TextView) itemParent.getChildAt(1);
				highlightTab(selectPosition, i, itemText, itemNumber);
				// This runs inside the loop, so the counts are refreshed twice per call with the
				// same result.
				updateCounts(commentCount);
			}
		} else {
			addTabItems(selectPosition, 2);
		}
	}

	/**
	 * 添加新的标题，在标题不够的情况下
	 */
	private void addTabItems(int selectPosition, int count) {
		for (int i = 0; i < count; i++) {
			View view = LayoutInflater.from(context).inflate(R.layout.evaluate_indicater_item, null);
			TextView itemText = (TextView) view.findViewById(R.id.evaluate_indicater_item_text);
			TextView itemNumber = (TextView) view.findViewById(R.id.evaluate_indicater_item_number);
			// Width 0 with weight 1 gives each tab half of the row.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
			layoutParams.weight = 1.0f;

			int number = 0;

			String itemTextStr = "";
			if (i == 0) {
				number = commentCount != null ? commentCount.getToCommentCount() : 0;
				itemTextStr = "待评价";
			} else {
				itemTextStr = "已评价";
				number = commentCount != null ? commentCount.getCommentCompletedCount() : 0;
			}
			itemText.setText(itemTextStr);

			// A zero count, or no counts set yet, hides the badge.
			if (number == 0) {
				itemNumber.setVisibility(GONE);
			} else {
				itemNumber.setVisibility(VISIBLE);
				itemNumber.setText(String.valueOf(number));
			}

			itemText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			((RelativeLayout) view).setGravity(Gravity.CENTER_HORIZONTAL);
			view.setLayoutParams(layoutParams);
			highlightTab(selectPosition, i, itemText, itemNumber);
			// The tag holds the tab index that the click listener reports.
			view.setTag(i);
			addView(view);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// With no listener registered, clicks are ignored.
					if (itemClickListener != null) {
						itemClickListener.onItemClick((Integer) v.getTag());
					}
				}
			});
		}
	}

	/**
	 * Casts children 0 and 1, so it needs both tabs to exist. Call it only after setTitles or
	 * onPageScrolled has built them. A null countRO hides both badges.
	 */
	public void updateCounts(EvaluateOrderCommentCountRO countRO) {
		TextView itemNumberTo = (TextView) ((RelativeLayout) getChildAt(0)).getChildAt(1);
		if (countRO != null && countRO.getToCommentCount() != 0) {
			itemNumberTo.setVisibility(VISIBLE);
			itemNumberTo.setText(String.valueOf(countRO.getToCommentCount()));
		} else {
			itemNumberTo.setVisibility(GONE);
		}

		TextView itemNumberAlready = (TextView) ((RelativeLayout) getChildAt(1)).getChildAt(1);
		if (countRO != null && countRO.getCommentCompletedCount() != 0) {
			itemNumberAlready.setVisibility(VISIBLE);
			itemNumberAlready.setText(String.valueOf(countRO.getCommentCompletedCount()));
		} else {
			itemNumberAlready.setVisibility(GONE);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Uses tabNumber as it is now, so setTabNumber must be called before layout. With the
		// default of 1, the line spans the full width.
		indicatorWidth = w/tabNumber;
	}


	/**
	 * 修改是否选择改变某个 view
	 * @param pos
	 * @param itemTextView
	 */
	private void highlightTab(int select, int pos, TextView itemTextView, TextView itemNumber) {
		// The selected tab's text and badge take lineColor, and its badge is marked selected. The
		// others use textColor.
		if (pos == select) {
			itemTextView.setTextColor(lineColor);
			itemNumber.setTextColor(lineColor);
			itemNumber.setSelected(true);
		} else {
			itemNumber.setSelected(false);
			itemTextView.setTextColor(textColor);
			itemNumber.setTextColor(textColor);
		}
	}


	public void setTabNumber(int tabNumber) {
		this.tabNumber = tabNumber;
	}

	public void setOnItemClick(OnItemClickListener onItemClick) {
		this.itemClickListener = onItemClick;
	}

	/**
	 * This changes only the underline paint. Tab text still uses lineColor.
	 */
	public void setIndicatorColor(int indicatorColor) {
		this.indicatorColor = indicatorColor;
		paint.setColor(indicatorColor);
		invalidate();
	}

	/**
	 * Stores the counts and builds or refreshes the tabs with the first tab selected.
	 */
	public void setTitles(EvaluateOrderCommentCountRO counts) {
		commentCount = counts;
		updateTabs(0);
	}
}
