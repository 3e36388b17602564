/*
 * Builds and shows a bottom-anchored Android sheet of tappable text rows plus a cancel row. The
 * caller must call buildDialog first, because it creates the dialog, scroll view, content layout
 * and cancel view that the other methods use. setItems then stores the rows, and show rebuilds the
 * row views from that list each time before displaying. Tapping a row reports its position to that
 * row's listener and dismisses the dialog.
 */
package com.lordera.qichechaoren.framework.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class ActionSheetDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout contentLayout;
    private TextView cancelView;
    /**
     * Rows to render. The list is created on the first setItems call and cleared on later ones, so
     * it stays null until then and show adds no rows.
     */
    private List<SheetItem> sheetItems;
    private Display display;
    private ScrollView scrollView;

	private boolean bottomStyle = false;

    /**
     * Only captures the display, whose width sizes the sheet in buildDialog and whose height caps
     * the scroll area in addItemViews; no views exist yet.
     */
    public ActionSheetDialog(Context context) {
        this.context = context;
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		display = wm.getDefaultDisplay();
	}

	public boolean isShowing(){
		return dialog.isShowing();
	}

    /**
     * Clearing first keeps repeated show calls from stacking duplicate rows, because addItemViews
     * appends one view per item each time.
     */
    public void show() {
		contentLayout.removeAllViews();
		addItemViews();
		dialog.show();
    }

	private void addItemViews(){
		if(sheetItems!=null&&sheetItems.size()>0){
			int size = sheetItems.size();
			Log.e("AddressEditActivity", "sheetItemList.size()-->" + sheetItems.size());
			// With seven or more rows the scroll view is fixed to half the display height, e.g.
			// 960 px on a 1920 px tall display, so the extra rows scroll; fewer rows keep the
			// layout's own height.
			if(size>=7){
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
				params.height = display.getHeight()/2;
				scrollView.setLayoutParams(params);
			}
			// Counts from 1, so i is the 1-based position used both to pick the background and as
			// the value passed to onItemClick.
			for (int i = 1; i <= size; i++) {
				SheetItem sheetItem = sheetItems.get(i-1);
				String strItem = sheetItem.title;
				ItemColor color = sheetItem.color;
				final OnItemClickListener listener = sheetItem.listener;
				TextView textView = new TextView(context);
				textView.setText(strItem);
				textView.setTextSize(17);
				textView.setGravity(Gravity.CENTER);

				// Backgrounds join the rows into one block: a lone row gets the single shape,
				// otherwise the first gets the top shape, the last the bottom shape and the rest
				// the middle shape.
				if (size == 1) {
					if(bottomStyle){
						textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
					}else{
						textView.setBackgroundResource(R.drawable.actionsheet_single_selector);
					}
				} else {
					// In bottom style there is no top shape: every row but the last is middle and
					// the last is bottom.
					if(bottomStyle){
						if (i >= 1 && i < size) {
							textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
						} else {
							textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
						}
					}else{
						if (i == 1) {
							textView.setBackgroundResource(R.drawable.actionsheet_top_selector);
						} else if (i < size) {
							textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
						} else {
							textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
						}
					}

				}

				// A null color falls back to Blue's code.
				if (color == null) {
					textView.setTextColor(Color.parseColor(ItemColor.Blue
							.getName()));
				} else {
					textView.setTextColor(Color.parseColor(color.getName()));
				}

				// 高度
				float scale = context.getResources().getDisplayMetrics().density;
				// 45 dp in pixels, rounded: at density 3.0 this is 135.5, giving 135 px.
				int height = (int) (45 * scale + 0.5f);
				textView.setSingleLine();
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, height);
				textView.setLayoutParams(params);
				// 点击事件
				final int index = i;
				textView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						listener.onItemClick(index);
						dialog.dismiss();
					}
				});

				contentLayout.addView(textView);
			}
		}
	}

	public ActionSheetDialog setCanceledOnTouchOutside(boolean isCancel){
		dialog.setCanceledOnTouchOutside(isCancel);
		return this;
	}

	/**
	 * Must run before show, isShowing, dismiss, setCancelable, setCanceledOnTouchOutside and
	 * setCancelListener, which all use the dialog or views created here. Calling it again creates
	 * a fresh dialog and views, so the rows appear only after the next show.
	 */
	public ActionSheetDialog buildDialog() {

        //获取Dialog的View
        View dialogView = LayoutInflater.from(context).inflate(
                R.layout.view_widget_actionsheet, null);

        // 获取自定义Dialog布局中的控件
		dialogView.setMinimumWidth(display.getWidth());
		scrollView = (ScrollView) dialogView.findViewById(R.id.sLayout_content);
        contentLayout = (LinearLayout) dialogView.findViewById(R.id.lLayout_content);

        TextView titleView = (TextView) dialogView.findViewById(R.id.txt_title);

		// The default cancel action only dismisses; setCancelListener replaces it.
		cancelView = (TextView) dialogView.findViewById(R.id.txt_cancel);
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(dialogView);

        Window dialogWindow = dialog.getWindow();
        // Anchors the window bottom-left with zero offset; together with the minimum width taken
        // from the display width, the sheet spans the bottom of the screen.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;// 新位置X坐标
        lp.y = 0;// 新位置Y坐标
        dialogWindow.setAttributes(lp);

		return this;

    }

	public void dismiss() {
		dialog.dismiss();
	}

	/**
	 * Replaces the default cancel handler; the caller's listener runs first, then the dialog is
	 * dismissed.
	 */
	public void setCancelListener(final View.OnClickListener listener){
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();
			}
		});
	}

	public ActionSheetDialog setCancelable(boolean cancelable){
		dialog.setCancelable(cancelable);
		return this;
	}

	/**
	 * Replaces any earlier rows. Every string gets the same color and listener, so the listener
	 * tells rows apart only by their 1-based position.
	 */
	public ActionSheetDialog setItems(List<String> items,ItemColor color,OnItemClickListener listener){
		if(sheetItems==null){
			sheetItems = new ArrayList<SheetItem>();
		}else{
			sheetItems.clear();
		}
		for(String item:items){
			SheetItem sheetItem = new SheetItem(item,color,listener);
			sheetItems.add(sheetItem);
		}
		return this;
	}

	public class SheetItem {
        String title;
        OnItemClickListener listener;
        ItemColor color;

        public SheetItem(String title, ItemColor color,
                         OnItemClickListener listener) {
            this.title = title;
            this.color = color;
            this.listener = listener;
        }
    }

    /**
     * Each constant holds a hex color string that addItemViews passes to Color.parseColor; getName
     * returns that string, not the constant's name.
     */
    public enum ItemColor {
        Blue("#037BFF"),Red("#FD4A2E");

        private String colorCode;

        private ItemColor(String colorCode) {
            this.colorCode = colorCode;
        }

        public String getName() {
            return colorCode;
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

}
