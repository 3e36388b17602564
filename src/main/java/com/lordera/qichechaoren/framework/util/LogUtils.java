package com.lordera.qichechaoren.framework.util;

import android.util.Log;

import java.util.Map;

/**
 * Every message is framed with box-drawing borders. Nothing is printed unless AppUtils.isLogOpen()
 * returns true.
 */
public final class LogUtils {

    /**
     * use for Android Studio logcat format
     *
     * @param tag tag for grep
     * @param msg log message
     * @param args log message parameter
     */
    public static void debug(String tag, String msg, Object... args) {

        // A null msg becomes "", and args are applied with String.format.
        printLog(tag, Log.DEBUG, msg == null ? "" : msg, args);
    }

    /**
     * use for Android Studio logcat format
     *
     * @param tag    tag for grep
     * @param msg    log message
     * @param args   log message parameter
     */
    public static void info(String tag, String msg, Object... args) {

        printLog(tag, Log.INFO, msg == null ? "" : msg, args);
    }

    /**
     * use for Android Studio logcat format
     *
     * @param tag    tag for grep
     * @param msg    log message
     * @param args   log message parameter
     */
    public static void warn(String tag, String msg, Object... args) {

    	printLog(tag, Log.WARN, msg == null ? "" : msg, args);
        
    }
    
    /**
     * use for Android Studio logcat format
     *
     * @param tag   tag for grep
     * @param msg   log message
     * @param args  log message parameter
     */
    public static void verbose(String tag, String msg, Object... args) {

    	printLog(tag, Log.VERBOSE, msg == null ? "" : msg, args);
    }
    
    /**
     * Log an error message and pass a throwable
     *
     * @param tag        tag for grep
     * @param throwable  throwable to log (can be null)
     * @param message    msg message (can be null)
     * @param args       msg message args
     */
    @Deprecated
    public static void error(String tag, Throwable throwable, String message,
            Object... args) {

        // With both present, the output reads "message : throwable". A throwable alone gives its
        // text, and with neither a fixed placeholder is logged.
        if (throwable != null && message != null) {
            message += " : " + throwable.toString();
        }
        if (throwable != null && message == null) {
            message = throwable.toString();
        }
        if (message == null) {
            message = "No message/exception is set";
        }
        
        printLog(tag, Log.ERROR, message, args);
    }

    
    /**
     * Log an error message without a throwable
     *
     * @param tag
     * @param msg
     * @param args
     */
    @Deprecated
    public static void errorMessage(String tag, String msg, Object... args) {
    	error(tag, null, msg == null ? "" : msg, args);
    }
    
    public static void logException(String tag, Exception exception, Object... args) {
        // The stack trace is already in the text, so null is passed as the throwable. The
        // exception must be non-null.
        error(tag, null, new StringBuilder().append("(").append(stackTraceToString(exception)).append(") 原因：").append(exception.getMessage()).toString(), args);
    }

    /**
     * Synchronized, so one call's top border, body and bottom border are not interleaved with
     * another call's lines.
     */
    private static synchronized void printLog(String tag, int level, String message,
            Object... args) {
        
        if (!isLoggable()) {
            return;
        }
        
        message = formatMessage(message == null ? "" : message, args);

		logTopBorder(level, tag);
		// print in chunks of at most 4000 bytes
		byte[] bytes = message.getBytes();
		int length = bytes.length;
		// Longer bodies are split into slices of at most 4000 bytes under one frame, each ending on
		// a whole character. Example: 9000 ASCII bytes log as 4000, 4000 and 1000.
		if (length <= 4000) {
			logBoxedLines(level, tag, message);
			logBottomBorder(level, tag);
			return;
		}
		for (int i = 0; i < length; ) {
			int count = Math.min(length - i, 4000);
			while (i + count < length && (bytes[i + count] & 0xC0) == 0x80) {
				count--;
			}
			// create a new string with system default encoding
			logBoxedLines(level, tag, new String(bytes, i, count));
			i += count;
		}
		logBottomBorder(level, tag);
	}
    
    private static boolean isLoggable() {
        return AppUtils.isLogOpen();
    }

	private static void logBoxedLines(int level, String tag, String chunk) {
		// Each line gets its own "║ " prefix, so multi-line messages stay inside the frame.
		String[] lines = chunk.split(System.getProperty("line.separator"));
		for (String line : lines) {
			printByLevel(level, tag, "\u2551 " + line);
		}
	}

	private static void logBottomBorder(int level, String tag) {
		printByLevel(level, tag, "\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
	}

	private static void logTopBorder(int level, String tag) {
		printByLevel(level, tag, "\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
	}

	/**
	 * Levels with no case of their own, including DEBUG, go to Log.d.
	 */
	private static void printByLevel(int level, String tag, String message) {
		switch (level) {
		case Log.ERROR:
			Log.e(tag, message);
			break;
		case Log.VERBOSE:
			Log.v(tag, message);
			break;
		case Log.WARN:
			Log.w(tag, message);
			break;
		case Log.INFO:
			Log.i(tag, message);
			break;
		case Log.ASSERT:
			Log.wtf(tag, message);
			break;
		default:
			Log.d(tag, message);
			break;
		}
	}
      
    private static String formatMessage(String message,
            Object... args) {

        try {
            // Formatting runs only when args are given, so a message with % and no args prints
            // unchanged. A format failure also leaves the message as it was.
            if (args.length != 0) {

                message = String.format(message, args);
            }
        } catch (Exception e) {
        }
        
        return message;
    }
    
    /**
     * Writes one line per frame as "Class:...#File:...#Line:...". A trace with no frames gives "".
     */
    public static String stackTraceToString(Exception ex) {

        StringBuilder  builder = new StringBuilder ();
        StackTraceElement[] stackTraces = ex.getStackTrace();
        if (stackTraces == null || stackTraces.length == 0) {

            return "";
        }
        
        for (int i = 0;  i < stackTraces.length; i++) {
            
            builder.append("Class:");
            builder.append(stackTraces[i].getClassName());
            builder.append("#File:");
            builder.append(stackTraces[i].getFileName());
            builder.append("#Line:");
            builder.append(stackTraces[i].getLineNumber());
            builder.append("\n");
        }
        
        return builder.toString();
    }

    public static void logMap(String tag,Map<String,?extends Object> map,Object object ){
    }
}
