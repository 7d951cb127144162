/*
 * Checks how ThingCommissionMatterDevice reports to its MatterActivatorCallback once commissioning
 * starts. A connect result with node id 0 is refused with error 3029, and a later notifyError on
 * the same device adds nothing, so exactly one error is recorded. When the parameters carry no
 * timeout, commissioning reports 3008 "Activator out of time" only when 100 seconds of main looper
 * time have passed. Both tests record the callback's answers as strings in a list, so the whole
 * list can be compared at once and both order and count are checked. Robolectric's main looper
 * shadow advances time, so the test does not have to wait.
 */
package com.calverex.sdk.matterlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.smart.sdk.api.MatterActivatorCallback;
import com.calverex.smart.sdk.bean.CommissioningParameters;
import com.calverex.smart.sdk.bean.ConnectResult;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThingCommissionMatterDeviceTest {

    /** A callback that writes down each answer it gets, in order. */
    private static MatterActivatorCallback recording(List<String> errors) {
        // Each answer becomes one string: fixed words for an attestation failure or a success, and
        // code plus message for an error, so an entry such as "3029 invalid nodeId" checks both
        // parts.
        return new MatterActivatorCallback() {
            @Override
            public void onDeviceAttestationFailed(long devicePtr, long errorCode, int reason) {
                errors.add("attestation");
            }

            @Override
            public void onActivatorSuccess(DeviceBean deviceBean) {
                errors.add("success");
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                errors.add(errorCode + " " + errorMessage);
            }
        };
    }

    /** A connect result without a node id is refused with 3029, reported once. */
    @Test
    public void commissionDeviceRefusesNodeIdZero() {
        List<String> errors = new ArrayList<>();
        MatterActivatorCallback callback = recording(errors);
        ConnectResult connectResult = new ConnectResult();
        // 0 is the refused value; the timeout test uses 1 to get past this check.
        connectResult.nodeId = 0;
        CommissioningParameters parameters = new CommissioningParameters.Builder()
                .connectDeviceResult(connectResult)
                .setupPayload(new SetupPayload())
                .build();

        ThingCommissionMatterDevice device = new ThingCommissionMatterDevice(parameters, callback);
        device.commissionDevice();
        // This error is sent after the refusal, and the assertion below expects it to be dropped.
        device.notifyError("3008", "Activator out of time");

        assertEquals(List.of("3029 invalid nodeId"), errors);
    }

    /** Parameters built without a timeout keep the 100 second default: the pairing times out then, not at once. */
    @Test
    public void commissionDeviceTimesOutAfterDefaultTimeout() {
        List<String> errors = new ArrayList<>();
        MatterActivatorCallback callback = recording(errors);
        ConnectResult connectResult = new ConnectResult();
        connectResult.nodeId = 1;
        connectResult.typeEnum = MatterDeviceTypeEnum.UN_KNOW;
        CommissioningParameters parameters = new CommissioningParameters.Builder()
                .connectDeviceResult(connectResult)
                .setupPayload(new SetupPayload())
                .build();

        new ThingCommissionMatterDevice(parameters, callback).commissionDevice();
        // After 99 of the 100 seconds there must be no answer; one more second must trigger the
        // timeout. A timeout that fired at once would fail the first check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(99));
        assertEquals(new ArrayList<String>(), errors);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("3008 Activator out of time"), errors);
    }
}
