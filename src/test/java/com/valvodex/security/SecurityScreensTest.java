package com.valvodex.security;

import static com.valvodex.ScreenTests.cloud;
import static com.valvodex.ScreenTests.row;
import static com.valvodex.ScreenTests.screen;
import static com.valvodex.ScreenTests.tab;
import static com.valvodex.ScreenTests.tap;
import static com.valvodex.ScreenTests.waitFor;
import static com.valvodex.home.EventScreensTest.signedInWithCameras;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.utils.RecyclerUtilsKt;
import com.jalvivia.xmapi.XMHttp;
import com.valvodex.ScreenTests;
import com.valvodex.baseuslibrary.utils.AppUtils;
import com.valvodex.devices.fragment.DeviceSettingFragment;
import com.valvodex.devices.fragment.ModifyNameFragment;
import com.valvodex.home.EventScreensTest;
import com.valvodex.home.HomeFragment;
import com.valvodex.home.homeui.edge.SubEdgeFragment;
import com.valvodex.home.homeui.edge.SubSecurityFragment;
import com.valvodex.modular.event.GetAlexaBindParamEvent;
import com.valvodex.modular.http.bean.SceneModeBean;
import com.valvodex.modular.router.RouterExtKt;
import com.valvodex.modular.widget.CommonDialog;
import com.valvodex.modular.widget.TimePickerPopup;
import com.valvodex.security.databinding.FragmentSecurityScheduleEditBinding;
import com.valvodex.security.databinding.FragmentSecuritySchedulesBinding;
import com.valvodex.security.databinding.ItemSecurityScheduleSelectModeBinding;
import com.valvodex.security.ipc.MainActivity;
import com.valvodex.security.ipc.app.IPCApplication;
import com.valvodex.security.schedule.ScheduleBlockView;
import com.valvodex.setting.AlexaFragment;
import com.valvodex.setting.SettingFragment;
import com.valvodex.setting.WorksWithFragment;
import com.valvodex.setting.databinding.FragmentWorksWithBinding;
import com.valvodex.setting.databinding.FragmentWorksWithPlatformSelectBinding;
import com.valvodex.setting.ui.LanguageSettingFragment;
import com.valvodex.setting.ui.WorksWithPlatformSelectFragment;

import device.XmDevice;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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

    /** A language a test picked is kept in AppConfig, which outlives the test: the next tests start in the default one. */
    @After
    public void stopServers() {
        AppUtils.INSTANCE.saveLanguage(RuntimeEnvironment.getApplication(), null, true);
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
        // Mon–Fri, picked, are drawn unlike Sun and Sat.
        waitFor("Mon–Fri drawn picked, Sun and Sat not", () -> !look(edit.tvMon).equals(look(edit.tvSun)) && days(edit).equals(List.of(
                look(edit.tvSun), look(edit.tvMon), look(edit.tvMon), look(edit.tvMon), look(edit.tvMon), look(edit.tvMon), look(edit.tvSun))));
        List<Integer> picked = look(edit.tvMon), unpicked = look(edit.tvSun), save = look(edit.btnEndDate);
        // Each mode tile's words show on it, picked or not.
        waitFor("the tiles' words", () -> wordsShow(edit.rvMode));
        tap(row(edit.rvMode, 2));
        waitFor("the tiles' words after the pick", () -> wordsShow(edit.rvMode));
        // On a phone in New York, an end picked after the start is shown so and ends the same day.
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"));
        try {
            pickHour(edit.tvTitle, 20);
            waitFor("20:00 without the next-day hint", () -> "20:00".contentEquals(edit.tvTitle.getText()) && !edit.tvNextDay.isShown());
            pickHour(edit.tvTitle, 18);
            waitFor("18:00 without the next-day hint", () -> "18:00".contentEquals(edit.tvTitle.getText()) && !edit.tvNextDay.isShown());
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
        int toasts = ShadowToast.shownToastCount();
        tap(edit.btnEndDate);
        screen(activity, SecuritySchedulesFragment.class);
        JSONArray saved = cloud("GetDeviceCustom", new JSONObject().put("sn", "XMS1").put("product", "C1"), XMHttp.getToken())
                .getJSONObject("payload").getJSONArray("scene_list");
        JSONArray plan = saved.getJSONObject(3).getJSONArray("plan");
        assertEquals(5, plan.length());
        assertEquals(4, plan.getJSONObject(0).getJSONArray("t").getJSONObject(0).getInt("m"));
        // A second entry runs Home on Saturday and Sunday; neither save says it failed, and both entries are listed.
        tap(((FragmentSecuritySchedulesBinding) screen(activity, SecuritySchedulesFragment.class).getMBinding()).addIcon);
        FragmentSecurityScheduleEditBinding weekend = screen(activity, SecurityEditScheduleFragment.class).getMBinding();
        for (TextView day : List.of(weekend.tvMon, weekend.tvTue, weekend.tvWed, weekend.tvThu, weekend.tvFri)) {
            tap(day);
        }
        // No day picked: each drawn unpicked, and Save on a ground unlike the enabled Save's.
        waitFor("no day drawn picked, Save drawn disabled", () -> days(weekend).equals(java.util.Collections.nCopies(7, unpicked))
                && !look(weekend.btnEndDate).get(0).equals(save.get(0)));
        tap(weekend.tvSat);
        tap(weekend.tvSun);
        waitFor("Sun and Sat drawn picked, Save drawn enabled", () -> look(weekend.btnEndDate).equals(save) && !picked.equals(unpicked)
                && days(weekend).equals(List.of(picked, unpicked, unpicked, unpicked, unpicked, unpicked, picked)));
        tap(row(weekend.rvMode, 1));
        tap(weekend.btnEndDate);
        SecuritySchedulesFragment schedules = screen(activity, SecuritySchedulesFragment.class);
        assertEquals(toasts, ShadowToast.shownToastCount());
        waitFor("both entries listed", () -> schedules.getScheduleData().size() == 3);
        assertEquals(new java.util.HashSet<>(List.of("4 1..5", "1 0..0", "1 6..6")), new java.util.HashSet<>(entries(schedules)));
        // The chart's hour marks lie beside its blocks.
        marksBesideTheBlocks((FragmentSecuritySchedulesBinding) schedules.getMBinding(), "00:00", "04:00", "08:00", "12:00", "16:00", "20:00", "23:59");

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

    /** A tall screen: the editor's Delete lies below a card for each camera. */
    @Test
    @Config(qualifiers = "w360dp-h1280dp")
    public void aCustomModeDeletedFromItsEditorLeavesEveryCameraOfTheStation() throws Exception {
        XmDevice station = new XmDevice("XMDS1", "xm-station", "S1", XmDevice.STATION);
        station.children.add(new XmDevice("XMDC1", "xm-station-camera", "SC1", XmDevice.STATION_CAMERA));
        station.children.add(new XmDevice("XMDC2", "xm-station-camera", "SC1", XmDevice.STATION_CAMERA));
        AppCompatActivity activity = EventScreensTest.signedInWith("security.mode.delete@example.com", station);
        // The station reports disarmed, home, away, schedule and Night for each of its cameras.
        JSONArray scenes = new JSONArray();
        for (String sn : List.of("XMDC1", "XMDC2")) {
            for (int mode = 0; mode <= 4; mode++) {
                scenes.put(new JSONObject().put("sn", sn).put("mode", mode).put("status", 1).put("name", mode == 4 ? "Night" : ""));
            }
        }
        cloud("DeviceReportInfo", new JSONObject().put("sn", "XMDS1").put("device_info",
                new JSONObject().put("SceneMode", scenes).put("scene_mode", new JSONObject().put("mode", 0))), null);
        ScreenTests.pullHome(activity, "the ten modes reported", () -> ScreenTests.heldModes("XMDS1") == 10);
        RecyclerView devices = tab(activity, 2, SubSecurityFragment.class).getMBinding().rvDevices;
        tap(row(row(devices, 0).findViewById(com.valvodex.home.R.id.rv_child), 0));
        RecyclerView list = screen(activity, SecurityFragment.class).getMBinding().recyclerView;
        waitFor("the five modes", () -> RecyclerUtilsKt.getModels(list) != null && RecyclerUtilsKt.getModels(list).size() == 5);
        // Night's editor, Delete, confirmed: Night is gone from both cameras.
        Bundle night = new Bundle();
        night.putInt("type", 1);
        night.putParcelable("data", (SceneModeBean) RecyclerUtilsKt.getModels(list).get(4));
        RouterExtKt.jumpTo(screen(activity), "fragment_security_custom_mode_edit", night);
        tap(screen(activity, SecurityCustomModeEditFragment.class).getMBinding().tvDelete);
        ScreenTests.tapDialog(com.valvodex.modular.R.id.cancelButton);
        screen(activity, SecurityFragment.class);
        JSONArray saved = cloud("GetDeviceCustom", new JSONObject().put("sn", "XMDS1").put("product", "S1"), XMHttp.getToken())
                .getJSONObject("payload").getJSONArray("scene_list");
        assertEquals(8, saved.length());
        assertTrue(saved.toString(), !saved.toString().contains("\"mode\":4"));
    }

    @Test
    public void awayAndHomeKeepTheirOwnSettingsOnTheCloudAndTheCamera() throws Exception {
        AppCompatActivity activity = signedInWithCameras("security.mode.settings@example.com", "C1", "XMM1");
        RecyclerView devices = tab(activity, 2, SubSecurityFragment.class).getMBinding().rvDevices;
        tap(row(devices, 0).findViewById(com.valvodex.home.R.id.root_view));
        // Away, picked and tapped again: its page, one row for the camera; Record video and Alarm ticked (status 1 + 2 + 8 + 16).
        open(activity, 2);
        tick(activity, com.valvodex.security.R.id.check_box_four, com.valvodex.security.R.id.check_box_one);
        waitFor("Away's settings on the cloud and the camera", () -> status(2) == 27 && held(2) == 27);
        open(activity, 2);
        shows(activity, true, true, true);
        // Home, picked and tapped again: Notifications off, Record video on (2 + 8); Away's stay as they were.
        open(activity, 1);
        tick(activity, com.valvodex.security.R.id.check_box_three, com.valvodex.security.R.id.check_box_four);
        waitFor("Home's settings on the cloud and the camera", () -> status(1) == 10 && held(1) == 10);
        assertEquals(27, status(2));
        open(activity, 1);
        shows(activity, false, true, false);
    }

    /** On the modes page: the mode picked where it is not yet, then tapped again (its settings open). */
    private static void open(AppCompatActivity activity, int mode) {
        RecyclerView list = screen(activity, SecurityFragment.class).getMBinding().recyclerView;
        waitFor("the modes listed", () -> RecyclerUtilsKt.getModels(list) != null && RecyclerUtilsKt.getModels(list).size() > mode);
        if (!checked(list).equals(List.of(mode))) {
            tap(row(list, mode));
            waitFor("mode " + mode + " checked", () -> checked(list).equals(List.of(mode)));
        }
        tap(row(list, mode));
    }

    /** On a mode's settings page: its one camera row's boxes tapped, saved; the modes page shows again. */
    private static void tick(AppCompatActivity activity, int... boxes) {
        SecurityModeSettingsFragment page = screen(activity, SecurityModeSettingsFragment.class);
        RecyclerView rows = page.getMBinding().rv;
        waitFor("one row for the camera", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        for (int box : boxes) {
            tap(row(rows, 0).findViewById(box));
        }
        tap(page.getMBinding().toolbar.getMIvRightIcon());
        screen(activity, SecurityFragment.class);
    }

    /** The mode's settings page reopened shows Notifications, Record video and Alarm as saved; back to the modes. */
    private static void shows(AppCompatActivity activity, boolean notify, boolean record, boolean alarm) {
        SecurityModeSettingsFragment page = screen(activity, SecurityModeSettingsFragment.class);
        View camera = row(page.getMBinding().rv, 0);
        List<Boolean> boxes = new ArrayList<>();
        for (int box : new int[]{com.valvodex.security.R.id.check_box_three, com.valvodex.security.R.id.check_box_four, com.valvodex.security.R.id.check_box_one}) {
            boxes.add(((android.widget.CheckBox) camera.findViewById(box)).isChecked());
        }
        assertEquals(List.of(notify, record, alarm), boxes);
        activity.onBackPressed();
        screen(activity, SecurityFragment.class);
    }

    /** The status of XMM1's scene of [mode] on the cloud. */
    private static int status(int mode) {
        try {
            JSONArray scenes = cloud("GetDeviceCustom", new JSONObject().put("sn", "XMM1").put("product", "C1"), XMHttp.getToken())
                    .getJSONObject("payload").getJSONArray("scene_list");
            for (int i = 0; i < scenes.length(); i++) {
                if (scenes.getJSONObject(i).getInt("mode") == mode) {
                    return scenes.getJSONObject(i).getInt("status");
                }
            }
            return -1;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The status the camera stand-in XMM1 runs while it runs [mode], or -1. */
    private static int held(int mode) {
        com.google.gson.JsonObject running = XmDevice.online("XMM1").reading("scene_mode").getAsJsonObject();
        return running.get("mode").getAsInt() == mode && running.has("status") ? running.get("status").getAsInt() : -1;
    }

    @Test
    public void theSchedulesPagesSayWhatTheyDoInEnglishAndDeutsch() throws Exception {
        ActivityController<MainActivity> controller = ScreenTests.signedIn("security.words@example.com", new XmDevice("XMW1", "xm-camera", "C1", XmDevice.CAMERA));
        scheduleTexts(controller.get(), "The schedules switch the security mode automatically; at other times the mode is “home”.",
                "Pick the days the schedule repeats on. Where schedules overlap, the newer one takes over those times; an older one it covers entirely is removed.",
                "Disarmed", "Home");
        // Settings → Language: Deutsch, saved; the app starts again in it.
        RecyclerView menu = tab(controller.get(), 4, SubEdgeFragment.class).getMBinding().recyclerview;
        tap(row(menu, m -> SubEdgeFragment.Companion.getSETTINGS().equals(m)));
        tap(screen(controller.get(), SettingFragment.class).getBinding().getRoot().findViewById(com.valvodex.setting.R.id.tv_language));
        screen(controller.get(), LanguageSettingFragment.class);
        ScreenTests.tapText("Deutsch");
        ScreenTests.tapText(controller.get().getString(com.valvodex.setting.R.string.save));
        controller = ScreenTests.restart(controller);
        scheduleTexts(controller.get(), "Die Zeitpläne wechseln den Sicherheitsmodus automatisch; zu anderen Zeiten gilt der Modus „zuhause“.",
                "Wähle die Tage, an denen sich der Zeitplan wiederholt. Überschneiden sich Zeitpläne, übernimmt der neuere diese Zeiten; "
                        + "ein älterer, den er ganz überdeckt, wird entfernt.",
                "Deaktiviert", "Zuhause");
    }

    /** The camera's schedule (picked first where it is not yet) opened: its page's tip; a new entry's tip and first two mode tiles. */
    private static void scheduleTexts(AppCompatActivity activity, String tip, String editorTip, String disarmed, String home) {
        RecyclerView devices = tab(activity, 2, SubSecurityFragment.class).getMBinding().rvDevices;
        tap(row(devices, 0).findViewById(com.valvodex.home.R.id.root_view));
        open(activity, 3);
        FragmentSecuritySchedulesBinding page = (FragmentSecuritySchedulesBinding) screen(activity, SecuritySchedulesFragment.class).getMBinding();
        waitFor("the schedules' tip", () -> page.tipText.isShown() && page.tipText.getText().toString().equals(tip));
        tap(page.addIcon);
        FragmentSecurityScheduleEditBinding edit = screen(activity, SecurityEditScheduleFragment.class).getMBinding();
        waitFor("the editor's tip", () -> edit.tvTip.isShown() && edit.tvTip.getText().toString().equals(editorTip));
        assertEquals(List.of(disarmed), ScreenTests.texts(row(edit.rvMode, 0)));
        assertEquals(List.of(home), ScreenTests.texts(row(edit.rvMode, 1)));
        while (!(ScreenTests.screen(activity) instanceof HomeFragment)) {
            Object before = ScreenTests.screen(activity);
            activity.onBackPressed();
            waitFor("back", () -> ScreenTests.screen(activity) != before && ScreenTests.screen(activity).isResumed());
        }
    }

    /**
     * The schedule chart's hour marks, reading [marks], each centred at its hour's height on the day's track (what a
     * block spans: 00:00 at its top, 23:59 at its bottom), left of the day columns; the marks, the days and the blocks
     * shown, sized and inside the window.
     */
    public static void marksBesideTheBlocks(FragmentSecuritySchedulesBinding page, String... marks) {
        List<View> blocks = new ArrayList<>();
        waitFor("the chart's blocks", () -> {
            blocks.clear();
            for (int i = 0; i < page.modeLayout.getChildCount(); i++) {
                if (page.modeLayout.getChildAt(i) instanceof ScheduleBlockView && page.modeLayout.getChildAt(i).getHeight() > 0) {
                    blocks.add(page.modeLayout.getChildAt(i));
                }
            }
            return !blocks.isEmpty();
        });
        Rect track = bounds(blocks.get(0));
        Rect days = bounds(page.descriptionLabel);
        TextView[] texts = {page.mondayLabel, page.tuesdayLabel, page.wednesdayLabel, page.thursdayLabel, page.fridayLabel, page.saturdayLabel, page.sundayLabel};
        int[] minutes = {0, 240, 480, 720, 960, 1200, 1439};
        for (int i = 0; i < texts.length; i++) {
            assertEquals(marks[i], texts[i].getText().toString());
            float hour = track.top + minutes[i] / 1439f * track.height();
            assertEquals(marks[i] + "'s middle", hour, bounds(texts[i]).exactCenterY(), 1.5f);
            assertTrue(marks[i] + " beside the columns", bounds(texts[i]).right <= days.left && bounds(texts[i]).right <= track.left);
        }
        List<View> shown = new ArrayList<>(List.of(texts));
        shown.addAll(List.of(page.descriptionLabel, page.timeLabel, page.actionText, page.footerText, page.weekLabel, page.modeLabel, page.summaryLabel));
        shown.addAll(blocks);
        Rect window = new Rect(0, 0, page.getRoot().getRootView().getWidth(), page.getRoot().getRootView().getHeight());
        for (View view : shown) {
            assertTrue(view + " shown, sized, inside the window", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && window.contains(bounds(view)));
        }
    }

    private static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** How [view] is drawn in its state: its ground's colour (its tint's, where it has one; 0, none) and its words' colour. */
    private static List<Integer> look(TextView view) {
        android.content.res.ColorStateList ground = view.getBackgroundTintList() != null ? view.getBackgroundTintList()
                : view.getBackground() == null ? null : ((android.graphics.drawable.GradientDrawable) view.getBackground().getCurrent()).getColor();
        return List.of(ground == null ? 0 : ground.getColorForState(view.getDrawableState(), 0), view.getCurrentTextColor());
    }

    /** Taps [field] as a user does, turns its time picker's hour to [hour] and confirms. */
    private static void pickHour(TextView field, int hour) {
        tap(field);
        waitFor("the time picker", () -> ShadowDialog.getLatestDialog() instanceof TimePickerPopup && ShadowDialog.getLatestDialog().isShowing());
        ((android.widget.TimePicker) ShadowDialog.getLatestDialog().findViewById(com.valvodex.modular.R.id.time_picker)).setHour(hour);
        ScreenTests.tapDialog(com.valvodex.modular.R.id.button1);
    }

    /** How the editor's days are drawn, Sunday first. */
    private static List<List<Integer>> days(FragmentSecurityScheduleEditBinding edit) {
        List<List<Integer>> looks = new ArrayList<>();
        for (TextView day : List.of(edit.tvSun, edit.tvMon, edit.tvTue, edit.tvWed, edit.tvThu, edit.tvFri, edit.tvSat)) {
            looks.add(look(day));
        }
        return looks;
    }

    /** The schedule page's entries: mode, then days. */
    private static List<String> entries(SecuritySchedulesFragment page) {
        List<String> entries = new ArrayList<>();
        for (com.valvodex.security.schedule.ScheduleViewData data : page.getScheduleData()) {
            entries.add(data.getMode() + " " + data.getWeekRange());
        }
        return entries;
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
        // The parameters of a link, arriving as a shared event, leave the page as it is.
        alexa.getSharedViewModel().postEvent(new GetAlexaBindParamEvent(0, ""));
        waitFor("the linked step still", () -> alexa.getMBinding().flipper.getDisplayedChild() == 2 && alexa.isResumed());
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

    /** Whether each mode tile's words show on it: their colour is not the tile's (RoundConstraintLayout keeps the tile's). */
    private static boolean wordsShow(RecyclerView modes) {
        try {
            java.lang.reflect.Field fill = com.valvodex.modular.widget.RoundConstraintLayout.class.getDeclaredField("backgroundColor");
            fill.setAccessible(true);
            for (int i = 0; i < modes.getAdapter().getItemCount(); i++) {
                ItemSecurityScheduleSelectModeBinding tile = ItemSecurityScheduleSelectModeBinding.bind(row(modes, i));
                if (tile.nameView.getText().length() == 0 || tile.nameView.getCurrentTextColor() == (int) fill.get(tile.contentLayout)) {
                    return false;
                }
            }
            return true;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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
