// Stands in for the Kotlin Android Extensions plugin: the synthetic view accessors of layout
// store_activity_detail_market that StoreDetailMarketActivity uses, each a findViewById on the activity.
package kotlinx.android.synthetic.main.store_activity_detail_market

import com.lordera.qichechaoren.store.R

val android.app.Activity.tabLayout: com.lordera.qichechaoren.framework.widget.QccrTabLayout get() = findViewById<com.lordera.qichechaoren.framework.widget.QccrTabLayout>(R.id.tabLayout)!!
val android.app.Activity.fragmentPager: android.support.v4.view.ViewPager get() = findViewById<android.support.v4.view.ViewPager>(R.id.fragmentPager)!!
