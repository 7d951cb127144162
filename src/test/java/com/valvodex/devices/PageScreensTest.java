/*
 * Runs Robolectric screen tests that sign in, move through the app's fragments by tapping as a
 * user would, and poll with waitFor until a page's bound views or list models show what it loaded.
 * An app key setting is switched on before the first test and off after the last. The local
 * servers are started before each test and stopped after it. The touch helper sends a down and up
 * pair through the window, so a label reacts as it would to a finger.
 */
package com.valvodex.devices;

import static com.valvodex.ScreenTests.cloud;
import static com.valvodex.ScreenTests.row;
import static com.valvodex.ScreenTests.screen;
import static com.valvodex.ScreenTests.tab;
import static com.valvodex.ScreenTests.tap;
import static com.valvodex.ScreenTests.waitFor;
import static com.valvodex.home.EventScreensTest.signedInWithCameras;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.utils.RecyclerUtilsKt;
import com.jalvivia.xmapi.XMHttp;
import com.valvodex.devices.databinding.FragmentVideoSettingBinding;
import com.valvodex.devices.fragment.ModifyNameFragment;
import com.valvodex.devices.fragment.PowerManagerFragment;
import com.valvodex.devices.fragment.adddev.AddDevSuccessSetFragment;
import com.valvodex.devices.fragment.adddev.SelectAddDevHomeFragment;
import com.valvodex.devices.fragment.adddev.SelectDeviceBindStationFragment;
import com.valvodex.devices.fragment.adddev.StationCameraUseGuideFragment;
import com.valvodex.modular.http.bean.CurrentDeviceModel;
import com.valvodex.security.ipc.AddDeviceScreens;
import com.valvodex.devices.fragment.VideoSettingFragment;
import com.valvodex.ScreenTests;
import com.valvodex.home.EventScreensTest;
import com.valvodex.home.homeui.edge.SubEdgeFragment;
import com.valvodex.modular.datamodel.SharedUserInfo;
import com.valvodex.security.ipc.app.IPCApplication;
import com.valvodex.setting.ui.devshare.xm.DevShareMainFragment;

import java.time.Duration;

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
import org.robolectric.shadows.ShadowNetworkCapabilities;


import device.XmDevice;

/** Pages that load what they show, from the start, signed in with an XM camera. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IPCApplication.class)
public class PageScreensTest {

    /**
     * Runs once before the class, so every test here starts with the app key setting on; noAppKey
     * switches it back off afterwards.
     */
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
    public void theShareListListsTheAccountACameraIsSharedWith() throws Exception {
        // Signs in and returns the activity that every later step navigates from; XMP1 is the
        // serial the share below names.
        AppCompatActivity activity = signedInWithCameras("pages.share@example.com", "C1", "XMP1");
        // The address given here is the share's recipient, and the user id the list's first row
        // must show.
        ScreenTests.account("pages.friend@example.com");
        // The share is made through the cloud API with XMHttp's session token before the page is
        // opened, so the list has a share to load.
        cloud("ShareDevice", new JSONObject().put("to_user", "pages.friend@example.com")
                .put("share_list", new JSONArray().put(new JSONObject().put("sn", "XMP1"))), XMHttp.getToken());
        // Me, Device sharing.
        RecyclerView menu = tab(activity, 4, SubEdgeFragment.class).getMBinding().recyclerview;
        // Taps the menu row whose model equals SubEdgeFragment's DEVICE_SHARE entry, which opens
        // the share page.
        tap(row(menu, m -> SubEdgeFragment.Companion.getDEVICE_SHARE().equals(m)));
        RecyclerView shares = screen(activity, DevShareMainFragment.class).getMBinding().devShareMainRv;
        // getModels may be null, so it is checked before isEmpty; the list must also be shown, not
        // only filled.
        waitFor("the share list's row", () -> RecyclerUtilsKt.getModels(shares) != null && !RecyclerUtilsKt.getModels(shares).isEmpty() && shares.isShown());
        // Only the first row is checked: its model is cast to SharedUserInfo and compared by
        // userId.
        assertEquals("pages.friend@example.com", ((SharedUserInfo) RecyclerUtilsKt.getModels(shares).get(0)).userId);
    }

    @Test
    public void aNightVisionModeIsChosenInTheVideoSettings() throws Exception {
        AppCompatActivity activity = signedInWithCameras("pages.video@example.com", "C1", "XMV1");
        tap(ScreenTests.deviceSettings(activity).getMBinding().footerText);
        // getMBinding is cast to the page's own binding type to reach its rows.
        FragmentVideoSettingBinding video = (FragmentVideoSettingBinding) screen(activity, VideoSettingFragment.class).getMBinding();
        // The camera's settings have arrived once the row shows its mode.
        waitFor("the night vision mode", () -> video.textView2.getText().length() > 0);
        tap(video.layoutSecond);
        ScreenTests.tapText("Black and white");
        // The camera's answer carries the mode it keeps now.
        waitFor("the mode picked", () -> "Black and white".contentEquals(video.textView2.getText()));
    }

    @Test
    public void aCameraAddedThroughTheStationReachesItsUseGuide() throws Exception {
        // The station's pairing list holds the N1 station camera that the add flow pairs through
        // it.
        XmDevice station = new XmDevice("XMS32", "xm-station", CurrentDeviceModel.HOME_STATION.getValue(), XmDevice.STATION);
        station.pairing.add(new XmDevice("XMN32", "xm-station-camera", CurrentDeviceModel.N1.getValue(), XmDevice.STATION_CAMERA));
        AppCompatActivity activity = EventScreensTest.signedInWith("pages.station@example.com", station);
        ScreenTests.homeRow(activity, 0);
        // Add device, Cameras, N1, its guide, the station, which pairs the camera; then its name.
        AddDeviceScreens.INSTANCE.onWifi(activity);
        AddDeviceScreens.INSTANCE.addButton(activity);
        AddDeviceScreens.INSTANCE.press(activity, "Cameras");
        AddDeviceScreens.INSTANCE.press(activity, "N1");
        // Takes at most four guide steps until the station picker shows.
        // SelectAddDevHomeFragment's Next is pressed through its binding, and any other page's by
        // the text Next. If the picker is still not shown, the typed screen lookup that follows
        // fails the test.
        for (int i = 0; i < 4 && !(screen(activity) instanceof SelectDeviceBindStationFragment); i++) {
            if (screen(activity) instanceof SelectAddDevHomeFragment) {
                AddDeviceScreens.INSTANCE.press(activity, ((SelectAddDevHomeFragment) screen(activity)).getMBinding().nextButton);
            } else {
                AddDeviceScreens.INSTANCE.press(activity, "Next");
            }
        }
        RecyclerView stations = screen(activity, SelectDeviceBindStationFragment.class).getMBinding().layoutSelectStation.rvDevices;
        // Offline, the tap sends no pair request, so the bind's 90 s wait ends in no failure step.
        ConnectivityManager network = activity.getSystemService(ConnectivityManager.class);
        // Empty capabilities on the active network make the app see itself offline for the first
        // tap.
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        tap(row(stations, 0).findViewById(R.id.root_view));
        // Runs the main looper for 91 seconds, one past the bind's 90-second wait, so its timeout
        // has fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
        // The flipper is still at its first child: the timed-out bind moved the page nowhere.
        assertEquals(0, screen(activity, SelectDeviceBindStationFragment.class).getMBinding().flipper.getDisplayedChild());
        // Back online before the second tap, which now sends the pair request.
        AddDeviceScreens.INSTANCE.onWifi(activity);
        tap(row(stations, 0).findViewById(R.id.root_view));
        tap(screen(activity, ModifyNameFragment.class).getMBinding().confirmButton);
        tap(screen(activity, AddDevSuccessSetFragment.class).getMBinding().actionButton);
        // The power page of the guide: its Next, as a finger taps the label.
        touch(screen(activity, PowerManagerFragment.class).getMBinding().tvDone);
        screen(activity, StationCameraUseGuideFragment.class);
    }

    /** A finger's tap at the middle of view, through the window's touch dispatch. */
    private static void touch(View view) {
        // Waits until the view is scrolled into sight, because its window position is read next.
        waitFor("the label on the screen", () -> ScreenTests.scrolledTo(view));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Finds the centre in window coordinates: a view at (20, 100) sized 80 by 40 is hit at
        // (60, 120).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Both events share the down time now, and the up comes 50 ms later as a short press. The
        // root view routes each event by hit testing to the view under the point.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
