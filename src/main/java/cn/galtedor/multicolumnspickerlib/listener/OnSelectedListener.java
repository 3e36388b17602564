/*
 * Declares no methods, so implementers receive no selection callbacks.
 */
package cn.galtedor.multicolumnspickerlib.listener;

public interface OnSelectedListener<T> {
}
