/*
 * Tracks which pages are open and reports page show, page hide and app foreground or background
 * events through NebulaUtils.record. Created activities are recorded in an insertion-ordered map
 * under the millisecond clock value of their creation. A page id is the class name followed by
 * that key, and the parent page is the entry recorded just before it. The id and parent lookups
 * scan from the newest entry and give up after the newest three. Extras passed to executeOnCreate
 * are stored under the same key and merged into each report. Fragments get parallel maps holding
 * weak references, and all maps are static and shared.
 */
package com.evvatro.nebulaapi.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.evvatro.nebulaapi.page.INebulaConstant;
import com.evvatro.superapi.foreground.ForegroundChangeDispatcher;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Implements INebulaConstant to use its keys unqualified.
 */
@TargetApi(value = 14)
final class ActivityWatcher implements INebulaConstant {
    private static final String TAG = "ActivityWatcher";

    //pageId and pageName
    private static volatile Map<Long, String> mPageIdMap = new LinkedHashMap<>();
    //pageId and extraData
    private static volatile Map<Long, Map<String, String>> mPageExtraMap = new LinkedHashMap<>();
    //fragmentId and fragment
    private static volatile Map<Long, WeakReference<Fragment>> mFragmentIdMap = new LinkedHashMap<>();
    /**
     * Maps a fragment record key to the extra data given with it; its keys match mFragmentIdMap,
     * and destroyFragmentPid removes from both maps.
     */
    private static volatile Map<Long, Map<String, String>> mFragmentExtraMap = new LinkedHashMap<>();
    //the activity most recently recorded by onCreate(Activity)
    private static WeakReference<Activity> mLastRecordedActivity;

    private final Application application;

    public ActivityWatcher(
            Application application

    ) {
        this.application = application;
    }

    /**
     * 开始捕获Activity的changes
     */
    public void watchActivities() {
        // Lifecycle callbacks exist only from API 14; below that nothing is registered and no page
        // events are reported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Unregistering first means repeated calls leave one registration, not duplicate
            // callbacks and doubled reports.
            stopWatchingActivities();
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    /**
     * 停止捕获Activity的changes
     */
    private void stopWatchingActivities() {
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * 获取当前activity对应的附加数据
     *
     * @return 附加数据，没有时返回null
     */
    private static Map<String, String> getCurrentPageExtra(Activity activity) {
        String[] currentPageInfo = getCurrentPageInfo(activity);
        String parentPageName = currentPageInfo[1];
        if (TextUtils.isEmpty(parentPageName)) {
            return null;
        }
        // Removing the page name from the page id leaves the record key: "com.x.Main1234" minus
        // "com.x.Main" gives "1234", which selects the extra map stored by executeOnCreate.
        String parentPageId = currentPageInfo[0].replace(parentPageName, "");
        if (TextUtils.isEmpty(parentPageId)) {
            return null;
        }
        long pid = Long.valueOf(parentPageId);
        if (pid == 0) {
            return null;
        }
        if (mPageExtraMap.containsKey(pid)) {
            return mPageExtraMap.get(pid);
        }
        return null;
    }

    /**
     * 从最近的记录中倒序查找该activity，将其pid及附加数据删掉
     */
    private void removePid(Activity activity) {
        String currentActivityName;
        if (activity != null) {
            currentActivityName = activity.getClass().getName();
        } else {
            return;
        }
        Long[] pids = new Long[mPageIdMap.keySet().size()];
        mPageIdMap.keySet().toArray(pids);
        int pidSize = pids.length;

        // The scan starts at the newest record, and a miss at index pidSize minus 3 stops the
        // loop, so only the newest three entries are checked and an older record of the activity
        // stays in place.
        for (int i = pidSize - 1; i > -1; i--) {
            // Only the newest matching entry is removed, so other recorded instances of the same
            // class keep their entries.
            if (mPageIdMap.get(pids[i]).equals(currentActivityName)) {
                mPageIdMap.remove(pids[i]);
                mPageExtraMap.remove(pids[i]);
                break;
            } else if (i < pidSize - 2) {
                break;
            }
        }
    }

    /**
     * 从最近的记录中倒序查找该activity的pid
     *
     * @return 页面名称+时间戳，找不到时返回空串
     */
    public static String getPid(Activity activity) {
        String currentActivityName;
        if (activity != null) {
            currentActivityName = activity.getClass().getName();
        } else {
            return "";
        }
        Long[] pids = new Long[mPageIdMap.keySet().size()];
        mPageIdMap.keySet().toArray(pids);
        int pidSize = pids.length;

        // This is the same newest-three scan as in removePid: with five records, indexes 4, 3 and
        // 2 are checked, and a miss at 2 ends the search with an empty result.
        for (int i = pidSize - 1; i > -1; i--) {
            if (mPageIdMap.get(pids[i]).equals(currentActivityName)) {
                // The class name and the key are joined directly, for example "com.x.Main" and
                // 1234 give "com.x.Main1234".
                return mPageIdMap.get(pids[i]) + pids[i];
            } else if (i < pidSize - 2) {

                break;
            }
        }
        return "";
    }

    /**
     * 从最近的记录中倒序查找该activity的页面信息
     *
     * @return [pid, 页面名称]
     */
    public static String[] getCurrentPageInfo(Activity activity) {
        String[] pageInfo = new String[2];
        String currentActivityName;
        if (activity != null) {
            currentActivityName = activity.getClass().getName();
        } else {
            return pageInfo;
        }
        Long[] pids = new Long[mPageIdMap.keySet().size()];
        mPageIdMap.keySet().toArray(pids);
        int pidSize = pids.length;

        for (int i = pidSize - 1; i > -1; i--) {
            if (mPageIdMap.get(pids[i]).equals(currentActivityName)) {
                // Index 0 holds the full page id and index 1 the bare class name; both stay null
                // when no recent record matches.
                pageInfo[0] = mPageIdMap.get(pids[i]) + pids[i];
                pageInfo[1] = mPageIdMap.get(pids[i]);
                return pageInfo;
            } else if (i < pidSize - 2) {
                return pageInfo;
            }
        }
        return pageInfo;
    }

    /**
     * 从最近的记录中倒序查找该activity，取其前一个页面的信息
     *
     * @return [上一页面pid, 上一页面名称]
     */
    static String[] getLastPageInfo(Activity activity) {
        String[] pageInfo = new String[2];
        String currentActivityName;
        if (activity != null) {
            currentActivityName = activity.getClass().getName();
        } else {
            return pageInfo;
        }
        Long[] pids = new Long[mPageIdMap.keySet().size()];
        mPageIdMap.keySet().toArray(pids);
        int pidSize = pids.length;

        // The loop stops before index 0 because a match must have an older entry to report; a
        // match on the oldest record, or a miss, leaves both values null.
        for (int i = pidSize - 1; i > 0; i--) {
            if (mPageIdMap.get(pids[i]).equals(currentActivityName)) {
                // The parent is the entry recorded immediately before the match in map order.
                pageInfo[0] = mPageIdMap.get(pids[i - 1]) + pids[i - 1];
                pageInfo[1] = mPageIdMap.get(pids[i - 1]);
                return pageInfo;
            } else if (i < pidSize - 2) {
                return pageInfo;
            }
        }
        return pageInfo;
    }


    /**
     * 外部调用，纳入到捕获的activity中
     *
     * @param activity 指定的activity
     */
    static void executeOnCreate(Activity activity, Map<String, String> pageExtra) {
        // Adds a new entry unless this same activity is already the newest entry. If this runs
        // before the onActivityCreated callback, the callback sees this class as newest and adds
        // nothing. If it runs after, the callback's entry is reused and carries pageExtra.
        long currentActivityPid;
        Long[] pids = mPageIdMap.keySet().toArray(new Long[0]);
        if (pids.length > 0 && mLastRecordedActivity != null && mLastRecordedActivity.get() == activity
                && activity.getClass().getName().equals(mPageIdMap.get(pids[pids.length - 1]))) {
            currentActivityPid = pids[pids.length - 1];
        } else {
            currentActivityPid = onCreate(activity);
        }
        // The extra map is stored under the reused or new key and replaces any earlier extra for
        // that key.
        mPageExtraMap.put(currentActivityPid, pageExtra);
    }

    /**
     * 以当前时间戳为key记录activity
     *
     * @param activity 指定的activity
     */
    private static long onCreate(Activity activity) {
        // Two records made in the same millisecond share a key, so the later one replaces the
        // earlier name while keeping its position in the map.
        long currentTimeMillis = System.currentTimeMillis();
        String currentActivityName = activity.getClass().getName();
        mPageIdMap.put(currentTimeMillis, currentActivityName);
        // The reference is weak so that executeOnCreate can tell this instance from a later one
        // without keeping the Activity alive.
        mLastRecordedActivity = new WeakReference<>(activity);
        return currentTimeMillis;
    }

    /**
     * 检测最后记录的页面是否就是该activity
     */
    private boolean isOnCreateExecuted(Activity activity) {
        // Only the class name of the newest entry is compared, so a new instance of the class
        // recorded last adds no entry of its own.
        if (mPageIdMap.size() > 0) {
            String currentActivityName = activity.getClass().getName();
            Long[] pids = new Long[mPageIdMap.keySet().size()];
            mPageIdMap.keySet().toArray(pids);
            int pidSize = pids.length;
            return currentActivityName.equals(mPageIdMap.get(pids[pidSize - 1]));
        }
        return false;
    }

    public static void executeOnCreate(Fragment currentFragment, Map<String, String> pageExtra) {
        // Unlike the Activity version, this always adds a new record, even for a Fragment that is
        // already recorded.
        long currentFragmentPid = onCreate(currentFragment);
        mFragmentExtraMap.put(currentFragmentPid, pageExtra);
    }

    public static Map<String, String> getCurrentPageExtra(Fragment currentFragment) {
        String[] currentPageInfo = getCurrentPageInfo(currentFragment);
        String parentPageName = currentPageInfo[1];
        if (TextUtils.isEmpty(parentPageName)) {
            return null;
        }
        // The key is recovered the same way as for activities, but the extra is read from
        // mFragmentExtraMap.
        String parentPageId = currentPageInfo[0].replace(parentPageName, "");
        if (TextUtils.isEmpty(parentPageId)) {
            return null;
        }
        long pid = Long.valueOf(parentPageId);
        if (pid == 0) {
            return null;
        }
        if (mFragmentExtraMap.containsKey(pid)) {
            return mFragmentExtraMap.get(pid);
        }
        return null;
    }

    public static String[] getCurrentPageInfo(Fragment currentFragment) {
        String[] pageInfo = new String[2];
        if (currentFragment != null) {
            Long[] pids = new Long[mFragmentIdMap.keySet().size()];
            mFragmentIdMap.keySet().toArray(pids);
            int pidSize = pids.length;

            // Every fragment record is scanned from the newest, with no three-entry limit, and
            // references already cleared are skipped; fragments are matched by hashCode, not by
            // identity.
            for (int i = pidSize - 1; i > -1; i--) {
                WeakReference<Fragment> fragmentWeakReference = mFragmentIdMap.get(pids[i]);
                Fragment fragment = fragmentWeakReference.get();
                if (fragment != null && fragment.hashCode() == currentFragment.hashCode()) {
                    pageInfo[0] = fragment.getClass().getName() + pids[i];
                    pageInfo[1] = fragment.getClass().getName();
                    return pageInfo;
                }
            }
            return pageInfo;
        }
        return pageInfo;
    }

    public static void destroyFragmentPid(Fragment currentFragment) {
        // Records are walked oldest first and the first live match is removed; breaking right
        // after the removal ends the iteration before the changed key set is read again.
        Set<Long> pids = mFragmentIdMap.keySet();
        for (long pid : pids) {
            WeakReference<Fragment> fragmentWeakReference = mFragmentIdMap.get(pid);
            Fragment oldFragment = fragmentWeakReference.get();
            if (oldFragment != null && oldFragment.hashCode() == currentFragment.hashCode()) {
                mFragmentIdMap.remove(pid);
                mFragmentExtraMap.remove(pid);
                break;
            }
        }
    }

    public static String getPid(Fragment currentFragment) {
        if (currentFragment != null) {
            Long[] pids = new Long[mFragmentIdMap.keySet().size()];
            mFragmentIdMap.keySet().toArray(pids);
            int pidSize = pids.length;

            for (int i = pidSize - 1; i > -1; i--) {
                WeakReference<Fragment> fragmentWeakReference = mFragmentIdMap.get(pids[i]);
                Fragment fragment = fragmentWeakReference.get();
                if (fragment != null && fragment.hashCode() == currentFragment.hashCode()) {
                    // Returns the id of the newest matching record, or an empty string when there
                    // is no match or currentFragment is null.
                    return currentFragment.getClass().getName() + pids[i];
                }
            }
        }
        return "";
    }

    private static long onCreate(Fragment currentFragment) {
        long currentTimeMillis = System.currentTimeMillis();
        // The reference is weak so the map does not keep a finished Fragment alive; lookups skip
        // entries whose reference is cleared.
        WeakReference<Fragment> currentFragmentWeakReference = new WeakReference<>(currentFragment);
        mFragmentIdMap.put(currentTimeMillis, currentFragmentWeakReference);
        return currentTimeMillis;
    }


    /**
     * 监听Activity的生命周期
     */
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {
                // It starts true so the first start after registration is not taken as a return
                // from the background; onActivityStarted and onActivityStopped both update it.
                boolean lastOnForeground = true;

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                    // The record is skipped when this class is already the newest entry, for
                    // example because executeOnCreate ran first.
                    if (!isOnCreateExecuted(activity)) {
                        onCreate(activity);
                    }
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    // Pages with no record among the newest three produce no page-show event.
                    if (TextUtils.isEmpty(getPid(activity))) {
                        return;//未记录的页面不上报
                    }

                    Map<String, String> pageInfo = new HashMap<>();
                    pageInfo.put(PAGE_NAME, activity.getClass().getName());
                    pageInfo.put(PAGE_TITLE, activity.getTitle().toString());
                    pageInfo.put(PAGE_ID, getPid(activity));
                    String[] parentPageInfo = getLastPageInfo(activity);
                    pageInfo.put(PARENT_PAGE_ID, parentPageInfo[0]);
                    pageInfo.put(PARENT_PAGE_NAME, parentPageInfo[1]);

                    Map<String, String> currentPageExtra = getCurrentPageExtra(activity);

                    if (currentPageExtra != null) {
                        // Extras are merged last, so any key they share with the page fields, such
                        // as page or title, overrides the computed value.
                        pageInfo.putAll(currentPageExtra);
                    }

                    ExternalLogger.logger("Nebula-" + TAG, "onActivityStarted--" + activity.getClass().getName() + " PARENT_PAGE_ID：" + getPid(activity));
                    NebulaUtils.record(PAGE_SHOW, activity.getClass().getName(), pageInfo);


                    boolean onForeground = ForegroundChangeDispatcher.isRunningForeground(application);

                    // Recovery is reported only when the previous check found the app in the
                    // background and this one finds it in front; the duration is sent as 0 and the
                    // out page as empty.
                    if (!lastOnForeground && onForeground) {//后台切回前台
                        ForegroundChangeDispatcher.onAppBack2Fore();
                        Map<String, Object> extra = new HashMap<>();
                        extra.put(DURATION, 0L);
                        extra.put(OUT_PAGE, "");
                        NebulaUtils.record(VISIT_RECOVER,activity.getClass().getName(),extra);
                    }

                    // The state is stored after the check so that the next start compares against
                    // this one.
                    lastOnForeground = onForeground;
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    if (TextUtils.isEmpty(getPid(activity))) {
                        return;
                    }
                    Map<String, String> pageInfo = new HashMap<>();
                    pageInfo.put(PAGE_NAME, activity.getClass().getName());
                    pageInfo.put(PAGE_TITLE, activity.getTitle().toString());
                    pageInfo.put(PAGE_ID, getPid(activity));
                    String[] parentPageInfo = getLastPageInfo(activity);
                    pageInfo.put(PARENT_PAGE_ID, parentPageInfo[0]);
                    pageInfo.put(PARENT_PAGE_NAME, parentPageInfo[1]);

                    Map<String, String> currentPageExtra = getCurrentPageExtra(activity);

                    if (currentPageExtra != null) {
                        pageInfo.putAll(currentPageExtra);
                    }
                    ExternalLogger.logger("Nebula-" + TAG, "onActivityPaused--" + activity.getClass().getName() + " PARENT_PAGE_ID：" + getPid(activity));
                    // The hide event is built from the same fields as the show event, so both
                    // carry the same page and parent ids.
                    NebulaUtils.record(PAGE_HIDE, activity.getClass().getName(), pageInfo);
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    boolean onForeground = ForegroundChangeDispatcher.isRunningForeground(application);
                    // Saving the state here lets the next onActivityStarted detect the return to
                    // the foreground.
                    lastOnForeground = onForeground;
                    if (!onForeground) {//前台进入后台
                        ForegroundChangeDispatcher.onAppFore2Back();
                        Map<String, Object> extra = new HashMap<>();
                        extra.put(DURATION, 0L);
                        // The out page is the activity that was stopped when the app left the
                        // foreground.
                        extra.put(OUT_PAGE, activity.getClass().getName());
                        NebulaUtils.record(VISIT_EXIT,activity.getClass().getName(),extra);
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Drops the newest matching record and its extra, so the activity no longer
                    // appears as a page or as a parent.
                    removePid(activity);
                }

                @Override
                public void onActivityResumed(Activity activity) {

                }
            };


}
