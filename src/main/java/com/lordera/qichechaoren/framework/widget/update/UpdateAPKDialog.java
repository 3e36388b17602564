/*
 * Shows an app-update prompt dialog built from a version record. The constructor stores the
 * description, version name, both click listeners and a code. onCreate runs when the dialog is
 * first shown; it inflates the layout, fills the texts, attaches the listeners and uses the code
 * to decide whether the cancel button appears. After that, callers can fetch the progress bar, or
 * call setDowing to swap the text for a downloading notice and hide the button row.
 */
package com.lordera.qichechaoren.framework.widget.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.entity.UpdateVersion;
import com.lordera.qichechaoren.framework.util.PriceFormatter;

public class UpdateAPKDialog extends Dialog {

	private TextView tv_content;
	private TextView tv_ver;
	private Button btn_update;
	private Button btn_cancel;
	private ProgressBar mProgressBar;

	private String updateString;

	private View.OnClickListener mOnClickListener;
	private View.OnClickListener mOnCancelClickListener;
	private int code;
	private String mVer;

	/**
	 * versionResult may be null; then the description and version name stay null, and the version
	 * line is hidden in onCreate.
	 */
	public UpdateAPKDialog(Context context, View.OnClickListener mOnClickListener,
			View.OnClickListener mOnCancelClickListener, UpdateVersion versionResult, int code) {
		super(context, R.style.quickdialog);
		this.mOnClickListener = mOnClickListener;
		this.mOnCancelClickListener = mOnCancelClickListener;
		if (versionResult != null) {
			updateString = versionResult.getDesc();
			mVer = versionResult.getVersionName();
		}
		this.code = code;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_update);
		tv_ver = (TextView) this.findViewById(R.id.tv_ver);
		tv_content = (TextView) this.findViewById(R.id.umeng_update_content);
		btn_update = (Button) this.findViewById(R.id.umeng_update_id_ok);
		btn_cancel = (Button) this.findViewById(R.id.umeng_update_id_cancel);
		mProgressBar = (ProgressBar) this.findViewById(R.id.progressBar);

		// An empty or missing version name hides the whole version view rather than showing a
		// blank line.
		if (PriceFormatter.isEmpty(mVer)){
			tv_ver.setVisibility(View.GONE);
		}else{
			tv_ver.setVisibility(View.VISIBLE);
			tv_ver.setText(mVer);
		}
		tv_content.setText(Html.fromHtml(updateString));
		btn_update.setOnClickListener(mOnClickListener);
		btn_cancel.setOnClickListener(mOnCancelClickListener);

		// Only -115 and -114 change the cancel button; any other code leaves it as the layout
		// defines it.
		switch (code) {
		case -115:
			// 非强制性升级
			btn_cancel.setVisibility(View.VISIBLE);
			break;
		case -114:
			// 强制性升级
			btn_cancel.setVisibility(View.GONE);
			break;
		}
	}

	public ProgressBar getmProgressBar() {
		return mProgressBar;
	}

	/**
	 * Needs onCreate to have run first, because tv_content and the button row are only looked up
	 * there.
	 */
	public void setDowing() {
		tv_content.setText("下载中\n请在通知栏查看下载进度");
		findViewById(R.id.layout_btn).setVisibility(View.GONE);
	}

}
