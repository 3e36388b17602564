package com.evvatro.ptr.handler;

/** A UI handler that serves as the frame's footer (shown when pulled up). */
public interface PtrFooterHandler extends PtrUIHeaderHandler {
}
