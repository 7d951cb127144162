package com.valvodex.security.ipc.app

import android.os.Handler
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import android.os.Looper
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.XLog
import com.tencent.mmkv.MMKV
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.router.core.Warehouse
import com.valvodex.router.core.implments.InterceptorImpl
import com.valvodex.router.core.template.Router
import com.valvodex.security.ipc.ActivityLifecycleManager
import com.valvodex.security.ipc.RouterIndex
import app.refresh.ValvodexRefreshCreator
import com.xm.ble.XMBleManager
import com.jalvivia.sdk.XmMovieViewController
import com.xm.xm_mqtt.XmMqttManager
import server.ServerSetting
import com.drake.brv.BRV
import com.elvishew.xlog.printer.AndroidPrinter
import com.elvishew.xlog.printer.file.FilePrinter
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.valvodex.baseuslibrary.utils.AppUtils
import com.valvodex.component.xm.utils.AppFileUtil
import com.valvodex.security.ipc.BuildConfig
import razerdp.basepopup.BasePopupInitializer
import com.blankj.utilcode.util.Utils

/**
 * The application: sets up what the router, storage, refresh layouts and libraries expect before first use.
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
        // ARouter (the device-cloud home's visit card opens the account's visit page through it) finds its tables by
        // reading the app's dex files, which the JVM host has none of: its own and the account pages' are registered
        // as its build plugin registers them (LogisticsCenter.register), before it starts.
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java).apply { isAccessible = true }
        listOf("com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$arouterapi", "com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$arouterapi",
            AccountRouteRoot::class.java.name, AccountProviders::class.java.name).forEach { register.invoke(null, it) }
        ARouter.init(this)

        // Logs go to the platform log and to files in <app root>/log, which the upload-logs screen packs.
        XLog.init(LogLevel.ALL, AndroidPrinter(), FilePrinter.Builder(AppFileUtil.getAppRootPath("/log")).build())
        MMKV.initialize(this)
        MMKVUtils.mmkv = MMKV.defaultMMKV()

        val refreshCreator = ValvodexRefreshCreator(this)
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(refreshCreator)
        SmartRefreshLayout.setDefaultRefreshFooterCreator(refreshCreator)

        registerActivityLifecycleCallbacks(ActivityLifecycleManager())

        // The device SDKs: the MQTT client (its key and secret from the setting; it finds its
        // broker through the XM API's token), the Bluetooth manager and the player's context (its recorder's files).
        XmMqttManager.get().init(this)
        XmMqttManager.get().configAppKey(ServerSetting.appKey(), ServerSetting.appSecret())
        XmMqttManager.get().mqttConfigSetting.setLinkedHttpToken(true)
        XMBleManager.getInstance().init(this)
        XmMovieViewController.init(this)

        // The libraries the screens use: BRV binds each data-bound row's model as BR variable 16 (the id
        // the row bindings' setVariable takes), Fresco backs SimpleDraweeView, ML Kit is initialised (its
        // manifest provider does it on a device; a no-op then, but Robolectric runs no providers), and the
        // languages the app ships.
        BRV.modelId = 16
        Fresco.initialize(this)
        MlKitContext.initializeIfNeeded(this)
        // BasePopup takes the application from its manifest provider, which Robolectric does not install: the popups
        // (their keyboard and orientation checks) read it. Attached here as the platform attaches a provider; on a
        // device the library has it already and keeps it.
        BasePopupInitializer().attachInfo(this, null)
        // utilcodex's utilities (its toasts) take the application from its manifest provider too.
        Utils.init(this)
        AppUtils.supportedLanguages = BuildConfig.LANGUAGES
    }
}
