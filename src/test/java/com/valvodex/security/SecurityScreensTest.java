package com.valvodex.security;

import static com.valvodex.home.EventScreensTest.cloud;
import static com.valvodex.home.EventScreensTest.idleUntil;
import static com.valvodex.home.EventScreensTest.screen;
import static com.valvodex.home.EventScreensTest.settle;
import static com.valvodex.home.EventScreensTest.signedInWithCameras;
import static com.valvodex.home.EventScreensTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.utils.RecyclerUtilsKt;
import com.jalvivia.xmapi.XMHttp;
import com.valvodex.home.EventScreensTest;
import com.valvodex.home.homeui.edge.SubSecurityFragment;
import com.valvodex.home.homeui.xm.SubHomeFragment;
import com.valvodex.home.HomeFragment;
import com.valvodex.home.homeui.edge.SubEdgeFragment;
import com.valvodex.setting.AlexaFragment;
import com.valvodex.setting.TuyaGoogleHomeFragment;
import com.valvodex.setting.databinding.FragmentGoogleHomeBinding;
import com.valvodex.security.databinding.FragmentSecurityScheduleEditBinding;
import com.valvodex.security.databinding.FragmentSecuritySchedulesBinding;
import com.valvodex.setting.SettingFragment;
import com.valvodex.setting.WorksWithFragment;
import com.valvodex.setting.databinding.FragmentWorksWithBinding;
import com.valvodex.setting.databinding.FragmentWorksWithPlatformSelectBinding;
import com.valvodex.setting.ui.WorksWithPlatformSelectFragment;
import com.valvodex.home.databinding.FragmentSubHomeBinding;
import com.valvodex.devices.fragment.DeviceSettingFragment;
import com.valvodex.devices.fragment.ModifyNameFragment;
import com.valvodex.modular.widget.CommonDialog;
import org.robolectric.shadows.ShadowDialog;
import com.valvodex.modular.http.bean.SceneModeBean;
import com.valvodex.security.ipc.app.IPCApplication;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** The security, device settings and linked-account screens of an XM device, from the start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IPCApplication.class)
public class SecurityScreensTest {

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
    public void aModeIsPickedAScheduleEntryAddedAndACustomModeRenamed() throws Exception {
        AppCompatActivity activity = signedInWithCameras("security.modes@example.com", "C1", "XMS1");
        modes("XMS1");
        tab(activity, 0, SubHomeFragment.class).getMBinding().page.refresh();
        settle();
        SubSecurityFragment security = tab(activity, 2, SubSecurityFragment.class);
        RecyclerView devices = security.getMBinding().rvDevices;
        idleUntil(() -> devices.getAdapter() != null && devices.getAdapter().getItemCount() > 0);
        row(devices, 0).findViewById(com.valvodex.home.R.id.root_view).performClick();
        settle();
        SecurityFragment modes = (SecurityFragment) screen(activity);
        RecyclerView list = modes.getMBinding().recyclerView;
        idleUntil(() -> RecyclerUtilsKt.getModels(list) != null && !RecyclerUtilsKt.getModels(list).isEmpty());
        assertEquals(List.of(0), checked(list));

        // Away, picked, is saved and becomes the checked mode.
        row(list, 2).performClick();
        idleUntil(() -> checked(list).equals(List.of(2)));

        // The schedule, picked and tapped again, opens its week; a new entry runs Night on weekdays.
        row(list, 3).performClick();
        idleUntil(() -> checked(list).equals(List.of(3)));
        row(list, 3).performClick();
        settle();
        ((FragmentSecuritySchedulesBinding) ((SecuritySchedulesFragment) screen(activity)).getMBinding()).addIcon.performClick();
        settle();
        FragmentSecurityScheduleEditBinding edit = ((SecurityEditScheduleFragment) screen(activity)).getMBinding();
        row(edit.rvMode, 2).performClick();
        edit.btnEndDate.performClick();
        idleUntil(() -> screen(activity) instanceof SecuritySchedulesFragment);
        JSONArray saved = cloud("GetDeviceCustom", new JSONObject().put("sn", "XMS1").put("product", "C1"), XMHttp.getToken())
                .getJSONObject("payload").getJSONArray("scene_list");
        JSONArray plan = saved.getJSONObject(3).getJSONArray("plan");
        assertEquals(5, plan.length());
        assertEquals(4, plan.getJSONObject(0).getJSONArray("t").getJSONObject(0).getInt("m"));

        // Night, picked and tapped again, opens its editor; renamed, it is saved under the new name.
        activity.onBackPressed();
        settle();
        RecyclerView again = ((SecurityFragment) screen(activity)).getMBinding().recyclerView;
        row(again, 4).performClick();
        idleUntil(() -> checked(again).equals(List.of(4)));
        row(again, 4).performClick();
        settle();
        SecurityCustomModeEditFragment night = (SecurityCustomModeEditFragment) screen(activity);
        night.getMBinding().etModeName.setText("Late");
        night.getMBinding().toolbar.getMIvRightIcon().performClick();
        idleUntil(() -> screen(activity) instanceof SecurityFragment);
        JSONArray renamed = cloud("GetDeviceCustom", new JSONObject().put("sn", "XMS1").put("product", "C1"), XMHttp.getToken())
                .getJSONObject("payload").getJSONArray("scene_list");
        assertEquals("Late", renamed.getJSONObject(4).getString("name"));
        // The other modes keep their names.
        assertEquals("", renamed.getJSONObject(2).optString("name"));
    }

    @Test
    public void theCameraOffSwitchsConfirmDialogClosesAfterItsAction() throws Exception {
        AppCompatActivity activity = signedInWithCameras("security.switch@example.com", "C1", "XMP1");
        cloud("DeviceReportInfo", new JSONObject().put("sn", "XMP1").put("device_info", new JSONObject().put("camera_on", 1)), null);
        FragmentSubHomeBinding home = tab(activity, 0, SubHomeFragment.class).getMBinding();
        home.page.refresh();
        idleUntil(() -> home.rvDevices.getAdapter().getItemCount() > 0);
        row(home.rvDevices, 0).findViewById(com.valvodex.home.R.id.iv_more).performClick();
        settle();
        ((DeviceSettingFragment) screen(activity)).getMBinding().llHeadCamera.cameraSwitch.performClick();
        settle();
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(com.valvodex.modular.R.id.cancelButton).performClick();
        settle();
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void aCameraIsRenamedAndRemovedFromItsSettings() throws Exception {
        AppCompatActivity activity = signedInWithCameras("security.settings@example.com", "C1", "XMR1");
        FragmentSubHomeBinding home = tab(activity, 0, SubHomeFragment.class).getMBinding();
        home.page.refresh();
        idleUntil(() -> home.rvDevices.getAdapter().getItemCount() > 0);
        row(home.rvDevices, 0).findViewById(com.valvodex.home.R.id.iv_more).performClick();
        settle();
        ((DeviceSettingFragment) screen(activity)).getMBinding().llHeadCamera.cameraName.performClick();
        settle();
        ModifyNameFragment name = (ModifyNameFragment) screen(activity);
        name.getMBinding().edContent.setText("Porch");
        name.getMBinding().confirmButton.performClick();
        idleUntil(() -> "Porch".equals(device("XMR1").optString("device_name")));

        // The settings' remove, confirmed, takes the camera off the account.
        idleUntil(() -> screen(activity) instanceof DeviceSettingFragment);
        ((DeviceSettingFragment) screen(activity)).getMBinding().tvDel.performClick();
        ((CommonDialog) ShadowDialog.getLatestDialog()).findViewById(com.valvodex.modular.R.id.cancelButton).performClick();
        idleUntil(() -> device("XMR1") == null);
        idleUntil(() -> screen(activity) instanceof HomeFragment);
    }

    @Test
    public void theAlexaPageShowsTheLinkedStatus() throws Exception {
        AppCompatActivity activity = signedInWithCameras("security.alexa@example.com", "C1");
        // The app's own last step of a link: its authorization code handed to the assistant.
        cloud("GetAlexaAppLinkURL", new JSONObject().put("platform", "Alexa").put("code", "c0de"), XMHttp.getToken());
        FragmentWorksWithBinding worksWith = worksWith(activity);
        worksWith.panelText.performClick();
        settle();
        ((FragmentWorksWithPlatformSelectBinding) ((WorksWithPlatformSelectFragment) screen(activity)).getBinding()).mainLayout.performClick();
        settle();
        AlexaFragment alexa = (AlexaFragment) screen(activity);
        idleUntil(() -> alexa.getMBinding().flipper.getDisplayedChild() == 2);
        // The step shows, not the loading view.
        assertTrue(alexa.getMBinding().flipper.isShown());
    }

    @Test
    public void theDeviceCloudGoogleHomePageShowsItsStep() throws Exception {
        AppCompatActivity activity = signedInWithCameras("security.google@example.com", "C1");
        worksWith(activity).panelStatus.performClick();
        settle();
        ((FragmentWorksWithPlatformSelectBinding) ((WorksWithPlatformSelectFragment) screen(activity)).getBinding()).secondMainLayout.performClick();
        settle();
        FragmentGoogleHomeBinding google = ((TuyaGoogleHomeFragment) screen(activity)).getMBinding();
        // The step the page sets shows, not the loading view.
        idleUntil(() -> google.viewFlipper.isShown());
        assertTrue(google.viewFlipper.getCurrentView().isShown());
    }

    /** Me tab, Settings, Works with. */
    public static FragmentWorksWithBinding worksWith(AppCompatActivity activity) {
        RecyclerView menu = tab(activity, 4, SubEdgeFragment.class).getMBinding().recyclerview;
        idleUntil(() -> RecyclerUtilsKt.getModels(menu) != null);
        row(menu, RecyclerUtilsKt.getModels(menu).indexOf(SubEdgeFragment.Companion.getSETTINGS())).performClick();
        settle();
        ((SettingFragment) screen(activity)).getBinding().getRoot().findViewById(com.valvodex.setting.R.id.tv_work_with).performClick();
        settle();
        return (FragmentWorksWithBinding) ((WorksWithFragment) screen(activity)).getBinding();
    }

    /** The account's device of that sn as the XM cloud lists it, or null. */
    private static JSONObject device(String sn) {
        try {
            JSONArray list = cloud("GetUserDeviceList", new JSONObject(), XMHttp.getToken()).getJSONObject("payload").getJSONArray("device_list");
            for (int i = 0; i < list.length(); i++) {
                if (sn.equals(list.getJSONObject(i).getString("device_sn"))) {
                    return list.getJSONObject(i);
                }
            }
            return null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The camera reports its modes as a device does: disarmed (running), home, away, schedule and one custom mode. */
    private static void modes(String sn) throws Exception {
        JSONArray scenes = new JSONArray();
        for (int mode = 0; mode <= 4; mode++) {
            scenes.put(new JSONObject().put("sn", sn).put("mode", mode).put("status", 1).put("name", mode == 4 ? "Night" : ""));
        }
        cloud("DeviceReportInfo", new JSONObject().put("sn", sn).put("device_info",
                new JSONObject().put("SceneMode", scenes).put("scene_mode", new JSONObject().put("mode", 0))), null);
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
