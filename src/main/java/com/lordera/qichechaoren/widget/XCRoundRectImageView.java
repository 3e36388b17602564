/*
 * Draws the ImageView content clipped to a rounded rectangle. Each onDraw renders the normal image
 * into an offscreen bitmap and paints a rounded rectangle into a second bitmap. It then draws the
 * image over that rectangle with SRC_IN, so only the pixels inside the shape survive, and copies
 * the result to the screen canvas. The corner radius comes from the roundRect attribute, which
 * defaults to 6 and is converted from dp, or from setRound.
 */
package com.lordera.qichechaoren.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.utils.DensityUtils;

public class XCRoundRectImageView extends ImageView {

    private float cornerRadius;
    private RectF roundRect;

    private Canvas bitmapCanvas;
    private Canvas maskCanvas;

    private Paint paint = new Paint();

    private PorterDuffXfermode srcXfermode;
    private PorterDuffXfermode srcInXfermode;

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

        bitmapCanvas = new Canvas();
        maskCanvas = new Canvas();

        srcXfermode = new PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC);
        srcInXfermode = new PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN);

        TypedArray styleable = context.obtainStyledAttributes(attrs, R.styleable.XCRoundRectImageView, defStyle, 0);
        // Read as a dp value and converted to pixels before use.
        float corner = styleable.getFloat(R.styleable.XCRoundRectImageView_roundRect, 6);
        cornerRadius = DensityUtils.dpToPx(getContext(), corner);

        paint = new Paint();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The rectangle follows the view size, so the mask always covers the whole image.
        roundRect = new RectF(0, 0, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Covers a draw that happens before onSizeChanged has set the rectangle.
        initRoundRect();

        // Needs a non-zero width and height; both bitmaps are allocated on every draw and recycled
        // at the end.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        bitmapCanvas.setBitmap(bitmap);
        super.onDraw(bitmapCanvas);
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        maskCanvas.setBitmap(output);

        paint.setXfermode(srcXfermode); //先画圆角矩形,再用xfermode选择与原图叠加的部分
        maskCanvas.drawRoundRect(roundRect, cornerRadius, cornerRadius, paint);

        paint.setXfermode(srcInXfermode);//显示叠加模式
        // SRC_IN keeps image pixels only where the rounded rectangle was painted, which leaves the
        // corners transparent.
        maskCanvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.drawBitmap(output, 0, 0, null);

        output.recycle();
        bitmap.recycle();
    }

    public void setRound(float corner) {
        // Only stores the radius, which is used on the next onDraw.
        cornerRadius = DensityUtils.dpToPx(getContext(), corner);
    }

    private void initRoundRect() {
        if (roundRect == null) {
            roundRect = new RectF(0, 0, getWidth(), getHeight());
        }
    }
}
