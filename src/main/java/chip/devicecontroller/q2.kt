/*
 * Bundles many unrelated callback interfaces into one object so a single instance can be handed to
 * any of these APIs. The integer mode picks the behavior in the methods that check it: subscribe
 * either queries the home list or creates a default home and reports through the emitter; extract
 * reports app or device facts as strings; invokeCommand routes a cluster command to one
 * ClusterWriteMapping call; then returns a fixed code. The other methods ignore mode and forward
 * to logging, encoding or SDK helpers.
 */
package chip.devicecontroller

import android.content.Context
import android.util.Log
import androidx.media3.transformer.a_2
import chip.clusterinfo.InteractionInfo
import com.valvodex.modular.R
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.http.XmHttpManager
import com.valvodex.modular.http.api.impl.AccountDataApiImpl
import com.valvodex.modular.http.api.impl.CheckTuyaHomeEmptyCallback
import com.valvodex.modular.http.api.impl.CreateTuyaDefaultHomeCallback
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.viewmodel.State
import com.facebook.imagepipeline.cache.AnimatedCache
import com.facebook.imagepipeline.cache.AnimationFrames
import com.facebook.imagepipeline.cache.ValueDescriptor
import com.google.android.datatransport.Transformer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.database.collection.ImmutableSortedMap
import com.google.firebase.encoders.proto.ProtobufEncoder
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.messaging.ProtoEncoderDoNotUse
import com.google.firebase.messaging.reporting.MessagingClientEventExtension
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.calverex.sdk.bluetooth.bbppddp
import com.calverex.sdk.mqtt.dqqbdqb
import com.calverex.smart.android.blemesh.api.MeshConnectStatusListener
import com.calverex.smart.android.common.utils.log.ILogInterception
import com.calverex.smart.api.router.UrlBuilder
import com.calverex.smart.api.service.RouteEventListener
import com.calverex.smart.api.service.ServiceEventListener
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.ITemporaryCallBack
import com.jalvivia.xmapi.listener.XmHttpLogCallback
import io.grpc.ClientCall
import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.core.FlowableOnSubscribe
import java.io.ByteArrayOutputStream
import java.io.IOException
import outline.LogMessageBuilder

class q2(val mode: Int) :
    InteractionInfo.ClusterCommandFunction,
    State.BiFunction,
    XmHttpLogCallback,
    FlowableOnSubscribe<Any?>,
    RouteEventListener,
    ServiceEventListener,
    ILogInterception,
    ValueDescriptor<Any?>,
    LibraryVersionComponent.VersionExtractor<Context>,
    ImmutableSortedMap.Builder.KeyTranslator<Any?, Any?>,
    Continuation<Any?, Any?>,
    OnSuccessListener<Any?>,
    Transformer<Any?, Any?>,
    MeshConnectStatusListener,
    ITemporaryCallBack {
    /**
     * Always reports 0 whatever the frames hold. The cast throws ClassCastException for any value
     * that is not AnimationFrames.
     */
    override fun getSizeInBytes(value: Any?): Int {
        val animationFrames = value as AnimationFrames
        val companionObject = AnimatedCache.d
        return 0
    }

    /**
     * Encodes the event as protobuf into memory. An IOException is swallowed, so the result holds
     * whatever bytes were written before the failure, possibly none.
     */
    override fun apply(messagingClientEvent: Any?): Any? {
        val content = messagingClientEvent as MessagingClientEventExtension
        val protoEncoderDoNotUse: ProtobufEncoder = ProtoEncoderDoNotUse.a

        val outputStream = ByteArrayOutputStream()
        try {
            protoEncoderDoNotUse.a(outputStream, content)
        } catch (e: IOException) {
        }

        return outputStream.toByteArray()
    }

    /**
     * Any mode other than 10 only queries the home list, and CheckTuyaHomeEmptyCallback receives
     * the emitter. Mode 10 builds a default home name and creates the home. Neither path completes
     * the emitter here, so that is left to the callbacks.
     */
    override fun subscribe(flowableEmitter: FlowableEmitter<Any?>) {
        if (mode != 10) {
            val instance: AccountDataApiImpl = AccountDataApiImpl
            ThingHomeSdk.getHomeManagerInstance()
                .queryHomeList(CheckTuyaHomeEmptyCallback(flowableEmitter))
            return
        }

        val instance2: AccountDataApiImpl = AccountDataApiImpl

        // The literal fallbacks apply only when BaseApplication.appContext is null.
        val s =
            BaseApplication.appContext?.getString(R.string.s1_lite_p_series) ?: "(S1 Lite/P Series)"
        val instance =
            a_2.i(
                "(",
                s,
                ")"
            )

        val s1 = BaseApplication.appContext?.getString(R.string.my_home) ?: "My Home"
        val labelLength = instance.length

        // The length check uses the home name plus the bracketed label. For example, a 7-character
        // name with a 16-character label totals 23. That exceeds 20, so the name is dropped and
        // only the unbracketed series string is kept.
        val length = s1.length + labelLength
        var atLeast = s1
        var s2 = instance

        // The home name together with the series label may take at most 20 characters.
        if (length > 20) {
            atLeast = ""
            s2 =
                BaseApplication.appContext?.getString(R.string.s1_lite_p_series) ?: "S1 Lite/P Series"
            if (s2.length + 0 > 20) {
                val maxLength = 20 - s2.length
                atLeast = atLeast.substring(0, maxLength)
            }
        }

        // The home name is the possibly emptied name followed by the label. The callback gets the
        // emitter, so success or failure of createHome reaches the subscriber through it.
        val logMessageBuilder = LogMessageBuilder.concat(atLeast, s2)
        ThingHomeSdk.getHomeManagerInstance()
            .createHome(
                logMessageBuilder.toString(),
                0.0,
                0.0,
                "none",
                emptyList(),
                CreateTuyaDefaultHomeCallback(flowableEmitter)
            )
    }

    /**
     * Mode 17 returns targetSdkVersion, 18 returns minSdkVersion and 19 returns a device type. Any
     * other mode returns the installer package name passed through FirebaseCommonRegistrar.a. A
     * missing value yields the empty string, and a null context throws at the !!.
     */
    override fun extract(context: Context?): String {
        val empty = ""
        if (mode != 17) {
            if (mode != 18) {
                if (mode != 19) {
                    val installerPackageName = context!!.getPackageManager()
                        .getInstallerPackageName(context.getPackageName())
                    if (installerPackageName != null) {
                        return FirebaseCommonRegistrar.a(installerPackageName)
                    }
                    return empty
                }

                // The features are checked in a fixed order and the first match wins, so a device
                // reporting both television and watch features gives "tv".
                if (context!!.getPackageManager()
                        .hasSystemFeature("android.hardware.type.television")
                ) {
                    return "tv"
                }
                if (context.getPackageManager()
                        .hasSystemFeature("android.hardware.type.watch")
                ) {
                    return "watch"
                }
                if (context.getPackageManager()
                        .hasSystemFeature("android.hardware.type.automotive")
                ) {
                    return "auto"
                }
                if (context.getPackageManager()
                        .hasSystemFeature("android.hardware.type.embedded")
                ) {
                    return "embedded"
                }
                // A device with none of the four features gets the empty string.
                return empty
            }

            if (context!!.getApplicationInfo() != null) {
                return context.getApplicationInfo().minSdkVersion.toString()
            }
            return empty
        }

        if (context!!.getApplicationInfo() != null) {
            return context.getApplicationInfo().targetSdkVersion.toString()
        }
        return empty
    }

    override fun log(priority: Int, tag: String, content: String) {
        AppLog.log(priority, tag, content)
    }

    override fun onFaild(errorType: Int, urlBuilder: UrlBuilder) {
        Log.e("router not implement", urlBuilder.target + urlBuilder.params)
    }

    /**
     * Priority 3 is Android's Log.DEBUG level, so all HTTP log lines go out as debug.
     */
    override fun onLog(tag: String, content: String) {
        val instance: XmHttpManager = XmHttpManager
        AppLog.log(3, tag, content)
    }

    /**
     * Ignores the task entirely: mode 25 yields 403 and every other mode yields -1.
     */
    override fun then(task: Task<Any?>): Any? {
        val companionObject = FcmBroadcastProcessor.c
        if (mode != 25) {
            return -1
        }
        return 403
    }

    override fun onFaild(serviceName: String) {
        Log.e("service not implement", serviceName)
    }

    /**
     * In every mode the result is true when either flag is true. Both arguments must be non-null
     * Booleans or the cast throws.
     */
    override fun apply(leftEncrypted: Any?, rightUnencrypted: Any?): Any? {
        if (mode != 7) {
            return (leftEncrypted as Boolean) || (rightUnencrypted as Boolean)
        }
        return (leftEncrypted as Boolean) || (rightUnencrypted as Boolean)
    }

    /**
     * Rows pass through unchanged, so keys are used exactly as given.
     */
    override fun translate(rawRow: Any?): Any? {
        return rawRow
    }

    /**
     * Modes 0 to 5 select t0, M1, j, j2, c and p1 in that order, and any other mode falls to w2.
     * For example, mode 3 reaches j2.
     */
    override fun invokeCommand(
        cluster: ChipClusters.BaseChipCluster?,
        endpointId: Any?,
        arguments: Map<String?, Any?>?,
    ) {
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    if (mode != 3) {
                        if (mode != 4) {
                            if (mode != 5) {
                                ClusterWriteMapping.w2(cluster, endpointId, arguments)
                                return
                            }
                            ClusterWriteMapping.p1(cluster, endpointId, arguments)
                            return
                        }
                        ClusterWriteMapping.c(cluster, endpointId, arguments)
                        return
                    }
                    ClusterWriteMapping.j2(cluster, endpointId, arguments)
                    return
                }
                ClusterWriteMapping.j(cluster, endpointId, arguments)
                return
            }
            ClusterWriteMapping.M1(cluster, endpointId, arguments)
            return
        }
        ClusterWriteMapping.t0(cluster, endpointId, arguments)
        return
    }

    /**
     * Connection changes are forwarded as they arrive, with no filtering by id or status.
     */
    override fun onConnectStatusChanged(id: String, status: Int) {
        bbppddp.bdpdqbp(id, status)
    }

    override fun onHandler(first: String, second: String, items: MutableList<Any?>): MutableList<Any?> {
        return dqqbdqb.bdpdqbp(first, second, items)
    }

    /**
     * The success value must be a ClientCall or the cast throws before b() is called.
     */
    override fun onSuccess(o: Any?) {
        val clientCall = o as ClientCall<*>
        clientCall.b()
    }
}
