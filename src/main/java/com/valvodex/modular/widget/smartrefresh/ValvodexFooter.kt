package com.valvodex.modular.widget.smartrefresh

import android.content.Context
import com.scwang.smart.refresh.footer.ClassicsFooter

/**
 * The app's default load-more footer (see ValvodexRefreshCreator).
 */
class ValvodexFooter(context: Context) : ClassicsFooter(context)
