// Stands in for the Kotlin Android Extensions plugin: the synthetic view accessors of layout
// user_activity_discount_coupon that CouponActivity uses, each a findViewById on the activity.
package kotlinx.android.synthetic.main.user_activity_discount_coupon

import com.lordera.qichechaoren.user.R

val android.app.Activity.mPullRefreshView: com.evvatro.ptr.PtrFrameLayout get() = findViewById<com.evvatro.ptr.PtrFrameLayout>(R.id.mPullRefreshView)!!
val android.app.Activity.mRecyclerView: android.support.v7.widget.RecyclerView get() = findViewById<android.support.v7.widget.RecyclerView>(R.id.mRecyclerView)!!
val android.app.Activity.click: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.click)!!
