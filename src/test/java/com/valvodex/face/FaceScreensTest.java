/*
 * Robolectric tests that walk the face-recognition screens end to end for an account whose camera
 * XMC1 holds familiar faces or reports strange ones. Faces are seeded through cloud calls
 * (AddFaceFeature, DeviceReportFace) or a simulated XmDevice. The tests then tap through face
 * management, the notification filter, the editor, album picking and deletion, and read the result
 * back from the cloud and from on-screen lists. faceManagement is the shared way in: it passes the
 * first-visit notice by ticking its box with tickedByAFinger. The cloudNames helpers turn the
 * cloud's face list into plain strings for comparison.
 */
package com.valvodex.face;

import static com.valvodex.ScreenTests.cloud;
import static com.valvodex.ScreenTests.row;
import static com.valvodex.ScreenTests.screen;
import static com.valvodex.ScreenTests.tap;
import static com.valvodex.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.utils.RecyclerUtilsKt;
import com.jalvivia.xmapi.XMHttp;
import com.valvodex.ScreenTests;
import com.valvodex.devices.fragment.FaceEventsFragment;
import com.valvodex.devices.fragment.FaceInfoFragment;
import com.valvodex.devices.fragment.FaceNotificationSettingFragment;
import com.valvodex.devices.fragment.NotificationSettingFragment;
import com.valvodex.facerecognition.databinding.FragmentDeleteFaceDataBinding;
import com.valvodex.facerecognition.databinding.FragmentFaceInfoBinding;
import com.valvodex.facerecognition.fragment.DeleteFaceDataFragment;
import com.valvodex.facerecognition.fragment.AddFamiliarFaceFragment;
import com.valvodex.facerecognition.fragment.FaceEditFragment;
import com.valvodex.devices.databinding.LayoutHeadSettingCameraBinding;
import com.valvodex.devices.fragment.DeviceSettingFragment;
import com.valvodex.facerecognition.fragment.FaceManagementFragment;
import com.valvodex.facerecognition.fragment.FaceManagementNoticeFragment;
import com.valvodex.facerecognition.fragment.FamiliarFacesFragment;
import com.valvodex.facerecognition.fragment.StrangeFacesFragment;
import com.valvodex.home.EventScreensTest;
import com.valvodex.home.R;
import com.valvodex.home.homeui.edge.SubEventsFragment;
import com.valvodex.modular.http.bean.FaceInfoBean;
import com.valvodex.modular.widget.CheckableImageView;
import com.valvodex.security.ipc.app.IPCApplication;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import device.XmDevice;


/**
 * The face screens from the start: a camera of the signed-in account holds familiar faces and
 * reported strange ones to the XM cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = IPCApplication.class)
public class FaceScreensTest {
    @BeforeClass
    public static void appKey() {
        // Turns the app key on before the first test; noAppKey turns it off after the last.
        EventScreensTest.setAppKey(true);
    }

    @AfterClass
    public static void noAppKey() {
        EventScreensTest.setAppKey(false);
    }

    @Before
    public void startServers() {
        // Servers start before each test and stop after it, so each test works against servers
        // started for it.
        ScreenTests.startServers();
    }

    @After
    public void stopServers() {
        ScreenTests.stopServers();
    }

    @Test
    public void aStrangeFaceIsOpenedAndAddedAsFamiliar() throws Exception {
        AppCompatActivity activity = EventScreensTest.signedInWithCameras("faces.strange@example.com", "C1", "XMC1");
        // Reports one strange face with feature f9 and a timestamp one minute in the past, so it
        // counts as seen before the face pages load.
        cloud("DeviceReportFace", new JSONObject().put("sn", "XMC1").put("face_path", "face/XMC1/seen.jpg").put("feature", "f9")
                .put("timestamp", System.currentTimeMillis() - 60_000), null);
        FaceManagementFragment faces = faceManagement(activity);
        // Exactly one FaceInfoBean on the strange-face row shows the report reached the page.
        waitFor("the strange face on face management", () -> names(faces.getMBinding().rvStrangeFace).size() == 1);
        tap(faces.getMBinding().listLayout.findViewById(com.valvodex.facerecognition.R.id.strangers_title));
        StrangeFacesFragment strange = screen(activity, StrangeFacesFragment.class);
        // Opens the first stranger through its rootView, then the info page's Add familiar control
        // leads to the nickname form.
        tap(row(strange.getMBinding().rvStrangeFace, 0).findViewById(com.valvodex.facerecognition.R.id.rootView));
        FaceInfoFragment info = screen(activity, FaceInfoFragment.class);
        tap(((FragmentFaceInfoBinding) info.getMBinding()).tvAddFamiliar);
        AddFamiliarFaceFragment add = screen(activity, AddFamiliarFaceFragment.class);
        add.getMBinding().etNickname.setText("Dan");
        tap(add.getMBinding().submitButton);
        // The cloud must hold exactly one familiar face, named Dan, the name typed into the form.
        waitFor("the new familiar face on the cloud", () -> cloudNames("XMC1").equals(List.of("Dan")));
    }

    @Test
    public void aFaceIsPickedForTheCamerasNotifications() throws Exception {
        // Product S0SX00 here, unlike the C1 of the other tests, because the notification page's
        // familiar-faces row depends on it.
        AppCompatActivity activity = EventScreensTest.signedInWithCameras("faces.notify@example.com", "S0SX00", "XMC1");
        // Ana, id 7, is added before settings open, so the notification page can list her.
        familiar("XMC1", 7, "Ana");
        // summaryText on the device settings opens NotificationSettingFragment.
        tap(ScreenTests.deviceSettings(activity).getMBinding().summaryText);
        // The familiar-faces row, which the notification page shows for an S2.
        tap(screen(activity, NotificationSettingFragment.class).getMBinding().contentLayout);
        FaceNotificationSettingFragment notify = screen(activity, FaceNotificationSettingFragment.class);
        // The face filter starts off, its list hidden: switched on, it lists the familiar faces to pick.
        waitFor("the notification setting", () -> names(notify.getMBinding().rvFaceList).equals(List.of("Ana")));
        // The list already holds Ana before the switch is turned on; the tap turns the filter on,
        // which shows the list.
        tap(notify.getMBinding().ivSwitch);
        waitFor("the familiar face listed", () -> notify.getMBinding().rvFaceList.isShown());
        // Tapping Ana's root_view picks her; the cloud's filter then holds her id 7.
        tap(row(notify.getMBinding().rvFaceList, 0).findViewById(R.id.root_view));
        // filter prints the JSON array, so one id 7 reads "[7]".
        waitFor("the face the notifications are filtered to", () -> filter("XMC1").equals("[7]"));
    }

    @Test
    public void faceCaptureSwitchedOffHidesAnEventsFacesAndOnShowsThem() throws Exception {
        AppCompatActivity activity = EventScreensTest.signedInWithCameras("faces.capture@example.com", "C1", "XMC1");
        // The camera sees two faces during an event of today's.
        long start = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long ten = start + Math.min(36_000_000L, (System.currentTimeMillis() - start) / 2);
        XmDevice camera = XmDevice.online("XMC1");
        // Two faces are seen one and two seconds after ten, then an event starting at ten is
        // reported, so both faces fall within it.
        camera.seeFace(ten + 1_000);
        camera.seeFace(ten + 2_000);
        camera.event("HumanDetect", 2, ten, 3);
        // The first pass (on = 0) expects the switch on, turns it off and confirms the dialog. The
        // second pass (on = 1) expects it off and turns it back on. Each pass then checks the
        // camera's FaceSwitch reading and the event row.
        for (int on : new int[] {0, 1}) {
            // The switch shows the camera's face capture (a new camera's on), then a tap turns it over.
            CheckableImageView faceSwitch = faceManagement(activity).getMBinding().switchSetting.switchIcon;
            waitFor("the switch " + (on == 1 ? "off" : "on"), () -> faceSwitch.isChecked() == (on == 0));
            tap(faceSwitch);
            if (on == 0) {
                // Turning off asks first; its confirm text sits on the dialog's cancel button.
                ScreenTests.tapDialog(com.valvodex.modular.R.id.cancelButton);
            }
            // Both the switch's state and the camera's FaceSwitch reading, as a string, must match
            // on before the pass goes on.
            waitFor("the switch " + (on == 1 ? "on" : "off") + ", the camera's FaceSwitch " + on, () -> faceSwitch.isChecked() == (on == 1)
                    && String.valueOf(on).equals(camera.reading("FaceSwitch").toString()));
            // Two back presses before tab 1's SubEventsFragment is looked up for the event row.
            activity.onBackPressed();
            activity.onBackPressed();
            SubEventsFragment events = EventScreensTest.tab(activity, 1, SubEventsFragment.class);
            // Off, the event row's face strip is hidden; on, it shows the two faces' marks side by side.
            waitFor("the event row's face strip " + (on == 1 ? "with two marks across" : "hidden"), () -> {
                // The face strip of row 0. Off, it only needs to be hidden. On, it needs exactly
                // two laid-out image children with drawables, the second starting at or right of
                // the first's right edge on the same top.
                RecyclerView strip = row(events.getMBinding().rvEvents, 0).findViewById(R.id.rv);
                if (on == 0) {
                    return !strip.isShown();
                }
                View first = strip.getChildAt(0);
                View second = strip.getChildAt(1);
                return strip.getChildCount() == 2 && ScreenTests.onScreen(first) && ScreenTests.onScreen(second)
                        && ((ImageView) first).getDrawable() != null && ((ImageView) second).getDrawable() != null
                        && second.getLeft() >= first.getRight() && second.getTop() == first.getTop();
            });
        }
        // The settings' face card with the two strangers and no familiar face: its words don't deny the strangers;
        // a familiar face added, it marks each face: two on the Strangers row, one on Familiar faces.
        LayoutHeadSettingCameraBinding card = ScreenTests.deviceSettings(activity).getMBinding().llHeadCamera;
        // Waits for two strange-face models on the card while the no-familiar-face layout is
        // shown, before the card's words are read.
        waitFor("the card's words, the strangers fetched", () -> RecyclerUtilsKt.getModels(card.rvStrangeFace) != null
                && RecyclerUtilsKt.getModels(card.rvStrangeFace).size() == 2 && card.faceNoneBinding.getRoot().isShown());
        // Builds "no " plus the lowercase strange_face string. No word on the card may contain it,
        // in any case, while two strangers exist.
        String noStrangers = "no " + activity.getString(R.string.strange_face).toLowerCase();
        List<String> words = ScreenTests.texts(card.faceContainer);
        assertTrue("the card's words deny the two strangers: " + words, words.stream().noneMatch(w -> w.toLowerCase().contains(noStrangers)));
        // After adding Ana, a back press and a fresh deviceSettings give a card built with the
        // familiar face.
        familiar("XMC1", 7, "Ana");
        activity.onBackPressed();
        LayoutHeadSettingCameraBinding again = ScreenTests.deviceSettings(activity).getMBinding().llHeadCamera;
        waitFor("two marks on the card's Strangers row, one on Familiar faces", () -> marks(again.rvStrangeFace, 2) && marks(again.rvFamiliarFace, 1));
    }

    /** Whether list shows count face marks, each on the screen (scrolled to as a user scrolls) with its picture. */
    private static boolean marks(RecyclerView list, int count) {
        // Each of the first count children must be an ImageView with a drawable that scrolledTo
        // accepts; a missing child is null and fails instanceof. Then the child count must equal
        // count exactly, so three children for count 2 fail.
        for (int i = 0; i < count; i++) {
            View mark = list.getChildAt(i);
            if (!(mark instanceof ImageView) || ((ImageView) mark).getDrawable() == null || !ScreenTests.scrolledTo(mark)) {
                return false;
            }
        }
        return list.getChildCount() == count;
    }

    /** The faces a camera's notifications are filtered to, as the XM cloud holds them for the account. */
    private static String filter(String sn) {
        try {
            // Reads notify.face.filter for the account's device. A missing notify or face object
            // gives an empty string, and a present filter gives its JSON text. Any thrown
            // exception becomes an AssertionError, so callers need no throws clause.
            JSONObject face = cloud("GetUserDeviceCustom", new JSONObject().put("sn", sn).put("product", "xm-camera"), XMHttp.getToken())
                    .getJSONObject("payload").optJSONObject("notify");
            return face == null || face.optJSONObject("face") == null ? "" : String.valueOf(face.getJSONObject("face").optJSONArray("filter"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    // Native graphics: the new photo's face is found in its pixels.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFamiliarFaceIsRenamedAndDeleted() throws Exception {
        // Ana, id 7, is added before face management opens, so the familiar row sits in noneLayout
        // with the familiar_title control used below.
        AppCompatActivity activity = EventScreensTest.signedInWithCameras("faces.rename@example.com", "C1", "XMC1");
        familiar("XMC1", 7, "Ana");
        tap(faceManagement(activity).getMBinding().noneLayout.findViewById(com.valvodex.facerecognition.R.id.familiar_title));
        FamiliarFacesFragment familiar = screen(activity, FamiliarFacesFragment.class);
        waitFor("the familiar face listed", () -> names(familiar.getMBinding().rvFamiliar).equals(List.of("Ana")));
        tap(row(familiar.getMBinding().rvFamiliar, 0).findViewById(com.valvodex.facerecognition.R.id.item_view));
        FaceInfoFragment info = screen(activity, FaceInfoFragment.class);
        tap(((FragmentFaceInfoBinding) info.getMBinding()).ivEdit);
        FaceEditFragment edit = screen(activity, FaceEditFragment.class);
        // The photo control, by its words, offers the camera and the album; Save, by its words, saves the name.
        ScreenTests.tapText(activity.getString(com.valvodex.facerecognition.R.string.face_change_photo));
        waitFor("the Camera/Album sheet", () -> ScreenTests.windowText(activity.getString(com.valvodex.modular.R.string.album)) != null);
        ScreenTests.tapText(activity.getString(com.valvodex.modular.R.string.cancel));
        edit.getMBinding().etNickname.setText("Bea");
        ScreenTests.tapText(activity.getString(com.valvodex.modular.R.string.save));
        waitFor("the new name on the cloud", () -> cloudNames("XMC1").equals(List.of("Bea")));

        // Edit with a new photo from the album (a face, Next) and a new name: the camera takes the picture under a new id,
        // which the cloud's face keeps with the name.
        assertTrue("the face's page shows again", screen(activity, FaceInfoFragment.class) == info);
        // The editor is reopened from the same info page for the second edit.
        tap(((FragmentFaceInfoBinding) info.getMBinding()).ivEdit);
        FaceEditFragment photo = screen(activity, FaceEditFragment.class);
        ScreenTests.tapText(activity.getString(com.valvodex.facerecognition.R.string.face_change_photo));
        ScreenTests.tapText(activity.getString(com.valvodex.modular.R.string.album));
        // The album choice starts a picker activity for a result. Its intent is taken from the
        // shadow and answered with RESULT_OK and the file URI of facePicture.
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(activity);
        waitFor("the picker", () -> shadow.peekNextStartedActivityForResult() != null);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(facePicture())));
        // Next moves past the picture step; the nickname is then set to Cy and saved.
        ScreenTests.tapText(activity.getString(com.valvodex.modular.R.string.next));
        photo.getMBinding().etNickname.setText("Cy");
        ScreenTests.tapText(activity.getString(com.valvodex.modular.R.string.save));
        waitFor("the new name on the face's page", () -> screen(activity) == info && "Cy".contentEquals(((FragmentFaceInfoBinding) info.getMBinding()).nameText.getText()));
        // held is the text form of the camera's face id set. It is compared with the cloud's
        // face_id list in text form, so the two agree only when the cloud holds exactly the
        // camera's one face id.
        String held = String.valueOf(device.XmDevice.online("XMC1").faces().keySet());
        waitFor("the camera's new id and the name on the cloud", () -> cloudNames("XMC1").equals(List.of("Cy")) && String.valueOf(cloudNames("XMC1", "face_id")).equals(held));

        // Back on the list, which holds the face under its new id, the face opened again: its delete, confirmed, takes it off the camera and the list.
        tap(((FragmentFaceInfoBinding) info.getMBinding()).toolbar.getMIvLeftIcon());
        RecyclerView faces = screen(activity, FamiliarFacesFragment.class).getMBinding().rvFamiliar;
        // No FaceEventsFragment may remain among the activity's fragments after leaving the face's
        // page.
        waitFor("the face's events page and its player gone with the face's page",
                () -> activity.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof FaceEventsFragment));
        // The first model's face_id is wrapped in List.of so its text form can be compared with
        // held.
        waitFor("the face listed under its new id", () -> RecyclerUtilsKt.getModels(faces) != null && !RecyclerUtilsKt.getModels(faces).isEmpty()
                && String.valueOf(List.of(((FaceInfoBean) RecyclerUtilsKt.getModels(faces).get(0)).getFace_id())).equals(held));
        tap(row(faces, 0).findViewById(com.valvodex.facerecognition.R.id.item_view));
        tap(((FragmentFaceInfoBinding) screen(activity, FaceInfoFragment.class).getMBinding()).ivDelete);
        // The delete dialog is confirmed through its cancelButton. The cloud must then hold no
        // faces and the list page must be empty.
        ScreenTests.tapDialog(com.valvodex.modular.R.id.cancelButton);
        waitFor("the face off the cloud", () -> cloudNames("XMC1").isEmpty());
        FamiliarFacesFragment back = screen(activity, FamiliarFacesFragment.class);
        waitFor("the empty list", () -> names(back.getMBinding().rvFamiliar).isEmpty());
    }

    @Test
    public void allFaceDataIsDeletedOnceItsBoxIsTicked() throws Exception {
        AppCompatActivity activity = EventScreensTest.signedInWithCameras("faces.deleteall@example.com", "C1", "XMC1");
        familiar("XMC1", 7, "Ana");
        // commonSetting's root opens DeleteFaceDataFragment.
        tap(faceManagement(activity).getMBinding().commonSetting.getRoot());
        FragmentDeleteFaceDataBinding page = (FragmentDeleteFaceDataBinding) screen(activity, DeleteFaceDataFragment.class).getMBinding();
        // The delete button follows the tick box; tickedByAFinger ends with the box ticked, so
        // Delete is enabled for the tap.
        tickedByAFinger(page.checkbox, page.deleteButton);
        tap(page.deleteButton);
        // Passes once the cloud has no faces for XMC1 and the current screen is face management
        // again.
        waitFor("the camera's faces off the cloud, face management again", () -> cloudNames("XMC1").isEmpty()
                && screen(activity) instanceof FaceManagementFragment);
    }

    @Test
    public void theFaceManagementsCameraOptionOpensTheFaceCamera() throws Exception {
        AppCompatActivity activity = EventScreensTest.signedInWithCameras("faces.camera@example.com", "C1", "XMC1");
        // The title bar's arrow goes back to the camera's settings (their AI row opened the page).
        tap(faceManagement(activity).getMBinding().toolbar.getMIvLeftIcon());
        // The toolbar's left arrow must land on DeviceSettingFragment; faceContainer then reopens
        // face management.
        DeviceSettingFragment settings = screen(activity, DeviceSettingFragment.class);
        tap(settings.getMBinding().llHeadCamera.faceContainer);
        // With face recognition on and no familiar face, the list's Add (the binding's deleteButton) offers the camera.
        tap(screen(activity, FaceManagementFragment.class).getMBinding().deleteButton);
        ScreenTests.tapText(activity.getString(com.valvodex.modular.R.string.camera));
        // The screen lookup for FaceCameraFragment is the test's final check.
        screen(activity, com.valvodex.facerecognition.fragment.FaceCameraFragment.class);
    }

    @Test
    public void aFamiliarFaceIsAddedFromTheAlbumThroughTheClipper() throws Exception {
        AppCompatActivity activity = EventScreensTest.signedInWithCameras("faces.album@example.com", "C1", "XMC1");
        FaceManagementFragment faces = faceManagement(activity);
        // Writes a blank 400×300 ARGB bitmap to a temporary JPEG at quality 90, as the picture the
        // picker returns.
        java.io.File picture = java.io.File.createTempFile("album", ".jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(400, 300, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The album choice launches the picker; the picker answers with the picture.
        faces.getMediaSelectorLauncher().launch(new androidx.activity.result.PickVisualMediaRequest.Builder().build());
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(activity);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(picture)));
        com.valvodex.facerecognition.fragment.ClippingImageFragment clipper = screen(activity, com.valvodex.facerecognition.fragment.ClippingImageFragment.class);
        android.view.View clip = clipper.requireView().findViewById(com.valvodex.facerecognition.R.id.clip_view);
        // The user drags the frame over the face, then confirms.
        long now = android.os.SystemClock.uptimeMillis();
        // A drag from (100, 100) to (60, 90), 40 px left and 10 up, all events sharing one down
        // time. The frame moves before confirm_button is tapped.
        clip.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 100, 100, 0));
        clip.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_MOVE, 60, 90, 0));
        clip.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_UP, 60, 90, 0));
        tap(clipper.requireView().findViewById(com.valvodex.facerecognition.R.id.confirm_button));
        // The clipper's confirm leads to the nickname form. Dora submitted must be the cloud's
        // only familiar face.
        AddFamiliarFaceFragment add = screen(activity, AddFamiliarFaceFragment.class);
        add.getMBinding().etNickname.setText("Dora");
        tap(add.getMBinding().submitButton);
        waitFor("the new familiar face on the cloud", () -> cloudNames("XMC1").equals(List.of("Dora")));
    }

    /** A familiar face of a camera, as the app adds one. */
    private static void familiar(String sn, long id, String name) throws Exception {
        // Sends the face as the app would: feature "f" plus the id and a path under face/sn/. For
        // XMC1 and id 7, this gives f7 and face/XMC1/7.jpg.
        cloud("AddFaceFeature", new JSONObject().put("sn", sn).put("product", "xm-camera").put("face_id", id)
                .put("face_feature", "f" + id).put("face_path", "face/" + sn + "/" + id + ".jpg").put("face_name", name), XMHttp.getToken());
    }

    /** The camera row's settings, its face recognition, the notice agreed the first time. */
    private static FaceManagementFragment faceManagement(AppCompatActivity activity) {
        // Opens face recognition from the device settings and waits for either page. If the notice
        // shows, its box is ticked and confirm tapped; either way, the FaceManagementFragment that
        // is on screen is returned.
        tap(ScreenTests.deviceSettings(activity).getMBinding().llHeadCamera.faceContainer);
        waitFor("face management or its notice", () -> screen(activity) instanceof FaceManagementFragment || screen(activity) instanceof FaceManagementNoticeFragment);
        if (screen(activity) instanceof FaceManagementNoticeFragment) {
            FaceManagementNoticeFragment notice = (FaceManagementNoticeFragment) screen(activity);
            tickedByAFinger(notice.getMBinding().checkbox, notice.getMBinding().tvConfirm);
            tap(notice.getMBinding().tvConfirm);
        }
        return screen(activity, FaceManagementFragment.class);
    }

    /** A finger on an agree box ticks it, unticks it and ticks it again, [button] enabled while it is ticked. */
    private static void tickedByAFinger(CheckableImageView box, android.view.View button) {
        // Three presses expect ticked, unticked, ticked. After each, the box's state and the
        // button's enabled state must match, so the box ends ticked with the button enabled.
        for (boolean ticked : new boolean[] {true, false, true}) {
            ScreenTests.press(box);
            assertEquals(ticked, box.isChecked());
            assertEquals(ticked, button.isEnabled());
        }
    }

    /** The names of a camera's familiar faces on the XM cloud. */
    private static List<String> cloudNames(String sn) {
        // Uses the face_name field.
        return cloudNames(sn, "face_name");
    }

    /** That field of each of a camera's familiar faces on the XM cloud. */
    private static List<String> cloudNames(String sn, String field) {
        try {
            // Wraps every failure in AssertionError so the helper can sit inside wait conditions.
            return cloudNamesOf(sn, field);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static List<String> cloudNamesOf(String sn, String field) throws Exception {
        // A missing list yields an empty result. getString throws if any face lacks the field,
        // which fails the wrapping call.
        org.json.JSONArray list = cloud("GetDeviceAllFaceFeature", new JSONObject().put("sn", sn).put("product", "xm-camera"), XMHttp.getToken())
                .getJSONObject("payload").optJSONArray("list");
        List<String> names = new ArrayList<>();
        for (int i = 0; list != null && i < list.length(); i++) {
            names.add(list.getJSONObject(i).getString(field));
        }
        return names;
    }

    /** A picture of a face (a skin-toned oval with two dark eyes and a mouth on blue), as a phone's album holds one. */
    private static java.io.File facePicture() throws Exception {
        // A 200×240 picture on a blue background: a skin-toned oval from (50, 50) to (150, 190),
        // two dark eyes of radius 9 at x 80 and 120 at height 105, and a mouth bar from x 80 to
        // 120 between heights 150 and 158.
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(200, 240, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(picture);
        canvas.drawColor(android.graphics.Color.rgb(70, 110, 160));
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setColor(android.graphics.Color.rgb(230, 180, 150));
        canvas.drawOval(50f, 50f, 150f, 190f, paint);
        paint.setColor(android.graphics.Color.rgb(30, 20, 20));
        canvas.drawCircle(80f, 105f, 9f, paint);
        canvas.drawCircle(120f, 105f, 9f, paint);
        canvas.drawRect(80f, 150f, 120f, 158f, paint);
        // Written as a JPEG at quality 90 to a temporary file, whose URI the picker result
        // returns.
        java.io.File file = java.io.File.createTempFile("face", ".jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            picture.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Collects face_name from each FaceInfoBean model, skipping other model types. A list whose
     * models are still null gives an empty list.
     */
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
