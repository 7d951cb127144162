// Stand-in for a size section of the device-cloud SDK's theme configuration (not part of this app):
// the app only carries it inside SizeBean, so it has no fields of its own here.
package com.calverex.smart.theme.config.bean

import androidx.annotation.Keep

@Keep
class TextSizeBean
