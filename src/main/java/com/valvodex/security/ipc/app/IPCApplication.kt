package com.valvodex.security.ipc.app

import android.os.Handler
import android.os.Looper
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.XLog
import com.facebook.drawee.backends.pipeline.Fresco
import com.tencent.mmkv.MMKV
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.router.core.Warehouse
import com.valvodex.router.core.implments.InterceptorImpl
import com.valvodex.router.core.template.Router
import com.valvodex.security.ipc.ActivityLifecycleManager
import com.valvodex.security.ipc.RouterIndex
import app.refresh.ValvodexRefreshCreator

/**
 * The application: sets up what the router, storage and refresh layouts expect before first use.
 */
class IPCApplication : BaseApplication() {
    override fun initApp() {
        Router.application = this
        Router.handler = Handler(Looper.getMainLooper())
        RouterIndex().apply {
            registerRoutes(Warehouse.routes)
            registerInterceptors(Warehouse.interceptorClasses)
        }
        InterceptorImpl.initInterceptors(this)

        XLog.init(LogLevel.ALL)
        MMKV.initialize(this)
        MMKVUtils.mmkv = MMKV.defaultMMKV()
        // SimpleDraweeView (the de-authorise page, GifLoadingView) needs Fresco, which the device-cloud SDK's
        // missing core would otherwise set up
        Fresco.initialize(this)

        val refreshCreator = ValvodexRefreshCreator(this)
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(refreshCreator)
        SmartRefreshLayout.setDefaultRefreshFooterCreator(refreshCreator)

        registerActivityLifecycleCallbacks(ActivityLifecycleManager())
    }
}
