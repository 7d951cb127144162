package com.valvodex.home;

import static com.valvodex.ScreenTests.tap;
import static com.valvodex.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.drake.brv.utils.RecyclerUtilsKt;
import com.sytanex.linechat.ValvodexLineEntry;
import com.valvodex.ScreenTests;
import com.valvodex.devices.ShadowXmCodec;
import com.valvodex.devices.ShadowYuvImage;
import com.valvodex.devices.fragment.DetectionStatisticsFragment;
import com.valvodex.devices.fragment.DevBatteryLineFragment;
import com.valvodex.devices.fragment.DevSolarChargingLineFragment;
import com.valvodex.devices.fragment.PlaybackFragment;
import com.valvodex.devices.fragment.PowerManagerFragment;
import com.valvodex.devices.viewmodel.PlaybackViewModel;
import com.valvodex.home.databinding.FragmentSubEventsBinding;
import com.valvodex.home.homeui.edge.SubEventsFragment;
import com.valvodex.modular.http.bean.History;
import com.valvodex.modular.http.bean.PlayMode;
import com.valvodex.modular.widget.CalendarDialog;
import com.valvodex.modular.widget.linechat.ValvodexLineChat;
import com.valvodex.security.ipc.StartTestVideo;
import com.valvodex.security.ipc.app.IPCApplication;
import com.valvodex.setting.FeedBackFragment;
import com.valvodex.setting.databinding.FragmentFeedbackBinding;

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

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import device.XmDevice;
import server.ServerSetting;

/**
 * The home's events screens from the start: two XM cameras of the signed-in account
 * reported events to the XM cloud stand-in (its own DeviceReport* calls, what a device uploads).
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(application = IPCApplication.class, shadows = {ShadowXmCodec.class, ShadowYuvImage.class}, instrumentedPackages = {"com.jalvivia.codec"})
public class EventScreensTest {
    public static final String PASSWORD = "secret12";
    public static final long DAY = 86_400_000L;

    @BeforeClass
    public static void appKey() {
        setAppKey(true);
    }

    @AfterClass
    public static void noAppKey() {
        setAppKey(false);
    }

    /** The app's MQTT client reads its key at the start (the Application is made before @Before). */
    public static void setAppKey(boolean set) {
        for (String property : List.of(ServerSetting.APP_KEY_PROPERTY, ServerSetting.APP_SECRET_PROPERTY)) {
            if (set) {
                System.setProperty(property, "local");
            } else {
                System.clearProperty(property);
            }
        }
    }

    @Before
    public void startServers() throws IOException {
        start();
    }

    @After
    public void stopServers() {
        stop();
    }

    /** The servers and the MQTT broker the cameras and the app's client reach, signed out (see ScreenTests). */
    public static void start() throws IOException {
        ScreenTests.startServers();
    }

    public static void stop() {
        ScreenTests.stopServers();
    }

    /** The sign-ins and the MQTT client are process-wide: each test starts and ends signed out, as the app's sign-out leaves them. */
    public static void signOut() {
        ScreenTests.signOut();
    }

    @Test
    public void theEventsOfTwoCamerasAreListedFilteredByDayOpenedAndOneIsDeleted() throws Exception {
        AppCompatActivity activity = signedInWithCameras("events.list@example.com", "C1", "XMC1", "XMC2");
        // Today's events lie in the past (10:00, or earlier when the test runs before 10:00): the calendar marks past days.
        long start = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long ten = start + Math.min(36_000_000L, (System.currentTimeMillis() - start) / 2);
        event("XMC1", ten, 2);
        event("XMC2", ten + 60_000, 4);
        event("XMC1", ten - DAY, 2);
        SubEventsFragment events = tab(activity, 1, SubEventsFragment.class);
        FragmentSubEventsBinding page = events.getMBinding();
        waitFor("today's two events", () -> sns(page).size() == 2 && loaded(page));
        assertEquals(List.of("XMC2", "XMC1"), sns(page));

        // The day bar (shown with no face known): the day before, then back to today.
        String today = page.timeText.getText().toString();
        tap(page.prevDayText);
        waitFor("the day before's event", () -> sns(page).equals(List.of("XMC1")) && !today.contentEquals(page.timeText.getText()) && loaded(page));
        tap(page.titleText);
        waitFor("today's events again", () -> sns(page).size() == 2 && today.contentEquals(page.timeText.getText()) && loaded(page));

        // The calendar marks the days with events and, confirmed, keeps the day.
        tap(page.timeText);
        waitFor("the calendar", () -> ShadowDialog.getLatestDialog() instanceof CalendarDialog && ShadowDialog.getLatestDialog().isShowing());
        waitFor("both cameras' days", () -> events.getDevicesSet().size() == 2);
        CalendarDialog calendar = (CalendarDialog) ShadowDialog.getLatestDialog();
        tap(calendar.getBinding().btnConfirm);
        waitFor("today's events after the calendar", () -> !calendar.isShowing() && sns(page).size() == 2 && loaded(page));

        // The row's delete (beyond the row's end until the row is swiped), confirmed, deletes that event only.
        View row = ScreenTests.row(page.rvEvents, 1);
        View menu = row.findViewById(R.id.swipe_menu);
        ScreenTests.swipe(menu, menu.getWidth() * 0.8f, menu.getWidth() * 0.2f);
        tap(row.findViewById(R.id.right));
        ScreenTests.tapDialog(com.valvodex.modular.R.id.cancelButton);
        waitFor("one event left", () -> sns(page).size() == 1);
        assertEquals(List.of("XMC2"), sns(page));

        // A row opens the event's playback.
        tap(ScreenTests.row(page.rvEvents, 0).findViewById(R.id.rightLayout));
        ScreenTests.screen(activity, PlaybackFragment.class);
        activity.onBackPressed();
        ScreenTests.screen(activity, HomeFragment.class);
    }

    @Test
    public void cameraEventsShowTheirThumbnailsAndOpenPlaybackThatPlaysTheRecording() throws Exception {
        AppCompatActivity activity = signedInWithCameras("events.playback@example.com", "C1", "XMP1", "XMP2");
        long start = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long ten = start + Math.min(36_000_000L, (System.currentTimeMillis() - start) / 2);
        // Each camera raises an event: it records it and puts its thumbnail and clip to the cloud. XMP1 (face capture on,
        // as a new camera's) sees two faces during its event.
        XmDevice.online("XMP1").seeFace(ten + 1_000);
        XmDevice.online("XMP1").seeFace(ten + 2_000);
        XmDevice.online("XMP1").event("HumanDetect", 2, ten, 3);
        XmDevice.online("XMP2").event("HumanDetect", 4, ten + 60_000, 3);
        FragmentSubEventsBinding page = tab(activity, 1, SubEventsFragment.class).getMBinding();
        waitFor("the two events", () -> sns(page).size() == 2);
        // The rows show the thumbnails the cloud serves (/thumb/...): the camera's picture, an orange disc at its centre.
        for (int position = 0; position < 2; position++) {
            ImageView icon = ScreenTests.row(page.rvEvents, position).findViewById(R.id.icon_view);
            waitFor("the thumbnail of row " + position, () -> icon.getDrawable() instanceof BitmapDrawable && orange(((BitmapDrawable) icon.getDrawable()).getBitmap()));
        }

        // The row opens playback, which wakes the camera and plays its recording over the P2P session.
        tap(ScreenTests.row(page.rvEvents, 1).findViewById(R.id.rightLayout));
        PlaybackFragment screen = ScreenTests.screen(activity, PlaybackFragment.class);
        PlaybackViewModel playback = screen.getPlaybackViewModel();
        assertEquals("XMP1", playback.getEventHistoryLive().getValue().getSn());
        // Its Face recognition results show the two faces' pictures the cloud serves (the camera's), not the placeholder.
        androidx.recyclerview.widget.RecyclerView faces = screen.getMBinding().aiDetectView.findViewById(com.valvodex.devices.R.id.recycler_result);
        waitFor("the two faces' pictures", () -> faces.getChildCount() == 2 && ScreenTests.onScreen(faces) && java.util.stream.IntStream.range(0, 2)
                .mapToObj(i -> ((ImageView) faces.getChildAt(i).findViewById(com.valvodex.devices.R.id.avatar)).getDrawable())
                .allMatch(face -> face instanceof BitmapDrawable && orange(((BitmapDrawable) face).getBitmap())));
        // Sound opens on, and its picture says so.
        assertEquals(R.drawable.preview_voice_unmute2, picture(screen.getMBinding().ivSound));
        // The host hands the video view its surface, as Android's renderer does.
        TextureView texture = screen.getMBinding().textureView;
        waitFor("the video view's listener", () -> texture.getSurfaceTextureListener() != null);
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 608);
        waitFor("the recording to play", () -> playback.isPlayingLive().getValue() == PlaybackViewModel.PLAYING && playback.getPlayDurationLive().getValue() > 0);
        assertEquals(640, playback.getVideoWidth());
        // The 3 s recording plays to its end.
        waitFor("the recording's end", () -> playback.isPlayingLive().getValue() == PlaybackViewModel.NONE_DATA
                && "00:03 / 00:03".contentEquals(screen.getMBinding().tvDuration.getText()));

        // Once the app has packaged the recording as an MP4, Play plays that from its start (Media3's player, on a decoder
        // that passes the samples through), twice. The player can run through it between two looks at the screen, so the
        // test keeps the times the label shows.
        StartTestVideo.avcDecoder();
        List<String> times = new ArrayList<>();
        screen.getMBinding().tvDuration.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence text, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable text) {
                times.add(text.toString());
            }
        });
        for (int replay = 1; replay <= 2; replay++) {
            waitFor("the recording's MP4", playback::isCacheReady);
            times.clear();
            tap(screen.getMBinding().ivPlayOrPause);
            waitFor("replay " + replay + " from 00:00 to its end", () -> times.indexOf("00:00 / 00:03") >= 0
                    && times.indexOf("00:01 / 00:03") > times.indexOf("00:00 / 00:03") && times.lastIndexOf("00:03 / 00:03") > times.indexOf("00:01 / 00:03")
                    && playback.isPlayingLive().getValue() == PlaybackViewModel.NONE_DATA);
            assertEquals(PlayMode.LOCAL, playback.getPlayMode());
        }
        // Sound mutes the player and shows so; a second tap unmutes.
        for (int[] sound : new int[][] {{R.drawable.preview_voice_mute2, 0}, {R.drawable.preview_voice_unmute2, 1}}) {
            tap(screen.getMBinding().ivSound);
            waitFor("the sound's picture and volume", () -> picture(screen.getMBinding().ivSound) == sound[0] && screen.getMainPlayer().getVolume() == sound[1]);
        }

        // Feedback shares the recording: an issue type, the problem, the agreement's box ticked by a finger
        // (unticked and ticked again), Submit: the video is sent.
        tap(screen.getMBinding().llOperatePortrait.ivFeedback);
        FragmentFeedbackBinding form = ScreenTests.screen(activity, FeedBackFragment.class).getMBinding();
        tap(form.tvIssueTypeComment);
        ScreenTests.tapText("Live view");
        ScreenTests.tapText(activity.getString(R.string.confirm));
        form.etContent.setText("The person walks out of the picture");
        for (boolean ticked : new boolean[] {true, false, true}) {
            ScreenTests.press(form.cbAgreement);
            assertEquals(ticked, form.cbAgreement.isChecked());
        }
        tap(form.btnSubmit);
        waitFor("the sent page", () -> form.successLayout.getRoot().isShown());
        JSONObject sent = new JSONObject(new String(new java.net.URL(ServerSetting.url() + "/api/stand-in/records?account=events.playback@example.com")
                .openStream().readAllBytes())).getJSONObject("data").getJSONArray("uservideo").getJSONObject(0).getJSONObject("body");
        assertEquals("The person walks out of the picture XMP1", sent.getString("content") + " " + sent.getString("sn"));
    }

    private static int picture(ImageView view) {
        return org.robolectric.Shadows.shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static boolean orange(Bitmap bitmap) {
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return android.graphics.Color.red(pixel) > 0xb0 && android.graphics.Color.blue(pixel) < 0x60;
    }

    @Test
    public void detectionStatisticsChartTheBatteryAndSolarChargingLines() throws Exception {
        AppCompatActivity activity = signedInWithCameras("events.statistics@example.com", "C1", "XMC1");
        // The camera reports the readings it took before (one a day at noon) as it comes online.
        // The camera row's settings, the power manager there, and the statistics there.
        tap(ScreenTests.deviceSettings(activity).getMBinding().llHeadCamera.containerPower);
        tap(ScreenTests.screen(activity, PowerManagerFragment.class).getMBinding().tvDetectionStatistics);
        DetectionStatisticsFragment statistics = ScreenTests.screen(activity, DetectionStatisticsFragment.class);
        waitFor("the battery line", () -> shown(statistics.getChildFragmentManager(), DevBatteryLineFragment.class) != null);
        DevBatteryLineFragment battery = shown(statistics.getChildFragmentManager(), DevBatteryLineFragment.class);
        waitFor("the battery readings", () -> !points(battery.getMBinding().lineChart).isEmpty());
        assertEquals(List.of(94f, 95f, 96f, 97f, 98f, 99f, -1f), points(battery.getMBinding().lineChart));
        tap(statistics.getMBinding().tabLayout.getTabAt(1).view);
        waitFor("the solar charging line", () -> shown(statistics.getChildFragmentManager(), DevSolarChargingLineFragment.class) != null);
        DevSolarChargingLineFragment solar = shown(statistics.getChildFragmentManager(), DevSolarChargingLineFragment.class);
        waitFor("the solar readings", () -> !points(solar.getMBinding().lineChart).isEmpty());
        assertEquals(List.of(61f, 50f, 40f, 31f, 20f, 10f, 0f), points(solar.getMBinding().lineChart));
    }

    /** The values a chart draws, one a day (-1 for a day without a reading). */
    @SuppressWarnings("unchecked")
    private static List<Float> points(ValvodexLineChat chart) {
        try {
            Field field = chart.getClass().getDeclaredField("dataPoints");
            field.setAccessible(true);
            List<Float> values = new ArrayList<>();
            for (ValvodexLineEntry entry : (List<ValvodexLineEntry>) field.get(chart)) {
                values.add(entry.getY());
            }
            return values;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Whether the page's loads are done, as its refresh header shows a user (the list's stand-in loads without it): the
     * page takes no day change while it loads, and a load's answer, come after a tap, would list again what the tap changed.
     */
    private static boolean loaded(FragmentSubEventsBinding page) {
        try {
            java.lang.reflect.Field loading = com.drake.brv.PageRefreshLayout.class.getDeclaredField("loadingFirstPage");
            loading.setAccessible(true);
            return page.eventPage.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None && !loading.getBoolean(page.eventPage);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static List<String> sns(FragmentSubEventsBinding page) {
        List<String> sns = new ArrayList<>();
        List<Object> models = RecyclerUtilsKt.getModels(page.rvEvents);
        if (models != null) {
            for (Object model : models) {
                if (model instanceof History) {
                    sns.add(((History) model).getSn());
                }
            }
        }
        return sns;
    }

    /**
     * Signs the account up to the XM cloud, binds camera stand-ins to its home, then signs in through the
     * screens. Each test takes its own account: the device-cloud stand-in keeps its accounts for the whole run.
     */
    public static AppCompatActivity signedInWithCameras(String account, String model, String... sns) throws Exception {
        XmDevice[] cameras = new XmDevice[sns.length];
        for (int i = 0; i < sns.length; i++) {
            cameras[i] = new XmDevice(sns[i], "xm-camera", model, XmDevice.CAMERA);
        }
        return signedInWith(account, cameras);
    }

    /** As signedInWithCameras, with the device stand-ins given (a station binds with its cameras). */
    public static AppCompatActivity signedInWith(String account, XmDevice... devices) throws Exception {
        return ScreenTests.signedIn(account, devices).get();
    }

    /** A camera's event at time with one label, its clip 30 s long; its id. */
    public static String event(String sn, long time, int label) throws Exception {
        return cloud("DeviceReportEvent", new JSONObject().put("sn", sn).put("event", "HumanDetect")
                .put("label", new JSONArray().put(label)).put("timestamp", time).put("start_time", time)
                .put("end_time", time + 30_000).put("video_path", "/video/" + sn + "/" + time + ".mp4")
                .put("thumb_path", "/thumb/" + sn + "/" + time + ".jpg"), null)
                .getJSONObject("payload").getString("event_id");
    }

    /** Selects a tab of the home's tab bar (0 home, 1 events, 2 security) and answers the page of that class shown. */
    public static <T extends Fragment> T tab(AppCompatActivity activity, int index, Class<T> page) {
        return ScreenTests.tab(activity, index, page);
    }

    public static <T extends Fragment> T shown(FragmentManager manager, Class<T> page) {
        return ScreenTests.shownPage(manager, page);
    }

    public static Fragment screen(AppCompatActivity activity) {
        return ScreenTests.screen(activity);
    }

    /** An action of the XM cloud stand-in: the app's with the token, a device's without. */
    public static JSONObject cloud(String action, JSONObject body, String token) throws IOException, org.json.JSONException {
        return ScreenTests.cloud(action, body, token);
    }

    /** Runs the main thread until done holds (ScreenTests.waitFor). */
    public static void idleUntil(BooleanSupplier done) {
        ScreenTests.waitFor("a condition", done);
    }
}
