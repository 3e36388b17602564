/*
 * Holds the app-wide state of the older screens: the signed-in user's session, the cart count, the
 * screen size and a shared Volley request queue. At attach time a patch jar is loaded. onCreate
 * then publishes the instance, restores a session saved in CacheUtils and starts the queue. Each
 * user getter first runs refreshLoginState, which re-reads the cached user id and, when that shows
 * no login, takes over the session held by UserSessionCache. The login helpers use that state
 * either to run a callback at once or to open LoginActivity and leave the callback with a
 * dispatcher, while logout wipes the cached keys and posts a LogoutEvent.
 */
package com.lordera.qichechaoren.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;

import cn.jiajixin.nuwa.Nuwa;

import com.lordera.qccr.login.ActionDispatcher;
import com.lordera.qccr.login.LoginCallback;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.lordera.qichechaoren.user.login.view.LoginActivity;
import com.lordera.qichechaoren.login.CallbackRegistry;
import com.lordera.qichechaoren.login.CarLoginCallback;
import com.lordera.qichechaoren.login.LogoutEvent;
import com.lordera.qichechaoren.base.common.ProguardKeepMembers;
import com.lordera.qichechaoren.base.push.PushManager;
import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.bean.TireFootprint;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.stats.StatsInitializer;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.utils.PushUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class QicheChaorenApplication extends MultiDexApplication {

    /**
     * Set only by updateScreenMetrics, so it stays 0f until an activity has called it, as do
     * screenWidth and screenHeight.
     */
    public static float screenDensity;
    /**
     * The shared Volley queue is created and started in onCreate, so it is null until the
     * application has been created.
     */
    public static RequestQueue appService;
    /**
     * Resolved once when the class loads; appDir and imageCacheDir append to it, giving
     * <root>/qichechaoren/ and <root>/qichechaoren/cache/images/.
     */
    public static final String externalStorageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String appDir = externalStorageDir + "/qichechaoren/";
    public static final String imageCacheDir = appDir + "cache/images/";
    /**
     * Set in onCreate, so getInstance returns null until an onCreate has run, whether the system
     * ran it or attach did.
     */
    private static QicheChaorenApplication instance;
    private boolean mixEnabled = true;
    public static int screenHeight = 0;
    public static int screenWidth = 0;
    /**
     * Stays empty until restoreSession finds a complete cached session or refreshLoginState takes
     * the program session.
     */
    private String sessionId = "";
    private int userId;
    private String userName;
    /**
     * Read only by refreshLoginState; no code in this class assigns it.
     */
    private String password;
    public Activity currentActivity;
    /** The older tyre-fitting store list while it is open (the page sets it and clears it). */
    public Activity tireInstallListActivity;
    /**
     * Recomputed by refreshLoginState from the cached user id (true when above 0) or from the
     * program session; restoreSession and logout also set it directly.
     */
    private boolean loggedIn = false;
    /**
     * Kept in memory only; restoreSession and requestCartCount set it, and getCartCount does not
     * refresh it.
     */
    private int cartCount = 0;
    /**
     * Created in onCreate, so it is null before then.
     */
    public ArrayList<Activity> activityList;
    private int gender;
    private String nickname;
    private String userFace;

    /** Whether a network is connected now. */
    public boolean isNetworkAvailable() {
        return com.lordera.qichechaoren.framework.util.ApiErrorHandler.isNetworkConnected(this);
    }

    public static QicheChaorenApplication getInstance() {
        return instance;
    }

    /**
     * The program's Application is AppApplication. An old screen gets this one through
     * BaseActivity, which creates it on first use over the running application's context.
     */
    public static QicheChaorenApplication attach(Context context) {
        // Only the first call builds an object; attachBaseContext (with its patch loading) and
        // onCreate are run by hand, and it is onCreate that stores the object in instance, so
        // later calls return that same object.
        if (instance == null) {
            QicheChaorenApplication app = new QicheChaorenApplication();
            app.attachBaseContext(context.getApplicationContext());
            app.onCreate();
        }
        return instance;
    }

    /**
     * Must be called from an activity before the static size fields are read; each call overwrites
     * them with that activity's display.
     */
    public static void updateScreenMetrics(Activity act) {
        // 获取屏幕、密度
        Display display = act.getWindowManager().getDefaultDisplay();
        // Raw display size in pixels from the deprecated Display getters; the density comes
        // separately from DisplayMetrics, e.g. 2.0 on a 320 dpi screen.
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        DisplayMetrics dm = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenDensity = dm.density;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Published first, so getInstance returns this object for the rest of startup.
        instance = this;
        // Runs before any getter is used, and fills the fields only when a complete session is
        // cached.
        restoreSession();
        activityList = new ArrayList<Activity>();
        // Responses are cached on disk under the cache dir's volley folder and sent over
        // HttpURLConnection; start() launches the queue's dispatcher threads, and without it no
        // request would run.
        appService = new RequestQueue(new DiskBasedCache(new java.io.File(getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
        appService.start();
        StatsInitializer.init(this);
        // Written as true on every start, whatever was stored before, and independently of the
        // mixEnabled field.
        CacheUtils.putBoolean(this, "KEY_IS_MIX", true);
        ProguardKeepMembers.class.getName();
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Nuwa is initialised before loadPatch is given <cache dir>/patch.jar; both run during
        // attach, ahead of onCreate.
        Nuwa.init(this);
        Nuwa.loadPatch(this,base.getCacheDir().getPath()+"/patch.jar");
    }

    //恢复Session
    private void restoreSession() {
        // These locals shadow the fields of the same names; nothing reaches the fields unless the
        // check below passes.
        int cachedUserId = CacheUtils.getInt(this, "userId");
        int cartCount = CacheUtils.getInt(this, "cart_count");
        String cachedUserName = CacheUtils.getString(this, "userName");
        String cachedSessionId = CacheUtils.getString(this, "sessionId");
        int gender = CacheUtils.getInt(this, "user_gender");
        String userFace = CacheUtils.getString(this, "user_face");
        String nickname = CacheUtils.getString(this, "user_nickname");
        // All three must be present: a user id above 0 plus a non-empty name and session id. For
        // example, after logout the cached id is -1, so nothing is restored and loggedIn stays
        // false.
        if (cachedUserId > 0 && !TextUtils.isEmpty(cachedUserName) && !TextUtils.isEmpty(cachedSessionId)) {
            setUserId(cachedUserId);
            setCartCount(cartCount);
            setUserName(cachedUserName);
            setSessionId(cachedSessionId);
            setGender(gender);
            setUserFace(userFace);
            setNickname(nickname);
            setLoggedIn(true);
        }
    }

    //退出登录，注销Session
    public void logout() {
        // Runs while userId still holds the signed-in id, so the push account is updated with it
        // before setUserId(-1) below.
        PushManager.updateAccount(getApplicationContext(), String.valueOf(userId), true);
        // Cleared keys get -1 for ids and counts and "" for text, which makes restoreSession's
        // check fail on the next start.
        CacheUtils.putInt("userId",-1);
        CacheUtils.putInt("cart_count",-1);
        CacheUtils.putString("userName","");
        CacheUtils.putString("password","");
        CacheUtils.putString("sessionId","");
        CacheUtils.putInt("user_gender",-1);
        CacheUtils.putString("user_face","");
        CacheUtils.putString("user_nickname","");
        CacheUtils.putInt("carNum",0);
        CacheUtils.saveUserCar(null);
        //清除地址
        CacheUtils.saveAddress(null);
        PushUtil.setTag("");
        CacheUtils.putString("openId","");
        CacheUtils.saveTireFootprint(null);
        // Only userId and loggedIn change in memory; sessionId, userName and the other fields keep
        // their values.
        setUserId(-1);
        setLoggedIn(false);
        // Posted last, so subscribers already see the logged-out state.
        EventBus.getDefault().post(new LogoutEvent());
    }

    private void refreshLoginState() {
        // Because password is never set, this branch runs on every call, so loggedIn follows the
        // cached id, e.g. false once logout has stored -1.
        if (userId <= 0 || TextUtils.isEmpty(password)) {
            userId = CacheUtils.getInt(this, "userId");
            loggedIn = userId > 0 ? true : false;
        }
        // Signed in on the program's login page (the one requireLogin opens): the old screens hold that session.
        com.lordera.qichechaoren.user.data.login.UserSessionCache program = com.lordera.qichechaoren.user.data.login.UserSessionCache.getInstance();
        // Reached only when the cache shows no login, so a cached old session wins over the
        // program's.
        if (!loggedIn && program.isLoggedIn()) {
            // the program's user id is the phone number, more than an int holds: the old id keeps its last nine digits (above 0)
            userId = (int) (Long.parseLong(program.getUserId()) % 1000000000L);
            // the nickname and gender the session holds: its sign-in's, then each page's change
            nickname = program.getNickname();
            gender = program.getGender();
            sessionId = program.getSessionId();
            userName = program.getPhone();
            loggedIn = true;
        }
    }

    //登录客户端跳转登录界面   返回是否登录状态，未登录状态跳转到登录界面，否则不跳转
    public boolean checkLoginForResult(Activity currentActivity, int requestCode) {
        refreshLoginState();
        if (!loggedIn) {
            Context context = currentActivity;
            // A screen hosted inside a parent activity starts the login page from that parent, so
            // the result comes back to the parent.
            if (currentActivity.getParent() != null) {
                context = currentActivity.getParent();
            }
            Intent it = new Intent(context, LoginActivity.class);
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(it, requestCode);
            } else {
                context.startActivity(it);
            }
        }
        // False means the login page has just been opened, and the outcome arrives through
        // onActivityResult with requestCode.
        return loggedIn;
    }

    /**
     * 登陆
     *
     * @param act
     * @param loginCallback
     */
    public void requireLogin(Context act, LoginCallback loginCallback) {
        refreshLoginState();
        if (!loggedIn) {
            // The login page is started first and the callback then waits in ActionDispatcher; a
            // null callback just opens the page.
            act.startActivity(new Intent(act, LoginActivity.class));
            if (loginCallback != null) {
                ActionDispatcher.getInstance().addCallback(loginCallback);
            }
        } else {
            if (loginCallback != null) {
                // When already signed in, the callback runs synchronously with 0, the code that
                // checkLogin treats as success.
                loginCallback.onResult(0);
            }
        }
    }

    /** What an older screen does once the user is signed in. */
    public interface LoginHandler {
        void onLoginSuccess();
    }

    /** The handler runs at once when signed in, else after the login page has signed the user in. */
    public void checkLogin(Context act, final LoginHandler handler) {
        // Result codes other than 0 are dropped, so the handler never hears of a failed login.
        requireLogin(act, new LoginCallback() {
            @Override
            public void onResult(int resultCode) {
                if (resultCode == 0) {
                    handler.onLoginSuccess();
                }
            }
        });
    }

    /**
     * 登录带车
     * @param act
     * @param userCar
     * @param loginCallback
     */
    public void requireLoginWithCar(Context act, UserCar userCar, CarLoginCallback loginCallback) {
        refreshLoginState();
        if (!loggedIn) {
            // Same flow as requireLogin, except that the waiting callback goes to CallbackRegistry
            // and the signed-in path hands userCar back unchanged.
            act.startActivity(new Intent(act, LoginActivity.class));
            if (loginCallback != null) {
                CallbackRegistry.getInstance().addCallback(loginCallback);
            }
        } else {
            if (loginCallback != null) {
                loginCallback.onResult(0, userCar);
            }
        }
    }

    //检查登录状态
    /**
     * Asks the server for the signed-in user's cart and keeps the number of its lines as the cart
     * count; the callback then hears of it.
     */
    public void requestCartCount(Context context, final com.lordera.qichechaoren.util.HttpClient.Callback callback) {
        com.lordera.qichechaoren.util.HttpClient.getInstance(context).request(
                com.lordera.qichechaoren.framework.tags.ApiUrls.CART_LIST_OLD,
                new com.lordera.qichechaoren.util.HttpClient.Callback() {
                    @Override
                    public void onSuccess(com.google.gson.JsonElement answer) {
                        com.google.gson.JsonObject body = answer.getAsJsonObject();
                        // The count changes only when code is 0 and info is an object; e.g. a
                        // cartItemList of 3 lines sets it to 3, while any other answer leaves the
                        // old count.
                        if (body.get("code").getAsInt() == 0 && body.get("info").isJsonObject()) {
                            setCartCount(body.getAsJsonObject("info").getAsJsonArray("cartItemList").size());
                        }
                        // The caller gets the raw answer in either case; the count is not written
                        // to the cache's cart_count key.
                        callback.onSuccess(answer);
                    }

                    @Override
                    public void onFailure(String message) {
                        callback.onFailure(message);
                    }
                });
    }

    public boolean isLoggedIn() {
        // This getter and each user getter below refresh first, so the value returned can come
        // from the program session.
        refreshLoginState();
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public String getSessionId() {
        refreshLoginState();
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getUserId() {
        refreshLoginState();
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        refreshLoginState();
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getGender() {
        refreshLoginState();
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getNickname() {
        refreshLoginState();
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUserFace(String userFace) {
        this.userFace = userFace;
    }

    /**
     * Unlike the user getters, this one does not refresh; it returns whatever restoreSession,
     * setCartCount or requestCartCount last stored.
     */
    public int getCartCount() {
        return cartCount;
    }

    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }

    public boolean isMixEnabled() {
        // Starts true and is changed only through setMixEnabled.
        return mixEnabled;
    }

    public void setMixEnabled(boolean mixEnabled) {
        this.mixEnabled = mixEnabled;
    }
}
