package com.valvodex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.sun.net.httpserver.HttpServer;
import com.valvodex.baseuslibrary.extension.ActivityExtensionKtKt;
import com.valvodex.home.homeui.edge.SubEventsFragment;
import com.valvodex.home.databinding.FragmentSubEventsBinding;
import com.valvodex.devices.ShadowXmCodec;
import com.valvodex.devices.ShadowYuvImage;
import com.valvodex.devices.fragment.PlaybackFragment;
import com.valvodex.devices.viewmodel.PlaybackViewModel;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.view.TextureView;
import android.graphics.SurfaceTexture;
import com.valvodex.modular.http.bean.History;
import com.valvodex.modular.widget.CalendarDialog;
import com.valvodex.modular.widget.CommonDialog;
import com.drake.brv.utils.RecyclerUtilsKt;
import org.robolectric.shadows.ShadowDialog;
import com.valvodex.modular.http.url.UrlManager;
import com.valvodex.module.sso.SignInScreens;
import com.valvodex.router.core.Warehouse;
import com.valvodex.security.ipc.MainActivity;
import com.valvodex.security.ipc.app.IPCApplication;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.jalvivia.xmapi.XMHttp;
import com.xm.xm_mqtt.XmMqttManager;
import com.valvodex.modular.utils.MMKVUtils;
import com.valvodex.home.databinding.FragmentSubHomeBinding;
import com.valvodex.home.homeui.xm.SubHomeFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.valvodex.devices.fragment.DeviceSettingFragment;
import com.valvodex.devices.fragment.PowerManagerFragment;
import com.valvodex.devices.fragment.DetectionStatisticsFragment;
import com.valvodex.devices.fragment.DevBatteryLineFragment;
import com.valvodex.devices.fragment.DevSolarChargingLineFragment;
import com.valvodex.modular.widget.linechat.ValvodexLineChat;
import com.sytanex.linechat.ValvodexLineEntry;
import com.valvodex.modular.widget.NavigateTabBar;
import androidx.fragment.app.FragmentManager;
import java.time.LocalDate;
import java.time.ZoneId;
import java.lang.reflect.Field;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import device.XmDevice;
import server.LocalServer;
import server.MqttBroker;
import server.ServerSetting;

/**
 * The home's events screens from the start (issue 21): two XM cameras of the signed-in account
 * reported events to the XM cloud stand-in (its own DeviceReport* calls, what a device uploads).
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(application = IPCApplication.class, shadows = {ShadowXmCodec.class, ShadowYuvImage.class}, instrumentedPackages = {"com.jalvivia.codec"})
public class EventScreensTest {
    public static final String PASSWORD = "secret12";
    public static final long DAY = 86_400_000L;
    private static final List<XmDevice> DEVICES = new ArrayList<>();
    private static HttpServer server;
    private static MqttBroker broker;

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

    /** The servers and the MQTT broker the cameras and the app's client reach, signed out. */
    public static void start() throws IOException {
        server = LocalServer.start(0);
        broker = MqttBroker.start(0);
        UrlManager.INSTANCE.refreshHost();
        signOut();
    }

    public static void stop() {
        Warehouse.routes.clear();
        Warehouse.interceptorClasses.clear();
        Warehouse.interceptors.clear();
        signOut();
        DEVICES.forEach(XmDevice::stop);
        DEVICES.clear();
        broker.stop();
        server.stop(0);
        for (String property : List.of(ServerSetting.PROPERTY, ServerSetting.KEY_PROPERTY, ServerSetting.MQTT_PROPERTY)) {
            System.clearProperty(property);
        }
    }

    /** The sign-ins and the MQTT client are process-wide: each test starts and ends signed out, as the app's sign-out leaves them. */
    public static void signOut() {
        if (MMKVUtils.INSTANCE.getMmkv() != null) {
            MMKVUtils.INSTANCE.getMmkv().removeValuesForKeys(new String[] {"region_object"});
        }
        ThingHomeSdk.getUserInstance().removeUser();
        XmMqttManager.get().releaseMqtt();
        XMHttp.setToken("");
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
        idleUntil(() -> sns(page).size() == 2);
        assertEquals(List.of("XMC2", "XMC1"), sns(page));

        // The day before, then back to today.
        page.prevDayText.performClick();
        idleUntil(() -> sns(page).size() == 1);
        page.titleText.performClick();
        idleUntil(() -> sns(page).size() == 2);

        // The calendar marks the days with events and, confirmed, keeps the day.
        page.timeText.performClick();
        settle();
        assertEquals(2, events.getDevicesSet().size());
        CalendarDialog calendar = (CalendarDialog) ShadowDialog.getLatestDialog();
        calendar.getBinding().btnConfirm.performClick();
        idleUntil(() -> sns(page).size() == 2);

        // A row opens the event's playback.
        row(page, 1).findViewById(R.id.rightLayout).performClick();
        settle();
        assertTrue(String.valueOf(screen(activity)), screen(activity) instanceof PlaybackFragment);
        activity.onBackPressed();
        settle();

        // The row's delete, confirmed, deletes that event only.
        FragmentSubEventsBinding back = tab(activity, 1, SubEventsFragment.class).getMBinding();
        idleUntil(() -> sns(back).size() == 2);
        row(back, 1).findViewById(R.id.right).performClick();
        ((CommonDialog) ShadowDialog.getLatestDialog()).findViewById(com.valvodex.modular.R.id.cancelButton).performClick();
        idleUntil(() -> sns(back).size() == 1);
        assertEquals(List.of("XMC2"), sns(back));
    }

    @Test
    public void cameraEventsShowTheirThumbnailsAndOpenPlaybackThatPlaysTheRecording() throws Exception {
        AppCompatActivity activity = signedInWithCameras("events.playback@example.com", "C1", "XMP1", "XMP2");
        long start = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long ten = start + Math.min(36_000_000L, (System.currentTimeMillis() - start) / 2);
        // Each camera raises an event: it records it and puts its thumbnail and clip to the cloud.
        XmDevice.online("XMP1").event("HumanDetect", 2, ten, 3);
        XmDevice.online("XMP2").event("HumanDetect", 4, ten + 60_000, 3);
        FragmentSubEventsBinding page = tab(activity, 1, SubEventsFragment.class).getMBinding();
        idleUntil(() -> sns(page).size() == 2);
        // The rows show the thumbnails the cloud serves (/thumb/...): the camera's picture, an orange disc at its centre.
        for (int position = 0; position < 2; position++) {
            ImageView icon = row(page, position).findViewById(R.id.icon_view);
            idleUntil(() -> icon.getDrawable() instanceof BitmapDrawable && orange(((BitmapDrawable) icon.getDrawable()).getBitmap()));
        }

        // The row opens playback, which wakes the camera and plays its recording over the P2P session.
        row(page, 1).findViewById(R.id.rightLayout).performClick();
        settle();
        PlaybackFragment screen = (PlaybackFragment) screen(activity);
        PlaybackViewModel playback = screen.getPlaybackViewModel();
        assertEquals("XMP1", playback.getEventHistoryLive().getValue().getSn());
        // The host hands the video view its surface, as Android's renderer does.
        TextureView texture = screen.getMBinding().textureView;
        idleUntil(() -> texture.getSurfaceTextureListener() != null);
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 608);
        idleUntil(() -> playback.isPlayingLive().getValue() == PlaybackViewModel.PLAYING && playback.getPlayDurationLive().getValue() > 0);
        assertEquals(640, playback.getVideoWidth());
        // The 3 s recording plays to its end.
        idleUntil(() -> playback.isPlayingLive().getValue() == PlaybackViewModel.NONE_DATA
                && "00:03 / 00:03".contentEquals(screen.getMBinding().tvDuration.getText()));
    }

    private static boolean orange(Bitmap bitmap) {
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return android.graphics.Color.red(pixel) > 0xb0 && android.graphics.Color.blue(pixel) < 0x60;
    }

    @Test
    public void theDayBarShowsAndPagesTheDays() throws Exception {
        AppCompatActivity activity = signedInWithCameras("events.daybar@example.com", "C1", "XMD1");
        long ten = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() + 36_000_000L;
        event("XMD1", ten - DAY, 2);
        FragmentSubEventsBinding page = tab(activity, 1, SubEventsFragment.class).getMBinding();
        // No face is known, and the day bar shows all the same.
        assertTrue(page.prevDayText.isShown() && page.timeText.isShown() && page.titleText.isShown());
        String today = page.timeText.getText().toString();
        page.prevDayText.performClick();
        idleUntil(() -> sns(page).size() == 1);
        assertTrue(!today.contentEquals(page.timeText.getText()));
        page.titleText.performClick();
        idleUntil(() -> today.contentEquals(page.timeText.getText()) && sns(page).isEmpty());
    }

    @Test
    public void detectionStatisticsChartTheBatteryAndSolarChargingLines() throws Exception {
        AppCompatActivity activity = signedInWithCameras("events.statistics@example.com", "C1", "XMC1");
        // The camera reports the readings it took before (one a day at noon) as it comes online.
        // The camera row's settings, the power manager there, and the statistics there.
        FragmentSubHomeBinding home = tab(activity, 0, SubHomeFragment.class).getMBinding();
        home.page.refresh();
        RecyclerView devices = home.rvDevices;
        idleUntil(() -> devices.getAdapter().getItemCount() > 0);
        devices.measure(1080, 1920);
        devices.layout(0, 0, 1080, 1920);
        devices.getChildAt(0).findViewById(R.id.iv_more).performClick();
        settle();
        ((DeviceSettingFragment) screen(activity)).getMBinding().llHeadCamera.containerPower.performClick();
        settle();
        ((PowerManagerFragment) screen(activity)).getMBinding().tvDetectionStatistics.performClick();
        settle();
        DetectionStatisticsFragment statistics = (DetectionStatisticsFragment) screen(activity);
        DevBatteryLineFragment battery = shown(statistics.getChildFragmentManager(), DevBatteryLineFragment.class);
        idleUntil(() -> !points(battery.getMBinding().lineChart).isEmpty());
        assertEquals(List.of(94f, 95f, 96f, 97f, 98f, 99f, -1f), points(battery.getMBinding().lineChart));
        statistics.getMBinding().tabLayout.getTabAt(1).select();
        settle();
        DevSolarChargingLineFragment solar = shown(statistics.getChildFragmentManager(), DevSolarChargingLineFragment.class);
        idleUntil(() -> !points(solar.getMBinding().lineChart).isEmpty());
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

    private static View row(FragmentSubEventsBinding page, int position) {
        page.rvEvents.measure(1080, 1920);
        page.rvEvents.layout(0, 0, 1080, 1920);
        return page.rvEvents.findViewHolderForAdapterPosition(position).itemView;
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
        cloud("UserRegisterNotAuth", new JSONObject().put("user_id", account).put("password", PASSWORD), null);
        String token = cloud("UserLogin", new JSONObject().put("user_id", account).put("password", PASSWORD), null)
                .getJSONObject("payload").getString("token");
        cloud("UserInit", new JSONObject().put("family_name", "Home"), token);
        for (XmDevice device : devices) {
            // The device stand-in reads the bind token the add screens show, binds and comes online.
            DEVICES.add(device.made());
            device.read(cloud("GetBindDeviceCode", new JSONObject(), token).getJSONObject("payload").getString("bind_token"));
        }
        AppCompatActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        SignInScreens.INSTANCE.signIn(activity, account, PASSWORD, "United States");
        assertTrue(String.valueOf(screen(activity)), screen(activity) instanceof HomeFragment);
        return activity;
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
        // The home's tab bar shows once the home list has loaded after the sign-in.
        idleUntil(() -> activity.findViewById(R.id.tab_bar) != null);
        ((NavigateTabBar) activity.findViewById(R.id.tab_bar)).selectTab(index);
        settle();
        return shown(activity.getSupportFragmentManager(), page);
    }

    public static <T extends Fragment> T shown(FragmentManager manager, Class<T> page) {
        for (Fragment child : manager.getFragments()) {
            if (page.isInstance(child) && child.isVisible()) {
                return page.cast(child);
            }
            T inner = shown(child.getChildFragmentManager(), page);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    public static Fragment screen(AppCompatActivity activity) {
        return ActivityExtensionKtKt.findCurrentFragment(activity);
    }

    /** An action of the XM cloud stand-in: the app's with the token, a device's without. */
    public static JSONObject cloud(String action, JSONObject body, String token) throws IOException, org.json.JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(ServerSetting.url()).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Action", action);
        if (token != null) {
            connection.setRequestProperty("Authorization", token);
        }
        connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        JSONObject answer = new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        assertEquals(answer.toString(), 0, answer.getInt("code"));
        return answer;
    }

    public static void settle() {
        for (int i = 0; i < 10; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 90_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
