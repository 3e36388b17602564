package cn.udesk.media.record;

import android.media.MediaMetadataRetriever;

import cn.udesk.saas.sdk.model.UDIMMessage;

/** Fills in the length (seconds) of a voice message from its file. */
public final class RecordLoader {

    private RecordLoader() {
    }

    public static void load(UDIMMessage message) {
        String source = message.localPath != null ? message.localPath : message.text_url;
        if (source == null) {
            return;
        }
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            if (source.startsWith("http")) {
                r.setDataSource(source, new java.util.HashMap<String, String>());
            } else {
                r.setDataSource(source);
            }
            String ms = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (ms != null) {
                message.duration = Math.max(1, Long.parseLong(ms) / 1000);
            }
        } catch (Exception ignored) {
            // not readable: the length stays unknown
        } finally {
            try {
                r.release();
            } catch (Exception ignored) {
                // already released
            }
        }
    }
}
