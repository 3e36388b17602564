/*
 * Image view that clips its drawing to a rounded rectangle whose corner radius comes from the
 * round attribute in dp, 6 by default, or from setRound.
 */
package com.lordera.qichechaoren.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.util.ScreenUtils;

public class XCRoundRectImageView extends AppCompatImageView {

	private float radius;
	private RectF rectF;
	private Paint paint = new Paint();
	private Canvas srcCanvas;// 图片的画布
	private Canvas maskCanvas;// 矩形mask的绘图画布
	private PorterDuffXfermode srcMode;// 覆盖模式
	private PorterDuffXfermode srcInMode;// 交集模式

	public XCRoundRectImageView(Context context) {
		this(context, null);
	}

	public XCRoundRectImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public XCRoundRectImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.GRAY);
		paint.setAntiAlias(true);
		srcCanvas = new Canvas();
		maskCanvas = new Canvas();
		srcMode = new PorterDuffXfermode(PorterDuff.Mode.SRC);
		srcInMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

		TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.XCRoundRectImageView, defStyle, 0);
		// The attribute is in dp and is converted to pixels once, here.
		radius = ScreenUtils.dp2px(getContext(), attr.getFloat(R.styleable.XCRoundRectImageView_round, 6));
		attr.recycle();
	}

	/**
	 * Each draw paints the image into an offscreen bitmap, then draws an opaque rounded rectangle
	 * into a second bitmap with SRC. The first bitmap is drawn over it with SRC_IN, so only pixels
	 * inside the rectangle keep the image. The result goes to the real canvas, and both bitmaps
	 * are recycled.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		// Fallback for a draw that happens before onSizeChanged has set the bounds.
		if (null == rectF)
			rectF = new RectF(0, 0, getWidth(), getHeight());

		// 绘圆角矩形的透明位图
		Bitmap srcBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);
		srcCanvas.setBitmap(srcBitmap);
		super.onDraw(srcCanvas);// 执行图片的绘制

		Bitmap maskBitmap = Bitmap.createBitmap(srcBitmap.getWidth(),
				srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		maskCanvas.setBitmap(maskBitmap);
		paint.setXfermode(srcMode);

		maskCanvas.drawRoundRect(rectF, radius, radius, paint);

		paint.setXfermode(srcInMode);
		maskCanvas.drawBitmap(srcBitmap, 0, 0, paint);

		canvas.drawBitmap(maskBitmap, 0, 0, null);
		maskBitmap.recycle();
		srcBitmap.recycle();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Keeps the clip rectangle matching the view's size, replacing the one built lazily in
		// onDraw.
		rectF = new RectF(0, 0, w, h);
	}

	/**
	 * Takes dp like the attribute; the new radius is used from the next draw.
	 */
	public void setRound(float round) {
		this.radius = ScreenUtils.dp2px(getContext(),round);
	}
}
