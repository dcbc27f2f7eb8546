/*
 * Shows two lists of granth items, videos and books, which one web service call fills. onCreate
 * sets up the views, clears the cache and calls DwonloadGranth. That method shows a progress
 * dialog that cannot be cancelled and queues a Volley request. Its reply goes to JsonParseGranth,
 * whose static lists list_granth_video and list_granth_text feed the two RecyclerViews, the tap
 * handlers and GranthViewmore. A failed request or an unreadable reply opens showdialog, where
 * Retry downloads again and OK closes the screen. The shared lists are emptied in onDestroy.
 */
package com.example.digisoft.myapplication.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.adapter.Adapter_menu_video_audio;
import com.example.digisoft.myapplication.model.Model_god_home;
import com.example.digisoft.myapplication.util.GridSpacingItemDecoration;
import com.example.digisoft.myapplication.util.JsonParseGranth;
import com.example.digisoft.myapplication.util.SD;
import com.example.digisoft.myapplication.util.Volley_Image;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Granth extends AppCompatActivity {
    public Toolbar toolbar;
    TextView toolbar_title;
    CardView card_view1,card_view2;
    Button btn_view_more_fav,btn_view_more_fav2;
    Button dialogButtonretry, btn_ok;
    RecyclerView recycler_view_gurus_home_video,recycler_gurus_home_audio;
    Adapter_menu_video_audio adapter_menu_video_audio;
    /**
     * Built once in onCreate and reused by every download; each call to DwonloadGranth shows it,
     * and both the success and the error listener dismiss it.
     */
    ProgressDialog pd;
    /**
     * Keeps the most recent parser, but the code reads the items through the static lists on
     * JsonParseGranth rather than through this instance.
     */
    JsonParseGranth jsonParseGranth ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_granth);
        // Must be created before DwonloadGranth runs further down, because that method calls
        // pd.show straight away.
        pd=new ProgressDialog(Granth.this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar_title=(TextView)findViewById(R.id.toolbar_title) ;
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
        toolbar_title.setTypeface(font);
        toolbar_title.setText("Granth");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        card_view1=(CardView)findViewById(R.id.card_view1);
        card_view2=(CardView)findViewById(R.id.card_view2);
        btn_view_more_fav=(Button)findViewById(R.id.btn_view_more_fav);
        btn_view_more_fav2=(Button)findViewById(R.id.btn_view_more_fav2);
        recycler_view_gurus_home_video=(RecyclerView)findViewById(R.id.recycler_gods_home);
        recycler_gurus_home_audio=(RecyclerView)findViewById(R.id.recycler_gods_home_audio);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_view_gurus_home_video.setLayoutManager(linearLayoutManager);
        recycler_view_gurus_home_video.setItemAnimator(new DefaultItemAnimator());
        // dpToPx(3) turns 3 dp into pixels for the decoration; on a screen of density 2 that gives
        // 6 px.
        recycler_view_gurus_home_video.addItemDecoration(new GridSpacingItemDecoration(100, dpToPx(3), true));
        recycler_view_gurus_home_video.setNestedScrollingEnabled(false);
        recycler_gurus_home_audio.setLayoutManager(linearLayoutManager1);
        recycler_gurus_home_audio.setItemAnimator(new DefaultItemAnimator());
        recycler_gurus_home_audio.addItemDecoration(new GridSpacingItemDecoration(100, dpToPx(3), true));
        recycler_gurus_home_audio.setNestedScrollingEnabled(false);
        // The download still starts if clearing the cache throws, because the exception is only
        // logged.
        try {
            SD.deleteCache(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        DwonloadGranth();
        // A tap reads the item at the same position from list_granth_video, the list given to this
        // RecyclerView's adapter, and opens VideoPlayer with its vid_id as "youtube_id". Nothing
        // opens when there is no connection. Any exception, such as an index that is no longer in
        // the list, is only logged.
        recycler_view_gurus_home_video.addOnItemTouchListener(new Adapter_menu_video_audio.RecyclerTouchListener(getApplicationContext(), recycler_view_gurus_home_video, new Adapter_menu_video_audio.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (!SD.isInternetAvailable(getApplicationContext())) {
                    Toast.makeText(getApplicationContext(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        Model_god_home model_god_home = JsonParseGranth.list_granth_video.get(position);
                        Intent intent = new Intent(getApplicationContext(), VideoPlayer.class);
                        intent.putExtra("youtube_id", model_god_home.getVid_id());
                        intent.putExtra("title", model_god_home.getTitle());
                        intent.putExtra("desc", model_god_home.getDesc());
                        intent.putExtra("category", "GURU");
                        intent.putExtra("id", model_god_home.getId());
                        startActivity(intent);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        // Book taps read list_granth_text by position and open Webactivity, passing the item's
        // vid_id as the "link" extra.
        recycler_gurus_home_audio.addOnItemTouchListener(new Adapter_menu_video_audio.RecyclerTouchListener(getApplicationContext(), recycler_view_gurus_home_video, new Adapter_menu_video_audio.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (!SD.isInternetAvailable(getApplicationContext())) {
                    Toast.makeText(getApplicationContext(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        Model_god_home model_god_home = JsonParseGranth.list_granth_text.get(position);
                        Intent intent = new Intent(getApplicationContext(), Webactivity.class);
                        intent.putExtra("link", model_god_home.getVid_id());
                        intent.putExtra("title", model_god_home.getTitle());
                        intent.putExtra("id", model_god_home.getId());
                        startActivity(intent);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        // Both buttons open GranthViewmore with no fresh download; it shows the static lists this
        // screen already filled, picked by the "mode" extra.
        btn_view_more_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), GranthViewmore.class);
                intent.putExtra("mode","Video");
                startActivity(intent);
            }
        });
        btn_view_more_fav2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), GranthViewmore.class);
                intent.putExtra("mode","Books");
                startActivity(intent);
            }
        });
    }
    /**
     * Each call sends a new request and shows the progress dialog, whether it comes from onCreate
     * or from the Retry button in showdialog.
     */
    private void DwonloadGranth() {
        // The endpoint is appended to the base address in SD.common, and the action parameter asks
        // for both item kinds at once.
        String url = SD.common + "API/granth_webservice.php?action=AllGranthItems";
        Log.w("Like_Video", url);
        pd.setMessage("Please wait");
        pd.setCancelable(false);
        pd.show();
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    Log.w("response", response);
                    // The progress dialog is dismissed as soon as the answer is in; an answer that
                    // cannot be read offers the retry dialog.
                    pd.dismiss();
                    jsonParseGranth = new JsonParseGranth(response);
                    // Each card is shown only when its list has at least one item, so a reply with
                    // no videos hides the video card but can still show books.
                    if (JsonParseGranth.list_granth_video.size() > 0) {
                        card_view1.setVisibility(View.VISIBLE);
                        // Each list gets its own new adapter, so the field ends up holding the
                        // last one built. notifyDataSetChanged comes before setAdapter, when no
                        // views are bound yet.
                        adapter_menu_video_audio = new Adapter_menu_video_audio(getApplicationContext(), JsonParseGranth.list_granth_video);
                        adapter_menu_video_audio.notifyDataSetChanged();
                        recycler_view_gurus_home_video.setAdapter(adapter_menu_video_audio);
                    } else {
                        card_view1.setVisibility(View.GONE);
                    }
                    if (JsonParseGranth.list_granth_text.size() > 0) {
                        card_view2.setVisibility(View.VISIBLE);
                        adapter_menu_video_audio = new Adapter_menu_video_audio(getApplicationContext(), JsonParseGranth.list_granth_text);
                        adapter_menu_video_audio.notifyDataSetChanged();
                        recycler_gurus_home_audio.setAdapter(adapter_menu_video_audio);
                    } else {
                        card_view2.setVisibility(View.GONE);
                    }
                } catch (Exception erww) {
                    erww.printStackTrace();
                    // The retry dialog is not shown if the activity is already finishing, because
                    // a dialog needs a live window.
                    if (!isFinishing()) {
                        showdialog();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the progress dialog is dismissed and the retry
                // dialog shown. Any exception from these calls is dropped.
                try {
                    pd.dismiss();
                    showdialog();
                } catch (Exception exception) {
                }
            }
        });
        // Requests go on the shared queue from the Volley_Image singleton, and Volley runs the
        // listeners on the main thread, so they can touch the views directly.
        RequestQueue requestQueue = Volley_Image.getInstance(getApplicationContext()).getRequestQueue();
        requestQueue.add(stringRequest);
    }
    /**
     * applyDimension multiplies dp by the screen density and Math.round rounds to whole pixels;
     * for example, 3 dp at density 2.75 gives 8.25, which rounds to 8.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow behaves like the system back button.
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onDestroy() {
        try {
            JsonParseGranth.list_granth_video.clear();
            JsonParseGranth.list_granth_text.clear();
        } catch (Exception eww) {
            eww.printStackTrace();
        }
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
    /**
     * The dialog cannot be cancelled, so the user must press Retry or OK to leave it.
     */
    private void showdialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(Granth.this).create();
        alertDialog.setCancelable(false);
        LayoutInflater inflater = getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.layout_custom_dialog, null);
        alertDialog.setView(alertLayout);
        btn_ok= (Button) alertLayout.findViewById(R.id.dialogButtonOK);
        dialogButtonretry=(Button) alertLayout.findViewById(R.id.dialogButtonretry);
        dialogButtonretry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                // The dialog is dismissed before the new download starts, so the progress dialog
                // is not shown on top of it.
                DwonloadGranth();
            }
        });
        alertDialog.show();
        // The OK listener is set after show; this works because the button comes from the layout
        // inflated above.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
