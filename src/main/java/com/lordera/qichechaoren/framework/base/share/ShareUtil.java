/*
 * Shares content to WeChat through the Tencent OpenSDK and builds a group-buy poster bitmap.
 * Webpage and mini-program shares first load a thumbnail on a background task, then compress it to
 * JPEG under a byte limit, and send the request from the main thread. Each ShareDialog button
 * share also posts a share record to the server. A success report follows only after both the
 * record id and the WeChat result have arrived through onShareResult. All counters, the last link
 * and the IWXAPI instance are static, so overlapping shares or posters share one set of state.
 * showGroupPoster fills an inflated layout, waits for two Glide image loads, then renders the view
 * to a bitmap for the callback.
 */
package com.lordera.qichechaoren.framework.base.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galtedor.supertextview.SuperTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evvatro.superapi.http.JsonCallback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.event.TextResult;
import com.lordera.qichechaoren.framework.entity.GroupPaySuccessInfo;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.util.EventBusHelper;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.AppUtils;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.widget.dialog.ShareDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ShareUtil {
    /**
     * Overwritten by every share method, and read only when a request is sent, so a pending task
     * or click handler uses whichever instance the most recent call stored.
     */
    private static IWXAPI api;
    /**
     * Zero means no record id is known yet; reportShare resets it and onShareResult refuses to
     * send the success report while it is zero.
     */
    private static int recordId;
    /**
     * Result code of the latest share, kept so the success report can be sent whichever event
     * arrives last.
     */
    private static int shareErrCode;
    /**
     * Counts down the two events per share, the record response and the share result. reportShare
     * sets it back to 2, and further calls drive it negative.
     */
    private static int pendingCount = 2;
    /**
     * Images still loading for the poster in progress; reaching zero triggers rendering.
     */
    private static int pendingImages;
    /**
     * Link of the most recently reported share, attached to each TextResult event posted by
     * onShareResult.
     */
    private static String link;

    /**
     * @param context      上下文
     * @param title        分享标题
     * @param description  分享内容
     * @param imageUrl     分享缩略图URL
     * @param link         分享链接
     * @param scenario     来源场景
     */
    public static void showShareDialog(final Context context,
                                       final String title,
                                       final String description,
                                       String imageUrl,
                                       final String link,
                                       final int scenario) {
        // A null or empty thumbnail URL falls back to a fixed logo image, so the thumbnail load
        // always has a source.
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = "https://static.shareapp.example/upload/1/sharelogo.jpeg";
        }
        final String shareImageUrl = imageUrl;
        // The first button shares to a chat session and reports platform "1", the second shares to
        // the timeline and reports "2". The send is started before reportShare resets the
        // counters.
        new ShareDialog(context,
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareWebpage(context, title, description,
                                shareImageUrl, link, SendMessageToWX.Req.WXSceneSession);
                        reportShare(description, "1", title, link, scenario);
                    }
                },
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareWebpage(context, title, description,
                                shareImageUrl, link, SendMessageToWX.Req.WXSceneTimeline);
                        reportShare(description, "2", title, link, scenario);
                    }
                })
                .show();
    }

    /**
     * @param context      上下文
     * @param desc         分享标题 + 分享内容
     * @param imageUrl     分享缩略图URL
     * @param link         分享链接
     * @param scenario     来源场景
     */
    public static void shareLink(final Context context,
                                 final String desc,
                                 final String imageUrl,
                                 final String link,
                                 final int scenario) {
        // The single text is used as both title and description.
        showShareDialog(context, desc, desc, imageUrl, link, scenario);
    }

    public static void shareImage(final Context context,
                                  final String title,
                                  final String description,
                                  String iconUrl,
                                  String programUrl,
                                  final String userName,
                                  final String path,
                                  Bitmap imageHD) {
        // Only the image button uses this instance directly, reading the static field at click
        // time; the mini-program button creates its own through shareMiniProgram.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        // These locals only copy the parameters for the listeners; shareMiniProgram still receives
        // iconUrl and programUrl in their own positions.
        final String miniProgramUrl = iconUrl;
        final String shareImageUrl = programUrl;
        final Bitmap bitmap = imageHD;
        new ShareDialog(context,
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareMiniProgram(context, title, description,
                                miniProgramUrl, shareImageUrl, userName, path);
                    }
                }, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the full bitmap to the timeline with no share record. A compression
                // IOException leaves thumbData unset, but the request is still sent.
                WXImageObject imageObject = new WXImageObject(bitmap);
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imageObject;
                // createScaledBitmap forces exactly 120 by 120, so a non-square bitmap is
                // stretched before it is compressed.
                Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
                try {
                    msg.thumbData = compressBitmap(thumb, 32768);
                } catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("img");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                api.sendReq(req);
            }
        })
                .show();
    }

    /**
     * @param title       分享标题
     * @param sharePlatform 分享平台
     * @param link        分享链接
     * @param scenario    来源场景
     */
    private static void reportShare(String content, String sharePlatform, String title, String link, int scenario) {
        // Counters are reset before the request, so the response and the share result for this
        // share each take one step off a fresh count of 2.
        pendingCount = 2;
        recordId = 0;
        ShareUtil.link = link;

        HttpRequestProxy proxy = new HttpRequestProxy("ShareUtil");
        Map<String, Object> params = new HashMap<>();
        params.put("title", title);
        params.put("sharePlatform", sharePlatform);
        params.put("link", link);
        params.put("scenario", scenario);
        params.put("content", content);

        // On a non-negative code the returned id becomes recordId. Passing 10086 to onShareResult
        // counts this response as one event without overwriting shareErrCode or posting an event.
        // A failure does nothing, so recordId stays 0 and no success report is sent.
        proxy.request(2, ApiUrls.SHARE_RECORD, params, new JsonCallback<TwlResponse<Integer>>() {
            @Override
            public void onResponse(TwlResponse<Integer> response) throws IOException {
                if (response.getCode() >= 0) {
                    recordId = response.getInfo();
                    onShareResult(10086);
                }
            }

            @Override
            public void onFailure(Exception exception) {
            }
        });
    }

    public static void shareMiniProgram(Context context, final String title, final String description,
                                        String iconUrl, String programUrl, final String userName,
                                        final String path) {
        // Type 1 is chosen for debug builds and 0 otherwise. The page URL is programUrl, while
        // iconUrl only supplies the thumbnail.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = programUrl;
        if (AppUtils.isDebugBuild()) {
            miniProgram.miniprogramType = 1;
        } else {
            miniProgram.miniprogramType = 0;
        }
        miniProgram.userName = userName;
        miniProgram.path = path;
        final WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = title;
        msg.description = description;
        // Picasso's get() blocks, so it runs in doInBackground. The thumbnail is resized to 240 by
        // 240 and compressed toward 131072 bytes. On IOException the task returns null and
        // onPostExecute sends nothing at all.
        AsyncTask<String, Void, byte[]> task = new AsyncTask<String, Void, byte[]>() {
            @Override
            protected byte[] doInBackground(String... strings) {
                try {
                    RequestCreator creator = Picasso.get().load(strings[0]);
                    creator.resize(240, 240);
                    Bitmap bitmap = creator.get();
                    return compressBitmap(bitmap, 131072);
                } catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());
                }
                return null;
            }

            @Override
            protected void onPostExecute(byte[] bitmap) {
                if (bitmap != null) {
                    msg.thumbData = bitmap;
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    api.sendReq(req);
                }
            }
        };
        task.execute(iconUrl);
    }

    /**
     * Any code other than 10086 is stored and posted as a TextResult with the current link; a
     * failure while posting is logged and swallowed. Example: the response sets recordId and calls
     * with 10086, so the count goes from 2 to 1. A later result of 0 takes it to 0, and the
     * success report is sent. If the result arrives first, recordId is still 0 at count 1, and the
     * response call completes the report instead.
     */
    public static void onShareResult(int errCode) {
        if (errCode != 10086) {
            shareErrCode = errCode;
            try {
                EventBusHelper.getInstance().postEvent(new TextResult(errCode, link));
            } catch (Exception e) {
                LogUtils.logException("ShareUtil", e);
            }
        }
        pendingCount--;
        LogUtils.debug("ShareUtil", pendingCount + ":" + recordId);
        // The success report needs a nonzero recordId, a count of exactly zero, and a share
        // result code of 0, whichever call brings the count to zero.
        if (0 != recordId && 0 == pendingCount) {
            if (0 == shareErrCode) {
                // The request carries only recordId and passes no callback, so its outcome is not
                // observed here.
                HttpRequestProxy proxy = new HttpRequestProxy("ShareUtil");
                Map<String, Object> params = new HashMap<>();
                params.put("recordId", recordId);

                proxy.request(2, ApiUrls.SHARE_SUCCESS, params);
            }
        }
    }

    public static void shareWebpage(final Context context, final String title,
                                    final String description, String shareImageUrl,
                                    String url, final int scene) {
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        // The message and request are built synchronously; only the thumbnail waits on the
        // background load.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        final WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = webpage;
        msg.title = title;
        msg.description = description;
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        AsyncTask<String, Void, byte[]> task = new AsyncTask<String, Void, byte[]>() {
            @Override
            protected byte[] doInBackground(String... strings) {
                // The thumbnail is resized to 100 by 100 and compressed toward 32768 bytes. On
                // IOException null is returned, and onPostExecute sends the share without a
                // thumbnail.
                try {
                    RequestCreator creator = Picasso.get().load(strings[0]);
                    creator.resize(100, 100);
                    Bitmap bitmap = creator.get();
                    return compressBitmap(bitmap, 32768);
                } catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());
                }
                return null;
            }

            @Override
            protected void onPostExecute(byte[] bitmap) {
                if (bitmap != null) {
                    msg.thumbData = bitmap;
                }
                // The scene is set once the thumbnail load finishes, together with the send.
                req.scene = scene;
                api.sendReq(req);
            }
        };
        task.execute(shareImageUrl);
    }


    /**
     * Appends the current millisecond time to the type, so "webpage" at time 1234 gives
     * "webpage1234"; a null type gives just the time.
     */
    public static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Tries JPEG qualities 100, 100 again, 90, 80 and so on down to 20, stopping at the first
     * result within sizeLimit. The loop breaks once options reaches 10, so the returned bytes can
     * still exceed the limit.
     */
    public static byte[] compressBitmap(Bitmap src, int sizeLimit) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.JPEG, 100, os);
        int options = 100;
        while (os.toByteArray().length > sizeLimit) {
            if (options == 10) {
                break;
            }
            os.reset();
            src.compress(Bitmap.CompressFormat.JPEG, options, os);
            options = options - 10;
        }
        return os.toByteArray();
    }

    /**
     * onSuccess receives the rendered poster; onError fires on a failed product or QR image load.
     */
    public interface ShareCallback {
        void onSuccess(Bitmap bitmap);

        void onError();
    }

    /**
     * The layout is laid out at 1124 by 1980 before rendering. Avatar, titles and prices are
     * filled synchronously, and only the product image and QR code gate the bitmap.
     */
    @SuppressLint("SetTextI18n")
    public static void showGroupPoster(final Activity activity, GroupPaySuccessInfo itemInfo, String qrCodeUrl, final ShareCallback callback) {
        // 两张图片（商品图和二维码）都加载完成后才生成海报
        pendingImages = 2;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        final View showPromoView = LayoutInflater.from(activity).inflate(R.layout.order_view_share_view, null, false);
        ScreenUtils.layoutView(showPromoView, 1124, 1980);

        // 获取子view
        ImageView portrait = showPromoView.findViewById(R.id.portrait);
        TextView username = showPromoView.findViewById(R.id.username);
        // The module is fetched by the "IUserModule" key and cast to UserModule.
        UserModule module = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        // Shows the nickname, or nothing when it is empty.
        username.setText(module.getNickname());
        String face = module.getFace();
        ImageLoadUtil.loadImageWithFallback(activity, face, portrait, R.drawable.bg_default_face, R.drawable.bg_default_face);

        TextView title = showPromoView.findViewById(R.id.title);
        title.setText(itemInfo.getShareTitle());

        TextView name = showPromoView.findViewById(R.id.name);
        SuperTextView numAndPrice = showPromoView.findViewById(R.id.num_and_price);
        TextView groupEnd = showPromoView.findViewById(R.id.group_end);

        // 设置内容
        name.setText(itemInfo.getGoodsName());

        // Example: with a group number of 3, the text reads "3人拼  ", then the formatted promotion
        // price and two spaces. The formatted sale price is then appended at 0.7 relative size
        // with a strikethrough.
        numAndPrice.setText(itemInfo.getGroupNumber() + "人拼  " + PriceFormatter.formatPrice(itemInfo.getAppPromotionAmt()) + "  ");
        numAndPrice.text(PriceFormatter.formatPrice(itemInfo.getSalePrice())).setFontRelativeSize(0.7f).setFontColor(0xff999999).setSpan(new StrikethroughSpan()).add();
        groupEnd.setText("已团" + itemInfo.getGroupNumber() + "单");

        final ImageView productImage = showPromoView.findViewById(R.id.img);

        final ImageView qrCode = showPromoView.findViewById(R.id.QrCode);
        // With no product images, the product slot is counted as done at once, leaving 1, so the
        // QR load alone brings the count to zero and triggers rendering.
        if (itemInfo.getImages() != null && itemInfo.getImages().size() > 0) {
            Glide.with(activity).load(itemInfo.getImages().get(0).getOriginal()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
                    productImage.setImageDrawable(resource);
                    // Whichever of the two callbacks brings the count to zero renders the view, so
                    // the order of the loads does not matter.
                    pendingImages--;
                    if (pendingImages == 0) {
                        // 生成图片
                        Bitmap bitmap = ScreenUtils.viewToBitmap(showPromoView);
                        callback.onSuccess(bitmap);
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    // A failure does not decrement the count, so after it the other load cannot
                    // reach zero and onSuccess is not called; if both loads fail, onError runs
                    // twice.
                    callback.onError();
                    super.onLoadFailed(errorDrawable);
                }
            });
        } else {
            pendingImages--;
        }

        // The QR load starts whether or not a product image was requested.
        Glide.with(activity).load(qrCodeUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
                qrCode.setImageDrawable(resource);
                pendingImages--;
                if (pendingImages == 0) {
                    // 生成图片
                    Bitmap bitmap = ScreenUtils.viewToBitmap(showPromoView);
                    callback.onSuccess(bitmap);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                callback.onError();
                super.onLoadFailed(errorDrawable);
            }
        });
    }
}
