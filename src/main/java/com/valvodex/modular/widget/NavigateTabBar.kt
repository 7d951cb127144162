/*
 * Builds a tab bar whose tabs switch fragments inside a container of the hosting fragment. addTab
 * inflates a tab view, styles its text and icon, and keeps a ViewHolder for each tab that has both
 * icons; the holder's tag, the tab text, is also the fragment tag in the child fragment manager.
 * On attach, bindTabs walks up the view tree to find the hosting fragment, hides stray tab
 * fragments and selects the default tab. Clicks only notify tabSelectListener, so the caller must
 * call selectTabHolder or selectTab to switch. Selecting a tab hides the old fragment, shows or
 * creates the new one and swaps the icons and colours.
 */
package com.valvodex.modular.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.valvodex.modular.R

@SuppressLint
class NavigateTabBar : LinearLayout, View.OnClickListener {
    /**
     * Per-tab record that links the inflated icon and title views, the fragment class to create
     * and the TabParam whose icons are swapped on selection.
     */
    class ViewHolder {
        var index = 0
        var tag: String? = null
        var icon: ImageView? = null
        var textView: TextView? = null
        var fragmentClass: Class<*>? = null
        var tabParam: TabParam? =null
    }

    companion object{

    }

    /**
     * Called from onClick with the clicked tab's holder; the bar does not change the selection by
     * itself.
     */
    fun interface OnTabSelectedListener{
        fun onTabSelected(holder: ViewHolder?)
    }
    var tabSelectListener:OnTabSelectedListener? = null

    /**
     * Hosting fragment found by bindTabs; every selection goes through its childFragmentManager,
     * and selection does nothing while this is null.
     */
    var fragment: Fragment? = null
    /**
     * Tag of the selected tab, which is also the fragment tag of the visible tab fragment; null
     * before the first selection.
     */
    var selectedTag: String? = null


    /**
     * Index into tabViewHolders that bindTabs selects; set through setDefaultSelectedTab.
     */
    private var defaultSelectedTab = 0
    var currentSelectedTab = 0
        private set

    /**
     * Pixel size read from the styleable; 0 keeps the size given in the tab layout.
     */
    val textSize: Float

    /**
     * Id of the container that tab fragments are added into; 0 makes bindTabs return without
     * binding.
     */
    var frameLayoutId: Int

    var tabTextColor:ColorStateList?=null
    var selectedTabTextColor:ColorStateList? = null

    var autoSizeEnabled = false

    var autoSizeMinTextSize = 0

    var autoSizeMaxTextSize = 0
    /**
     * Holds only tabs that have both a normal and a selected icon; selection, lookup and the
     * default all read this list.
     */
    val tabViewHolders = ArrayList<ViewHolder>()



    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    @SuppressLint("CustomViewStyleable")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Attributes are read by position in the NavigateTabBar styleable array, and ta is
        // recycled once all of them are read.
        val ta = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.NavigateTabBar,
            defStyleAttr,
            0
        )
        val tabTextColor = ta.getColorStateList(5)

        var selectedTabTextColor =
            ta.getColorStateList(1)

        textSize = ta.getDimensionPixelSize(6, 0).toFloat()

        frameLayoutId = ta.getResourceId(0, 0)

        // A missing text colour falls back to the navigate_tab_text_color resource.
        this.tabTextColor = tabTextColor ?: context.resources.getColorStateList(R.color.navigate_tab_text_color)


        if (selectedTabTextColor == null) {
            // Fall back to the theme's colorPrimary
            val primaryAttrs = context.obtainStyledAttributes(intArrayOf(R.attr.colorPrimary))
            val faActionBar = !primaryAttrs.hasValue(0)
            primaryAttrs.recycle()
            // Throws IllegalArgumentException when the theme has no colorPrimary, so a theme
            // without it needs the selected colour set as an attribute.
            require(!faActionBar) { "You need to use a Theme.AppCompat theme (or descendant) with the design library." }

            val value = TypedValue()
            context.theme.resolveAttribute(R.attr.colorPrimary, value, true)
            // With resolveRefs true, the TypedValue holds the resource id behind colorPrimary,
            // which is then loaded as a colour state list.
            selectedTabTextColor = context.resources.getColorStateList(value.resourceId)
        }
        this.selectedTabTextColor = selectedTabTextColor

        autoSizeEnabled = ta.getBoolean(4, false)

        // Both bounds are pixels and fall back to dimension resources when the attributes are
        // absent.
        autoSizeMinTextSize = ta.getDimensionPixelSize(
            3,
            context.resources.getDimensionPixelSize(R.dimen.navigate_tab_auto_size_min)
        )
        autoSizeMaxTextSize = ta.getDimensionPixelSize(
            2,
            context.resources.getDimensionPixelSize(R.dimen.popup_text_size)
        )

        ta.recycle()

    }
    /**
     * Repaints only two tabs: the one matching the previous selectedTag gets its normal icon and
     * text colour back, and the one matching tag gets the selected ones. For example, selectedTag
     * "Home" and tag "Me" restyle just those two tabs. Passing the current tag returns at once.
     */
    private fun setCurrSelectedTabByTag(tag: String?) {
        if (TextUtils.equals(this.selectedTag, tag)) {
            return
        }
        for (viewHolder in this.tabViewHolders) {
            if (TextUtils.equals(this.selectedTag, viewHolder.tag)) {
                viewHolder.icon!!.setImageResource(viewHolder.tabParam!!.iconResId)
                viewHolder.textView!!.setTextColor(this.tabTextColor)
            } else if (TextUtils.equals(tag, viewHolder.tag)) {
                viewHolder.icon!!.setImageResource(viewHolder.tabParam!!.selectedIconResId)
                viewHolder.textView!!.setTextColor(this.selectedTabTextColor)
            }
        }
        // Updated last because the loop compares against the previous value.
        this.selectedTag = tag
    }

    fun addTab(frameLayoutClass: Class<*>, tabParam: TabParam, @LayoutRes tabLayoutRes: Int) {
        val tabText = tabParam.text
        TextUtils.isEmpty(tabText)

        // Inflated with no parent, so the layout's root params are dropped and replaced by the
        // weighted params passed to addView.
        val mainTabView = LayoutInflater.from(this.context).inflate(tabLayoutRes, null)
        mainTabView.isFocusable = true
        val viewHolder = ViewHolder()
        // Read before the holder is added, so it equals the holder's position in tabViewHolders.
        viewHolder.index = this.tabViewHolders.size

        viewHolder.fragmentClass = frameLayoutClass
        // The tab text is the key for both the tab and its fragment, so tabs need distinct texts
        // to map to distinct fragments.
        viewHolder.tag = tabParam.text
        viewHolder.tabParam = tabParam

        viewHolder.icon = mainTabView.findViewById(R.id.icon)
        viewHolder.textView = mainTabView.findViewById(R.id.title)

        if (TextUtils.isEmpty(tabParam.text) || !tabParam.textVisible) {
            if (null != viewHolder.textView) {
                viewHolder.textView!!.visibility = View.GONE
            }
        } else {
            if (null != viewHolder.textView) {
                viewHolder.textView!!.text = tabParam.text
            }
        }

        if (this.autoSizeEnabled) {
            if (null != viewHolder.textView) {
                // Min and max are pixels, with steps of 2 px.
                viewHolder.textView!!.setAutoSizeTextTypeUniformWithConfiguration(
                    this.autoSizeMinTextSize,
                    this.autoSizeMaxTextSize,
                    2,
                    TypedValue.COMPLEX_UNIT_PX
                )
            }
        } else {
            if (null != viewHolder.textView) {
                // Type 0 is no auto-size, which clears any auto-size set in the layout so a fixed
                // textSize can apply.
                viewHolder.textView!!.setAutoSizeTextTypeWithDefaults(0)
            }

            if (this.textSize != 0f) {
                if (null != viewHolder.textView) {
                    viewHolder.textView!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize)
                }
            }
        }

        if (null != this.tabTextColor) {
            if (null != viewHolder.textView) {
                viewHolder.textView!!.setTextColor(this.tabTextColor)
            }
        }


        mainTabView.setBackgroundResource(R.color.white)
        // Without a normal icon the image view is made INVISIBLE and keeps its space in the tab.
        if (tabParam.iconResId > 0) {
            if (null != viewHolder.icon) {
                viewHolder.icon!!.setImageResource(tabParam.iconResId)
            }
        } else {
            if (null != viewHolder.icon) {
                viewHolder.icon!!.visibility = View.INVISIBLE
            }
        }

        // A tab lacking either icon is still shown, but it gets no click listener and no stored
        // holder, so it can never be selected.
        if (tabParam.iconResId > 0 && tabParam.selectedIconResId > 0) {
            mainTabView.tag = viewHolder
            mainTabView.setOnClickListener(this)
            tabViewHolders.add(viewHolder)
        }

        // -1 is MATCH_PARENT, and weight 1 gives each tab an equal share of the bar.
        addView(mainTabView, LayoutParams(-1, -1, 1.0f))
        // Tabs added once the bar is on screen are bound when the caller has added them all, while the bar is still shown.
        if (isAttachedToWindow && fragment == null && tabViewHolders.size == 1) post { if (isAttachedToWindow) bindTabs() }
    }
    /**
     * Finds the holder by tag and creates its fragment by reflection, which needs a public
     * no-argument constructor. Returns null when no tab matches or when creation throws one of the
     * caught exceptions.
     */
    fun createFragment(tag: String?): Fragment? {
        for (holder in tabViewHolders) {
            if (TextUtils.equals(tag, holder.tag)) {
                var fragment: Fragment? = null
                try {
                    fragment = Class.forName(holder.fragmentClass!!.name).newInstance() as Fragment
                } catch (e: InstantiationException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                }
                return fragment

            }
        }
        return null
    }

    fun selectTab(index: Int) {
        val viewHolder = tabViewHolders.getOrNull(index)
        if (viewHolder != null) {
            selectTabHolder(viewHolder)
        }
    }
    /**
     * Does nothing until bindTabs has set fragment. For example, with "Home" selected and a holder
     * for "Me" that has no fragment yet, the Home fragment is hidden, tabs are restyled, a Me
     * fragment is created and added into frameLayoutId with tag "Me", the transaction is committed
     * and currentSelectedTab becomes Me's index.
     */
    fun selectTabHolder(tabHolder: ViewHolder?) {
        fragment?.apply {
            val ft = childFragmentManager.beginTransaction()
            var isSelected = TextUtils.equals(tabHolder!!.tag, selectedTag)
            if (!isSelected && !TextUtils.isEmpty(selectedTag)) {
                val oldFragment = fragment!!.childFragmentManager.findFragmentByTag(selectedTag)
                if (null != oldFragment && !oldFragment.isHidden) {
                    ft.hide(oldFragment)
                }
            }
            // Returning here leaves ft uncommitted, and nothing was queued on it for the same tab.
            if (isSelected) {
                return
            }
            setCurrSelectedTabByTag(tabHolder.tag)
            var newFragment: Fragment? = fragment!!.childFragmentManager.findFragmentByTag(tabHolder.tag)
            if (null == newFragment) {
                newFragment = createFragment(tabHolder.tag)
                ft.add(frameLayoutId, newFragment!!, tabHolder.tag)
            } else {
                ft.show(newFragment)
            }
            ft.commit()
            currentSelectedTab = tabHolder.index
        }
    }
    /**
     * Runs on every attach, so reattaching the bar binds again and switches to the default tab.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bindTabs()
    }

    /**
     * Needs a container id, at least one tab and a FragmentActivity context; the first two return
     * quietly, the last throws.
     */
    private fun bindTabs() {
        if (frameLayoutId == 0) {
            return
        }
        if (tabViewHolders.size == 0) {
            return
        }
        if (context !is FragmentActivity) {
            throw RuntimeException("parent activity must is extends FragmentActivity")
        }
        var view: View? = this
        var holder: ViewHolder? = null
        // Walk up the view tree to find the hosting fragment
        do {
            if (view == null) {
                throw IllegalStateException("View $this does not have a Fragment set")
            } else {
                // The nearest ancestor that carries a Fragment under fragment_container_view_tag
                // becomes the host; reaching the root without one throws IllegalStateException.
                val tag = view.getTag(R.id.fragment_container_view_tag)
                val fragment = if (tag is Fragment) tag else null
                if (fragment != null) {
                    this.fragment = fragment
                    break
                } else {
                    val parent = view.parent
                    view = if (parent is View) parent else null
                }
            }
        } while (true)

        // Hides every tab fragment still in the manager other than the selected one, such as ones
        // restored after recreation, so only the selected one shows.
        if (tabViewHolders.size != 0) {
            val ft = fragment!!.childFragmentManager.beginTransaction()
            for (vh in tabViewHolders) {
                val f = fragment!!.childFragmentManager.findFragmentByTag(vh.tag)
                if (f != null && !f.isHidden && !TextUtils.equals(vh.tag, selectedTag)) {
                    ft.hide(f)
                }
            }
            ft.commit()
        }

        // With this null, defaultSelectedTab picks the tab selected on bind.
        val defaultTabTag: String? = null
        if (!TextUtils.isEmpty(defaultTabTag)) {
            for (vh2 in this.tabViewHolders) {
                if (TextUtils.equals(defaultTabTag, vh2.tag)) {
                    holder = vh2
                    break
                }
            }
        } else {
            holder = tabViewHolders[defaultSelectedTab]
        }
        selectTabHolder(holder)
    }

    /**
     * Ignores views whose tag is not a ViewHolder; for a tab view the listener receives the holder
     * and decides whether to select it.
     */
    override fun onClick(v: View) {
        val tag = v.tag
        if (null == tag) {
            return
        }
        if (tag !is ViewHolder) {
            return
        }
        val holder = v.tag as ViewHolder
        tabSelectListener?.onTabSelected(holder)
    }

    /**
     * Returns the fragment on screen, or null if none is shown yet.
     */
    fun getCurrentShowFragment(): Fragment? {
        return fragment?.childFragmentManager?.findFragmentByTag(this.selectedTag)
    }
    /**
     * Returns the third stored holder and throws IndexOutOfBoundsException when fewer than three
     * tabs are stored.
     */
    fun getTradeViewHolder(): ViewHolder {
        return tabViewHolders[2]
    }

    /**
     * Same effect as selectTab; out-of-range ids are ignored.
     */
    fun setCurrentSelectedTab(tabId: Int) {
        if (tabId < 0 || tabId >= this.tabViewHolders.size) {
            return
        }
        val viewHolder = this.tabViewHolders[tabId]
        selectTabHolder(viewHolder)
    }

    /**
     * Checked against tabs already added, so it must be called after addTab and before bindTabs
     * runs to take effect.
     */
    fun setDefaultSelectedTab(index: Int) {
        if (index < 0 || index >= this.tabViewHolders.size) {
            return
        }
        this.defaultSelectedTab = index
    }

    /**
     * Read on each tab switch, so it only affects tabs selected after the call.
     */
    fun setSelectedTabTextColor(@ColorInt color: Int) {
        this.selectedTabTextColor = ColorStateList.valueOf(color)
    }

    /**
     * Applied in addTab and when a tab is deselected, so tabs that are already unselected keep
     * their old colour until restyled.
     */
    fun setTabTextColor(@ColorInt color: Int) {
        this.tabTextColor = ColorStateList.valueOf(color)
    }
    /**
     * Both icon ids must be positive for the tab to be selectable; text is both label and tag, and
     * textVisible hides the label without changing the tag.
     */
    class TabParam constructor(
        @DrawableRes var iconResId: Int, @DrawableRes var selectedIconResId: Int,
        var text: String?,
    ) {
        var textVisible = true
    }


}
