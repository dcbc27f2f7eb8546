/*
 * Shows horoscope menu data fetched from a server. onCreate sets up the toolbar, a banner ad and
 * the expandable list, then calls horoscope(), which queues a Volley string request.
 * JsonParseHoroscope parses the response; its static listDataHeader and listDataChild feed
 * ExpandableListAdapter, and the static Horoscope string is shown in text_horo. A retry row
 * appears on failure. Its button sends the request again only when SD.isInternetAvailable returns
 * true. onDestroy resets this shared static state.
 */
package com.example.digisoft.myapplication.activity;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.adapter.ExpandableListAdapter;
import com.example.digisoft.myapplication.util.JsonParseHoroscope;
import com.example.digisoft.myapplication.util.SD;
import com.example.digisoft.myapplication.util.Volley_Image;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Rashi extends AppCompatActivity {
    /**
     * This field is static, so its value outlives any one activity instance. onResponse writes it
     * into text_horo, and onDestroy resets it to a single space.
     */
    public static String Horoscope;
    public Toolbar toolbar;
    JsonParseHoroscope jsonParseHoroscope;
    TextView toolbar_title;
    ExpandableListAdapter listAdapter;
    ExpandableListView expListView;
    TextView text_horo;
    ProgressDialog pd;
    Button btn_retry;
    LinearLayout lin_retry;
    ProgressBar pb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rashi);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar_title = findViewById(R.id.toolbar_title);
        text_horo = findViewById(R.id.text_horo);
        pb = findViewById(R.id.pb);
        btn_retry = findViewById(R.id.btn_retry);
        lin_retry = findViewById(R.id.lin_retry);
        // A single dialog is created here and reused by every horoscope() call.
        pd = new ProgressDialog(this);

        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
        toolbar_title.setTypeface(myTypeface);
        toolbar_title.setText("Horoscope");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

//admob
        AdView adView = (AdView) findViewById(R.id.adView);
        // Builds a default ad request with no targeting; the banner it loads fills adView from the
        // layout.
        AdRequest adrequest = new AdRequest.Builder().build();
        adView.loadAd(adrequest);

        expListView = (ExpandableListView) findViewById(R.id.lvExp);
        try {
            SD.deleteCache(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When SD.isInternetAvailable returns false, a tap does nothing and the retry row stays
        // visible.
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (SD.isInternetAvailable(getApplicationContext())) {
                    horoscope();
                }
            }
        });
        // The first fetch runs as soon as the activity is created. Later fetches come only from
        // the retry button.
        horoscope();
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        final int id = item.getItemId();

        if (item.getItemId() == android.R.id.home) {
            {
                super.onBackPressed();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Blocks input with a progress dialog that cannot be cancelled, then sends the request. Any
     * answer closes the dialog. Success hides the retry row and fills the list. An error, or an
     * answer that cannot be read, shows the retry row.
     */
    private void horoscope() {
        // The endpoint is built on SD.common, and the action query parameter selects the horoscope
        // menu.
        String url = SD.common + "API/horoscope_api.php?action=HoroscopeMenu";
        Log.w("Like_Video", url);
        pd.setMessage("Please wait");
        pd.setCancelable(false);
        pd.show();
        StringRequest request = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            pd.dismiss();
                            lin_retry.setVisibility(View.GONE);
                            // Parsing happens in the constructor and fills static fields that the
                            // next lines read. A parse exception falls into the catch below, which
                            // shows the retry row.
                            jsonParseHoroscope = new JsonParseHoroscope(response);

                            text_horo.setText(Horoscope);

                            // The adapter is built from JsonParseHoroscope's static header and
                            // child collections, which the parse above filled.
                            listAdapter = new ExpandableListAdapter(Rashi.this, JsonParseHoroscope.listDataHeader, JsonParseHoroscope.listDataChild);

                            expListView.setAdapter(listAdapter);


                        } catch (Exception e) {
                            e.printStackTrace();
                            lin_retry.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The try catches any exception from dismiss or setVisibility and swallows it
                // without printing anything.
                try {
                    pd.dismiss();
                    lin_retry.setVisibility(View.VISIBLE);

                } catch (Exception e) {

                }

            }
        });


        // The request is added to the queue held by the Volley_Image instance for the application
        // context. Volley delivers both listeners on the main thread, so they can touch views
        // directly.
        RequestQueue requestQueue = Volley_Image.getInstance(getApplicationContext()).getRequestQueue();
        requestQueue.add(request);


    }

    @Override
    protected void onDestroy() {
        try {
            // Horoscope is reset and the static lists are cleared before super.onDestroy runs. Any
            // exception on the way is only printed.
            Horoscope = " ";
            JsonParseHoroscope.listDataHeader.clear();
            JsonParseHoroscope.listDataChild.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // finish() is called first, and then the default back handling runs.
        finish();
        super.onBackPressed();
    }
}
