package com.valvodex.devices;

import static com.valvodex.home.EventScreensTest.idleUntil;
import static com.valvodex.home.EventScreensTest.screen;
import static com.valvodex.home.EventScreensTest.settle;
import static com.valvodex.home.EventScreensTest.signedInWith;
import static com.valvodex.home.EventScreensTest.signedInWithCameras;
import static com.valvodex.home.EventScreensTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.utils.RecyclerUtilsKt;
import com.valvodex.devices.databinding.FragmentAboutDeviceBinding;
import com.valvodex.devices.databinding.FragmentFirmwareUpgradeBinding;
import com.valvodex.devices.databinding.FragmentFirmwareUpgradeV2Binding;
import com.valvodex.devices.fragment.AboutDeviceFragment;
import com.valvodex.devices.fragment.DeviceSettingFragment;
import com.valvodex.devices.fragment.FirmwareUpgradeFragment;
import com.valvodex.devices.fragment.FirmwareUpgradeFragmentV2;
import com.valvodex.devices.fragment.StationSettingFragment;
import com.valvodex.home.EventScreensTest;
import com.valvodex.home.databinding.FragmentSubHomeBinding;
import com.valvodex.home.homeui.edge.SubSecurityFragment;
import com.valvodex.home.homeui.xm.SubHomeFragment;
import com.valvodex.modular.http.bean.SceneModeBean;
import com.valvodex.modular.widget.CommonDialog;
import com.valvodex.security.SecurityFragment;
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

import java.util.ArrayList;
import java.util.List;

/** What the XM device stand-ins report, read by the screens from the start (issue 37): modes and firmware (a camera's, a station's). */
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
    public void startServers() throws Exception {
        EventScreensTest.start();
    }

    @After
    public void stopServers() {
        EventScreensTest.stop();
    }

    @Test
    public void theModesACameraReportsAreListedAndOneIsPicked() throws Exception {
        AppCompatActivity activity = signedInWithCameras("reports.modes@example.com", "C1", "XMM1");
        tab(activity, 0, SubHomeFragment.class).getMBinding().page.refresh();
        settle();
        RecyclerView devices = tab(activity, 2, SubSecurityFragment.class).getMBinding().rvDevices;
        idleUntil(() -> devices.getAdapter() != null && devices.getAdapter().getItemCount() > 0);
        row(devices, 0).findViewById(com.valvodex.home.R.id.root_view).performClick();
        settle();
        RecyclerView modes = ((SecurityFragment) screen(activity)).getMBinding().recyclerView;
        idleUntil(() -> RecyclerUtilsKt.getModels(modes) != null && RecyclerUtilsKt.getModels(modes).size() == 4);
        assertEquals(List.of(0), checked(modes));
        row(modes, 1).performClick();
        idleUntil(() -> checked(modes).equals(List.of(1)));
    }

    @Test
    public void theAboutPageShowsTheFirmwareAndTheOfferedUpgradeInstalls() throws Exception {
        AppCompatActivity activity = signedInWithCameras("reports.firmware@example.com", "C1", "XMF1");
        settings(activity).nameText.performClick();
        settle();
        FragmentAboutDeviceBinding about = ((AboutDeviceFragment) screen(activity)).getBinding();
        idleUntil(() -> "1.0.0".contentEquals(about.tvVersionValue.getText()));
        about.clVersion.performClick();
        settle();
        FragmentFirmwareUpgradeV2Binding upgrade = ((FirmwareUpgradeFragmentV2) screen(activity)).getBinding();
        upgrade.firmwareInfoBinding.upgradeButton.performClick();
        idleUntil(() -> upgrade.viewFlipper.getDisplayedChild() == 2);

        // Back on the about page, the camera reports the version it installed.
        while (screen(activity) instanceof FirmwareUpgradeFragmentV2 || screen(activity) instanceof AboutDeviceFragment) {
            activity.onBackPressed();
            settle();
        }
        (screen(activity) instanceof DeviceSettingFragment ? ((DeviceSettingFragment) screen(activity)).getMBinding() : settings(activity))
                .nameText.performClick();
        settle();
        FragmentAboutDeviceBinding again = ((AboutDeviceFragment) screen(activity)).getBinding();
        idleUntil(() -> "1.0.1".contentEquals(again.tvVersionValue.getText()));
    }

    @Test
    public void theStationOffersItsNewFirmwareOnItsPageAndTheUpgradeInstalls() throws Exception {
        AppCompatActivity activity = signedInWith("reports.station@example.com", new XmDevice("XMSF1", "xm-station", "S1UA00", XmDevice.STATION));
        FragmentSubHomeBinding home = tab(activity, 0, SubHomeFragment.class).getMBinding();
        home.page.refresh();
        idleUntil(() -> home.rvDevices.getAdapter().getItemCount() > 0);
        // The station's settings icon on its home row opens its page, which offers the released version.
        row(home.rvDevices, 0).findViewById(com.valvodex.home.R.id.constraint_layout2).performClick();
        settle();
        assertTrue(String.valueOf(screen(activity)), screen(activity) instanceof StationSettingFragment);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
        TextView offer = ShadowDialog.getLatestDialog().findViewById(com.valvodex.modular.R.id.message);
        assertTrue(String.valueOf(offer.getText()), offer.getText().toString().endsWith("1.0.1"));
        ShadowDialog.getLatestDialog().findViewById(com.valvodex.modular.R.id.confirmButton).performClick();
        settle();
        FragmentFirmwareUpgradeBinding upgrade = ((FirmwareUpgradeFragment) screen(activity)).getBinding();
        // The page shows its steps, not a loading view over them.
        idleUntil(() -> upgrade.firmwareInfoBinding.upgradeButton.isShown());
        upgrade.firmwareInfoBinding.upgradeButton.performClick();
        idleUntil(() -> upgrade.viewFlipper.getDisplayedChild() == 2);
        assertTrue(upgrade.updateSuccessBinding.nextButton.isShown());
    }

    /** The first camera's settings, from its home row. */
    private static com.valvodex.devices.databinding.FragmentDeviceSettingBinding settings(AppCompatActivity activity) {
        FragmentSubHomeBinding home = tab(activity, 0, SubHomeFragment.class).getMBinding();
        home.page.refresh();
        idleUntil(() -> home.rvDevices.getAdapter().getItemCount() > 0);
        row(home.rvDevices, 0).findViewById(com.valvodex.home.R.id.iv_more).performClick();
        settle();
        return ((DeviceSettingFragment) screen(activity)).getMBinding();
    }

    private static List<Integer> checked(RecyclerView list) {
        List<Integer> modes = new ArrayList<>();
        List<Object> models = RecyclerUtilsKt.getModels(list);
        if (models != null) {
            for (Object model : models) {
                if (((SceneModeBean) model).isCheck()) {
                    modes.add(((SceneModeBean) model).getMode());
                }
            }
        }
        return modes;
    }

    private static View row(RecyclerView list, int position) {
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
