package com.evvatro.superapi.cmd.processor;

import com.evvatro.superapi.cmd.CMDBean;

/** Runs one remote command. */
public interface Processor {
    void processCMD(CMDBean cmdBean);
}
