/*
 * Reacts to network change broadcasts by retrying the first unfinished upload-log command when the
 * current network type meets the type stored on that command.
 */
package com.evvatro.superapi.cmd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evvatro.superapi.cmd.processor.LogUploadProcessor;
import com.evvatro.superapi.log.Logger;
import com.evvatro.superapi.utils.NetworkUtils;

public class NetworkChangeReceiver extends BroadcastReceiver
{
    private static final String TAG = "NetworkChangeReceiver";

    @Override
    public void onReceive(Context context, Intent intent)
    {
        int currentNetwork = NetworkUtils.getNetworkType();
        Logger.t(TAG).d("currentNetwork:" + currentNetwork);
        // A type of -1 from NetworkUtils ends handling with no upload.
        if (currentNetwork == -1) {
            return;
        }

        CMDBean cmdDebugLog = CMDProcessor.getUsefulUploadDebugCMD();
        if (cmdDebugLog == null) {
            return;
        }

        // A stored type of 1 needs an exact match, while 2 to 4 accept any current type of 2 or
        // above, e.g. stored 3 with current 2 uploads; any other stored value never uploads.
        switch (cmdDebugLog.network) {
            case 1:
                if (cmdDebugLog.network == currentNetwork) {
                    new LogUploadProcessor().processCMD(cmdDebugLog);
                }
                break;
            case 2:
            case 3:
            case 4:
                if (currentNetwork >= 2) {
                    new LogUploadProcessor().processCMD(cmdDebugLog);
                }
                break;
        }
    }
}
