/*
 * View and widget extension helpers: they build a grid of checkable chips styled from the theme
 * accent, scale views on focus, and show a custom bottom snackbar with a countdown bar. They also
 * tint indeterminate progress bars on older Android and resolve theme color attributes. addChips
 * reads colors through resolveAttrColor and lays out content through centerTextInChip.
 * showSnackbar keeps one snackbar and one overlay per host, found again by tag. Its timer end,
 * back press, close button and outside touch all end in the same dismiss closure.
 */
package com.belvetec.ang.extension

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.ImageViewCompat
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.belvetec.ang.R

/**
 * Clears the group and rebuilds one chip per item. Only the chip at defaultCheckedIndex starts
 * checked, so an out-of-range index leaves none checked. onChipChecked gets the item's position
 * and text on every check change.
 */
fun ChipGroup.addChips(
    items: Array<String>,
    defaultCheckedIndex: Int = 0,
    columns: Int = 3,
    chipHeightDp: Int = 36,
    onChipChecked: ((index: Int, item: String, checked: Boolean) -> Unit)? = null
) {
    val isDarkTheme = resources.isDarkMode()
    // Chips are built from this wrapper so they get a Material Components theme, which is chosen
    // by dark mode.
    val themedContext = ContextThemeWrapper(
        context,
        if (isDarkTheme) com.google.android.material.R.style.Theme_MaterialComponents_DayNight else com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar
    )

    val accentColor = ContextCompat.getColor(context, R.color.colorAccent)
    // Alpha 34 of 255 is about 13 percent, which gives a faint accent tint for the checked
    // background.
    val accentVeryLow = ColorUtils.setAlphaComponent(accentColor, 34)
    val primaryColor = context.resolveAttrColor(android.R.attr.textColorPrimary)
    val secondaryColor = context.resolveAttrColor(android.R.attr.textColorSecondary)
    val windowBackground = context.resolveAttrColor(android.R.attr.windowBackground)

    // Deferred until after layout, because the width used below is the group's measured width and
    // would still be 0 before layout.
    post {
        removeAllViews()
        val spacing = 6.dpToPx(resources)

        // Example: width 600px, spacing 12px (6dp at density 2) and 3 columns give (600 - 24) / 3
        // = 192px per chip. A columns value of 1 or less takes the full width, so 0 never divides.
        val itemWidth = if (columns > 1) {
            (width - spacing * (columns - 1)) / columns
        } else width

        items.forEachIndexed { index, item ->
            Chip(themedContext).apply {
                text = item
                isCheckable = true
                isClickable = true
                id = View.generateViewId()
                chipMinHeight = chipHeightDp.dpToPx(resources).toFloat()
                // Turned off so the chip is not enlarged to the minimum touch target and keeps the
                // chipHeightDp height.
                setEnsureMinTouchTargetSize(false)
                layoutParams = ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

                isCheckedIconVisible = true
                checkedIcon = ContextCompat.getDrawable(context, R.drawable.ic_check)
                checkedIconTint = ColorStateList.valueOf(accentColor)

                val pxToDp = resources.displayMetrics.density
                // The 0.5 stroke is scaled by display density, so it is half a dp in pixels.
                chipStrokeWidth = 0.5f * pxToDp

                // ColorStateList picks the first matching state set, so the checked entry must
                // come before the empty default set.
                chipBackgroundColor = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf()
                    ),
                    intArrayOf(
                        accentVeryLow,
                        windowBackground
                    )
                )
                chipStrokeColor = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf()
                    ),
                    intArrayOf(
                        accentColor,
                        ColorUtils.setAlphaComponent(secondaryColor, 30)
                    )
                )
                setTextColor(
                    ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_checked),
                            intArrayOf()
                        ),
                        intArrayOf(
                            accentColor,
                            primaryColor
                        )
                    )
                )

                isChecked = index == defaultCheckedIndex

                // Centering runs at creation and again on each check change, because the check
                // icon appears and disappears and changes the content width.
                centerTextInChip(itemWidth)

                setOnCheckedChangeListener { _, checked ->
                    centerTextInChip(itemWidth)
                    onChipChecked?.invoke(index, item, checked)
                }
            }.let { addView(it) }
        }
    }
}

/**
 * Centers the content inside itemWidth by zeroing the icon and text paddings and splitting the
 * spare width into equal chip start and end padding. Example: itemWidth 192 and text 80 unchecked
 * give (192 - 80) / 2 = 56. Checked with a 32 icon and 12 gap, (192 - 124) / 2 = 34. Text wider
 * than the chip is clamped to 0 padding.
 */
private fun Chip.centerTextInChip(itemWidth: Int) {
    val textWidth = paint.measureText(text.toString())
    if (isChecked && isCheckedIconVisible) {
        // Falls back to 16dp when no checked icon drawable is set.
        val iconSize = (checkedIcon?.intrinsicWidth ?: 16.dpToPx(resources))
        val gap = 6.dpToPx(resources)
        val sideMargin = ((itemWidth - (iconSize + gap + textWidth)) / 2f).coerceAtLeast(0f)
        iconStartPadding = 0f
        iconEndPadding = gap.toFloat()
        textStartPadding = 0f
        textEndPadding = 0f
        chipStartPadding = sideMargin
        chipEndPadding = sideMargin
    } else {
        val sideMargin = ((itemWidth - textWidth) / 2f).coerceAtLeast(0f)
        iconStartPadding = 0f
        iconEndPadding = 0f
        textStartPadding = 0f
        textEndPadding = 0f
        chipStartPadding = sideMargin
        chipEndPadding = sideMargin
    }
}

/**
 * Sets the focus listener, replacing any earlier one. The view animates to scale on focus gain and
 * back to 1 on focus loss.
 */
fun View.addFocusScaleAnimation(scale: Float = 1.04f, animDuration: Long = 140) {
    setOnFocusChangeListener { view, hasFocus ->
        view.animate()
            .scaleX(if (hasFocus) scale else 1f)
            .scaleY(if (hasFocus) scale else 1f)
            .setDuration(animDuration)
            .start()
    }
}

/**
 * Delay after a touch is released before the paused countdown resumes.
 */
private const val SNACKBAR_TOUCH_GRACE_MS = 1000L
private const val STATUS_SNACKBAR_TAG = "status_snackbar"
private const val STATUS_SNACKBAR_OVERLAY_TAG = "status_snackbar_overlay"

/**
 * Shows a snackbar at the bottom of this view if it is a FrameLayout, otherwise of the window
 * content. It returns without showing anything when neither exists. Any earlier snackbar and
 * overlay in that host are replaced.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.showSnackbar(
    title: String,
    subtitle: String? = null,
    isError: Boolean = false,
    durationMs: Long = 4000L,
    anchorView: View? = null
) {
    val hostView: ViewGroup? = this as? FrameLayout
        ?: rootView.findViewById<ViewGroup>(android.R.id.content)
    if (hostView == null) return

    var existing: View? = hostView.findViewWithTag(STATUS_SNACKBAR_TAG)
    var existingBackCallback: OnBackPressedCallback? = null
    if (existing != null) {
        // The old snackbar's back callback is removed too, so back presses no longer reach a
        // snackbar that has been detached.
        existingBackCallback = existing.getTag(R.id.snackbar_back_callback) as? OnBackPressedCallback
        if (existingBackCallback != null) {
            existingBackCallback.remove()
        }
        hostView.removeView(existing)
    }

    var existingOverlay: View? = hostView.findViewWithTag(STATUS_SNACKBAR_OVERLAY_TAG)
    if (existingOverlay != null) {
        hostView.removeView(existingOverlay)
    }

    // Inflated against the host only to get its layout params. It is added later, after the
    // overlay, so it draws above it.
    var snackbarView = LayoutInflater.from(context).inflate(
        R.layout.view_snackbar,
        hostView,
        false
    )
    snackbarView.tag = STATUS_SNACKBAR_TAG

    var accentView = snackbarView.findViewById<View>(R.id.snackbar_accent)
    var iconView = snackbarView.findViewById<ImageView>(R.id.snackbar_icon)
    var titleView = snackbarView.findViewById<TextView>(R.id.snackbar_title)
    var subtitleView = snackbarView.findViewById<TextView>(R.id.snackbar_subtitle)
    var closeButton = snackbarView.findViewById<View>(R.id.snackbar_close)
    var timerBar = snackbarView.findViewById<View>(R.id.snackbar_timer)

    var accentColor = ContextCompat.getColor(
        context,
        if (isError) R.color.snackbar_error else R.color.snackbar_success
    )
    accentView.setBackgroundColor(accentColor)
    iconView.setImageResource(
        if (isError) R.drawable.ic_close else R.drawable.ic_check
    )
    iconView.imageTintList = ColorStateList.valueOf(accentColor)
    ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(accentColor))
    titleView.text = title
    subtitleView.text = subtitle
    // A null or empty subtitle hides the second line.
    subtitleView.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE

    var layoutParams = snackbarView.layoutParams as FrameLayout.LayoutParams
    layoutParams.gravity = Gravity.BOTTOM
    // With an anchor, the bottom margin grows by the part of the host below the anchor's top.
    // Example: host height 1000 and anchor top at 880 inside the host add 120. An anchor below the
    // host adds 0.
    if (anchorView != null) {
        var anchorLocation = IntArray(2)
        anchorView.getLocationInWindow(anchorLocation)
        var parentLocation = IntArray(2)
        hostView.getLocationInWindow(parentLocation)
        var anchorTopInHost = anchorLocation[1] - parentLocation[1]
        var occlusion = (hostView.height - anchorTopInHost).coerceAtLeast(0)
        layoutParams.bottomMargin += occlusion
    } else {
        // Without an anchor, the snackbar is lifted above the system bars and keyboard. Example:
        // root height 2000 and a bottom inset of 800 give visibleBottom 1200. A host ending at
        // 2000 then adds 800 to the bottom margin.
        var insets = ViewCompat.getRootWindowInsets(hostView)
        var ime = insets?.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())?.bottom ?: 0
        var parentLocation = IntArray(2)
        hostView.getLocationInWindow(parentLocation)
        val hostBottom = hostView.height + parentLocation[1]
        val vh = hostView.rootView.height

        val visibleBottom = vh - ime
        var occlusion = (hostBottom - visibleBottom).coerceAtLeast(0)
        layoutParams.bottomMargin += occlusion
    }

    timerBar.setBackgroundColor(accentColor)
    // The bar starts empty. Its pivot is set after layout, when the width is known, so it grows
    // from the start edge, which is the right edge in RTL.
    timerBar.scaleX = 0f
    timerBar.post {
        timerBar.pivotX = if (timerBar.layoutDirection == View.LAYOUT_DIRECTION_RTL) timerBar.width.toFloat() else 0f
    }

    // These locals are declared before dismiss so its closure can use them, even though they are
    // assigned further down.
    var timerAnimator: ValueAnimator? = null
    var backCallback: OnBackPressedCallback? = null
    var overlayView: View? = null
    var isDismissing = false

    val resumeTimer = Runnable {
        if (!isDismissing) {
            timerAnimator?.resume()
        }
    }

    // Guarded by isDismissing so repeated triggers run only once. Cancelling the animator also
    // fires onAnimationEnd, whose nested dismiss call returns at the guard. The overlay is removed
    // at once, while the snackbar fades for 180 ms before removal.
    fun dismiss() {
        if (isDismissing) return
        isDismissing = true
        backCallback?.remove()
        snackbarView.removeCallbacks(resumeTimer)
        timerAnimator?.cancel()
        overlayView?.let { hostView.removeView(it) }
        snackbarView.animate()
            .alpha(0f)
            .translationY(16.dpToPx(resources).toFloat())
            .setDuration(180)
            .withEndAction { hostView.removeView(snackbarView) }
            .start()
    }

    // The callback is tied to the activity's lifecycle and also stored on the view, so a later
    // showSnackbar can remove it. Without a ComponentActivity, back presses do not dismiss.
    val ownerActivity = context.findComponentActivity()
    if (ownerActivity != null) {
        val dispatcher = ownerActivity.onBackPressedDispatcher
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                dismiss()
            }
        }
        dispatcher.addCallback(ownerActivity, callback)
        snackbarView.setTag(R.id.snackbar_back_callback, callback)
        backCallback = callback
    }

    // Drives the bar from empty to full linearly over durationMs, then dismisses.
    timerAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = durationMs
        interpolator = LinearInterpolator()
        addUpdateListener { animator ->
            timerBar.scaleX = animator.animatedValue as Float
        }
        addListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animator: android.animation.Animator) {}
            override fun onAnimationEnd(animator: android.animation.Animator) {
                dismiss()
            }
            override fun onAnimationCancel(animator: android.animation.Animator) {}
            override fun onAnimationRepeat(animator: android.animation.Animator) {}
        })
    }

    closeButton.setOnClickListener {
        dismiss()
    }
    // Pause the timer while touched; resume after a short grace period on release.
    snackbarView.findViewById<View>(R.id.close_layout).setOnTouchListener { _, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Pressing pauses the countdown and drops any resume still pending. Releasing or
                // cancelling schedules a resume one grace period later, which does nothing once
                // dismissing has begun.
                snackbarView.removeCallbacks(resumeTimer)
                timerAnimator?.pause()
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                snackbarView.removeCallbacks(resumeTimer)
                snackbarView.postDelayed(resumeTimer, SNACKBAR_TOUCH_GRACE_MS)
            }
        }
        // Returning true consumes the touch sequence, so the ACTION_UP and ACTION_CANCEL handling
        // above is reached.
        true
    }

    // Full-size overlay that dismisses the snackbar on any outside touch.
    overlayView = View(context).apply {
        tag = STATUS_SNACKBAR_OVERLAY_TAG
        setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                dismiss()
            }
            // Returning false leaves the touch unconsumed, so views under the overlay still
            // receive it after the dismiss.
            false
        }
    }
    hostView.addView(overlayView, FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT
    ))

    // Enters from 24dp lower and transparent, sliding up and fading in over 200 ms while the
    // countdown starts together with it.
    snackbarView.alpha = 0f
    snackbarView.translationY = 24.dpToPx(resources).toFloat()
    hostView.addView(snackbarView, layoutParams)

    snackbarView.animate()
        .alpha(1f)
        .translationY(0f)
        .setDuration(200)
        .start()
    timerAnimator.start()
}

/**
 * Walks the baseContext chain until it reaches a ComponentActivity, and returns null at the first
 * context that is not a ContextWrapper. The ComponentActivity case is checked first because an
 * activity is itself a ContextWrapper.
 */
private fun Context.findComponentActivity(): ComponentActivity? {
    var currentContext: Context = this
    while (true) {
        when (currentContext) {
            is ComponentActivity -> return currentContext
            is ContextWrapper -> currentContext = currentContext.baseContext
            else -> return null
        }
    }
}

fun ProgressBar.tintIndeterminateCompat(@ColorRes colorRes: Int) {
    // Acts only below API 23. It also does nothing when there is no indeterminate drawable.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) return
    // Mutated so the color filter does not spread to other bars sharing the drawable's state.
    val drawable = indeterminateDrawable?.mutate() ?: return
    drawable.setColorFilter(
        ContextCompat.getColor(context, colorRes),
        PorterDuff.Mode.SRC_IN
    )
}

/**
 * Resolves the attribute and follows references. A referenced resource is read as a color through
 * ContextCompat, and otherwise the raw color held in data is returned.
 */
fun Context.resolveAttrColor(attrRes: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attrRes, typedValue, true)

    return if (typedValue.resourceId != 0) {
        ContextCompat.getColor(this, typedValue.resourceId)
    } else {
        typedValue.data
    }
}
