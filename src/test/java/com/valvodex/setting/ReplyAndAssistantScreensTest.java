package com.valvodex.setting;

import static com.valvodex.home.EventScreensTest.idleUntil;
import static com.valvodex.home.EventScreensTest.screen;
import static com.valvodex.home.EventScreensTest.settle;
import static com.valvodex.home.EventScreensTest.signedInWith;
import static com.valvodex.home.EventScreensTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.utils.RecyclerUtilsKt;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.time.Duration;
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
        files.add(file("Siren guide.pdf", "%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.UTF_8)));
        files.add(file("clip.mp4", Files.readAllBytes(clip.toPath())));
        reply.add("files", files);
        call("/api/stand-in/reply", null, reply.toString());

        tab(activity, 0, SubHomeFragment.class).getMBinding().ivMessageCenter.performClick();
        settle();
        FragmentMessageCenter centre = (FragmentMessageCenter) screen(activity);
        centre.getMBinding().tabLayout.getTabAt(2).view.performClick();
        settle();
        RecyclerView rows = EventScreensTest.shown(centre.getChildFragmentManager(), FragmentMsgCenterFeedback.class).getMBinding().feedbackRv;
        ItemFeedbackBinding row = DataBindingUtil.getBinding(firstRow(rows));
        assertEquals("Siren guide.pdf", ((TextView) firstRow(row.replayAttachRv).findViewById(com.valvodex.messgecenter.R.id.tv_pdf_name)).getText().toString());
        PicAndVideoBean video = (PicAndVideoBean) RecyclerUtilsKt.getModels(row.replayPicRv).get(0);
        assertEquals("clip.mp4", Uri.parse(video.path).getLastPathSegment());

        firstRow(row.replayPicRv).findViewById(com.valvodex.messgecenter.R.id.first_image).performClick();
        idleUntil(() -> screen(activity) instanceof VideoPlayerFragment);
        VideoPlayerLayoutBinding player = ((VideoPlayerFragment) screen(activity)).getMBinding();
        idleUntil(() -> player.videoView.isPlaying() && player.progressSeekBar.getHeight() > 0);
        assertEquals(30_000, player.progressSeekBar.getMax());
        int at = player.videoView.getCurrentPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(player.progressSeekBar.getProgress() >= at + 1000);
    }

    @Test
    public void theDeviceCloudGoogleHomeShowsItsLinkStepAndThenItsLink() throws Exception {
        AppCompatActivity activity = signedInWith("assistant.google@example.com");
        SecurityScreensTest.worksWith(activity).panelStatus.performClick();
        settle();
        FragmentGoogleHomeBinding page = googleHome(activity);
        idleUntil(() -> page.viewFlipper.getDisplayedChild() == 0 && page.linkBinding.btnLink.isShown());

        // Linked, the page opened again shows the link.
        page.linkBinding.btnLink.performClick();
        settle();
        activity.onBackPressed();
        settle();
        FragmentGoogleHomeBinding again = googleHome(activity);
        idleUntil(() -> again.viewFlipper.getDisplayedChild() == 1 && again.connectedBinding.btnUnbind.isShown());
    }

    /** From the platform choice, the device-cloud Google Home page. */
    private static FragmentGoogleHomeBinding googleHome(AppCompatActivity activity) {
        ((FragmentWorksWithPlatformSelectBinding) ((WorksWithPlatformSelectFragment) screen(activity)).getBinding()).secondMainLayout.performClick();
        settle();
        return ((TuyaGoogleHomeFragment) screen(activity)).getMBinding();
    }

    /** The list's first row, once shown. */
    private static View firstRow(RecyclerView list) {
        idleUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).isShown());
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
