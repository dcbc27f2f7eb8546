/*
 * Shows the events of the guru whose id is in GurusData.guru_id as a swipe-to-refresh list, loads
 * them with a Volley string request, and opens the Event activity when a row is tapped. Parsed
 * rows live in the static JsonParseGurus_Event.gurus_event list. The static guruevent_first flag
 * records whether that list holds a successful download from the current attachment. onAttach and
 * onDetach reset both, so a new attachment starts with a download, while a view rebuilt within the
 * same attachment reuses the cached list. Each download path stops the refresh spinner and
 * switches between the list, the no-data panel and the retry panel.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.example.digisoft.myapplication.activity.Event;
import com.example.digisoft.myapplication.adapter.Adapter_gurus_Event;
import com.example.digisoft.myapplication.adapter.Adapter_singers;
import com.example.digisoft.myapplication.model.Model_guru;
import com.example.digisoft.myapplication.util.JsonParseGurus_Event;
import com.example.digisoft.myapplication.util.SD;
import com.example.digisoft.myapplication.util.Volley_Image;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

public class GurusEvent extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    RecyclerView recycler_view;
    String[] strArrayStatus1 = {"SELECT DATE", "12-june-2017", "20-june-2017", "25-june-2017"};
    LinearLayoutManager mLayoutManager;
    private GoogleMap googleMap;
    Adapter_gurus_Event adapter_gurus_Event;
    MapView mMapView;
    SharedPreferences pref;
    SharedPreferences.Editor edit;
    public static String BD_pref = "BhaktiDarshan";
    LinearLayout lin_venu, lin_options, lin_lineup, lin_map, lin_more_info;
    ImageView img_venue, img_more_info, img_lineup, img_map;
    Spinner spn_date;
    LinearLayout lin_nodata;
    SwipeRefreshLayout refreshlayout;
    JsonParseGurus_Event jsonparseGurus_Event;
    String guru_id;
    LinearLayout lin_main, lin_retry;
    Button btn_retry;
    /**
     * Static, so it outlives any one fragment instance. True means the next onCreateView must
     * download; false means gurus_event holds the last successfully parsed response.
     */
    static boolean guruevent_first = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_gurus_event, container, false);
        pref = getActivity().getSharedPreferences(BD_pref, Context.MODE_PRIVATE);
        edit = pref.edit();
        refreshlayout = (SwipeRefreshLayout) v.findViewById(R.id.refreshlayout);
        // Copied from the static GurusData.guru_id each time the view is built, so that value must
        // be set before this fragment creates its view. Downloads use this copy, so a later change
        // to GurusData.guru_id takes effect only when the view is rebuilt.
        guru_id = GurusData.guru_id;
        lin_nodata = (LinearLayout) v.findViewById(R.id.lin_nodata);
        lin_main = (LinearLayout) v.findViewById(R.id.lin_main);
        lin_retry = (LinearLayout) v.findViewById(R.id.lin_retry);
        btn_retry = (Button) v.findViewById(R.id.btn_retry);
        refreshlayout.setRefreshing(false);
        refreshlayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorYellow);

        recycler_view = (RecyclerView) v.findViewById(R.id.recycler_view);
        recycler_view.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());

        // Retry with no connection only stops the spinner and leaves the retry panel in place.
        // Otherwise it shows lin_main again and downloads on a later UI-thread turn.
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SD.isInternetAvailable(GurusEvent.this.getContext())) {
                    GurusEvent.this.refreshlayout.setRefreshing(false);
                } else {
                    GurusEvent.this.refreshlayout.post(new Runnable() {
                        @Override
                        public void run() {
                            GurusEvent.this.lin_main.setVisibility(View.VISIBLE);
                            downloadGurusEvent();
                        }
                    });
                }
            }
        });

        // The adapter position indexes straight into the static gurus_event list, so that list
        // must still match what the adapter is showing.
        recycler_view.addOnItemTouchListener(new Adapter_singers.RecyclerTouchListener(getActivity(), recycler_view, new Adapter_singers.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (!SD.isInternetAvailable(getContext())) {
                    Toast.makeText(GurusEvent.this.getContext(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                } else {
                    // Any exception in this block is printed and the tap does nothing. For
                    // example, an index past the end throws if gurus_event was cleared after the
                    // adapter was built.
                    try {
                        Model_guru event_model = JsonParseGurus_Event.gurus_event.get(position);
                        // Event receives the row's id as guru_id, the fixed category "guru", and
                        // the row's thumbnail as banner.
                        Intent star = new Intent(GurusEvent.this.getContext(), Event.class);
                        star.putExtra("guru_id", event_model.getId());
                        star.putExtra("category", "guru");
                        star.putExtra("banner", event_model.getThumb());
                        startActivity(star);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));


        // This branch runs for the first view of this attachment, or after the last request
        // failed. Posting delays the download until after onCreateView returns, so the
        // setRefreshing(true) inside downloadGurusEvent acts on a layout that is already attached.
        if (guruevent_first) {
            refreshlayout.post(new Runnable() {
                @Override
                public void run() {
                    downloadGurusEvent();
                }
            });
        } else {
            Log.w("hii", "else");
            try {
                // This path means the flag was already false in this attachment. An empty cached
                // list still triggers a download; a non-empty one is shown without a network call.
                if (JsonParseGurus_Event.gurus_event.size() < 1) {
                    refreshlayout.post(new Runnable() {
                        @Override
                        public void run() {
                            downloadGurusEvent();
                        }
                    });
                } else if (JsonParseGurus_Event.gurus_event.size() > 0) {
                    adapter_gurus_Event = new Adapter_gurus_Event(getActivity(), JsonParseGurus_Event.gurus_event);
                    recycler_view.setAdapter(adapter_gurus_Event);
                } else {
                    refreshlayout.setVisibility(View.GONE);
                    lin_nodata.setVisibility(View.VISIBLE);
                    lin_main.setVisibility(View.GONE);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Registered only after the automatic load above, which calls downloadGurusEvent directly
        // and so skips the connectivity check that onRefresh makes.
        refreshlayout.setOnRefreshListener(this);

        return v;
    }


    /**
     * Builds a GET URL from SD.common, the GuruEventsList action and guru_id, then adds the
     * request to the queue from Volley_Image. Volley delivers both listeners on the main thread,
     * which is why they can change views directly.
     */
    private void downloadGurusEvent() {
        refreshlayout.setRefreshing(true);
        String url = SD.common + "API/gurus_webservice.php?action=GuruEventsList&guruid=" + guru_id;
        Log.w("downloadmoreitem", url);

        StringRequest jsonreq = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                GurusEvent.this.lin_retry.setVisibility(View.GONE);

                Log.w("login_response", response);
                try {
                    // The response goes to the JsonParseGurus_Event constructor, and results are
                    // then read from its static gurus_event list. If the constructor throws, the
                    // flag below is not cleared and the catch shows the retry panel instead.
                    jsonparseGurus_Event = new JsonParseGurus_Event(response);

                    // Cleared only after parsing has succeeded, so a view rebuilt in this
                    // attachment reuses gurus_event instead of downloading again.
                    guruevent_first = false;
                    if (JsonParseGurus_Event.gurus_event.size() > 0) {
                        GurusEvent.this.refreshlayout.setVisibility(View.VISIBLE);
                        GurusEvent.this.lin_main.setVisibility(View.VISIBLE);
                        GurusEvent.this.lin_nodata.setVisibility(View.GONE);
                        // Each successful download builds a new adapter over the same static list
                        // and binds it. setAdapter then binds the whole list.
                        GurusEvent.this.adapter_gurus_Event = new Adapter_gurus_Event(GurusEvent.this.getContext(), JsonParseGurus_Event.gurus_event);
                        GurusEvent.this.adapter_gurus_Event.notifyDataSetChanged();
                        GurusEvent.this.recycler_view.setAdapter(GurusEvent.this.adapter_gurus_Event);


                    } else {
                        Log.w("elseeeeeeeeeeeeee","elseeeeeeeeeeeeee");
                        // A valid but empty response hides both the list and the refresh layout
                        // and shows the no-data panel.
                        GurusEvent.this.refreshlayout.setVisibility(View.GONE);
                        GurusEvent.this.lin_nodata.setVisibility(View.VISIBLE);
                        GurusEvent.this.lin_main.setVisibility(View.GONE);
                    }

                    GurusEvent.this.refreshlayout.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                    GurusEvent.this.lin_retry.setVisibility(View.VISIBLE);
                    GurusEvent.this.lin_main.setVisibility(View.GONE);
                    refreshlayout.setRefreshing(false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error resets the flag, so the next view creation downloads
                // again instead of reusing gurus_event.
                guruevent_first = true;
                GurusEvent.this.lin_retry.setVisibility(View.VISIBLE);
                GurusEvent.this.lin_main.setVisibility(View.GONE);
                refreshlayout.setRefreshing(false);
            }
        });
        RequestQueue queue = Volley_Image.getInstance(getContext()).getRequestQueue();
        queue.add(jsonreq);

    }

    @Override
    public void onRefresh() {
        // Swipe handler. With no connection it just cancels the spinner the swipe started;
        // otherwise it posts a download.
        if (!SD.isInternetAvailable(GurusEvent.this.getContext())) {
            GurusEvent.this.refreshlayout.setRefreshing(false);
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
        // Resetting here and in onAttach means cached events do not carry over into a new
        // attachment, so the next onCreateView downloads.
        try {
            guruevent_first = true;
            JsonParseGurus_Event.gurus_event.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        try {
            guruevent_first = true;
            JsonParseGurus_Event.gurus_event.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onAttach(context);
    }
}
