package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.bean.UserBean;

/** Answer to the older sign-up: info is the new user. */
public class RegisterResponse extends BaseResponse<UserBean> {
    private UserBean info;

    public UserBean getInfo() {
        return info;
    }
}
