/*
 * Binds a news row: an image from the first element and a vertically scrolling headline switcher
 * fed by the second element. Each bind first stops the switcher, drops its click listener and
 * blanks the shown text. It then loads the image and parses the second element's content into
 * HomeNewsData entries, whose texts scroll in turn. A tap on the switcher finds the entry whose
 * text is showing, builds a new HomeElement from it and hands that to the IHomeAdapter jump
 * handler.
 */
package com.lordera.qichechaoren.guide.home.view.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.entity.jump.HomeElement;
import com.lordera.qichechaoren.framework.entity.jump.HomeModule;
import com.lordera.qichechaoren.framework.entity.jump.HomeNewsData;
import com.lordera.qichechaoren.framework.entity.jump.HomeNewsDataInfo;
import com.lordera.qichechaoren.framework.listener.DebouncedClickListener;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.framework.widget.VerticalScrollTextSwicher;
import com.lordera.qichechaoren.guide.R;
import com.lordera.qichechaoren.guide.home.presenter.IHomeAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewsViewHolder extends HomeBaseViewHolder {

    public static final int VIEW_TAG = 10;
    private final View root;
    private final View line;
    private final View midLine;
    private final IHomeAdapter jump;
    private VerticalScrollTextSwicher tv_news;
    private ImageView img_left;
    private ImageView img_right;

    public NewsViewHolder(ViewGroup itemView, IHomeAdapter jump) {
        super(itemView, R.layout.guide_fragment_home_news_view);
        this.root = $(R.id.root);
        this.line = $(R.id.line);
        this.midLine = $(R.id.midLine);
        tv_news = (VerticalScrollTextSwicher) $(R.id.tv_news);
        img_left = (ImageView) $(R.id.img_left);
        img_right = (ImageView) $(R.id.img_right);
        this.jump = jump;
    }

    @Override
    public void setData(HomeModule data) {
        final List<HomeElement> elements = data.getElementList();
        // The reset runs before the null check, so a recycled holder shows no stale headline and
        // ignores taps even when this module has no elements.
        tv_news.stopAutoScroll();
        tv_news.setOnClickListener(null);
        if (tv_news.getCurrentView() instanceof TextView) {
            ((TextView) tv_news.getCurrentView()).setText("");
        }
        if (elements == null) return;
        setBackgroundPic(data, root);
        img_right.setVisibility(View.GONE);
        needHideLine(data, line, midLine);
        // Up to three elements are visited, but only positions 0 and 1 are bound, so a third
        // element is ignored.
        for (int i = 0; i < (elements.size() > 3 ? 3 : elements.size()); i++) {
            if (i == 0) {
                final int index = i;
                ImageLoadUtil.loadImage(getContext(), elements.get(i).getImageUrl(), img_left);
                img_left.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void singleClick(View v) {
                        jump.jump(elements.get(index), v);
                    }
                });
            }

            if (i == 1) {
                // Element 1's content must be a JSON array of HomeNewsData; a null result leaves
                // the text list empty.
                final List<HomeNewsData> datas = JsonUtils.fromJson(elements.get(i).getElementContent(), new TypeToken<List<HomeNewsData>>() {
                }.getType());
                List<String> stringList = new ArrayList<>();
                if (datas != null) {
                    for (HomeNewsData homeNewsData : datas) {
                        stringList.add(homeNewsData.getText());
                    }

                }
                tv_news.stopAutoScroll();
                // With no texts, the switcher stays stopped and has no click listener.
                if (stringList.size() > 0) {
                    tv_news.setTexts(stringList);
                    tv_news.setContentTextColor(getContext().getResources().getColor(R.color.text_666666));
                    tv_news.startAutoScroll();
                    final int index = i;
                    tv_news.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void singleClick(View v) {
                            // 获取当前展示textView文本说明
                            String text = ((TextView) tv_news.getCurrentView()).getText().toString();
                            // Entries are matched by their text, so when two entries share a text
                            // the first one wins. If none matches, the tap does nothing.
                            for (HomeNewsData home : datas) {
                                if (home.getText().equals(text)) {
                                    // Module id, module position and position are copied from
                                    // element 1; only the type and target come from the matched
                                    // entry.
                                    HomeElement homeElement = new HomeElement();
                                    homeElement.setModuleId(elements.get(index).getModuleId());
                                    homeElement.setModulePosition(elements.get(index).getModulePosition());
                                    homeElement.setPosition(elements.get(index).getPosition());
                                    // An entry of any type other than 1 holds JSON for a
                                    // HomeNewsDataInfo, and its big type, element type and content
                                    // are copied. A type 1 entry holds the link itself, which is
                                    // sent with big type 4 and element type 1.
                                    if (home.getType() != 1) {
                                        HomeNewsDataInfo homeNewsDataInfo = JsonUtils.fromJson(home.getContent(), HomeNewsDataInfo.class);
                                        homeElement.setBigType(homeNewsDataInfo.getBigType());
                                        homeElement.setElementType(homeNewsDataInfo.getElementType());
                                        homeElement.setElementContent(homeNewsDataInfo.getElementContent());
                                    } else {
                                        homeElement.setBigType(4);
                                        homeElement.setElementType(1);
                                        homeElement.setElementLink(home.getContent());
                                    }
                                    jump.jump(homeElement, v);
                                    break;
                                }
                            }
                        }
                    });
                }
            }
        }
    }
}
