/*
 * Draws a circular four-way joystick and turns touch drags into one of five directions, which it
 * reports through a listener. Touch handling moves the knob inside the ring, clamps it, sorts the
 * offset by the two diagonals and stores the result in direction. onDraw then reads direction and
 * knob to highlight one of four prebuilt arrow paths and paint the knob. The arrow paths depend on
 * center, which stays at the origin until the first draw sets it from the measured size, so the
 * paths are built in init and built again at that point.
 */
package com.valvodex.modular.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.calverex.sdk.log.R
import kotlin.math.sqrt

class DirectionJoystick constructor(
    context: Context?,
     attrs: AttributeSet?
) : View(context, attrs, 0,0) {

    /**
     * NONE covers both no touch and a touch inside the dead zone.
     */
    enum class Direction { NONE, LEFT, UP, RIGHT, DOWN }

    interface OnDirectionChangeListener {
        fun onDirectionChanged(direction: Direction)
    }

    /**
     * Called from onTouchEvent only when the direction changes, including the return to NONE on
     * release.
     */
    var onDirectionChangeListener: OnDirectionChangeListener? = null
    private val paint = Paint()
    /**
     * Stays at (0,0) until the first onDraw, which treats x <= 0 as not yet placed.
     */
    private var center = PointF(0f, 0f)
    /**
     * Knob center in view pixels; onTouchEvent keeps it within maxDistance of center.
     */
    private var knob = PointF()
    /**
     * Offset of each chevron arm's end from its tip, used on both axes.
     */
    private var arrowSize = resources.getDimension(R.dimen.joystick_arrow_size)
    private val arrowPath = Path()
    private val arrowPathRot90 = Path()
    private val arrowPathRot180 = Path()
    private val arrowPathRot270 = Path()
    private var direction = Direction.NONE
    private var outerRadius = 0f
    private var knobRadius = 0f
    /**
     * How far the knob center may move from center: the gap between the ring radius and the knob
     * radius.
     */
    private var maxDistance = 0f
    /**
     * Compared with the raw touch distance, not the clamped knob distance, so it can be larger
     * than maxDistance and still be crossed.
     */
    private var deadZone = 0f
    private var arrowColor = 0
    private var selectedArrowColor = 0

    init {
        paint.style = Paint.Style.STROKE
        paint.color = resources.getColor(R.color.white)
        paint.strokeWidth = resources.getDimension(R.dimen.dp_8)
        outerRadius = resources.getDimension(R.dimen.dp_200)
        knobRadius = resources.getDimension(R.dimen.dp_160)
        // Must be derived after both radii are read.
        maxDistance = outerRadius - knobRadius
        deadZone = resources.getDimension(R.dimen.dp_60)
        arrowColor = resources.getColor(R.color.white)
        selectedArrowColor = resources.getColor(R.color.joystick_arrow_selected)
        buildArrowPaths()
    }

    /**
     * Sets the style again because onDraw leaves the paint in FILL after drawing the central area.
     */
    private fun drawArrow(path: Path, color: Int, canvas: Canvas) {
        paint.color = color
        paint.style = Paint.Style.STROKE
        canvas.drawPath(path, paint)
    }

    /**
     * Builds the left arrow as two chevrons whose tips sit dp_25 and dp_40 inside the ring's left
     * edge, each a V opening to the right by arrowSize. All points are absolute, so this must run
     * again whenever center changes.
     */
    private fun buildArrowPaths() {
        // Base path (left)
        arrowPath.reset()
        var arrowEnd = PointF(
            center.x - outerRadius + resources.getDimension(R.dimen.dp_25),
            center.y
        )
        arrowPath.moveTo(
            arrowEnd.x + arrowSize,
            arrowEnd.y + arrowSize
        )
        arrowPath.lineTo(
            arrowEnd.x,
            arrowEnd.y
        )
        arrowPath.lineTo(
            arrowEnd.x + arrowSize,
            arrowEnd.y - arrowSize
        )

        arrowEnd = PointF(
            center.x - outerRadius + resources.getDimension(R.dimen.dp_40),
            center.y
        )
        arrowPath.moveTo(
            arrowEnd.x + arrowSize,
            arrowEnd.y + arrowSize
        )
        arrowPath.lineTo(
            arrowEnd.x,
            arrowEnd.y
        )
        arrowPath.lineTo(
            arrowEnd.x + arrowSize,
            arrowEnd.y - arrowSize
        )

        // With y pointing down, a positive angle turns clockwise on screen, so each step turns
        // left into up, up into right and right into down. Each rotated path is taken from the
        // previous one, giving 90, 180 and 270 degrees.
        val matrix = Matrix()
        matrix.setRotate(90f, center.x, center.y)
        arrowPathRot90.reset()
        arrowPath.transform(matrix, arrowPathRot90)
        arrowPathRot180.reset()
        arrowPathRot90.transform(matrix, arrowPathRot180)
        arrowPathRot270.reset()
        arrowPathRot180.transform(matrix, arrowPathRot270)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // On the first draw after layout, this centers the widget in its measured size, rests the
        // knob there and rebuilds the arrows at the new center; later draws skip it.
        if (center.x <= 0) {
            center.x = measuredWidth / 2f
            center.y = measuredHeight / 2f
            knob.x = center.x
            knob.y = center.y
            buildArrowPaths()
        }

        // Draw outer ring
        paint.style = Paint.Style.STROKE
        paint.color = resources.getColor(R.color.white)
        canvas.drawCircle(center.x, center.y, outerRadius, paint)

        // Draw inner ring
        paint.style = Paint.Style.STROKE
        paint.color = resources.getColor(R.color.color_10FFFFFF)
        canvas.drawCircle(center.x, center.y, outerRadius - resources.getDimension(R.dimen.dp_15), paint)

        // Draw filled central area
        paint.style = Paint.Style.FILL
        paint.color = resources.getColor(R.color.color_5AAC39)
        // The central disc is drawn after the rings and before the arrows, so the arrows paint
        // over it.
        canvas.drawCircle(center.x, center.y, outerRadius - resources.getDimension(R.dimen.dp_33), paint)

        // Only the arrow matching direction gets selectedArrowColor. arrowPath, Rot90, Rot180 and
        // Rot270 map to LEFT, UP, RIGHT and DOWN because of the clockwise rotation in
        // buildArrowPaths.
        when (direction) {
            Direction.LEFT -> {
                drawArrow(arrowPath, selectedArrowColor, canvas)
                drawArrow(arrowPathRot90, arrowColor, canvas)
                drawArrow(arrowPathRot180, arrowColor, canvas)
                drawArrow(arrowPathRot270, arrowColor, canvas)
            }

            Direction.UP -> {
                drawArrow(arrowPath, arrowColor, canvas)
                drawArrow(arrowPathRot90, selectedArrowColor, canvas)
                drawArrow(arrowPathRot180, arrowColor, canvas)
                drawArrow(arrowPathRot270, arrowColor, canvas)
            }

            Direction.RIGHT -> {
                drawArrow(arrowPath, arrowColor, canvas)
                drawArrow(arrowPathRot90, arrowColor, canvas)
                drawArrow(arrowPathRot180, selectedArrowColor, canvas)
                drawArrow(arrowPathRot270, arrowColor, canvas)
            }

            Direction.DOWN -> {
                drawArrow(arrowPath, arrowColor, canvas)
                drawArrow(arrowPathRot90, arrowColor, canvas)
                drawArrow(arrowPathRot180, arrowColor, canvas)
                drawArrow(arrowPathRot270, selectedArrowColor, canvas)
            }

            Direction.NONE -> {
                drawArrow(arrowPath, arrowColor, canvas)
                drawArrow(arrowPathRot90, arrowColor, canvas)
                drawArrow(arrowPathRot180, arrowColor, canvas)
                drawArrow(arrowPathRot270, arrowColor, canvas)
            }
        }

        // Draw knob
        paint.style = Paint.Style.STROKE
        paint.color = resources.getColor(R.color.white)
        canvas.drawCircle(knob.x, knob.y, knobRadius, paint)
        paint.style = Paint.Style.FILL
        paint.color = resources.getColor(R.color.color_24231E)
        // The fill is shrunk by the stroke width so the white outline drawn just before stays
        // visible around it.
        canvas.drawCircle(knob.x, knob.y, knobRadius- paint.strokeWidth, paint)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        var newDirection: Direction = Direction.NONE
        when (event?.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                var newKnobX = event.x
                var newKnobY = event.y

                // Calculate distance from center
                val dx = newKnobX - center.x
                val dy = newKnobY - center.y
                // Uses the raw touch point, so a finger far outside the ring still counts for the
                // dead-zone test.
                val distance = sqrt(dx * dx + dy * dy)

                // Constrain to max distance
                if (distance > maxDistance) {
                    // Example: with maxDistance 40, a touch 80 px right of center gives a ratio of
                    // 0.5 and places the knob 40 px right; the direction of the offset is
                    // unchanged.
                    val ratio = maxDistance / distance
                    newKnobX = center.x + dx * ratio
                    newKnobY = center.y + dy * ratio

                }

                knob.x = newKnobX
                knob.y = newKnobY

                // Determine direction
                if (distance < deadZone) {
                    newDirection = Direction.NONE
                } else {
                    val centerX = center.x
                    val centerY = center.y
                    val deltaX = newKnobX- centerX
                    // Reverse Y-axis calculation here
                    val deltaY = centerY - newKnobY

                    // The lines deltaY = deltaX and deltaY = -deltaX split the plane into four
                    // quarters. Example: a touch 100 px left of and 10 px below center gives
                    // deltaX -100 and deltaY -10; -10 > -100 and -10 < 100, so LEFT. Points
                    // exactly on a diagonal fall to the else branches.
                    newDirection = if (deltaY > deltaX) {
                        if (deltaY < -deltaX) Direction.LEFT else Direction.UP
                    } else {
                        if (deltaY < -deltaX) Direction.DOWN else Direction.RIGHT
                    }
                }

                // The listener and the log fire only on a change, so a drag within one quarter
                // reports once.
                if (direction != newDirection) {
                    direction = newDirection
                    onDirectionChangeListener?.onDirectionChanged(newDirection)
                    Log.i("direction", "onDirectionChanged: ${direction.name}")
                }

                // Redraws on every DOWN and MOVE, since the knob moves even when the direction
                // stays.
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Release or cancel snaps the knob back to center and reports NONE unless the
                // direction is already NONE.
                knob.x = center!!.x
                knob.y = center!!.y
                // Determine direction
                newDirection = Direction.NONE
                if (direction != newDirection) {
                    direction = newDirection
                    onDirectionChangeListener?.onDirectionChanged(newDirection)
                    Log.i("direction", "onDirectionChanged: ${direction.name}")
                }
                invalidate()
            }
        }

        // Consuming every event keeps the following MOVE and UP events coming to this view after
        // ACTION_DOWN; a null event changes nothing.
        return true
    }


}
