package com.evvatro.superapi.cmd.processor;

import com.evvatro.superapi.cmd.CMDBean;
import com.evvatro.superapi.cmd.CMDProcessor;
import com.evvatro.superapi.http.OKHttpUtils;

/** A stop command: acknowledged and done at once (the looper drops the commands it names). */
public final class StopProcessor implements Processor {
    @Override
    public void processCMD(CMDBean cmdBean) {
        OKHttpUtils.replyApocalypse(cmdBean.getCmdId(), CMDBean.APOCALYPSE_RECEIVED, "");
        CMDProcessor.refreshCMDStatus(cmdBean.cmdName, CMDBean.STATUS_FINISHED);
        OKHttpUtils.replyApocalypse(cmdBean.getCmdId(), CMDBean.APOCALYPSE_SUCCESSED, "");
    }
}
