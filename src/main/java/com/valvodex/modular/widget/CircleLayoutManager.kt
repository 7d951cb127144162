/*
 * Lays out all adapter items on one circle around the center of the RecyclerView, spaced evenly by
 * angle. Each layout pass scraps attached views, derives the angle step from the item count, then
 * binds, measures, adds and positions every item in order before recycling leftover scrap.
 * currentAngle and radius are public fields that persist between passes, and the start angle is
 * taken only while currentAngle is zero.
 */
package com.valvodex.modular.widget

import android.content.Context
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

class CircleLayoutManager(context: Context) : RecyclerView.LayoutManager() {

    // 半径：子 View 宽高一半中的较小值加上半径偏移量
    var radius = 0

    // 每个小球之间的角度（弧度），整圆按 item 数平分
    var angleStep = 0.0

    // 当前圆滑动的角度(相当于滑动的角度)
    var currentAngle = 0.0

    // 半径偏移量，默认0
    var radiusOffset = 0

    // 起始角度
    var startAngle = 30.0

    // 方向：默认升序
    val orientation: Orientation = Orientation.HORIZONTAL

    // 创建 LayoutParams 对象,设置宽高
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    private var totalItemCount = 0

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)

        // 如果没有item，回收所有视图后直接返回
        if (itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            return
        }

        totalItemCount = itemCount

        // 将所有的视图暂时分离并放到scrap中
        detachAndScrapAttachedViews(recycler)

        // 计算每个小球之间的角度
        angleStep = 2 * Math.PI / totalItemCount

        val layoutDirection = getLayoutDirection()
        if (layoutDirection == ViewCompat.LAYOUT_DIRECTION_RTL) {
            startAngle = -30.0
        } else {
            startAngle = 30.0
        }

        // 设置初始角度
        if (currentAngle == 0.0) {
            this.currentAngle = Math.toRadians(startAngle)
        }

        var angle = currentAngle

        // 遍历所有子View，并进行布局
        for (i in 0 until itemCount) {
            // 通过 recycler 复用子 View
            val child = recycler.getViewForPosition(i)
            // addView方法前，调用measureChildWithMargins，该方法会计算包含item的
            // decoration和margin在内的大小
            measureChildWithMargins(child, 0, 0)
            // 将子 View 添加到 RecyclerView 中
            addView(child)

            // 获取 Item 子 View 的大小
            val width = getDecoratedMeasuredWidth(child)
            val height = getDecoratedMeasuredHeight(child)


            // 计算半径 当前是 扇形圆
            val halfWidth = width / 2
            val halfHeight = height / 2
            // 取一个较小的作为半径
            radius = Math.min(halfWidth, halfHeight) + radiusOffset

            // 计算子 View 在圆周上布局中心的坐标
            val centerX =
                (this.width / 2 + radius * Math.sin(angle)).toInt()
            val centerY =
                (this.height / 2 - radius * Math.cos(angle)).toInt()

            // 将子 View 布局在圆周上
            layoutDecoratedWithMargins(
                child,
                centerX - width / 2,
                centerY - height / 2,
                centerX + width / 2,
                centerY + height / 2
            )

            // 根据方向更新当前角度
            angle += angleStep * orientation.direction
        }

        // 回收未使用的视图
        for (item in recycler.scrapList.toList()) {
            recycler.recycleView(item.itemView)
        }
    }

    /**
     *  角度方向枚举
     * @param direction 角度递增方向的系数
     */
    enum class Orientation(val direction: Int) {
        HORIZONTAL(1),
        VERTICAL(-1)
    }
}
