/*
 * Drives the app from sign-in through two flows. The first posts a feedback item to the app API,
 * builds a two-page PDF and a 30-frame MP4, and attaches both to a service reply. It then checks
 * the Feedback tab's rows, the PDF viewer's page count, layout and drawn pixels per page, and that
 * the video plays with a 30-second seek bar that advances. The second opens the platform choice
 * under Works with, links on the device-cloud assistant page, and expects the reopened page to
 * show its linked state. Each test starts and stops the event-screen servers, with an app key set
 * for the whole class.
 */
package com.valvodex.setting;

import static com.valvodex.ScreenTests.screen;
import static com.valvodex.ScreenTests.tap;
import static com.valvodex.ScreenTests.waitFor;
import static com.valvodex.home.EventScreensTest.signedInWith;
import static com.valvodex.home.EventScreensTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.utils.RecyclerUtilsKt;
import com.github.barteksc.pdfviewer.PDFView;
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

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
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
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the PDF's pages drawn for real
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
        // The account's auth value lets the test call the app API as this signed-in user.
        AppCompatActivity activity = signedInWith("reply.files@example.com");
        String auth = UserData.INSTANCE.getAccountBean().getAuth();
        // The POST creates the feedback; the GET below reads the list back and takes the first
        // item's id, which the reply must name.
        call("/api/app/feedback", auth, "{\"content\":\"The siren stays on\",\"email\":\"reply.files@example.com\"}");
        String id = call("/api/app/feedback", auth, null).getAsJsonObject("data").getAsJsonArray("content").get(0).getAsJsonObject().get("id").getAsString();
        // The service answers with a guide and a 30-second clip (30 one-second frames).
        ByteArrayOutputStream frames = new ByteArrayOutputStream();
        // Thirty 16 by 16 JPEGs written back to back form one stream file for the codec.
        for (int i = 0; i < 30; i++) {
            ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", frames);
        }
        File stream = File.createTempFile("clip", ".jpg");
        File clip = File.createTempFile("clip", ".mp4");
        Files.write(stream.toPath(), frames.toByteArray());
        // The codec's return is asserted to be 0 before the MP4's bytes are read into the reply.
        assertEquals(0, new ShadowXmCodec().parserMp4(stream.getPath(), "", clip.getPath(), 1000));
        JsonObject reply = new JsonObject();
        reply.addProperty("account", "reply.files@example.com");
        reply.addProperty("id", id);
        reply.addProperty("serviceReply", "Please see the guide and the clip");
        JsonArray files = new JsonArray();
        files.add(file("Siren guide.pdf", twoPages()));
        files.add(file("clip.mp4", Files.readAllBytes(clip.toPath())));
        reply.add("files", files);
        // Posted without auth; call still asserts that the answer's code is 0.
        call("/api/stand-in/reply", null, reply.toString());

        ItemFeedbackBinding row = feedbackRow(activity);
        // The attachments list holds the PDF by name; the pictures list holds the video, checked
        // by the last segment of its path.
        assertEquals("Siren guide.pdf", ((TextView) firstRow(row.replayAttachRv).findViewById(com.valvodex.messgecenter.R.id.tv_pdf_name)).getText().toString());
        PicAndVideoBean video = (PicAndVideoBean) RecyclerUtilsKt.getModels(row.replayPicRv).get(0);
        assertEquals("clip.mp4", Uri.parse(video.path).getLastPathSegment());

        // The PDF opens on its page; back, the video plays on.
        tap(firstRow(row.replayAttachRv).findViewById(com.valvodex.messgecenter.R.id.guide_or_pdf));
        FragmentPdfBinding page = screen(activity, PdfFragment.class).getBinding();
        // The page fills the screen under its count, "2/", with the page shown, "0", beside it on one line.
        waitFor("the page and its count", () -> "2/".contentEquals(page.titleText.getText()) && "0".contentEquals(page.pageText.getText()));
        // Requiring onScreen plus more than half the window's height keeps a collapsed or
        // off-screen viewer from passing.
        assertTrue(ScreenTests.onScreen(page.pdfView) && page.pdfView.getHeight() > activity.getWindow().getDecorView().getHeight() / 2);
        // Both texts sharing a top, with the title ending at or before the page number's left
        // edge, is the one-line check.
        assertTrue(page.titleText.getTop() == page.pageText.getTop() && page.titleText.getRight() <= page.pageText.getLeft());
        // Each page shows its own dark text on white: the first its left half's, the second, swiped to, its right half's.
        waitFor("the first page's text", () -> shows(page.pdfView, 0));
        // The page number reads 1 after the swipe, so it counts from 0 while the title shows the
        // total.
        swipeUp(page.pdfView);
        waitFor("the second page, its number and its text", () -> "1".contentEquals(page.pageText.getText()) && shows(page.pdfView, 1));
        // Back from the PDF lands on the message centre, which feedbackRow then reuses without
        // tapping the home button.
        activity.onBackPressed();
        screen(activity, FragmentMessageCenter.class);
        tap(firstRow(feedbackRow(activity).replayPicRv).findViewById(com.valvodex.messgecenter.R.id.first_image));
        VideoPlayerLayoutBinding player = screen(activity, VideoPlayerFragment.class).getMBinding();
        waitFor("the video playing", () -> player.videoView.isPlaying() && player.progressSeekBar.getHeight() > 0);
        // VideoView positions are in milliseconds, so 30_000 is the whole 30-second clip.
        assertEquals(30_000, player.progressSeekBar.getMax());
        // The position is taken once playback has started, so the wait measures a further second
        // of progress from there.
        int at = player.videoView.getCurrentPosition();
        waitFor("the seek bar a second on", () -> player.progressSeekBar.getProgress() >= at + 1000);
    }

    @Test
    public void theDeviceCloudGoogleHomeShowsItsLinkStepAndThenItsLink() throws Exception {
        AppCompatActivity activity = signedInWith("assistant.google@example.com");
        // The Works with panel's status opens the platform choice, whose second layout leads to
        // the assistant page.
        tap(SecurityScreensTest.worksWith(activity).panelStatus);
        TuyaGoogleHomeFragment first = googleHome(activity);
        FragmentGoogleHomeBinding page = first.getMBinding();
        // Child 0 of the view flipper is the link step; child 1, checked after reopening, is the
        // linked state with its unbind button.
        waitFor("the link step", () -> page.viewFlipper.getDisplayedChild() == 0 && page.linkBinding.btnLink.isShown());

        // Linked, the page opened again shows the link.
        tap(page.linkBinding.btnLink);
        // A non-null bind result shows that the link call answered; only then does the test go
        // back.
        waitFor("the link's answer", () -> first.getSpeechSkillViewModel().getBindResult().getValue() != null);
        activity.onBackPressed();
        // googleHome taps the platform choice again, so back must have returned to it.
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
        // Home's message button is tapped only when the centre isn't already the screen, so this
        // works both from home and after going back from the PDF.
        if (!(ScreenTests.screen(activity) instanceof FragmentMessageCenter)) {
            tap(tab(activity, 0, SubHomeFragment.class).getMBinding().ivMessageCenter);
        }
        FragmentMessageCenter centre = screen(activity, FragmentMessageCenter.class);
        // Tab index 2 is the Feedback tab; its fragment lives in the centre's child fragment
        // manager.
        tap(centre.getMBinding().tabLayout.getTabAt(2).view);
        waitFor("the Feedback tab", () -> EventScreensTest.shown(centre.getChildFragmentManager(), FragmentMsgCenterFeedback.class) != null);
        // DataBindingUtil.getBinding turns the first row's view back into its ItemFeedbackBinding.
        return DataBindingUtil.getBinding(firstRow(EventScreensTest.shown(centre.getChildFragmentManager(), FragmentMsgCenterFeedback.class).getMBinding().feedbackRv));
    }

    /** The list's first row, once shown. */
    private static View firstRow(RecyclerView list) {
        // The first child must also be shown, so an attached but hidden row isn't returned.
        waitFor("the list's first row", () -> list.getChildCount() > 0 && list.getChildAt(0).isShown());
        return list.getChildAt(0);
    }

    /** A two-page A4 document: lines of dark text down the first page's left half and the second page's right half. */
    private static byte[] twoPages() throws Exception {
        try (PDDocument pdf = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            for (int side = 0; side < 2; side++) {
                // PDRectangle.A4 is 595 by 842 points, so text at x 40 starts in the left half and
                // text at x 330 in the right.
                PDPage sheet = new PDPage(PDRectangle.A4);
                pdf.addPage(sheet);
                try (PDPageContentStream text = new PDPageContentStream(pdf, sheet)) {
                    text.beginText();
                    text.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD), 40);
                    text.setLeading(60);
                    text.newLineAtOffset(side == 0 ? 40 : 330, 780);
                    for (int line = 0; line < 13; line++) {
                        text.showText(side == 0 ? "Siren" : "manual");
                        text.newLine();
                    }
                    text.endText();
                }
            }
            pdf.save(out);
            return out.toByteArray();
        }
    }

    /** Whether the view shows page index's text (dark pixels) in its half only, on white, where the page is on the screen. */
    private static boolean shows(PDFView view, int index) {
        // Draws the view into a bitmap of its own size and reads pixels from that.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        // Page 1 starts below page 0 plus the spacing. With an offset of −1200, a page height of
        // 1000 and spacing of 20, its top is −180, so rows 0 to 820 are scanned.
        float top = view.getCurrentYOffset() + (index == 0 ? 0 : view.getPageSize(0).getHeight() + view.getSpacingPx());
        int from = (int) Math.max(0, top);
        int to = (int) Math.min(shot.getHeight(), top + view.getPageSize(index).getHeight());
        // half is the page's middle column on screen, shifted by the horizontal offset.
        int half = (int) (view.getCurrentXOffset() + view.getPageSize(index).getWidth() / 2);
        boolean own = false;
        for (int y = from; y < to; y++) {
            for (int x = 0; x < shot.getWidth(); x++) {
                boolean dark = Color.luminance(shot.getPixel(x, y)) < 0.4f;
                // A dark pixel on the wrong side fails at once: for page 0, any pixel at or right
                // of half; for page 1, any pixel left of it.
                if (dark && (x < half) != (index == 0)) {
                    return false;
                }
                own |= dark;
            }
        }
        // The check also needs some dark pixel, more than a quarter of the view's height covered
        // by the page, and white at the middle of the page's half line.
        return own && to - from > shot.getHeight() / 4 && Color.WHITE == shot.getPixel(half, (from + to) / 2);
    }

    /** A finger's drag up over most of the view, held still before it lifts (no fling). */
    private static void swipeUp(View view) {
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // On a 1000 px view the finger moves from 900 to 100 in 200 px steps 50 ms apart, reaching
        // 100 at 200 ms. The repeated 0.1 and the up at 500 ms then hold it still for 300 ms.
        float[] ys = {0.9f, 0.7f, 0.5f, 0.3f, 0.1f, 0.1f};
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, view.getHeight() * ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50L, MotionEvent.ACTION_MOVE, x, view.getHeight() * ys[i], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 500, MotionEvent.ACTION_UP, x, view.getHeight() * 0.1f, 0));
        // Idling the main looper runs whatever the gesture posted before the test polls again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JsonObject file(String name, byte[] data) {
        JsonObject file = new JsonObject();
        file.addProperty("name", name);
        // File bytes travel as Base64 text in the JSON reply.
        file.addProperty("data", Base64.getEncoder().encodeToString(data));
        return file;
    }

    /** The app API stand-in's answer to a GET, or a POST of json. */
    private static JsonObject call(String path, String auth, String json) throws Exception {
        // Without a body the connection stays a GET; setDoOutput makes it a POST once json is
        // given.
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
        // Any nonzero code fails, with the whole answer as the message.
        assertEquals(answer.toString(), 0, answer.get("code").getAsInt());
        return answer;
    }
}
