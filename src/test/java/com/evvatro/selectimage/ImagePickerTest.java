package com.evvatro.selectimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evvatro.selectimage.activity.ImageListActivity;
import com.evvatro.selectimage.activity.ImagePagerActivity;
import com.evvatro.selectimage.adapter.ImageGridAdapter;
import com.evvatro.selectimage.adapter.SelectedImageAdapter;
import com.evvatro.selectimage.bean.Configs;
import com.evvatro.selectimage.bean.Configuration;
import com.evvatro.selectimage.bean.Image;
import com.evvatro.selectimage.callback.ImageLoadCallback;
import com.evvatro.selectimage.callback.SelectPictureListener;
import com.evvatro.selectimage.fragment.ImageListSelectFragment;
import com.evvatro.selectimage.widget.PicturesPreviewer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {

    private static Image image(String path) {
        Image i = new Image();
        i.setPath(path);
        i.setName(path.substring(path.lastIndexOf('/') + 1));
        i.setSelect(true);
        return i;
    }

    private ImageListSelectFragment strip(AppCompatActivity host, int max) {
        ImageListSelectFragment fragment = ImageListSelectFragment.newInstance();
        fragment.setConfig(max, 4, new ImageLoadCallback() {
            @Override
            public void displayImage(ImageView imageView, Image image) {
                imageView.setTag(image.getPath());
            }

            @Override
            public void showPlaceholder(ImageView imageView) {
            }
        });
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void stripKeepsPickedPicturesUpToItsLimit() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ImageListSelectFragment fragment = strip(host, 2);
        PicturesPreviewer previewer = host.findViewById(R.id.recycler_images);
        previewer.selectPictureDone(Arrays.asList(image("/sd/a.jpg"), image("/sd/b.jpg"), image("/sd/c.jpg")), 1);

        List<Image> picked = fragment.getPaths();
        assertEquals(2, picked.size());
        assertEquals("/sd/a.jpg", picked.get(0).getPath());

        previewer.selectPictureDone(Arrays.asList(image("/sd/d.jpg")), 1);
        assertEquals("[/sd/d.jpg]", paths(fragment.getPaths()));
    }

    @Test
    public void removingAPictureFromAFullStripAnnouncesTheAddTileComingBack() {
        ImageGridAdapter grid = new ImageGridAdapter(null, new Configuration(2, 4, null));
        grid.addImage(image("/sd/a.jpg"));
        grid.addImage(image("/sd/b.jpg"));
        int[] announced = announcedCount(grid);
        grid.onItemSwipe(0);
        assertEquals(grid.getItemCount(), announced[0]);

        SelectedImageAdapter selected = new SelectedImageAdapter(null, new Configuration(2, 4, null));
        selected.add(image("/sd/a.jpg"));
        selected.add(image("/sd/b.jpg"));
        announced = announcedCount(selected);
        selected.onItemDismiss(1);
        assertEquals(selected.getItemCount(), announced[0]);
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void addTileGetsItsPlaceholderDrawnOnItsOwnImage() {
        final List<ImageView> drawn = new ArrayList<>();
        ImageLoadCallback loader = new ImageLoadCallback() {
            @Override
            public void displayImage(ImageView imageView, Image image) {
            }

            @Override
            public void showPlaceholder(ImageView imageView) {
                drawn.add(imageView);
            }
        };
        FrameLayout parent = new FrameLayout(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        RecyclerView.Adapter[] adapters = {new ImageGridAdapter(null, new Configuration(2, 4, loader)),
                new SelectedImageAdapter(null, new Configuration(2, 4, loader)), new SelectedImageAdapter(null, new Configuration(2, 4, null))};
        for (int i = 0; i < adapters.length; i++) {
            RecyclerView.ViewHolder tile = adapters[i].createViewHolder(parent, 1);
            drawn.clear();
            adapters[i].bindViewHolder(tile, 0);
            assertEquals(i < 2 ? Arrays.<Object>asList(tile.itemView.findViewById(R.id.iv_content)) : Arrays.asList(), drawn);
        }
    }

    private static int[] announcedCount(RecyclerView.Adapter<?> adapter) {
        final int[] count = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                count[0] += itemCount;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                count[0] -= itemCount;
            }
        });
        return count;
    }

    @Test
    public void choosingMoreOpensThePickerWithTheStripsChoice() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ImageListSelectFragment fragment = strip(host, 3);
        ((PicturesPreviewer) host.findViewById(R.id.recycler_images))
                .selectPictureDone(Arrays.asList(image("/sd/a.jpg")), 1);
        fragment.loadMore();

        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(ImageListActivity.class.getName(), intent.getComponent().getClassName());
        Configs configs = intent.getParcelableExtra(PicturesPreviewer.KEY_CONFIG);
        assertEquals(3, configs.getSelectCount());
        assertTrue(configs.isHaveCamera());
        assertEquals("[/sd/a.jpg]", paths(configs.getSelectedImages()));
    }

    @Test
    public void deletingTheLastPreviewedPictureEmptiesTheChoice() {
        final List<List<Image>> delivered = new ArrayList<>();
        ListenerManager.getInstance().register("pic_key", new SelectPictureListener() {
            @Override
            public void selectPictureDone(List<Image> paths, int num) {
                delivered.add(new ArrayList<>(paths));
            }
        });
        ArrayList<Image> images = new ArrayList<>(Arrays.asList(image("/sd/a.jpg")));
        Intent intent = new Intent().putParcelableArrayListExtra("imagess", images)
                .putExtra("position", 0).putExtra("save", false).putExtra("show_delete_btn", true);
        intent.setClassName("com.lordera.qichechaoren", ImagePagerActivity.class.getName());
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();

        pager.findViewById(R.id.delete).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_pos).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(pager.isFinishing());
        assertEquals(1, delivered.size());
        assertTrue(delivered.get(0).isEmpty());
    }

    @Test
    public void grantsShowOneListAndTheCameraGrantKeepsIt() {
        Configs configs = new Configs();
        configs.setSelectCount(3);
        Intent intent = new Intent().putExtra("config", configs);
        intent.setClassName("com.lordera.qichechaoren", ImageListActivity.class.getName());
        ImageListActivity list = Robolectric.buildActivity(ImageListActivity.class, intent).setup().get();
        final List<Fragment> shown = new ArrayList<>();
        list.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
                shown.add(f);
            }
        }, false);
        Shadows.shadowOf(list.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        list.onRequestPermissionsResult(4, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{0});
        ShadowLooper.idleMainLooper();
        list.onRequestPermissionsResult(3, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        ShadowLooper.idleMainLooper();

        assertEquals(1, shown.size());
        assertSame(shown.get(0), list.getSupportFragmentManager().findFragmentByTag("imageList"));
    }

    private static String paths(List<Image> images) {
        List<String> out = new ArrayList<>();
        if (images != null) {
            for (Image i : images) {
                out.add(i.getPath());
            }
        }
        return out.toString();
    }
}
