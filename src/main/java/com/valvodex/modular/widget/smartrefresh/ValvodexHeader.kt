package com.valvodex.modular.widget.smartrefresh

import android.content.Context
import com.scwang.smart.refresh.header.ClassicsHeader

/**
 * The app's default pull-to-refresh header (see ValvodexRefreshCreator).
 */
class ValvodexHeader(context: Context) : ClassicsHeader(context)
