/*
 * Implements both creator interfaces in one class, so one instance can serve as the default header
 * creator and the default footer creator.
 */
package app.refresh

import android.content.Context
import com.valvodex.modular.widget.smartrefresh.ValvodexFooter
import com.valvodex.modular.widget.smartrefresh.ValvodexHeader
import com.valvodex.security.ipc.app.IPCApplication
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator

/**
 * Supplies the default header and footer for SmartRefreshLayout, both built
 * from the application context.
 */
class ValvodexRefreshCreator(val application: IPCApplication) :
    DefaultRefreshHeaderCreator,
    DefaultRefreshFooterCreator {
    /**
     * The context and layout arguments are ignored; each call builds a new header from the stored
     * application.
     */
    override fun createRefreshHeader(context: Context, layout: RefreshLayout): ValvodexHeader {
        return ValvodexHeader(application)
    }

    /**
     * Like the header, each call returns a new footer.
     */
    override fun createRefreshFooter(context: Context, layout: RefreshLayout): ValvodexFooter {
        return ValvodexFooter(application)
    }
}
