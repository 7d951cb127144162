package com.valvodex.setting;

import static com.valvodex.ScreenTests.screen;
import static com.valvodex.ScreenTests.tap;
import static com.valvodex.ScreenTests.waitFor;
import static com.valvodex.home.EventScreensTest.signedInWith;
import static com.valvodex.home.EventScreensTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.utils.RecyclerUtilsKt;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valvodex.ScreenTests;
import com.valvodex.devices.ShadowXmCodec;
import com.valvodex.home.EventScreensTest;
import com.valvodex.home.homeui.xm.SubHomeFragment;
import com.valvodex.messgecenter.FragmentMessageCenter;
import com.valvodex.messgecenter.FragmentMsgCenterFeedback;
import com.valvodex.messgecenter.bean.PicAndVideoBean;
import com.valvodex.messgecenter.databinding.ItemFeedbackBinding;
import com.valvodex.modular.user.UserData;
import com.valvodex.security.SecurityScreensTest;
import com.valvodex.security.ipc.StartTestVideo;
import com.valvodex.security.ipc.app.IPCApplication;
import com.valvodex.setting.databinding.FragmentGoogleHomeBinding;
import com.valvodex.setting.databinding.FragmentWorksWithPlatformSelectBinding;
import com.valvodex.setting.databinding.VideoPlayerLayoutBinding;
import com.valvodex.setting.ui.WorksWithPlatformSelectFragment;
import com.valvodex.universal.PdfFragment;
import com.valvodex.universal.databinding.FragmentPdfBinding;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import javax.imageio.ImageIO;

import server.ServerSetting;

/** A feedback reply's files on the Feedback tab, its video played, and the device-cloud Google Home link, from the start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IPCApplication.class, shadows = StartTestVideo.class)
public class ReplyAndAssistantScreensTest {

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
    public void aRepliesPdfAndVideoRowsShowTheirNamesAndTheVideoPlaysFromTheStart() throws Exception {
        AppCompatActivity activity = signedInWith("reply.files@example.com");
        String auth = UserData.INSTANCE.getAccountBean().getAuth();
        call("/api/app/feedback", auth, "{\"content\":\"The siren stays on\",\"email\":\"reply.files@example.com\"}");
        String id = call("/api/app/feedback", auth, null).getAsJsonObject("data").getAsJsonArray("content").get(0).getAsJsonObject().get("id").getAsString();
        // The service answers with a guide and a 30-second clip (30 one-second frames).
        ByteArrayOutputStream frames = new ByteArrayOutputStream();
        for (int i = 0; i < 30; i++) {
            ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", frames);
        }
        File stream = File.createTempFile("clip", ".jpg");
        File clip = File.createTempFile("clip", ".mp4");
        Files.write(stream.toPath(), frames.toByteArray());
        assertEquals(0, new ShadowXmCodec().parserMp4(stream.getPath(), "", clip.getPath(), 1000));
        JsonObject reply = new JsonObject();
        reply.addProperty("account", "reply.files@example.com");
        reply.addProperty("id", id);
        reply.addProperty("serviceReply", "Please see the guide and the clip");
        JsonArray files = new JsonArray();
        String pdf = "%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n2 0 obj << /Type /Pages /Kids [3 0 R] /Count 1 "
                + "/MediaBox [0 0 595 842] >> endobj\n3 0 obj << /Type /Page /Parent 2 0 R >> endobj\ntrailer << /Root 1 0 R >>\n%%EOF\n";
        files.add(file("Siren guide.pdf", pdf.getBytes(StandardCharsets.UTF_8)));
        files.add(file("clip.mp4", Files.readAllBytes(clip.toPath())));
        reply.add("files", files);
        call("/api/stand-in/reply", null, reply.toString());

        ItemFeedbackBinding row = feedbackRow(activity);
        assertEquals("Siren guide.pdf", ((TextView) firstRow(row.replayAttachRv).findViewById(com.valvodex.messgecenter.R.id.tv_pdf_name)).getText().toString());
        PicAndVideoBean video = (PicAndVideoBean) RecyclerUtilsKt.getModels(row.replayPicRv).get(0);
        assertEquals("clip.mp4", Uri.parse(video.path).getLastPathSegment());

        // The PDF opens on its page; back, the video plays on.
        tap(firstRow(row.replayAttachRv).findViewById(com.valvodex.messgecenter.R.id.guide_or_pdf));
        FragmentPdfBinding page = screen(activity, PdfFragment.class).getBinding();
        // The page fills the screen under its count, "1/", with the page shown, "0", beside it on one line.
        waitFor("the page and its count", () -> "1/".contentEquals(page.titleText.getText()) && "0".contentEquals(page.pageText.getText()));
        assertTrue(ScreenTests.onScreen(page.pdfView) && page.pdfView.getHeight() > activity.getWindow().getDecorView().getHeight() / 2);
        assertTrue(page.titleText.getTop() == page.pageText.getTop() && page.titleText.getRight() <= page.pageText.getLeft());
        activity.onBackPressed();
        screen(activity, FragmentMessageCenter.class);
        tap(firstRow(feedbackRow(activity).replayPicRv).findViewById(com.valvodex.messgecenter.R.id.first_image));
        VideoPlayerLayoutBinding player = screen(activity, VideoPlayerFragment.class).getMBinding();
        waitFor("the video playing", () -> player.videoView.isPlaying() && player.progressSeekBar.getHeight() > 0);
        assertEquals(30_000, player.progressSeekBar.getMax());
        int at = player.videoView.getCurrentPosition();
        waitFor("the seek bar a second on", () -> player.progressSeekBar.getProgress() >= at + 1000);
    }

    @Test
    public void theDeviceCloudGoogleHomeShowsItsLinkStepAndThenItsLink() throws Exception {
        AppCompatActivity activity = signedInWith("assistant.google@example.com");
        tap(SecurityScreensTest.worksWith(activity).panelStatus);
        TuyaGoogleHomeFragment first = googleHome(activity);
        FragmentGoogleHomeBinding page = first.getMBinding();
        waitFor("the link step", () -> page.viewFlipper.getDisplayedChild() == 0 && page.linkBinding.btnLink.isShown());

        // Linked, the page opened again shows the link.
        tap(page.linkBinding.btnLink);
        waitFor("the link's answer", () -> first.getSpeechSkillViewModel().getBindResult().getValue() != null);
        activity.onBackPressed();
        FragmentGoogleHomeBinding again = googleHome(activity).getMBinding();
        waitFor("the link", () -> again.viewFlipper.getDisplayedChild() == 1 && again.connectedBinding.btnUnbind.isShown());
    }

    /** From the platform choice, the device-cloud Google Home page. */
    private static TuyaGoogleHomeFragment googleHome(AppCompatActivity activity) {
        tap(((FragmentWorksWithPlatformSelectBinding) screen(activity, WorksWithPlatformSelectFragment.class).getBinding()).secondMainLayout);
        return screen(activity, TuyaGoogleHomeFragment.class);
    }

    /** The first row of the message centre's Feedback tab (from home's message button and the tab), once it lists the reply. */
    private static ItemFeedbackBinding feedbackRow(AppCompatActivity activity) {
        if (!(ScreenTests.screen(activity) instanceof FragmentMessageCenter)) {
            tap(tab(activity, 0, SubHomeFragment.class).getMBinding().ivMessageCenter);
        }
        FragmentMessageCenter centre = screen(activity, FragmentMessageCenter.class);
        tap(centre.getMBinding().tabLayout.getTabAt(2).view);
        waitFor("the Feedback tab", () -> EventScreensTest.shown(centre.getChildFragmentManager(), FragmentMsgCenterFeedback.class) != null);
        return DataBindingUtil.getBinding(firstRow(EventScreensTest.shown(centre.getChildFragmentManager(), FragmentMsgCenterFeedback.class).getMBinding().feedbackRv));
    }

    /** The list's first row, once shown. */
    private static View firstRow(RecyclerView list) {
        waitFor("the list's first row", () -> list.getChildCount() > 0 && list.getChildAt(0).isShown());
        return list.getChildAt(0);
    }

    private static JsonObject file(String name, byte[] data) {
        JsonObject file = new JsonObject();
        file.addProperty("name", name);
        file.addProperty("data", Base64.getEncoder().encodeToString(data));
        return file;
    }

    /** The app API stand-in's answer to a GET, or a POST of json. */
    private static JsonObject call(String path, String auth, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(ServerSetting.url() + path).openConnection();
        if (auth != null) {
            connection.setRequestProperty("auth", auth);
        }
        if (json != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        JsonObject answer = JsonParser.parseString(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(answer.toString(), 0, answer.get("code").getAsInt());
        return answer;
    }
}
