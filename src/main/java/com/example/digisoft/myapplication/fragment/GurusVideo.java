/*
 * Shows one guru's videos as three switchable lists. They are downloaded from a web service and
 * held in static lists on jsonparseGuru_video, which every instance of this fragment reads.
 * onCreateView wires the tab buttons, the row taps that open VideoPlayer and the filter dialog. It
 * then either downloads through downloadgurus_video or rebinds lists parsed earlier, depending on
 * the static guru_video_first flag. A successful response clears that flag and binds one adapter
 * per list, while a failed one sets it again. onAttach and onDetach reset the flag and empty the
 * lists, and the bhajan, katha and kirtan flags pick which list the sort dialog reorders.
 */
package com.example.digisoft.myapplication.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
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
import com.example.digisoft.myapplication.adapter.Adapter_Guru_video;
import com.example.digisoft.myapplication.model.Model_guru_video;
import com.example.digisoft.myapplication.util.SD;
import com.example.digisoft.myapplication.util.Volley_Image;
import com.example.digisoft.myapplication.util.jsonparseGuru_video;

import java.util.Collections;

import org.json.JSONException;

public class GurusVideo extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    Button btn_bhajan, btn_kirtan, btn_gatha,btn_retry;
    RecyclerView recycler_view_gurus_video, recycler_view_singers_kirtan, recycler_view_singers_katha;
    SwipeRefreshLayout refreshlayout;
    SharedPreferences pref;
    SharedPreferences.Editor edit;
    /**
     * BD_pref names the SharedPreferences file opened in onCreateView, and login_mail is the key
     * whose stored value is sent as the email parameter of the download URL.
     */
    public static String BD_pref = "BhaktiDarshan", login_mail = "nothing4";
    String guru_id;
    /**
     * Selects which list the filter dialog sorts. Each tab click sets exactly one of them, onPause
     * resets them to bhajan, and onResume sets them from which list is visible.
     */
    boolean bhajan = true, katha = false, kirtan = false;
    TextView txt_no_data;
    LinearLayout lin_nodata,lin_options,lin_main,lin_retry;
    /**
     * Starts true and becomes false after this instance's first successful response. The error
     * listener uses it to choose between showing the retry panel and only showing a toast.
     */
    boolean checnetwork=true;

    /**
     * Static, so it is shared by every instance. True means the next onCreateView must download;
     * false means the parsed static lists can be rebound without a request.
     */
    static boolean guru_video_first = true;
    /**
     * Holds the parser built from the last response, while the lists themselves are read through
     * the class's static fields.
     */
    jsonparseGuru_video jsonparseguru_video;
    /**
     * One adapter per tab, rebuilt over the current static list whenever a tab is clicked or a
     * download or rebind finishes.
     */
    private Adapter_Guru_video Adapter_guru_video,Adapter_guru_katha,
            Adapter_guru_kirtan;
    ImageView img_filter;
    RadioGroup radio_group;
    RadioButton radio_new_release, radio_old, radio_alphabet;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gurus_video, container, false);
        btn_bhajan = (Button) view.findViewById(R.id.btn_bhajan);
        btn_gatha = (Button) view.findViewById(R.id.btn_gatha);
        btn_kirtan = (Button) view.findViewById(R.id.btn_kirtan);
        btn_retry=(Button)view.findViewById(R.id.btn_retry);
        img_filter = (ImageView) view.findViewById(R.id.img_filter);
        txt_no_data = (TextView) view.findViewById(R.id.txt_no_data);
        lin_nodata = (LinearLayout) view.findViewById(R.id.lin_nodata);
        lin_options = (LinearLayout) view.findViewById(R.id.lin_options);
        lin_main = (LinearLayout) view.findViewById(R.id.lin_main);
        lin_retry= (LinearLayout) view.findViewById(R.id.lin_retry);

        // The editor taken from these preferences is kept in a field, but only reads from pref
        // feed the download URL.
        pref = getActivity().getSharedPreferences(BD_pref, Context.MODE_PRIVATE);
        edit = pref.edit();
        Main2Activity ma = (Main2Activity) getActivity();
        Toolbar toolbar = Main2Activity.toolbar;

        // The guru id is read once per view creation from GurusData, so every download made by
        // this view, including retries and refreshes, uses the same id.
        guru_id = GurusData.guru_id;

        refreshlayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshlayout);
        // The spinner starts hidden. downloadgurus_video turns it on, and each response path turns
        // it off.
        refreshlayout.setRefreshing(false);
        refreshlayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorYellow);
        // The font is loaded from assets on every view creation and applied only to the three tab
        // buttons.
        Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Poppins-Light.ttf");

        btn_bhajan.setTypeface(custom_font);
        btn_gatha.setTypeface(custom_font);
        btn_kirtan.setTypeface(custom_font);

        // The bhajan list lives in the view with id recycler_view_singers_home. The katha and
        // kirtan lists have their own RecyclerViews, and the tabs toggle which one is visible.
        recycler_view_gurus_video = (RecyclerView) view.findViewById(R.id.recycler_view_singers_home);
        recycler_view_singers_katha = (RecyclerView) view.findViewById(R.id.recycler_view_singers_katha);
        recycler_view_singers_kirtan = (RecyclerView) view.findViewById(R.id.recycler_view_singers_kirtan);
        recycler_view_gurus_video.setHasFixedSize(true);
        recycler_view_singers_katha.setHasFixedSize(true);
        recycler_view_singers_kirtan.setHasFixedSize(true);

        // Three separate LayoutManagers are needed because a RecyclerView LayoutManager can be
        // attached to only one RecyclerView at a time.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getActivity());
        recycler_view_gurus_video.setLayoutManager(layoutManager);
        recycler_view_singers_katha.setLayoutManager(layoutManager2);
        recycler_view_singers_kirtan.setLayoutManager(layoutManager3);
        recycler_view_gurus_video.setItemAnimator(new DefaultItemAnimator());
        recycler_view_singers_katha.setItemAnimator(new DefaultItemAnimator());
        recycler_view_singers_kirtan.setItemAnimator(new DefaultItemAnimator());

        // The filter icon opens the sort dialog, which reorders whichever list the bhajan, katha
        // or kirtan flag selects.
        img_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showdialog();
            }
        });

        // Row taps on the bhajan list go through the adapter's touch listener, which reports the
        // tapped adapter position to the click callback.
        recycler_view_gurus_video.addOnItemTouchListener(new Adapter_Guru_video.RecyclerTouchListener(getActivity(),
                recycler_view_gurus_video, new Adapter_Guru_video.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // Playback needs a connection, so without one only a toast is shown and no
                // activity starts.
                if (!SD.isInternetAvailable(getContext())) {
                    Toast.makeText(getContext(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                } else {

                    try {
                        // The tapped position indexes the static bhajan list directly. If the list
                        // has changed size, the lookup throws and the exception is only logged, so
                        // nothing opens.
                        final Model_guru_video item = jsonparseGuru_video.gurus_video.get(position);
                        Intent i = new Intent(getContext(), VideoPlayer.class);
                        i.putExtra("youtube_id", item.getVid_id());
                        i.putExtra("title", item.getVid_title());
                        i.putExtra("desc", item.getDescription());
                        // Every tap in this fragment sends the category GURU, along with the
                        // video's id, YouTube id, title and description.
                        i.putExtra("category", "GURU");
                        i.putExtra("id", item.getId());
                        startActivity(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        // Same handling as the bhajan list, except that positions index the static katha list.
        recycler_view_singers_katha.addOnItemTouchListener(new Adapter_Guru_video.RecyclerTouchListener(getActivity(),
                recycler_view_gurus_video, new Adapter_Guru_video.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                if (!SD.isInternetAvailable(getContext())) {
                    Toast.makeText(getContext(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                } else {

                    try {
                        // Position lookup on the katha list. An out-of-range index is caught and
                        // logged without opening the player.
                        final Model_guru_video item = jsonparseGuru_video.gurus_katha.get(position);
                        Intent i = new Intent(getContext(), VideoPlayer.class);
                        i.putExtra("youtube_id", item.getVid_id());
                        i.putExtra("title", item.getVid_title());
                        i.putExtra("desc", item.getDescription());
                        i.putExtra("category", "GURU");
                        i.putExtra("id", item.getId());
                        startActivity(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        // Same handling again, with positions resolved against the static kirtan list.
        recycler_view_singers_kirtan.addOnItemTouchListener(new Adapter_Guru_video.RecyclerTouchListener(getActivity(),
                recycler_view_gurus_video, new Adapter_Guru_video.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                if (!SD.isInternetAvailable(getContext())) {
                    Toast.makeText(getContext(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                } else {

                    try {
                        // Position lookup on the kirtan list. A failure is logged and no player
                        // opens.
                        final Model_guru_video item = jsonparseGuru_video.gurus_kirtan.get(position);
                        Intent i = new Intent(getContext(), VideoPlayer.class);
                        i.putExtra("youtube_id", item.getVid_id());
                        i.putExtra("title", item.getVid_title());
                        i.putExtra("desc", item.getDescription());
                        i.putExtra("category", "GURU");
                        i.putExtra("id", item.getId());
                        startActivity(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        // Retry acts only when a connection is available. It restores the main content and spinner
        // before downloading again, and a successful response is what hides the retry panel.
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SD.isInternetAvailable(getContext())) {
                    // Posting to the refresh layout defers the visibility changes and the download
                    // to the view's message queue instead of running them inside the click
                    // handler.
                    refreshlayout.post(new Runnable() {
                        @Override
                        public void run() {
                            lin_main.setVisibility(View.VISIBLE);
                            refreshlayout.setVisibility(View.VISIBLE);
                            refreshlayout.setRefreshing(true);
                            downloadgurus_video();
                        }
                    });

                }
            }
        });
        // Selecting the bhajan tab highlights its button in white on a filled background, returns
        // the other two to orange outline style, and points the sort flags at the bhajan list.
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

                lin_main.setVisibility(View.VISIBLE);
                recycler_view_gurus_video.setVisibility(View.VISIBLE);
                recycler_view_singers_katha.setVisibility(View.GONE);
                recycler_view_singers_kirtan.setVisibility(View.GONE);

                // A new adapter is built on every click from the current static list, so the tab
                // shows whatever the last download or sort left in it.
                Adapter_guru_video = new Adapter_Guru_video(getActivity(), jsonparseGuru_video.gurus_video);
                lin_options.setVisibility(View.VISIBLE);
                recycler_view_gurus_video.setAdapter(Adapter_guru_video);

                try {
                    // The no-data label reflects only this tab's list. For example, zero bhajan
                    // items shows it, while one or more hides it. Any exception is logged and
                    // leaves the label unchanged.
                    if (jsonparseGuru_video.gurus_video.size() < 1) {
                        txt_no_data.setVisibility(View.VISIBLE);
                    } else {
                        txt_no_data.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The gatha button selects the katha list: it shows that RecyclerView, hides the other two
        // and makes katha the sort target.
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

                lin_main.setVisibility(View.VISIBLE);
                recycler_view_gurus_video.setVisibility(View.GONE);
                recycler_view_singers_katha.setVisibility(View.VISIBLE);
                recycler_view_singers_kirtan.setVisibility(View.GONE);

                lin_options.setVisibility(View.VISIBLE);

                // The katha adapter is rebuilt from the static katha list each time this tab is
                // chosen.
                Adapter_guru_katha = new Adapter_Guru_video(getContext(), jsonparseGuru_video.gurus_katha);
                Adapter_guru_katha.notifyDataSetChanged();
                recycler_view_singers_katha.setAdapter(Adapter_guru_katha);

                try {
                    // Shows the no-data label when the katha list is empty and hides it otherwise.
                    if (jsonparseGuru_video.gurus_katha.size() < 1) {
                        txt_no_data.setVisibility(View.VISIBLE);
                    } else {
                        txt_no_data.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The kirtan tab mirrors the other two. It highlights its own button, shows only the
        // kirtan RecyclerView and makes kirtan the sort target.
        btn_kirtan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_kirtan.setTextColor(getResources().getColor(R.color.white));
                btn_bhajan.setTextColor(getResources().getColor(R.color.colorOrange));
                btn_gatha.setTextColor(getResources().getColor(R.color.colorOrange));
                btn_kirtan.setBackgroundResource(R.drawable.singers_button_fill);
                btn_bhajan.setBackgroundResource(R.drawable.singers_btn);
                btn_gatha.setBackgroundResource(R.drawable.singers_btn);

                lin_main.setVisibility(View.VISIBLE);
                lin_options.setVisibility(View.VISIBLE);
                recycler_view_gurus_video.setVisibility(View.GONE);
                recycler_view_singers_katha.setVisibility(View.GONE);
                recycler_view_singers_kirtan.setVisibility(View.VISIBLE);

                bhajan = false;
                katha = false;
                kirtan = true;

                // The kirtan adapter is rebuilt from the static kirtan list on each click.
                Adapter_guru_kirtan = new Adapter_Guru_video(getContext(), jsonparseGuru_video.gurus_kirtan);
                Adapter_guru_kirtan.notifyDataSetChanged();
                recycler_view_singers_kirtan.setAdapter(Adapter_guru_kirtan);
                try {
                    // Shows the no-data label when the kirtan list is empty and hides it
                    // otherwise.
                    if (jsonparseGuru_video.gurus_kirtan.size() < 1) {
                        txt_no_data.setVisibility(View.VISIBLE);
                    } else {
                        txt_no_data.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // On a first creation, or after an error or attach reset the flag, the download is posted
        // so it starts after onCreateView returns and the view is in place.
        if (guru_video_first) {
            refreshlayout.post(new Runnable() {
                @Override
                public void run() {
                    downloadgurus_video();
                }
            });
        } else {
            // Later creations reuse the lists from the earlier parse. Three empty lists trigger
            // another download.
            Log.w("hii", "else");
            try {
                if (jsonparseGuru_video.gurus_video.size() < 1 && jsonparseGuru_video.gurus_katha.size() < 1 && jsonparseGuru_video.gurus_kirtan.size() < 1) {
                    refreshlayout.post(new Runnable() {
                        @Override
                        public void run() {
                            downloadgurus_video();
                        }
                    });
                } else if (jsonparseGuru_video.gurus_video.size() <= 0 && jsonparseGuru_video.gurus_katha.size() <= 0 && jsonparseGuru_video.gurus_kirtan.size() <= 0) {
                    refreshlayout.setVisibility(View.GONE);
                    lin_nodata.setVisibility(View.VISIBLE);
                    lin_main.setVisibility(View.GONE);
                } else {
                    // All three lists already hold data from an earlier parse, so each
                    // RecyclerView gets a fresh adapter without a network request. Only an empty
                    // bhajan list shows the no-data label here, because bhajan is the tab shown by
                    // default.
                    Adapter_guru_video = new Adapter_Guru_video(getActivity(), jsonparseGuru_video.gurus_video);
                    lin_options.setVisibility(View.VISIBLE);
                    recycler_view_gurus_video.setAdapter(Adapter_guru_video);
                    Adapter_guru_katha = new Adapter_Guru_video(getContext(), jsonparseGuru_video.gurus_katha);
                    Adapter_guru_katha.notifyDataSetChanged();
                    recycler_view_singers_katha.setAdapter(Adapter_guru_katha);
                    Adapter_guru_kirtan = new Adapter_Guru_video(getContext(), jsonparseGuru_video.gurus_kirtan);
                    Adapter_guru_kirtan.notifyDataSetChanged();
                    recycler_view_singers_kirtan.setAdapter(Adapter_guru_kirtan);
                    if (jsonparseGuru_video.gurus_video.size() < 1) {
                        txt_no_data.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The fragment itself handles pull-to-refresh, through onRefresh.
        refreshlayout.setOnRefreshListener(this);
        return view;
    }
    /**
     * Builds the sort dialog from filter_list_layout. On Apply it sorts the selected static list
     * in place with one of three Model_guru_video comparators, then notifies that list's adapter.
     */
    private void showdialog() {

        LayoutInflater factory = LayoutInflater.from(getActivity());

        final View view = factory.inflate(R.layout.filter_list_layout, null);


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        radio_group = (RadioGroup) view.findViewById(R.id.radio_group);
        radio_new_release = (RadioButton) view.findViewById(R.id.radio_new_release);
        radio_old = (RadioButton) view.findViewById(R.id.radio_old);
        radio_alphabet = (RadioButton) view.findViewById(R.id.radio_alphabet);
        builder.setCancelable(true)
                .setPositiveButton("Apply", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogBox, int id) {
                        // With no radio button checked this returns -1, which matches none of the
                        // three ids, so Apply only dismisses the dialog.
                        int i = radio_group.getCheckedRadioButtonId();
                        if (i == radio_new_release.getId()) {
                            // After a tab click or onResume, normally one flag is true, so one
                            // list is sorted. If all three are false, nothing is sorted.
                            if (bhajan) {
                                // Sorting changes the order of the shared static list itself.
                                // Later taps look items up by position in that same list, and
                                // later tab clicks rebuild adapters from it.
                                Collections.sort(jsonparseGuru_video.gurus_video, Model_guru_video.DateNewReleaseComparator);
                                Adapter_guru_video.notifyDataSetChanged();
                            }
                            if (katha) {
                                Collections.sort(jsonparseGuru_video.gurus_katha, Model_guru_video.DateNewReleaseComparator);
                                Adapter_guru_katha.notifyDataSetChanged();
                            }
                            if (kirtan) {
                                Collections.sort(jsonparseGuru_video.gurus_kirtan, Model_guru_video.DateNewReleaseComparator);
                                Adapter_guru_kirtan.notifyDataSetChanged();
                            }
                        }
                        // The old-release choice uses DateOldReleaseComparator on whichever list
                        // the flags select.
                        if (i == radio_old.getId()) {
                            if (bhajan) {
                                Collections.sort(jsonparseGuru_video.gurus_video, Model_guru_video.DateOldReleaseComparator);
                                Adapter_guru_video.notifyDataSetChanged();
                            }
                            if (katha) {
                                Collections.sort(jsonparseGuru_video.gurus_katha, Model_guru_video.DateOldReleaseComparator);
                                Adapter_guru_katha.notifyDataSetChanged();
                            }
                            if (kirtan) {
                                Collections.sort(jsonparseGuru_video.gurus_kirtan, Model_guru_video.DateOldReleaseComparator);
                                Adapter_guru_kirtan.notifyDataSetChanged();
                            }
                        }
                        // The alphabet choice sorts with TitleComparator.
                        if (i == radio_alphabet.getId()) {
                            if (bhajan) {
                                Collections.sort(jsonparseGuru_video.gurus_video, Model_guru_video.TitleComparator);
                                Adapter_guru_video.notifyDataSetChanged();
                            }
                            if (katha) {
                                Collections.sort(jsonparseGuru_video.gurus_katha, Model_guru_video.TitleComparator);
                                Adapter_guru_katha.notifyDataSetChanged();
                            }
                            if (kirtan) {
                                Collections.sort(jsonparseGuru_video.gurus_kirtan, Model_guru_video.TitleComparator);
                                Adapter_guru_kirtan.notifyDataSetChanged();
                            }
                        }
                        // The dialog is dismissed only after the sort and adapter notification
                        // have run.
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
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }


    /**
     * Sends a GET request for the current guru's videos through the shared Volley queue. The
     * response listener parses it into the static lists and binds the three adapters, and the
     * error listener re-arms a download for the next view creation.
     */
    private void downloadgurus_video() {
        // The spinner is turned on here as well, so every caller shows it. Each listener branch
        // below turns it off again.
        refreshlayout.setRefreshing(true);
        String guru_video_url = SD.common + "API/gurus_webservice.php?action=GuruVideos&guruid=" + guru_id + "&email=" + Uri.encode(pref.getString(login_mail, ""));
        Log.w("guru_video_url", guru_video_url);

        // This StringRequest constructor issues a GET, and Volley delivers both listeners on the
        // main thread, so they can change views directly.
        StringRequest request = new StringRequest(guru_video_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // From here on, errors in this instance keep the lists on screen and show only a
                // toast, instead of swapping to the retry panel.
                checnetwork = false;
                lin_retry.setVisibility(View.GONE);
                Log.w("login_response", response);
                try {
                    // The parser's constructor fills the static bhajan, katha and kirtan lists.
                    // Malformed JSON lands in the JSONException branch, which only logs and stops
                    // the spinner, leaving the views as they were.
                    jsonparseguru_video = new jsonparseGuru_video(response);
                    // Cleared only after the parse succeeds, so a later onCreateView in this
                    // attachment can rebind without another request.
                    guru_video_first = false;
                    Log.w("singer_video", String.valueOf(jsonparseGuru_video.gurus_video.size()));
                    // The no-data label tracks the bhajan list because that tab is the default. It
                    // is not hidden here when the list has items.
                    if (jsonparseGuru_video.gurus_video.size() < 1) {
                        txt_no_data.setVisibility(View.VISIBLE);
                    }

                    // When all three lists are empty, the whole content area is replaced by the
                    // no-data panel. With even one item in any list, the content is shown and all
                    // three adapters are rebound.
                    if (jsonparseGuru_video.gurus_video.size() <= 0 && jsonparseGuru_video.gurus_katha.size() <= 0 && jsonparseGuru_video.gurus_kirtan.size() <= 0) {
                        Log.w("elseeeeeeeeeeeeee","elseeeeeeeeeeeeee");
                        refreshlayout.setVisibility(View.GONE);
                        lin_nodata.setVisibility(View.VISIBLE);
                        lin_main.setVisibility(View.GONE);
                    } else {
                        refreshlayout.setVisibility(View.VISIBLE);
                        lin_main.setVisibility(View.VISIBLE);
                        lin_nodata.setVisibility(View.GONE);

                        lin_options.setVisibility(View.VISIBLE);

                        Adapter_guru_video = new Adapter_Guru_video(getContext(), jsonparseGuru_video.gurus_video);
                        Adapter_guru_video.notifyDataSetChanged();
                        recycler_view_gurus_video.setAdapter(Adapter_guru_video);

                        Adapter_guru_katha = new Adapter_Guru_video(getContext(), jsonparseGuru_video.gurus_katha);
                        Adapter_guru_katha.notifyDataSetChanged();
                        recycler_view_singers_katha.setAdapter(Adapter_guru_katha);

                        Adapter_guru_kirtan = new Adapter_Guru_video(getContext(), jsonparseGuru_video.gurus_kirtan);
                        Adapter_guru_kirtan.notifyDataSetChanged();
                        recycler_view_singers_kirtan.setAdapter(Adapter_guru_kirtan);
                    }
                    // Reached on both layout paths, so the spinner stops whether or not data
                    // arrived.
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
                    // A failed request re-arms the flag so the next onCreateView downloads instead
                    // of rebinding.
                    guru_video_first = true;
                    // Before any success in this instance, all content is hidden and the retry
                    // panel is shown. After a success, the already bound lists stay visible and
                    // only a toast appears.
                    if(checnetwork) {
                        Toast.makeText(getContext(), "Try Again Or Check Network", Toast.LENGTH_LONG).show();
                        lin_retry.setVisibility(View.VISIBLE);
                        refreshlayout.setVisibility(View.GONE);
                        lin_nodata.setVisibility(View.GONE);
                        lin_main.setVisibility(View.GONE);
                        refreshlayout.setRefreshing(false);
                    }
                    else{
                        Toast.makeText(getContext(), "Try Again Or Check Network", Toast.LENGTH_LONG).show();
                        refreshlayout.setRefreshing(false);
                    }
                }
                catch(Exception e){
                }
            }
        });

        // The request goes on the app-wide queue held by the Volley_Image singleton, not on a
        // queue owned by this fragment.
        RequestQueue queue = Volley_Image.getInstance(getContext()).getRequestQueue();
        queue.add(request);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh downloads only when a connection is available, posting the call just as
        // onCreateView and retry do.
        if (SD.isInternetAvailable(getContext())) {
            refreshlayout.post(new Runnable() {
                @Override
                public void run() {
                    downloadgurus_video();
                }
            });
        }
    }

    @Override
    public void onDetach() {
        // Detaching resets the shared flag and empties all three static lists, so no other
        // instance can rebind this fragment's stale data. Any exception is logged and
        // super.onDetach still runs.
        try {
            guru_video_first = true;
            jsonparseGuru_video.gurus_video.clear();
            jsonparseGuru_video.gurus_kirtan.clear();
            jsonparseGuru_video.gurus_katha.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        // Attaching does the same reset, so onCreateView always downloads on a fresh attachment
        // even if an earlier instance left data behind.
        try {
            guru_video_first = true;
            jsonparseGuru_video.gurus_video.clear();
            jsonparseGuru_video.gurus_kirtan.clear();
            jsonparseGuru_video.gurus_katha.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onAttach(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing resets the sort target to the bhajan list. The tab buttons' colours and visible
        // list are left as they are, and onResume sets the target from them again.
        bhajan = true;
        katha = false;
        kirtan = false;

        // Logs the three flags so the reset to the bhajan target can be checked.
        Log.w("boolean_values", " " + bhajan + " " + katha + " " + kirtan);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sort applies to the list on screen.
        bhajan = recycler_view_gurus_video.getVisibility() == View.VISIBLE;
        katha = recycler_view_singers_katha.getVisibility() == View.VISIBLE;
        kirtan = recycler_view_singers_kirtan.getVisibility() == View.VISIBLE;
    }
}
