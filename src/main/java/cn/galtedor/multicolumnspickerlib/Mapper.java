/*
 * Supplies an item's display text and reads or stores its checked state.
 */
package cn.galtedor.multicolumnspickerlib;

public interface Mapper<T> {
  String getString(T data);

  boolean isChecked(T data);

  void setChecked(T data, boolean checked);
}
