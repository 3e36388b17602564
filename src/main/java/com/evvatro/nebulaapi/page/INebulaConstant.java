/*
 * Shared string keys for event types, parameter map entries and stored preferences, plus two
 * integer tags; ActivityWatcher implements this interface to use the keys unqualified.
 */
package com.evvatro.nebulaapi.page;

public interface INebulaConstant {

    /**
     * A page id value is the page's class name followed by its record timestamp, as built in
     * ActivityWatcher.
     */
    String PAGE_ID = "pid";

    String PARENT_PAGE_ID = "ppid";
    String PARENT_PAGE_NAME = "ppna";

    String PAGE_NAME = "page";
    String PAGE_TITLE = "title";

    /**
     * 页面事件类型：页面显示、页面隐藏
     */
    String PAGE_SHOW = "page-show";
    String PAGE_HIDE = "page-hide";


    /**
     * 访问事件类型：
     * 访问恢复：应用从后台切换回前台
     * 访问结束：应用从前台进入到后台
     * 访问开始
     */
    String VISIT_RECOVER = "visit-recover";
    String VISIT_EXIT = "visit-exit";
    /**
     * ModelFactory turns these three visit types into a VisitModel that carries device and channel
     * fields; every other type gets a plain BaseModel.
     */
    String VISIT_START = "visit-start";

    /**
     * 以下是可采集字段声明
     */
    String DEV_ID = "ps10";
    String IMEI = "ps9";
    String INDEX = "index";
    String INDEX_TEXT = "text";

    int TAG_VIEW_ID = -16449532;
    int TAG_PAGE_ID = -916734;

    String OUT_PAGE = "otp";
    String DURATION = "duration";

    String ACTION = "action";

    /**
     * 本地存储key
     */
    String PREF_KEY_VERSION = "pref_key_version";
    String PREF_KEY_HIS_NUM = "pref_key_his_num";
    String PREF_KEY_HIS_SIZE = "pref_key_his_size";
    String PREF_KEY_REAL_INTERVAL = "pref_key_real_interval";
    String PREF_KEY_HIS_NET = "pref_key_his_net";
    String PREF_KEY_HIS_RETRY = "pref_key_his_retry";
    String PREF_KEY_FAIL_ROW = "pref_key_fail_row";
    String PREF_KEY_FAIL_RETRY = "pref_key_fail_retry";




}
