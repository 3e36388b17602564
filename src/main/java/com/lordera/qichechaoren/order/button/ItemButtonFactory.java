/*
 * Maps the codes of buttons shown on a single order item to an ItemButtonHandler. Codes 101 and
 * 103 both build a ConditionalActionButton with false, 102 builds one with true, 100 builds an
 * after-sale button and 18 builds a ComingSoonButton. Any other code gets EmptyItemButton.
 */
package com.lordera.qichechaoren.order.button;

import android.content.Context;

import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderOperationButton;

public class ItemButtonFactory {

    private final Context context;

    public ItemButtonFactory(Context context) {
        this.context = context;
    }

    /**
     * Returns a new handler per call and never null; a null button throws on getButtonCode.
     */
    public ItemButtonHandler createItemButton(OrderOperationButton button) {
        ItemButtonHandler itemButton;
        switch (button.getButtonCode()) {
            case 100:
                itemButton = new AfterSaleButton(context);
                break;
            case 101:
                itemButton = new ConditionalActionButton(context, false);
                break;
            case 102:
                itemButton = new ConditionalActionButton(context, true);
                break;
            case 103:
                itemButton = new ConditionalActionButton(context, false);
                break;
            case 18:
                itemButton = new ComingSoonButton(context);
                break;
            default:
                itemButton = new EmptyItemButton(context);
        }
        return itemButton;
    }
}
