package com.valvodex.security;

import static com.valvodex.ScreenTests.cloud;
import static com.valvodex.ScreenTests.row;
import static com.valvodex.ScreenTests.screen;
import static com.valvodex.ScreenTests.tab;
import static com.valvodex.ScreenTests.tap;
import static com.valvodex.ScreenTests.waitFor;
import static com.valvodex.home.EventScreensTest.signedInWithCameras;
import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.utils.RecyclerUtilsKt;
import com.jalvivia.xmapi.XMHttp;
import com.valvodex.ScreenTests;
import com.valvodex.devices.fragment.DeviceSettingFragment;
import com.valvodex.devices.fragment.ModifyNameFragment;
import com.valvodex.home.EventScreensTest;
import com.valvodex.home.HomeFragment;
import com.valvodex.home.homeui.edge.SubEdgeFragment;
import com.valvodex.home.homeui.edge.SubSecurityFragment;
import com.valvodex.modular.http.bean.SceneModeBean;
import com.valvodex.modular.widget.CommonDialog;
import com.valvodex.security.databinding.FragmentSecurityScheduleEditBinding;
import com.valvodex.security.databinding.FragmentSecuritySchedulesBinding;
import com.valvodex.security.ipc.app.IPCApplication;
import com.valvodex.setting.AlexaFragment;
import com.valvodex.setting.SettingFragment;
import com.valvodex.setting.WorksWithFragment;
import com.valvodex.setting.databinding.FragmentWorksWithBinding;
import com.valvodex.setting.databinding.FragmentWorksWithPlatformSelectBinding;
import com.valvodex.setting.ui.WorksWithPlatformSelectFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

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
    public void startServers() {
        ScreenTests.startServers();
    }

    @After
    public void stopServers() {
        ScreenTests.stopServers();
    }

    @Test
    public void aModeIsPickedAScheduleEntryAddedAndACustomModeRenamed() throws Exception {
        AppCompatActivity activity = signedInWithCameras("security.modes@example.com", "C1", "XMS1");
        modes("XMS1");
        // Reported since home listed the camera: the user pulls home to refresh.
        ScreenTests.pullHome(activity, "the five modes reported", () -> ScreenTests.heldModes("XMS1") == 5);
        RecyclerView devices = tab(activity, 2, SubSecurityFragment.class).getMBinding().rvDevices;
        tap(row(devices, 0).findViewById(com.valvodex.home.R.id.root_view));
        RecyclerView list = screen(activity, SecurityFragment.class).getMBinding().recyclerView;
        waitFor("the five modes", () -> RecyclerUtilsKt.getModels(list) != null && RecyclerUtilsKt.getModels(list).size() > 4);
        assertEquals(List.of(0), checked(list));

        // Away, picked, is saved and becomes the checked mode.
        tap(row(list, 2));
        waitFor("Away checked", () -> checked(list).equals(List.of(2)));

        // The schedule, picked and tapped again, opens its week; a new entry runs Night on weekdays.
        tap(row(list, 3));
        waitFor("the schedule checked", () -> checked(list).equals(List.of(3)));
        tap(row(list, 3));
        tap(((FragmentSecuritySchedulesBinding) screen(activity, SecuritySchedulesFragment.class).getMBinding()).addIcon);
        FragmentSecurityScheduleEditBinding edit = screen(activity, SecurityEditScheduleFragment.class).getMBinding();
        tap(row(edit.rvMode, 2));
        tap(edit.btnEndDate);
        screen(activity, SecuritySchedulesFragment.class);
        JSONArray saved = cloud("GetDeviceCustom", new JSONObject().put("sn", "XMS1").put("product", "C1"), XMHttp.getToken())
                .getJSONObject("payload").getJSONArray("scene_list");
        JSONArray plan = saved.getJSONObject(3).getJSONArray("plan");
        assertEquals(5, plan.length());
        assertEquals(4, plan.getJSONObject(0).getJSONArray("t").getJSONObject(0).getInt("m"));

        // Night, picked and tapped again, opens its editor; renamed, it is saved under the new name.
        activity.onBackPressed();
        RecyclerView again = screen(activity, SecurityFragment.class).getMBinding().recyclerView;
        tap(row(again, 4));
        waitFor("Night checked", () -> checked(again).equals(List.of(4)));
        tap(row(again, 4));
        SecurityCustomModeEditFragment night = screen(activity, SecurityCustomModeEditFragment.class);
        night.getMBinding().etModeName.setText("Late");
        tap(night.getMBinding().toolbar.getMIvRightIcon());
        screen(activity, SecurityFragment.class);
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
        DeviceSettingFragment settings = ScreenTests.deviceSettings(activity);
        // The user sees the camera on (its report read) before turning it off.
        waitFor("the camera shown on", () -> settings.getString(com.valvodex.devices.R.string.on).contentEquals(settings.getMBinding().llHeadCamera.cameraStateText.getText()));
        tap(settings.getMBinding().llHeadCamera.cameraSwitch);
        waitFor("the switch's dialog", () -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        ScreenTests.tapDialog(com.valvodex.modular.R.id.cancelButton);
        waitFor("the dialog to close", () -> !dialog.isShowing());
    }

    @Test
    public void aCameraIsRenamedAndRemovedFromItsSettings() throws Exception {
        AppCompatActivity activity = signedInWithCameras("security.settings@example.com", "C1", "XMR1");
        tap(ScreenTests.deviceSettings(activity).getMBinding().llHeadCamera.cameraName);
        ModifyNameFragment name = screen(activity, ModifyNameFragment.class);
        name.getMBinding().edContent.setText("Porch");
        // Renaming from the settings, the title bar's save icon saves (the page hides its confirm button).
        tap(name.getMBinding().toolBar.getMIvRightIcon());
        waitFor("the camera's new name on the cloud", () -> "Porch".equals(device("XMR1").optString("device_name")));

        // The settings' remove, confirmed, takes the camera off the account.
        tap(screen(activity, DeviceSettingFragment.class).getMBinding().tvDel);
        ScreenTests.tapDialog(com.valvodex.modular.R.id.cancelButton);
        waitFor("the camera off the account", () -> device("XMR1") == null);
        screen(activity, HomeFragment.class);
    }

    @Test
    public void theAlexaPageShowsTheLinkedStatus() throws Exception {
        AppCompatActivity activity = signedInWithCameras("security.alexa@example.com", "C1");
        // The app's own last step of a link: its authorization code handed to the assistant.
        cloud("GetAlexaAppLinkURL", new JSONObject().put("platform", "Alexa").put("code", "c0de"), XMHttp.getToken());
        tap(worksWith(activity).panelText);
        tap(((FragmentWorksWithPlatformSelectBinding) screen(activity, WorksWithPlatformSelectFragment.class).getBinding()).mainLayout);
        AlexaFragment alexa = screen(activity, AlexaFragment.class);
        // The step shows, not the loading view.
        waitFor("the linked step", () -> alexa.getMBinding().flipper.getDisplayedChild() == 2 && alexa.getMBinding().flipper.isShown());
    }

    /** Me tab, Settings, Works with. */
    public static FragmentWorksWithBinding worksWith(AppCompatActivity activity) {
        RecyclerView menu = tab(activity, 4, SubEdgeFragment.class).getMBinding().recyclerview;
        tap(row(menu, m -> SubEdgeFragment.Companion.getSETTINGS().equals(m)));
        tap(screen(activity, SettingFragment.class).getBinding().getRoot().findViewById(com.valvodex.setting.R.id.tv_work_with));
        return (FragmentWorksWithBinding) screen(activity, WorksWithFragment.class).getBinding();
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
}
