package com.lordera.qichechaoren.store.router;

import android.content.Context;
import android.content.Intent;

import com.lordera.qichechaoren.framework.activity.ImageViewPageActivity;
import com.lordera.qichechaoren.store.data.model.StoreBean;
import com.lordera.qichechaoren.store.ui.activity.StoreCommentActivity;
import com.lordera.qichechaoren.store.ui.activity.StoreInfoActivity;
import com.lordera.qichechaoren.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

/** The pages the older store page opens: a web page, the store's information, its comments, its photos. */
public class StoreRouter {

    public static void toWebPage(Context context, String url, String title) {
        ActivityNavigator.openWebPage(context, url, title);
    }

    public static void toStoreInfo(Context context, StoreBean store) {
        context.startActivity(new Intent(context, StoreInfoActivity.class).putExtra("itemId", store.getStoreId()));
    }

    public static void toCommentList(Context context, StoreBean store) {
        context.startActivity(new Intent(context, StoreCommentActivity.class).putExtra("itemId", store.getStoreId())
                .putExtra("title", store.getStoreName()));
    }

    public static void toPhotoPreview(Context context, List<String> photos, int position) {
        context.startActivity(new Intent(context, ImageViewPageActivity.class)
                .putExtra("IMAGE_URLS", new ArrayList<>(photos)).putExtra("IMAGE_INDEX", position));
    }
}
