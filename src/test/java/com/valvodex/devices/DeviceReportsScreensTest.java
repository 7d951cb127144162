package com.valvodex.devices;

import static com.valvodex.ScreenTests.tap;
import static com.valvodex.ScreenTests.waitFor;
import static com.valvodex.home.EventScreensTest.signedInWith;
import static com.valvodex.home.EventScreensTest.signedInWithCameras;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valvodex.devices.databinding.FragmentAboutDeviceBinding;
import com.valvodex.devices.databinding.FragmentFirmwareUpgradeBinding;
import com.valvodex.devices.databinding.FragmentFirmwareUpgradeV2Binding;
import com.valvodex.devices.databinding.FragmentStationSettingBinding;
import com.valvodex.devices.fragment.AboutDeviceFragment;
import com.valvodex.devices.fragment.FirmwareUpgradeFragment;
import com.valvodex.devices.fragment.FirmwareUpgradeFragmentV2;
import com.valvodex.devices.fragment.StationSettingFragment;
import com.valvodex.ScreenTests;
import com.valvodex.home.EventScreensTest;
import com.valvodex.modular.widget.CommonDialog;
import com.valvodex.security.ipc.app.IPCApplication;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import device.XmDevice;


/** What the XM device stand-ins report, read by the screens from the start: firmware (a camera's on its labelled About page, a station's; each upgrade page titled); the modes a camera reports are SecurityScreensTest's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IPCApplication.class)
public class DeviceReportsScreensTest {

    @BeforeClass
    public static void appKey() {
        EventScreensTest.setAppKey(true);
    }

    @AfterClass
    public static void noAppKey() {
        EventScreensTest.setAppKey(false);
    }

    @Before
    public void startServers() {
        ScreenTests.startServers();
    }

    @After
    public void stopServers() {
        ScreenTests.stopServers();
    }

    @Test
    public void theAboutPageShowsTheFirmwareAndTheOfferedUpgradeInstalls() throws Exception {
        AppCompatActivity activity = signedInWithCameras("reports.firmware@example.com", "C1", "XMF1");
        tap(ScreenTests.deviceSettings(activity).getMBinding().nameText);
        FragmentAboutDeviceBinding about = ScreenTests.screen(activity, AboutDeviceFragment.class).getBinding();
        waitFor("the camera's version", () -> "1.0.0".contentEquals(about.tvVersionValue.getText()));
        // Each value in its row beside its label; the version the user reads opens the upgrade, titled.
        int[] labels = {R.string.about_device_firmware, R.string.about_device_model, R.string.about_device_sn, R.string.about_device_ip, R.string.about_device_mac};
        TextView[] values = {about.tvVersionValue, about.tvModelValue, about.tvSnValue, about.tvIpValue, about.tvMacValue};
        for (int i = 0; i < values.length; i++) {
            assertTrue(activity.getString(labels[i]), ScreenTests.texts((View) values[i].getParent()).contains(activity.getString(labels[i])));
        }
        tap(about.tvVersionValue);
        FragmentFirmwareUpgradeV2Binding upgrade = ScreenTests.screen(activity, FirmwareUpgradeFragmentV2.class).getBinding();
        assertEquals(activity.getString(R.string.firmware_upgrade), upgrade.toolBar.getTitTv().getText().toString());
        // The user reads the offered version, then taps the upgrade.
        waitFor("the offered version", () -> upgrade.firmwareInfoBinding.titleText.getText().toString().endsWith("1.0.1"));
        tap(upgrade.firmwareInfoBinding.upgradeButton);
        waitFor("the upgrade's success page", () -> upgrade.viewFlipper.getDisplayedChild() == 2);

        // Back from the success page goes home; the about page, opened again, shows the version the camera installed.
        activity.onBackPressed();
        ScreenTests.screen(activity, com.valvodex.home.HomeFragment.class);
        tap(ScreenTests.deviceSettings(activity).getMBinding().nameText);
        FragmentAboutDeviceBinding again = ScreenTests.screen(activity, AboutDeviceFragment.class).getBinding();
        waitFor("the installed version", () -> "1.0.1".contentEquals(again.tvVersionValue.getText()));
    }

    @Test
    public void theOnlineStationsPageMarksItsNewFirmware() throws Exception {
        AppCompatActivity activity = signedInWith("reports.mark@example.com", new XmDevice("XMSF2", "xm-station", "S1UA00", XmDevice.STATION));
        tap(ScreenTests.homeRow(activity, 0).findViewById(com.valvodex.home.R.id.constraint_layout2));
        FragmentStationSettingBinding page = (FragmentStationSettingBinding) ScreenTests.screen(activity, StationSettingFragment.class).getBinding();
        // The online station, working normally, offers 1.0.1 (its dialog): its About row carries the New version found mark.
        waitFor("the new-version dialog", () -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing()
                && String.valueOf(((TextView) ShadowDialog.getLatestDialog().findViewById(com.valvodex.modular.R.id.message)).getText()).matches("(?s).*\\d"));
        waitFor("the new-version mark on About", () -> page.tvNewVersion.isShown());
    }

    @Test
    public void theStationOffersItsNewFirmwareOnItsPageAndTheUpgradeInstalls() throws Exception {
        AppCompatActivity activity = signedInWith("reports.station@example.com", new XmDevice("XMSF1", "xm-station", "S1UA00", XmDevice.STATION));
        // The station's settings icon on its home row opens its page, which offers the released version.
        tap(ScreenTests.homeRow(activity, 0).findViewById(com.valvodex.home.R.id.constraint_layout2));
        ScreenTests.screen(activity, StationSettingFragment.class);
        // Home's start-up prompt is a CommonDialog too: the offer is the one whose message names a version.
        waitFor("the new-version dialog", () -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing()
                && String.valueOf(((TextView) ShadowDialog.getLatestDialog().findViewById(com.valvodex.modular.R.id.message)).getText()).matches("(?s).*\\d"));
        TextView offer = ShadowDialog.getLatestDialog().findViewById(com.valvodex.modular.R.id.message);
        assertTrue(String.valueOf(offer.getText()), offer.getText().toString().endsWith("1.0.1"));
        ScreenTests.tapDialog(com.valvodex.modular.R.id.confirmButton);
        FragmentFirmwareUpgradeBinding upgrade = ScreenTests.screen(activity, FirmwareUpgradeFragment.class).getBinding();
        assertEquals(activity.getString(R.string.firmware_upgrade), upgrade.toolBar.getTitTv().getText().toString());
        // The user reads the station's offered version on the page (its answer, come after the tap, would show the
        // info step again over the upgrade), then taps the upgrade.
        waitFor("the offered version", () -> upgrade.firmwareInfoBinding.titleText.getText().toString().endsWith("1.0.1"));
        tap(upgrade.firmwareInfoBinding.upgradeButton);
        waitFor("the upgrade's success page", () -> upgrade.viewFlipper.getDisplayedChild() == 2);
        assertTrue(upgrade.updateSuccessBinding.nextButton.isShown());
    }
}
