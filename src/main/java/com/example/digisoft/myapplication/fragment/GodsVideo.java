/*
 * Shows one god's videos in three lists, each in its own RecyclerView, chosen by three tab
 * buttons. The lists live in static fields of Json_god_video, filled by a single page-1 request
 * for god_id, and both the adapters and the tap handlers read them by position. The static flag
 * gods_video_first decides whether view creation downloads or reuses the lists, and onAttach and
 * onDetach clear them. A filter dialog sorts the visible list in place and notifies whichever
 * adapter was assigned last.
 */
package com.example.digisoft.myapplication.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.activity.VideoPlayer;
import com.example.digisoft.myapplication.adapter.Adapter_god_video;
import com.example.digisoft.myapplication.model.Model_god_video;
import com.example.digisoft.myapplication.util.Json_god_video;
import com.example.digisoft.myapplication.util.SD;
import com.example.digisoft.myapplication.util.Volley_Image;

import java.util.Collections;

import org.json.JSONException;

/**
 * Fragment that also handles the swipe gesture; onRefresh re-runs the same download that the first
 * load and the retry button use.
 */
public class GodsVideo extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * lin_main and lin_retry swap on a failed or retried download, lin_nodata replaces the refresh
     * layout when every list is empty, and lin_btn holds the three tabs.
     */
    LinearLayout lin_main,lin_nodata,lin_btn,lin_retry;
    Button btn_bhajan,btn_gatha,btn_kirtan,btn_retry;
    /**
     * One flag per list, set together by each tab button so that one is true; the sort dialog uses
     * them to choose which static list to reorder.
     */
    boolean aarti=true;
    boolean mantra=false;
    boolean bhajan=false;
    /**
     * Holds whichever adapter was assigned last, and the sort dialog notifies only this one. Each
     * code path that sets the three lists ends by pointing it at the adapter of the intended
     * visible list.
     */
    private Adapter_god_video adapter_god_video;
    RecyclerView recycler_view_singers_home,recycler_view_mantra,recycler_view_bhajan;
    ImageView img_filter;
    RadioGroup radio_group;
    RadioButton radio_new_release,radio_old,radio_alphabet;
    SwipeRefreshLayout refreshlayout;
    /**
     * Static, so it is shared by every instance of this fragment. True means the next view
     * creation downloads. It becomes false after a successful parse and returns to true on a
     * network error, on attach and on detach.
     */
    static boolean gods_video_first=true;

    Json_god_video json_god_video;
    SharedPreferences pref;
    SharedPreferences.Editor edit;
    /**
     * Name of the private SharedPreferences file opened in onCreateView.
     */
    public static String BD_pref = "BhaktiDarshan";
    TextView txt_no_data;

    /**
     * Copied from GodsData.god_id once per view creation, so every download from this view,
     * refreshes included, asks for that same id.
     */
    String god_id;

    public GodsVideo() {
        // Required empty public constructor
    }

    /**
     * Binds views and listeners, then either starts a download or rebuilds the adapters from the
     * cached static lists. The refresh listener is attached last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_gods_video, container, false);

        btn_bhajan= (Button) view.findViewById(R.id.btn_bhajan);
        btn_gatha= (Button) view.findViewById(R.id.btn_gatha);
        btn_kirtan= (Button) view.findViewById(R.id.btn_kirtan);
        img_filter= (ImageView) view.findViewById(R.id.img_filter);
        lin_btn= (LinearLayout) view.findViewById(R.id.lin_btn);
        btn_retry= (Button) view.findViewById(R.id.btn_retry);
        txt_no_data= (TextView) view.findViewById(R.id.txt_no_data);

        // The font is loaded from the app's assets on each view creation and applied to the three
        // tab buttons only.
        Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(),  "fonts/Poppins-Light.ttf");
        btn_bhajan.setTypeface(custom_font);
        btn_gatha.setTypeface(custom_font);
        btn_kirtan.setTypeface(custom_font);

        pref = getActivity().getSharedPreferences(BD_pref , Context.MODE_PRIVATE);
        edit = pref.edit();

        lin_nodata= (LinearLayout) view.findViewById(R.id.lin_nodata);
        lin_btn= (LinearLayout) view.findViewById(R.id.lin_btn);
        lin_retry= (LinearLayout) view.findViewById(R.id.lin_retry);
        lin_main= (LinearLayout) view.findViewById(R.id.lin_main);

        god_id= GodsData.god_id;

        refreshlayout=(SwipeRefreshLayout)view. findViewById(R.id.refreshlayout);
        // The spinner starts off; downloadgod_video turns it on when a request begins.
        refreshlayout.setRefreshing(false);
        refreshlayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent,R.color.colorYellow);

        recycler_view_singers_home=(RecyclerView) view.findViewById(R.id.recycler_view_god_video);
        recycler_view_mantra=(RecyclerView)view. findViewById(R.id.recycler_view_mantra);
        recycler_view_bhajan=(RecyclerView)view. findViewById(R.id.recycler_view_bhajan);

        // Each RecyclerView needs its own LayoutManager, because one manager cannot be attached to
        // two RecyclerViews at once.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        RecyclerView.LayoutManager mLayoutManager1 = new LinearLayoutManager(getActivity());
        RecyclerView.LayoutManager mLayoutManager2 = new LinearLayoutManager(getActivity());

        recycler_view_singers_home.setHasFixedSize(true);
        recycler_view_mantra.setHasFixedSize(true);
        recycler_view_bhajan.setHasFixedSize(true);

        recycler_view_singers_home.setLayoutManager(mLayoutManager);
        recycler_view_mantra.setLayoutManager(mLayoutManager1);
        recycler_view_bhajan.setLayoutManager(mLayoutManager2);

        recycler_view_singers_home.setItemAnimator(new DefaultItemAnimator());
        recycler_view_mantra.setItemAnimator(new DefaultItemAnimator());
        recycler_view_bhajan.setItemAnimator(new DefaultItemAnimator());

        // The filter icon opens the sort dialog; it works on whichever list the flags mark as
        // active.
        img_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showdialog();
            }
        });

        // With no connection only the spinner is stopped and the retry panel stays. Otherwise
        // lin_main, which the error handler hid, is shown again and the download reruns.
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SD.isInternetAvailable(getContext())) {
                    refreshlayout.setRefreshing(false);
                } else {
                    // Posting to the refresh layout defers the work to its message queue, so the
                    // spinner is switched on after the view is attached and laid out.
                    refreshlayout.post(new Runnable() {
                                           @Override
                                           public void run() {
                                               lin_main.setVisibility(View.VISIBLE);
                                               downloadgod_video();
                                           }
                                       }
                    );
                }
            }
        });

        // Row taps in the first list resolve the position against Json_god_video.god_arti, so the
        // row order on screen has to match that list's order.
        recycler_view_singers_home.addOnItemTouchListener(new Adapter_god_video.RecyclerTouchListener(getActivity(), recycler_view_singers_home, new Adapter_god_video.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (!SD.isInternetAvailable(getContext())) {
                    Toast.makeText(getContext(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                } else {
                    // No try block here, unlike the other two lists, so a position outside
                    // god_arti raises out of the handler.
                    Model_god_video model_god_video = Json_god_video.god_arti.get(position);
                    Intent i = new Intent(getContext(), VideoPlayer.class);
                    i.putExtra("youtube_id", model_god_video.getVid_id());
                    i.putExtra("title", model_god_video.getVid_title());
                    i.putExtra("desc", model_god_video.getDesc());
                    // Every list sends the same category value, so VideoPlayer cannot tell the
                    // three lists apart from the extras.
                    i.putExtra("category", "GOD");
                    i.putExtra("id", model_god_video.getId());
                    startActivity(i);
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Taps in the mantra list index Json_god_video.god_mantra the same way.
        recycler_view_mantra.addOnItemTouchListener(new Adapter_god_video.RecyclerTouchListener(getActivity(), recycler_view_singers_home, new Adapter_god_video.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (!SD.isInternetAvailable(getContext())) {
                    Toast.makeText(getContext(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                } else {
                    // Any exception while reading the item or starting the player is swallowed, so
                    // such a tap does nothing.
                    try {
                        Model_god_video model_god_video = Json_god_video.god_mantra.get(position);
                        Intent i = new Intent(getContext(), VideoPlayer.class);
                        i.putExtra("youtube_id", model_god_video.getVid_id());
                        i.putExtra("title", model_god_video.getVid_title());
                        i.putExtra("desc", model_god_video.getDesc());
                        i.putExtra("category", "GOD");
                        i.putExtra("id", model_god_video.getId());
                        startActivity(i);
                    } catch (Exception ignored) {

                    }
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Taps in the bhajan list index Json_god_video.god_bhajan.
        recycler_view_bhajan.addOnItemTouchListener(new Adapter_god_video.RecyclerTouchListener(getActivity(), recycler_view_singers_home, new Adapter_god_video.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (!SD.isInternetAvailable(getContext())) {
                    Toast.makeText(getContext(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        Model_god_video model_god_video = Json_god_video.god_bhajan.get(position);
                        Intent i = new Intent(getContext(), VideoPlayer.class);
                        i.putExtra("youtube_id", model_god_video.getVid_id());
                        i.putExtra("title", model_god_video.getVid_title());
                        i.putExtra("desc", model_god_video.getDesc());
                        i.putExtra("category", "GOD");
                        i.putExtra("id", model_god_video.getId());
                        startActivity(i);
                    } catch (Exception ignored) {

                    }
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Despite its name, this button selects the god_arti list in recycler_view_singers_home.
        btn_bhajan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_bhajan.setTextColor(getResources().getColor(R.color.white));
                btn_gatha.setTextColor(getResources().getColor(R.color.colorOrange));
                btn_kirtan.setTextColor(getResources().getColor(R.color.colorOrange));

                btn_bhajan.setBackgroundResource(R.drawable.singers_button_fill);
                btn_gatha.setBackgroundResource(R.drawable.singers_btn);
                btn_kirtan.setBackgroundResource(R.drawable.singers_btn);

                recycler_view_singers_home.setVisibility(View.VISIBLE);
                recycler_view_mantra.setVisibility(View.GONE);
                recycler_view_bhajan.setVisibility(View.GONE);

                // A fresh adapter is built on each tap and also becomes the sort target, so a
                // later sort notifies this list.
                adapter_god_video = new Adapter_god_video(getContext(), Json_god_video.god_arti);
                adapter_god_video.notifyDataSetChanged();
                recycler_view_singers_home.setAdapter(adapter_god_video);

                aarti=true;
                mantra=false;
                bhajan=false;

                try {
                    // The empty-list message follows the newly selected list; the try block keeps
                    // a failure here from breaking the tab switch.
                    if (Json_god_video.god_arti.size() < 1) {
                        txt_no_data.setVisibility(View.VISIBLE);
                    } else {
                        txt_no_data.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

        // This button selects god_mantra in recycler_view_mantra.
        btn_gatha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_gatha.setTextColor(getResources().getColor(R.color.white));
                btn_bhajan.setTextColor(getResources().getColor(R.color.colorOrange));
                btn_kirtan.setTextColor(getResources().getColor(R.color.colorOrange));

                btn_gatha.setBackgroundResource(R.drawable.singers_button_fill);
                btn_bhajan.setBackgroundResource(R.drawable.singers_btn);
                btn_kirtan.setBackgroundResource(R.drawable.singers_btn);

                recycler_view_singers_home.setVisibility(View.GONE);
                recycler_view_mantra.setVisibility(View.VISIBLE);
                recycler_view_bhajan.setVisibility(View.GONE);

                aarti=false;
                mantra=true;
                bhajan=false;

                // As with the other tabs, the new adapter replaces the sort target before the
                // emptiness check.
                adapter_god_video = new Adapter_god_video(getContext(), Json_god_video.god_mantra);
                adapter_god_video.notifyDataSetChanged();
                recycler_view_mantra.setAdapter(adapter_god_video);

                try {
                    if (Json_god_video.god_mantra.size() < 1) {
                        txt_no_data.setVisibility(View.VISIBLE);
                    } else {
                        txt_no_data.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        // This button selects god_bhajan in recycler_view_bhajan.
        btn_kirtan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_kirtan.setTextColor(getResources().getColor(R.color.white));
                btn_bhajan.setTextColor(getResources().getColor(R.color.colorOrange));
                btn_gatha.setTextColor(getResources().getColor(R.color.colorOrange));

                btn_kirtan.setBackgroundResource(R.drawable.singers_button_fill);
                btn_bhajan.setBackgroundResource(R.drawable.singers_btn);
                btn_gatha.setBackgroundResource(R.drawable.singers_btn);

                recycler_view_bhajan.setVisibility(View.VISIBLE);
                recycler_view_singers_home.setVisibility(View.GONE);
                recycler_view_mantra.setVisibility(View.GONE);

                aarti=false;
                mantra=false;
                bhajan=true;

                // The adapter is built over god_bhajan and becomes the sort target for
                // bhajan=true.
                adapter_god_video = new Adapter_god_video(getContext(),Json_god_video.god_bhajan);
                adapter_god_video.notifyDataSetChanged();
                recycler_view_bhajan.setAdapter(adapter_god_video);

                try {
                    if (Json_god_video.god_bhajan.size() < 1) {
                        txt_no_data.setVisibility(View.VISIBLE);
                    } else {
                        txt_no_data.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        // Download on first load; afterwards reuse the cached lists if they have data
        if (gods_video_first) {
            // onAttach always sets the flag, so the first view after attaching takes this branch.
            refreshlayout.post(new Runnable() {
                @Override
                public void run() {
                    downloadgod_video();
                }
            });

        } else {
            // This branch runs only when the view is recreated after a successful parse with no
            // attach, detach or error since, so the static lists still hold that download's
            // results.
            Log.w("hii", "else");
            try {
                // If every cached list is empty, another download is started instead of showing
                // empty lists.
                if (Json_god_video.god_arti.size() < 1 && Json_god_video.god_mantra.size() < 1 && Json_god_video.god_bhajan.size() < 1) {
                    refreshlayout.post(new Runnable() {
                                           @Override
                                           public void run() {
                                               downloadgod_video();
                                           }
                                       }
                    );
                } else {
                    if (Json_god_video.god_arti.size() <= 0 && Json_god_video.god_mantra.size() <= 0 && Json_god_video.god_bhajan.size() <= 0) {
                        refreshlayout.setVisibility(View.GONE);
                        refreshlayout.setVisibility(View.GONE);
                        lin_nodata.setVisibility(View.VISIBLE);
                    } else {
                        // The three lists are rebuilt from the cached static data without a
                        // network request, and the tab bar is made visible.
                        adapter_god_video = new Adapter_god_video(getActivity(), Json_god_video.god_arti);
                        lin_btn.setVisibility(View.VISIBLE);
                        recycler_view_singers_home.setAdapter(adapter_god_video);

                        adapter_god_video = new Adapter_god_video(getContext(), Json_god_video.god_mantra);
                        adapter_god_video.notifyDataSetChanged();
                        recycler_view_mantra.setAdapter(adapter_god_video);

                        adapter_god_video = new Adapter_god_video(getContext(), Json_god_video.god_bhajan);
                        adapter_god_video.notifyDataSetChanged();
                        recycler_view_bhajan.setAdapter(adapter_god_video);
                        // The sort target goes back to the first list's adapter, which matches the
                        // default flags (aarti true).
                        adapter_god_video = (Adapter_god_video) recycler_view_singers_home.getAdapter();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Swipe-to-refresh is enabled only after the initial load has been scheduled or the lists
        // have been restored.
        refreshlayout.setOnRefreshListener(this);
        return view;
    }

    /**
     * Fetches only page 1 for god_id. After the Json_god_video constructor runs, the lists are
     * read back from its static fields. The request goes on the app's one Volley queue.
     */
    private void downloadgod_video() {
        // The spinner runs until the success or error listener stops it.
        refreshlayout.setRefreshing(true);
        // Example: with god_id "12" the query ends in action=GodVideos&godid=12&page=1. A null
        // god_id is concatenated as the text null.
        String god_video_url = SD.common + "API/god_webservice.php?action=GodVideos&godid="+god_id+"&page=1";
        Log.w("guru_video_url", god_video_url);
        StringRequest stringRequest = new StringRequest(god_video_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // On any response, including an empty or unparseable one, the tab bar shows and
                // the retry panel hides.
                lin_btn.setVisibility(View.VISIBLE);
                lin_retry.setVisibility(View.GONE);
                Log.w("login_response", response);
                try {
                    // The constructor parses the response into Json_god_video's static lists. The
                    // code after this reads those lists, not the stored instance.
                    json_god_video=new Json_god_video(response);
                    // The flag is cleared before the emptiness check, so a parsed but empty result
                    // also counts as loaded. If the constructor throws, the flag keeps its
                    // previous value.
                    gods_video_first=false;
                    // When all three lists are empty, the whole refresh layout is hidden and the
                    // no-data panel replaces it.
                    if (Json_god_video.god_arti.size() <= 0 && Json_god_video.god_mantra.size() <= 0 && Json_god_video.god_bhajan.size() <= 0) {
                        refreshlayout.setVisibility(View.GONE);
                        lin_nodata.setVisibility(View.VISIBLE);
                        refreshlayout.setRefreshing(false);
                    } else {
                        // Each list gets its own new adapter over its static list, so all three
                        // are current whichever tab is showing.
                        adapter_god_video = new Adapter_god_video(getContext(), Json_god_video.god_arti);
                        adapter_god_video.notifyDataSetChanged();
                        recycler_view_singers_home.setAdapter(adapter_god_video);

                        adapter_god_video = new Adapter_god_video(getContext(), Json_god_video.god_mantra);
                        adapter_god_video.notifyDataSetChanged();
                        recycler_view_mantra.setAdapter(adapter_god_video);

                        adapter_god_video = new Adapter_god_video(getContext(), Json_god_video.god_bhajan);
                        adapter_god_video.notifyDataSetChanged();
                        recycler_view_bhajan.setAdapter(adapter_god_video);
                        // A refresh keeps the visible tab, so the sort keeps notifying that tab's list.
                        adapter_god_video = (Adapter_god_video) (mantra ? recycler_view_mantra : bhajan ? recycler_view_bhajan : recycler_view_singers_home).getAdapter();

                        refreshlayout.setRefreshing(false);
                        // Only the first list is checked, and the message is only ever shown here,
                        // never hidden; the tab buttons update it when switching.
                        if (Json_god_video.god_arti.size() < 1) {
                            txt_no_data.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (org.json.JSONException e) {
                    // Parse errors are printed and the rest of the handler is skipped, so the
                    // spinner and panels keep whatever state was already set.
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The flag is reset so the next view creation tries the download again. The main
                // content is swapped for the retry panel.
                gods_video_first = true;
                lin_main.setVisibility(View.GONE);
                lin_retry.setVisibility(View.VISIBLE);
                refreshlayout.setRefreshing(false);
            }
        });
        // The queue is looked up through the fragment's context at request time, so a download
        // started here needs the fragment still attached to reach this line.
        RequestQueue requestQueue = Volley_Image.getInstance(getContext()).getRequestQueue();
        requestQueue.add(stringRequest);
    }

    /**
     * A swipe re-downloads page 1 and replaces the static lists and all three adapters. The
     * visible tab keeps its flags.
     */
    @Override
    public void onRefresh() {
        // Posted like the other download starts, so the request begins after the current gesture
        // handling.
        refreshlayout.post(new Runnable() {
                               @Override
                               public void run() {
                                   downloadgod_video();
                               }
                           }
        );
    }
    /**
     * The shared lists are emptied and the flag is set before detaching, so no data carries over
     * to the next attach.
     */
    @Override
    public void onDetach() {
        try{
            gods_video_first=true;
            Json_god_video.god_arti.clear();
            Json_god_video.god_bhajan.clear();
            Json_god_video.god_mantra.clear();

        }catch (Exception e)
        {
            e.printStackTrace();
        }
        super.onDetach();
    }
    /**
     * Builds a sort dialog from filter_list_layout. The radio fields are reassigned on each call,
     * so the Apply handler reads this dialog's buttons.
     */
    private void showdialog() {
        LayoutInflater factory = LayoutInflater.from(getActivity());
        // Inflated with no parent, because the AlertDialog provides the container through setView.
        final View textEntryView = factory.inflate(R.layout.filter_list_layout, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setView(textEntryView);

        radio_group = (RadioGroup) textEntryView.findViewById(R.id.radio_group);
        radio_new_release = (RadioButton) textEntryView.findViewById(R.id.radio_new_release);
        radio_old = (RadioButton) textEntryView.findViewById(R.id.radio_old);
        radio_alphabet = (RadioButton) textEntryView.findViewById(R.id.radio_alphabet);

        alertDialog.setCancelable(true)
                .setPositiveButton("Apply",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogBox, int id) {
                                // -1 when nothing is checked, or when no list has an adapter yet (a
                                // load with no videos). That matches none of the three ids, so Apply
                                // then only dismisses.
                                int radio_id = adapter_god_video == null ? -1 : radio_group.getCheckedRadioButtonId();
                                // Each block compares the checked id with one button. At most one
                                // block can match, and within it the flags pick the list to
                                // reorder.
                                if (radio_id == radio_new_release.getId()) {
                                    if(aarti) {
                                        // The sort reorders the static list itself, the same list
                                        // the tap handlers index by position, so taps keep
                                        // resolving to the row shown after the sort.
                                        Collections.sort(Json_god_video.god_arti, Model_god_video.DateNewReleaseComparator);
                                        adapter_god_video.notifyDataSetChanged();
                                    }
                                    if(mantra) {
                                        Collections.sort(Json_god_video.god_mantra, Model_god_video.DateNewReleaseComparator);
                                        adapter_god_video.notifyDataSetChanged();
                                    }
                                    if(bhajan) {
                                        Collections.sort(Json_god_video.god_bhajan, Model_god_video.DateNewReleaseComparator);
                                        adapter_god_video.notifyDataSetChanged();
                                    }
                                }
                                // Same structure, but each active list is sorted with
                                // DateOldReleaseComparator.
                                if (radio_id == radio_old.getId()) {
                                    if(aarti) {
                                        Collections.sort(Json_god_video.god_arti, Model_god_video.DateOldReleaseComparator);
                                        adapter_god_video.notifyDataSetChanged();
                                    }
                                    if(mantra) {
                                        Collections.sort(Json_god_video.god_mantra, Model_god_video.DateOldReleaseComparator);
                                        adapter_god_video.notifyDataSetChanged();
                                    }
                                    if(bhajan) {
                                        Collections.sort(Json_god_video.god_bhajan, Model_god_video.DateOldReleaseComparator);
                                        adapter_god_video.notifyDataSetChanged();
                                    }
                                }

                                // Same structure with TitleComparator. An unchecked group gives
                                // -1, so none of the three blocks runs.
                                if (radio_id == radio_alphabet.getId()) {
                                    if(aarti) {
                                        Collections.sort(Json_god_video.god_arti, Model_god_video.TitleComparator);
                                        adapter_god_video.notifyDataSetChanged();
                                    }
                                    if(mantra) {
                                        Collections.sort(Json_god_video.god_mantra, Model_god_video.TitleComparator);
                                        adapter_god_video.notifyDataSetChanged();
                                    }
                                    if(bhajan) {
                                        Collections.sort(Json_god_video.god_bhajan, Model_god_video.TitleComparator);
                                        adapter_god_video.notifyDataSetChanged();
                                    }
                                }

                                // The dialog is dismissed after Apply, whether or not a sort ran.
                                dialogBox.dismiss();
                            }
                        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogBox, int id) {
                                // Cancel closes the dialog without touching any list.
                                dialogBox.cancel();
                            }
                        });
        AlertDialog alertDialog1 = alertDialog.create();
        alertDialog1.show();
    }

    /**
     * Pausing resets the flags to the first list; onResume then recomputes them from what is
     * actually visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        aarti=true;
        mantra=false;
        bhajan=false;
    }

    /**
     * Runs after onPause's reset, so on return the flags follow the visible RecyclerViews rather
     * than always pointing at the first list.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The sort applies to the list on screen.
        aarti = recycler_view_singers_home.getVisibility() == View.VISIBLE;
        mantra = recycler_view_mantra.getVisibility() == View.VISIBLE;
        bhajan = recycler_view_bhajan.getVisibility() == View.VISIBLE;
    }

    /**
     * Clearing the shared lists and forcing the flag to true before super.onAttach makes the first
     * onCreateView after attaching always download fresh data.
     */
    @Override
    public void onAttach(Context context) {
        try {
            gods_video_first = true;
            // The try block means a failed clear still lets the fragment attach normally.
            Json_god_video.god_arti.clear();
            Json_god_video.god_bhajan.clear();
            Json_god_video.god_mantra.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onAttach(context);
    }
}
