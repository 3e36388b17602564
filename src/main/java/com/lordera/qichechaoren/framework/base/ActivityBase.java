/*
 * Base activity that supplies a shared screen frame: a toolbar with title, left and right
 * controls, a divider line, a status-bar spacer and a content container. onCreate inflates that
 * layout and initView caches every toolbar view into fields, so all setters here work only after
 * super.onCreate has run. The setters toggle visibility between paired views, such as the title
 * text versus the title image. Each resume reports to Umeng analytics and checks the clipboard for
 * a key starting with "QCCR_", which opens a ClipDialog. onDestroy cancels network requests tagged
 * "ClipDialog" through the module registry.
 */
package com.lordera.qichechaoren.framework.base;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvatro.nebulaapi.utils.NebulaUtils;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.util.AppUtils;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.widget.dialog.ClipDialog;
import com.umeng.analytics.MobclickAgent;

public class ActivityBase extends AppCompatActivity {
    /**
     * Refers to this activity itself; it is assigned in onCreate and is null before then.
     */
    public android.content.Context mContext;
    /**
     * Spacer view sized to the status bar height in initView and made visible only by setBarTop.
     */
    public View kitkatTop;
    /**
     * Read once, inside initView during onCreate, so a subclass must change it before
     * super.onCreate runs; later changes have no effect.
     */
    public boolean mNavigationIcon=true;
    protected Toolbar toolbar;
    protected View toolbar_cutline;
    protected TextView toolbar_right_cart_num;
    protected RelativeLayout toolbar_right_click;
    protected RelativeLayout toolbar_left_click;
    protected ImageView toolbar_left_image;
    private ImageView toolbar_title_img;
    protected ImageView toolbar_right_image;
    protected TextView toolbar_right_title;
    protected RelativeLayout toolbar_right_instance_select;
    protected RelativeLayout toolbar_left_district_select;
    protected TextView toolbar_right_instance_tv;
    protected TextView toolbar_left_district_tv;
    protected TextView toolbar_left_tv;
    protected TextView tv_title;
    protected TextView tv_left_arrow;
    protected TextView tv_right_arrow;
    protected FrameLayout container;
    protected View toolbar_right_home;
    protected ImageView toolbar_right_red_icon;
    protected RelativeLayout toolbar_right_red_icon_layout;
    protected ImageView toolbar_right_home_search;

    protected TextView toolbar_right_down_arrow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, because every findViewById lookup searches this layout.
        setContentView(R.layout.activity_base);
        mContext = this;
        initView();
        NebulaUtils.getLastPageInfo(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause so the analytics library can track the time
        // spent on each page.
        MobclickAgent.onResume(this);
        // Runs on every resume, so the same clipboard key opens the dialog again each time the
        // user returns to the screen.
        manageClip();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    // Shows the clip dialog when the clipboard holds a "QCCR_" key
    private void manageClip() {
        String key = AppUtils.getClipboardText(mContext);
        // isEmpty covers both null and "". The prefix test is case sensitive: "QCCR_ab12" opens
        // the dialog, while "qccr_ab12" does not.
        if (!TextUtils.isEmpty(key) && key.startsWith("QCCR_")) {
            new ClipDialog(mContext).loadClipInfo(key);
        }
    }

    public void setBarColor(int color) {
    }

    /**
     * Has an effect only on API 19 and above; on older devices the spacer keeps the visibility set
     * in the layout. It needs kitkatTop, so it can only be called after onCreate.
     */
    public void setBarTop(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            kitkatTop.setVisibility(View.VISIBLE);
            ScreenUtils.setTranslucentStatus(this, true);
        }
    }

    /**
     * The cancel runs before super.onDestroy. The cast requires that the registry entry
     * "INetworkModule" is a NetworkModule, or a ClassCastException is thrown.
     */
    @Override
    protected void onDestroy() {

        ((NetworkModule) ModuleRegistry.getInstance().get("INetworkModule")).cancelRequest("ClipDialog");
        super.onDestroy();
    }


    /**
     * Most views are looked up under the toolbar. The divider, the status-bar spacer and the
     * container are looked up in the whole activity layout.
     */
    private void initView(){
        toolbar =  (Toolbar) findViewById(R.id.toolbar);
        toolbar_cutline=findViewById(R.id.toolbar_cutline);
        tv_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar_title_img = (ImageView) toolbar.findViewById(R.id.toolbar_title_img);
        toolbar_right_title = (TextView) toolbar.findViewById(R.id.toolbar_right_title);
        toolbar_right_image = (ImageView) toolbar.findViewById(R.id.toolbar_right_image);
        toolbar_right_cart_num =(TextView)toolbar.findViewById(R.id.toolbar_right_cart_num);
        toolbar_right_click = (RelativeLayout)toolbar.findViewById(R.id.toolbar_right_click);
        toolbar_left_image = (ImageView)toolbar.findViewById(R.id.toolbar_left_image);
        tv_left_arrow = (TextView)toolbar.findViewById(R.id.tv_left_arrow);
        // The arrow TextViews draw their glyphs from this icon font in assets. The font is loaded
        // separately for each arrow view.
        tv_left_arrow.setTypeface(Typeface.createFromAsset(this.getAssets(), "iconfont/iconfont.ttf"));
        tv_right_arrow = (TextView)toolbar.findViewById(R.id.tv_right_arrow);
        tv_right_arrow.setTypeface(Typeface.createFromAsset(this.getAssets(), "iconfont/iconfont.ttf"));
        toolbar_left_tv = (TextView)toolbar.findViewById(R.id.toolbar_left_tv);
        toolbar_left_click = (RelativeLayout)toolbar.findViewById(R.id.toolbar_left_click);
        toolbar_right_red_icon = (ImageView)toolbar.findViewById(R.id.toolbar_right_red_icon);
        toolbar_right_home = toolbar.findViewById(R.id.toolbar_right_home);
        toolbar_right_red_icon_layout = (RelativeLayout)toolbar.findViewById(R.id.toolbar_right_red_icon_layout);
        toolbar_right_home_search = (ImageView) toolbar.findViewById(R.id.toolbar_right_home_search);
        toolbar_left_district_select = (RelativeLayout)toolbar.findViewById(R.id.toolbar_left_district_select);
        toolbar_right_instance_select = (RelativeLayout)toolbar.findViewById(R.id.toolbar_right_instance_select);
        toolbar_left_district_tv = (TextView)toolbar.findViewById(R.id.toolbar_left_district_tv);
        toolbar_right_instance_tv = (TextView)toolbar.findViewById(R.id.toolbar_right_instance_tv);

        // When enabled, the toolbar's back icon calls onBackPressed, so a subclass's override of
        // that method also handles this tap.
        if (mNavigationIcon) {
            toolbar.setNavigationIcon(R.drawable.nav_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        kitkatTop = findViewById(R.id.kitkat_top);
        // The spacer's height equals the status bar height, so showing it pushes the toolbar below
        // the status bar once the translucent status bar is on.
        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(mContext));
        kitkatTop.setLayoutParams(para);

        container = (FrameLayout)findViewById(R.id.activity_container);
    }

    @Override
    public void setTitle(CharSequence title){
        tv_title.setVisibility(View.VISIBLE);
        toolbar_title_img.setVisibility(View.GONE);
        tv_title.setText(title);
        // Leaves 120dp of the screen width unused by the title. For example, on a 1080px screen at
        // density 3 this gives 1080 − 360 = 720px.
        int maxWidth = ScreenUtils.getScreenWidth(mContext)-ScreenUtils.dp2px(mContext,120F);
        tv_title.setMaxWidth(maxWidth);
    }

    public void setTitleImg(int img){
        tv_title.setVisibility(View.GONE);
        toolbar_title_img.setVisibility(View.VISIBLE);
        toolbar_title_img.setImageResource(img);
    }

    @Override
    public void setTitle(int resId) {
        tv_title.setVisibility(View.VISIBLE);
        toolbar_title_img.setVisibility(View.GONE);
        tv_title.setText(resId);
    }

    public void hideLeft(){
        toolbar_left_click.setVisibility(View.GONE);
    }

    public void showLeft(View.OnClickListener onclicklistener){
        showLeft(onclicklistener,null);
    }

    public void showLeft(View.OnTouchListener ontouchListener){
        showLeft(null,ontouchListener);
    }

    /**
     * Both listeners are always set. The single-listener overloads pass null for the other kind,
     * which removes any listener of that kind that was set earlier.
     */
    public void showLeft(View.OnClickListener onclicklistener, View.OnTouchListener ontouchListener){
        toolbar_left_click.setVisibility(View.VISIBLE);
        toolbar_left_click.setOnClickListener(onclicklistener);
        toolbar_left_click.setOnTouchListener(ontouchListener);
    }

    public void setLeftTitle(CharSequence title) {
        toolbar_left_tv.setVisibility(View.VISIBLE);
        toolbar_left_tv.setText(title);
    }

    /**
     * Hides the divider together with the toolbar. showToolBar brings both back, while hideLine
     * hides only the divider.
     */
    public void hideToolBar(){
        toolbar.setVisibility(View.GONE);
            toolbar_cutline.setVisibility(View.GONE);
    }

    public void hideLine() {
        toolbar_cutline.setVisibility(View.GONE);
    }

    public void showToolBar(){
        toolbar.setVisibility(View.VISIBLE);
        toolbar_cutline.setVisibility(View.VISIBLE);
    }

    /**
     * Gives callers access to the private title image, for example to load an image into it in a
     * way setTitleImg does not offer.
     */
    public ImageView getToolbar_title_img() {
        return toolbar_title_img;
    }
}
