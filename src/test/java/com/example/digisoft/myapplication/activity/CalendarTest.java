/*
 * Robolectric tests of the Calendar screen. They check that it shows the server's row for today
 * and then the row for a day picked on the calendar. They also check that an unreadable answer
 * closes the progress dialog and that a failed load offers a retry that works. Each test sets
 * SD.common before building the activity, because that base URL decides which answer the screen
 * gets.
 */
package com.example.digisoft.myapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.CalendarView;
import android.widget.TextView;

import com.example.digisoft.myapplication.AppTestBase;
import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.util.JsonParseCalendar;
import com.example.digisoft.myapplication.util.SD;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class CalendarTest extends AppTestBase {

    /**
     * Casts the view to TextView, so an id that names any other kind of view throws
     * ClassCastException here.
     */
    private static String text(Calendar a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTodaysRowThenThePickedDay() {
        Calendar a = Robolectric.buildActivity(Calendar.class).setup().get();
        // "----" is what the screen shows when it has no row, as the last assertion below
        // confirms, so a change means the month's rows have arrived.
        idleUntil(() -> !text(a, R.id.txt_tithi).equals("----"), 10000);
        int today = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
        // The list is zero-based while DAY_OF_MONTH starts at 1: on the 5th, today is 5 and the
        // row read is index 4.
        assertEquals(JsonParseCalendar.list_granth_calendar.get(today - 1).getTithi(), text(a, R.id.txt_tithi));
        assertEquals(JsonParseCalendar.list_granth_calendar.get(today - 1).getSunrise(), text(a, R.id.txt_sunrise));

        // The day is picked as a tap on the calendar reports it, through the screen's own listener.
        CalendarView cal = a.findViewById(R.id.cal);
        // The listener the activity installed is read from private fields through reflection, so
        // the test drives the screen's real handler.
        CalendarView.OnDateChangeListener picked = ReflectionHelpers.getField(
                ReflectionHelpers.getField(cal, "mDelegate"), "mOnDateChangeListener");
        java.util.Calendar now = java.util.Calendar.getInstance();
        // MONTH is zero-based, which is how the listener reports months, and day 4 maps to row
        // index 3 under the rule above.
        picked.onSelectedDayChange(cal, now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH), 4);

        // These strings are the server's answer for the fourth day of the current month.
        assertEquals("Shukla Chaturthi", text(a, R.id.txt_tithi));
        assertEquals("06:14", text(a, R.id.txt_sunrise));
        assertEquals("09:20", text(a, R.id.txt_moon_rise));
        assertEquals("Vinayaka Chaturthi", text(a, R.id.txt_festival));
        assertEquals("Fast and puja of Shri Ganesh.", text(a, R.id.txt_festival_desc));

        // Only this month has rows: the same day a year earlier has none.
        picked.onSelectedDayChange(cal, now.get(java.util.Calendar.YEAR) - 1, now.get(java.util.Calendar.MONTH), 4);
        assertEquals("----", text(a, R.id.txt_tithi));
    }

    @Test
    public void unreadableAnswerClosesTheProgressDialog() {
        // The trailing "?" turns whatever path the screen appends into a query string, so the
        // request still fetches the picture.
        SD.common = server.baseUrl() + "panchang/panchang.png?"; // answered with a picture, not JSON
        Robolectric.buildActivity(Calendar.class).setup();
        // Taken right after setup, the latest dialog is the one shown while the load runs.
        Dialog progress = ShadowDialog.getLatestDialog();
        idleUntil(() -> !progress.isShowing(), 10000);
    }

    @Test
    public void failedLoadOffersRetryThatLoads() {
        // Nothing listens on local port 1, so the request fails quickly.
        SD.common = "http://127.0.0.1:1/bhaktiapp/";
        Calendar a = Robolectric.buildActivity(Calendar.class).setup().get();
        // A ProgressDialog is not an androidx AlertDialog, so this check waits for the error
        // dialog and not the progress one.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog, 10000);
        Dialog dialog = ShadowDialog.getLatestDialog();

        // The base URL is restored first so that the retried request reaches the server.
        SD.common = server.baseUrl();
        dialog.findViewById(R.id.dialogButtonretry).performClick();
        idleUntil(() -> !text(a, R.id.txt_tithi).equals("----"), 10000);
        assertFalse(dialog.isShowing());
    }
}
