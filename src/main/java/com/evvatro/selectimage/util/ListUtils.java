package com.evvatro.selectimage.util;

import java.util.List;

public class ListUtils {

    /** Moves the item at {@code from} to {@code to}, shifting the ones between. */
    public static <T> void moveItem(List<T> list, int from, int to) {
        if (list == null || from < 0 || to < 0 || from >= list.size() || to >= list.size() || from == to) {
            return;
        }
        list.add(to, list.remove(from));
    }
}
