// Stand-in for a class of the device-cloud SDK's theme library (not part of this app): the theme's
// sizes in dp. The SDK reads them from the theme the cloud configures; here a size named by its
// rule is the app's dimension resource thing_theme_dimen_<rule>, in dp.
package com.calverex.smart.theme.config

import android.content.res.Resources
import com.calverex.smart.sdk.ThingBaseSdk

object ThemeConfig {
    @JvmStatic
    fun getDimen(rule: String): Float {
        val app = ThingBaseSdk.getApplication()
        val id = app.resources.getIdentifier("thing_theme_dimen_$rule", "dimen", app.packageName)
        if (id == 0) throw Resources.NotFoundException("thing_theme_dimen_$rule")
        return app.resources.getDimension(id) / app.resources.displayMetrics.density
    }
}
