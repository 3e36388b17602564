/*
 * Callbacks the presenter needs from its screen: toasts, a tag, and the end of loading.
 */
package com.lordera.qichechaoren.user.vipcard;

public interface VipCardView {

    void showToast(int stringId) ;

    String getTag();

    void hideLoading() ;

}
