/*
 * Navigator extras that carry one enabled flag, false by default.
 */
package com.valvodex.router.core.template

import androidx.navigation.Navigator

class ExtrasBean : Navigator.Extras {
    var enabled = false
}
