/*
 * Runnable whose behaviour is fixed by taskType: 1 reconciles the size of indicator.a_4 with the
 * count of indicator.g, applies ExtensionsKt.a with indicator.d to each view, then, if g.c()
 * holds, passes g a helper from b(); 0 and every other value just call indicator.e().
 */
package app.dots

import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator
import com.tbuonomo.viewpagerdotsindicator.ExtensionsKt

class DotsUpdateTask(private val indicator: BaseDotsIndicator, private val taskType: Int) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> indicator.e()
            1 -> {
                // Bring the number of dots in line with the pager's item count
                if (indicator.a_4.size < indicator.g!!.count) {
                    // Example: size 3 and count 5 give toAdd 2, calling a(0) and a(1); the index
                    // starts at zero, not at the current size.
                    val toAdd = indicator.g!!.count - indicator.a_4.size
                    for (i in 0 until toAdd) {
                        indicator.a(i)
                    }
                } else if (indicator.a_4.size > indicator.g!!.count) {
                    val toRemove = indicator.a_4.size - indicator.g!!.count
                    for (i in 0 until toRemove) {
                        indicator.g()
                    }
                }

                indicator.f()
                for (view in indicator.a_4) {
                    ExtensionsKt.a(indicator.d.toInt(), view)
                }

                if (indicator.g!!.c()) {
                    indicator.g!!.b()
                    val helper = indicator.b()
                    indicator.g!!.a(helper)
                    helper.b(0.0f, indicator.g!!.currentItem)
                }
            }
            else -> indicator.e()
        }
    }
}
