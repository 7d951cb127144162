/*
 * Exercises the settings, account, feedback, log-upload, sharing, message-centre and add-device
 * screens against local servers, each test signed in as a new account. start() starts the servers
 * and signs in before every test, and stop() stops them after it. The activity field holds the
 * MainActivity that the open(), current(), started() and sheet helpers act on, and tests that open
 * the app again replace it. Results are checked on screen (toasts, texts, started intents) or over
 * HTTP. get() and body() make the requests, api() adds the signed-in user's auth header, and
 * standIn() and records() read what the server recorded for the account.
 */
package com.valvodex.setting;

import static com.valvodex.ScreenTests.tap;
import static com.valvodex.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valvodex.ScreenTests;
import com.valvodex.baseuslibrary.extension.ActivityExtensionKtKt;
import com.valvodex.devices.fragment.adddev.SelectAddDeviceTypeFragment;
import com.valvodex.home.HomeFragment;
import com.valvodex.modular.router.RouterExtKt;
import com.valvodex.modular.user.UserData;
import com.valvodex.security.ipc.MainActivity;
import com.valvodex.security.ipc.app.IPCApplication;
import com.valvodex.setting.databinding.FragmentAccountBinding;
import com.valvodex.setting.databinding.FragmentAccountCancellationBinding;
import com.valvodex.setting.databinding.FragmentChangeNicknameBinding;
import com.valvodex.setting.databinding.FragmentFeedbackBinding;
import com.valvodex.setting.databinding.FragmentFeedbackSheetBinding;
import com.valvodex.setting.databinding.FragmentUploadLogBinding;
import com.valvodex.modular.request.xm.XmDeviceRequest;
import com.valvodex.setting.ui.UploadLogFragment;
import com.valvodex.setting.ui.devshare.xm.DevShareAddDevWithoutAccountFrag;
import com.valvodex.setting.ui.devshare.xm.DevShareEditShareAccountFrg;
import com.valvodex.setting.ui.devshare.xm.DevShareMainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.valvodex.home.CommonWebDocumentFragment;
import com.valvodex.home.homeui.edge.SubEdgeFragment;
import com.valvodex.messgecenter.FragmentMessageCenter;
import com.valvodex.messgecenter.widget.DotTextView;
import com.youth.banner.Banner;
import server.ServerSetting;

/** The settings, account and add-device screens that call the app's API, from the start, signed in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IPCApplication.class)
public class AccountScreensTest {
    private static int accounts;
    /** The device-cloud stand-in keeps its accounts for the JVM: each test signs up one of its own. */
    private final String account = "ana" + (++accounts) + "@example.com";
    private static final String PASSWORD = ScreenTests.PASSWORD;

    /**
     * Reassigned when a test opens the app again, so the helpers that follow work on the new
     * activity.
     */
    private MainActivity activity;

    @Before
    public void start() {
        ScreenTests.startServers();
        // Signs in this test's own account, so records read per account on the server hold only
        // this test's requests.
        activity = ScreenTests.signedIn(account).get();
    }

    @After
    public void stop() {
        ScreenTests.stopServers();
    }

    @Test
    public void homeLoadsWithoutARequestFailure() {
        HomeFragment home = (HomeFragment) current();
        // A non-null home status means home's loading has finished, so every toast and text it
        // could show is checked after this point.
        waitFor("home's current home", () -> home.getSharedViewModel().getHomeStatusLiveData().getValue() != null);
        for (android.widget.Toast shown : shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts()) {
            // The app's toasts carry their text in the custom tv_toast_text view, so it is read
            // from there rather than from the toast itself.
            String text = String.valueOf(((TextView) shown.getView().findViewById(com.valvodex.modular.R.id.tv_toast_text)).getText());
            assertTrue(text, !text.startsWith("Request failed"));
        }
        assertTrue(!ScreenTests.texts(current().getView()).toString().contains("Request failed"));
    }

    @Test
    public void addDeviceTypeListShowsTheCatalogue() {
        SelectAddDeviceTypeFragment screen = open("fragment_select_add_device_type", SelectAddDeviceTypeFragment.class);
        // The catalogue comes from the server, so the wait lasts until "Cameras" appears among the
        // screen's texts.
        waitFor("the catalogue's cameras", () -> ScreenTests.texts(screen.getView()).contains("Cameras"));
    }

    @Test
    public void feedbackWithTextAndTwoPicturesIsStoredAndAnEmptyOneRefused() throws Exception {
        FeedBackFragment screen = open("fragment_feedback", FeedBackFragment.class);
        FragmentFeedbackBinding form = (FragmentFeedbackBinding) screen.mBinding;
        // The form shows once its choices (the devices, the catalogue's products, the feedback types) have come.
        waitFor("the form's choices", () -> form.loading.getCurrentStatus() == 2);
        // The rows are counted past any header: device row 1, then row 0 for the feedback type and
        // row 0 for the platform.
        pick(form.tvDeviceComment, 1);
        pick(form.tvFeedbackComment, 0);
        pick(form.tvPlatformComment, 0);
        ScreenTests.messageCanShow();
        // The toast count is taken before submitting, so the wait below needs a new toast and an
        // older one cannot satisfy it.
        int toasts = ShadowToast.shownToastCount();
        tap(form.btnSubmit);
        waitFor("the refusal", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals(screen.getString(R.string.feedback_content_empty), toast());

        form.etContent.setText("The siren stays on");
        // Opens the add-picture sheet. Row 1 of that sheet starts the system picker that the wait
        // below looks for.
        screen.getImageAdapter().onItemClickListener.onAddClick();
        tapSheetRow(1);
        waitFor("the picker", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent picked = new Intent();
        // The result carries two file URIs as ClipData, the multi-select form, so both pictures
        // should reach the adapter.
        picked.setClipData(new ClipData("pictures", new String[] {"image/png"}, new ClipData.Item(picture("one"))));
        picked.getClipData().addItem(new ClipData.Item(picture("two")));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, picked);
        waitFor("the two pictures", () -> screen.getImageAdapter().selectList.size() == 2);
        tap(form.btnSubmit);
        waitFor("the success page", () -> form.successLayout.getRoot().isShown());

        JsonArray sent = api("/api/app/feedback").getAsJsonObject("data").getAsJsonArray("content");
        // Exactly one stored entry means the earlier, refused empty submission never reached the
        // server.
        assertEquals(1, sent.size());
        JsonObject feedback = sent.get(0).getAsJsonObject();
        assertEquals("The siren stays on", feedback.get("content").getAsString());
        assertEquals(2, feedback.getAsJsonArray("picList").size());
        for (int i = 0; i < 2; i++) {
            // Each picture address must answer 200, which shows the upload stored the files where
            // the record points.
            assertEquals(200, get(feedback.getAsJsonArray("picList").get(i).getAsString(), null).getResponseCode());
        }
    }

    @Test
    public void uploadLogsIsRecorded() throws Exception {
        // The About screen's system log row leads to the upload-logs screen that is fetched next.
        tap(open("fragment_about_valvodex_security", AboutValvodexSecurityFragment.class).mBinding.layoutSystemLog);
        UploadLogFragment screen = ScreenTests.screen(activity, UploadLogFragment.class);
        ScreenTests.messageCanShow();
        int toasts = ShadowToast.shownToastCount();
        tap(((FragmentUploadLogBinding) screen.mBinding).textView);
        waitFor("the upload's message", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals(screen.getString(R.string.upload_log_success), toast());
        // Takes the first "logfile" record for the account. Its logUrl must be fetchable, which
        // shows the file was uploaded.
        JsonObject log = records().getAsJsonArray("logfile").get(0).getAsJsonObject().getAsJsonObject("body");
        assertEquals(200, get(log.get("logUrl").getAsString(), null).getResponseCode());
    }

    /** Me, then Account (the Me tab's avatar). */
    private FragmentAccountBinding account() {
        // The tab at index 4 is the SubEdgeFragment tab, and its header icon opens Account.
        tap(ScreenTests.tab(activity, 4, SubEdgeFragment.class).getMBinding().headerIconIv);
        return (FragmentAccountBinding) ScreenTests.screen(activity, AccountFragment.class).mBinding;
    }

    @Test
    public void nicknameChangeIsShownBackOnTheAccount() {
        // Change nickname's back arrow shows Account again (it ended the app).
        tap(account().tvChangeNickname);
        tap(((FragmentChangeNicknameBinding) ScreenTests.screen(activity, ChangeNicknameFragment.class).mBinding).toolbar.getMIvLeftIcon());
        FragmentAccountBinding account = (FragmentAccountBinding) ScreenTests.screen(activity, AccountFragment.class).mBinding;
        // The Account screen is looked up again after the back arrow, since the earlier binding
        // belonged to the screen that was left.
        tap(account.tvChangeNickname);
        FragmentChangeNicknameBinding form = (FragmentChangeNicknameBinding) ScreenTests.screen(activity, ChangeNicknameFragment.class).mBinding;
        form.etNickname.setText("Ana B");
        tap(form.toolbar.getMIvRightIcon());
        // Passes only when the signed-in user's data, the current screen and the Account nickname
        // field all show "Ana B".
        waitFor("the new nickname on the account", () -> "Ana B".equals(UserData.INSTANCE.getAccountBean().getAccountInfo().getNickname())
                && current() instanceof AccountFragment && "Ana B".contentEquals(((FragmentAccountBinding) ((AccountFragment) current()).mBinding).tvNickname.getText()));
    }

    @Test
    public void theProfilePhotoSheetsRowsOpenThePickerAndTheCamera() {
        // The app opened again: the sign-in's activity is finishing (home's deep link restarts the app), and the photo
        // library's camera starts from none that is.
        activity = ScreenTests.open().get();
        FragmentAccountBinding account = account();
        // Choose from gallery: the sheet closes and the picker starts.
        tap(account.tvFeedback);
        ScreenTests.tapText(activity.getString(R.string.from_gallery));
        // The intent must be ACTION_PICK_IMAGES and the sheet's "from gallery" text must be gone
        // from every window.
        waitFor("the picker, the sheet closed", () -> started(MediaStore.ACTION_PICK_IMAGES)
                && ScreenTests.windowText(activity.getString(R.string.from_gallery)) == null);
        // Take photo: the sheet closes and the camera permission question shows; allowed, the phone's camera app starts.
        tap(account.tvFeedback);
        ScreenTests.tapText(activity.getString(R.string.take_photo));
        waitFor("the camera permission question, the sheet closed", () -> ScreenTests.windowText(activity.getString(R.string.avatar_camera_permission_prompt)) != null
                && ScreenTests.windowText(activity.getString(R.string.take_photo)) == null);
        // Registers an app for ACTION_IMAGE_CAPTURE so the capture intent resolves. CAMERA is
        // granted before confirming so the app goes on to start it.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScreenTests.tapText(activity.getString(R.string.confirm));
        waitFor("the camera", () -> started(MediaStore.ACTION_IMAGE_CAPTURE));
    }

    /** Whether the activity the app started last is one for {@code action}. */
    private boolean started(String action) {
        // peek does not consume the intent, so repeated polls and later checks still see the same
        // one.
        ShadowActivity.IntentForResult last = shadowOf(activity).peekNextStartedActivityForResult();
        return last != null && action.equals(last.intent.getAction());
    }

    @Test
    public void deleteAccountRefusesAWrongPasswordAndTakesTheRightOne() throws Exception {
        AccountCancellationFragment screen = open("fragment_account_cancellation", AccountCancellationFragment.class);
        FragmentAccountCancellationBinding form = (FragmentAccountCancellationBinding) screen.mBinding;
        // A tap toggles the box, so it is tapped only when unchecked. Otherwise a checked box
        // would be cleared.
        if (!form.agreementLayout.agreeCheckBox.isChecked()) {
            tap(form.agreementLayout.agreeCheckBox);
        }
        tap(form.agreementLayout.agreeButton);
        form.layoutHandle.etPsw.setText("wrong123");
        tap(form.layoutHandle.submitButton);
        // The wrong password stays on the form with the refusal in its hint text, so the right one
        // can be entered in the same form.
        waitFor("the refusal", () -> "The password is incorrect".contentEquals(form.layoutHandle.hintText.getText()));
        form.layoutHandle.etPsw.setText(PASSWORD);
        tap(form.layoutHandle.submitButton);
        // Home's start-up prompt may be the dialog shown last: the deletion is read on the server.
        waitFor("the account's deletion", () -> {
            try {
                // The deletion is read from the server: the records query for this account answers
                // with code 100207. The lambda cannot throw checked exceptions, so they are
                // wrapped.
                return standIn("/api/stand-in/records?account=" + account).get("code").getAsInt() == 100207;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void sharingADeviceIsRecorded() throws Exception {
        // The station ST1 is made and bound over the API first, and the app is then opened again
        // to list it.
        bindStation();
        // The app opened again lists the bound station.
        activity = ScreenTests.open().get();
        ScreenTests.homeRow(activity, 0);
        tap(open("fragment_dev_share_main", DevShareMainFragment.class).mBinding.titleText);
        DevShareAddDevWithoutAccountFrag devices = ScreenTests.screen(activity, DevShareAddDevWithoutAccountFrag.class);
        // Checks the first device in the list, then confirms to move to the screen where the
        // receiving account is entered.
        tap(ScreenTests.row(devices.mBinding.devShareAddDevRv, 0).findViewById(R.id.desCheckBox));
        tap(devices.mBinding.tvDevShareAddDevComfirm);
        DevShareEditShareAccountFrg share = ScreenTests.screen(activity, DevShareEditShareAccountFrg.class);
        share.mBinding.devSharingEdt.setText("bo@example.com");
        // Tapping hintText brings up the confirm popup, which the wait below needs both created
        // and showing.
        tap(share.mBinding.hintText);
        waitFor("the confirm popup", () -> share.getPopWindow() != null && share.getPopWindow().isShowing());
        tap(share.getPopWindow().getBinding().confirm);
        waitFor("the share on the server", () -> recorded("shareRecord"));
        JsonObject record = records().getAsJsonArray("shareRecord").get(0).getAsJsonObject().getAsJsonObject("body");
        assertEquals("bo@example.com", record.get("accountReceive").getAsString());
        // The shared device's sn must be the ST1 that bindStation bound.
        assertEquals("ST1", record.getAsJsonArray("deviceList").get(0).getAsJsonObject().get("sn").getAsString());
    }

    @Test
    public void privacyPolicyPageLoadsFromTheServer() throws Exception {
        tap(open("fragment_about_valvodex_security", AboutValvodexSecurityFragment.class).mBinding.layoutTerms);
        // Waits for the WebView to exist and to have been given an address, since the page loads
        // after the route opens.
        waitFor("the document's page", () -> current().getView() != null && current().getView().findViewById(R.id.web_view) != null
                && shadowOf((android.webkit.WebView) current().getView().findViewById(R.id.web_view)).getLastLoadedUrl() != null);
        String url = shadowOf((android.webkit.WebView) current().getView().findViewById(R.id.web_view)).getLastLoadedUrl();
        // The document must come from this server's /doc/doc/ path and answer 200 there.
        assertTrue(url, url.startsWith(ServerSetting.url() + "/doc/doc/"));
        assertEquals(200, get(url, null).getResponseCode());
    }

    // ---- the user's steps ----

    private <T extends Fragment> T open(String route, Class<T> type) {
        // Navigates from the fragment that is current now. ScreenTests.screen then hands back the
        // fragment of the wanted type.
        RouterExtKt.jump(current(), route);
        return ScreenTests.screen(activity, type);
    }

    private Fragment current() {
        return ActivityExtensionKtKt.findCurrentFragment(activity);
    }

    /** Taps a choice field, then the row at that index (past any header) of its sheet, then confirm. */
    private void pick(View field, int row) {
        tap(field);
        RecyclerView list = tapSheetRow(row);
        View root = list;
        // Walks up from the list to the nearest view that has a data binding, which is taken as
        // the sheet's root.
        while (DataBindingUtil.getBinding(root) == null) {
            root = (View) root.getParent();
        }
        FragmentFeedbackSheetBinding sheet = DataBindingUtil.getBinding(root);
        // The button must read "confirm", which shows the binding found is the sheet's and not
        // some other layout's.
        assertEquals(activity.getString(R.string.confirm), sheet.btnConfirm.getText().toString());
        tap(sheet.btnConfirm);
        // Waits for the sheet to hide so the next pick opens a new sheet, not the closing one.
        waitFor("the sheet to close", () -> !sheet.getRoot().isShown());
    }

    private RecyclerView tapSheetRow(int row) {
        // The sheet is the latest dialog, and it must be showing and hold recycler_view before its
        // rows are read.
        waitFor("the sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view) != null);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        // Waits until the adapter has more items than the index, which covers any header rows as
        // well.
        waitFor("the sheet's rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > row);
        int seen = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = ScreenTests.row(list, i);
            // Only items with item_root count as choices. With a header at position 0, row 0 is
            // adapter position 1.
            if (item.findViewById(R.id.item_root) != null && ++seen == row) {
                // The choice reads as its name.
                assertTrue(ScreenTests.texts(item).toString(), ScreenTests.texts(item).stream().anyMatch(text -> !text.isEmpty()));
                tap(item.findViewById(R.id.item_root));
                return list;
            }
        }
        // Reached when fewer selectable rows exist than the index asks for.
        throw new AssertionError("no row " + row + " in the sheet");
    }

    private Uri picture(String name) throws Exception {
        File file = new File(activity.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8×8 PNG in the cache directory, returned as a file URI for the picker's result.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }


    @Test
    public void aBannerOnEdgeOpensItsPage() {
        Banner<?, ?> banner = ScreenTests.tab(activity, 4, SubEdgeFragment.class).getMBinding().banner;
        // The banner's items come from the server, so the wait lasts until the banner is visible
        // and its adapter has items.
        waitFor("the banner", () -> banner.getVisibility() == View.VISIBLE && banner.getAdapter().getItemCount() > 0);
        // ViewPager2's first child is its RecyclerView, whose children are the banner's page
        // views.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        waitFor("the banner's page", () -> pages.getChildCount() > 0);
        tap(pages.getChildAt(0));
        // Fails unless the tap led to a CommonWebDocumentFragment.
        ScreenTests.screen(activity, CommonWebDocumentFragment.class);
    }

    @Test
    public void theDevicesDotLightsForAnUnreadDeviceMessageAndClearsOnceRead() throws Exception {
        // A camera of the account, listed on home, tells the XM cloud of a message for the account.
        xmCloud("DeviceMade", "{\"sn\":\"CM1\",\"product\":\"xm-camera\",\"model\":\"C1\",\"category\":1220}");
        XmDeviceRequest request = new XmDeviceRequest();
        // Called with null to send the request. The no-argument overload is the LiveData the
        // answer lands in, which await() polls for the token.
        request.getBindDeviceCode((String) null);
        String token = await(request.getBindDeviceCode()).getBind_token();
        xmCloud("DeviceBindToken", "{\"sn\":\"CM1\",\"bind_token\":\"" + token + "\"}");
        // Bound since home listed the account's devices: the user pulls home to refresh.
        ScreenTests.pullHome(activity, "the camera in the app's devices", () -> com.valvodex.modular.repository.XmDevRepository.INSTANCE.getAllDevices().stream()
                .anyMatch(device -> "CM1".equals(device.getDevice_sn())));
        ScreenTests.homeRow(activity, 0);
        // The message is addressed to this test's account and stamped with the current time.
        xmCloud("DeviceReportMessage", "{\"to_user\":\"" + account + "\",\"type\":1,\"sn\":\"CM1\",\"device_name\":\"Porch\","
                + "\"title\":\"Motion\",\"content\":\"Motion at the gate\",\"time\":" + System.currentTimeMillis() + "}");
        FragmentMessageCenter centre = open("fragment_message_center", FragmentMessageCenter.class);
        // Tab 0's custom view is the dot-carrying tab label for devices.
        DotTextView devices = (DotTextView) centre.getMBinding().tabLayout.getTabAt(0).getCustomView();
        waitFor("the Devices tab's dot", devices::getDotVisible);
        // The Devices tab, pulled down to refresh once the count is known, marks its messages read; the count asked again
        // (another tab shown) clears the dot.
        waitFor("the Devices tab", () -> ScreenTests.shownPage(centre.getChildFragmentManager(), com.valvodex.messgecenter.FragmentMsgCenterDevice.class) != null);
        // Refreshing the devices page marks its messages read on the server. The wait below then
        // needs CM1 to have none unread.
        ScreenTests.shownPage(centre.getChildFragmentManager(), com.valvodex.messgecenter.FragmentMsgCenterDevice.class).getMBinding().devPage.refresh();
        waitFor("the camera's messages read on the XM cloud", () -> ScreenTests.unread("CM1") == 0);
        // Showing another tab makes the app ask for the count again, and that is what clears the
        // dot.
        tap(centre.getMBinding().tabLayout.getTabAt(2).view);
        waitFor("the dot to clear", () -> !devices.getDotVisible());
    }

    /** The text of the app's own toast shown last. */
    private static String toast() {
        // Reads the text from the app's custom toast layout, the same view that
        // homeLoadsWithoutARequestFailure reads.
        return String.valueOf(((TextView) ShadowToast.getLatestToast().getView().findViewById(com.valvodex.modular.R.id.tv_toast_text)).getText());
    }

    /** A station made by its maker, then bound to the signed-in account through the app's bind token, as the device reads it. */
    private void bindStation() throws Exception {
        xmCloud("DeviceMade", "{\"sn\":\"ST1\",\"product\":\"p-st\",\"model\":\"S300\",\"category\":1204,\"wifi_mac\":\"aa:bb\"}");
        XmDeviceRequest request = new XmDeviceRequest();
        // Requests a bind token, tells the cloud the device holds it, then asks the app whether
        // the bind went through.
        request.getBindDeviceCode((String) null);
        String token = await(request.getBindDeviceCode()).getBind_token();
        xmCloud("DeviceBindToken", "{\"sn\":\"ST1\",\"bind_token\":\"" + token + "\"}");
        request.checkBindDevice(token);
        // The bind result's sn must be ST1, so the station belongs to the signed-in account before
        // any screen lists it.
        assertEquals("ST1", await(request.getBindDeviceResult()).getSn());
    }

    private static void xmCloud(String action, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(ServerSetting.url()).openConnection();
        // setDoOutput makes HttpURLConnection send a POST. The Action header names the call, and
        // the JSON body carries its arguments.
        connection.setDoOutput(true);
        connection.setRequestProperty("Action", action);
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        // Every call must answer with code 0, so a refused setup step fails here rather than later
        // on a screen.
        assertEquals(0, JsonParser.parseString(body(connection)).getAsJsonObject().get("code").getAsInt());
    }

    private static <T> T await(androidx.lifecycle.LiveData<T> data) {
        // Returns as soon as the LiveData holds any value, including one left from an earlier
        // call.
        waitFor("the app's answer", () -> data.getValue() != null);
        return data.getValue();
    }

    // ---- what the server holds ----

    private JsonObject records() throws Exception {
        // The per-account records that the server keeps of the app's requests, under "data".
        return standIn("/api/stand-in/records?account=" + account).getAsJsonObject("data");
    }

    /** Whether the server recorded a request of that kind for the account. */
    private boolean recorded(String kind) {
        try {
            // True only when the kind is present and has at least one entry. Exceptions become
            // assertion failures because waitFor's condition cannot throw checked ones.
            return records().has(kind) && records().getAsJsonArray(kind).size() > 0;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static JsonObject standIn(String path) throws Exception {
        // No auth header: the records query is keyed by the account in its query string.
        return JsonParser.parseString(body(get(ServerSetting.url() + path, null))).getAsJsonObject();
    }

    private JsonObject api(String path) throws Exception {
        // Sends the signed-in user's auth token, so the server answers for that account.
        return JsonParser.parseString(body(get(ServerSetting.url() + path, UserData.INSTANCE.getAccountBean().getAuth()))).getAsJsonObject();
    }

    private static HttpURLConnection get(String url, String auth) throws Exception {
        // Opening the connection sends nothing. The request goes out when the response code or the
        // body is first read.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (auth != null) {
            connection.setRequestProperty("auth", auth);
        }
        return connection;
    }

    private static String body(HttpURLConnection connection) throws Exception {
        try (InputStream in = connection.getInputStream()) {
            // getInputStream throws for 4xx and 5xx statuses, so a failed request ends the test
            // with an exception.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
