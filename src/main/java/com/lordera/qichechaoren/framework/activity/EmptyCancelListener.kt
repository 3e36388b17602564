/*
 * A dialog click listener that does nothing; TestActivity's cancel button uses it.
 */
package com.lordera.qichechaoren.framework.activity

import android.content.DialogInterface

object EmptyCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
