/*
 * Shows one singer's videos in three tabbed lists (bhajan, katha under the "gatha" button, and
 * kirtan), fetched together in one Volley request and parsed into three static lists on
 * jsonparseSingers_video that the adapters, row-click handlers and sort dialog all read.
 * onCreateView wires the views, then either starts a download or rebuilds the adapters from the
 * static lists, depending on the static singervideo_first flag. downloadSingers_video fills the
 * lists and swaps between the main, no-data and retry panels. The tab buttons switch which list is
 * visible and which flag is set, and showdialog sorts the flagged list in place. onAttach and
 * onDetach empty the static lists and raise the flag, so a freshly attached fragment downloads
 * again.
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
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.digisoft.myapplication.Main2Activity;
import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.activity.VideoPlayer;
import com.example.digisoft.myapplication.adapter.Adapter_Singers_video;
import com.example.digisoft.myapplication.model.Model_singers_video;
import com.example.digisoft.myapplication.util.SD;
import com.example.digisoft.myapplication.util.Volley_Image;
import com.example.digisoft.myapplication.util.jsonparseSingers_video;

import java.util.Collections;

import org.json.JSONException;

/**
 * A simple {@link Fragment} subclass.
 */
public class SingersVideo extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Pull-to-refresh container whose spinner marks a download in progress; it is hidden when all
     * three lists come back empty or when the first request fails.
     */
    SwipeRefreshLayout refreshlayout;
    /**
     * One list per tab; recycler_view_singers_video holds the bhajan list and is found under the
     * id recycler_view_singers_home.
     */
    RecyclerView recycler_view_singers_video, recycler_view_singers_katha, recycler_view_singers_kirtan;
    /**
     * Adapters for the bhajan, katha and kirtan lists, in that order; each is rebuilt whenever its
     * list is reloaded or its tab is tapped, and showdialog notifies the one matching the set flag
     * after sorting.
     */
    private Adapter_Singers_video Adapter_singer_video, Adapter_singer_video2, Adapter_singer_video3;
    /**
     * Copied from SingersData.singer_id in onCreateView and appended to the request URL on every
     * download, including refreshes and retries.
     */
    String singers_id;
    /**
     * Holds the parser instance; the data read everywhere else comes from the parser's static
     * lists, not through this field.
     */
    jsonparseSingers_video json_singer_video;
    /**
     * lin_main holds the lists, lin_nodata replaces it when all three lists are empty, lin_retry
     * replaces it when the first request fails, and lin_options holds the tab buttons.
     */
    LinearLayout lin_nodata, lin_retry, lin_main, lin_options;
    Button btn_retry, btn_bhajan, btn_kirtan, btn_gatha;
    /**
     * True until any response reaches this instance; the error handler uses it to choose between
     * the full retry panel and a toast that keeps the current lists on screen.
     */
    boolean checnetwork = true;
    TextView txt_no_data;
    /**
     * Static, so it outlives a single view or instance; true means the lists must be downloaded
     * before being shown. It is cleared only after a response parses, and raised again on a
     * request error, onAttach and onDetach.
     */
    static boolean singervideo_first = true;
    /**
     * Opens the sort dialog built in showdialog.
     */
    ImageView img_filter;
    /**
     * Exactly one of these is true at a time. It marks the visible tab and decides which list and
     * adapter the filter dialog sorts. onPause resets it to the bhajan list, the first tab a new
     * view shows, and onResume sets it from the list on screen.
     */
    boolean bhajan = true, katha = false, kirtan = false;
    /**
     * Name of the preferences file that onCreateView opens with MODE_PRIVATE.
     */
    public static String BD_pref = "BhaktiDarshan";
    SharedPreferences.Editor edit;
    SharedPreferences pref;
    /**
     * Looked up again from a newly inflated layout on each showdialog call; the Apply handler
     * reads the latest dialog's buttons.
     */
    RadioGroup radio_group;
    RadioButton radio_new_release, radio_old, radio_alphabet;

    /**
     * A Fragment needs a public no-argument constructor so the framework can recreate it.
     */
    public SingersVideo() {
        // Required empty public constructor
    }

    /**
     * Runs on each view creation, so every click listener and adapter here is bound to this view's
     * widgets. The final branch decides between downloading and reusing the static lists left by
     * an earlier view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_singers_video, container, false);
        btn_bhajan = (Button) view.findViewById(R.id.btn_bhajan);
        btn_gatha = (Button) view.findViewById(R.id.btn_gatha);
        btn_kirtan = (Button) view.findViewById(R.id.btn_kirtan);
        btn_retry = (Button) view.findViewById(R.id.btn_retry);
        img_filter = (ImageView) view.findViewById(R.id.img_filter);
        txt_no_data = (TextView) view.findViewById(R.id.txt_no_data);
        lin_nodata = (LinearLayout) view.findViewById(R.id.lin_nodata);
        lin_options = (LinearLayout) view.findViewById(R.id.lin_options);
        lin_main = (LinearLayout) view.findViewById(R.id.lin_main);
        lin_retry = (LinearLayout) view.findViewById(R.id.lin_retry);
        // Opens the app-private preferences file named by BD_pref and keeps an editor for it.
        pref = getActivity().getSharedPreferences(BD_pref, Context.MODE_PRIVATE);
        edit = pref.edit();

        Main2Activity mainActivity = (Main2Activity) getActivity();
        Toolbar toolBar = Main2Activity.toolbar;
        // The singer id is read once per view, so SingersData.singer_id must be set before this
        // view is created; later refreshes keep using this value.
        singers_id=SingersData.singer_id;
        refreshlayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshlayout);
        // The spinner starts off; downloadSingers_video turns it on.
        refreshlayout.setRefreshing(false);
        refreshlayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorYellow);
        // The font is loaded from assets on each view creation and applied only to the three tab
        // buttons.
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Poppins-Light.ttf");
        btn_bhajan.setTypeface(tf);
        btn_gatha.setTypeface(tf);
        btn_kirtan.setTypeface(tf);
        recycler_view_singers_katha = (RecyclerView) view.findViewById(R.id.recycler_view_singers_katha);
        recycler_view_singers_kirtan = (RecyclerView) view.findViewById(R.id.recycler_view_singers_kirtan);
        recycler_view_singers_video = (RecyclerView) view.findViewById(R.id.recycler_view_singers_home);
        recycler_view_singers_video.setItemAnimator(new DefaultItemAnimator());

        recycler_view_singers_katha = (RecyclerView) view.findViewById(R.id.recycler_view_singers_katha);
        recycler_view_singers_kirtan = (RecyclerView) view.findViewById(R.id.recycler_view_singers_kirtan);
        recycler_view_singers_video.setHasFixedSize(true);
        recycler_view_singers_katha.setHasFixedSize(true);
        recycler_view_singers_kirtan.setHasFixedSize(true);
        // Each RecyclerView needs its own LayoutManager, because one manager cannot be attached to
        // two lists.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(getActivity());
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(getActivity());
        recycler_view_singers_video.setLayoutManager(mLayoutManager);
        recycler_view_singers_katha.setLayoutManager(mLayoutManager1);
        recycler_view_singers_kirtan.setLayoutManager(mLayoutManager2);
        recycler_view_singers_video.setItemAnimator(new DefaultItemAnimator());
        recycler_view_singers_katha.setItemAnimator(new DefaultItemAnimator());
        recycler_view_singers_kirtan.setItemAnimator(new DefaultItemAnimator());

        // The dialog sorts whichever list the bhajan, katha and kirtan flags mark.
        img_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showdialog();
            }
        });
        // Tapping a bhajan row opens VideoPlayer only when a connection is available; offline it
        // shows a toast and nothing else happens.
        recycler_view_singers_video.addOnItemTouchListener(new Adapter_Singers_video.RecyclerTouchListener(getActivity(), recycler_view_singers_video, new Adapter_Singers_video.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (SD.isInternetAvailable(getContext())) {
                    try {
                        // The row position indexes the static singers_video list directly, so the
                        // list's current order, including any sort from showdialog, decides which
                        // video opens. An out-of-range position is caught below and only logged.
                        Model_singers_video mModel = jsonparseSingers_video.singers_video.get(position);
                        Intent i = new Intent(getContext(), VideoPlayer.class);
                        i.putExtra("youtube_id", mModel.getVid_id());
                        i.putExtra("title", mModel.getVid_title());
                        i.putExtra("desc", mModel.getDescription());
                        // The category extra is the fixed string "SINGER" for all three lists;
                        // only the model fields differ.
                        i.putExtra("category", "SINGER");
                        i.putExtra("id", mModel.getId());
                        startActivity(i);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getContext(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        // Same as the bhajan handler, but a tapped position is looked up in singers_katha.
        recycler_view_singers_katha.addOnItemTouchListener(new Adapter_Singers_video.RecyclerTouchListener(getActivity(), recycler_view_singers_video, new Adapter_Singers_video.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (SD.isInternetAvailable(getContext())) {
                    try {
                        Model_singers_video mModel = jsonparseSingers_video.singers_katha.get(position);
                        Intent i = new Intent(getContext(), VideoPlayer.class);
                        i.putExtra("youtube_id", mModel.getVid_id());
                        i.putExtra("title", mModel.getVid_title());
                        i.putExtra("desc", mModel.getDescription());
                        i.putExtra("category", "SINGER");
                        i.putExtra("id", mModel.getId());
                        startActivity(i);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getContext(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        // Same as the bhajan handler, but a tapped position is looked up in singers_kirtan.
        recycler_view_singers_kirtan.addOnItemTouchListener(new Adapter_Singers_video.RecyclerTouchListener(getActivity(), recycler_view_singers_video, new Adapter_Singers_video.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (SD.isInternetAvailable(getContext())) {
                    try {
                        Model_singers_video mModel = jsonparseSingers_video.singers_kirtan.get(position);
                        Intent i = new Intent(getContext(), VideoPlayer.class);
                        i.putExtra("youtube_id", mModel.getVid_id());
                        i.putExtra("title", mModel.getVid_title());
                        i.putExtra("desc", mModel.getDescription());
                        i.putExtra("category", "SINGER");
                        i.putExtra("id", mModel.getId());
                        startActivity(i);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getContext(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Retry does nothing while offline. When online it shows again the lin_main and refresh
        // layout that the error path hid, then downloads.
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SD.isInternetAvailable(getContext())) {
                    // Posting to the refresh layout runs the visibility change and spinner start
                    // on the UI thread, after the layout's current pass.
                    refreshlayout.post(new Runnable() {
                        public void run() {
                            lin_main.setVisibility(View.VISIBLE);
                            refreshlayout.setVisibility(View.VISIBLE);
                            refreshlayout.setRefreshing(true);
                            downloadSingers_video();
                        }
                    });
                }
            }
        });
        // Selecting the bhajan tab highlights its button, sets only the bhajan flag, and shows
        // only the bhajan list. It then binds a new adapter to the current static list. The
        // no-data text tracks only this list: with 0 bhajan items and 3 katha items, lin_main
        // stays up and the text shows.
        btn_bhajan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_bhajan.setTextColor(getResources().getColor(R.color.white));
                btn_gatha.setTextColor(getResources().getColor(R.color.colorOrange));
                btn_kirtan.setTextColor(getResources().getColor(R.color.colorOrange));
                btn_bhajan.setBackgroundResource(R.drawable.singers_button_fill);
                btn_gatha.setBackgroundResource(R.drawable.singers_btn);
                btn_kirtan.setBackgroundResource(R.drawable.singers_btn);
                bhajan = true;
                katha = false;
                kirtan = false;
                recycler_view_singers_video.setVisibility(View.VISIBLE);
                recycler_view_singers_katha.setVisibility(View.GONE);
                recycler_view_singers_kirtan.setVisibility(View.GONE);
                // A new adapter is created on each tap, and showdialog later notifies this newest
                // one.
                Adapter_singer_video = new Adapter_Singers_video(getActivity(), jsonparseSingers_video.singers_video);
                lin_options.setVisibility(View.VISIBLE);
                recycler_view_singers_video.setAdapter(Adapter_singer_video);
                try {
                    if (jsonparseSingers_video.singers_video.size() < 1) {
                        txt_no_data.setVisibility(View.VISIBLE);
                    } else {
                        txt_no_data.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The "gatha" button selects the katha list and sets the katha flag, following the same
        // steps as the bhajan tab.
        btn_gatha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_gatha.setTextColor(getResources().getColor(R.color.white));
                btn_bhajan.setTextColor(getResources().getColor(R.color.colorOrange));
                btn_kirtan.setTextColor(getResources().getColor(R.color.colorOrange));
                btn_gatha.setBackgroundResource(R.drawable.singers_button_fill);
                btn_bhajan.setBackgroundResource(R.drawable.singers_btn);
                btn_kirtan.setBackgroundResource(R.drawable.singers_btn);
                bhajan = false;
                katha = true;
                kirtan = false;
                recycler_view_singers_video.setVisibility(View.GONE);
                recycler_view_singers_katha.setVisibility(View.VISIBLE);
                recycler_view_singers_kirtan.setVisibility(View.GONE);
                Adapter_singer_video2 = new Adapter_Singers_video(getContext(), jsonparseSingers_video.singers_katha);
                Adapter_singer_video2.notifyDataSetChanged();
                recycler_view_singers_katha.setAdapter(Adapter_singer_video2);
                try {
                    if (jsonparseSingers_video.singers_katha.size() < 1) {
                        txt_no_data.setVisibility(View.VISIBLE);
                    } else {
                        txt_no_data.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The kirtan tab follows the same steps as the bhajan tab, using the kirtan list and flag.
        btn_kirtan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                btn_kirtan.setTextColor(getResources().getColor(R.color.white));
                btn_bhajan.setTextColor(getResources().getColor(R.color.colorOrange));
                btn_gatha.setTextColor(getResources().getColor(R.color.colorOrange));
                btn_kirtan.setBackgroundResource(R.drawable.singers_button_fill);
                btn_bhajan.setBackgroundResource(R.drawable.singers_btn);
                btn_gatha.setBackgroundResource(R.drawable.singers_btn);
                bhajan = false;
                katha = false;
                kirtan = true;
                recycler_view_singers_video.setVisibility(View.GONE);
                recycler_view_singers_katha.setVisibility(View.GONE);
                recycler_view_singers_kirtan.setVisibility(View.VISIBLE);
                Adapter_singer_video3 = new Adapter_Singers_video(getContext(), jsonparseSingers_video.singers_kirtan);
                Adapter_singer_video3.notifyDataSetChanged();
                recycler_view_singers_kirtan.setAdapter(Adapter_singer_video3);
                try {

                    if (jsonparseSingers_video.singers_kirtan.size() < 1) {
                        txt_no_data.setVisibility(View.VISIBLE);
                    } else {
                        txt_no_data.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // On a first load the download is posted so it starts after the refresh layout is laid
        // out. Otherwise the static lists may still hold data from an earlier view, which is
        // reused without a network call.
        if (singervideo_first) {
            refreshlayout.post(new Runnable() {
                public void run() {
                    downloadSingers_video();
                }
            });
        } else {
            Log.w("hii", "else");
            try {


                // All three lists empty despite the flag being cleared means nothing usable is
                // held, so a download is posted again.
                if (jsonparseSingers_video.singers_video.size() < 1&&jsonparseSingers_video.singers_katha.size() < 1&&jsonparseSingers_video.singers_kirtan.size() < 1) {
                    refreshlayout.post(new Runnable() {
                        public void run() {
                            downloadSingers_video();
                        }
                    });
                } else {
                    if(jsonparseSingers_video.singers_video.size()<=0&&jsonparseSingers_video.singers_katha.size()<=0&&jsonparseSingers_video.singers_kirtan.size()<=0){
                        refreshlayout.setVisibility(View.GONE);
                        lin_nodata.setVisibility(View.VISIBLE);
                        lin_main.setVisibility(View.GONE);

                    }
                    else {

                        // All three adapters are rebuilt from the retained lists, so switching
                        // tabs or sorting works without a new request.
                        Adapter_singer_video = new Adapter_Singers_video(getActivity(), jsonparseSingers_video.singers_video);
                        lin_options.setVisibility(View.VISIBLE);
                        recycler_view_singers_video.setAdapter(Adapter_singer_video);
                        Adapter_singer_video2 = new Adapter_Singers_video(getContext(), jsonparseSingers_video.singers_katha);
                        Adapter_singer_video2.notifyDataSetChanged();
                        recycler_view_singers_katha.setAdapter(Adapter_singer_video2);
                        Adapter_singer_video3 = new Adapter_Singers_video(getContext(), jsonparseSingers_video.singers_kirtan);
                        Adapter_singer_video3.notifyDataSetChanged();
                        recycler_view_singers_kirtan.setAdapter(Adapter_singer_video3);
                        // Only the bhajan list's emptiness sets the no-data text at this point.
                        if (jsonparseSingers_video.singers_video.size() < 1) {
                            txt_no_data.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }


        // The listener is set after the initial download has been posted; that posted runnable
        // still runs later on the UI thread.
        refreshlayout.setOnRefreshListener(this);

        return view;
    }

    /**
     * Builds a new sort dialog on each call. Apply sorts the static list whose flag is set in
     * place and notifies its adapter. If no radio button is checked, getCheckedRadioButtonId
     * returns -1, none of the three branches match, and Apply only dismisses the dialog.
     */
    private void showdialog() {
        LayoutInflater myLayout = LayoutInflater.from(getActivity());
        final View dialogView = myLayout.inflate(R.layout.filter_list_layout, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setView(dialogView);
        radio_group = (RadioGroup) dialogView.findViewById(R.id.radio_group);
        radio_new_release = (RadioButton) dialogView.findViewById(R.id.radio_new_release);
        radio_old = (RadioButton) dialogView.findViewById(R.id.radio_old);
        radio_alphabet = (RadioButton) dialogView.findViewById(R.id.radio_alphabet);

        alertDialog.setCancelable(true).setPositiveButton("Apply",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogBox, int id) {
                        // At most one branch below matches, because the three radio buttons have
                        // distinct ids.
                        int checkedId = radio_group.getCheckedRadioButtonId();
                        if (checkedId == radio_new_release.getId()) {

                            if (bhajan) {
                                // Collections.sort reorders the shared static list itself, so row
                                // clicks, which index the same list, open the item now shown at
                                // that position.
                                Collections.sort(jsonparseSingers_video.singers_video, Model_singers_video.DateNewReleaseComparator);
                                Adapter_singer_video.notifyDataSetChanged();
                            }
                            if (katha) {
                                Collections.sort(jsonparseSingers_video.singers_katha, Model_singers_video.DateNewReleaseComparator);
                                Adapter_singer_video2.notifyDataSetChanged();
                            }
                            if (kirtan) {
                                Collections.sort(jsonparseSingers_video.singers_kirtan, Model_singers_video.DateNewReleaseComparator);
                                Adapter_singer_video3.notifyDataSetChanged();
                            }
                        }
                        if (checkedId == radio_old.getId()) {

                            if (bhajan) {
                                // Oldest-first order comes from the model's
                                // DateOldReleaseComparator.
                                Collections.sort(jsonparseSingers_video.singers_video, Model_singers_video.DateOldReleaseComparator);
                                Adapter_singer_video.notifyDataSetChanged();
                            }
                            if (katha) {
                                Collections.sort(jsonparseSingers_video.singers_katha, Model_singers_video.DateOldReleaseComparator);
                                Adapter_singer_video2.notifyDataSetChanged();
                            }
                            if (kirtan) {
                                Collections.sort(jsonparseSingers_video.singers_kirtan, Model_singers_video.DateOldReleaseComparator);
                                Adapter_singer_video3.notifyDataSetChanged();
                            }
                        }
                        if (checkedId == radio_alphabet.getId()) {

                            if (bhajan) {
                                // Title order comes from the model's TitleComparator.
                                Collections.sort(jsonparseSingers_video.singers_video, Model_singers_video.TitleComparator);
                                Adapter_singer_video.notifyDataSetChanged();
                            }
                            if (katha) {
                                Collections.sort(jsonparseSingers_video.singers_katha, Model_singers_video.TitleComparator);
                                Adapter_singer_video2.notifyDataSetChanged();
                            }
                            if (kirtan) {
                                Collections.sort(jsonparseSingers_video.singers_kirtan, Model_singers_video.TitleComparator);
                                Adapter_singer_video3.notifyDataSetChanged();
                            }
                        }
                        // The dialog closes after the sort whether or not any option matched.
                        dialogBox.dismiss();
                    }
                }).setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogBox, int id) {
                        // Cancel leaves every list in its current order.
                        dialogBox.cancel();
                    }
                });

        AlertDialog showMsg = alertDialog.create();
        showMsg.show();
    }


    /**
     * Sends one GET request for all three lists of the current singer, with the spinner on until a
     * response or error arrives. With a singers_id of "12", the URL ends in
     * "action=SingerVideos&singerid=12".
     */
    private void downloadSingers_video() {
        refreshlayout.setRefreshing(true);
        String url = SD.common+"API/singers_webservice.php?action=SingerVideos&singerid="+singers_id;
        Log.w("guru_video_url", url);
        StringRequest stringrequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Cleared before parsing, so once any response arrives, even one that fails to
                // parse, later errors show only a toast.
                checnetwork = false;
                lin_retry.setVisibility(View.GONE);
                Log.w("login_response", response);
                try {
                    // The parser's constructor fills the static lists read below. If it throws,
                    // singervideo_first keeps its old value and the catch only stops the spinner.
                    json_singer_video = new jsonparseSingers_video(response);
                    // The flag is cleared only after a successful parse, so the next onCreateView
                    // reuses the lists instead of downloading.
                    singervideo_first = false;
                    Log.w("singer_video", String.valueOf(jsonparseSingers_video.singers_video.size()));
                    // The no-data text tracks only the bhajan list, which is the tab shown first.
                    if(jsonparseSingers_video.singers_video.size()<1){
                        txt_no_data.setVisibility(View.VISIBLE);
                    }
                    // When all three lists are empty, the refresh layout and lists give way to the
                    // no-data panel.
                    if(jsonparseSingers_video.singers_video.size()<=0&&jsonparseSingers_video.singers_katha.size()<=0&&jsonparseSingers_video.singers_kirtan.size()<=0){
                        Log.w("elseeeeeeeeeeeeee","elseeeeeeeeeeeeee");
                        refreshlayout.setVisibility(View.GONE);
                        lin_nodata.setVisibility(View.VISIBLE);
                        lin_main.setVisibility(View.GONE);
                    }
                    else {
                        // When any list has items, the main views are restored (a retry or an
                        // earlier empty result may have hidden them) and all three adapters are
                        // rebuilt on the new lists.
                        refreshlayout.setVisibility(View.VISIBLE);
                        lin_main.setVisibility(View.VISIBLE);
                        lin_nodata.setVisibility(View.GONE);
                        lin_options.setVisibility(View.VISIBLE);
                        Adapter_singer_video = new Adapter_Singers_video(getContext(), jsonparseSingers_video.singers_video);
                        Adapter_singer_video.notifyDataSetChanged();
                        recycler_view_singers_video.setAdapter(Adapter_singer_video);
                        Adapter_singer_video2 = new Adapter_Singers_video(getContext(), jsonparseSingers_video.singers_katha);
                        Adapter_singer_video2.notifyDataSetChanged();
                        recycler_view_singers_katha.setAdapter(Adapter_singer_video2);
                        Adapter_singer_video3 = new Adapter_Singers_video(getContext(), jsonparseSingers_video.singers_kirtan);
                        Adapter_singer_video3.notifyDataSetChanged();
                        recycler_view_singers_kirtan.setAdapter(Adapter_singer_video3);
                    }
                    // Stops the spinner once the parse and the panel and adapter updates succeed;
                    // each catch below stops it as well.
                    refreshlayout.setRefreshing(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                    refreshlayout.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                    refreshlayout.setRefreshing(false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // Raising the flag makes the next onCreateView download again instead of
                    // reusing the lists.
                    singervideo_first = true;
                    // With no response yet on this instance there is nothing to show, so only the
                    // retry panel stays visible. After an earlier response, the lists stay on
                    // screen and only a toast is shown.
                    if (checnetwork) {

                        Toast.makeText(getContext(), "Try Again Or Check Network", Toast.LENGTH_LONG).show();
                        lin_retry.setVisibility(View.VISIBLE);
                        refreshlayout.setVisibility(View.GONE);
                        lin_nodata.setVisibility(View.GONE);
                        lin_main.setVisibility(View.GONE);
                        refreshlayout.setRefreshing(false);
                    } else {
                        Toast.makeText(getContext(), "Try Again Or Check Network", Toast.LENGTH_LONG).show();
                        refreshlayout.setRefreshing(false);
                    }
                } catch (Exception e) {
                }
            }
        });
        // Every call, including each pull-to-refresh and retry, goes through the app's one request
        // queue.
        RequestQueue requestQueue = Volley_Image.getInstance(getContext()).getRequestQueue();
        requestQueue.add(stringrequest);
    }

    /**
     * Called on a pull-to-refresh swipe. A download is posted only while a connection is
     * available.
     */
    @Override
    public void onRefresh() {

        if (SD.isInternetAvailable(getContext())) {
            refreshlayout.post(new Runnable() {
                public void run() {
                    downloadSingers_video();
                }
            });
        }

    }

    /**
     * Empties the shared static lists and raises the flag on detach, so the data does not carry
     * over to the next attach.
     */
    @Override
    public void onDetach() {
        try {
            singervideo_first = true;
            // The lists are cleared in place rather than replaced, so any adapter still holding
            // them sees them empty.
            jsonparseSingers_video.singers_video.clear();
            jsonparseSingers_video.singers_katha.clear();
            jsonparseSingers_video.singers_kirtan.clear();
        } catch (Exception e) {
            e.printStackTrace();

        }
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the filter target is reset here. The tab button colours and recycler visibility are
        // left as they were, and onResume sets the target from them again.
        bhajan = true;
        katha = false;
        kirtan = false;
        // Logs the three flag values after the reset.
        Log.w("boolean_values", " " + bhajan + " " + katha + " " + kirtan);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sort applies to the list on screen.
        bhajan = recycler_view_singers_video.getVisibility() == View.VISIBLE;
        katha = recycler_view_singers_katha.getVisibility() == View.VISIBLE;
        kirtan = recycler_view_singers_kirtan.getVisibility() == View.VISIBLE;
    }

    /**
     * Clears the lists before super.onAttach and forces the flag up, so this instance's first
     * onCreateView always takes the download branch.
     */
    @Override
    public void onAttach(Context context) {
        try {
            singervideo_first = true;
            // This clear means a new instance never starts with lists left behind by another one.
            jsonparseSingers_video.singers_video.clear();
            jsonparseSingers_video.singers_katha.clear();
            jsonparseSingers_video.singers_kirtan.clear();
        } catch (Exception e) {
            e.printStackTrace();

        }
        super.onAttach(context);
    }
}
