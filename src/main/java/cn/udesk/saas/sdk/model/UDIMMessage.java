package cn.udesk.saas.sdk.model;

/**
 * One chat row. {@link #type} is a set of flags: 1 = sent by the user (shown on the right), 2 = text,
 * 4 = image, 8 = time line, 16 = voice.
 */
public class UDIMMessage {

    public static final int OUTGOING = 1;
    public static final int TEXT = 2;
    public static final int IMAGE = 4;
    public static final int TIME = 8;
    public static final int AUDIO = 16;

    /** Sending states. */
    public static final int STATE_SENDING = 0;
    public static final int STATE_SENT = 1;
    public static final int STATE_FAILED = 2;

    public int type;
    public String msgId;
    /** Text, or the address of an image or voice file on the server. */
    public String text_url;
    public String localPath;
    public int state;
    public long duration;
    public boolean isPlaying;
    public long timeStamp = System.currentTimeMillis();

    /** The wire name of a message kind: "message", "image" or "audio". */
    public static String parseMimeForType(int type) {
        if ((type & IMAGE) == IMAGE) {
            return "image";
        }
        if ((type & AUDIO) == AUDIO) {
            return "audio";
        }
        return "message";
    }

    /** The kind flags of a wire name, sent by the user or received. */
    public static int parseTypeForMessage(String mime, boolean outgoing) {
        int kind;
        if ("image".equals(mime)) {
            kind = IMAGE;
        } else if ("audio".equals(mime)) {
            kind = AUDIO;
        } else {
            kind = TEXT;
        }
        return outgoing ? kind | OUTGOING : kind;
    }
}
