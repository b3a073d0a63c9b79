package com.belvetec.ang.feature.dnsScanner

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import com.belvetec.ang.R
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.min
import kotlin.math.sin

/**
 * Circular progress ring drawn as [SEGMENTS] individual arc ticks with gaps
 * between them, rather than a single continuous sweep.
 *
 * Progress is quantized: segments up to the current one are fully filled,
 * and only the one segment currently being traversed is partially filled
 * (blended between [trackColor] and the progress color).
 */
class SegmentedRingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /** Fraction of the full ring filled, in [0f, 1f]. */
    private var shownProgress: Float = 0f

    private val density = resources.displayMetrics.density
    private val strokeWidthPx = 7f * density
    private val headRadiusPx = 3f * density

    private val trackColor = ContextCompat.getColor(context, R.color.card_border)
    private val accentColor = ContextCompat.getColor(context, R.color.colorAccent)
    private val successColor = ContextCompat.getColor(context, R.color.ping_ok)
    private val headColor = ContextCompat.getColor(context, R.color.colorText)

    /**
     * Color of every segment once [finished] is set. Defaults to
     * [successColor]; setting it redraws the ring.
     */
    var finishedColor: Int = successColor
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Whether every segment is filled uniformly with [finishedColor] and the
     * moving head is hidden.
     */
    var finished: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    private val segmentPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = strokeWidthPx
        // Butt caps keep each tick within its computed angles; round or square caps would extend
        // past the arc ends into the gaps.
        strokeCap = Paint.Cap.BUTT
    }

    private val headPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = headColor
    }

    private val oval = RectF()

    private var animator: ValueAnimator? = null

    /**
     * Moves [shownProgress] toward [fraction], clamped to [0f, 1f]. Animates
     * from the current value, unless the view is not yet laid out or
     * [animate] is false, in which case it snaps immediately.
     */
    fun setProgress(fraction: Float, animate: Boolean = true) {
        val target = fraction.coerceIn(0f, 1f)
        // Cancel any running animation so the new one starts from the value currently shown, with
        // no two animators writing it.
        animator?.cancel()
        if (!animate || !isLaidOut) {
            shownProgress = target
            invalidate()
            return
        }
        val startValue = shownProgress
        animator = ValueAnimator.ofFloat(startValue, target).apply {
            duration = ANIM_MS
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                shownProgress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Inset by half the stroke plus the head radius so both the ring and the head stay inside
        // the padding. Example: a 200 px square at density 2 gives radius 100 - 7 - 6 = 87 px.
        val strokePasstHeadRadius = strokeWidthPx / 2f + headRadiusPx
        val radius = (min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom) / 2f) - strokePasstHeadRadius
        val cx = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f

        oval.set(cx - radius, cy - radius, cx + radius, cy + radius)

        // Under RTL, flip the whole canvas horizontally -- global mirror
        // rather than per-segment index/angle math -- so segments and the
        // moving head both appear to progress right-to-left without changing
        // a single angle constant below.
        val checkpoint = canvas.save()
        if (layoutDirection == LAYOUT_DIRECTION_RTL) {
            canvas.scale(-1f, 1f, cx, cy)
        }
        try {
            // Example: progress 0.33 gives 13.2, so segments 0-12 are filled and segment 13 is
            // blended 20% toward the progress color.
            val exactSegments = if (finished) SEGMENTS.toFloat() else shownProgress * SEGMENTS
            val filledWhole = floor(exactSegments).toInt()
            val filledFraction = exactSegments - filledWhole
            val progressColor = if (finished) finishedColor else accentColor

            for (i in 0 until SEGMENTS) {
                segmentPaint.color = when {
                    i < filledWhole -> progressColor
                    // The fraction check keeps the next segment as plain track when progress lands
                    // exactly on a boundary.
                    i == filledWhole && filledFraction > 0f -> blend(trackColor, progressColor, filledFraction)
                    else -> trackColor
                }
                // -90 degrees starts the ring at the top; canvas angles grow clockwise.
                val startDeg = -90f + i * (360f / SEGMENTS)
                // Each segment owns 9 degrees: 5.4 are drawn and 3.6 are left as the gap.
                canvas.drawArc(oval, startDeg, 360f / SEGMENTS * (1 - GAP_FRACTION), false, segmentPaint)
            }

            if (!finished && exactSegments > 0f) {
                // At full progress filledWhole is 40, so the clamp keeps the head on the last
                // segment.
                val headIndex = min(filledWhole, SEGMENTS - 1)
                // Centers the head on the drawn part of the segment, 2.7 degrees past its start.
                val headDeg = -90f + headIndex * (360f / SEGMENTS) + (360f / SEGMENTS * (1 - GAP_FRACTION)) / 2f
                val headRad = Math.toRadians(headDeg.toDouble())
                val headX = cx + cos(headRad).toFloat() * radius
                val headY = cy + sin(headRad).toFloat() * radius
                canvas.drawCircle(headX, headY, headRadiusPx, headPaint)
            }
        } finally {
            // Restored in finally so the RTL mirror never carries over into later drawing.
            canvas.restoreToCount(checkpoint)
        }
    }

    override fun onDetachedFromWindow() {
        // Stops the animator from invalidating a view that is no longer attached.
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    private fun blend(fromColor: Int, toColor: Int, fraction: Float): Int {
        fun channel(shift: Int): Int {
            val a = (fromColor shr shift) and 0xFF
            val b = (toColor shr shift) and 0xFF
            // Each channel, alpha included, is interpolated linearly: fraction 0 gives fromColor
            // and 1 gives toColor.
            return ((b - a) * fraction + a).toInt() and 0xFF
        }
        return (channel(24) shl 24) or (channel(16) shl 16) or (channel(8) shl 8) or channel(0)
    }

    companion object {
        private const val SEGMENTS = 40
        private const val GAP_FRACTION = 0.4f
        private const val ANIM_MS = 450L
    }
}
