package com.lordera.qichechaoren.framework.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Clipboard helpers.
 */
public final class ClipboardUtil {
    private ClipboardUtil() {
    }

    /** Replaces the clipboard with empty text (the share code has been used). */
    public static void clearClipboard(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }
}
