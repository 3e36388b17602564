// Stands in for the Kotlin Android Extensions plugin: the synthetic view accessors of layout
// user_activity_change_phone that ChangePhoneActivity uses, each a findViewById on the activity.
package kotlinx.android.synthetic.main.user_activity_change_phone

import com.lordera.qichechaoren.user.R

val android.app.Activity.sendVerificationCode: cn.lanbedex.vcbutton.CountdownButton get() = findViewById<cn.lanbedex.vcbutton.CountdownButton>(R.id.sendVerificationCode)!!
val android.app.Activity.oldPhone: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.oldPhone)!!
val android.app.Activity.oldPhoneLayout: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.oldPhoneLayout)!!
val android.app.Activity.usernameInput: android.widget.EditText get() = findViewById<android.widget.EditText>(R.id.usernameInput)!!
val android.app.Activity.usernameLayout: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.usernameLayout)!!
val android.app.Activity.verificationCodeInput: android.widget.EditText get() = findViewById<android.widget.EditText>(R.id.verificationCodeInput)!!
val android.app.Activity.login: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.login)!!
val android.app.Activity.name: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.name)!!
