/*
 * ConstraintLayout that clips itself and its children to a rounded rectangle, fills it with a
 * color and can draw a border inside its bounds. The radius, fill color, border and an optional
 * bitmap background are read from XML attributes in init. A bitmap background is rounded to the
 * same radius and replaces the color fill. The clip uses cornerRadii, which stays zero until
 * onSizeChanged or setCornerRadius fills it.
 */
package com.valvodex.modular.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.valvodex.modular.R

class RoundConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    private var cornerRadius: Float = 0f
    private var backgroundColor: Int = 0
    private val clipPath = Path()

    private var  strokeWidth: Float=0f
    private var  strokeColor: Int=0

    /**
     * Holds an x and a y radius for each of the four corners, in the layout Path.addRoundRect
     * expects.
     */
    private val cornerRadii = FloatArray(8)
    /**
     * Set only when the backgroundImage attribute is a BitmapDrawable; while it is non-null, the
     * color fill is skipped.
     */
    private var backgroundDrawable: Drawable? = null

    init {
        context.obtainStyledAttributes(attrs, R.styleable.RoundConstraintLayout).apply {
            // Dimensions are read as whole pixels and then widened to Float; a missing attribute
            // gives 0, which means square corners and no border.
            cornerRadius = getDimensionPixelSize(R.styleable.RoundConstraintLayout_valvodex_cornerRadius, 0)
                .toFloat()
            backgroundColor =
                getColor(R.styleable.RoundConstraintLayout_valvodex_background_color, Color.TRANSPARENT)
            strokeColor=getColor(R.styleable.RoundConstraintLayout_valvodex_stroke_color, Color.TRANSPARENT)
            strokeWidth = getDimensionPixelSize(R.styleable.RoundConstraintLayout_valvodex_stroke_width, 0)
                .toFloat()
            val backgroundAttr =
                getDrawable(R.styleable.RoundConstraintLayout_valvodex_backgroundImage)
            // Other drawable types, such as color or shape drawables, are ignored, and the color
            // fill is used instead.
            if (backgroundAttr is BitmapDrawable){
                val rounded: RoundedBitmapDrawable = RoundedBitmapDrawableFactory.create(
                    this@RoundConstraintLayout.resources,
                    backgroundAttr.bitmap)
                rounded.setCornerRadius(cornerRadius)
                backgroundDrawable=rounded
                setBackground(backgroundDrawable)
            }
            recycle()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        val saveCount = canvas.save()
        clipPath.reset()
        val width = width.toFloat()
        val height = height.toFloat()
        clipPath.addRoundRect(0f, 0f, width, height, cornerRadii, Path.Direction.CW)
        canvas.clipPath(clipPath)

        if (backgroundDrawable== null) {
            canvas.drawColor(backgroundColor)
        }
        // Draw the stroke
        if (strokeWidth > 0) {
            // The rectangle is inset by half the stroke width because a stroke straddles its path.
            // For strokeWidth 4 on a 100 by 50 view, the rectangle spans 2,2 to 98,48, so the line
            // covers pixels 0 to 4 at the left edge and stays inside the clip.
            val strokeRect = RectF(
                strokeWidth / 2,
                strokeWidth / 2,
                width - strokeWidth / 2,
                height - strokeWidth / 2
            )
            val strokePaint = Paint().apply {
                color = strokeColor
                style = Paint.Style.STROKE
                strokeWidth = this@RoundConstraintLayout.strokeWidth
            }
            canvas.drawRoundRect(strokeRect, cornerRadius, cornerRadius, strokePaint)
        }
        // Children are drawn after the fill and the border, so they paint over both while still
        // being clipped to the rounded shape.
        super.dispatchDraw(canvas)
        // Restore canvas
        canvas.restoreToCount(saveCount)
    }

    override fun onDraw(canvas: Canvas) {
        val saveCount = canvas.save()
        clipPath.reset()
        val width = width.toFloat()
        val height = height.toFloat()
        clipPath.addRoundRect(0f, 0f, width, height, cornerRadii, Path.Direction.CW)
        canvas.clipPath(clipPath)

        if (backgroundDrawable== null) {
            canvas.drawColor(backgroundColor)
        }
        Log.i("zzz", "strokeWidth: ${strokeWidth} --- strokeColor： ${strokeColor} ")
        // Draw the stroke
        if (strokeWidth > 0) {
            val strokeRect = RectF(
                strokeWidth / 2,
                strokeWidth / 2,
                width - strokeWidth / 2,
                height - strokeWidth / 2
            )
            val strokePaint = Paint().apply {
                color = strokeColor
                style = Paint.Style.STROKE
                strokeWidth = this@RoundConstraintLayout.strokeWidth
            }
            canvas.drawRoundRect(strokeRect, cornerRadius, cornerRadius, strokePaint)
        }
        super.onDraw(canvas)
        // Restore canvas
        canvas.restoreToCount(saveCount)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateCornerRadii()
    }

    private fun updateCornerRadii() {
        cornerRadii[0] = cornerRadius
        cornerRadii[1] = cornerRadius
        cornerRadii[2] = cornerRadius
        cornerRadii[3] = cornerRadius
        cornerRadii[4] = cornerRadius
        cornerRadii[5] = cornerRadius
        cornerRadii[6] = cornerRadius
        cornerRadii[7] = cornerRadius
    }

    /**
     * Does not call the superclass, so the View background is left untouched; the color is used
     * only by the fill in the draw methods, and only when no bitmap background exists.
     */
    override fun setBackgroundColor(color: Int) {
        this.backgroundColor = color
        invalidate()
    }

     fun setCornerRadius(radius: Float) {
        // Updates the clip and the border radius; the rounded bitmap made in init keeps the radius
        // it was created with.
        this.cornerRadius = radius
        updateCornerRadii()
        invalidate()
    }
}
