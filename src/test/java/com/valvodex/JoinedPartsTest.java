package com.valvodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.content.Intent;
import com.calverex.smart.social.auth.manager.api.AuthorityBean;
import com.calverex.smart.social.auth.manager.api.SocialAuthManagerClient;
import com.calverex.smart.social.auth.manager.ui.DeAuthorizeActivity;
import com.valvodex.security.TuyaSecurityFragment;
import com.valvodex.security.databinding.FragmentSecurityBinding;
import com.valvodex.setting.TuyaAlexaFragment;
import com.valvodex.setting.databinding.FragmentTuyaAlexaBinding;
import com.valvodex.setting.databinding.FragmentWorksWithPlatformSelectBinding;
import com.calverex.smart.speech.skill.auth.manager.bean.AuthPlatFormsBean;
import com.valvodex.setting.ui.WorksWithPlatformSelectFragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.drake.brv.utils.RecyclerUtilsKt;
import com.jalvivia.xmapi.XMHttp;
import com.sun.net.httpserver.HttpServer;
import com.valvodex.facerecognition.fragment.FaceCameraFragment;
import com.valvodex.facerecognition.fragment.FaceManagementFragment;
import com.valvodex.messgecenter.FragmentMessageCenter;
import com.valvodex.messgecenter.FragmentMsgCenterFeedback;
import com.valvodex.messgecenter.FragmentMsgCenterSystem;
import com.valvodex.modular.R;
import com.valvodex.modular.http.bean.messagecenter.FeedbackContent;
import com.valvodex.modular.http.bean.messagecenter.SystemDataContent;
import com.valvodex.modular.http.url.UrlManager;
import com.valvodex.modular.router.RouterExtKt;
import com.valvodex.modular.user.UserData;
import com.valvodex.modular.utils.MMKVUtils;
import com.valvodex.module.sso.LoginFragment;
import com.valvodex.module.sso.SignInScreens;
import com.valvodex.router.core.Warehouse;
import com.valvodex.security.ipc.MainActivity;
import com.valvodex.security.ipc.app.IPCApplication;
import com.valvodex.setting.WebDocumentFragment;
import com.valvodex.setting.ui.devshare.xm.DevShareEditShareAccountFrg;
import com.xm.xm_mqtt.XmMqttManager;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.annotation.Config;
import server.LocalServer;
import server.ServerSetting;

/** Parts of the first commit that nothing opened (issue 27), reached from the start through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IPCApplication.class)
public class JoinedPartsTest {
    private HttpServer server;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        server = LocalServer.start(0);
        UrlManager.INSTANCE.refreshHost();
        MMKVUtils.INSTANCE.getMmkv().removeValuesForKeys(new String[]{"region_object"});
        signOutOfTheStandIns();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
    }

    @After
    public void stop() {
        Warehouse.routes.clear();
        Warehouse.interceptorClasses.clear();
        Warehouse.interceptors.clear();
        signOutOfTheStandIns();
        // The signed-in start set the process-wide MQTT client up, with no broker to reach here.
        XmMqttManager.get().releaseMqtt();
        server.stop(0);
        System.clearProperty(ServerSetting.PROPERTY);
        System.clearProperty(ServerSetting.KEY_PROPERTY);
    }

    private static void signOutOfTheStandIns() {
        ThingHomeSdk.getUserInstance().removeUser();
        XMHttp.setToken("");
    }

    @Test
    public void theSignInScreensAgreementLinksOpenTheDocumentScreen() {
        for (int link = 0; link < 2; link++) {
            LoginFragment login = (LoginFragment) screen();
            TextView tips = login.getMBinding().tvTips;
            ClickableSpan[] spans = ((Spanned) tips.getText()).getSpans(0, tips.getText().length(), ClickableSpan.class);
            assertEquals(2, spans.length);
            spans[link].onClick(tips);
            settle();
            assertTrue("link " + link, screen() instanceof WebDocumentFragment);
            activity.onBackPressed();
            settle();
        }
    }

    @Test
    public void theMessageCentreTabsShowTheServersMessages() throws Exception {
        signedIn("mia@example.com");
        post("/api/stand-in/message", null, "{\"account\":\"mia@example.com\",\"title\":\"Hi\",\"content\":\"Welcome\"}");
        String auth = UserData.INSTANCE.getAccountBean().getAuth();
        post("/api/app/feedback", auth, "{\"content\":\"The siren is quiet\",\"email\":\"mia@example.com\"}");
        String id = post("/api/app/feedback?page=1", auth, null).replaceAll("(?s).*\"id\":\"?(\\d+).*", "$1");
        post("/api/stand-in/reply", null, "{\"account\":\"mia@example.com\",\"id\":\"" + id + "\",\"serviceReply\":\"Fixed\"}");
        RouterExtKt.jump(screen(), "fragment_message_center");
        settle();
        FragmentMessageCenter centre = (FragmentMessageCenter) screen();

        centre.getMBinding().viewPager.setCurrentItem(1, false);
        settle();
        List<Object> messages = (List<Object>) RecyclerUtilsKt.getModels(tab(centre, FragmentMsgCenterSystem.class).getMBinding().systemRv);
        assertEquals(1, messages.size());
        assertEquals("Welcome", ((SystemDataContent) messages.get(0)).getContent());
        // Its row shows the message's title and content.
        RecyclerView systemRv = tab(centre, FragmentMsgCenterSystem.class).getMBinding().systemRv;
        systemRv.measure(1080, 1920);
        systemRv.layout(0, 0, 1080, 1920);
        List<String> shown = new ArrayList<>();
        collectTexts(systemRv, shown);
        assertTrue(shown.toString(), shown.contains("Hi") && shown.contains("Welcome"));

        centre.getMBinding().viewPager.setCurrentItem(2, false);
        settle();
        List<Object> feedback = (List<Object>) RecyclerUtilsKt.getModels(tab(centre, FragmentMsgCenterFeedback.class).getMBinding().feedbackRv);
        assertEquals(1, feedback.size());
        assertEquals("Fixed", ((FeedbackContent) feedback.get(0)).getServiceReply());
    }

    @Test
    public void theFaceManagementsCameraOptionOpensTheFaceCamera() {
        signedIn("kai@example.com");
        MMKVUtils.INSTANCE.putBoolean("agree_face_recognition_notice", true);
        RouterExtKt.jump(screen(), "fragment_face_management");
        settle();
        FaceManagementFragment faces = (FaceManagementFragment) screen();
        faces.getMBinding().addButton.performClick();
        settle();
        tapWindowText(activity.getString(R.string.camera));
        assertTrue(screen() instanceof FaceCameraFragment);
    }

    @Test
    public void deviceSharingsEditPageConfirmsTheTypedAccount() {
        signedIn("lea@example.com");
        RouterExtKt.jump(screen(), "fragment_dev_share_edit_share_account");
        settle();
        DevShareEditShareAccountFrg edit = (DevShareEditShareAccountFrg) screen();
        edit.getMBinding().devSharingEdt.setText("max@example.com");
        edit.getMBinding().hintText.performClick();
        settle();
        assertTrue(edit.getPopWindow().isShowing());
        assertEquals("max@example.com", edit.getPopWindow().getBinding().content.getText().toString());
        edit.getPopWindow().dismiss();
        activity.onBackPressed();
        settle();
        assertFalse(screen() instanceof DevShareEditShareAccountFrg);
    }

    @Test
    public void revokingAlexaInTheVoiceAssistantSettingsOpensTheDeAuthorisePage() {
        signedIn("ida@example.com");
        SocialAuthManagerClient.authorise(new AuthorityBean(1L, "", "a", 1, "Alexa", ""));
        Bundle alexa = new Bundle();
        alexa.putString("key_works_with_platform", "fragment_alexa");
        RouterExtKt.jumpTo(screen(), "fragment_works_with_sel_platform", alexa);
        settle();
        ((FragmentWorksWithPlatformSelectBinding) ((WorksWithPlatformSelectFragment) screen()).getMBinding()).secondMainLayout.performClick();
        settle();
        ((FragmentTuyaAlexaBinding) ((TuyaAlexaFragment) screen()).getMBinding()).llBind.cbSubscription.performClick();
        settle();
        SignInScreens.INSTANCE.tapDialog(R.id.cancelButton); // confirm

        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DeAuthorizeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("a", ((AuthPlatFormsBean) started.getParcelableExtra("authority_bean")).getClientType());
        assertNotNull(Robolectric.buildActivity(DeAuthorizeActivity.class, started).setup().get().findViewById(android.R.id.content));
    }

    @Test
    public void theDeviceCloudSecurityScreensHelpIconOpensTheSecurityModeHelp() {
        signedIn("uma@example.com");
        Bundle device = new Bundle();
        device.putString("intent_devId", "cam-help");
        RouterExtKt.jumpTo(screen(), "fragment_tuya_security", device);
        settle();
        ((FragmentSecurityBinding) ((TuyaSecurityFragment) screen()).getMBinding()).toolbar.getMIvRightIcon().performClick();
        settle();
        assertTrue(screen() instanceof WebDocumentFragment);
    }

    private void signedIn(String email) {
        SignInScreens.INSTANCE.signUp(activity, email, "secret12", "United States");
        SignInScreens.INSTANCE.tapDialog(R.id.cancelButton);
        SignInScreens.INSTANCE.signIn(activity, email, "secret12", "United States");
    }

    private Fragment screen() {
        return SignInScreens.INSTANCE.screen(activity);
    }

    private static void settle() {
        SignInScreens.INSTANCE.settle();
    }

    private static <T extends Fragment> T tab(Fragment parent, Class<T> type) {
        for (Fragment child : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(child)) return type.cast(child);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String post(String path, String auth, String body) throws Exception {
        HttpURLConnection request = (HttpURLConnection) new URL(ServerSetting.url() + path).openConnection();
        if (auth != null) request.setRequestProperty("auth", auth);
        if (body != null) {
            request.setRequestMethod("POST");
            request.setDoOutput(true);
            request.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = request.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return new String(request.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Taps the view showing text in any window the app shows (popups included). */
    public static void tapWindowText(String text) {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            for (Object root : new ArrayList<>((List<?>) views.get(instance))) {
                View found = find((View) root, text);
                if (found != null) {
                    View clickable = found;
                    while (!clickable.hasOnClickListeners() && clickable.getParent() instanceof View) {
                        clickable = (View) clickable.getParent();
                    }
                    clickable.performClick();
                    settle();
                    return;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no view shows " + text);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collectTexts(View view, List<String> into) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), into);
            }
        } else if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        }
    }
}
