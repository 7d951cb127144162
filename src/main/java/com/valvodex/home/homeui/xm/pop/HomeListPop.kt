/*
 * A drop-down popup that lists homes under a header, and leaves the data binding and the click
 * handling to subclasses. show copies the homes and the name into the state holder, then opens the
 * popup below the anchor. When the view is created, the binding is made once, the state holder is
 * attached and the subclass sets up the RecyclerView. A scroll listener then toggles the header
 * divider, and three header views are routed to the abstract click callbacks. onDestroy drops the
 * binding.
 */
package com.valvodex.home.homeui.xm.pop

import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvodex.baseuslibrary.extension.clickWithTrigger
import com.valvodex.home.HomeFragment
import com.valvodex.home.R
import com.valvodex.home.databinding.PopHomeListBinding
import com.valvodex.modular.http.bean.newbean.BsHome
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

abstract class HomeListPop constructor(
    fragment: Fragment
) : BasePopupWindow(fragment) {


    /**
     * This is null until onViewCreated binds the content view, and null again after onDestroy, so
     * every access uses a safe call.
     */
    var binding: PopHomeListBinding? = null

    init {
        // PopHomeListBinding binds to this layout in onViewCreated, so it must contain
        // recyclerView, divider, arrowIcon, container and closeIcon.
        contentView = createPopupById(R.layout.pop_home_list)
    }


    /**
     * show and onViewCreated each call this separately, so it should return the same instance
     * every time; otherwise the values set in show never reach the bound layout.
     */
    abstract fun getStateHolder(): HomeFragment.BaseHomeStateHolder

    /**
     * Shows the popup under the anchor, listing the homes with the current home's name as its title.
     */
    fun show(anchor: View, homes: List<BsHome>, homeName: String) {
        // The holder is filled before showPopupWindow, so the list and title are already in place
        // when the popup appears.
        getStateHolder().a.set(homes)
        getStateHolder().b.set(homeName)
        showPopupWindow(anchor)
    }
    abstract fun bindRecyclerView(recyclerView: RecyclerView)
    abstract fun onLeftIconClick()
    abstract fun onRightIconClick()
    abstract fun onHeaderClick()

    /**
     * Dismissal slides the popup out through the top over 220 ms, the reverse of the show
     * animation; both overrides are final so subclasses keep this pairing.
     */
    final override fun onCreateDismissAnimation(): Animation {
        val animation = AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_TOP)
            .toDismiss()
        return animation.apply {
            setDuration(220)
        }
    }

    final override fun onCreateShowAnimation(): Animation {
        val animation = AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_TOP)
            .toShow()
        return animation.apply {
            setDuration(220)
        }
    }

    final override fun onViewCreated(contentView: View) {
        // The guard means a second onViewCreated reuses the existing binding instead of binding
        // the view again.
        if (binding == null) {
            binding = PopHomeListBinding.bind(
                contentView
            )
        }
        binding?.apply {
            setStateHolder(getStateHolder())
            recyclerView.let {
                bindRecyclerView(it)
                it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                        if (layoutManager != null) {
                            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                            // The divider is only updated while item 0 is laid out; once it has
                            // scrolled fully away, the divider keeps its last state. For example,
                            // a list top at y=300 with item 0's top at y=260 shows the divider,
                            // and scrolling back to 300 hides it.
                            if (firstVisibleItemPosition == 0) {
                                val view = layoutManager.findViewByPosition(firstVisibleItemPosition)
                                if (view != null) {
                                    val location = IntArray(2)
                                    view.getLocationOnScreen(location)
                                    val viewY = location[1]
                                    // The same array is reused for the list's position; viewY was
                                    // already copied out, so it is not lost.
                                    recyclerView.getLocationOnScreen(location)
                                    // Show the divider once the first item has scrolled above the list's top edge
                                    if (viewY < location[1]) {
                                        this@HomeListPop.binding?.divider?.visibility = View.VISIBLE
                                    } else {
                                        this@HomeListPop.binding?.divider?.visibility = View.INVISIBLE
                                    }
                                }
                            }
                        }
                    }
                })
            }
            // Each header view calls exactly one abstract handler, with clickWithTrigger given
            // 800.
            arrowIcon.clickWithTrigger(800) {
                onLeftIconClick()
            }
            container.clickWithTrigger(800) {
                onHeaderClick()
            }
            closeIcon.clickWithTrigger(800) {
                onRightIconClick()
            }
        }
    }

    /**
     * The binding is released after the popup's own teardown, so a later onViewCreated would bind
     * again.
     */
    final override fun onDestroy() {
        super.onDestroy()
        binding = null
    }


}
