/*
 * Shows the details of one event: its banner, title, lineup, venue text, map location and other
 * info, fetched from a web service using an id passed in the launching intent. onCreate binds the
 * views, loads the banner and an ad, then calls event(), which either shows an offline dialog or
 * posts downloadGurusEvent onto the refresh layout. The download response fills the text panels,
 * stores the coordinates, enables the four tab icons and sets the bell icon through the menu saved
 * in onCreateOptionsMenu. The tab icons switch which of four panels is visible, and the map tab
 * reads the coordinates left by the download. The notification menu item sends a second request
 * whose reply also sets the bell icon, and a swipe reruns the download when a connection is
 * available.
 */
package com.example.digisoft.myapplication.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.util.SD;
import com.example.digisoft.myapplication.util.Volley_Image;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class Event extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener{
    public Toolbar toolbar;
    /**
     * guru_id, category and image come from the launching intent; the other strings are
     * overwritten by each parsed download response.
     */
    String guru_id,banner,title,image,event_start,event_end,lineup,vanues,others_info,category;
    TextView toolbar_title;
    ImageView banner_image,img_lineup,img_venue,img_map,img_more_info;
    TextView txt_lineup,txt_venu,txt_more_info;
    Spinner spn_date;
    LinearLayout lin_lineup,lin_venu,lin_map,lin_more_info;
    private GoogleMap googleMap;
    /**
     * Both stay 0.0 until a response is parsed; the map tab reads them only when its map becomes
     * ready.
     */
    double latitude,longitude;
    /**
     * Notification flag from the server kept as text. It starts as "0", and a download reply of
     * "1" selects the bell_white icon.
     */
    String subcountevent="0";
    SwipeRefreshLayout refreshlayout;
    Button dialogButtonretry,btn_ok,btn_retry;

    /**
     * Set in onCreateOptionsMenu; both response handlers read it to swap the notification icon.
     */
    Menu menu1;
    MapView mMapView;
    /**
     * Name of the private preferences file; the four strings below are the keys read from it for
     * login status and mail.
     */
    public static String BD_pref = "BhaktiDarshan";
    public static String  login_status = "nothing1";
    public static String  login_skip = "nothing2";
    public static String  login_name = "nothing3";
    public static String  login_mail = "nothing4";

    SharedPreferences pref;
    SharedPreferences.Editor edit;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Read later for login_mail, which is sent with both requests, and for login_status, which
        // decides whether the bell toggles or opens login.
        pref = getSharedPreferences(BD_pref, Context.MODE_PRIVATE);
        edit = pref.edit();

        Typeface medium = Typeface.createFromAsset(getAssets(),
                "fonts/Poppins-Bold.ttf");
        toolbar_title.setTypeface(medium);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        refreshlayout = (SwipeRefreshLayout) findViewById(R.id.refreshlayout);
        // The spinner starts off; downloadGurusEvent turns it on when a load begins.
        refreshlayout.setRefreshing(false);
        refreshlayout.setColorSchemeResources(R.color.colorPrimary,R.color.colorAccent,R.color.colorYellow);
        banner_image=(ImageView)findViewById(R.id.banner_image);
        txt_more_info=(TextView)findViewById(R.id.txt_more_info);
        txt_venu=(TextView)findViewById(R.id.txt_venu);
        txt_lineup=(TextView)findViewById(R.id.txt_lineup);
        img_lineup=(ImageView)findViewById(R.id.img_lineup);
        img_venue=(ImageView)findViewById(R.id.img_venue);
        img_map=(ImageView)findViewById(R.id.img_map);
        img_more_info=(ImageView)findViewById(R.id.img_more_info);
        spn_date=(Spinner)findViewById(R.id.spn_date);
        lin_map=(LinearLayout)findViewById(R.id.lin_map);
        lin_lineup=(LinearLayout)findViewById(R.id.lin_lineup);
        lin_venu=(LinearLayout)findViewById(R.id.lin_venu);
        lin_more_info=(LinearLayout)findViewById(R.id.lin_more_info);
        // The tab icons stay disabled until a response is parsed, so no panel, including the map
        // with 0.0 coordinates, can be opened before data arrives.
        img_lineup.setEnabled(false);
        img_venue.setEnabled(false);
        img_map.setEnabled(false);
        img_more_info.setEnabled(false);
        mMapView = (MapView) findViewById(R.id.mapView);
        // A MapView needs the activity's lifecycle calls forwarded to it; here it gets onCreate
        // with the saved state and onResume so it can render.
        mMapView.onCreate(savedInstanceState);
        mMapView.onResume();
        Intent intent = getIntent();
        // getExtras() must return a bundle, so the launching intent has to carry extras. guru_id
        // is later sent as the event id.
        guru_id = intent.getExtras().getString("guru_id");
        category = intent.getExtras().getString("category");
        image = intent.getExtras().getString("banner");
        refreshlayout.setOnRefreshListener(this);

        try {
            // Loads the banner URL from the intent, showing a half-size thumbnail and the bd
            // placeholder first and caching on disk. Any exception here or from MapsInitializer is
            // only printed, so the rest of the screen still loads.
            Glide.with(getApplicationContext())
                    .load(image)
                    .thumbnail(0.5f)
                    .crossFade(2000)
                    .placeholder(R.drawable.bd)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(banner_image);
            MapsInitializer.initialize(getApplicationContext().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        event();
        img_lineup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected icon gets the circle background and the other three get
                // circle_grey. Only the lineup panel is left visible; the other three handlers
                // follow the same pattern.
                img_lineup.setBackgroundResource(R.drawable.circle);
                img_venue.setBackgroundResource(R.drawable.circle_grey);
                img_map.setBackgroundResource(R.drawable.circle_grey);
                img_more_info.setBackgroundResource(R.drawable.circle_grey);
                lin_map.setVisibility(View.GONE);
                lin_venu.setVisibility(View.GONE);
                lin_more_info.setVisibility(View.GONE);
                lin_lineup.setVisibility(View.VISIBLE);
            }
        });

        img_venue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_lineup.setBackgroundResource(R.drawable.circle_grey);
                img_venue.setBackgroundResource(R.drawable.circle);
                img_map.setBackgroundResource(R.drawable.circle_grey);
                img_more_info.setBackgroundResource(R.drawable.circle_grey);
                lin_map.setVisibility(View.GONE);
                lin_venu.setVisibility(View.VISIBLE);
                lin_more_info.setVisibility(View.GONE);
                lin_lineup.setVisibility(View.GONE);
            }
        });

        img_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_map.setBackgroundResource(R.drawable.circle);
                img_venue.setBackgroundResource(R.drawable.circle_grey);
                img_lineup.setBackgroundResource(R.drawable.circle_grey);
                img_more_info.setBackgroundResource(R.drawable.circle_grey);
                lin_map.setVisibility(View.VISIBLE);
                lin_venu.setVisibility(View.GONE);
                lin_more_info.setVisibility(View.GONE);
                lin_lineup.setVisibility(View.GONE);
                // Each click asks for the map again, adds a marker at the downloaded coordinates
                // with the venue text as its snippet, and animates the camera there at zoom 12.
                mMapView.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap mMap) {
                        googleMap = mMap;
                        LatLng venue = new LatLng(latitude, longitude);
                        googleMap.addMarker(new MarkerOptions().position(venue).title("Venue").snippet(vanues));
                        CameraPosition cameraPosition = new CameraPosition.Builder().target(venue).zoom(12).build();
                        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    }
                });
            }
        });

        img_more_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_more_info.setBackgroundResource(R.drawable.circle);
                img_lineup.setBackgroundResource(R.drawable.circle_grey);
                img_venue.setBackgroundResource(R.drawable.circle_grey);
                img_map.setBackgroundResource(R.drawable.circle_grey);
                lin_map.setVisibility(View.GONE);
                lin_venu.setVisibility(View.GONE);
                lin_more_info.setVisibility(View.VISIBLE);
                lin_lineup.setVisibility(View.GONE);
            }
        });
    }

    /**
     * When offline it shows the retry dialog. Otherwise the download is posted to the refresh
     * layout's queue, so it runs on the UI thread after pending work and the spinner it starts can
     * show.
     */
    private void event() {
        if (!SD.isInternetAvailable(getApplicationContext())) {
            showdialog();
        } else {
            refreshlayout.post(new Runnable() {
                @Override
                public void run() {
                    downloadGurusEvent();
                }
            });
        }
    }

    private void downloadGurusEvent() {
        refreshlayout.setRefreshing(true);
        // The stored mail is sent URL-encoded as the email parameter, or an empty value when none is
        // stored.
        String eventallguru = SD.common + "API/gurus_webservice.php?action=GuruEventDetails&event_id=" + guru_id + "&email="+URLEncoder.encode(pref.getString(login_mail,""));
        Log.w("downloadmoreitem", eventallguru);
        // A StringRequest built from a URL alone is a GET; Volley calls both listeners on the main
        // thread.
        final StringRequest stringRequest = new StringRequest(eventallguru,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.w("login_response", response);
                        // Any answer stops the spinner, so a swipe can load again.
                        refreshlayout.setRefreshing(false);
                        try {
                            JSONObject god_object = new JSONObject(response);
                            Log.w("god_object", String.valueOf(god_object.length()));
                            // If Event_notification is missing, subcountevent keeps its previous
                            // value and parsing goes on.
                            try{
                                subcountevent=god_object.getString("Event_notification");
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                            }

                            // If the GuruEventDetails array is missing, the outer catch ends
                            // parsing with the fields and views unchanged.
                            JSONArray gods_array = god_object.getJSONArray("GuruEventDetails");
                            // Each element overwrites the same fields and views, so with several
                            // entries the last one is shown. With an empty array nothing changes
                            // and the icons stay disabled.
                            for (int i = 0; i < gods_array.length(); i++) {
                                JSONObject gods_obj = gods_array.getJSONObject(i);
                                title = gods_obj.getString("title");
                                event_start = gods_obj.getString("event_start");
                                event_end = gods_obj.getString("event_end");
                                banner = gods_obj.getString("banner");
                                lineup = gods_obj.getString("lineup");
                                vanues = gods_obj.getString("vanues");
                                // A non-numeric value throws, and the outer catch skips the rest
                                // of this element and any later ones. For example, longitude
                                // "72.5" with latitude "" stores longitude 72.5 while latitude
                                // keeps its old value, and no view is updated for that element.
                                longitude = Double.parseDouble(gods_obj.getString("longitude"));
                                latitude = Double.parseDouble(gods_obj.getString("latitude"));
                                others_info = gods_obj.getString("others_info");

                                img_lineup.setEnabled(true);
                                img_venue.setEnabled(true);
                                img_map.setEnabled(true);
                                img_more_info.setEnabled(true);
                                toolbar_title.setText(title);
                                // An empty string shows "No Data Found" in place of the text.
                                if (!TextUtils.isEmpty(others_info)) {
                                    txt_more_info.setText(others_info);
                                } else {
                                    txt_more_info.setText("No Data Found");
                                }

                                if (!TextUtils.isEmpty(vanues)) {
                                    txt_venu.setText(vanues);
                                } else {
                                    txt_venu.setText("No Data Found");
                                }

                                if (!TextUtils.isEmpty(lineup)) {
                                    // The lineup is the only field rendered as HTML; the venue and
                                    // other info are shown as plain text.
                                    txt_lineup.setText(Html.fromHtml(lineup));
                                } else {
                                    txt_lineup.setText("No Data Found");
                                }


                                // Here "1" selects bell_white and any other value selects bell.
                                // The check runs once per array element and uses the flag read
                                // before the loop.
                                if(subcountevent.equalsIgnoreCase("1")){
                                    menu1.findItem(R.id.notification).setIcon(getResources().getDrawable(R.drawable.bell_white));
                                }
                                else{
                                    menu1.findItem(R.id.notification).setIcon(getResources().getDrawable(R.drawable.bell));
                                }

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Stops the spinner before showing the dialog, whose retry starts a new
                        // load. A screen the user has left gets no dialog.
                        refreshlayout.setRefreshing(false);
                        if (!isFinishing()) {
                            showdialog();
                        }
                    }
                });
        // The request goes on the shared queue held by the Volley_Image singleton.
        Volley_Image.getInstance(getApplicationContext()).getRequestQueue().add(stringRequest);
    }

    @Override
    public void onRefresh() {
        // Offline, a swipe only stops the spinner and shows no dialog, unlike event().
        if (!SD.isInternetAvailable(getApplicationContext())) {
            refreshlayout.setRefreshing(false);

        } else {
            refreshlayout.post(new Runnable() {
                @Override
                public void run() {
                    downloadGurusEvent();
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow behaves like the back key.
                super.onBackPressed();
                return true;
            case R.id.notification:
                // A stored login status beginning with "f" or "g" counts as logged in and toggles
                // the notification. Any other value, including none stored, opens LoginTask with a
                // slide animation.
                if(pref.getString(login_status,"").startsWith("f") || pref.getString(login_status,"").startsWith("g")) {
                    event_notification();
                }else {
                    startActivity(new Intent(getApplicationContext(), LoginTask.class));
                    overridePendingTransition(R.anim.slide_up, R.anim.slide_bottom);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.mainevent, menu);
        // Saved so the response handlers can change the bell item's icon.
        menu1=menu;
        return true;
    }

    private void event_notification() {
        // Sends guru_id as EventId, the URL-encoded stored mail, and the intent's category as the
        // event parameter.
        String summary_like_url = SD.common + "API/video_like_api.php?action=NotificationLike&EventId="+guru_id+"&email="+URLEncoder.encode(pref.getString(login_mail,""))+"&event="+category;
        Log.w("Like_Video", summary_like_url);
        final StringRequest stringRequest = new StringRequest(summary_like_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject gods_obj = new JSONObject(response);
                            subcountevent=gods_obj.getString("Event_notification");
                            Log.w("eventtt",gods_obj.getString("Event_notification"));
                            // A reply of "0" shows the "will notify" toast with bell_white, and
                            // "1" shows the cancel toast with bell. Any other value only updates
                            // subcountevent.
                            if(subcountevent.equalsIgnoreCase("0")){
                                Toast.makeText(getApplicationContext(),"We will notify you for this event",Toast.LENGTH_LONG).show();
                                menu1.findItem(R.id.notification).setIcon(getResources().getDrawable(R.drawable.bell_white));
                            }
                            if(subcountevent.equalsIgnoreCase("1")){
                                Toast.makeText(getApplicationContext(),"You just cancelled request for notification ",Toast.LENGTH_LONG).show();
                                menu1.findItem(R.id.notification).setIcon(getResources().getDrawable(R.drawable.bell));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }, new Response.ErrorListener() {
            // A failed toggle request does nothing, and the icon keeps its current state.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        RequestQueue requestQueue = Volley_Image.getInstance(getApplicationContext()).getRequestQueue();
        requestQueue.add(stringRequest);
    }

    private void showdialog() {
        // The custom dialog offers retry and OK. Retry dismisses it and calls event() again, which
        // opens a new dialog if the device is still offline. OK finishes the activity.
        final AlertDialog dialog = new AlertDialog.Builder(Event.this).create();
        // Back and outside touches cannot dismiss it, so the user has to pick one of the two
        // buttons.
        dialog.setCancelable(false);

        LayoutInflater li = getLayoutInflater();
        View ip = li.inflate(R.layout.layout_custom_dialog, null);
        dialog.setView(ip);
        btn_ok = (Button) ip.findViewById(R.id.dialogButtonOK);
        dialogButtonretry = (Button) ip.findViewById(R.id.dialogButtonretry);
        dialogButtonretry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                event();
            }
        });
        dialog.show();
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

    }
}
