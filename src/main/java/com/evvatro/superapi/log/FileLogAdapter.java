package com.evvatro.superapi.log;

import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Appends the Logger's lines to the settings' log file. */
public class FileLogAdapter implements LogAdapter {
    private Writer writer;

    @Override
    public synchronized void log(int priority, String tag, String message) {
        try {
            if (writer == null) {
                String file = Logger.getSetting().getLogFileName();
                if (file == null) {
                    return;
                }
                writer = new FileWriter(file, true);
            }
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            writer.write(time + " " + priority + "/" + tag + ": " + message + "\n");
            writer.flush();
        } catch (IOException e) {
            Log.w("FileLogAdapter", e);
        }
    }

    @Override
    public synchronized void close() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
                // closing anyway
            }
            writer = null;
        }
    }
}
