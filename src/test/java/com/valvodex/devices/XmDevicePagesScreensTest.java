/*
 * Robolectric screen tests that sign in an account holding XM cameras, push camera reports and
 * account changes to the cloud with cloud(...), then drive the app's fragments by tapping their
 * views. Each test checks both what the screens show and what the cloud holds afterwards. The app
 * key is switched on once for the whole class and off at the end, while servers are started before
 * and stopped after every single test. Small helpers read back a button's colour, the Security
 * tab's mode word, and whether any shown text in a view tree matches.
 */
package com.valvodex.devices;

import static com.valvodex.home.EventScreensTest.PASSWORD;
import static com.valvodex.home.EventScreensTest.cloud;
import static com.valvodex.ScreenTests.row;
import static com.valvodex.ScreenTests.tap;
import static com.valvodex.ScreenTests.waitFor;
import static com.valvodex.ScreenTests.screen;
import static com.valvodex.home.EventScreensTest.signedInWithCameras;
import static com.valvodex.home.EventScreensTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.utils.RecyclerUtilsKt;
import com.jalvivia.xmapi.XMHttp;
import com.valvodex.devices.databinding.FragmentDeviceSettingBinding;
import com.valvodex.devices.databinding.FragmentPowerManagerBinding;
import com.valvodex.devices.fragment.DeviceSettingFragment;
import com.valvodex.devices.fragment.PowerManagerFragment;
import com.valvodex.ScreenTests;
import com.valvodex.home.EventScreensTest;
import com.valvodex.home.homeui.edge.SubEdgeFragment;
import com.valvodex.home.homeui.edge.SubSecurityFragment;
import com.valvodex.modular.datamodel.SharedDeviceInfo;
import com.valvodex.modular.http.bean.SceneModeBean;
import com.valvodex.modular.repository.XmDevRepository;
import com.valvodex.security.SecurityCustomModeEditFragment;
import com.valvodex.security.SecurityFragment;
import com.valvodex.security.ipc.app.IPCApplication;
import com.valvodex.setting.databinding.FragmentDevShareDetailBinding;
import com.valvodex.setting.databinding.ItemDevShareCommondRvBinding;
import com.valvodex.setting.ui.devshare.xm.DevShareDetailFragment;
import com.valvodex.setting.ui.devshare.xm.DevShareMainFragment;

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

import java.util.List;

/** An XM camera's pages reached from the start (the custom-mode editor, the work mode, a share). */
@RunWith(RobolectricTestRunner.class)
@Config(application = IPCApplication.class)
public class XmDevicePagesScreensTest {

    @BeforeClass
    public static void appKey() {
        // Runs once before every test of the class; noAppKey below switches the flag back off
        // after the last test.
        EventScreensTest.setAppKey(true);
    }

    @AfterClass
    public static void noAppKey() {
        EventScreensTest.setAppKey(false);
    }

    @Before
    public void startServers() throws Exception {
        // Runs before each test, so every test's sign-in and cloud calls go to servers started for
        // that test alone; stopServers ends them afterwards.
        EventScreensTest.start();
    }

    @After
    public void stopServers() {
        EventScreensTest.stop();
    }

    @Test
    public void aCustomModeIsRenamedFromItsEditorAndTheOtherKeepsItsName() throws Exception {
        // Signs in a new account with one camera, serial XMM1 of product C1, which every later
        // cloud call and lookup in this test refers to.
        AppCompatActivity activity = signedInWithCameras("xmpages.modes@example.com", "C1", "XMM1");
        // The camera reports disarmed (running), home, away, schedule and two custom modes.
        JSONArray scenes = new JSONArray();
        // Builds six scene entries, modes 0 to 5, all with status 1. Only mode 4 (Night) and mode
        // 5 (Trip) get names; the other four carry an empty name.
        for (int mode = 0; mode <= 5; mode++) {
            scenes.put(new JSONObject().put("sn", "XMM1").put("mode", mode).put("status", 1)
                    .put("name", mode == 4 ? "Night" : mode == 5 ? "Trip" : ""));
        }
        // The report carries the scene list plus scene_mode 0, so the camera runs mode 0 while the
        // user renames mode 4.
        cloud("DeviceReportInfo", new JSONObject().put("sn", "XMM1").put("device_info",
                new JSONObject().put("SceneMode", scenes).put("scene_mode", new JSONObject().put("mode", 0))), null);
        // Reported since home listed the camera: the user pulls home to refresh.
        ScreenTests.pullHome(activity, "the six modes reported", () -> ScreenTests.heldModes("XMM1") == 6);
        // Tab index 2 holds SubSecurityFragment; tapping root_view on its first device row opens
        // the camera's SecurityFragment mode list.
        RecyclerView devices = tab(activity, 2, SubSecurityFragment.class).getMBinding().rvDevices;
        tap(row(devices, 0).findViewById(com.valvodex.home.R.id.root_view));
        RecyclerView list = screen(activity, SecurityFragment.class).getMBinding().recyclerView;
        // getModels can be null before the list is filled, so null is checked before size; six
        // models means all reported modes are listed.
        waitFor("the six modes", () -> RecyclerUtilsKt.getModels(list) != null && RecyclerUtilsKt.getModels(list).size() == 6);

        // Night, picked and tapped again, opens its editor; its save icon saves the new name.
        tap(row(list, 4));
        // The first tap only selects Night. Waiting for isCheck on model 4 before the second tap
        // makes that tap land on a picked row, which is what opens the editor.
        waitFor("Night picked", () -> ((SceneModeBean) RecyclerUtilsKt.getModels(list).get(4)).isCheck());
        tap(row(list, 4));
        SecurityCustomModeEditFragment night = screen(activity, SecurityCustomModeEditFragment.class);
        waitFor("Night in the editor", () -> "Night".contentEquals(night.getMBinding().etModeName.getText()));
        // The name field is overwritten with Late; the toolbar's right icon then saves and returns
        // to the mode list.
        night.getMBinding().etModeName.setText("Late");
        tap(night.getMBinding().toolbar.getMIvRightIcon());
        SecurityFragment modes = screen(activity, SecurityFragment.class);

        // Reads the device's custom modes back with the signed-in token; scene_list is indexed by
        // the same positions as the report, so index 4 is the renamed mode.
        JSONArray saved = cloud("GetDeviceCustom", new JSONObject().put("sn", "XMM1").put("product", "C1"), XMHttp.getToken())
                .getJSONObject("payload").getJSONArray("scene_list");
        // Mode 4 now reads Late and mode 5 is still Trip, so the save changed only the edited
        // mode.
        assertEquals("Late", saved.getJSONObject(4).getString("name"));
        assertEquals("Trip", saved.getJSONObject(5).getString("name"));
        // The mode list is read again and waited on until it is refilled with six models, then the
        // same two names are checked on screen.
        RecyclerView again = modes.getMBinding().recyclerView;
        waitFor("the six modes again", () -> RecyclerUtilsKt.getModels(again) != null && RecyclerUtilsKt.getModels(again).size() == 6);
        assertEquals("Late", ((SceneModeBean) RecyclerUtilsKt.getModels(again).get(4)).getName());
        assertEquals("Trip", ((SceneModeBean) RecyclerUtilsKt.getModels(again).get(5)).getName());

        // Back on the Security tab, the camera's row names the mode it runs: Late, then the one the camera reports
        // it switched to, under the name its modes now give it.
        tap(modes.getMBinding().toolbar.getMIvLeftIcon());
        waitFor("Late on the tab's row", () -> "Late".contentEquals(modeOnTab(activity).getText()));
        // The test's own scenes array is updated so the next report carries the saved name Late
        // and a new name for mode 5, with scene_mode switched to 5.
        scenes.getJSONObject(4).put("name", "Late");
        scenes.getJSONObject(5).put("name", "Trip away");
        cloud("DeviceReportInfo", new JSONObject().put("sn", "XMM1").put("device_info",
                new JSONObject().put("SceneMode", scenes).put("scene_mode", new JSONObject().put("mode", 5))), null);
        // Integer.valueOf(5).equals compares without unboxing, so a mode that is still null makes
        // the condition false instead of throwing.
        ScreenTests.pullHome(activity, "the camera's new mode", () -> Integer.valueOf(5).equals(XmDevRepository.INSTANCE.findDevice("XMM1").getDevice_info().getScene_mode().getMode()));
        // The row must read Trip away, the name from the latest report, not the Trip that was on
        // the cloud before it.
        waitFor("Trip away on the tab's row", () -> "Trip away".contentEquals(modeOnTab(activity).getText()));
    }

    /** The colour a button's placeholder shows in its state. */
    private static int shownColour(ImageView button) {
        // Takes the drawable's current state layer, casts it to GradientDrawable and returns its
        // default colour. Any other drawable type makes the cast throw.
        return ((GradientDrawable) button.getDrawable().getCurrent()).getColor().getDefaultColor();
    }

    /** The mode word on the Security tab's first device row. */
    private static TextView modeOnTab(AppCompatActivity activity) {
        // Looks up tab 2 afresh on every call, so each wait sees the row as it is now rather than
        // a view held from earlier.
        return row(tab(activity, 2, SubSecurityFragment.class).getMBinding().rvDevices, 0).findViewById(com.valvodex.home.R.id.tv_mode);
    }

    @Test
    public void theSettingsShowTheWorkModeSavedOnThePowerPage() throws Exception {
        // Account with one camera, XMW1 of product C1.
        AppCompatActivity activity = signedInWithCameras("xmpages.power@example.com", "C1", "XMW1");
        // The report sets camera_on to 1 before the settings page is opened.
        cloud("DeviceReportInfo", new JSONObject().put("sn", "XMW1").put("device_info", new JSONObject().put("camera_on", 1)), null);
        FragmentDeviceSettingBinding settings = ScreenTests.deviceSettings(activity).getMBinding();
        // Waiting until the power row is shown means its work-mode text has been filled; it starts
        // as Normal.
        waitFor("the power row", () -> settings.llHeadCamera.containerPower.isShown());
        assertEquals("Normal", settings.llHeadCamera.workModeText.getText().toString());

        // Power management: Done greyed until a setting changes; the second mode, Done in another colour, Done.
        tap(settings.llHeadCamera.containerPower);
        FragmentPowerManagerBinding power = screen(activity, PowerManagerFragment.class).getMBinding();
        // A non-empty battery value marks the power page as loaded, so Done is only checked after
        // the page has applied the camera's settings.
        waitFor("the camera's battery on the page", () -> power.tvPowerValue.length() > 0);
        assertFalse(power.ivDone.isEnabled());
        // The colour is taken while Done is disabled; after llAutoPowerMode is tapped, it must
        // differ, which shows the change re-enabled Done.
        int greyed = shownColour(power.ivDone);
        tap(power.llAutoPowerMode);
        assertNotEquals(greyed, shownColour(power.ivDone));
        // Done saves and returns to the device settings. That page is looked up again, and the
        // wait requires the work-mode row to be shown and to read Interval recording.
        tap(power.ivDone);
        FragmentDeviceSettingBinding back = screen(activity, DeviceSettingFragment.class).getMBinding();
        waitFor("the saved work mode", () -> back.llHeadCamera.workModeText.isShown()
                && "Interval recording".contentEquals(back.llHeadCamera.workModeText.getText()));
    }

    @Test
    public void aShareIsOpenedFromTheShareList() throws Exception {
        // Three cameras, of which only XMH2 and XMH3 are shared below, so the share must not list
        // XMH1.
        AppCompatActivity activity = signedInWithCameras("xmpages.share@example.com", "C1", "XMH1", "XMH2", "XMH3");
        // Registers the friend's account with the shared PASSWORD. ShareDevice, sent with the
        // signed-in user's token, then shares the two cameras with that account.
        cloud("UserRegisterNotAuth", new JSONObject().put("user_id", "xmpages.friend@example.com").put("password", PASSWORD), null);
        cloud("ShareDevice", new JSONObject().put("to_user", "xmpages.friend@example.com").put("share_list", new JSONArray()
                .put(new JSONObject().put("sn", "XMH2")).put(new JSONObject().put("sn", "XMH3"))), XMHttp.getToken());
        // The names are set after sharing. pullHome waits until the repository holds Garden for
        // XMH3, so both names are on home before the share pages open.
        cloud("UpdateUserDeviceInfo", new JSONObject().put("sn", "XMH2").put("name", "Porch"), XMHttp.getToken());
        cloud("UpdateUserDeviceInfo", new JSONObject().put("sn", "XMH3").put("name", "Garden"), XMHttp.getToken());
        ScreenTests.pullHome(activity, "the renamed devices on home", () -> XmDevRepository.INSTANCE.findXmDevice("XMH3") != null
                && "Garden".equals(XmDevRepository.INSTANCE.findXmDevice("XMH3").getDeviceInfo().getDevice_name()));
        // Me, Device sharing, the friend's row.
        RecyclerView menu = tab(activity, 4, SubEdgeFragment.class).getMBinding().recyclerview;
        // Tab 4 is SubEdgeFragment; the menu row is picked by identity with the DEVICE_SHARE
        // model, not by position.
        tap(ScreenTests.row(menu, model -> model == SubEdgeFragment.Companion.getDEVICE_SHARE()));
        RecyclerView shares = screen(activity, DevShareMainFragment.class).getMBinding().devShareMainRv;
        // Row 0 of the share list is the share made with the friend, the only share this account
        // has.
        tap(row(shares, 0));
        FragmentDevShareDetailBinding detail = screen(activity, DevShareDetailFragment.class).getMBinding();
        RecyclerView shared = detail.devShareDetailRv;
        waitFor("the shared devices", () -> RecyclerUtilsKt.getModels(shared) != null && !RecyclerUtilsKt.getModels(shared).isEmpty());
        // The models hold exactly the two shared devices, with XMH2 first, in the order
        // ShareDevice listed them.
        List<Object> devices = RecyclerUtilsKt.getModels(shared);
        assertEquals(2, devices.size());
        assertEquals("XMH2", ((SharedDeviceInfo) devices.get(0)).shareInfo.getSn());
        // Its rows (the headers and the device) are all laid out on the page: the user and the device by name,
        // the device's check box only in edit mode; the back icon leaves.
        waitFor("the share's rows laid out", () -> shared.isShown() && shared.getChildCount() == shared.getAdapter().getItemCount());
        waitFor("the user and both devices by name", () -> shows(shared, "xmpages.friend@example.com") && shows(shared, "Porch") && shows(shared, "Garden"));
        // Outside edit mode, the device row's check box must not be shown.
        assertFalse(deviceBox(shared).isShown());
        // deleteIcon is the control this page uses to leave; the share list is then looked up
        // anew, because it is a new screen.
        tap(detail.deleteIcon);
        RecyclerView again = screen(activity, DevShareMainFragment.class).getMBinding().devShareMainRv;
        tap(row(again, 0));
        FragmentDevShareDetailBinding reopened = screen(activity, DevShareDetailFragment.class).getMBinding();
        waitFor("the reopened share's device", () -> shows(reopened.devShareDetailRv, "Porch"));
        // ivEdit switches the reopened detail into edit mode, which shows the device row's check
        // box.
        tap(reopened.ivEdit);
        waitFor("edit mode's check box", () -> deviceBox(reopened.devShareDetailRv).isShown());
    }

    /** Whether a shown text of the list reads text. */
    private static boolean shows(View view, String text) {
        // Depth-first search. A view matches only if it is a shown TextView whose text equals the
        // string exactly. For example, a group holding a hidden TextView reading Porch yields
        // false. The search stops at the first match.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The check box of the share detail's device row (after the two headers). */
    private static CheckBox deviceBox(RecyclerView shared) {
        // Row 2 follows the two header rows; its data binding is cast to the item binding to reach
        // secondCheckBox.
        return ((ItemDevShareCommondRvBinding) DataBindingUtil.getBinding(row(shared, 2))).secondCheckBox;
    }
}
