/*
 * PagerAdapter that inflates one guide_item page per drawable id and loads the image with Glide.
 * When the jump button on the last page is tapped, it reports completion through itemListener.
 * Each page view is itself the key object returned from instantiateItem, which isViewFromObject
 * and destroyItem rely on.
 */
package com.valvodex.security.ipc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide

class GuidePageViewPagerAdapter(
    private var pageData: List<Int>,
    private var activity: FragmentActivity
) : PagerAdapter() {

    override fun getCount(): Int {
        return pageData.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    fun interface ItemListenter {
        fun onGuideFinished()
    }

    var itemListener: ItemListenter? = null

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view: ViewGroup =
            LayoutInflater.from(activity).inflate(R.layout.guide_item, null) as ConstraintLayout
        val imageView = view.findViewById<View>(R.id.imageView) as ImageView
        Glide.with(activity).load(pageData[position]).into(imageView)
        container.addView(view)
        // Only the last position shows the jump button and every other page hides it with GONE;
        // with two pages, position 1 shows it and position 0 hides it.
        if (position == pageData.size - 1) {      //if current viewpager is last page, set a button for jump
            val jumpButton = view.findViewById<Button>(R.id.jump)
            jumpButton.visibility = View.VISIBLE
            view.findViewById<Button>(R.id.jump).setOnClickListener {
                // With no listener set, a tap does nothing.
                itemListener?.run {
                    onGuideFinished()
                }
            }
        } else {
            val btn = view.findViewById<Button>(R.id.jump)
            btn.visibility = View.GONE
        }
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
