package com.lordera.qichechaoren.framework.tags;

/**
 * Constants shared by the app's modules.
 */
public final class AppConstants {

    // ---- part: framework ----
    /** Rows per page of the paged lists. */
    public static final int PAGE_SIZE = 10;
    /** The clipboard share code handled last (ClipDialog shows each code once). */
    public static String lastClipKey = "";
    /** The card type chosen on the last card-bag route. */
    public static int cardType;
    /** The server, as the debug scanner may override it for this run. */
    public static String baseUrl = ApiUrls.baseUrl;

    /** The name of a delivery way: 0 in-store stock, 1 express, 2 home delivery. */
    public static String getDistributionName(int distributionTag) {
        switch (distributionTag) {
            case 0:
                return "门店自提";
            case 1:
                return "快递配送";
            case 2:
                return "送货上门";
            default:
                return "";
        }
    }
    // ---- end: framework ----

    // ---- part: store-guide-search ----
    /** Request tag of the nearby-stores list. */
    public static final String NEAR_STORE = "NearStore";
    /** Request tag of the quick-grab-car page. */
    public static final String KUAIQIANGCHE_HOME = "KuaiQiangCheHome";
    /** The services chosen on a store's detail page, by store id (the page keeps them between visits). */
    public static final java.util.Map<Long, java.util.List<com.lordera.qichechaoren.framework.entity.ServiceItemBean>> serviceCache = new java.util.HashMap<>();
    // ---- end: store-guide-search ----

    // ---- part: order-pay ----
    /** The app's mode; 1 sends the pay-success member entrance to the app as an event instead of the invite page. */
    public static int appMode;
    /** Kind of the card last bought: 1 is a car card (the pay success page then offers its car card details). */
    public static int orderCardType;
    /** The comment image slot tapped last; the picked photo is shown in it when the picker returns. */
    public static android.widget.ImageView commentImageView;
    // ---- end: order-pay ----

    // ---- part: user-refuel ----
    // ---- end: user-refuel ----

    // ---- part: car-maintenance ----
    // ---- end: car-maintenance ----

    // ---- part: goods-evaluate-home ----
    /** Page size of the paged lists (goods, tires, comments). */
    // PAGE_SIZE: declared in the framework section

    /** Label of a delivery tag: 0 fitted now, 1 flash delivery, 2 same day, 3 next day; else none. */
    public static String getDistributionTagName(int tag) {
        switch (tag) {
            case 0:
                return "立即装";
            case 1:
                return "超人闪配";
            case 2:
                return "当日达";
            case 3:
                return "次日达";
            default:
                return "";
        }
    }
    /** A server time (ms) earlier than 2015 is taken as none: the spike countdown starts from this. */
    public static final long MIN_SERVER_TIME = 1420070400000L;
    // ---- end: goods-evaluate-home ----

    // ---- part: old-line ----
    /** The car the old car pages picked last (the garage sets it on a tap and clears it on leaving). */
    public static com.lordera.qichechaoren.bean.UserCar selectedCar;
    /** How many maintenance items the old maintenance page recommends for the car shown. */
    public static int recommendCount;
    // ---- end: old-line ----

    // ---- part: libs ----
    // ---- end: libs ----

    private AppConstants() {
    }
}
