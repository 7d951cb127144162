package com.valvodex.face;

import static com.valvodex.home.EventScreensTest.cloud;
import static com.valvodex.home.EventScreensTest.idleUntil;
import static com.valvodex.home.EventScreensTest.screen;
import static com.valvodex.home.EventScreensTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.utils.RecyclerUtilsKt;
import com.jalvivia.xmapi.XMHttp;
import com.valvodex.devices.fragment.DeviceSettingFragment;
import com.valvodex.devices.fragment.FaceInfoFragment;
import com.valvodex.facerecognition.databinding.FragmentFaceInfoBinding;
import com.valvodex.facerecognition.databinding.FragmentDeleteFaceDataBinding;
import com.valvodex.facerecognition.databinding.FragmentSyncFamiliarFaceBinding;
import com.valvodex.facerecognition.fragment.DeleteFaceDataFragment;
import com.valvodex.facerecognition.fragment.FaceEditFragment;
import com.valvodex.facerecognition.fragment.FragmentSyncFamiliarFaceData;
import com.valvodex.facerecognition.fragment.StrangeFacesFragment;
import com.valvodex.facerecognition.fragment.FaceManagementFragment;
import com.valvodex.facerecognition.fragment.FamiliarFacesFragment;
import com.valvodex.facerecognition.fragment.FaceManagementNoticeFragment;
import com.valvodex.home.EventScreensTest;
import com.valvodex.home.R;
import com.valvodex.home.databinding.FragmentSubHomeBinding;
import com.valvodex.home.homeui.xm.SubHomeFragment;
import com.valvodex.modular.http.bean.FaceInfoBean;
import com.valvodex.security.ipc.app.IPCApplication;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;


/**
 * The face screens from the start (issue 21): a camera of the signed-in account holds familiar faces and
 * reported strange ones to the XM cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = IPCApplication.class)
public class FaceScreensTest {
    @BeforeClass
    public static void appKey() {
        EventScreensTest.setAppKey(true);
    }

    @AfterClass
    public static void noAppKey() {
        EventScreensTest.setAppKey(false);
    }

    @Before
    public void startServers() throws IOException {
        EventScreensTest.start();
    }

    @After
    public void stopServers() {
        EventScreensTest.stop();
    }

    @Test
    public void familiarAndStrangeFacesAreListed() throws Exception {
        AppCompatActivity activity = EventScreensTest.signedInWithCameras("faces.list@example.com", "C1", "XMC1");
        familiar("XMC1", 7, "Ana");
        cloud("DeviceReportFace", new JSONObject().put("sn", "XMC1").put("face_path", "face/XMC1/seen.jpg").put("feature", "f9")
                .put("timestamp", System.currentTimeMillis() - 60_000), null);
        FaceManagementFragment faces = faceManagement(activity);
        idleUntil(() -> names(faces.getMBinding().rvFamiliar).equals(List.of("Ana")));
        idleUntil(() -> names(faces.getMBinding().rvStrangeFace).size() == 1);
        faces.getMBinding().listLayout.performClick();
        settle();
        StrangeFacesFragment strange = (StrangeFacesFragment) screen(activity);
        idleUntil(() -> names(strange.getMBinding().rvStrangeFace).size() == 1);
    }

    @Test
    public void aStrangeFaceIsOpenedAndAddedAsFamiliar() throws Exception {
        AppCompatActivity activity = EventScreensTest.signedInWithCameras("faces.strange@example.com", "C1", "XMC1");
        cloud("DeviceReportFace", new JSONObject().put("sn", "XMC1").put("face_path", "face/XMC1/seen.jpg").put("feature", "f9")
                .put("timestamp", System.currentTimeMillis() - 60_000), null);
        FaceManagementFragment faces = faceManagement(activity);
        idleUntil(() -> names(faces.getMBinding().rvStrangeFace).size() == 1);
        faces.getMBinding().listLayout.performClick();
        settle();
        StrangeFacesFragment strange = (StrangeFacesFragment) screen(activity);
        idleUntil(() -> names(strange.getMBinding().rvStrangeFace).size() == 1);
        row(strange.getMBinding().rvStrangeFace, 0).findViewById(com.valvodex.facerecognition.R.id.rootView).performClick();
        settle();
        FaceInfoFragment info = (FaceInfoFragment) screen(activity);
        ((FragmentFaceInfoBinding) info.getMBinding()).tvAddFamiliar.performClick();
        idleUntil(() -> screen(activity) instanceof com.valvodex.facerecognition.fragment.AddFamiliarFaceFragment);
        com.valvodex.facerecognition.fragment.AddFamiliarFaceFragment add = (com.valvodex.facerecognition.fragment.AddFamiliarFaceFragment) screen(activity);
        add.getMBinding().etNickname.setText("Dan");
        add.getMBinding().submitButton.performClick();
        idleUntil(() -> cloudNames("XMC1").equals(List.of("Dan")));
        assertEquals(List.of("Dan"), cloudNames("XMC1"));
    }

    @Test
    public void aFaceIsPickedForTheCamerasNotifications() throws Exception {
        AppCompatActivity activity = EventScreensTest.signedInWithCameras("faces.notify@example.com", "C1", "XMC1");
        familiar("XMC1", 7, "Ana");
        cameraSettings(activity).getMBinding().summaryText.performClick();
        settle();
        ((com.valvodex.devices.fragment.NotificationSettingFragment) screen(activity)).getMBinding().contentLayout.performClick();
        settle();
        com.valvodex.devices.fragment.FaceNotificationSettingFragment notify = (com.valvodex.devices.fragment.FaceNotificationSettingFragment) screen(activity);
        idleUntil(() -> names(notify.getMBinding().rvFaceList).equals(List.of("Ana")));
        row(notify.getMBinding().rvFaceList, 0).findViewById(R.id.root_view).performClick();
        idleUntil(() -> filter("XMC1").equals("[7]"));
        assertEquals("[7]", filter("XMC1"));
    }

    /** The faces a camera's notifications are filtered to, as the XM cloud holds them for the account. */
    private static String filter(String sn) {
        try {
            JSONObject face = cloud("GetUserDeviceCustom", new JSONObject().put("sn", sn).put("product", "xm-camera"), XMHttp.getToken())
                    .getJSONObject("payload").optJSONObject("notify");
            return face == null || face.optJSONObject("face") == null ? "" : String.valueOf(face.getJSONObject("face").optJSONArray("filter"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aFamiliarFaceIsRenamedAndDeleted() throws Exception {
        AppCompatActivity activity = EventScreensTest.signedInWithCameras("faces.rename@example.com", "C1", "XMC1");
        familiar("XMC1", 7, "Ana");
        faceManagement(activity).getMBinding().noneLayout.performClick();
        settle();
        FamiliarFacesFragment familiar = (FamiliarFacesFragment) screen(activity);
        idleUntil(() -> names(familiar.getMBinding().rvFamiliar).equals(List.of("Ana")));
        row(familiar.getMBinding().rvFamiliar, 0).findViewById(com.valvodex.facerecognition.R.id.item_view).performClick();
        settle();
        FaceInfoFragment info = (FaceInfoFragment) screen(activity);
        ((FragmentFaceInfoBinding) info.getMBinding()).ivEdit.performClick();
        settle();
        FaceEditFragment edit = (FaceEditFragment) screen(activity);
        edit.getMBinding().etNickname.setText("Bea");
        edit.getMBinding().addressText.performClick();
        settle();
        assertEquals(List.of("Bea"), cloudNames("XMC1"));

        // The face's delete, confirmed, takes it off the camera and the list.
        assertTrue(String.valueOf(screen(activity)), screen(activity) == info);
        ((FragmentFaceInfoBinding) info.getMBinding()).ivDelete.performClick();
        ShadowDialog.getLatestDialog().findViewById(com.valvodex.modular.R.id.cancelButton).performClick();
        idleUntil(() -> cloudNames("XMC1").isEmpty() && screen(activity) instanceof FamiliarFacesFragment);
        FamiliarFacesFragment back = (FamiliarFacesFragment) screen(activity);
        idleUntil(() -> names(back.getMBinding().rvFamiliar).isEmpty());
    }

    @Test
    public void allFacesOfACameraAreDeleted() throws Exception {
        AppCompatActivity activity = EventScreensTest.signedInWithCameras("faces.deleteall@example.com", "C1", "XMC1");
        familiar("XMC1", 7, "Ana");
        familiar("XMC1", 8, "Bea");
        FaceManagementFragment faces = faceManagement(activity);
        idleUntil(() -> names(faces.getMBinding().rvFamiliar).size() == 2);
        faces.getMBinding().commonSetting.getRoot().performClick();
        settle();
        FragmentDeleteFaceDataBinding delete = (FragmentDeleteFaceDataBinding) ((DeleteFaceDataFragment) screen(activity)).getMBinding();
        delete.checkbox.setChecked(true);
        delete.deleteButton.performClick();
        idleUntil(() -> screen(activity) instanceof FaceManagementFragment);
        assertEquals(List.of(), cloudNames("XMC1"));
        FaceManagementFragment back = (FaceManagementFragment) screen(activity);
        idleUntil(() -> names(back.getMBinding().rvFamiliar).isEmpty());
    }

    @Test
    public void aFamiliarFaceIsAddedFromAPictureWithAName() throws Exception {
        AppCompatActivity activity = EventScreensTest.signedInWithCameras("faces.add@example.com", "C1", "XMC1");
        FaceManagementFragment faces = faceManagement(activity);
        // The picture the face camera hands on to the add screen.
        java.io.File picture = java.io.File.createTempFile("face", ".jpg");
        java.nio.file.Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        android.os.Bundle args = new android.os.Bundle();
        args.putString("path", picture.getPath());
        com.valvodex.modular.router.RouterExtKt.jumpWithBundle(faces, "fragment_add_familiar_face", args, true, false, false);
        settle();
        com.valvodex.facerecognition.fragment.AddFamiliarFaceFragment add = (com.valvodex.facerecognition.fragment.AddFamiliarFaceFragment) screen(activity);
        add.getMBinding().etNickname.setText("Cleo");
        add.getMBinding().submitButton.performClick();
        idleUntil(() -> cloudNames("XMC1").equals(List.of("Cleo")));
        assertEquals(List.of("Cleo"), cloudNames("XMC1"));
    }

    @Test
    public void aFamiliarFaceIsAddedFromTheAlbumThroughTheClipper() throws Exception {
        AppCompatActivity activity = EventScreensTest.signedInWithCameras("faces.album@example.com", "C1", "XMC1");
        FaceManagementFragment faces = faceManagement(activity);
        java.io.File picture = java.io.File.createTempFile("album", ".jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(400, 300, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The album choice launches the picker; the picker answers with the picture.
        faces.getMediaSelectorLauncher().launch(new androidx.activity.result.PickVisualMediaRequest.Builder().build());
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(activity);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(picture)));
        settle();
        com.valvodex.facerecognition.fragment.ClippingImageFragment clipper = (com.valvodex.facerecognition.fragment.ClippingImageFragment) screen(activity);
        android.view.View clip = clipper.requireView().findViewById(com.valvodex.facerecognition.R.id.clip_view);
        // The user drags the frame over the face, then confirms.
        long now = android.os.SystemClock.uptimeMillis();
        clip.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 100, 100, 0));
        clip.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_MOVE, 60, 90, 0));
        clip.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_UP, 60, 90, 0));
        clipper.requireView().findViewById(com.valvodex.facerecognition.R.id.confirm_button).performClick();
        settle();
        com.valvodex.facerecognition.fragment.AddFamiliarFaceFragment add = (com.valvodex.facerecognition.fragment.AddFamiliarFaceFragment) screen(activity);
        add.getMBinding().etNickname.setText("Dora");
        add.getMBinding().submitButton.performClick();
        idleUntil(() -> cloudNames("XMC1").equals(List.of("Dora")));
    }

    @Test
    public void familiarFacesAreSyncedToASecondCamera() throws Exception {
        AppCompatActivity activity = EventScreensTest.signedInWithCameras("faces.sync@example.com", "S0SX00", "XMC1", "XMC2");
        familiar("XMC1", 7, "Ana");
        faceManagement(activity).getMBinding().noneLayout.performClick();
        settle();
        FamiliarFacesFragment familiar = (FamiliarFacesFragment) screen(activity);
        idleUntil(() -> names(familiar.getMBinding().rvFamiliar).equals(List.of("Ana")));
        assertTrue(familiar.getMBinding().tvSync.isShown());
        familiar.getMBinding().tvSync.performClick();
        settle();
        FragmentSyncFamiliarFaceBinding sync = ((FragmentSyncFamiliarFaceData) screen(activity)).getMBinding();
        row(sync.rvDevList, 0).findViewById(com.valvodex.facerecognition.R.id.checkbox).performClick();
        sync.tvConfirm.performClick();
        idleUntil(() -> cloudNames("XMC2").equals(List.of("Ana")));
    }

    /** A familiar face of a camera, as the app adds one. */
    private static void familiar(String sn, long id, String name) throws Exception {
        cloud("AddFaceFeature", new JSONObject().put("sn", sn).put("product", "xm-camera").put("face_id", id)
                .put("face_feature", "f" + id).put("face_path", "face/" + sn + "/" + id + ".jpg").put("face_name", name), XMHttp.getToken());
    }

    /** The camera row's settings. */
    private static DeviceSettingFragment cameraSettings(AppCompatActivity activity) {
        FragmentSubHomeBinding home = EventScreensTest.tab(activity, 0, SubHomeFragment.class).getMBinding();
        home.page.refresh();
        idleUntil(() -> home.rvDevices.getAdapter().getItemCount() > 0);
        home.rvDevices.measure(1080, 1920);
        home.rvDevices.layout(0, 0, 1080, 1920);
        home.rvDevices.getChildAt(0).findViewById(R.id.iv_more).performClick();
        settle();
        return (DeviceSettingFragment) screen(activity);
    }

    /** The camera row's settings, its face recognition, the notice agreed the first time. */
    private static FaceManagementFragment faceManagement(AppCompatActivity activity) {
        cameraSettings(activity).getMBinding().llHeadCamera.faceContainer.performClick();
        settle();
        if (screen(activity) instanceof FaceManagementNoticeFragment) {
            FaceManagementNoticeFragment notice = (FaceManagementNoticeFragment) screen(activity);
            notice.getMBinding().checkbox.setChecked(true);
            notice.getMBinding().tvConfirm.performClick();
            settle();
        }
        assertTrue(String.valueOf(screen(activity)), screen(activity) instanceof FaceManagementFragment);
        return (FaceManagementFragment) screen(activity);
    }

    /** The names of a camera's familiar faces on the XM cloud. */
    private static List<String> cloudNames(String sn) {
        try {
            return cloudNamesOf(sn);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static List<String> cloudNamesOf(String sn) throws Exception {
        org.json.JSONArray list = cloud("GetDeviceAllFaceFeature", new JSONObject().put("sn", sn).put("product", "xm-camera"), XMHttp.getToken())
                .getJSONObject("payload").optJSONArray("list");
        List<String> names = new ArrayList<>();
        for (int i = 0; list != null && i < list.length(); i++) {
            names.add(list.getJSONObject(i).getString("face_name"));
        }
        return names;
    }

    private static android.view.View row(RecyclerView list, int position) {
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        List<Object> models = RecyclerUtilsKt.getModels(list);
        if (models != null) {
            for (Object model : models) {
                if (model instanceof FaceInfoBean) {
                    names.add(((FaceInfoBean) model).getFace_name());
                }
            }
        }
        return names;
    }
}
