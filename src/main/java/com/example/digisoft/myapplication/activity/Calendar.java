/*
 * Shows one day's almanac details under a CalendarView. On open it downloads the full calendar
 * list through a shared Volley queue and hands the response to JsonParseCalendar. The view then
 * reads that parser's static list by day-of-month index to show today's entry. Selecting a date
 * repeats the same lookup, or fills every field with "----" when the date lies in another year or
 * an earlier month. A failed download shows a blocking dialog that either retries the request or
 * closes the screen.
 */
package com.example.digisoft.myapplication.activity;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.model.Model_calendar;
import com.example.digisoft.myapplication.util.JsonParseCalendar;
import com.example.digisoft.myapplication.util.SD;
import com.example.digisoft.myapplication.util.Volley_Image;

import java.util.Date;

public class Calendar extends AppCompatActivity {
    /**
     * y is the current year, and m and mon are the current 0-based month. d starts as the number
     * of days in the current month. The date listener has parameters with the same names, which
     * hide these fields inside it.
     */
    int d, m, y,d1,mon;
    CalendarView cal;
    ProgressDialog pd;

    JsonParseCalendar jsonParseCalendar;
    /**
     * Holds the last day of the current month as set in onCreate. Only changeUpdate reads these.
     */
    int prevDay;
    int prevMonth;
    int prevYear;
    Button btn_ok;
    Button dialogButtonretry;
    TextView txt_festival,txt_vikram_samwant,txt_saka_samwant,txt_moon_sign,txt_sunsign,txt_yoga,txt_nakshatra,txt_moon_set,
            txt_moon_rise,txt_sunset,txt_sunrise,txt_tithi,txt_festival_desc;
    TextView toolbar_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar_title = (TextView)findViewById(R.id.toolbar_title);
        // Loads the toolbar font from the app's assets folder each time the activity is created.
        Typeface typeface = Typeface.createFromAsset(getAssets(),"fonts/Poppins-Bold.ttf");
        toolbar_title.setTypeface(typeface);
         toolbar_title.setText("Calendar");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        pd = new ProgressDialog(this);

        cal = (CalendarView) findViewById(R.id.cal);
        txt_tithi = (TextView)findViewById(R.id.txt_tithi);
        txt_festival = (TextView)findViewById(R.id.txt_festival);
        txt_vikram_samwant = (TextView)findViewById(R.id.txt_vikram_samwant);
        txt_saka_samwant = (TextView)findViewById(R.id.txt_saka_samwant);
        txt_moon_sign = (TextView)findViewById(R.id.txt_moon_sign);
        txt_sunsign = (TextView)findViewById(R.id.txt_sunsign);
        txt_yoga = (TextView)findViewById(R.id.txt_yoga);
        txt_nakshatra = (TextView)findViewById(R.id.txt_nakshatra);
        txt_moon_set = (TextView)findViewById(R.id.txt_moon_set);
        txt_moon_rise = (TextView)findViewById(R.id.txt_moon_rise);
        txt_sunset = (TextView)findViewById(R.id.txt_sunset);
        txt_sunrise = (TextView)findViewById(R.id.txt_sunrise);
        txt_festival_desc = (TextView)findViewById(R.id.txt_festival_desc);

        cal.setShowWeekNumber(false);
        // Hides the selected-week highlight on Jelly Bean and later, leaving only the chosen day
        // marked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            cal.setSelectedWeekBackgroundColor(getResources().getColor(R.color.transparent));
        }

        final java.util.Calendar c = java.util.Calendar.getInstance();
        y = c.get(java.util.Calendar.YEAR);
        // getActualMaximum returns the length of the current month. For example, any day in
        // February 2024 gives 29.
        d = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        m = c.get(java.util.Calendar.MONTH);
          mon = c.get(java.util.Calendar.MONTH);

        c.set(java.util.Calendar.MONTH, m);
        // Moves c to the last day of the current month while keeping today's time of day. That
        // point becomes the maximum selectable date, so later months cannot be chosen.
        c.set(java.util.Calendar.DATE, d);

        long milliTime = c.getTimeInMillis();
        cal.setMaxDate(milliTime);

        prevDay = c.get(java.util.Calendar.DAY_OF_MONTH);
        prevMonth = c.get(java.util.Calendar.MONTH);
        prevYear = c.get(java.util.Calendar.YEAR);
        c.setTime(new Date(prevYear, prevMonth, prevDay));


        // Runs only after every TextView is bound, because the response handler writes into all of
        // them.
        downloadCalendar();

        cal.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int y, int m, int d) {
                Log.w("dateeeeeee", String.valueOf(d + "-" + m + "-" + y+"---"+mon));
                // Inside the listener, m and y are the picked date and mon is the field for the
                // current month. Calendar.this.y reaches the field year past the shadowing
                // parameter. With today in May (mon 4), picking April (m 3) gives 4 > 3, so every
                // field is blanked. Later months never reach this check because of the maximum
                // date.
                if (mon > m || y != Calendar.this.y) {
                    txt_festival.setText("----");
                    txt_vikram_samwant.setText("----");
                    txt_saka_samwant.setText("----");
                    txt_moon_sign.setText("----");
                    txt_sunsign.setText("----");
                    txt_yoga.setText("----");
                    txt_nakshatra.setText("----");
                    txt_moon_set.setText("----");
                    txt_moon_rise.setText("----");
                    txt_sunset.setText("----");
                    txt_sunrise.setText("----");
                    txt_tithi.setText("----");
                    txt_festival_desc.setText("----");
                } else {
                    try {
                        Log.w("dayOfMonth", String.valueOf(d));
                        // The list is indexed from zero while days start at one, so picking the
                        // 15th reads position 14. If the list is not loaded, is shorter than the
                        // month, or a getter throws, the catch below blanks every field.
                        int dayOfMonth1=d-1;
                        Log.w("dayOfMonth", String.valueOf(dayOfMonth1));
                        Model_calendar model_calendar = JsonParseCalendar.list_granth_calendar.get(dayOfMonth1);
                        txt_tithi.setText(model_calendar.getTithi());
                        txt_vikram_samwant.setText(model_calendar.getVikram_Samvat());
                        txt_saka_samwant.setText(model_calendar.getShaka_Samvat());
                        txt_moon_sign.setText(model_calendar.getMoonsign());
                        txt_sunsign.setText(model_calendar.getSunsign());
                        txt_yoga.setText(model_calendar.getYoga());
                        txt_nakshatra.setText(model_calendar.getNakshatra());
                        txt_moon_set.setText(model_calendar.getMoonset());
                        txt_moon_rise.setText(model_calendar.getMoonrise());
                        txt_sunset.setText(model_calendar.getSunset());
                        txt_sunrise.setText(model_calendar.getSunrise());
                        // An empty festival title is shown as "----", but the festival description
                        // is shown as it is, even when empty.
                        if (model_calendar.getFestival_title().equalsIgnoreCase("")) {
                            txt_festival.setText("----");
                        } else {
                            txt_festival.setText(model_calendar.getFestival_title());
                        }
                        txt_festival_desc.setText(model_calendar.getFestival_desc());
                    } catch (Exception e) {
                        e.printStackTrace();
                        txt_festival.setText("----");
                        txt_vikram_samwant.setText("----");
                        txt_saka_samwant.setText("----");
                        txt_moon_sign.setText("----");
                        txt_sunsign.setText("----");
                        txt_yoga.setText("----");
                        txt_nakshatra.setText("----");
                        txt_moon_set.setText("----");
                        txt_moon_rise.setText("----");
                        txt_sunset.setText("----");
                        txt_sunrise.setText("----");
                        txt_tithi.setText("----");
                        txt_festival_desc.setText("----");
                    }
                }

            }
        });


    }
    /**
     * Sends a request with Volley and shows a progress dialog that cannot be cancelled. Volley
     * delivers both callbacks on the main thread, so they can update views directly. The retry
     * button in showdialog calls this method again, which shows the progress dialog again.
     */
    private void downloadCalendar() {
        String URL = SD.common + "API/calendar_webservice.php?action=AllCalendar";
        Log.w("Like_Video", URL);
        pd.setMessage("Please wait");
        pd.setCancelable(false);
        pd.show();

        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            Log.w("response", response);

                            // Dismissed before parsing, so the progress dialog closes even if
                            // parsing or the lookup throws.
                            pd.dismiss();
                            // The next line reads the parser's static list, so that list must be
                            // filled while the constructor runs.
                            jsonParseCalendar = new JsonParseCalendar(response);
                            int toady_date = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
                            Log.w("hhhhh", String.valueOf(toady_date));
                            // Uses the same day-minus-one index as the date listener. On the 1st
                            // this reads position 0.
                            Model_calendar model_calendar = JsonParseCalendar.list_granth_calendar.get(toady_date-1);
                            txt_tithi.setText(model_calendar.getTithi());
                            txt_vikram_samwant.setText(model_calendar.getVikram_Samvat());
                            txt_saka_samwant.setText(model_calendar.getShaka_Samvat());
                            txt_moon_sign.setText(model_calendar.getMoonsign());
                            txt_sunsign.setText(model_calendar.getSunsign());
                            txt_yoga.setText(model_calendar.getYoga());
                            txt_nakshatra.setText(model_calendar.getNakshatra());
                            txt_moon_set.setText(model_calendar.getMoonset());
                            txt_moon_rise.setText(model_calendar.getMoonrise());
                            txt_sunset.setText(model_calendar.getSunset());
                            txt_sunrise.setText(model_calendar.getSunrise());
                            if (model_calendar.getFestival_title().equalsIgnoreCase("")) {
                                txt_festival.setText("----");
                            } else {
                                txt_festival.setText(model_calendar.getFestival_title());
                            }
                            txt_festival_desc.setText(model_calendar.getFestival_desc());
                        } catch (Exception e) {
                            e.printStackTrace();
                            txt_festival.setText("----");
                            txt_vikram_samwant.setText("----");
                            txt_saka_samwant.setText("----");
                            txt_moon_sign.setText("----");
                            txt_sunsign.setText("----");
                            txt_yoga.setText("----");
                            txt_nakshatra.setText("----");
                            txt_moon_set.setText("----");
                            txt_moon_rise.setText("----");
                            txt_sunset.setText("----");
                            txt_sunrise.setText("----");
                            txt_tithi.setText("----");
                            txt_festival_desc.setText("----");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any exception raised while dismissing the progress dialog or showing the
                        // error dialog is caught and ignored.
                        try {
                            pd.dismiss();
showdialog();
                        } catch (Exception e) {

                        }

                    }
                }
        );
        // Uses the request queue held by Volley_Image.getInstance, built from the application
        // context rather than this activity.
        RequestQueue requestQueue = Volley_Image.getInstance(getApplicationContext()).getRequestQueue();
        requestQueue.add(stringRequest);
    }

    /**
     * Returns true when any of year, month or day differs from the stored prev values. For
     * example, passing the same month and year with an earlier day returns true.
     */
    private boolean changeUpdate(int year, int month, int day) {
        if (day != prevDay || month != prevMonth || year != prevYear) {

            return true;
        }

        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Makes the toolbar's up arrow behave like the Back button.
        if (item.getItemId()== android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Builds a dialog from a custom layout that cannot be dismissed by tapping outside it, so the
     * user must press one of its two buttons. Retry closes the dialog and downloads again, while
     * OK closes the dialog and finishes this activity.
     */
    private void showdialog() {

        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setCancelable(false);
        LayoutInflater factory = getLayoutInflater();
        final View view = factory.inflate(R.layout.layout_custom_dialog, null);


        alertDialog.setView(view);
        btn_ok = (Button) view.findViewById(R.id.dialogButtonOK);
        dialogButtonretry = (Button) view.findViewById(R.id.dialogButtonretry);
        dialogButtonretry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                downloadCalendar();
            }
        });
        // show() is called before OK's listener is attached. Both listeners are in place by the
        // time the user can press a button, because presses are handled on this same thread after
        // this method returns.
        alertDialog.show();
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                Calendar.this.finish();
            }

        });
    }
}
