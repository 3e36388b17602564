// Stand-in for the UnionPay SDK's UPQuerySEPayInfoCallback (com.unionpay.UPQuerySEPayInfoCallback):
// the answer to UPPayAssistEx.getSEPayInfo, the phone-pay (SE) name/type and the number of bound cards.
package com.unionpay;

import android.os.Bundle;

public interface UPQuerySEPayInfoCallback {
    void onResult(String seName, String seType, int cardNumbers, Bundle reserved);

    void onError(String seName, String seType, String errorCode, String errorDesc);
}
