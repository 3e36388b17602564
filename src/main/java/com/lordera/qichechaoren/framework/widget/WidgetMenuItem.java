/*
 * Row view that shows a title with an optional icon, arrow or checkbox, info text and a right-hand
 * image. It is built either in code from a MenuBean or from XML attributes. Both constructors
 * first call initViews, which inflates the row layout into this view and binds the child views the
 * setters later change. Only setCheckChangedListener and the right-icon setters skip when their
 * view is missing.
 */
package com.lordera.qichechaoren.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.entity.MenuBean;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;

/**
 * 控件:带图标的菜单
 */
public class WidgetMenuItem extends LinearLayout {

    private TextView titleView;
    private TextView infoView;
    private ImageView iconView;

    private MenuBean menuBean;
    private ImageView arrowView;
    private CheckBox checkBox;
    private Context context;
    ImageView rightIcon;
    private View lineView;
    
    /**
     * The menu's name becomes the title, sized in pixels from the menu_item_text_size dimension
     * and drawn white, overriding the dark color initViews set.
     */
    public WidgetMenuItem(Context context, MenuBean menu) {
        super(context);
        this.context = context;
        this.menuBean = menu;
        initViews();

        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimensionPixelSize(R.dimen.menu_item_text_size));
        titleView.setText(menuBean.getName());
        titleView.setTextColor(0xffffffff);

    }

    private void initViews() {
        inflate(context, R.layout.widget_menu_item, this);
        titleView = (TextView) findViewById(R.id.widget_menuitem_title);
        // Default dark title color; each constructor then sets its own color.
        titleView.setTextColor(getResources().getColor(R.color.text_333333));
        TextView mTitle = (TextView) findViewById(R.id.widget_menuitem_title2);
        rightIcon = (ImageView) findViewById(R.id.iv_image_detail);
        TextView leverView = (TextView) findViewById(R.id.iv_image_lever);
        iconView = (ImageView) findViewById(R.id.widget_menuitem_icon);

        infoView = (TextView) findViewById(R.id.widget_menuitem_info);
        infoView.setTextColor(0xffffffff);
        checkBox = (CheckBox) findViewById(R.id.widget_menuitem_checkbox);
        arrowView = (ImageView) findViewById(R.id.widget_menuitem_arrow);
        lineView = findViewById(R.id.line);



    }

    public void setArrowImage(int resId) {
        arrowView.setImageResource(resId);
    }

    public void setArrowVisible(int visibility) {
        arrowView.setVisibility(visibility);
    }

    /**
     * A null listener leaves any earlier one in place instead of clearing it.
     */
    public void setCheckChangedListener(CompoundButton.OnCheckedChangeListener listener) {
        if (checkBox != null && listener != null) {
            checkBox.setOnCheckedChangeListener(listener);
        }
    }

    public void setChecked(boolean isChecked) {
        checkBox.setChecked(isChecked);
    }


	/**
	 * Makes the right image visible before setting it, so it appears even if the layout hides it.
	 */
	public void setRightIcon(Bitmap bitmap) {
		if (rightIcon == null) return;
		rightIcon.setVisibility(View.VISIBLE);
		rightIcon.setImageBitmap(bitmap);
	}


	/**
	 * Same as the bitmap overload, but ImageLoadUtil loads the image from the URL into the view.
	 */
	public void setRightIcon(String url) {
		if (rightIcon == null) return;
		rightIcon.setVisibility(View.VISIBLE);
		ImageLoadUtil.loadImage(getContext(), url, rightIcon);
	}


    /**
     * In the XML path the text color defaults to white and the line shows unless line is false.
     * Checkable swaps the arrow for the checkbox, a righticon drawable replaces the arrow's image,
     * and a menu_icon makes the icon visible.
     */
    public WidgetMenuItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MenuView);

		String menu_title = ta.getString(R.styleable.MenuView_menu_title);
		Drawable menu_icon = ta.getDrawable(R.styleable.MenuView_menu_icon);
		Drawable righticon = ta.getDrawable(R.styleable.MenuView_righticon);
		int color=ta.getColor(R.styleable.MenuView_textcolor, Color.WHITE);
		boolean checkable = ta.getBoolean(R.styleable.MenuView_checkable, false);
		boolean line = ta.getBoolean(R.styleable.MenuView_line, true);

		titleView.setTextColor(color);
		checkBox.setVisibility(checkable ? View.VISIBLE : View.GONE);
		arrowView.setVisibility(checkable ? View.GONE : View.VISIBLE);
		lineView.setVisibility(line?View.VISIBLE:View.GONE);

		// All attribute values were already read into locals above, so the array can be recycled
		// before they are applied.
		ta.recycle();
		titleView.setText(menu_title);
		if (righticon != null) {
            arrowView.setImageDrawable(righticon);
		}

		if (menu_icon != null) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageDrawable(menu_icon);
		}
	}

}
