/*
 * Persists the current user's session and profile in a PreferenceStore named "login_info", behind
 * a lazily created singleton. Values are written and read under fixed string keys. String getters
 * default to "", most int getters to 0, and the tire footprint to null. LoginPresenter fills it
 * after login and user-info calls, and isLoggedIn derives the login state from the stored user id
 * and session id.
 */
package com.lordera.qichechaoren.user.data.login;

import android.text.TextUtils;

import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.framework.entity.TireFootprint;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.util.PreferenceStore;

public class UserSessionCache {

    /**
     * Assigned only inside getInstance, on the first call that finds it null.
     */
    private static UserSessionCache instance;

    private PreferenceStore preferences;

    private UserSessionCache() {
        preferences = new PreferenceStore("login_info");
    }

    /**
     * Double-checked: the lock is taken only while instance is still null, and the inner check
     * keeps two racing threads from each building a store.
     */
    public static UserSessionCache getInstance() {
        if (instance == null) {
            synchronized (UserSessionCache.class) {
                if (instance == null) {
                    instance = new UserSessionCache();
                }
            }
        }
        return instance;
    }

    /**
     * 判断是否已经登录
     */
    public boolean isLoggedIn() {
        // Logged in requires a non-empty user id, a non-empty session id and a user id other than
        // "0". For example, userid "0" with session "abc" gives false, and userid "15" with
        // session "abc" gives true.
        String uid = getUserId();
        String sesssionId = getSessionId();
        return !(TextUtils.isEmpty(uid) || TextUtils.isEmpty(sesssionId) || TextUtils.equals("0", uid));
    }


    /**
     * "cart_count" is a different key from "car_count", which setCarCount and getCarCount use;
     * mixing them up reads the wrong counter.
     */
    public void setCartCount(int count) {
        preferences.putInt2("cart_count", count);
    }

    public int getCartCount() {
        return preferences.getInt2("cart_count", 0);
    }

    public void setSessionId(String sessionId) {
        preferences.putString("session_id", sessionId);
    }

    public void setThirdFaceUrl(String imageUrl){
        preferences.putString("thirdFaceUrl",imageUrl);
    }

    public void setThirdNick(String nick){
        preferences.putString("thirdNick",nick);
    }

    public void setUserId(String userId) {
        preferences.putString("userid", userId);
    }

    /**
     * LoginPresenter writes the phone number here as well, so after a login username mirrors
     * phone.
     */
    public void setUsername(String userName) {
        preferences.putString("username", userName);
    }

    public void setUserBirthday(String birthday) {
        preferences.putString("user_birthday", birthday);
    }

    public String getPhone() {
        return preferences.getString2("phone", "");
    }

    public String getSessionId() {
        return preferences.getString2("session_id", "");
    }

    public String getThirdNick(){
        return preferences.getString2("thirdNick","");
    }

    public TireFootprint getTireFootprint() {
        // Returns null when nothing is stored; getUserInfo writes null here on every refresh.
        return preferences.getObjectAs("tire_footprint", null, TireFootprint.class);
    }

    public String getUserBirthday() {
        return preferences.getString2("user_birthday", "");
    }

    public String getUserId() {
        return preferences.getString2("userid", "");
    }

    public String getUsername() {
        return preferences.getString2("username", "");
    }

    public void setNickname(String nickname) {
        preferences.putString("nickname", nickname);
    }

    public void setPhone(String phone) {
        preferences.putString("phone", phone);
    }

    public void setGender(int gender) {
        preferences.putInt2("gender", gender);
    }

    public AddressBean getDefaultAddress() {
        // The default argument is a new empty AddressBean built on every call, even when a stored
        // value exists.
        return preferences.getObject("default_address", new AddressBean());
    }

    public UserCar getDefaultCar() {
        return preferences.getObject("default_car", new UserCar());
    }

    public String getFace() {
        return preferences.getString2("face", "");
    }

    public int getGender() {
        // Unlike the other int getters, no explicit default is passed here; the fallback comes
        // from PreferenceStore.getIntOrDefault.
        return preferences.getIntOrDefault("gender");
    }

    public String getNickname() {
        return preferences.getString2("nickname", "");
    }

    public int getCarCount() {
        return preferences.getInt2("car_count", 0);
    }

    public void setCertificatedStatus(int status) {
        preferences.putInt2("certificatedStatus", status);
    }

    public int getCertificatedStatus() {
        return preferences.getInt2("certificatedStatus", 0);
    }

    public void setPoint(int point) {
        preferences.putInt2("point", point);
    }

    public void setFace(String face) {
        preferences.putString("face", face);
    }

    public void setCarCount(int carCount) {
        preferences.putInt2("car_count", carCount);

    }

    public void setDefaultCar(UserCar car) {
        preferences.putObject("default_car", car);
    }

    public void setDefaultAddress(AddressBean address) {
        preferences.putObject("default_address", address);
    }

    public void setTireFootprint(TireFootprint footprint) {
        preferences.putObject("tire_footprint", footprint);
    }
}
