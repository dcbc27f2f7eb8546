/*
 * Robolectric tests of the horoscope list, the Granth video and book lists, the Panchang image,
 * the privacy text and the web book viewer. Each test builds the activity and waits until the base
 * class's server has answered. It then checks views, the intents the screen starts, and the
 * dialogs it shows. Failure cases point SD.common at a picture or at a closed local port before
 * the activity is built.
 */
package com.example.digisoft.myapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.digisoft.myapplication.AppTestBase;
import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.util.SD;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ContentScreensTest extends AppTestBase {

    /**
     * Without a measure and layout pass, rows are never bound and children have no size, so
     * getChildAt, findViewHolderForAdapterPosition and taps would find nothing; 480 by 1600 pixels
     * is a fixed screen.
     */
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 1600);
    }

    /** A finger tap on the row, as the lists' RecyclerTouchListener sees it. */
    static void tapRow(RecyclerView rv, int position) {
        // The holder is null for a row that is not laid out, so the position must fall within the
        // first 1600 pixels.
        layout(rv);
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        // getX and getY are relative to the RecyclerView: a row at y 200 that is 100 high gives a
        // tap at y 250.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        // A down and an up at the same point and the same time form a tap, not a scroll or a long
        // press.
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Returns null when the latest dialog is a ProgressDialog, so callers can wait for, or rule
     * out, an error or message dialog.
     */
    private static Dialog latestAlert() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof AlertDialog ? d : null;
    }

    @Test
    public void horoscopeBannerExpandsToItsText() {
        Rashi a = Robolectric.buildActivity(Rashi.class).setup().get();
        ExpandableListView list = a.findViewById(R.id.lvExp);
        idleUntil(() -> list.getExpandableListAdapter() != null, 10000);
        // The banner must end with the current year as a number.
        assertEquals(12, list.getExpandableListAdapter().getGroupCount());
        assertTrue(((TextView) a.findViewById(R.id.text_horo)).getText().toString()
                .endsWith(String.valueOf(java.time.Year.now())));

        // The first layout creates the group row for the click; the second one creates the child
        // row that the expansion adds at index 1.
        layout(list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        layout(list);
        assertTrue(list.isGroupExpanded(0));
        assertTrue(((TextView) list.getChildAt(1).findViewById(R.id.txt_horoscope)).getText().toString()
                .startsWith("Aries: "));
    }

    @Test
    public void horoscopeRetryRowLoadsAfterAFailure() {
        // Nothing answers on port 1, so the screen takes its failure path and shows the retry row.
        SD.common = "http://127.0.0.1:1/bhaktiapp/";
        Rashi a = Robolectric.buildActivity(Rashi.class).setup().get();
        View retryRow = a.findViewById(R.id.lin_retry);
        idleUntil(() -> retryRow.getVisibility() == View.VISIBLE, 10000);

        // The server is restored before the retry, so the retried load succeeds and the row hides
        // again.
        SD.common = server.baseUrl();
        a.findViewById(R.id.btn_retry).performClick();
        ExpandableListView list = a.findViewById(R.id.lvExp);
        idleUntil(() -> list.getExpandableListAdapter() != null, 10000);
        assertEquals(View.GONE, retryRow.getVisibility());
    }

    @Test
    public void unreadableAnswersCloseTheProgressDialogAndOfferRetry() {
        SD.common = server.baseUrl() + "panchang/panchang.png?"; // answered with a picture, not JSON
        Rashi rashi = Robolectric.buildActivity(Rashi.class).setup().get();
        idleUntil(() -> rashi.findViewById(R.id.lin_retry).getVisibility() == View.VISIBLE, 10000);
        // The progress dialog must already be closed by the time the retry row is visible.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Granth is still pointed at the picture, so it must show an alert. The check scans every
        // shown dialog, because the alert is now the latest and could hide a ProgressDialog that
        // is still open.
        Robolectric.buildActivity(Granth.class).setup();
        idleUntil(() -> latestAlert() != null, 10000);
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    @Test
    public void panchangShowsItsImageOrTheEmptyDialog() {
        // The thumbnails extra carries the picture's URL. The test counts the picture as shown
        // once the ImageView holds a TransitionDrawable.
        Intent intent = new Intent(context(), Panchang.class).putExtra("thumbnails", SD.common + "panchang/panchang.png");
        Panchang a = Robolectric.buildActivity(Panchang.class, intent).setup().get();
        ImageView image = a.findViewById(R.id.thumbnails);
        idleUntil(() -> image.getDrawable() instanceof TransitionDrawable, 10000);
        assertEquals(null, latestAlert());

        // The value "empty" brings up the alert, and its OK button must finish the screen.
        Panchang empty = Robolectric.buildActivity(Panchang.class, intent.putExtra("thumbnails", "empty")).setup().get();
        latestAlert().findViewById(R.id.dialogButtonOK).performClick();
        assertTrue(empty.isFinishing());
    }

    @Test
    public void privacyPolicyShowsItsHtmlAsText() {
        Intent intent = new Intent(context(), Privacy_policy.class).putExtra("privacy_policy", "<h3>Privacy</h3><p>We keep your e-mail.</p>");
        Privacy_policy a = Robolectric.buildActivity(Privacy_policy.class, intent).setup().get();
        // The h3 and p elements each end in a paragraph break, which gives the blank line; trim
        // drops the trailing breaks.
        assertEquals("Privacy\n\nWe keep your e-mail.", ((TextView) a.findViewById(R.id.txt_privacy)).getText().toString().trim());
    }

    @Test
    public void bookShowsInTheViewerAndRetryReloadsTheViewer() {
        // The expected URL is the Google Docs viewer URL with the link appended unencoded, so any
        // encoding of the link would fail the string comparison.
        String link = SD.common + "granth/gita.pdf", viewer = "https://docs.google.com/gview?embedded=true&url=" + link;
        Intent intent = new Intent(context(), Webactivity.class).putExtra("link", link).putExtra("title", "Bhagavad Gita");
        Webactivity a = Robolectric.buildActivity(Webactivity.class, intent).setup().get();
        WebView web = a.findViewById(R.id.web_view);
        View progress = a.findViewById(R.id.progressbar);
        assertEquals("Bhagavad Gita", ((TextView) a.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(viewer, shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // No page really loads under Robolectric, so the client callbacks are called directly,
        // here and in the error case below.
        client.onPageFinished(web, viewer);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, progress.getVisibility());

        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", viewer);
        assertEquals(View.GONE, web.getVisibility());
        // Retry must show the progress bar again and load the same viewer URL.
        latestAlert().findViewById(R.id.dialogButtonretry).performClick();
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(viewer, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void granthListsOpenThePlayerAndTheViewer() {
        Granth a = Robolectric.buildActivity(Granth.class).setup().get();
        RecyclerView videos = a.findViewById(R.id.recycler_gods_home), books = a.findViewById(R.id.recycler_gods_home_audio);
        idleUntil(() -> videos.getAdapter() != null && books.getAdapter() != null, 10000);
        assertEquals(2, videos.getAdapter().getItemCount());

        // getNextStartedActivity takes the recorded intent off the queue, so each call returns the
        // one started after the previous call.
        tapRow(videos, 1);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoPlayer.class.getName(), next.getComponent().getClassName());
        assertEquals("yt000000702", next.getStringExtra("youtube_id"));
        tapRow(books, 0);
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(Webactivity.class.getName(), next.getComponent().getClassName());
        assertEquals(SD.common + "granth/gita.pdf", next.getStringExtra("link"));

        a.findViewById(R.id.btn_view_more_fav2).performClick();
        // Robolectric only records started intents, so the view-more screen is built by hand from
        // the captured intent.
        GranthViewmore more = Robolectric.buildActivity(GranthViewmore.class, shadowOf(a).getNextStartedActivity()).setup().get();
        tapRow(more.findViewById(R.id.recycler_gods_home), 1);
        assertEquals(SD.common + "granth/chalisa.pdf", shadowOf(more).getNextStartedActivity().getStringExtra("link"));
    }
}
