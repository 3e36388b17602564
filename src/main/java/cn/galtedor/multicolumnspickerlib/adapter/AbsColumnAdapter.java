/*
 * Column adapter base that leaves item layout to subclasses and routes each item's display text
 * and checked state through an optional Mapper; without one, items show empty text and count as
 * unchecked.
 */
package cn.galtedor.multicolumnspickerlib.adapter;

import android.support.annotation.LayoutRes;

import cn.galtedor.multicolumnspickerlib.Mapper;

import java.util.List;

/**
 * 如果只想要显示文字，可以行实现一个它的子类.
 * <p/>
 * 要复杂的，自己实现之。
 */
public abstract class AbsColumnAdapter<Data> extends ColumnAdapter<Data> {

  final Mapper<Data> mMapper;

  protected AbsColumnAdapter(@LayoutRes int layout, List<Data> data, Mapper<Data> mapper) {
    super(layout, data);
    mMapper = mapper;
  }

  @Override public String showString(Data data) {
    return  mMapper == null ? "" : mMapper.getString(data);
  }

  @Override public boolean isChecked(Data data) {
    return  mMapper != null && mMapper.isChecked(data);
  }
}
