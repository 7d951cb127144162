/*
 * Defers one of twenty-nine static call branches until run, passing the stored target and argument
 * after casting them to that branch's parameter types. The type, fixed at construction, picks the
 * branch: values 0 through 27 each have their own case, and any other value runs the final
 * ReadAheadInputStream.a branch. Both fields are typed Object, so a wrong pairing of type with
 * target or argument is caught only when run throws ClassCastException, not when the task is
 * built.
 */
package tasks;

import android.graphics.RectF;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.bluetooth.bpdppdp;
import com.calverex.sdk.bluetooth.ddpbpdd;
import com.calverex.sdk.bluetooth.ppdddqb;
import com.calverex.sdk.bluetooth.pqppqpd;
import com.calverex.sdk.bluetooth.pqqdqdb;
import com.calverex.sdk.bluetooth.qpqddqp;
import com.calverex.sdk.bluetooth.qqpqqbd;
import com.calverex.sdk.hardware.dpdqddb;
import com.calverex.sdk.hardware.dpdqppp$pbbppqb;
import com.calverex.sdk.hardware.dpqdqbb$pdqppqb;
import com.calverex.sdk.hardware.dqdbbqp;
import com.calverex.sdk.hardware.pppbppp;
import com.calverex.sdk.home.OooOOO;
import com.calverex.sdk.home.OooOOO$OooOOO;
import com.calverex.sdk.home.OooOOO$OooOOO0;
import com.calverex.sdk.home.OooOo;
import com.calverex.sdk.home.Oooo0;
import com.calverex.sdk.home.Oooo000;
import com.calverex.sdk.home.o000O000;
import com.calverex.sdk.home.o000oOoO;
import com.calverex.sdk.matter.discover.nsd.NsdResolver;
import com.calverex.sdk.matter.nsd.INsdResolveService;
import com.calverex.smart.android.ble.api.BleControllerBean;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.ipccamerasdk.cloud.ThingCloudCamera$bdpdqbp;
import com.calverex.smart.camera.ipccamerasdk.cloud.ThingCloudCamera$dpdbqdp;
import com.calverex.smart.camera.ipccamerasdk.cloud.ThingCloudCamera$pdqppqb;
import com.calverex.smart.camera.ipccamerasdk.virtual.ThingVirtualCamera;
import com.calverex.smart.camera.middleware.bddqqbb;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectConfigBean;
import com.calverex.smart.camera.middleware.widget.PositioningDragView;
import com.calverex.smart.config.ThingAPConfig;
import com.calverex.smart.config.bean.ApResultWifiBean;
import com.calverex.smart.config.optimized.ThingApForTlsPresenter;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.List;

import org.apache.commons.io.input.ReadAheadInputStream;

public final class TypedTaskRunnable implements Runnable {
    /**
     * Selects the branch in run. It is never checked at construction, so an unlisted value falls
     * silently to the default branch.
     */
    public final int type;
    /**
     * Cast to the first parameter type of the selected call, for example bpdppdp for type 0 or
     * IThingResultCallback for types 18 to 20.
     */
    public final Object target;
    /**
     * Cast to the second parameter type, for example BleControllerBean for type 0 or byte[] for
     * the default branch. A null reference passes any of these casts.
     */
    public final Object argument;

    public TypedTaskRunnable(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Each branch returns after one call, so no case falls through. Because the fields are
        // final, calling run again repeats the same call.
        switch (this.type) {
            case 0:
                bpdppdp.b((bpdppdp) this.target, (BleControllerBean) this.argument);
                return;
            case 1:
                ddpbpdd.a((ddpbpdd) this.target, (qqpqqbd) this.argument);
                return;
            case 2:
                ppdddqb.b((ppdddqb) this.target, (IResultCallback) this.argument);
                return;
            case 3:
                pqqdqdb.a((pqqdqdb) this.target, (pqppqpd) this.argument);
                return;
            case 4:
                qpqddqp.a((qpqddqp) this.target, (String) this.argument);
                return;
            case 5:
                // The argument is cast to a raw List, so its element type is not checked here.
                dpdqddb.b((dpdqddb) this.target, (List) this.argument);
                return;
            case 6:
                dpdqppp$pbbppqb.a((dpdqppp$pbbppqb) this.target, (DeviceBean) this.argument);
                return;
            case 7:
                // Types 7 and 8 share the target class dpqdqbb$pdqppqb but call different methods:
                // c with a DeviceBean and b with a String.
                dpqdqbb$pdqppqb.c((dpqdqbb$pdqppqb) this.target, (DeviceBean) this.argument);
                return;
            case 8:
                dpqdqbb$pdqppqb.b((dpqdqbb$pdqppqb) this.target, (String) this.argument);
                return;
            case 9:
                dqdbbqp.c((dqdbbqp) this.target, (DeviceBean) this.argument);
                return;
            case 10:
                dqdbbqp.a((dqdbbqp) this.target, (String) this.argument);
                return;
            case 11:
                pppbppp.b((pppbppp) this.target, (String) this.argument);
                return;
            case 12:
                OooOOO.b((OooOOO) this.target, (o000O000) this.argument);
                return;
            case 13:
                OooOOO$OooOOO.b((OooOOO$OooOOO) this.target, (o000O000) this.argument);
                return;
            case 14:
                OooOOO$OooOOO0.b((OooOOO$OooOOO0) this.target, (o000O000) this.argument);
                return;
            case 15:
                OooOo.a((OooOo) this.target, (Oooo000.OooO0O0_2) this.argument);
                return;
            case 16:
                Oooo0.b((Oooo0) this.target, (o000oOoO.OooO0O0_2) this.argument);
                return;
            case 17:
                NsdResolver.a((NsdResolver) this.target, (INsdResolveService) this.argument);
                return;
            case 18:
                // For types 18 to 20 the target is cast to the callback interface
                // IThingResultCallback rather than to the owning class, and each nested class
                // supplies its own bdpdqbp.
                ThingCloudCamera$bdpdqbp.bdpdqbp((IThingResultCallback) this.target, (String) this.argument);
                return;
            case 19:
                ThingCloudCamera$dpdbqdp.bdpdqbp((IThingResultCallback) this.target, (AIDetectConfigBean) this.argument);
                return;
            case 20:
                ThingCloudCamera$pdqppqb.bdpdqbp((IThingResultCallback) this.target, (JSONObject) this.argument);
                return;
            case 21:
                ThingVirtualCamera.d((ThingVirtualCamera) this.target, (OperationDelegateCallBack) this.argument);
                return;
            case 22:
                // Types 22 and 23 call the same name, bddqqbb.bdpdqbp. The cast on the argument,
                // RectF here and RelativeLayout.LayoutParams in 23, decides which overload Java
                // binds.
                bddqqbb.bdpdqbp((bddqqbb) this.target, (RectF) this.argument);
                return;
            case 23:
                bddqqbb.bdpdqbp((bddqqbb) this.target, (RelativeLayout.LayoutParams) this.argument);
                return;
            case 24:
                PositioningDragView.a((PositioningDragView) this.target, (RelativeLayout.LayoutParams) this.argument);
                return;
            case 25:
                // ThingAPConfig has two entries: i with an ApResultWifiBean for type 25, and g
                // with an IResultCallback for type 26.
                ThingAPConfig.i((ThingAPConfig) this.target, (ApResultWifiBean) this.argument);
                return;
            case 26:
                ThingAPConfig.g((ThingAPConfig) this.target, (IResultCallback) this.argument);
                return;
            case 27:
                ThingApForTlsPresenter.e((ThingApForTlsPresenter) this.target, (ApResultWifiBean) this.argument);
                return;
            default:
                // Reached by 28 and by every value outside 0 to 27, negatives included. A target
                // that is not a ReadAheadInputStream throws ClassCastException here.
                ReadAheadInputStream.a((ReadAheadInputStream) this.target, (byte[]) this.argument);
                return;
        }
    }
}
