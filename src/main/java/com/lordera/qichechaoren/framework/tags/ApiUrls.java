package com.lordera.qichechaoren.framework.tags;

/**
 * The server's addresses. Each constant is baseUrl plus the endpoint's path.
 */
public final class ApiUrls {

    /** The server: the base-URL setting (AppPrefs.setBaseUrl) when set, else the res string base_url. Read once per process. */
    public static String baseUrl = initialBaseUrl();
    /** The address in use (TestActivity shows it; a new setting takes effect on the next start). */
    public static String currentUrl = baseUrl;
    /** H5 pages are served from the same host. */
    public static final String H5_BASE_URL = baseUrl;
    /** Weex bundles: baseUrl + "weex/". */
    public static final String WEEX_BASE_URL = baseUrl + "weex/";

    private static String initialBaseUrl() {
        android.content.Context context = null;
        try {
            // the running application (AppPrefs keeps the setting in the same file and key)
            context = (android.content.Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Throwable notAndroid) {
            // plain JVM
        }
        if (context == null) {
            return "http://127.0.0.1:8808/";
        }
        String saved = context.getSharedPreferences("qccr_app", 0).getString("BASE_URL", "");
        if (saved != null && saved.length() > 0) {
            return saved.endsWith("/") ? saved : saved + "/";
        }
        return context.getString(com.lordera.qichechaoren.framework.R.string.base_url);
    }

    /** The page of a weex route ("qccr://weex/<route>"). */
    public static String getUrl(String route) {
        return resolve(route + ".js");
    }

    /** A path below the weex base. */
    public static String resolve(String path) {
        return WEEX_BASE_URL + (path == null ? "" : path);
    }

    // ---- part: framework ----
    public static final String AD_LIST = baseUrl + "ad/list";
    public static final String ALL_GROUPED_AREAS = baseUrl + "area/grouped";
    public static final String BOTTOM = baseUrl + "home/bottom";
    public static final String CITY_LIST = baseUrl + "city/list";
    public static final String INDEX_IMAGES = baseUrl + "app/splashImages";
    public static final String H5_SET = baseUrl + "app/h5Set";
    public static final String CLIP_INFO = baseUrl + "app/clipInfo";
    public static final String OPERATION_TYPE = baseUrl + "app/operationType";
    public static final String CHANNEL_TOKEN = baseUrl + "app/channelToken";
    public static final String USER_UPGRADE_INFO = baseUrl + "user/upgradeInfo";
    public static final String SEND_REQUEST = baseUrl + "app/miniProgramCode";
    public static final String UPDATE_VERSION = baseUrl + "app/version";
    public static final String UPLOAD_IMAGE = baseUrl + "file/uploadImage";
    public static final String COMMAND_RED_BAG_URL = baseUrl + "redbag/command";
    public static final String PUSH_MESSAGE_REPORT = baseUrl + "push/report";
    public static final String MESSAGE_UNREAD_COUNT = baseUrl + "message/unreadCount";
    public static final String SHARE_RECORD = baseUrl + "share/record";
    public static final String SHARE_SUCCESS = baseUrl + "share/success";
    public static final String IM_STORE_INFO = baseUrl + "im/storeInfo";
    public static final String COMMENT_LIST_URL = baseUrl + "comment/list";
    public static final String COMMENT_LABEL_URL = baseUrl + "comment/labels";
    public static final String EVALUATION_LABEL_URL = baseUrl + "comment/evaluationLabels";
    public static final String CAR_ATTRS = baseUrl + "car/catalog/attrs";
    public static final String CAR_CHILDREN = baseUrl + "car/catalog/children";
    public static final String CAR_SPECS = baseUrl + "car/catalog/specs";
    public static final String ILLEGAL_QUERY = baseUrl + "illegal/query";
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
    public static final String CITY_HISTORY = baseUrl + "city/history";
    public static final String HOT_CITY_LIST = baseUrl + "city/hot";
    public static final String PORTRAIT_ADD = baseUrl + "user/portrait/add";
    public static final String KEYWORDS_URL = baseUrl + "search/keywords";
    public static final String RECOMMEND_URL = baseUrl + "search/recommend";
    public static final String SUGGEST_URL = baseUrl + "search/suggest";
    public static final String SEARCH_URL = baseUrl + "search/result";
    public static final String MESSAGE_GROUP_LIST = baseUrl + "message/groups";
    public static final String MESSAGE_LIST_BY_GROUP = baseUrl + "message/listByGroup";
    public static final String STORE_LIST = baseUrl + "store/list";
    public static final String STORE_CHOOSE_LIST = baseUrl + "store/service/stores";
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
    public static final String STORE_SERVICE_LIST = baseUrl + "store/services";
    public static final String STORE_COLLECT_CHECK = baseUrl + "store/collected";
    public static final String STORE_COLLECTION_LIST = baseUrl + "store/collection/list";
    public static final String STORE_COLLECTION_CANCEL = baseUrl + "store/collection/cancel";
    public static final String STORE_DETAIL_INFO = baseUrl + "store/detailInfo";
    public static final String STORE_PROMOTIONS = baseUrl + "store/promotions";
    public static final String SHOP_PROMOTION_LIST = baseUrl + "store/promotion/shops";
    public static final String STORE_COLLECT = baseUrl + "store/collect";
    public static final String STORE_COMPLAINT_CHECK = baseUrl + "store/complaint/check";
    public static final String STORE_SERVICE_POP = baseUrl + "store/service/pop";
    public static final String STORE_CARD_LIST = baseUrl + "store/cards";
    public static final String STORE_CARD_USE = baseUrl + "store/card/use";
    public static final String STORE_SERVICE_TREE = baseUrl + "store/services/tree";
    public static final String STORE_COMMENT_PAGE = baseUrl + "store/comments/page";
    public static final String STORE_INFO = baseUrl + "store/info";
    public static final String STORE_DETAIL_OLD = baseUrl + "store/old/detail";
    public static final String STORE_SERVER_LIST = baseUrl + "store/old/services";
    // ---- end: store-guide-search ----

    // ---- part: order-pay ----
    public static final String ORDER_LIST = baseUrl + "order/list";
    public static final String ORDER_QUERY = baseUrl + "order/query";
    public static final String ORDER_DETAIL = baseUrl + "order/detail";
    public static final String ORDER_DELETE = baseUrl + "order/delete";
    public static final String ORDER_CANCEL = baseUrl + "order/cancel";
    public static final String ORDER_SHARE = baseUrl + "order/share";
    public static final String ORDER_REMOVE = baseUrl + "order/remove";
    public static final String CONFIRM_RECEIPT = baseUrl + "order/confirmReceipt";
    public static final String CALCULATE_ORDER = baseUrl + "order/calculate";
    public static final String PLACE_ORDER = baseUrl + "order/place";
    public static final String CREATE_ORDER_NO = baseUrl + "order/createOrderNo";
    public static final String SUBMIT_ORDER = baseUrl + "order/submit";
    public static final String SERVICE_PRICE = baseUrl + "order/servicePrice";
    public static final String FREE_DETECTION = baseUrl + "order/freeDetection";
    public static final String WHEEL_SERVICE = baseUrl + "order/wheelService";
    public static final String CARD_EXCHANGE_ORDER = baseUrl + "order/cardExchange";
    public static final String SUBMIT_ORDER_COMMENT = baseUrl + "order/comment/submit";
    public static final String CASHIER_DESK = baseUrl + "cashier/desk";
    public static final String CASHIER_DESK_BY_ORDER_NO = baseUrl + "cashier/deskByOrderNo";
    public static final String SUBMIT_PAYMENT = baseUrl + "cashier/submitPayment";
    public static final String PAY_ORDER = baseUrl + "pay/order";
    public static final String REQUEST_PAYMENT = baseUrl + "pay/request";
    public static final String BIND_BANK_CARD = baseUrl + "pay/bindCard";
    public static final String VERIFY_BANK_CODE = baseUrl + "pay/verifyCard";
    public static final String PAY_SUCCESS = baseUrl + "pay/success";
    public static final String GROUP_PAY_SUCCESS_INFO = baseUrl + "pay/groupSuccessInfo";
    public static final String GROUP_PAY_SUCCESS_GOODS = baseUrl + "pay/groupSuccessGoods";
    public static final String INVOICE_AMOUNT = baseUrl + "invoice/amount";
    public static final String APPLY_INVOICE = baseUrl + "invoice/apply";
    public static final String SAVE_INVOICE = baseUrl + "invoice/save";
    public static final String HISTORY_INVOICE = baseUrl + "invoice/history";
    public static final String ELECTRONIC_INVOICE_LIST = baseUrl + "invoice/electronicList";
    public static final String QUERY_LOGISTICS = baseUrl + "logistics/query";
    public static final String QUERY_ORDER_PACKAGES = baseUrl + "logistics/packages";
    public static final String AFTER_SALE_LIST = baseUrl + "aftersale/list";
    public static final String AFTER_SALE_DETAIL = baseUrl + "aftersale/detail";
    public static final String CANCEL_AFTER_SALE = baseUrl + "aftersale/cancel";
    public static final String AFTER_SALE_LOGISTICS = baseUrl + "aftersale/logistics";
    public static final String LOGISTICS_COMPANIES = baseUrl + "aftersale/logisticsCompanies";
    public static final String REFUND_REASONS = baseUrl + "aftersale/refundReasons";
    public static final String SUBMIT_AFTER_SALE = baseUrl + "aftersale/submit";
    public static final String APPLY_CANCEL = baseUrl + "aftersale/applyCancel";
    public static final String CREATE_REFUND = baseUrl + "aftersale/createRefund";
    // the older service confirm page: the service's pay information, its coupons (the old coupon list), the price with
    // the coupon (the order's calculation) and the hint before paying at the store
    public static final String PAY_TYPE_INFO = baseUrl + "order/service/payInfo";
    public static final String SERVICE_ORDER_CONFIRM = baseUrl + "coupon/old/list";
    public static final String ORDER_SUBMIT_NEW = baseUrl + "order/calculate";
    public static final String PAYMENT_TIP = baseUrl + "order/service/paymentTip";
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
    public static final String AREA_LIST = baseUrl + "area/list";
    public static final String SAVE_ADDRESS = baseUrl + "user/address/save";
    public static final String DELETE_ADDRESS = baseUrl + "user/address/delete";
    public static final String BAOYANG_CARD_LIST = baseUrl + "user/baoyangCards";
    public static final String SUPER_CARD_LIST = baseUrl + "user/superCards";
    public static final String SUPER_CARD_PAGE = baseUrl + "superCard/list";
    public static final String SUPER_CARD_EXCHANGE = baseUrl + "user/superCard/exchange";
    public static final String SUPER_CARD_PACKAGE = baseUrl + "user/superCard/package";
    public static final String SUPER_CARD_AREAS = baseUrl + "superCard/areas";
    public static final String SUPER_CARD_STORES = baseUrl + "superCard/stores";
    public static final String SUPER_CARD_DESC = baseUrl + "superCard/desc";
    public static final String SUPER_CARD_CITY_AREAS = baseUrl + "superCard/cityAreas";
    public static final String SUPER_CARD_SHOPS = baseUrl + "superCard/shops";
    public static final String CARD_TICKET_LIST = baseUrl + "card/list";
    public static final String CARD_TICKET_DETAIL = baseUrl + "card/detail";
    public static final String ME_CAR_TOOLS = baseUrl + "user/carTools";
    public static final String ME_FEEDS = baseUrl + "user/feeds";
    /** The page telling how cards and coupons are used. */
    public static final String CARD_EXPLAIN_PAGE = H5_BASE_URL + "appstatic/cportcomproblom/cardExplain.shtml";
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
    public static final String FUEL_RECHARGE_RECORDS = baseUrl + "refuel/recharge/records";
    // ---- end: user-refuel ----

    // ---- part: car-maintenance ----
    public static final String ROOT_CATEGORIES = baseUrl + "car/category/root";
    public static final String ALL_CATEGORIES = baseUrl + "car/category/all";
    public static final String CHILD_CATEGORIES = baseUrl + "car/category/children";
    public static final String NEW_CATEGORIES = baseUrl + "car/category/new";
    public static final String SEARCH_CATEGORIES = baseUrl + "car/category/search";
    public static final String SALE_TAGS = baseUrl + "car/category/saleTags";
    public static final String CARS_BY_VIN = baseUrl + "car/category/byVin";
    public static final String SERIES_LIST_URL = baseUrl + "car/category/series";
    public static final String CAR_LIST_BY_CITY = baseUrl + "car/user/list";
    public static final String USER_CAR_DETAIL = baseUrl + "car/user/detail";
    public static final String DEFAULT_USER_CAR = baseUrl + "car/user/default";
    public static final String SAVE_USER_CAR = baseUrl + "car/user/save";
    public static final String DELETE_USER_CAR = baseUrl + "car/user/delete";
    public static final String CAR_INFO = baseUrl + "car/user/info";
    public static final String CAR_RESULT_LIST = baseUrl + "car/user/resultList";
    public static final String CAR_WASHING_ADVERT = baseUrl + "car/washAdvert";
    public static final String CAR_SPEC = baseUrl + "car/spec";
    public static final String CAR_STATUS = baseUrl + "car/status";
    public static final String QUERY_TYPE_SPECS = baseUrl + "car/tire/specs";
    public static final String TRAFFIC_REMIND_SWITCH = baseUrl + "car/remind/traffic";
    public static final String LIMIT_REMIND_SWITCH = baseUrl + "car/remind/limit";
    public static final String MAINTENANCE_DITC_LIST = baseUrl + "maintenance/dictList";
    public static final String MAINTENANCE_LIST = baseUrl + "maintenance/list";
    public static final String MAINTENANCE_GOODS = baseUrl + "maintenance/goods";
    public static final String MAINTENANCE_ITEM = baseUrl + "maintenance/item";
    public static final String MAINTENANCE_OTHER_GOODS = baseUrl + "maintenance/otherGoods";
    public static final String MAINTENANCE_BRAND_LIST = baseUrl + "maintenance/brandList";
    public static final String RED_BAG_LIST = baseUrl + "maintenance/redBag/list";
    public static final String RED_BAG_GIFT = baseUrl + "maintenance/redBag/gift";
    public static final String PERIOD_FLAGS = baseUrl + "maintenance/periodFlags";
    public static final String MAINTENANCE_RECORDS = baseUrl + "maintenance/history/records";
    public static final String NEXT_MAINTENANCE = baseUrl + "maintenance/history/next";
    public static final String MAINTENANCE_ITEMS = baseUrl + "maintenance/history/items";
    public static final String SUBMIT_MAINTENANCE_RECORD = baseUrl + "maintenance/history/submit";
    public static final String VIOLATION_QUERY = baseUrl + "violation/query";
    public static final String VIOLATION_CAR_INFO_URL = baseUrl + "violation/carInfo";
    public static final String ADD_VIOLATION_CAR = baseUrl + "violation/car/add";
    public static final String EDIT_VIOLATION_CAR = baseUrl + "violation/car/edit";
    public static final String ILLEGAL_RULE = baseUrl + "illegal/rule";
    public static final String ILLEGAL_MAP_DATA = baseUrl + "illegal/map";
    // ---- end: car-maintenance ----

    // ---- part: goods-evaluate-home ----
    public static final String GOODS_DETAIL = baseUrl + "goods/detail";
    // RED_BAG_LIST: one endpoint, declared in the car-maintenance section
    public static final String RECEIVE_COUPON = baseUrl + "coupon/receive";
    public static final String STORE_COUPON_LIST = baseUrl + "coupon/storeCoupons";
    public static final String COMMENT_LIST = baseUrl + "comment/list";
    public static final String GOODS_LIST = baseUrl + "goods/list";
    public static final String BRAND_LIST = baseUrl + "goods/brands";
    public static final String TIRE_LIST = baseUrl + "tire/list";
    public static final String TIRE_FILTERS = baseUrl + "tire/filters";
    public static final String QUERY_TIRE_SPECS = baseUrl + "tire/specs";
    public static final String CART_LIST = baseUrl + "cart/list";
    public static final String CART_ADD = baseUrl + "cart/add";
    public static final String CART_UPDATE_NUM = baseUrl + "cart/updateNum";
    public static final String CART_DELETE = baseUrl + "cart/delete";
    public static final String SUBMIT_EVALUATION = baseUrl + "evaluate/submit";
    public static final String GET_ADVERTISE = baseUrl + "advertise/list";
    public static final String ORDER_COMMENT_LIST = baseUrl + "evaluate/orderComments";
    public static final String EVALUATE_DETAIL = baseUrl + "evaluate/detail";
    public static final String REPLY_LIST = baseUrl + "evaluate/replies";
    public static final String REPLY_COMMENT = baseUrl + "evaluate/reply";
    public static final String EVALUATE_INSTANCE = baseUrl + "evaluate/vote";
    // the older home feed (fragment/HomeFragmentV2 under activity/HomeActivityNew) and its links
    public static final String HOME_DATA_OLD = baseUrl + "home/old/data";
    public static final String HOME_BOTTOM_OLD = baseUrl + "home/old/bottom";
    public static final String MESSAGE_READ = baseUrl + "message/read";
    public static final String SPIKE_SERVER_TIME = baseUrl + "spike/serverTime";
    public static final String COUPON_CHECK_URL = baseUrl + "coupon/old/check";
    public static final String REDBAG_URL = baseUrl + "redbag/old/info";
    public static final String STORE_DELIVERY = baseUrl + "store/delivery";
    public static final String SPELL_LIST = baseUrl + "goods/spellList";
    public static final String TEXTS_BY_KEYS = baseUrl + "common/texts";
    public static final String SPIKE_DETAIL = baseUrl + "spike/detail";
    public static final String SPIKE_BUY_QUALIFICATION = baseUrl + "spike/qualification";
    public static final String SPIKE_SALE_INFO = baseUrl + "spike/buyRecords";
    public static final String GOODS_COMMENT = baseUrl + "goods/oldComments";
    public static final String GOODS_PARAMS = baseUrl + "goods/params";
    public static final String GOODS_PRICE = baseUrl + "goods/price";
    public static final String PROMOTION = baseUrl + "goods/promotions";
    // ---- end: goods-evaluate-home ----

    // ---- part: old-line ----
    public static final String FEEDBACK = baseUrl + "feedback/submit";
    public static final String USER_UPDATE_URL = baseUrl + "user/nickname";
    public static final String changePasswordUrl = baseUrl + "user/changePassword";
    public static final String INVITATION_CODE = baseUrl + "user/invitationCode";
    public static final String SPIKE_BUY_RECORDS = baseUrl + "spike/buyRecords";
    public static final String patchUrl = baseUrl + "app/patch";
    public static final String APK_PATCH = baseUrl + "apkpatch";
    public static final String SEARCH_CAR = baseUrl + "car/old/search";
    public static final String BIND_CAR = baseUrl + "car/old/bind";
    public static final String SET_DEFAULT_ADDRESS = baseUrl + "address/old/setDefault";
    public static final String ADD_ADDRESS = baseUrl + "address/old/add";
    public static final String ADDRESS_ADD = baseUrl + "address/old/create";
    public static final String ADDRESS_UPDATE = baseUrl + "address/old/update";
    public static final String ADDRESS_DETAIL = baseUrl + "address/old/detail";
    public static final String AREA_PICK_LIST = baseUrl + "area/old/children";
    public static final String COUPON_LIST = baseUrl + "coupon/old/list";
    public static final String CATEGORY_LIST = baseUrl + "car/old/categories";
    public static final String UPDATE_USER_CAR = baseUrl + "car/old/update";
    public static final String CART_LIST_OLD = baseUrl + "cart/list";
    public static final String GOODS_LIST_OLD = baseUrl + "goods/old/list";
    public static final String TIRE_LIST_OLD = baseUrl + "tire/old/list";
    public static final String TIRE_TYPE_LIST = baseUrl + "tire/old/types";
    public static final String TIRE_SPECS = baseUrl + "tire/old/specs";
    public static final String SEND_AUTH_CODE = baseUrl + "user/sendVerifyCode";
    public static final String RESET_PASSWORD_OLD = baseUrl + "user/old/resetPassword";
    public static final String STORE_COMMENTS_URL = baseUrl + "store/old/comments";
    public static final String USER_COUPON_URL = baseUrl + "coupon/old/list";
    public static final String AFTER_SALE_CANCEL = baseUrl + "aftersale/cancel";
    public static final String AFTER_SALE_CONFIRM_RECEIPT = baseUrl + "aftersale/old/confirmReceipt";
    public static final String USER_CAR_LIST = baseUrl + "car/user/list";
    public static final String USER_CAR_DELETE = baseUrl + "car/user/delete";
    public static final String SET_DEFAULT_CAR = baseUrl + "car/old/setDefault";
    public static final String CHANGE_GOODS_LIST = baseUrl + "baoyang/old/changeList";
    public static final String CHANGE_GOODS = baseUrl + "baoyang/goodsDetail";
    public static final String SAVE_USER_CAR_OLD = baseUrl + "car/old/save";
    public static final String BANNER_URL = baseUrl + "ad/list";
    public static final String CAR_BAOYANG = baseUrl + "baoyang/list";
    public static final String CMD_BAOYANG = baseUrl + "baoyang/old/recommend";
    public static final String CMD_RECOMMEND = baseUrl + "baoyang/list";
    public static final String SEND_SMS_CODE = baseUrl + "user/old/sendSmsCode";
    public static final String REGISTER = baseUrl + "user/old/register";
    public static final String CITY_BY_LOCATION = baseUrl + "city/old/locate";
    public static final String SAVE_CITY = baseUrl + "city/old/save";
    public static final String HOT_CITY_LIST_OLD = baseUrl + "city/old/hot";
    // ---- end: old-line ----

    // ---- part: old-line-2 ----
    public static final String PAYMENT_INFO = baseUrl + "pay/old/paymentInfo";
    public static final String OFFLINE_PAY = baseUrl + "pay/old/offline";
    public static final String REFUEL_PAY_INFO = baseUrl + "refuel/old/payInfo";
    public static final String REFUEL_RECHARGE = baseUrl + "refuel/order/create";
    public static final String SPIKE_ORDER_SUBMIT = baseUrl + "spike/old/orderSubmit";
    public static final String GOODS_PARAMETERS_URL = baseUrl + "goods/params";
    public static final String GOODS_COMMENT_URL = baseUrl + "goods/oldComments";
    public static final String SPIKE_COMMENT_LIST = baseUrl + "goods/oldComments";
    public static final String ADD_TO_CART_URL = baseUrl + "cart/add";
    public static final String DELIVERY_INFO = baseUrl + "delivery/old/info";
    public static final String ORDER_PRICE = baseUrl + "order/calculate";
    public static final String STORE_SERVER_PRICE = baseUrl + "order/servicePrice";
    public static final String ORDER_SUBMIT = baseUrl + "order/place";
    public static final String GOOD_DETAIL = baseUrl + "goods/old/detail";
    public static final String RECOMMEND_GOODS = baseUrl + "goods/old/recommend";
    public static final String CART_ADD_OLD = baseUrl + "cart/old/add";
    // ---- end: old-line-2 ----

    // ---- part: libs ----
    /** Address of a Weex page bundle, e.g. getJsPath("cardNormalList.js"). */
    public static String getJsPath(String bundle) {
        return baseUrl + "weex/" + bundle;
    }
    // ---- end: libs ----

    private ApiUrls() {
    }
}
