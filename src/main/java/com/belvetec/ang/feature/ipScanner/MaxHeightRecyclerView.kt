/*
 * Caps the list's measured height at maxHeightPx and can raise it to minHeightPx, so it grows with
 * its content only within those bounds. Changing either limit takes effect on the next measure
 * pass.
 */
package com.belvetec.ang.feature.ipScanner

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    var maxHeightPx: Int = 0
    var minHeightPx: Int = 0        // optional: 0 = disabled

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val cappedHeight = if (maxHeightPx > 0) {
            // AT_MOST replaces the parent's height spec. It lets the list shrink to its content
            // but never exceed the cap, so 900 px of items with a cap of 600 measures 600.
            MeasureSpec.makeMeasureSpec(maxHeightPx, MeasureSpec.AT_MOST)
        } else {
            heightSpec
        }
        super.onMeasure(widthSpec, cappedHeight)

        // optional min-height clamp
        if (minHeightPx > 0 && measuredHeight < minHeightPx) {
            setMeasuredDimension(measuredWidth, minHeightPx)
        }
    }
}
