/*
 * Shows a pay confirmation dialog built from a server tip entity, through one lazily created
 * shared instance. show inflates the layout and fills the title, content and button captions,
 * using defaults where the entity has nulls. It then wires the check box, both buttons and
 * dismissal to listener objects that receive this dialog. Each call replaces the held dialog and
 * view holder with new ones, so the previous call's references are dropped.
 */
package com.lordera.qichechaoren.store.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.response.PayTipResponse.InfoEntity;

public class PayHintDialog {
	private static PayHintDialog instance = null;
	boolean checked;
	AlertDialog dialog;
	PayHintDialog$ViewHolder viewHolder;
	/**
	 * Creates the instance on the first call and returns that same one on every later call.
	 */
	public static PayHintDialog getInstance() {
		if(instance==null) {
			instance = new PayHintDialog();
		}
		return instance;
	}

	public void show(final Context context ,InfoEntity poEntity){
		// A null context shows nothing.
		if(context==null)return;
		// Null fields fall back: the title to 请确认, the content to an empty string, and the buttons
		// to OK and Cancel.
		String title = (poEntity.getTitle()==null)?"请确认":poEntity.getTitle();
		String content = (poEntity.getContent()==null)?"":poEntity.getContent();
		String okbtn = (poEntity.getConfirm()==null)?"OK":poEntity.getConfirm();
		String cancelbtn = (poEntity.getCancel()==null)?"Cancel":poEntity.getCancel();
		// The server type is captured here and handed to the pay-now listener.
		final double serverType = poEntity.getServerType();

		View v = View.inflate(context, R.layout.paychecker, null);
		viewHolder = new PayHintDialog$ViewHolder(v);
		viewHolder.mTvContent.setText(content);
		viewHolder.mTitle.setText(title);
		viewHolder.mCheckBox.setOnCheckedChangeListener(new CheckChangeListener(this));
		//默认显示不在提示
		viewHolder.mCheckBox.setChecked(true);
		checked=false;
		viewHolder.mBtPayNow.setText(okbtn);
		viewHolder.mBtPayLater.setText(cancelbtn);
		viewHolder.mBtPayNow.setOnClickListener(new PayNowClickListener(this, context, serverType));
		viewHolder.mBtPayLater.setOnClickListener(new PayLaterClickListener(this));
		// Cancelable, so a back press closes the dialog and the dismiss listener still runs.
		dialog = new AlertDialog.Builder(context).setView(v).setCancelable(true).create();
		dialog.setOnDismissListener(new DialogDismissListener(this));
		viewHolder.mCheckBox.setChecked(true);
		dialog.show();

	}

	PayHintListener listener;
	
	public void setListener(PayHintListener listener) {
		this.listener = listener;
	}

}
