/*
 * Plain record for one remote command, persisted as JSON, holding its name, type, status and
 * timing, with checks for expiry and for whether it should still run.
 */
package com.evvatro.superapi.cmd;

import android.support.annotation.Keep;

@Keep
public final class CMDBean
{
    /**
     * 86,400,000 ms is 24 hours; on init, a command whose startTime is at least that old is
     * dropped.
     */
    private static final int CMD_LIFE = 86400000;

    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_WAITING = 2;
    public static final int STATUS_FINISHED = 3;
    public static final int STATUS_UNEXISTED = 4;

    public static final int TYPE_DEBUGLOG = 1;
    public static final int TYPE_UPLOADLOG = 2;
    public static final int TYPE_STOP = 3;

    //日志级别，1：DEBUG，2：WARN, 3: ERROR, 4: CRASH
    public static final int LOGLEVEL_DEBUG = 1;
    public static final int LOGLEVEL_WARN = 2;
    public static final int LOGLEVEL_ERROR = 3;
    public static final int LOGLEVEL_CRASH = 4;

    public static final int APOCALYPSE_RECEIVED = 0;
    public static final int APOCALYPSE_SUCCESSED = 1;
    public static final int APOCALYPSE_FAILED = 2;

    //接口入参，CMD指令内容
    public static final String PARAMS_INSTRUCTION = "instruction";

    public static final String PARAMS_TIMESTAMP = "timestamp";

    public static final String PARAMS_LEVEL = "level";

    public static final String PARAMS_NETWORK = "network";

    public static final String PARAMS_TIMESPAN = "timespan";

    public String cmdName;

    public String stopKey;

    public long startTime;

    public long timestamp;

    public int cmdType;

    public int cmdStatus;

    public int level;

    public long timespan;

    public int network;

    public boolean needRemoving()
    {
        // True once 24 hours have passed since startTime, e.g. a startTime of 1,000 at a current
        // time of 86,401,000.
        return System.currentTimeMillis() - startTime >= CMD_LIFE ? true : false;
    }

    public boolean needRunning()
    {
        // Runs only while not finished and within timespan ms of startTime; a negative timespan
        // never runs.
        return cmdStatus != STATUS_FINISHED && System.currentTimeMillis() - startTime <= timespan ? true : false;
    }

    @Override
    public String toString()
    {
        return "key:" + cmdName + "--type:" + cmdType;
    }

    /**
     * Takes the fourth underscore-separated field, e.g. "a_b_c_42" gives "42"; a name with fewer
     * than four fields throws ArrayIndexOutOfBoundsException.
     */
    public String getCmdId()
    {
        return cmdName.split("_")[3];
    }
}
