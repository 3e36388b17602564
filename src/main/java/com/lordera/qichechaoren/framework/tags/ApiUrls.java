package com.lordera.qichechaoren.framework.tags;

/**
 * The server's addresses. Each constant is baseUrl plus the endpoint's path.
 */
public final class ApiUrls {

    // framework: baseUrl (from the base-URL setting), currentUrl, H5_BASE_URL, getUrl(route), resolve(path)
    public static String baseUrl = "http://127.0.0.1:8808/";

    // ---- part: framework ----
    // ---- end: framework ----

    // ---- part: store-guide-search ----
    public static final String HOME_DATA = baseUrl + "home/data";
    public static final String POP_AD = baseUrl + "home/popAd";
    public static final String HOME_ACT_INFO = baseUrl + "home/actInfo";
    public static final String HOME_GROUP_INFO = baseUrl + "home/groupInfo";
    public static final String NEAR_GOOD_STORE = baseUrl + "home/nearGoodStore";
    public static final String NEW_CAR_INFO = baseUrl + "home/newCarInfo";
    public static final String NEWS_INFO = baseUrl + "home/news";
    public static final String UPDATE_CURRENT_AREA = baseUrl + "city/updateCurrentArea";
    public static final String LOCATE_CITY = baseUrl + "city/locate";
    public static final String PORTRAIT_ADD = baseUrl + "user/portrait/add";
    public static final String KEYWORDS_URL = baseUrl + "search/keywords";
    public static final String RECOMMEND_URL = baseUrl + "search/recommend";
    public static final String SUGGEST_URL = baseUrl + "search/suggest";
    public static final String SEARCH_URL = baseUrl + "search/result";
    public static final String MESSAGE_GROUP_LIST = baseUrl + "message/groups";
    public static final String MESSAGE_LIST_BY_GROUP = baseUrl + "message/listByGroup";
    public static final String STORE_LIST = baseUrl + "store/list";
    public static final String NEW_STORE_LIST = baseUrl + "store/newList";
    public static final String GOOD_TYPE_LIST = baseUrl + "store/goodTypes";
    public static final String MAP_STORE_LIST = baseUrl + "store/map";
    public static final String CARD_STORE_LIST = baseUrl + "store/cardStores";
    public static final String NEAR_STORE_LIST = baseUrl + "store/nearList";
    public static final String STORE_DETAIL = baseUrl + "store/detail";
    public static final String STORE_DETAIL_ACTION = baseUrl + "store/detail/action";
    public static final String STORE_IM_INFO = baseUrl + "store/imInfo";
    public static final String STORE_CUSTOMER_SERVICE_LIST = baseUrl + "store/customerService/list";
    public static final String STORE_CUSTOMER_SERVICE_STATUS = baseUrl + "store/customerService/status";
    public static final String STORE_SERVICE_CATEGORY = baseUrl + "store/serviceCategory";
    public static final String STORE_DETAIL_CARD = baseUrl + "store/detailCard";
    public static final String STORE_MARKET_GROUP_LIST = baseUrl + "store/market/groups";
    public static final String STORE_MARKET_LIST = baseUrl + "store/market/list";
    public static final String STORE_APPOINTMENT_LIST = baseUrl + "store/appointments";
    public static final String STORE_COMPLAINT_TYPES = baseUrl + "store/complaint/types";
    public static final String STORE_COMPLAINT_SUBMIT = baseUrl + "store/complaint/submit";
    public static final String STORE_COMMENT_LIST = baseUrl + "store/comments";
    // ---- end: store-guide-search ----

    // ---- part: order-pay ----
    // ---- end: order-pay ----

    // ---- part: user-refuel ----
    public static final String CHECK_PHONE = baseUrl + "user/checkPhone";
    public static final String VERIFY_SLIDER = baseUrl + "user/verifySlider";
    public static final String SEND_VERIFY_CODE = baseUrl + "user/sendVerifyCode";
    public static final String CHECK_SMS_CODE = baseUrl + "user/checkSmsCode";
    public static final String LOGIN = baseUrl + "user/login";
    public static final String LOGIN_BY_CODE = baseUrl + "user/loginByCode";
    public static final String LOGIN_BY_THIRD_PARTY = baseUrl + "user/loginByThirdParty";
    public static final String LOGIN_BY_PHONE_CODE = baseUrl + "user/loginByPhoneCode";
    public static final String DEFAULT_LOGIN = baseUrl + "user/defaultLogin";
    public static final String RESET_PASSWORD = baseUrl + "user/resetPassword";
    public static final String CHANGE_PHONE = baseUrl + "user/changePhone";
    public static final String USER_INFO = baseUrl + "user/info";
    public static final String UPDATE_USER_INFO = baseUrl + "user/updateInfo";
    public static final String ORDER_NUM = baseUrl + "user/orderNum";
    public static final String USER_COUPON = baseUrl + "user/coupons";
    public static final String CERTIFICATION_STATUS = baseUrl + "user/certificationStatus";
    public static final String SAVE_FEEDBACK = baseUrl + "user/feedback";
    public static final String ADDRESS_LIST = baseUrl + "user/address/list";
    public static final String SAVE_ADDRESS = baseUrl + "user/address/save";
    public static final String DELETE_ADDRESS = baseUrl + "user/address/delete";
    public static final String BAOYANG_CARD_LIST = baseUrl + "user/baoyangCards";
    public static final String SUPER_CARD_LIST = baseUrl + "user/superCards";
    public static final String SCORE_INFO = baseUrl + "user/score/info";
    public static final String SCORE_LIST = baseUrl + "user/score/list";
    public static final String QUERY_CAR_CATEGORY_BY_VIN = baseUrl + "user/vip/carByVin";
    public static final String SUBMIT_VEHICLE_CERTIFICATE = baseUrl + "user/vip/certificate";
    public static final String REFUEL_CARD_LIST = baseUrl + "refuel/cards";
    public static final String ADD_REFUEL_CARD = baseUrl + "refuel/card/add";
    public static final String DELETE_REFUEL_CARD = baseUrl + "refuel/card/delete";
    public static final String FUEL_HINT = baseUrl + "refuel/hint";
    public static final String FUEL_CALCULATE = baseUrl + "refuel/calculate";
    public static final String FUEL_CREATE_ORDER = baseUrl + "refuel/order/create";
    public static final String FUEL_RECHARGE_RESULT = baseUrl + "refuel/recharge/result";
    public static final String FUEL_RECHARGE_PAY_INFO = baseUrl + "refuel/recharge/payInfo";
    public static final String FUEL_PAY = baseUrl + "refuel/pay";
    // ---- end: user-refuel ----

    // ---- part: car-maintenance ----
    // ---- end: car-maintenance ----

    // ---- part: goods-evaluate-home ----
    // ---- end: goods-evaluate-home ----

    // ---- part: old-line ----
    public static final String FEEDBACK = baseUrl + "feedback/submit";
    public static final String USER_UPDATE_URL = baseUrl + "user/nickname";
    public static final String changePasswordUrl = baseUrl + "user/changePassword";
    public static final String INVITATION_CODE = baseUrl + "user/invitationCode";
    public static final String SPIKE_BUY_RECORDS = baseUrl + "spike/buyRecords";
    public static final String patchUrl = baseUrl + "app/patch";
    // ---- end: old-line ----

    // ---- part: libs ----
    // ---- end: libs ----

    private ApiUrls() {
    }
}
