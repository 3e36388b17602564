package com.lordera.qichechaoren.goods.view.tire;

/** The empty list's 重新选择: the tyre list resets its filters and loads again. */
public class TireFilterEvent {
}
