// Stands in for the Kotlin Android Extensions plugin: the synthetic view accessors of layout
// user_fragment_me_v3 that MeV3Fragment uses, each a findViewById on the fragment's view.
package kotlinx.android.synthetic.main.user_fragment_me_v3

import com.lordera.qichechaoren.user.R

val android.support.v4.app.Fragment.title_hint: android.view.View get() = view!!.findViewById<android.view.View>(R.id.title_hint)!!
val android.support.v4.app.Fragment.top_hint: android.view.View get() = view!!.findViewById<android.view.View>(R.id.top_hint)!!
val android.support.v4.app.Fragment.order: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.order)!!
val android.support.v4.app.Fragment.orderAll: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.orderAll)!!
val android.support.v4.app.Fragment.orderNeedPay: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.orderNeedPay)!!
val android.support.v4.app.Fragment.orderNeedUse: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.orderNeedUse)!!
val android.support.v4.app.Fragment.orderTuiKuan: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.orderTuiKuan)!!
val android.support.v4.app.Fragment.set: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.set)!!
val android.support.v4.app.Fragment.kefu: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.kefu)!!
val android.support.v4.app.Fragment.card: android.widget.LinearLayout get() = view!!.findViewById<android.widget.LinearLayout>(R.id.card)!!
val android.support.v4.app.Fragment.coupon: android.widget.LinearLayout get() = view!!.findViewById<android.widget.LinearLayout>(R.id.coupon)!!
val android.support.v4.app.Fragment.name: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.name)!!
val android.support.v4.app.Fragment.faceIcon: android.widget.ImageView get() = view!!.findViewById<android.widget.ImageView>(R.id.faceIcon)!!
val android.support.v4.app.Fragment.appointment: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.appointment)!!
val android.support.v4.app.Fragment.jiayou: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.jiayou)!!
val android.support.v4.app.Fragment.rescue: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.rescue)!!
val android.support.v4.app.Fragment.scroll: android.support.v4.widget.NestedScrollView get() = view!!.findViewById<android.support.v4.widget.NestedScrollView>(R.id.scroll)!!
val android.support.v4.app.Fragment.titleView: android.widget.LinearLayout get() = view!!.findViewById<android.widget.LinearLayout>(R.id.titleView)!!
val android.support.v4.app.Fragment.titleView2: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.titleView2)!!
val android.support.v4.app.Fragment.carPager: android.support.v4.view.ViewPager get() = view!!.findViewById<android.support.v4.view.ViewPager>(R.id.carPager)!!
val android.support.v4.app.Fragment.indicator: me.relex.circleindicator.CircleIndicator get() = view!!.findViewById<me.relex.circleindicator.CircleIndicator>(R.id.indicator)!!
val android.support.v4.app.Fragment.couponNum: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.couponNum)!!
val android.support.v4.app.Fragment.packageNum: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.packageNum)!!
