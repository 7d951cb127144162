/*
 * Draws a rounded fill with centred text, sized from the text width and the screen density read in
 * inflate. Being stateful, it follows the host view's enabled state. Alpha applies to both fill
 * and text, while the color filter applies only to the fill.
 */
package com.valvodex.modular.widget

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import org.xmlpull.v1.XmlPullParser

/**
 * Placeholder art for a button whose picture is missing: one solid rounded shape, green while
 * enabled and grey while disabled, with the button's word on it (android:text, read in the app's
 * language). A drawable XML names it: <drawable class="com.valvodex.modular.widget.WordDrawable"
 * android:text="@string/save"/>.
 */
class WordDrawable : Drawable() {
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG)
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        typeface = Typeface.DEFAULT_BOLD
    }
    private var density = 1f
    private var enabled = true
    private var paintAlpha = 255

    /** The word the button shows. */
    var word: String = ""
        private set

    override fun inflate(r: Resources, parser: XmlPullParser, attrs: AttributeSet, theme: Resources.Theme?) {
        super.inflate(r, parser, attrs, theme)
        val a = r.obtainAttributes(attrs, intArrayOf(android.R.attr.text))
        word = a.getText(0)?.toString().orEmpty()
        a.recycle()
        density = r.displayMetrics.density
        // scaledDensity makes the 12sp text follow the user's font scale, while the padding,
        // height and corner radius use plain density.
        text.textSize = 12 * r.displayMetrics.scaledDensity
    }

    /**
     * The width is the text width plus 12dp of padding: at density 2, a 40px word gives 40 + 24 =
     * 64 px.
     */
    override fun getIntrinsicWidth() = (text.measureText(word) + 12 * density).toInt()

    override fun getIntrinsicHeight() = (24 * density).toInt()

    override fun isStateful() = true

    override fun onStateChange(state: IntArray): Boolean {
        // A state set without state_enabled counts as disabled. Returning true only when the value
        // flips tells the view to redraw.
        val now = android.R.attr.state_enabled in state
        if (now == enabled) return false
        enabled = now
        return true
    }

    override fun draw(canvas: Canvas) {
        val box = RectF(bounds)
        fill.color = if (enabled) GREEN else GREY
        // Setting color resets the paint's alpha, so the stored alpha has to be applied again
        // after it on each draw.
        fill.alpha = paintAlpha
        canvas.drawRoundRect(box, 4 * density, 4 * density, fill)
        text.color = if (enabled) Color.WHITE else DIMMED
        text.alpha = paintAlpha
        // Subtracting half of ascent plus descent centres the glyphs vertically: an ascent of -11
        // and a descent of 3 put the baseline 4 px below the centre.
        canvas.drawText(word, box.centerX(), box.centerY() - (text.descent() + text.ascent()) / 2, text)
    }

    override fun setAlpha(alpha: Int) {
        paintAlpha = alpha
        fill.alpha = alpha
        text.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fill.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    private companion object {
        const val GREEN = 0xFF2EA043.toInt()
        const val GREY = 0xFFC9CED4.toInt()
        const val DIMMED = 0xFF57606A.toInt()
    }
}
