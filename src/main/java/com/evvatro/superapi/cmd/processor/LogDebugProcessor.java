package com.evvatro.superapi.cmd.processor;

import com.evvatro.superapi.cmd.CMDBean;
import com.evvatro.superapi.cmd.CMDProcessor;
import com.evvatro.superapi.http.OKHttpUtils;
import com.evvatro.superapi.log.Logger;

/** A debug-log command: the Logger writes from the command's level on while the command runs. */
public final class LogDebugProcessor implements Processor {
    @Override
    public void processCMD(CMDBean cmdBean) {
        OKHttpUtils.replyApocalypse(cmdBean.getCmdId(), CMDBean.APOCALYPSE_RECEIVED, "");
        CMDProcessor.refreshCMDStatus(cmdBean.cmdName, CMDBean.STATUS_RUNNING);
        Logger.getSetting().logLevel(cmdBean.level);
        OKHttpUtils.replyApocalypse(cmdBean.getCmdId(), CMDBean.APOCALYPSE_SUCCESSED, "");
    }
}
