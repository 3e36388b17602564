/*
 * Shows confirm dialogs that offer to dial a phone number, falling back to the service number from
 * the H5 settings when none is given. Both dialog methods build a CommonDialog with a title and
 * the number as message. Confirming trims the number, drops hyphens and opens the dialer with it,
 * while cancel runs no code of its own.
 */
package com.lordera.qichechaoren.framework.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.lordera.qichechaoren.framework.widget.CommonDialog;

public class CustomerServiceDialog {
    //h5开关获取service的手机号
    public static String getServicePhone() {
        // Read on each call, so every dialog uses the current H5 setting.
        return AppPrefs.getH5Set().getCommonAppInfoRO().getCustomerServicePhone();
    }

    public static void showCallDialogWithHours(final Context context, final String phone, final String text1,final String help) {
        final CommonDialog dialog = new CommonDialog(context);
        dialog.builder();
        dialog.setTitle(text1);
        String moreInfo = "";
        // Appends a blank line and the service hours only when help is non-empty.
        if (!PriceFormatter.isEmpty(help)){
            moreInfo += "\n\n 周一至周日: "+help;
        }
        dialog.setMsg((TextUtils.isEmpty(phone) ? getServicePhone() : phone)+moreInfo);
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String dialPhone = "";
                if (TextUtils.isEmpty(phone)) {
                    dialPhone = getServicePhone();
                } else {
                    dialPhone = phone.trim();
                }
                // Hyphens are removed before building the tel: URI, e.g. "010-1234" becomes
                // "0101234".
                if (dialPhone.contains("-")) {
                    dialPhone = dialPhone.replace("-", "");
                }
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dialPhone));
                context.startActivity(intent);
            }
        });
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        dialog.show();
    }

    public static void showPhoneDialog(final Context context,final String text1,String dialog){
        // Passes text1 on as the number and dialog as the title, with an empty last argument.
        showCallDialog(context,text1,dialog,"");
    }

    /**
     * 拨打电话 dialog
     * @param context
     * @param phone
     */
    public static void showCallDialog(final Context context, final String phone,final String text1,final String title) {
        final CommonDialog dialog = new CommonDialog(context);
        dialog.builder();
        dialog.setTitle(text1);
        // The message shows the number as given, hyphens and spaces included; only the dialed copy
        // is cleaned.
        dialog.setMsg(TextUtils.isEmpty(phone) ? getServicePhone() : "" + phone );
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String dialPhone = "";
                if (TextUtils.isEmpty(phone)) {
                    dialPhone = getServicePhone();
                } else {
                    dialPhone = phone.trim();
                }
                if (dialPhone.contains("-")) {
                    dialPhone = dialPhone.replace("-", "");
                }
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dialPhone));
                context.startActivity(intent);
            }
        });
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        dialog.show();
    }
}
