/*
 * Keeps a SwipeRefreshLayout from taking gestures that move sideways, so horizontally scrolling
 * children keep them. Each gesture starts at ACTION_DOWN, which records the start x and clears the
 * declined flag. Later moves are checked against the device touch slop.
 */
package lanmevo.zozhcard.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

class OnlyVerticalSwipeRefreshLayout : SwipeRefreshLayout {

    private var prevX = 0f
    private var declined = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet): super(context, attrs)

    // Stops intercepting for the rest of the gesture once it moves sideways past the touch slop
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val copy = MotionEvent.obtain(event)
                prevX = copy.x
                copy.recycle()
                declined = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Distance is measured from the down position, not the previous move: with a slop
                // of 16 px, two 10 px sideways moves decline on the second one.
                val dx = abs(event.x - prevX)
                if (declined || dx > touchSlop) {
                    declined = true
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(event)
    }

}
