package cn.galtedor.multicolumnspickerlib.listener;

/**
 * 选中监听
 */
public interface OnSelected<T> {
  /**
   * 选中事件
   * @param column 第几列
   * @param data 选中项
   */
  void onSelected(int column, T data);
}
