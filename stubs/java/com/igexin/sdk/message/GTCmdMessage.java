// Stand-in for the Getui push SDK (com.igexin.sdk.message.GTCmdMessage): the result of a command
// such as binding an alias.
package com.igexin.sdk.message;

public class GTCmdMessage {
    private final int action;
    private final String result;

    public GTCmdMessage(int action, String result) {
        this.action = action;
        this.result = result;
    }

    public int getAction() {
        return action;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "GTCmdMessage{action=" + action + ", result=" + result + "}";
    }
}
