/*
 * Loads the events of the singer whose id is read from SingersData.singer_id, lists them in a
 * RecyclerView with swipe-to-refresh and a retry panel, and opens the Event activity when a row is
 * tapped. The rows live in the static list JsonParseSinger_Event.singers_event, which the code
 * reads right after building a parser from the response. The static flag singerevent_first marks
 * whether a response has arrived. onAttach and onDetach reset both the list and the flag, so
 * cached rows are reused only when the view is recreated while the fragment stays attached.
 * Otherwise onCreateView posts downloadGurusEvent, whose callbacks switch between the list,
 * no-data and retry layouts.
 */
package com.example.digisoft.myapplication.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.activity.Event;
import com.example.digisoft.myapplication.adapter.Adapter_gurus_Event;
import com.example.digisoft.myapplication.adapter.Adapter_singers;
import com.example.digisoft.myapplication.model.Model_guru;
import com.example.digisoft.myapplication.util.JsonParseSinger_Event;
import com.example.digisoft.myapplication.util.SD;
import com.example.digisoft.myapplication.util.Volley_Image;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

public class SingersEvent extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Static, so it is shared by all instances and outlives the view; true means no response has
     * been received yet, and it is set false in onResponse and back to true by the error listener,
     * onAttach and onDetach.
     */
    static boolean singerevent_first = true;
    private GoogleMap googleMap;
    public static String BD_pref = "BhaktiDarshan";
    RecyclerView recycler_view;
    LinearLayoutManager mLayoutManager;
    String guru_id;
    SharedPreferences pref;
    SharedPreferences.Editor edit;
    Adapter_gurus_Event adapter_gurus_Event;
    SwipeRefreshLayout refreshlayout;
    String[] strArrayStatus1 = {"SELECT DATE", "12-june-2017", "20-june-2017", "25-june-2017"};
    Spinner spn_date;

    LinearLayout lin_nodata, lin_main, lin_options, lin_map, lin_venu, lin_lineup, lin_more_info;
    ImageView img_map, img_venue, img_lineup, img_more_info;
    MapView mMapView;
    LinearLayout lin_retry;
    Button btn_retry;
    JsonParseSinger_Event jsonParseSingerEvent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_gurus_event, container, false);
        pref = getActivity().getSharedPreferences(BD_pref, Context.MODE_PRIVATE);
        edit = pref.edit();
        refreshlayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refreshlayout);
        // Read once per view creation, so a later change to SingersData.singer_id reaches the
        // request URL only when onCreateView runs again.
        guru_id = SingersData.singer_id;
        lin_nodata = (LinearLayout) rootView.findViewById(R.id.lin_nodata);
        lin_main = (LinearLayout) rootView.findViewById(R.id.lin_main);
        lin_retry = (LinearLayout) rootView.findViewById(R.id.lin_retry);
        btn_retry = (Button) rootView.findViewById(R.id.btn_retry);

        refreshlayout.setRefreshing(false);
        refreshlayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorYellow);
        recycler_view = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recycler_view.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offline, the retry button only stops the spinner and leaves the retry panel
                // showing, so the user can press it again.
                if (!SD.isInternetAvailable(getContext())) {
                    refreshlayout.setRefreshing(false);
                } else {
                    refreshlayout.post(new Runnable() {
                        @Override
                        public void run() {
                            // The error listener hides lin_main, so it is made visible again
                            // before the new request starts.
                            lin_main.setVisibility(View.VISIBLE);
                            downloadGurusEvent();
                        }
                    });
                }
            }
        });
        recycler_view.addOnItemTouchListener(new Adapter_singers.RecyclerTouchListener(getActivity(), recycler_view, new Adapter_singers.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                try {
                    // The position indexes the same static list the adapter was built from; if
                    // that list has been cleared or shortened meanwhile, the exception from get is
                    // caught and logged and nothing opens.
                    Model_guru event = JsonParseSinger_Event.singers_event.get(position);
                    Intent intent = new Intent(getContext(), Event.class);
                    intent.putExtra("guru_id", event.getId());
                    intent.putExtra("category", "singer");
                    intent.putExtra("banner", event.getThumb());
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        if (singerevent_first) {

            // Posting queues the download on the view's message queue, so it runs after
            // onCreateView returns rather than during inflation.
            refreshlayout.post(new Runnable() {
                @Override
                public void run() {
                    downloadGurusEvent();
                }
            });
        } else {
            Log.w("hii", "else");
            // A response arrived but held no events, so the list is fetched again instead of
            // reusing an empty cache.
            if (JsonParseSinger_Event.singers_event.size() < 1) {
                refreshlayout.post(new Runnable() {
                    @Override
                    public void run() {
                        downloadGurusEvent();
                    }
                });
            } else {
                if (JsonParseSinger_Event.singers_event.size() > 0) {
                    // Rows from an earlier response are shown without a network call.
                    adapter_gurus_Event = new Adapter_gurus_Event(getActivity(), JsonParseSinger_Event.singers_event);
                    recycler_view.setAdapter(adapter_gurus_Event);
                } else {
                    refreshlayout.setVisibility(View.GONE);
                    lin_nodata.setVisibility(View.VISIBLE);
                    lin_main.setVisibility(View.GONE);
                }
            }
        }
        refreshlayout.setOnRefreshListener(this);
        return rootView;
    }

    /**
     * Shows the spinner and requests the event list for guru_id. Volley delivers both callbacks on
     * the main thread. Each call uses the app's one request queue.
     */
    private void downloadGurusEvent() {
        refreshlayout.setRefreshing(true);

        // For example, a singer id of 42 gives a URL ending in
        // singers_webservice.php?action=GuruEventsList&singerid=42, appended to the base
        // SD.common.
        final String URL = SD.common + "API/singers_webservice.php?action=GuruEventsList&singerid=" + guru_id;
        Log.w("downloadmoreitem", URL);

        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        lin_retry.setVisibility(View.GONE);
                        Log.w("login_response", response);
                        try {
                            // The size check below reads the static singers_event list after this
                            // parser is built from the response body; if parsing throws, control
                            // skips to the catch and the flag and layouts are left as they were.
                            jsonParseSingerEvent = new JsonParseSinger_Event(response);
                            // Cleared before the size check, so an empty response also counts as
                            // received; the size check in onCreateView then triggers a new
                            // download.
                            singerevent_first = false;
                            if (JsonParseSinger_Event.singers_event.size() > 0) {
                                refreshlayout.setVisibility(View.VISIBLE);
                                lin_main.setVisibility(View.VISIBLE);
                                lin_nodata.setVisibility(View.GONE);
                                // A new adapter over the static list is built on every successful
                                // response rather than updating the old one.
                                adapter_gurus_Event = new Adapter_gurus_Event(getContext(), JsonParseSinger_Event.singers_event);
                                adapter_gurus_Event.notifyDataSetChanged();
                                recycler_view.setAdapter(adapter_gurus_Event);
                            } else {
                                Log.w("elseeeeeeeeeeeeee", "elseeeeeeeeeeeeee");
                                refreshlayout.setVisibility(View.GONE);
                                lin_nodata.setVisibility(View.VISIBLE);
                                lin_main.setVisibility(View.GONE);
                            }
                            refreshlayout.setRefreshing(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Resetting the flag makes the next onCreateView download again instead of
                // trusting the cache.
                singerevent_first = true;
                // Swaps the main panel for the retry panel; btn_retry's handler reverses this when
                // it starts a new request.
                lin_retry.setVisibility(View.VISIBLE);
                lin_main.setVisibility(View.GONE);
                refreshlayout.setRefreshing(false);
            }
        });
        // Adding request to request queue
        Volley_Image.getInstance(getContext()).getRequestQueue().add(stringRequest);
    }

    @Override
    public void onRefresh() {

        // Same connectivity check as the retry button: offline, a swipe only ends the spinner.
        if (!SD.isInternetAvailable(getContext())) {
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
    public void onDetach() {
        // Resetting here as well as in onAttach means a fragment that is attached again never
        // shows events left over from an earlier load.
        try {
            singerevent_first = true;
            JsonParseSinger_Event.singers_event.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        try {
            // Runs before onCreateView, so every fresh attach starts with an empty list and a
            // forced download.
            singerevent_first = true;
            JsonParseSinger_Event.singers_event.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onAttach(context);
    }
}
