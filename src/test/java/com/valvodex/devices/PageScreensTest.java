package com.valvodex.devices;

import com.valvodex.JoinedPartsTest;
import static com.valvodex.home.EventScreensTest.PASSWORD;
import static com.valvodex.home.EventScreensTest.cloud;
import static com.valvodex.home.EventScreensTest.idleUntil;
import static com.valvodex.home.EventScreensTest.screen;
import static com.valvodex.home.EventScreensTest.settle;
import static com.valvodex.home.EventScreensTest.signedInWithCameras;
import static com.valvodex.home.EventScreensTest.tab;
import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.utils.RecyclerUtilsKt;
import com.jalvivia.xmapi.XMHttp;
import com.valvodex.devices.databinding.FragmentVideoSettingBinding;
import com.valvodex.devices.fragment.DeviceSettingFragment;
import com.valvodex.devices.fragment.ModifyNameFragment;
import com.valvodex.devices.fragment.PowerManagerFragment;
import com.valvodex.devices.fragment.adddev.AddDevSuccessSetFragment;
import com.valvodex.devices.fragment.adddev.SelectAddDevHomeFragment;
import com.valvodex.devices.fragment.adddev.SelectDeviceBindStationFragment;
import com.valvodex.devices.fragment.adddev.StationCameraUseGuideFragment;
import com.valvodex.modular.http.bean.CurrentDeviceModel;
import com.valvodex.security.ipc.AddDeviceScreens;
import com.valvodex.devices.fragment.VideoSettingFragment;
import com.valvodex.home.EventScreensTest;
import com.valvodex.home.databinding.FragmentSubHomeBinding;
import com.valvodex.home.homeui.edge.SubEdgeFragment;
import com.valvodex.home.homeui.xm.SubHomeFragment;
import com.valvodex.modular.datamodel.SharedUserInfo;
import com.valvodex.security.ipc.app.IPCApplication;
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import device.XmDevice;

/** Pages that load what they show (issue 32), from the start, signed in with an XM camera. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IPCApplication.class)
public class PageScreensTest {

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
    public void theShareListListsTheAccountACameraIsSharedWith() throws Exception {
        AppCompatActivity activity = signedInWithCameras("pages.share@example.com", "C1", "XMP1");
        cloud("UserRegisterNotAuth", new JSONObject().put("user_id", "pages.friend@example.com").put("password", PASSWORD), null);
        cloud("ShareDevice", new JSONObject().put("to_user", "pages.friend@example.com")
                .put("share_list", new JSONArray().put(new JSONObject().put("sn", "XMP1"))), XMHttp.getToken());
        // Me, Device sharing.
        RecyclerView menu = tab(activity, 4, SubEdgeFragment.class).getMBinding().recyclerview;
        idleUntil(() -> RecyclerUtilsKt.getModels(menu) != null);
        row(menu, RecyclerUtilsKt.getModels(menu).indexOf(SubEdgeFragment.Companion.getDEVICE_SHARE())).performClick();
        settle();
        RecyclerView shares = ((DevShareMainFragment) screen(activity)).getMBinding().devShareMainRv;
        idleUntil(() -> RecyclerUtilsKt.getModels(shares) != null && !RecyclerUtilsKt.getModels(shares).isEmpty());
        assertEquals("pages.friend@example.com", ((SharedUserInfo) RecyclerUtilsKt.getModels(shares).get(0)).userId);
        assertEquals(true, shares.isShown());
    }

    @Test
    public void aNightVisionModeIsChosenInTheVideoSettings() throws Exception {
        AppCompatActivity activity = signedInWithCameras("pages.video@example.com", "C1", "XMV1");
        FragmentSubHomeBinding home = tab(activity, 0, SubHomeFragment.class).getMBinding();
        home.page.refresh();
        idleUntil(() -> home.rvDevices.getAdapter().getItemCount() > 0);
        row(home.rvDevices, 0).findViewById(com.valvodex.home.R.id.iv_more).performClick();
        settle();
        ((DeviceSettingFragment) screen(activity)).getMBinding().footerText.performClick();
        settle();
        FragmentVideoSettingBinding video = (FragmentVideoSettingBinding) ((VideoSettingFragment) screen(activity)).getMBinding();
        // The camera's settings have arrived once the row shows its mode.
        idleUntil(() -> video.textView2.getText().length() > 0);
        video.layoutSecond.performClick();
        settle();
        JoinedPartsTest.tapWindowText("Black and white");
        // The camera's answer carries the mode it keeps now.
        idleUntil(() -> "Black and white".contentEquals(video.textView2.getText()));
    }

    @Test
    public void aCameraAddedThroughTheStationReachesItsUseGuide() throws Exception {
        XmDevice station = new XmDevice("XMS32", "xm-station", CurrentDeviceModel.HOME_STATION.getValue(), XmDevice.STATION);
        station.pairing.add(new XmDevice("XMN32", "xm-station-camera", CurrentDeviceModel.N1.getValue(), XmDevice.STATION_CAMERA));
        AppCompatActivity activity = EventScreensTest.signedInWith("pages.station@example.com", station);
        tab(activity, 0, SubHomeFragment.class).getMBinding().page.refresh();
        settle();
        // Add device, Cameras, N1, its guide, the station, which pairs the camera; then its name.
        AddDeviceScreens.INSTANCE.onWifi(activity);
        AddDeviceScreens.INSTANCE.addButton(activity);
        AddDeviceScreens.INSTANCE.tap(activity, "Cameras");
        AddDeviceScreens.INSTANCE.tap(activity, "N1");
        for (int i = 0; i < 4 && !(screen(activity) instanceof SelectDeviceBindStationFragment); i++) {
            if (screen(activity) instanceof SelectAddDevHomeFragment) {
                AddDeviceScreens.INSTANCE.tap(((SelectAddDevHomeFragment) screen(activity)).getMBinding().nextButton);
            } else {
                AddDeviceScreens.INSTANCE.tap(activity, "Next");
            }
        }
        RecyclerView stations = ((SelectDeviceBindStationFragment) screen(activity)).getMBinding().layoutSelectStation.rvDevices;
        idleUntil(() -> stations.getAdapter() != null && stations.getAdapter().getItemCount() > 0);
        row(stations, 0).findViewById(R.id.root_view).performClick();
        idleUntil(() -> screen(activity) instanceof ModifyNameFragment);
        AddDeviceScreens.INSTANCE.tap(((ModifyNameFragment) screen(activity)).getMBinding().confirmButton);
        idleUntil(() -> screen(activity) instanceof AddDevSuccessSetFragment);
        AddDeviceScreens.INSTANCE.tap(((AddDevSuccessSetFragment) screen(activity)).getMBinding().actionButton);
        idleUntil(() -> screen(activity) instanceof PowerManagerFragment);
        // The power page of the guide: its Next, as a finger taps the label.
        touch(((PowerManagerFragment) screen(activity)).getMBinding().tvDone);
        idleUntil(() -> screen(activity) instanceof StationCameraUseGuideFragment);
    }

    /** A finger's tap at the middle of view, through the window's touch dispatch. */
    private static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
