/*
 * Worker that takes queued commands one at a time from the shared static deque and hands them to
 * LogDebugProcessor, unless an earlier stop command named them. Stop and upload commands skip the
 * queue and are processed on the caller's thread. Stop keys live in a copy-on-write list, so the
 * loop can iterate while addStopCMD() appends from another thread.
 */
package com.evvatro.superapi.cmd;

import android.text.TextUtils;

import com.evvatro.superapi.cmd.processor.LogDebugProcessor;
import com.evvatro.superapi.cmd.processor.LogUploadProcessor;
import com.evvatro.superapi.cmd.processor.StopProcessor;
import com.evvatro.superapi.http.OKHttpUtils;
import com.evvatro.superapi.log.Logger;

import java.util.List;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;

public class CMDLooper implements Runnable
{
    private static final String TAG = "CMDLooper";

    static BlockingDeque<CMDBean> sCMDQueue = new LinkedBlockingDeque<>();
    private List<String> mStopCMDKey = new CopyOnWriteArrayList<>();

    public void addStopCMD(CMDBean bean)
    {
        // The key is recorded before processing, so commands with that name taken from the queue
        // afterwards are cancelled.
        mStopCMDKey.add(bean.stopKey);
        new StopProcessor().processCMD(bean);
    }

    public void addUploadLogCMD(CMDBean bean)
    {
        new LogUploadProcessor().processCMD(bean);
    }

    @Override
    public void run()
    {
        while (true) {
            try {
                // take() blocks until a command arrives; the loop never exits, and exceptions are
                // logged so one bad command does not stop the thread.
                CMDBean bean = sCMDQueue.take();
                Logger.t(TAG).e("debug:" + bean);
                boolean isStop = false;
                for (String keys : mStopCMDKey) {
                    if (!TextUtils.isEmpty(keys) && TextUtils.equals(bean.cmdName, keys)) {
                        isStop = true;
                        //先post一个接收到的apocalypse
                        OKHttpUtils.replyApocalypse(bean.getCmdId(), CMDBean.APOCALYPSE_RECEIVED, "");
                        //然后令apocalypse失败
                        CMDProcessor.refreshCMDStatus(bean.cmdName, CMDBean.STATUS_FINISHED);
                        OKHttpUtils.replyApocalypse(bean.getCmdId(), CMDBean.APOCALYPSE_FAILED, "failed by stop cmd");
                        break;
                    }
                }
                if (!isStop) {
                    new LogDebugProcessor().processCMD(bean);
                }
            } catch (Exception e) {
                Logger.t(TAG).w("cmdlooper run exception:" + e);
            }
        }
    }
}
