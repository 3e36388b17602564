/*
 * Confirmation screen shown after account cancellation. Both the complete button and the back key
 * go through gotoGuide, which opens the home page through the module registered as "IGuideModule"
 * and finishes this activity.
 */
package com.lordera.qichechaoren.user.me.view

import android.os.Bundle
import android.widget.TextView
import com.lordera.qichechaoren.framework.base.ActivityBase
import com.lordera.qichechaoren.framework.module.search.SearchModule
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry
import com.lordera.qichechaoren.user.R

class UserClearCompleteActivity : ActivityBase() {

    private fun gotoGuide() {
        // That module is cast to SearchModule; a different registered type would throw here.
        val guideModule = ModuleRegistry.getInstance().get("IGuideModule") as SearchModule
        guideModule.openHomePage(this@UserClearCompleteActivity)
        finish()
    }

    private fun initListener() {
        val txtComplete = findViewById<TextView>(R.id.complete)
        txtComplete.setOnClickListener {
            gotoGuide()
        }
    }

    /**
     * Default back handling runs first, and the home page is still opened afterwards.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        gotoGuide()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutInflater.inflate(R.layout.user_activity_user_clear_complete, container)
        setTitle(R.string.user_privacy_title)
        initListener()
    }
}
