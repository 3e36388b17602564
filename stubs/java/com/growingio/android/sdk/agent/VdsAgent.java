/*
 * Stand-in for the GrowingIO analytics SDK's agent (the SDK isn't served). Its build step replaced
 * calls such as dialog.show() with VdsAgent.showDialog(dialog): those calls do the original work here;
 * the pure tracking hooks record nothing.
 */
package com.growingio.android.sdk.agent;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

public final class VdsAgent {
    private VdsAgent() {
    }

    public static void onClick(Object host, View view) {
    }

    public static void onClick(Object host, android.content.DialogInterface dialog, int which) {
    }

    public static void handleClickResult(Boolean handled) {
    }

    public static void onCheckedChanged(Object host, CompoundButton button, boolean checked) {
    }

    public static void onItemClick(Object host, AdapterView<?> parent, View view, int position, long id) {
    }

    public static void onNewIntent(Object host, android.content.Intent intent) {
    }

    public static void onOptionsItemSelected(Object host, MenuItem item) {
    }

    public static void onReceiveLocation(Object host, Object location) {
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
    }

    public static void onFragmentPause(Object fragment) {
    }

    public static void onFragmentResume(Object fragment) {
    }

    public static void setFragmentUserVisibleHint(Object fragment, boolean visible) {
    }

    public static void setWebChromeClient(Object webView, WebChromeClient client) {
        ((WebView) webView).setWebChromeClient(client);
    }

    public static Dialog showAlertDialogBuilder(AlertDialog.Builder builder) {
        return builder.show();
    }

    public static android.support.v7.app.AlertDialog showAlertDialogBuilder(android.support.v7.app.AlertDialog.Builder builder) {
        return builder.show();
    }

    public static void showAsDropDown(PopupWindow popup, View anchor) {
        popup.showAsDropDown(anchor);
    }

    public static void showAsDropDown(PopupWindow popup, View anchor, int x, int y) {
        popup.showAsDropDown(anchor, x, y);
    }

    public static void showAtLocation(PopupWindow popup, View parent, int gravity, int x, int y) {
        popup.showAtLocation(parent, gravity, x, y);
    }

    public static void showDialog(Dialog dialog) {
        dialog.show();
    }

    public static void showDialogFragment(android.app.DialogFragment fragment, android.app.FragmentManager manager, String tag) {
        fragment.show(manager, tag);
    }

    public static void showDialogFragment(android.support.v4.app.DialogFragment fragment, android.support.v4.app.FragmentManager manager, String tag) {
        fragment.show(manager, tag);
    }

    public static void showToast(Toast toast) {
        toast.show();
    }

    public static CharSequence trackEditTextSilent(TextView view) {
        return view.getText();
    }
}
