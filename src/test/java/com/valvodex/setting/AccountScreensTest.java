package com.valvodex.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvivia.xmapi.XMHttp;
import com.sun.net.httpserver.HttpServer;
import com.valvodex.baseuslibrary.extension.ActivityExtensionKtKt;
import com.valvodex.devices.fragment.adddev.SelectAddDeviceTypeFragment;
import com.valvodex.home.HomeFragment;
import com.valvodex.modular.http.url.UrlManager;
import com.valvodex.modular.router.RouterExtKt;
import com.valvodex.modular.user.UserData;
import com.valvodex.module.sso.AccountHelpFragment;
import com.valvodex.module.sso.SignInScreens;
import com.valvodex.module.sso.databinding.FragmentAccountHelpBinding;
import com.valvodex.router.core.Warehouse;
import com.valvodex.security.ipc.MainActivity;
import com.valvodex.security.ipc.app.IPCApplication;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.LocalServer;
import com.valvodex.home.CommonWebDocumentFragment;
import com.valvodex.home.EventScreensTest;
import com.valvodex.home.homeui.edge.SubEdgeFragment;
import com.valvodex.messgecenter.FragmentMessageCenter;
import com.valvodex.messgecenter.FragmentMsgCenterFeedback;
import com.valvodex.messgecenter.databinding.ItemFeedbackBinding;
import com.valvodex.messgecenter.widget.DotTextView;
import com.valvodex.universal.PdfFragment;
import com.youth.banner.Banner;
import server.ServerSetting;

/** The settings, account and add-device screens that call the app's API (issue 22), from the start, signed in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IPCApplication.class)
public class AccountScreensTest {
    private static int accounts;
    /** The device-cloud stand-in keeps its accounts for the JVM: each test signs up one of its own. */
    private final String account = "ana" + (++accounts) + "@example.com";
    private static final String PASSWORD = "secret12";

    private HttpServer server;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        server = LocalServer.start(0);
        UrlManager.INSTANCE.refreshHost();
        signOut();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        SignInScreens.INSTANCE.signUp(activity, account, PASSWORD, "United States");
        SignInScreens.INSTANCE.tapDialog(com.valvodex.modular.R.id.cancelButton);
        SignInScreens.INSTANCE.signIn(activity, account, PASSWORD, "United States");
    }

    @After
    public void stop() {
        Warehouse.routes.clear();
        Warehouse.interceptorClasses.clear();
        Warehouse.interceptors.clear();
        signOut();
        server.stop(0);
        System.clearProperty(ServerSetting.PROPERTY);
        System.clearProperty(ServerSetting.KEY_PROPERTY);
    }

    private static void signOut() {
        ThingHomeSdk.getUserInstance().removeUser();
        XMHttp.setToken("");
    }

    @Test
    public void homeLoadsWithoutARequestFailure() {
        assertTrue(current() instanceof HomeFragment);
        for (android.widget.Toast shown : shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts()) {
            String text = String.valueOf(((TextView) shown.getView().findViewById(com.valvodex.modular.R.id.tv_toast_text)).getText());
            assertTrue(text, !text.startsWith("Request failed"));
        }
        assertTrue(!texts(current().getView()).toString().contains("Request failed"));
    }

    @Test
    public void addDeviceTypeListShowsTheCatalogue() {
        SelectAddDeviceTypeFragment screen = (SelectAddDeviceTypeFragment) open("fragment_select_add_device_type");
        assertTrue(texts(screen.getView()).contains("Cameras"));
    }

    @Test
    public void feedbackWithTextAndTwoPicturesIsStoredAndAnEmptyOneRefused() throws Exception {
        FeedBackFragment screen = (FeedBackFragment) open("fragment_feedback");
        FragmentFeedbackBinding form = (FragmentFeedbackBinding) screen.mBinding;
        pick(form.tvDeviceComment, 1);
        pick(form.tvFeedbackComment, 0);
        pick(form.tvPlatformComment, 0);
        form.btnSubmit.performClick();
        settle();
        assertEquals(screen.getString(2131955681), toast());

        form.etContent.setText("The siren stays on");
        screen.getImageAdapter().onItemClickListener.onAddClick();
        settle();
        tapSheetRow(1);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent picked = new Intent();
        picked.setClipData(new ClipData("pictures", new String[] {"image/png"}, new ClipData.Item(picture("one"))));
        picked.getClipData().addItem(new ClipData.Item(picture("two")));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, picked);
        settle();
        assertEquals(2, screen.getImageAdapter().selectList.size());
        form.btnSubmit.performClick();
        settle();
        assertTrue("the success page shows", form.successLayout.getRoot().isShown());

        JsonArray sent = api("/api/app/feedback").getAsJsonObject("data").getAsJsonArray("content");
        assertEquals(1, sent.size());
        JsonObject feedback = sent.get(0).getAsJsonObject();
        assertEquals("The siren stays on", feedback.get("content").getAsString());
        assertEquals(2, feedback.getAsJsonArray("picList").size());
        for (int i = 0; i < 2; i++) {
            assertEquals(200, get(feedback.getAsJsonArray("picList").get(i).getAsString(), null).getResponseCode());
        }
    }

    @Test
    public void uploadLogsIsRecorded() throws Exception {
        ((AboutValvodexSecurityFragment) open("fragment_about_valvodex_security")).mBinding.layoutSystemLog.performClick();
        settle();
        UploadLogFragment screen = (UploadLogFragment) current();
        ((FragmentUploadLogBinding) screen.mBinding).textView.performClick();
        settle();
        assertEquals(screen.getString(R.string.upload_log_success), toast());
        JsonObject log = records().getAsJsonArray("logfile").get(0).getAsJsonObject().getAsJsonObject("body");
        assertEquals(200, get(log.get("logUrl").getAsString(), null).getResponseCode());
    }

    @Test
    public void accountHelpIsSent() throws Exception {
        AccountHelpFragment screen = (AccountHelpFragment) open("fragment_account_help");
        FragmentAccountHelpBinding form = (FragmentAccountHelpBinding) screen.mBinding;
        form.accountInput.setText(account);
        form.contentInput.setText("No activation mail came");
        form.submitButton.performClick();
        settle();
        JsonObject help = records().getAsJsonArray("accountHelp").get(0).getAsJsonObject().getAsJsonObject("body");
        assertEquals("No activation mail came", help.get("content").getAsString());
    }

    @Test
    public void nicknameChangeIsShownBackOnTheAccount() {
        ChangeNicknameFragment screen = (ChangeNicknameFragment) open("fragment_change_nickname");
        FragmentChangeNicknameBinding form = (FragmentChangeNicknameBinding) screen.mBinding;
        form.etNickname.setText("Ana B");
        form.toolbar.getMIvRightIcon().performClick();
        settle();
        assertEquals("Ana B", UserData.INSTANCE.getAccountBean().getAccountInfo().getNickname());
        assertTrue(!(current() instanceof ChangeNicknameFragment));
    }

    @Test
    public void deleteAccountRefusesAWrongPasswordAndTakesTheRightOne() throws Exception {
        AccountCancellationFragment screen = (AccountCancellationFragment) open("fragment_account_cancellation");
        FragmentAccountCancellationBinding form = (FragmentAccountCancellationBinding) screen.mBinding;
        form.agreementLayout.agreeCheckBox.setChecked(true);
        form.agreementLayout.agreeButton.performClick();
        form.layoutHandle.etPsw.setText("wrong123");
        form.layoutHandle.submitButton.performClick();
        settle();
        assertEquals("The password is incorrect", form.layoutHandle.hintText.getText().toString());
        form.layoutHandle.etPsw.setText(PASSWORD);
        form.layoutHandle.submitButton.performClick();
        settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(100207, standIn("/api/stand-in/records?account=" + account).get("code").getAsInt());
    }

    @Test
    public void sharingADeviceIsRecorded() throws Exception {
        bindStation();
        // The app opened again lists the bound station.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        DevShareMainFragment main = (DevShareMainFragment) open("fragment_dev_share_main");
        main.mBinding.titleText.performClick();
        settle();
        DevShareAddDevWithoutAccountFrag devices = (DevShareAddDevWithoutAccountFrag) current();
        RecyclerView list = devices.mBinding.devShareAddDevRv;
        list.getChildAt(0).findViewById(R.id.desCheckBox).performClick();
        settle();
        devices.mBinding.tvDevShareAddDevComfirm.performClick();
        settle();
        DevShareEditShareAccountFrg share = (DevShareEditShareAccountFrg) current();
        share.mBinding.devSharingEdt.setText("bo@example.com");
        share.mBinding.hintText.performClick();
        settle();
        share.getPopWindow().getBinding().confirm.performClick();
        settle();
        JsonObject record = records().getAsJsonArray("shareRecord").get(0).getAsJsonObject().getAsJsonObject("body");
        assertEquals("bo@example.com", record.get("accountReceive").getAsString());
        assertEquals("ST1", record.getAsJsonArray("deviceList").get(0).getAsJsonObject().get("sn").getAsString());
    }

    @Test
    public void privacyPolicyPageLoadsFromTheServer() throws Exception {
        AboutValvodexSecurityFragment about = (AboutValvodexSecurityFragment) open("fragment_about_valvodex_security");
        about.mBinding.layoutTerms.performClick();
        settle();
        String url = shadowOf((android.webkit.WebView) current().getView().findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(ServerSetting.url() + "/doc/doc/"));
        assertEquals(200, get(url, null).getResponseCode());
    }

    // ---- the user's steps ----

    private Fragment open(String route) {
        RouterExtKt.jump(current(), route);
        settle();
        return current();
    }

    private Fragment current() {
        return ActivityExtensionKtKt.findCurrentFragment(activity);
    }

    /** Taps a choice field, then the row at that index (past any header) of its sheet, then confirm. */
    private void pick(View field, int row) {
        field.performClick();
        settle();
        RecyclerView list = tapSheetRow(row);
        View root = list;
        while (DataBindingUtil.getBinding(root) == null) {
            root = (View) root.getParent();
        }
        assertEquals(activity.getString(R.string.confirm), ((FragmentFeedbackSheetBinding) DataBindingUtil.getBinding(root)).btnConfirm.getText().toString());
        ((FragmentFeedbackSheetBinding) DataBindingUtil.getBinding(root)).btnConfirm.performClick();
        settle();
    }

    private RecyclerView tapSheetRow(int row) {
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        int seen = -1;
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (item.findViewById(R.id.item_root) != null && ++seen == row) {
                // The choice reads as its name.
                assertTrue(texts(item).toString(), texts(item).stream().anyMatch(text -> !text.isEmpty()));
                item.findViewById(R.id.item_root).performClick();
                break;
            }
        }
        settle();
        return list;
    }

    private static java.util.List<String> texts(View view) {
        java.util.List<String> found = new java.util.ArrayList<>();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        } else if (view instanceof TextView && view.isShown()) {
            found.add(((TextView) view).getText().toString());
        }
        return found;
    }

    private Uri picture(String name) throws Exception {
        File file = new File(activity.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }


    @Test
    public void aBannerOnEdgeOpensItsPage() {
        Banner<?, ?> banner = EventScreensTest.tab(activity, 4, SubEdgeFragment.class).getMBinding().banner;
        EventScreensTest.idleUntil(() -> banner.getVisibility() == View.VISIBLE && banner.getAdapter().getItemCount() > 0);
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.measure(1080, 1920);
        pages.layout(0, 0, 1080, 1920);
        pages.getChildAt(0).performClick();
        settle();
        assertTrue(String.valueOf(current()), current() instanceof CommonWebDocumentFragment);
    }

    @Test
    public void aFeedbackRepliesPdfAndVideoOpenFromTheFeedbackTab() throws Exception {
        // The app's feedback, then the service's reply carrying a PDF and a video.
        HttpURLConnection sent = get(ServerSetting.url() + "/api/app/feedback", UserData.INSTANCE.getAccountBean().getAuth());
        post(sent, "{\"content\":\"The siren stays on\",\"email\":\"" + account + "\"}");
        String id = api("/api/app/feedback").getAsJsonObject("data").getAsJsonArray("content").get(0).getAsJsonObject().get("id").getAsString();
        String pdf = "%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n2 0 obj << /Type /Pages /Kids [3 0 R] /Count 1 "
                + "/MediaBox [0 0 595 842] >> endobj\n3 0 obj << /Type /Page /Parent 2 0 R >> endobj\ntrailer << /Root 1 0 R >>\n%%EOF\n";
        JsonObject reply = new JsonObject();
        reply.addProperty("account", account);
        reply.addProperty("id", id);
        reply.addProperty("serviceReply", "Please see the guide and the clip");
        JsonArray files = new JsonArray();
        for (String[] file : new String[][] {{"guide.pdf", pdf}, {"clip.mp4", "not really a video"}}) {
            JsonObject one = new JsonObject();
            one.addProperty("name", file[0]);
            one.addProperty("data", java.util.Base64.getEncoder().encodeToString(file[1].getBytes(StandardCharsets.UTF_8)));
            files.add(one);
        }
        reply.add("files", files);
        post(get(ServerSetting.url() + "/api/stand-in/reply", null), reply.toString());

        ItemFeedbackBinding row = feedbackRow();
        laidOut(row.replayAttachRv);
        row.replayAttachRv.getChildAt(0).findViewById(com.valvodex.messgecenter.R.id.guide_or_pdf).performClick();
        settle();
        assertTrue(String.valueOf(current()), current() instanceof PdfFragment);
        activity.onBackPressed();
        settle();
        ItemFeedbackBinding again = feedbackRow();
        laidOut(again.replayPicRv);
        again.replayPicRv.getChildAt(0).findViewById(com.valvodex.messgecenter.R.id.first_image).performClick();
        settle();
        assertTrue(String.valueOf(current()), current() instanceof VideoPlayerFragment);
    }

    @Test
    public void theDevicesDotLightsForAnUnreadDeviceMessageAndClearsOnceRead() throws Exception {
        // A camera of the account, listed on home, tells the XM cloud of a message for the account.
        xmCloud("DeviceMade", "{\"sn\":\"CM1\",\"product\":\"xm-camera\",\"model\":\"C1\",\"category\":1220}");
        XmDeviceRequest request = new XmDeviceRequest();
        request.getBindDeviceCode((String) null);
        String token = await(request.getBindDeviceCode()).getBind_token();
        xmCloud("DeviceBindToken", "{\"sn\":\"CM1\",\"bind_token\":\"" + token + "\"}");
        com.valvodex.home.databinding.FragmentSubHomeBinding home =
                EventScreensTest.tab(activity, 0, com.valvodex.home.homeui.xm.SubHomeFragment.class).getMBinding();
        home.page.refresh();
        EventScreensTest.idleUntil(() -> home.rvDevices.getAdapter() != null && home.rvDevices.getAdapter().getItemCount() > 0);
        xmCloud("DeviceReportMessage", "{\"to_user\":\"" + account + "\",\"type\":1,\"sn\":\"CM1\",\"device_name\":\"Porch\","
                + "\"title\":\"Motion\",\"content\":\"Motion at the gate\",\"time\":" + System.currentTimeMillis() + "}");
        FragmentMessageCenter centre = (FragmentMessageCenter) open("fragment_message_center");
        DotTextView devices = (DotTextView) centre.getMBinding().tabLayout.getTabAt(0).getCustomView();
        EventScreensTest.idleUntil(devices::getDotVisible);
        // The Devices tab, shown again with the count, marks its messages read; the count asked again clears the dot.
        centre.getMBinding().viewPager.setCurrentItem(2);
        settle();
        centre.getMBinding().viewPager.setCurrentItem(0);
        settle();
        centre.getMBinding().viewPager.setCurrentItem(2);
        for (int i = 0; i < 100 && devices.getDotVisible(); i++) {
            settle();
        }
        HttpURLConnection unread = get(ServerSetting.url(), null);
        unread.setRequestProperty("Action", "GetMessageUnread");
        unread.setRequestProperty("Authorization", XMHttp.getToken());
        unread.setDoOutput(true);
        unread.getOutputStream().write("{}".getBytes(StandardCharsets.UTF_8));
        assertTrue("unread on the XM cloud: " + body(unread), !devices.getDotVisible());
    }

    /** The first row of the message centre's Feedback tab, once it lists the reply. */
    private ItemFeedbackBinding feedbackRow() {
        FragmentMessageCenter centre = current() instanceof FragmentMessageCenter
                ? (FragmentMessageCenter) current() : (FragmentMessageCenter) open("fragment_message_center");
        centre.getMBinding().viewPager.setCurrentItem(2);
        settle();
        FragmentMsgCenterFeedback feedback = EventScreensTest.shown(centre.getChildFragmentManager(), FragmentMsgCenterFeedback.class);
        RecyclerView rows = feedback.getMBinding().feedbackRv;
        EventScreensTest.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        return DataBindingUtil.getBinding(rows.getChildAt(0));
    }

    /** Lays the list out until it shows a row. */
    private static void laidOut(RecyclerView list) {
        for (int i = 0; i < 50 && list.getChildCount() == 0; i++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            settle();
        }
        assertTrue("visibility " + list.getVisibility() + ", rows " + (list.getAdapter() == null ? "none" : list.getAdapter().getItemCount()),
                list.getChildCount() > 0);
    }

    private static void post(HttpURLConnection connection, String json) throws Exception {
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        assertEquals(0, JsonParser.parseString(body(connection)).getAsJsonObject().get("code").getAsInt());
    }

    /** The text of the app's own toast shown last. */
    private static String toast() {
        return String.valueOf(((TextView) ShadowToast.getLatestToast().getView().findViewById(com.valvodex.modular.R.id.tv_toast_text)).getText());
    }

    /** A station made by its maker, then bound to the signed-in account through the app's bind token, as the device reads it. */
    private void bindStation() throws Exception {
        xmCloud("DeviceMade", "{\"sn\":\"ST1\",\"product\":\"p-st\",\"model\":\"S300\",\"category\":1204,\"wifi_mac\":\"aa:bb\"}");
        XmDeviceRequest request = new XmDeviceRequest();
        request.getBindDeviceCode((String) null);
        String token = await(request.getBindDeviceCode()).getBind_token();
        xmCloud("DeviceBindToken", "{\"sn\":\"ST1\",\"bind_token\":\"" + token + "\"}");
        request.checkBindDevice(token);
        assertEquals("ST1", await(request.getBindDeviceResult()).getSn());
    }

    private static void xmCloud(String action, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(ServerSetting.url()).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Action", action);
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        assertEquals(0, JsonParser.parseString(body(connection)).getAsJsonObject().get("code").getAsInt());
    }

    private static <T> T await(androidx.lifecycle.LiveData<T> data) {
        long end = System.currentTimeMillis() + 20_000;
        while (data.getValue() == null && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        return data.getValue();
    }

    private static void settle() {
        SignInScreens.INSTANCE.settle();
    }

    // ---- what the server holds ----

    private JsonObject records() throws Exception {
        return standIn("/api/stand-in/records?account=" + account).getAsJsonObject("data");
    }

    private static JsonObject standIn(String path) throws Exception {
        return JsonParser.parseString(body(get(ServerSetting.url() + path, null))).getAsJsonObject();
    }

    private JsonObject api(String path) throws Exception {
        return JsonParser.parseString(body(get(ServerSetting.url() + path, UserData.INSTANCE.getAccountBean().getAuth()))).getAsJsonObject();
    }

    private static HttpURLConnection get(String url, String auth) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (auth != null) {
            connection.setRequestProperty("auth", auth);
        }
        return connection;
    }

    private static String body(HttpURLConnection connection) throws Exception {
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
