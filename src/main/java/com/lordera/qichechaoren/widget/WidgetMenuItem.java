/*
 * Builds one menu row from a layout that holds a name, value, subtitle, left and right icons, a
 * tag, a checkbox and an arrow. Each constructor first calls initViews, which inflates the row
 * into this LinearLayout and caches the child views. One constructor then styles the name from a
 * MenuBean, and the other styles it from XML attributes of the MenuView styleable. The public
 * setters change the checkbox, right icon and arrow after construction.
 */
package com.lordera.qichechaoren.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.bean.MenuBean;
import com.lordera.qichechaoren.utils.ImageLoader;

public class WidgetMenuItem extends LinearLayout {
    private MenuBean menuBean;
    private Context context;

    private TextView nameView;
    private TextView valueView;
    private TextView subtitleView;
    private ImageView leftIcon;
    ImageView rightIcon;
    private TextView tagView;
    private CheckBox checkBox;
    private ImageView arrowView;

    public WidgetMenuItem(Context context, MenuBean menuBean) {
        super(context);
        this.context = context;
        this.menuBean = menuBean;
        initViews();
        // The dimension is already in pixels, so the unit is set to px to avoid scaling it a
        // second time.
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimensionPixelSize(R.dimen.txt_content));
        nameView.setText(this.menuBean.getName());
        // Replaces the colour that initViews set with opaque white.
        nameView.setTextColor(0xffffffff);
        setBackgroundResource(R.drawable.zhichi_item_bg);
    }

    public WidgetMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MenuView);
        String name = a.getString(R.styleable.MenuView_menu_name);
        Drawable drawable = a.getDrawable(R.styleable.MenuView_menu_left_icon);
        Drawable arrowIcon = a.getDrawable(R.styleable.MenuView_menu_arrow_icon);
        // Falls back to opaque white when the attribute is absent.
        int color = a.getColor(R.styleable.MenuView_menu_name_color, 0xffffffff);
        nameView.setTextColor(color);

        // The checkbox and the arrow are exclusive, so showing one hides the other; the MenuBean
        // constructor leaves both as the layout sets them.
        boolean isShowCheckBox = a.getBoolean(R.styleable.MenuView_menu_show_checkbox, false);
        checkBox.setVisibility(isShowCheckBox ? VISIBLE : GONE);
        arrowView.setVisibility(isShowCheckBox ? GONE : VISIBLE);

        // Recycled only after every attribute has been read; the drawables obtained from it are
        // still used below.
        a.recycle();
        nameView.setText(name);

        if (arrowIcon != null) {
            arrowView.setImageDrawable(arrowIcon);
        }
        // The left icon is made visible only when a drawable was given; otherwise it keeps its
        // visibility from the layout.
        if (drawable != null) {
            leftIcon.setVisibility(View.VISIBLE);
            leftIcon.setImageDrawable(drawable);
        }
    }

    private void initViews() {
        // Inflates straight into this view, so the findViewById calls below search the row's own
        // children and must come after it.
        inflate(context, R.layout.widget_menu_item_view, this);

        nameView = (TextView) findViewById(R.id.menu_name);
        nameView.setTextColor(getResources().getColor(R.color.c8));
        subtitleView = (TextView) findViewById(R.id.menu_subtitle);
        rightIcon = (ImageView) findViewById(R.id.menu_right_icon);
        tagView = (TextView) findViewById(R.id.menu_tag);
        leftIcon = (ImageView) findViewById(R.id.menu_left_icon);
        valueView = (TextView) findViewById(R.id.menu_value);
        valueView.setTextColor(0xffffffff);
        checkBox = (CheckBox) findViewById(R.id.menu_checkbox);
        arrowView = (ImageView) findViewById(R.id.menu_arrow);
    }

    public void setCheckChangedListener(CompoundButton.OnCheckedChangeListener listener) {
        // A null listener is ignored rather than clearing an existing one.
        if (checkBox != null && listener != null) {
            checkBox.setOnCheckedChangeListener(listener);
        }
    }

    public void setChecked(boolean isChecked){
        checkBox.setChecked(isChecked);
    }

    public void setRightIcon(Bitmap bitmap) {
        if (rightIcon != null) {
            rightIcon.setVisibility(VISIBLE);
            rightIcon.setImageBitmap(bitmap);
        }
    }

    /**
     * Makes the icon visible before the image arrives; the loading itself is handed to
     * ImageLoader.
     */
    public void setRightIcon(String iconUrl) {
        if (rightIcon != null) {
            rightIcon.setVisibility(VISIBLE);
            ImageLoader.loadImage(getContext(), iconUrl, rightIcon);
        }
    }
    /**
     * Takes a View visibility constant such as VISIBLE or GONE, not a boolean.
     */
    public void setArrowVisible(int visible){
        arrowView.setVisibility(visible);
    }

    public void setArrowImage(int resId){
        arrowView.setImageResource(resId);
    }
}
