/*
 * A dismiss listener that does nothing; TestActivity passes it to UpdateManager.
 */
package com.lordera.qichechaoren.framework.activity

import android.content.DialogInterface

object EmptyDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
    }
}
