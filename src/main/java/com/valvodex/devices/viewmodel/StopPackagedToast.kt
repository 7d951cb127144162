/*
 * Lambda that shows the doing_not_pkg string resource as a custom toast.
 */
package com.valvodex.devices.viewmodel

import com.valvodex.devices.R
import com.valvodex.modular.utils.CustomToast

private val StopPackagedToast = {
    CustomToast.showToastResource(R.string.doing_not_pkg)
}
