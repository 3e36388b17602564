/*
 * Weex component that shows a QR code in an ImageView. Script properties arrive through
 * setProperty, which sizes the view for width and height and draws the bitmap for code; other keys
 * go to the base class. The bitmap is made as wide as the current layout width, so width should be
 * set before code for the image to match the view. The annotated width, height and qrCode methods
 * size the view differently, by halving the value and converting it through dip2px.
 */
package com.evvatro.weex.qccrview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.utils.WXUtils;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.QrCodeUtils;
import com.lordera.qichechaoren.framework.util.ScreenUtils;

public class QRCodeView extends WXComponent<ImageView> {

    private static final String TAG = "QRCodeView";
    private static final String HEIGHT = "height";
    private static final String WIDTH = "width";
    private static final String CODE = "code";
    ImageView ivQRCode;
    /**
     * Pixels per Weex unit, recomputed from the screen width on every width or height property.
     */
    float scale = 0;

    public QRCodeView(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    public QRCodeView(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    @Override
    protected ImageView initComponentHostView(Context context) {
        ivQRCode = new ImageView(context);
        ivQRCode.setAdjustViewBounds(true);
        ivQRCode.setScaleType(ImageView.ScaleType.FIT_XY);
        return ivQRCode;
    }

    @Override
    protected boolean setProperty(String key, Object param) {
        // Assumes the host view already has FrameLayout layout params; missing params or another
        // type fail before any key is handled.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ivQRCode.getLayoutParams();
        int height = 0;
        switch (key){
            case WIDTH:
                int width = WXUtils.getInteger(param,0);
                // Weex sizes are given for a 750-unit-wide screen
                scale = ScreenUtils.getScreenWidth(getContext()) / 750f;
                // On a 1080 px wide screen the scale is 1.44, so width 300 becomes 432 px.
                lp.width = (int) (width * scale);
                LogUtils.debug(TAG,"lp_width" + lp.width + "  width:" + width);
                ivQRCode.setLayoutParams(lp);
                return true;
            case HEIGHT:
                height = WXUtils.getInteger(param,0);
                // Weex sizes are given for a 750-unit-wide screen
                scale = ScreenUtils.getScreenWidth(getContext()) / 750f;
                lp.height = (int)  (height * scale);
                LogUtils.debug(TAG,"lp_height" + lp.height + "  height:" + height);
                ivQRCode.setLayoutParams(lp);
                return true;
            case CODE:
                String code = WXUtils.getString(param, "");
                LogUtils.debug(TAG,"code" + code);
                createQRCode(code);
                return true;
            default:
                // Other keys are handled by the base class.
                return super.setProperty(key, param);
        }
    }

    @WXComponentProp(name = WIDTH)
    public void width(int wight){
        ViewGroup.LayoutParams lp = ivQRCode.getLayoutParams();
        // Integer halving drops an odd remainder: 301 becomes 150 before conversion.
        lp.width = ScreenUtils.dip2px(getContext(),wight/2);
        LogUtils.debug(TAG,"lp_width" + lp.width + "  width:" + wight);
        ivQRCode.setLayoutParams(lp);
    }

    @WXComponentProp(name = HEIGHT)
    public void height(int height){
        ViewGroup.LayoutParams lp = ivQRCode.getLayoutParams();
        lp.height = ScreenUtils.dip2px(getContext(),height/2);
        LogUtils.debug(TAG,"lp_height" + lp.height + "  height:" + height);
        ivQRCode.setLayoutParams(lp);
    }

    @WXComponentProp(name = CODE)
    public void qrCode(String code){
        LogUtils.debug(TAG,"code" + code);
        createQRCode(code);
    }

    private void createQRCode(String code){
        // Negative padding of 32 dp on each side makes the stretched bitmap extend past the view
        // edges, so its outer border falls outside the visible area.
        int padding = ScreenUtils.dip2px(getContext(),32);
        try {
            Bitmap bitmap = QrCodeUtils.createQrCode(code,((FrameLayout.LayoutParams)ivQRCode.getLayoutParams()).width);
            ivQRCode.setPadding(-padding,-padding,-padding,-padding);
            ivQRCode.setImageBitmap(bitmap);
        }catch (Exception e){
            LogUtils.debug(TAG,e.getMessage());
        }
    }
}
