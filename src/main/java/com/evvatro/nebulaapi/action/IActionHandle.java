package com.evvatro.nebulaapi.action;

import org.aspectj.lang.JoinPoint;

import java.util.Map;

/** Turns one intercepted click into a recorded action. */
interface IActionHandle {
    void doAction(Map<String, String> params, JoinPoint joinPoint);
}
