/*
 * Builds a non-cancelable notice dialog showing an underlined area name and a confirm button.
 * Every constructor inflates the layout and finds its two text views. Callers then call setArea
 * and setOnClickListener, and only afterwards build, because build reads both fields at that
 * moment to fill the text, attach the listener and set the content view. Changing either field
 * after build has no effect on the shown dialog.
 */
package com.lordera.qichechaoren.user.cardbag.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lordera.qichechaoren.user.R;

public class NoUserAreaDialog extends Dialog{

    private Context mContext;
    View  view;
    TextView confirmView;
    TextView areaView;
    private View.OnClickListener listener;
    private String area;

    public NoUserAreaDialog(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public NoUserAreaDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        init();
    }

    protected NoUserAreaDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener
                                       cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        init();
    }

    private void init(){
        // Transparent window background, so only the inflated layout is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Inflated without a parent; the view is attached later by setContentView in build.
        view = LayoutInflater.from(mContext).inflate(R.layout.user_super_card_no_shop,null);
        confirmView = (TextView) view.findViewById(R.id.tv_confirm);
        areaView = (TextView) view.findViewById(R.id.tv_show_user_area);
    }

    public NoUserAreaDialog build(){
        areaView.setText(area);
        // setFlags replaces all paint flags with underline only, which is why anti-aliasing is
        // switched back on next.
        areaView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        areaView.getPaint().setAntiAlias(true);
        setCancelable(false);
        // A null listener leaves the confirm button without a click handler, and since the dialog
        // is not cancelable it cannot be closed from here.
        confirmView.setOnClickListener(listener);
        // Must come before setContentView, because window features cannot be requested once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        return this;
    }

    /**
     * Returns this so it can be chained into build.
     */
    public  NoUserAreaDialog setOnClickListener(View.OnClickListener listener) {
      this.listener = listener;
      return this;
    }

    public void setArea(String area) {
      this.area = area;
    }
}
