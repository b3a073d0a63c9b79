package com.belvetec.ang.extension

import android.app.UiModeManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.StringRes
import java.net.IDN
import java.net.URI
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun isAndroidTV(context: Context): Boolean =
    (context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION

@get:JvmName("isAndroidTVProperty")
val Context.isAndroidTV: Boolean
    get() = isAndroidTV(this)

@JvmName("isAndroidTVExt")
fun Context.isAndroidTV(): Boolean = isAndroidTV(this)

fun toast(context: Context, @StringRes message: Int) = context.toast(message)

fun dpToPx(dp: Int, resources: Resources): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

@JvmName("dpToPxExt")
fun Int.dpToPx(resources: Resources): Int = dpToPx(this, resources)

fun Resources.isDarkMode(): Boolean =
    configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

/** An intent that opens [url] in whatever app views it. */
fun openUrlIntent(context: Context, url: String): Intent =
    Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

/** An intent that opens [url] in the app [pkg] when it is installed, else in whatever app views it. */
fun openAppIntent(context: Context, url: String, pkg: String): Intent? {
    val intent = openUrlIntent(context, url)
    val installed = try {
        context.packageManager.getPackageInfo(pkg, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
    return if (installed) intent.setPackage(pkg) else intent
}

fun Context.openInBrowser(url: String) {
    try {
        startActivity(openUrlIntent(this, url))
    } catch (e: ActivityNotFoundException) {
        // no app views links
    }
}

/** Starts the app [packageName], or opens [fallbackUrl] when it is not installed. */
fun launchAppOrFallback(context: Context, packageName: String, fallbackUrl: String) {
    val launch = context.packageManager.getLaunchIntentForPackage(packageName)
    if (launch != null) context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    else context.openInBrowser(fallbackUrl)
}

/** The host in ASCII (punycode), without the brackets of an IPv6 literal; "" when there is none. */
fun URI.getIdnHost(): String {
    val h = host?.removeSurrounding("[", "]") ?: return ""
    return try {
        IDN.toASCII(h, IDN.ALLOW_UNASSIGNED)
    } catch (e: IllegalArgumentException) {
        h
    }
}

/** A last-update stamp (epoch seconds or milliseconds) as local date and time; other text as it is. */
fun formatLastUpdate(raw: String): String {
    val n = raw.trim().toLongOrNull() ?: return raw
    val millis = if (n < 100_000_000_000L) n * 1000 else n
    return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(millis))
}

private val IP_IN_TEXT = Regex("""\b(?:\d{1,3}\.){3}\d{1,3}\b|(?<![\w:])(?:[0-9a-fA-F]{1,4}:){2,7}[0-9a-fA-F]{0,4}(?![\w:])""")

/** [text] with each IP address in it clickable, handing the address to [onIpClick]. */
fun buildResultSpannable(text: String, onIpClick: (String) -> Unit): CharSequence {
    val spannable = SpannableString(text)
    for (match in IP_IN_TEXT.findAll(text)) {
        val ip = match.value
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onIpClick(ip)
        }, match.range.first, match.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
}
