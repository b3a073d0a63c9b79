/*
 * Forwards each touch on the connect button to MainActivity.handleDragTouch along with the Ref
 * boxes setupDraggable made for it, so the drag state lasts across events.
 */
package com.belvetec.ang.feature.main

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import kotlin.jvm.internal.Ref

class MainActivityTouchListener(
    private val moved: Ref.BooleanRef,
    private val startX: Ref.FloatRef,
    private val startY: Ref.FloatRef,
    private val touchSlop: Int,
    private val gestureDetector: GestureDetector,
    private val longPressed: Ref.BooleanRef,
    private val handled: Ref.BooleanRef,
    private val activity: MainActivity,
    private val scrolling: Ref.BooleanRef,
    private val pressed: Ref.BooleanRef,
    private val view: View,
    private val lastX: Ref.FloatRef,
    private val lastY: Ref.FloatRef
) : OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // The stored view is the one that moves; the view the framework passes goes in only as the
        // last view argument.
        return MainActivity.handleDragTouch(startX, moved, touchSlop, startY, activity, longPressed, gestureDetector, handled, scrolling, pressed, this.view, lastX, lastY, view, event)
    }
}
