/*
 * Lets a horizontal swipe on the list drag its container between subscriptions, while vertical
 * scrolling stays with the RecyclerView. All gesture state lives in Ref holders shared with
 * MainActivity's static helpers, so both sides read and write the same values. Interception
 * watches DOWN and MOVE until a horizontal swipe starts. From then on, touch events here move the
 * container, drive the edge glow, and end the gesture.
 */
package com.belvetec.ang.feature.main

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

internal class SubscriptionSwipeTouchListener(
    private val horizontalSwiping: Ref.BooleanRef,
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val swipeDetector: GestureDetector,
    private val dragFrozen: Ref.BooleanRef,
    private val following: Ref.BooleanRef,
    private val activity: MainActivity,
    private val canGoPrev: Ref.BooleanRef,
    private val canGoNext: Ref.BooleanRef,
    private val container: View,
    private val baseTranslation: Ref.FloatRef,
    private val anchorX: Ref.FloatRef
) : RecyclerView.OnItemTouchListener {

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        MainActivity.setupSubscriptionSwipeFeedDetector(swipeDetector, e)
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                MainActivity.setupSubscriptionSwipeBeginGesture(startX, startY, horizontalSwiping, dragFrozen, following, e)
            }
            MotionEvent.ACTION_MOVE -> {
                // Once the swipe is horizontal, it is not re-evaluated until the next DOWN resets
                // the state.
                if (!horizontalSwiping.element) {
                    val dx = e.rawX - startX.element
                    val dy = e.rawY - startY.element
                    // For example, with a slop of 16, dx=20 and dy=5 starts a swipe, but dx=20 and
                    // dy=25 stays a vertical scroll.
                    if (kotlin.math.abs(dx) > touchSlop && kotlin.math.abs(dx) > kotlin.math.abs(dy)) {
                        MainActivity.setupSubscriptionSwipeStartHorizontal(horizontalSwiping, activity, canGoPrev, canGoNext)
                    }
                }
            }
        }
        // Returning true makes the RecyclerView send the rest of the gesture to onTouchEvent
        // instead of scrolling.
        return horizontalSwiping.element
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        // The detector is fed here too, so it sees every event of the gesture after interception.
        MainActivity.setupSubscriptionSwipeFeedDetector(swipeDetector, e)
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                MainActivity.setupSubscriptionSwipeFollowFinger(
                    container,
                    activity,
                    dragFrozen,
                    following,
                    baseTranslation,
                    anchorX,
                    canGoNext,
                    canGoPrev,
                    e
                )
                // The glow uses the raw horizontal distance from the start point and the
                // view-local y.
                activity.updateEdgeGlow(e.rawX - startX.element, e.y)
            }
            MotionEvent.ACTION_UP -> {
                activity.releaseEdgeGlow()
                // The glow is released before the gesture ends. Only the cancelled flag differs
                // between UP and CANCEL.
                MainActivity.setupSubscriptionSwipeEndGesture(
                    horizontalSwiping, following, container, dragFrozen, activity,
                    startX, startY, e, cancelled = false
                )
            }
            MotionEvent.ACTION_CANCEL -> {
                activity.releaseEdgeGlow()
                MainActivity.setupSubscriptionSwipeEndGesture(
                    horizontalSwiping, following, container, dragFrozen, activity,
                    startX, startY, e, cancelled = true
                )
            }
            MotionEvent.ACTION_POINTER_DOWN,
            MotionEvent.ACTION_POINTER_UP -> {
                // A second finger going down or up freezes the drag, and the follow-finger helper
                // receives that flag.
                dragFrozen.element = true
            }
        }
    }
}
