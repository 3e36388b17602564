package cn.galtedor.multicolumnspickerlib;

/**
 * No methods; the picker implements it and setMapper accepts one.
 */
public interface Mapper<T> {
}
