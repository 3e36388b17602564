/*
 * Declares the user account calls: feedback submission and profile updates for face, nickname,
 * gender and birthday, each reporting through a TwlCallback.
 */
package com.lordera.qichechaoren.user.me.model;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;

public interface UserApi {
    void submitFeedback(String phone, String imgpaths, String content,TwlCallback<Boolean> callback);

    void setFace(String face, TwlCallback<Object> callback);

    void setNickname(String nickname, TwlCallback<Object> callback);

    void setGender(int gender, TwlCallback<Object> callback);

    void setBirthday(String birthday, TwlCallback<Object> callback);
}
