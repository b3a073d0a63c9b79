/*
 * Fills a Material chip group with one checkable chip per string and reports each check change by
 * position and text. The theme and colors are chosen first. Chip creation is deferred with post so
 * that the group's measured width can be split into three equal columns.
 */
package com.belvetec.ang.extension

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.graphics.ColorUtils
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

fun ChipGroup.addChips(
    items: Array<String>,
    defaultCheckedIndex: Int = 0,
    onChipChecked: ((position: Int, item: String, isChecked: Boolean) -> Unit)? = null
) {
    val isDark = resources.isDarkMode()
    // Chips are built from this wrapper, which applies a Material Components theme matching dark
    // mode. The color attributes below are read from the group's own context instead.
    val context = ContextThemeWrapper(
        this.context,
        if (isDark) com.google.android.material.R.style.Theme_MaterialComponents_DayNight
        else com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar
    )

    // Colors
    val primaryColor = Color.parseColor(if (isDark) "#4CAF50" else "#2E7D32")
    // An alpha of 40 out of 255 turns the accent into a faint tint, which becomes the checked
    // background.
    val outlineColor = ColorUtils.setAlphaComponent(primaryColor, 40)
    val textColorFixed = this.context.resolveAttrColor(android.R.attr.textColorSecondary)
    val backgroundChecked = this.context.resolveAttrColor(android.R.attr.windowBackground)

    // Use post {} to ensure width is calculated
    post {
        // Calculate the width for each chip
        val dp6Px = dpToPx(6, resources)
        val totalPadding = dp6Px * 2
        // Twelve dp of padding is removed before splitting the width three ways. For example, a
        // 1000 px group with dpToPx returning 18 gives (1000 - 36) / 3 = 321 px per chip.
        val chipWidth = (width - totalPadding) / 3

        items.forEachIndexed { index, item ->
            val chip = Chip(context).apply {
                text = item
                isCheckable = true
                isClickable = true
                id = index + item.hashCode()
                setEnsureMinTouchTargetSize(false)
                layoutParams = ViewGroup.LayoutParams(
                    chipWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                // Checked state design
                isCheckedIconVisible = true // Check sign
                checkedIconTint = ColorStateList.valueOf(primaryColor) // Check sign color
                // A ColorStateList uses the first state set that matches. The checked entry must
                // come before the empty set, because the empty set matches every state.
                chipBackgroundColor = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf()
                    ),
                    intArrayOf(
                        outlineColor,
                        backgroundChecked
                    )
                )
                chipStrokeColor = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf()
                    ),
                    intArrayOf(
                        primaryColor,
                        textColorFixed
                    )
                )

                textAlignment = View.TEXT_ALIGNMENT_CENTER

                // The initial check is set before the listener is attached, so the default
                // selection does not invoke onChipChecked. An index outside the range of items
                // leaves every chip unchecked.
                isChecked = index == defaultCheckedIndex

                setOnCheckedChangeListener { _, isChecked ->
                    onChipChecked?.invoke(index, item, isChecked)
                }
            }
            addView(chip)
        }
    }
}
