// Stand-in for a part of the device-cloud SDK's theme library (not part of this app): the SDK reads
// the theme's colours from the theme the cloud configures; here a colour named by its rule (b1,
// m1_2, b2_n3, ...) is the app's colour resource thing_theme_color_<rule>, and one that is not there
// raises Resources.NotFoundException.
package com.calverex.smart.theme

import android.content.res.Resources
import androidx.core.content.ContextCompat
import com.calverex.smart.sdk.ThingBaseSdk

internal fun themeColor(rule: String): Int {
    val app = ThingBaseSdk.getApplication()
    val id = app.resources.getIdentifier("thing_theme_color_$rule", "color", app.packageName)
    if (id == 0) throw Resources.NotFoundException("thing_theme_color_$rule")
    return ContextCompat.getColor(app, id)
}
