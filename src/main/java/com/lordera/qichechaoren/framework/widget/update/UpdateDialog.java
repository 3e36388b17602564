/*
 * Update prompt dialog that shows an optional version name and an HTML-formatted description taken
 * from an UpdateVersion, and passes its two button clicks to listeners supplied by the caller. The
 * constructor only stores these values and the views are looked up in onCreate, so
 * showDownloadingState works only after the dialog has been shown.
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

public class UpdateDialog extends Dialog {

    private Button   okButton;
    private Button   cancelButton;
    private TextView contentText,versionText;
    /**
     * Sets cancel-button visibility in onCreate: -115 shows it, -114 hides it, and any other value
     * keeps the layout's own setting.
     */
    private int updateCode;

    private View.OnClickListener okListener;

    private View.OnClickListener cancelListener;

    private String description;
    private String versionName;

    public UpdateDialog(Context context, View.OnClickListener okListener, View.OnClickListener cancelListener,
                        UpdateVersion updateVersion, int updateCode) {
        super(context, R.style.quickdialog);
        this.okListener = okListener;
        this.cancelListener = cancelListener;
        // With a null updateVersion, both strings stay null.
        if (updateVersion != null) {
            this.description = updateVersion.getDesc();
            this.versionName = updateVersion.getVersionName();
        }
        this.updateCode = updateCode;
    }

    public void showDownloadingState(){
        contentText.setText("下载中\n请在通知栏查看下载进度");
        // Hiding the whole button row leaves the user no way to close the dialog or start the
        // download again.
        findViewById(R.id.layout_btn).setVisibility(View.GONE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        versionText = (TextView) findViewById(R.id.tv_ver);
        contentText = (TextView) findViewById(R.id.umeng_update_content);
        okButton = (Button) findViewById(R.id.umeng_update_id_ok);
        cancelButton = (Button) findViewById(R.id.umeng_update_id_cancel);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The version row is removed from the layout when there is no name to show.
        if(PriceFormatter.isEmpty(versionName)) {
            versionText.setVisibility(View.GONE);
        } else {
            versionText.setVisibility(View.VISIBLE);
            versionText.setText(versionName);
        }
        // The description is parsed as HTML, so markup sent by the server shows as styled text.
        contentText.setText(Html.fromHtml(description));
        okButton.setOnClickListener(okListener);
        cancelButton.setOnClickListener(cancelListener);
        switch (updateCode) {
            case -115:
                cancelButton.setVisibility(View.VISIBLE);//取消可见
                break;
            case -114:
                cancelButton.setVisibility(View.GONE);//取消不可见
                break;
            default:

                break;
        }
    }
}
