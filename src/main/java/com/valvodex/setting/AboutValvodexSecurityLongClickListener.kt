/*
 * Each long press flips the fragment's hasLoaded flag and writes one of two texts into tvVersion:
 * the stored build_time value, or the formatted version name, so successive presses alternate
 * between them.
 */
package com.valvodex.setting

import android.content.Context
import android.view.View
import com.valvodex.baseuslibrary.utils.AppUtils
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.setting.databinding.FragmentAboutValvodexSecurityBinding

class AboutValvodexSecurityLongClickListener constructor(
    private val fragment: AboutValvodexSecurityFragment
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        val me = fragment
        // With no attached activity there is no Context for resources, so the press is ignored and
        // not consumed.
        val c: Context = me.activity ?: return false
        me.hasLoaded = !me.hasLoaded
        // Toggles between the stored build time and the formatted app version
        val versionVal =
            if (me.hasLoaded) {
                // If no build_time was ever stored, this falls back to the version string, so both
                // states show the same text.
                MMKVUtils.getString("build_time")
                    ?: c.getString(R.string.about_version, AppUtils.getVersionName(c))
            } else {
                c.getString(R.string.about_version, AppUtils.getVersionName(c))
            }
        (me.binding as FragmentAboutValvodexSecurityBinding).tvVersion.text = versionVal
        return false
    }
}
