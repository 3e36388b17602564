/*
 * Builds a custom dialog from the alert_dialog layout, sized to 85% of the screen width, with an
 * optional message and up to two buttons. create() inflates the layout, hides every part and makes
 * a new Dialog, so it must run before setMessage, setPositiveButton or setNegativeButton, which
 * write into the views it assigns. Those setters only fill in text and record which parts are
 * wanted. show() then calls setupButtons() to reveal those parts and pick the button backgrounds,
 * and it shows the dialog only for an Activity that is not finishing.
 */
package com.evvatro.selectimage.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvatro.selectimage.R;

public class AlertDialogBuilder 
{
	/**
	 * Owned by this builder. Each create() replaces the dialog that its button handlers and
	 * show() act on.
	 */
	private Dialog dialog;
	/**
	 * These views are reassigned by every create(), so setters only affect the newest layout.
	 */
	private TextView titleView, messageView;
	private LinearLayout backgroundLayout;
	private Button positiveButton, negativeButton;
	private ImageView lineImage;
	private Display display;
	private Context context;
	/**
	 * Set by the setters and read by setupButtons() to decide which views become visible; create()
	 * does not reset them.
	 */
	private boolean hasMessage = false;
	private boolean hasPositive = false;
	private boolean hasNegative = false;

	public AlertDialogBuilder(Context context) {
		this.context = context;
		// The default display is kept only to size the dialog width in create().
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public AlertDialogBuilder setTitle(String title)
	{
		return this;
	}

	public AlertDialogBuilder setMessage(String msg) {
		hasMessage = true;
		if ("".equals(msg)) {
			messageView.setText(" ");
		} else {
			messageView.setText(msg);
		}
		return this;
	}

	public AlertDialogBuilder create() 
	{
		// Each call inflates a new view tree and replaces the stored views, so text or listeners
		// set before this call are lost.
		final View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog, null);
		backgroundLayout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
		titleView = (TextView) view.findViewById(R.id.txt_title);
		// Every part starts hidden; setupButtons() makes the needed ones visible when show() runs.
		titleView.setVisibility(View.GONE);
		messageView = (TextView) view.findViewById(R.id.txt_msg);
		messageView.setVisibility(View.GONE);
		negativeButton = (Button) view.findViewById(R.id.btn_neg);
		negativeButton.setVisibility(View.GONE);
		positiveButton = (Button) view.findViewById(R.id.btn_pos);
		positiveButton.setVisibility(View.GONE);
		ImageView imgLine = (ImageView) view.findViewById(R.id.img);
		lineImage = (ImageView) view.findViewById(R.id.img_line);
		lineImage.setVisibility(View.GONE);
		FrameLayout frmLayout = (FrameLayout) view.findViewById(R.id.layout_custom);
		dialog = new Dialog(context, R.style.AlertDialogStyle);
		// The translucent status and navigation flags need KitKat (API 19) or later, so older
		// devices skip them; getWindow() is checked because it can return null.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (dialog.getWindow() != null) {
				dialog.getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
						WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				dialog.getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
						WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			}
		}
		dialog.setContentView(view);
		// Touches outside the dialog do not cancel it, so it closes only through the buttons,
		// dismiss() or other dialog cancel paths.
		dialog.setCanceledOnTouchOutside(false);

		// Width is 85% of the display width, truncated to int: a 1080 px display gives (int) 918.0
		// = 918 px, and the height wraps the content.
		FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(
				(int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT);
		backgroundLayout.setLayoutParams(lParams);

		return this;
	}

	/**
	 * Empty text falls back to the default label. A click dismisses this builder's dialog before
	 * calling listener, which may be null.
	 */
	public AlertDialogBuilder setPositiveButton(String text, final View.OnClickListener listener) {
		hasPositive = true;
		if ("".equals(text)) 
		{
			positiveButton.setText("确定");
		}
		else 
		{
			positiveButton.setText(text);
		}
		positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				if (dialog != null)
				{
					dialog.dismiss();
				}
				if (listener != null)
				{
					listener.onClick(v);
				}
			}
		});
		return this;
	}

	/**
	 * Mirrors setPositiveButton: empty text gets the default label, and a click dismisses this
	 * builder's dialog before calling a non-null listener.
	 */
	public AlertDialogBuilder setNegativeButton(String text, final View.OnClickListener listener) {
		hasNegative = true;
		if ("".equals(text)) {
			negativeButton.setText("取消");
		} else {
			negativeButton.setText(text);
		}
		negativeButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				if (dialog != null)
				{
					dialog.dismiss();
				}
				if (listener != null)
				{
					listener.onClick(v);
				}
			}
		});
		return this;
	}

	/**
	 * Runs from show(), so the setters called before show() decide what is visible. With no button
	 * set, a lone positive button with the default label appears that only dismisses. With both
	 * set, the buttons get left and right backgrounds and the divider image shows. With exactly
	 * one set, it gets the single-button background.
	 */
	private void setupButtons() {
		if (hasMessage) 
		{
			messageView.setVisibility(View.VISIBLE);
		}
		if (!hasPositive && !hasNegative) {
			positiveButton.setText("确定");
			positiveButton.setVisibility(View.VISIBLE);
			positiveButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
			positiveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}
		if (hasPositive && hasNegative) 
		{
			positiveButton.setVisibility(View.VISIBLE);
			positiveButton.setBackgroundResource(R.drawable.alertdialog_right_selector);
			negativeButton.setVisibility(View.VISIBLE);
			negativeButton.setBackgroundResource(R.drawable.alertdialog_left_selector);
			lineImage.setVisibility(View.VISIBLE);
		}
		if (hasPositive && !hasNegative) 
		{
			positiveButton.setVisibility(View.VISIBLE);
			positiveButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
		}
		if (!hasPositive && hasNegative) 
		{
			negativeButton.setVisibility(View.VISIBLE);
			negativeButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
		}
	}

	public void show()
	{
		setupButtons();
		// Showing needs an Activity context that is not finishing; any other context returns
		// silently, after setupButtons() has already set visibility.
		if (!(context instanceof Activity) || ((Activity)context).isFinishing()) 
		{
			return;
		}
		// The isShowing() check makes a repeated show() do nothing while the dialog is up;
		// exceptions from show() are swallowed.
		if (dialog != null && !dialog.isShowing()) 
		{
			try 
			{
				dialog.show();
			} 
			catch (Exception e) 
			{
			}
		}
	}

	public void dismiss() 
	{
		// Uses the same Activity check as show(), dismisses only a showing dialog and ignores
		// exceptions.
		if (!(context instanceof Activity) || ((Activity)context).isFinishing())
		{
			return;
		}

		if (dialog != null && dialog.isShowing()) 
		{
			try 
			{
				dialog.dismiss();
			} 
			catch (Exception e) 
			{
			}
		}
	}
}
