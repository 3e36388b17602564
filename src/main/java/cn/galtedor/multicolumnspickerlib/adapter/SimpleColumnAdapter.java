/*
 * Ready-made column adapter that uses the bundled item layout and, for each position, puts the
 * mapped text into its R.id.text TextView, shading it light grey when the mapper marks the item
 * checked and white otherwise.
 */
package cn.galtedor.multicolumnspickerlib.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galtedor.multicolumnspickerlib.Mapper;
import cn.galtedor.multicolumnspickerlib.R;

import java.util.List;

/**
 * 简单实现
 */
public class SimpleColumnAdapter<Data> extends AbsColumnAdapter<Data>{


  /**
   * 需要自己显示的项的布局,会自动包含一个TextView，Id为R.id.text
   * <p/>
   * 默认为自带的布局<code>multicolomns_item</code>
   *
   * @param data   数据源
   * @param mapper 映射器
   */
  public SimpleColumnAdapter( List<Data> data, Mapper<Data> mapper) {
    super(R.layout.multicolomns_item, data, mapper);
  }

  @Override protected void initView(int pos, View itemView, ViewGroup parent) {
    //设置默认实现
    TextView textView = (TextView) itemView.findViewById(R.id.text);
    textView.setText(showString(getItem(pos)));

    //根据是否选中，显示文字的背景
    if (isChecked(getItem(pos))) {
      textView.setBackgroundColor(0xffdddddd);
    } else {
      textView.setBackgroundColor(Color.WHITE);
    }
  }

  /**
   * Unlike the parent, these overrides skip the null check, so this adapter needs a non-null
   * mapper.
   */
  @Override public String showString(Data data) {
    return mMapper.getString(data);
  }

  @Override public boolean isChecked(Data data) {
    return mMapper.isChecked(data);
  }
}
