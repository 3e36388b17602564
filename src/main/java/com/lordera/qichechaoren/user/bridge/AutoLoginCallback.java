/*
 * Ends the password login chain: once the user info request succeeds, it shows a toast on the
 * context held by the owning LoginCallback and posts LoginResultEvent(1) on the default EventBus.
 * The returned UserBean is not read, and failures do nothing.
 */
package com.lordera.qichechaoren.user.bridge;

import com.lordera.qccr.login.LoginResultEvent;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserBean;
import com.lordera.qichechaoren.framework.util.ToastUtils;

import de.greenrobot.event.EventBus;

class AutoLoginCallback implements TwlCallback<UserBean> {
    final LoginCallback loginCallback;

    AutoLoginCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onSuccess(TwlResponse<UserBean> response) {
        ToastUtils.showToast(loginCallback.context, "自动登入成功");
        EventBus.getDefault().post(new LoginResultEvent(1));
    }

    @Override
    public void onFailed(String result) {

    }
}
