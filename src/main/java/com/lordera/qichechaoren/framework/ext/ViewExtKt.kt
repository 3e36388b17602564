/*
 * Extension helpers for text views, contexts and image views. The three price setters pass a Long
 * to PriceFormatter and write the result as the view's text, and one of them appends 元. Both image
 * loaders build Glide RequestOptions sized to the view's current width and height. They hand these
 * to loadWithOptions, which chooses a GIF request when isGif matches the URL's extension. Any
 * exception is logged rather than thrown.
 */
package com.lordera.qichechaoren.framework.ext

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.lordera.qichechaoren.framework.util.LogUtils
import com.lordera.qichechaoren.framework.util.PriceFormatter
import com.lordera.qichechaoren.framework.util.ScreenUtils

fun TextView.price(price:Long){
   this.text = PriceFormatter.format(price)
}

fun TextView.priceWithoutSymbol(price: Long) {
    this.text = PriceFormatter.formatWithoutSymbol(price)
}

@SuppressLint("SetTextI18n")
fun TextView.priceWithoutEnd(price:Long){
   this.text = PriceFormatter.formatWithoutEnd(price) + "元"
}

fun Context.toast(message: CharSequence,duration:Int = Toast.LENGTH_SHORT){
   Toast.makeText(this, message,duration).show()
}

fun ImageView.load(url: String) {
    try {
        // Uses the view's current laid-out width and height as the target size.
        val options = RequestOptions().override(width, height)
        loadWithOptions(url,options)
    } catch (e: Exception) {
        LogUtils.logException("picasso load failed", e)
    }
}

fun ImageView.load(url: String, placeHodler: Int) {
    try {
        // The Int goes through dp2px into RoundedCorners as the corner radius, so 4 rounds the
        // corners by 4 dp worth of pixels.
        val options = RequestOptions.bitmapTransform(RoundedCorners(ScreenUtils.dp2px(context, placeHodler))).override(width, height)
        loadWithOptions(url,options)
    } catch (e: Exception) {
        LogUtils.logException("picasso load failed", e)
    }
}

private fun ImageView.loadWithOptions(url: String, options: RequestOptions) {
    if (isGif(url)) {
        // asGif fixes the resource type before the URL is loaded, so the image is decoded as an
        // animated GIF.
        Glide.with(context).asGif().apply {
            load(url)
            apply(options)
            into(this@loadWithOptions)
        }
    } else {
        // Other URLs go through the plain RequestManager load, and Glide picks the decoder.
        Glide.with(context).apply {
            val builder = load(url)
            builder.apply(options)
            builder.into(this@loadWithOptions)
        }
    }
}

private fun isGif(url: String?): Boolean {
    // Null URLs and URLs without a dot are never treated as GIF.
    if (url != null && url.contains(".")) {
        // Only the text after the last dot is compared. "a.gif" gives "gif" and returns true.
        // "cdn.host.com/a.gif" also gives "gif" and returns true.
        val name = url.substring(url.lastIndexOf(".") + 1).trim { it <= ' ' }
        // Lower-casing lets "A.GIF" match too. A URL such as "a.gif?x=1" yields "gif?x=1" and
        // returns false.
        return name.toLowerCase() == "gif"
    }
    return false
}
