package com.valvodex.facerecognition.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

/**
 * The face clipper's picture: shown whole (fit centre) under a square frame that the user drags over
 * the face and pinches to size; clip() gives the part of the picture inside the frame.
 */
class ClipImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var bitmap: Bitmap? = null
    /** The frame, in the picture's own pixels. */
    private val frame = RectF()
    private val toView = Matrix()
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 4f
    }
    private val shadePaint = Paint().apply { color = 0x99000000.toInt() }
    private var lastX = 0f
    private var lastY = 0f
    private val scaler = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val picture = bitmap ?: return false
            val side = (frame.width() * detector.scaleFactor).coerceIn(16f, minOf(picture.width, picture.height).toFloat())
            place(frame.centerX() - side / 2, frame.centerY() - side / 2, side)
            return true
        }
    })

    /** Shows the picture with the frame in its middle, over three fifths of its shorter side. */
    fun setBitmap(picture: Bitmap) {
        bitmap = picture
        val side = minOf(picture.width, picture.height) * 0.6f
        place((picture.width - side) / 2, (picture.height - side) / 2, side)
    }

    /** The picture inside the frame, or null before a picture is shown. */
    fun clip(): Bitmap? {
        val picture = bitmap ?: return null
        val side = frame.width().toInt().coerceAtLeast(1)
        return Bitmap.createBitmap(picture, frame.left.toInt().coerceIn(0, picture.width - side),
            frame.top.toInt().coerceIn(0, picture.height - side), side, side)
    }

    /** Puts the frame at left, top with that side, kept inside the picture. */
    private fun place(left: Float, top: Float, side: Float) {
        val picture = bitmap ?: return
        val x = left.coerceIn(0f, picture.width - side)
        val y = top.coerceIn(0f, picture.height - side)
        frame.set(x, y, x + side, y + side)
        invalidate()
    }

    private fun scale(): Float {
        val picture = bitmap ?: return 1f
        return if (width == 0 || height == 0) 1f else minOf(width.toFloat() / picture.width, height.toFloat() / picture.height)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaler.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> if (!scaler.isInProgress) {
                val scale = scale()
                place(frame.left + (event.x - lastX) / scale, frame.top + (event.y - lastY) / scale, frame.width())
            }
            MotionEvent.ACTION_UP -> performClick()
        }
        lastX = event.x
        lastY = event.y
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    override fun onDraw(canvas: Canvas) {
        val picture = bitmap ?: return
        val scale = scale()
        toView.setScale(scale, scale)
        toView.postTranslate((width - picture.width * scale) / 2, (height - picture.height * scale) / 2)
        canvas.drawBitmap(picture, toView, null)
        val shown = RectF(frame).also { toView.mapRect(it) }
        canvas.drawRect(0f, 0f, width.toFloat(), shown.top, shadePaint)
        canvas.drawRect(0f, shown.bottom, width.toFloat(), height.toFloat(), shadePaint)
        canvas.drawRect(0f, shown.top, shown.left, shown.bottom, shadePaint)
        canvas.drawRect(shown.right, shown.top, width.toFloat(), shown.bottom, shadePaint)
        canvas.drawRect(shown, framePaint)
    }
}
