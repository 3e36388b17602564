/*
 * Maps the numeric code of an order-level operation button to the ButtonHandler that inflates and
 * wires that button. Each call builds a new handler that shares the factory's context. The caller
 * then calls createButton on the result, which puts the button view into the parent. Codes without
 * a case, such as 4, 11 to 14 and 18, fall through to NoOpButton, so no view is added for them.
 */
package com.lordera.qichechaoren.order.button;

import android.content.Context;

import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderOperationButton;

public class ButtonFactory {
    /**
     * Passed to every handler built here. The handlers use it to inflate views, read resources and
     * start screens or dialogs.
     */
    private final Context context;

    public ButtonFactory(Context context) {
        this.context = context;
    }

    /**
     * Returns a new handler on every call and never null; a null button throws on getButtonCode.
     * Example: code 20 gives a WeexPayButton, and code 4 gives a NoOpButton.
     */
    public ButtonHandler createButtonHandler(OrderOperationButton button) {
        ButtonHandler buttonHandler;
        switch (button.getButtonCode()) {
            case 1:
                buttonHandler = new CancelOrderButton(context);
                break;
            case 2:
                buttonHandler = new PayConfirmButton(context);
                break;
            case 3:
                buttonHandler = new OrderItemActionButton(context);
                break;
            case 5:
                buttonHandler = new AfterSaleDetailButton(context);
                break;
            case 6:
                buttonHandler = new ConfirmReceiptButton(context);
                break;
            case 7:
                buttonHandler = new MultiPackageButton(context);
                break;
            case 8:
                buttonHandler = new ContactServiceButton(context);
                break;
            case 9:
                buttonHandler = new EvaluateRedButton(context);
                break;
            case 10:
                buttonHandler = new ShareOrderButton(context);
                break;
            case 15:
                buttonHandler = new CallServiceButton(context);
                break;
            case 16:
                buttonHandler = new EvaluateButton(context);
                break;
            case 17:
                buttonHandler = new EvaluateCommentButton(context);
                break;
            case 19:
                buttonHandler = new DeleteOrderButton(context);
                break;
            case 20:
                buttonHandler = new WeexPayButton(context);
                break;
            case 21:
                buttonHandler = new StoreNavigateButton(context);
                break;
            case 22:
                buttonHandler = new OrderHelpButton(context);
                break;
            case 23:
                buttonHandler = new OrderDetailButton(context);
                break;
            // Unknown codes get a handler whose methods do nothing, so an unexpected code from the
            // order data leaves no gap or crash in the row.
            default:
                buttonHandler = new NoOpButton(context);
        }

        return buttonHandler;
    }
}
