// Stands in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic): the view accessors of
// layout car_activity_new_category that CarNewCategory uses, looked up by id on the activity.
package kotlinx.android.synthetic.main.car_activity_new_category

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.lordera.qichechaoren.car.R

val Activity.category1: TextView get() = findViewById(R.id.category1)!!
val Activity.category2: TextView get() = findViewById(R.id.category2)!!
val Activity.category3: TextView get() = findViewById(R.id.category3)!!
val Activity.category3_hint: TextView get() = findViewById(R.id.category3_hint)!!
val Activity.category_top: TextView get() = findViewById(R.id.category_top)!!
val Activity.category_top_view: View get() = findViewById(R.id.category_top_view)!!
val Activity.categoryView: RecyclerView get() = findViewById(R.id.categoryView)!!
val Activity.pailiangView: RecyclerView get() = findViewById(R.id.pailiangView)!!
val Activity.engine: RecyclerView get() = findViewById(R.id.engine)!!
