/*
 * Drives the app from launch under Robolectric with its IPCApplication. Before each test,
 * ScreenTests starts the test servers and the main activity. Each test then reaches a screen as a
 * user would: by jumping to router routes, tapping views or spans, and waiting for the result. The
 * tests cover the sign-in agreement links, the message centre's system and feedback tabs filled
 * from the server, the share-account confirm popup, revoking a voice assistant link, and the
 * security screen's help icon. Test data is seeded with plain HTTP requests to the same server the
 * app uses.
 */
package com.valvodex;

import static com.valvodex.ScreenTests.row;
import static com.valvodex.ScreenTests.screen;
import static com.valvodex.ScreenTests.tap;
import static com.valvodex.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.social.auth.manager.api.AuthorityBean;
import com.calverex.smart.social.auth.manager.api.SocialAuthManagerClient;
import com.calverex.smart.social.auth.manager.ui.DeAuthorizeActivity;
import com.calverex.smart.speech.skill.auth.manager.bean.AuthPlatFormsBean;
import com.drake.brv.utils.RecyclerUtilsKt;
import com.valvodex.messgecenter.FragmentMessageCenter;
import com.valvodex.messgecenter.FragmentMsgCenterFeedback;
import com.valvodex.messgecenter.FragmentMsgCenterSystem;
import com.valvodex.modular.R;
import com.valvodex.modular.http.bean.messagecenter.FeedbackContent;
import com.valvodex.modular.http.bean.messagecenter.SystemDataContent;
import com.valvodex.modular.router.RouterExtKt;
import com.valvodex.modular.user.UserData;
import com.valvodex.modular.widget.AVLoadingDialog;
import com.valvodex.module.sso.LoginFragment;
import com.valvodex.security.TuyaSecurityFragment;
import com.valvodex.security.databinding.FragmentSecurityBinding;
import com.valvodex.security.ipc.MainActivity;
import com.valvodex.security.ipc.app.IPCApplication;
import com.valvodex.setting.TuyaAlexaFragment;
import com.valvodex.setting.WebDocumentFragment;
import com.valvodex.setting.databinding.FragmentTuyaAlexaBinding;
import com.valvodex.setting.databinding.FragmentWorksWithPlatformSelectBinding;
import com.valvodex.setting.ui.WorksWithPlatformSelectFragment;
import com.valvodex.setting.ui.devshare.xm.DevShareEditShareAccountFrg;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.ServerSetting;

/** Parts of the first commit that nothing opened, reached from the start through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IPCApplication.class)
public class JoinedPartsTest {
    /**
     * The controller is kept so a test can pause and resume the activity; activity is the started
     * instance the screens are read from.
     */
    private ActivityController<MainActivity> app;
    private MainActivity activity;

    @Before
    public void start() {
        // The servers start before the app, so they are already up for anything the app does at
        // launch.
        ScreenTests.startServers();
        app = ScreenTests.startApp();
        activity = app.get();
    }

    @After
    public void stop() {
        // Only the servers are stopped here; the activity controller is not torn down.
        ScreenTests.stopServers();
    }

    @Test
    public void theSignInScreensAgreementLinksOpenTheDocumentScreen() {
        // Each of the two links is tried from its own visit to the sign-in screen, and back
        // returns there before the next pass.
        for (int link = 0; link < 2; link++) {
            LoginFragment login = screen(activity, LoginFragment.class);
            TextView tips = login.getMBinding().tvTips;
            // The tips text is a Spanned with clickable spans over its links; each span's onClick
            // is called directly instead of touching the text.
            ClickableSpan[] spans = ((Spanned) tips.getText()).getSpans(0, tips.getText().length(), ClickableSpan.class);
            // Exactly two links are expected, one for each pass of the loop.
            assertEquals(2, spans.length);
            assertTrue(tips.isShown());
            spans[link].onClick(tips);
            screen(activity, WebDocumentFragment.class);
            activity.onBackPressed();
        }
        // After the second back press, the sign-in screen must be showing again.
        screen(activity, LoginFragment.class);
    }

    @Test
    public void theMessageCentreTabsShowTheServersMessages() throws Exception {
        signedIn("mia@example.com");
        // Seeds one system message for the account on the server, so the system tab has exactly
        // one row to show.
        post("/api/stand-in/message", null, "{\"account\":\"mia@example.com\",\"title\":\"Hi\",\"content\":\"Welcome\"}");
        String auth = UserData.INSTANCE.getAccountBean().getAuth();
        post("/api/app/feedback", auth, "{\"content\":\"The siren is quiet\",\"email\":\"mia@example.com\"}");
        // With no body, post sends a GET. The regex keeps the digits after the last "id" key in
        // the reply, quoted or not, because the leading .* is greedy; (?s) lets .* cross line
        // breaks. With a single feedback there is only one such key.
        String id = post("/api/app/feedback?page=1", auth, null).replaceAll("(?s).*\"id\":\"?(\\d+).*", "$1");
        // Adds a service reply to that feedback, which the feedback tab is checked for below.
        post("/api/stand-in/reply", null, "{\"account\":\"mia@example.com\",\"id\":\"" + id + "\",\"serviceReply\":\"Fixed\"}");
        RouterExtKt.jump(screen(activity), "fragment_message_center");
        FragmentMessageCenter centre = screen(activity, FragmentMessageCenter.class);

        // Switches tabs without smooth scrolling; the lookups below expect tab 1 to be the system
        // tab and tab 2 the feedback tab.
        centre.getMBinding().viewPager.setCurrentItem(1, false);
        // A tab's fragment and view exist only after the pager creates them, so the test waits
        // before reading its list.
        waitFor("the system tab", () -> tab(centre, FragmentMsgCenterSystem.class) != null);
        RecyclerView systemRv = tab(centre, FragmentMsgCenterSystem.class).getMBinding().systemRv;
        // The models are null until the list loads, so null is checked before size.
        waitFor("the system message", () -> RecyclerUtilsKt.getModels(systemRv) != null && RecyclerUtilsKt.getModels(systemRv).size() == 1);
        assertEquals("Welcome", ((SystemDataContent) RecyclerUtilsKt.getModels(systemRv).get(0)).getContent());
        // Its row shows the message's title and content.
        List<String> shown = ScreenTests.texts(row(systemRv, 0));
        // The shown texts become the failure message, so a failure shows what the row held.
        assertTrue(shown.toString(), shown.contains("Hi") && shown.contains("Welcome"));

        centre.getMBinding().viewPager.setCurrentItem(2, false);
        waitFor("the feedback tab", () -> tab(centre, FragmentMsgCenterFeedback.class) != null);
        RecyclerView feedbackRv = tab(centre, FragmentMsgCenterFeedback.class).getMBinding().feedbackRv;
        waitFor("the feedback", () -> RecyclerUtilsKt.getModels(feedbackRv) != null && RecyclerUtilsKt.getModels(feedbackRv).size() == 1);
        assertEquals("Fixed", ((FeedbackContent) RecyclerUtilsKt.getModels(feedbackRv).get(0)).getServiceReply());
    }

    @Test
    public void deviceSharingsEditPageConfirmsTheTypedAccount() {
        signedIn("lea@example.com");
        RouterExtKt.jump(screen(activity), "fragment_dev_share_edit_share_account");
        DevShareEditShareAccountFrg edit = screen(activity, DevShareEditShareAccountFrg.class);
        edit.getMBinding().devSharingEdt.setText("max@example.com");
        // Tapping the hint text opens the confirm popup, which must show the typed account.
        tap(edit.getMBinding().hintText);
        waitFor("the confirm popup", () -> edit.getPopWindow() != null && edit.getPopWindow().isShowing());
        assertEquals("max@example.com", edit.getPopWindow().getBinding().content.getText().toString());
        // The popup is dismissed before going back, so the back press acts on the page.
        edit.getPopWindow().dismiss();
        activity.onBackPressed();
        // This check repeats until the top screen is some other fragment.
        waitFor("the edit page to close", () -> !(screen(activity) instanceof DevShareEditShareAccountFrg));
    }

    /** Signed in as account with Alexa linked, the Alexa page opened from the voice assistant settings. */
    private FragmentTuyaAlexaBinding linkedAlexaPage(String account) {
        signedIn(account);
        // Registers one linked authority; its client type "a" is what the de-authorise intent must
        // carry later.
        SocialAuthManagerClient.authorise(new AuthorityBean(1L, "", "a", 1, "Alexa", ""));
        Bundle alexa = new Bundle();
        // With this argument, tapping the second layout on the select screen leads to the
        // assistant page returned below.
        alexa.putString("key_works_with_platform", "fragment_alexa");
        RouterExtKt.jumpTo(screen(activity), "fragment_works_with_sel_platform", alexa);
        tap(((FragmentWorksWithPlatformSelectBinding) screen(activity, WorksWithPlatformSelectFragment.class).getMBinding()).secondMainLayout);
        return (FragmentTuyaAlexaBinding) screen(activity, TuyaAlexaFragment.class).getMBinding();
    }

    @Test
    public void revokingAlexaInTheVoiceAssistantSettingsOpensTheDeAuthorisePage() {
        FragmentTuyaAlexaBinding page = linkedAlexaPage("ida@example.com");
        // The title must be the assistant's string resource, which shows the right platform page
        // opened.
        assertEquals(activity.getString(R.string.alexa), page.viewTitle.getTitTv().getText().toString());
        // Unchecking the subscription box asks for confirmation in a dialog.
        tap(page.llBind.cbSubscription);
        ScreenTests.tapDialog(R.id.cancelButton); // confirm

        // The page starts DeAuthorizeActivity for a result; peek leaves the intent queued so the
        // next line can take it.
        waitFor("the de-authorise page started", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DeAuthorizeActivity.class.getName(), started.getComponent().getClassName());
        // The parcelled platform bean carries the client type registered in linkedAlexaPage.
        assertEquals("a", ((AuthPlatFormsBean) started.getParcelableExtra("authority_bean")).getClientType());
        // Building the started activity from the same intent checks that it can set up its
        // content.
        assertNotNull(Robolectric.buildActivity(DeAuthorizeActivity.class, started).setup().get().findViewById(android.R.id.content));
    }

    @Test
    public void revokingAlexaUnlinkedMeanwhileLeavesNoLoadingShown() {
        FragmentTuyaAlexaBinding page = linkedAlexaPage("eva@example.com");
        tap(page.llBind.cbSubscription);
        // Unlinked in the assistant's app while the question shows; back in this app, the page reloads the links.
        SocialAuthManagerClient.getInstance(activity).deAuthorizePlatform("a", null);
        // Pausing and resuming makes the page reload its links; child 0 of the toggle is the
        // unlinked view.
        app.pause().resume();
        waitFor("the page unlinked", () -> page.tgBind.getDisplayedChild() == 0);
        ScreenTests.tapDialog(R.id.cancelButton); // confirm
        // Confirming after the link is already gone must not leave a loading dialog showing.
        waitFor("no loading dialog", () -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof AVLoadingDialog && d.isShowing()));
    }

    @Test
    public void theDeviceCloudSecurityScreensHelpIconOpensTheSecurityModeHelp() {
        signedIn("uma@example.com");
        Bundle device = new Bundle();
        device.putString("intent_devId", "cam-help");
        RouterExtKt.jumpTo(screen(activity), "fragment_tuya_security", device);
        // The toolbar's right icon is the help icon; tapping it must open the web document screen.
        tap(((FragmentSecurityBinding) screen(activity, TuyaSecurityFragment.class).getMBinding()).toolbar.getMIvRightIcon());
        screen(activity, WebDocumentFragment.class);
    }

    private void signedIn(String email) {
        // The account is created on the server before the sign-in that uses it.
        ScreenTests.account(email);
        ScreenTests.signIn(activity, email);
    }

    /**
     * Returns the first child fragment of the given type whose view exists, or null, so callers
     * can wait until the pager has built the tab.
     */
    private static <T extends Fragment> T tab(Fragment parent, Class<T> type) {
        for (Fragment child : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(child) && child.getView() != null) return type.cast(child);
        }
        return null;
    }

    private static String post(String path, String auth, String body) throws Exception {
        // Requests go to the server URL from ServerSetting, the same server the app uses, so data
        // seeded here is what the app reads.
        HttpURLConnection request = (HttpURLConnection) new URL(ServerSetting.url() + path).openConnection();
        // Callers pass the signed-in account's auth value when the endpoint needs it; seeding
        // calls pass null.
        if (auth != null) request.setRequestProperty("auth", auth);
        // Only a request with a body is switched to POST; with no body the default GET is sent.
        if (body != null) {
            request.setRequestMethod("POST");
            request.setDoOutput(true);
            request.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = request.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Reads the whole reply as UTF-8; for an error status, getInputStream throws and the test
        // fails.
        return new String(request.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
