/*
 * Shows a list of Image objects full screen in a ViewPager, starting at a given index, with either
 * a select toggle or a delete action in the title bar. Arguments are read first and views are
 * wired in initView. The adapter is attached only in onWindowFocusChanged, which rebuilds it at
 * the current position each time the window gains focus. Selection lives in each Image's own flag.
 * Callers learn of changes through the "pic_key" listener in ListenerManager and through result
 * codes: 1200 with "deleteIndex" after save-mode deletions, 1111 with "isselectPosition" when a
 * page is tapped, and 1002 from the next button.
 */
package com.evvatro.selectimage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvatro.selectimage.ImageLoader;
import com.evvatro.selectimage.ListenerManager;
import com.evvatro.selectimage.R;
import com.evvatro.selectimage.bean.Configs;
import com.evvatro.selectimage.bean.Image;
import com.evvatro.selectimage.util.ScreenUtils;
import com.evvatro.selectimage.widget.AlertDialogBuilder;
import com.evvatro.selectimage.widget.ImagePreviewView;
import com.evvatro.selectimage.widget.PreviewerViewPager;

import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.ui.widget.Loading;

public class ImagePagerActivity extends TitleActivity implements ViewPager.OnPageChangeListener {

    private PreviewerViewPager pagerView;
    private TextView indexText;
    private TextView nextButton;

    /**
     * Set from the "save" extra. It makes the next button visible and makes deletions report
     * through result code 1200.
     */
    private boolean saveMode; //可保存模式
    /*标识是否来自外部*/
    private boolean fromOutside;

    /**
     * The true initializer is overwritten in readArguments, where a missing extra gives false.
     */
    private boolean showDeleteButton = true;//显示删除按钮
    /**
     * Records the index of each save-mode deletion, measured against the list just before that
     * deletion. For five images, deleting index 2 twice records [2, 2]; the second entry is the
     * image that started at index 3.
     */
    private List<Integer> deleteIndexes = new ArrayList<>();
    /**
     * getSelectedImages clears and refills this buffer and returns the buffer itself, so all
     * callers share one list object.
     */
    private List<Image> selectedImages = new ArrayList<>();
    /*装入被切换选中状态的图片的index*/
    private List<Integer> changedIndexes = new ArrayList<>();

    /**
     * Holds the pages shown. Deletions and selection flags change it in place.
     */
    private List<Image> images;

    /**
     * Index of the current page. onPageSelected keeps it current, and the select and delete
     * actions read it.
     */
    private int position;
    /*已被选择的图片*/
    private Configs config;

    /**
     * Created in onWindowFocusChanged and null until the window first gains focus.
     */
    ImagePagerAdapter adapter;

    private void deleteCurrentImage() {
        if (saveMode) {
            // With one image left the pager closes at once. Index 0 is recorded and returned with
            // code 1200.
            if (images.size() == 1) {
                Intent intent = new Intent();
                deleteIndexes.add(0);
                intent.putIntegerArrayListExtra("deleteIndex", (ArrayList<Integer>) deleteIndexes);
                setResult(1200, intent);
                finish();//弹出Activity
            } else {
                int deletedIndex = position;
                // The view is removed, then the item, then the adapter is told. Because
                // getItemPosition returns POSITION_NONE, every page is rebuilt from the shortened
                // list, and the pager then moves one page back.
                pagerView.removeViewAt(position);
                images.remove(position);
                adapter.notifyDataSetChanged();
                pagerView.setCurrentItem(position - 1);
                Intent intent = new Intent();
                deleteIndexes.add(deletedIndex);
                // The result is set without finishing. It is delivered when the pager later
                // closes, unless another setResult replaces it.
                intent.putExtra("deleteIndex", (ArrayList<Integer>) deleteIndexes);
                setResult(1200, intent);

            }
        } else {//相机胶卷
            if (images != null && images.size() == 1) {
                // The list is emptied first, so the selection reported next is always empty.
                images.clear();

                if (ListenerManager.getInstance() != null && ListenerManager.getInstance().get("pic_key") != null) {
                    ListenerManager.getInstance().get("pic_key").selectPictureDone(getSelectedImages(), 1);

                }
                finish();//弹出Activity
            } else {
                // Same removal as in save mode, but nothing is recorded or returned.
                pagerView.removeViewAt(position);
                images.remove(position);
                adapter.notifyDataSetChanged();
                pagerView.setCurrentItem(position - 1);
            }


        }
    }


    private void confirmDelete() {
        final AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.create();
        builder.setMessage("\u786e\u5b9a\u8981\u5220\u9664\u5417\uff1f");
        builder.setNegativeButton("\u53d6\u6d88", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });

        builder.setPositiveButton("\u786e\u5b9a", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                builder.dismiss();
                // Deletion runs only from the confirm button, after the dialog is dismissed.
                deleteCurrentImage();
            }
        });
        builder.show();

    }


    @Override
    protected boolean readArguments(Bundle bundle) {
        // Only a missing image list rejects the screen. Otherwise position defaults to 0, the
        // flags default to false, and config may stay null.
        images = bundle.getParcelableArrayList("imagess");
        position = bundle.getInt("position", 0);
        config = bundle.getParcelable("has_selected_pic");
        fromOutside = bundle.getBoolean("from_out");
        saveMode = bundle.getBoolean("save");
        showDeleteButton = bundle.getBoolean("show_delete_btn");

        return images != null;
    }

    @Override
    protected void initData() {

    }


    /**
     * Collects images whose isSelect flag is set, in list order; with no list the result is empty.
     * The returned object is the selectedImages field, so the next call changes it.
     */
    public List<Image> getSelectedImages() {
        selectedImages.clear();
        if (images != null) {
            for (Image image : images) {
                if (image.isSelect()) {
                    selectedImages.add(image);
                }
            }
        }
        return selectedImages;
    }


    @Override
    protected void initView() {

        getLayoutInflater().inflate(R.layout.activity_image_gallery, activityContainer, true);
        setTitle("\u76f8\u673a\u80f6\u5377");

        setTitleTextColor(getResources().getColor(R.color.white));
        changedIndexes.clear();


        // showDeleteButton chooses between the delete icon and the select icon; fromOutside below
        // then hides both.
        if (showDeleteButton) {
            deleteIcon.setVisibility(View.VISIBLE);
            selectIcon.setVisibility(View.GONE);
        } else {
            deleteIcon.setVisibility(View.GONE);
            selectIcon.setVisibility(View.VISIBLE);
        }
/*如果是来自外部，则不显示删除图标 和被选中图标*/

        if (fromOutside) {
            deleteIcon.setVisibility(View.GONE);
            selectIcon.setVisibility(View.GONE);
        }


        toolbar.setBackgroundColor(getResources().getColor(R.color.main_trans));

        pagerView = (PreviewerViewPager) findViewById(R.id.vp_image);
        indexText = (TextView) findViewById(R.id.tv_index);
        // The page counter stays hidden, though onPageSelected still updates its text.
        indexText.setVisibility(View.INVISIBLE);
        nextButton = (TextView) findViewById(R.id.next);


        pagerView.addOnPageChangeListener(this);
        // -1 is MATCH_PARENT for both width and height, so the window fills the screen.
        getWindow().setLayout(-1, -1);
        if (saveMode) {

            nextButton.setVisibility(View.VISIBLE);
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Because getSelectedImages returns the shared buffer, addAll appends config's
                    // earlier choices to it, and the listener receives the pager's picks first.
                    // Nothing is sent when nothing is selected here, and the pager closes either
                    // way.
                    List<Image> sendPic = getSelectedImages();
                    if (sendPic.size() != 0) {
                        sendPic.addAll(config.getSelectedImages());
                        if (ListenerManager.getInstance().get("pic_key") != null) {
                            ListenerManager.getInstance().get("pic_key").selectPictureDone(sendPic, 1);
                            // Code 1002 is set only after the listener has run. ImageListActivity
                            // finishes on this code for request codes 1002 and 2100.
                            ImagePagerActivity.this.setResult(1002);

                        }
                    }
                    finish();
                }
            });
        } else {
            nextButton.setVisibility(View.GONE);
        }
        selectIcon.
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The limit is checked only when selecting, never when deselecting. With a
                        // select count of 9 and 6 images already in config, 3 picks here give 9 >=
                        // 9, so a fourth is refused; with 2 picks, the third is allowed.
                        if (!images.get(position).isSelect()) {
                            List<Image> shouldAddPic = getSelectedImages();
                            int currentSelectPic = config.getSelectedImages().size();//已选中的图片数量
                            if ((currentSelectPic + shouldAddPic.size())
                                    >= config.getSelectCount()) {
                                showMaxCountTip(config.getSelectCount());
                                return;
                            }
                        }

                        boolean newSelectState = !images.get(position).isSelect();
                        images.get(position).setSelect(newSelectState);
                        selectIcon.setSelected(newSelectState);
                        // Adds one entry per tap, shifted by one. The caller toggles each entry
                        // again, so the list records toggles, not final states.
                        changedIndexes.add(position + 1);
                    }
                });
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete();
            }
        });


    }

    /**
     * 照片已达到上限
     */
    public void showMaxCountTip(int maxCount) {
        final AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.create();
        builder.setTitle("\u6e29\u99a8\u63d0\u793a");
        builder.setMessage("\u6700\u591a\u4e0a\u4f20" + maxCount + "\u5f20\u7167\u7247\u54e6~");
        builder.setPositiveButton("\u786e\u5b9a", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        builder.show();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pagerView = null;
        if (images != null) {
            images.clear();
        }
        deleteIndexes.clear();
        selectedImages.clear();
        changedIndexes.clear();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


    }

    private class ImagePagerAdapter extends PagerAdapter implements ImagePreviewView.ReachBorderListener {

        /**
         * Built on first request and shared by every page.
         */
        private View.OnClickListener clickListener;

        private View.OnClickListener getClickListener() {
            if (clickListener == null) {
                clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Tapping any page reports the current selection to the listener, returns
                        // changedIndexes with code 1111 and closes the pager.
                        if (ListenerManager.getInstance() != null && ListenerManager.getInstance().get("pic_key") != null) {
                            ListenerManager.getInstance().get("pic_key").selectPictureDone(getSelectedImages(), 1);

                        }

                        Intent intent = new Intent();
                        intent.putIntegerArrayListExtra("isselectPosition", (ArrayList<Integer>) changedIndexes);
                        setResult(1111, intent);
                        finish();
                    }
                };

            }
            return clickListener;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            container.removeView((View) object);

        }

        @Override
        public int getItemPosition(Object object) {

            // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page. The
            // deletion paths rely on this because pages carry nothing to match them to items.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {

            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View itemView = LayoutInflater.from(container.getContext()).
                    inflate(R.layout.lay_gallery_page_item_contener, container, false);

            final ImagePreviewView imageView = (ImagePreviewView) itemView.
                    findViewById(R.id.iv_preview);

            final Loading loading = (Loading) itemView.findViewById(R.id.loading);
            // The spinner starts before loading and is hidden by loadImage.
            loading.setVisibility(View.VISIBLE);
            loading.start();
            // Each page reports to the adapter when its image reaches a border, and onReachBorder
            // passes that on to the pager.
            imageView.setOnReachBorderListener(this);
            /*加载图片*/
            loadImage(images.get(position), imageView,
                    loading);
            imageView.setOnClickListener(getClickListener());
            container.addView(itemView);
            return itemView;

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {

            return view == object;
        }

        private void loadImage(final Image image, final ImageView imageView,
                               final Loading loading) {

            // Uses the loader's LIFO order. The spinner is hidden as soon as display returns,
            // whatever the loader does afterwards.
            ImageLoader.getInstance(1, ImageLoader.LoadOrder.LIFO).display(image.getPath(), imageView);

            loading.setVisibility(View.GONE);
            loading.stop();

        }

        @Override
        public void onReachBorder(boolean action) {
            // Forwards the border flag to the pager as its interceptable state.
            pagerView.setInterceptable(action);
        }

    }


    @Override
    public void onPageSelected(int position) {
        // Also called directly from onWindowFocusChanged. Page 0 of 5 gives the text "1/5".
        this.position = position;
        indexText.setText(String.format("%s/%s", position + 1,
                images.size()));

        // The icon follows the Image's own flag, so a toggle made on a page shows again when that
        // page returns.
        if (null != images && images.get(position) != null && images.get(position).isSelect()) {
            selectIcon.setSelected(true);
        } else {
            selectIcon.setSelected(false);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {


        // Each scroll state change sends the current selection to the listener, so it follows
        // changes during swiping, not only when the pager closes.
        if (ListenerManager.getInstance() != null && ListenerManager.getInstance().get("pic_key") != null) {
            ListenerManager.getInstance().get("pic_key").selectPictureDone(getSelectedImages(), 1);

        }


    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, not just the first, so returning to this window rebuilds the
        // adapter at the stored position.
        if (hasFocus && this.images != null
                && this.images.size() > 0) {
            int width = ScreenUtils.getScreenWidth(this);
            int height = ScreenUtils.getScreenHeight(this);
            ScreenUtils.getStatusBarHeight(this);

            int nextButtonHeight = nextButton.getMeasuredHeight();
            int titleBarHeight = titleBar.getMeasuredHeight();

            int imageCount = this.images.size();
            // An out-of-range start index, such as 7 with 5 images, falls back to 0.
            if (position < 0 || position >= imageCount) {
                position = 0;
            }

            adapter = new ImagePagerAdapter();
            pagerView.setAdapter(adapter);
            pagerView.setCurrentItem(position);

            // Applies only in delete mode. Lists over three keep their size as the limit when even
            // and use size plus one when odd, so 5 images give 6 and 4 give 4; shorter lists use
            // their size. Either way every page stays attached.
            if (deleteIcon.getVisibility() == View.VISIBLE) {//设置加载缓存图片的个数
                if (images != null && images.size() > 3) {
                    if (images.size() % 2 == 0) {
                        pagerView.setOffscreenPageLimit(images.size());
                    } else {
                        pagerView.setOffscreenPageLimit(images.size() + 1);
                    }

                } else {
                    pagerView.setOffscreenPageLimit(images.size());
                }
            }
            // setCurrentItem reports no selection when the index is already current, as with 0 on
            // a fresh adapter. This call fills the counter and the select icon directly.
            onPageSelected(position);

        }
    }

}
