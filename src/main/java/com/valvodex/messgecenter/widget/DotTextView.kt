/*
 * Extends AppCompatTextView with an optional filled circle drawn after the normal text. Changing
 * dotVisible triggers a redraw, and changing dotColor keeps dotPaint in sync. onDraw places the
 * dot from the first line's laid-out edge and the layout direction.
 */
package com.valvodex.messgecenter.widget

import com.valvodex.messgecenter.R
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * 在首行文字末端上方绘制圆点的文本
 */
class DotTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
    var dotVisible: Boolean = false
        set(value) {
            field = value
            invalidate()
        }
    var radius: Float = resources.getDimension(R.dimen.dot_radius)
    var dotColor: Int = context.getColor(R.color.text_warning)
       set(value) {
           field = value
           dotPaint.color = field
       }
    @JvmField
    var dotPaint: Paint = Paint()

    /**
     * Property initializers bypass the custom setter, so the colour is copied here. This block
     * must come after the declaration of dotPaint.
     */
    init {
        dotPaint.color = dotColor
    }

    public override fun onDraw(canvas: Canvas){
        super.onDraw(canvas)

        if(dotVisible) {
            // Example in LTR: a first line ending at 120.6 px with radius 4 gives x = 120 + 4 =
            // 124, just past the text. RTL mirrors this using the line's left edge.
            val x = if(resources.configuration.layoutDirection != View.LAYOUT_DIRECTION_RTL){
                if(layout.lineCount > 0){
                    layout.getLineRight(0).toInt() + radius
                }else{
                    width - radius
                }
            }else{
                if(layout.lineCount > 0){
                    layout.getLineLeft(0).toInt() - radius
                }else{
                    radius
                }
            }
            // The centre y equals radius, so the circle's top touches the view's top edge.
            canvas.drawCircle(x, radius, radius, dotPaint)
        }
    }
}
