package com.evvatro.ptr.handler;

/** A UI handler that serves as the frame's header (shown when pulled down). */
public interface PtrHeaderHandler extends PtrUIHeaderHandler {
}
