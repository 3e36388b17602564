/*
 * Shows the user's invitation page: the download URL from an InvitationBean is drawn as a QR code
 * with a small framing image in its centre, next to the invite code and share text. When
 * connected, the bean is fetched and cached as JSON under a per-user key. When offline, a toast is
 * shown and the cached bean, if any, is displayed instead. Requests carry the class name as tag
 * and are cancelled in onDestroy. The bottom button only shows a toast.
 */
package com.lordera.qichechaoren.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.InvitationBean;
import com.lordera.qichechaoren.request.GsonRequest;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.utils.NetworkUtils;
import com.lordera.qichechaoren.utils.ToastUtils;

import java.util.Hashtable;

import m.framework.utils.Utils;

public class InvitationCodeActivity extends BaseActivity {

    private ImageView qrImage;          // 二维码
    private Button actionButton;        // 下方按钮
    private TextView inviteCodeText;    // 邀请码
    private TextView contentText;       // 页面内容

    InvitationBean invitationBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View childContentView = getLayoutInflater().inflate(
                R.layout.activity_invitation_code, contentContainer);
        bindViews(childContentView);
        setupViews();
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending invitation request by its tag, so no response is delivered after the
        // screen is destroyed.
        QicheChaorenApplication.appService.cancelAll("InvitationCodeActivity");
        super.onDestroy();
    }

    private void bindViews(View rootView) {
        qrImage = (ImageView) rootView.findViewById(R.id.iv_qr_code);
        actionButton = (Button) rootView.findViewById(R.id.button_action);
        inviteCodeText = (TextView) rootView.findViewById(R.id.tv_invite_code);
        contentText = (TextView) rootView.findViewById(R.id.tv_share_content);
    }

    private void setupViews() {
        setTitle("\u6211\u7684\u9080\u8bf7\u7801");
        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show(InvitationCodeActivity.this, "该功能即将开放");
            }
        });

        // 请求邀请码相关信息
        requestInvitationCode();
    }

    private void requestInvitationCode() {
        // Offline, the cached copy replaces the network request.
        if (!NetworkUtils.isConnected(this)) {
            ToastUtils.show(this, getString(R.string.network_disconnected));
            // 无网络时加载缓存数据
            loadCachedInvitation();
            return;
        }

        GsonRequest<InvitationBean> request = new GsonRequest<>(
                ApiUrls.INVITATION_CODE, new TypeToken<InvitationBean>() {
        }.getType(), new Response.Listener<InvitationBean>() {
            @Override
            public void onResponse(InvitationBean response) {
                // The response is displayed before it is cached. The cache key is the user id
                // followed by KEY_INVITATION_CODE_INFO, the same key loadCachedInvitation reads.
                invitationBean = response;
                showInvitation(invitationBean);

                // 缓存邀请码和邀请文案
                CacheUtils.putString(InvitationCodeActivity.this,
                        QicheChaorenApplication.getInstance().getUserId() + "KEY_INVITATION_CODE_INFO",
                        JsonUtils.toJson(invitationBean));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request only shows a toast; the cache is not read on this path.
                ToastUtils.show(InvitationCodeActivity.this, getString(R.string.failed_load_invitation));
            }
        });
        request.setTag("InvitationCodeActivity");
        QicheChaorenApplication.appService.add(request);
    }

    private void loadCachedInvitation() {
        String json = CacheUtils.getString(this,
                QicheChaorenApplication.getInstance().getUserId()
                        + "KEY_INVITATION_CODE_INFO");
        // Nothing is displayed when no cached bean can be parsed.
        invitationBean = JsonUtils.fromJson(json, InvitationBean.class);
        if (invitationBean != null) {
            showInvitation(invitationBean);
        }
    }

    private void showInvitation(InvitationBean invitationBean) {
        // The QR image is set only when a bitmap could be made from the download URL; the code and
        // content text are set either way.
        Bitmap bitmap = createQrBitmap(invitationBean.getDownloadurl());
        if (bitmap != null) {
            Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.frame_qr_code);
            Bitmap scaledBitmap = composeBitmap(bitmap, frameBitmap);
            qrImage.setImageBitmap(scaledBitmap);
        }

        inviteCodeText.setText(invitationBean.getInvitecode());
        contentText.setText(invitationBean.getContent());
    }

    private Bitmap createQrBitmap(String string) {
        Bitmap bitmap = null;
        try {
            // Null or empty input returns null, so no QR image is set.
            if (string == null || "".equals(string) || string.length() < 1) {
                return null;
            }

            // 生成二维码
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
            // The QR code is square, 199 dp converted to pixels, encoded as UTF-8 with medium
            // error correction.
            int qrWidth = 199;
            int size = Utils.dipToPx(context, qrWidth);
            BitMatrix bitMatrix = new QRCodeWriter().encode(string, BarcodeFormat.QR_CODE, size, size, hints);
            // Row-major pixel buffer: module (x, y) goes to index y * size + x, so with size 400,
            // (10, 2) is index 810. Set modules are opaque black and the rest opaque white.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * size + x] = 0xff000000;
                    } else {
                        pixels[y * size + x] = 0xffffffff;
                    }
                }
            }

            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);

            return bitmap;
        } catch (WriterException e) {
            // An encoding failure is only logged, and null is returned.
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Draws b centred and scaled over a copy of a. Returns null when a is null or zero-sized, and
     * a itself when b is null or zero-sized.
     */
    private static Bitmap composeBitmap(Bitmap a, Bitmap b) {
        if (a == null) {
            return null;
        }

        if (b == null) {
            return a;
        }

        int aw = a.getWidth();
        int ah = a.getHeight();
        int bw = b.getWidth();
        int bh = b.getHeight();
        if (aw == 0 || ah == 0) {
            return null;
        }
        if (bw == 0 || bh == 0) {
            return a;
        }

        // Scales b to one sixth of a's width. With aw 600 and bw 50 the scale is 2, so b, drawn
        // centred at 50 px and scaled about the centre, ends up 100 px wide, spanning 250 to 350.
        float scale = aw * 1.0f / 6 / bw;
        Bitmap bmp = Bitmap.createBitmap(aw, ah, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bmp);
            canvas.drawBitmap(a, 0, 0,  null);
            canvas.scale(scale, scale, aw / 2, ah / 2);
            canvas.drawBitmap(b, (aw - bw) / 2, (ah - bh) / 2, null);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
        } catch (Exception e) {
            bmp = null;
            e.getStackTrace();
        }

        return bmp;
    }
}
