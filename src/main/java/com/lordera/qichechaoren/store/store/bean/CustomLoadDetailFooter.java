package com.lordera.qichechaoren.store.store.bean;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The end of the store's horizontal customer-service list: pulling past it opens the full list.
 */
public class CustomLoadDetailFooter extends TextView {

    public CustomLoadDetailFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("查看全部");
    }
}
