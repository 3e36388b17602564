/*
 * Handles the poster request that TestActivity.onEvent sends. If the response and its info are
 * both non-null, they go with the pay info to ShareUtil.showGroupPoster, and ShareUtil passes the
 * bitmap it makes to ShareBitmapCallback. On failure the callback turns logging off and logs the
 * error. A null response or null info does nothing.
 */
package com.lordera.qichechaoren.framework.activity

import com.lordera.qichechaoren.framework.base.net.TwlCallback
import com.lordera.qichechaoren.framework.base.share.ShareUtil
import com.lordera.qichechaoren.framework.entity.GroupPaySuccessInfo
import com.lordera.qichechaoren.framework.entity.TwlResponse
import com.lordera.qichechaoren.framework.util.LogController
import com.lordera.qichechaoren.framework.util.LogUtils

class GroupShareCallback(val activity: TestActivity, val info: GroupPaySuccessInfo) : TwlCallback<String> {
    override fun onSuccess(response: TwlResponse<String>?) {
        if (response != null && response.getInfo() != null) {
            ShareUtil.showGroupPoster(activity, info, response.getInfo(), ShareBitmapCallback(this))
        }
    }

    override fun onFailed(error: String) {
        LogController.getInstance().disableLogging(activity)
        LogUtils.errorMessage("AboutUsActivity", error.toString());
    }
}
