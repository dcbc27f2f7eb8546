/*
 * Shows a paged list of singers fetched from a web service with Volley in a pull-to-refresh
 * RecyclerView. downloadSingers loads page 1 and hands the response to JsonparseSingers, whose
 * static singers_list backs a new Adapter_singers. Scrolling to the last fully visible row calls
 * downloadmoreitem, which parses the next page itself, appends to that same static list and
 * notifies the adapter. The static singer_first flag and list outlive the fragment, so a recreated
 * fragment reuses loaded data instead of downloading again. The hold and lastpage flags gate
 * paging so only one page request runs at a time and none after the final page.
 */
package com.example.digisoft.myapplication.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.adapter.Adapter_singers;
import com.example.digisoft.myapplication.model.Model_singers;
import com.example.digisoft.myapplication.util.JsonparseSingers;
import com.example.digisoft.myapplication.util.SD;
import com.example.digisoft.myapplication.util.Volley_Image;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Singers extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    SwipeRefreshLayout refreshlayout;
    private Adapter_singers Adapter_singer;
    LinearLayout lin_options, lin_nodata, lin_retry;
    LinearLayout lin_main;
    Button btn_retry;
    /**
     * True while no next-page request is in flight; downloadmoreitem clears it and both of its
     * listeners set it back.
     */
    boolean hold = true;
    /**
     * True while more pages may exist; cleared when a page comes back with a null Singers value
     * and reset by every page-1 download.
     */
    boolean lastpage = true;
    /**
     * Static, so it survives fragment recreation; false after a page-1 response is parsed, true
     * again after a page-1 error.
     */
    static boolean singer_first = true;
    /**
     * Stays true until this instance gets any page-1 response; afterwards a failed refresh only
     * stops the spinner and keeps the list on screen instead of showing the retry panel.
     */
    boolean checnetwork = true;
    RecyclerView recycler_view_singers;
    ProgressBar progressBar, progressbar;
    /**
     * Next page number to request; page 1 comes from downloadSingers, so paging starts at 2.
     */
    static int page_count = 2;
    SharedPreferences pref;
    SharedPreferences.Editor edit;
    /**
     * Name of the preferences file opened in onCreateView.
     */
    public static String BD_pref = "BhaktiDarshan";
    JsonparseSingers jsonparseSingers;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_singers, container, false);
        refreshlayout = view.findViewById(R.id.refreshlayout);
        pref = getActivity().getSharedPreferences(BD_pref, Context.MODE_PRIVATE);
        edit = pref.edit();


        progressbar = view.findViewById(R.id.progressbar);
        recycler_view_singers = view.findViewById(R.id.recycler_view_singers);
        btn_retry = view.findViewById(R.id.btn_retry);
        lin_nodata = view.findViewById(R.id.lin_nodata);
        lin_main = view.findViewById(R.id.lin_main);
        lin_retry = view.findViewById(R.id.lin_retry);

        recycler_view_singers.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recycler_view_singers.setLayoutManager(manager);
        recycler_view_singers.setItemAnimator(new DefaultItemAnimator());


        refreshlayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorYellow);

        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection the tap does nothing.
                if (SD.isInternetAvailable(getContext())) {
                    refreshlayout.post(new Runnable() {
                        @Override
                        public void run() {
                            // The error handler hides the refresh layout along with the list, so
                            // it must be shown again before the reload.
                            refreshlayout.setVisibility(View.VISIBLE);
                            refreshlayout.setRefreshing(true);
                            downloadSingers();

                            lin_main.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        });


        recycler_view_singers.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any exception during the check is swallowed so scrolling never crashes the
                // fragment.
                try {
                    // All three conditions must hold: last row fully visible, no page request
                    // pending, and the final page not yet reached.
                    if (isLastItemDisplaying(recycler_view_singers)) {
                        if (hold == true) {
                            if (lastpage == true) {
                                Log.w("hold", String.valueOf(hold));
                                Log.w("hold", String.valueOf(lastpage));
                                downloadmoreitem();
                                progressbar.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                } catch (Exception e) {
                }


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });


        // Three cases: on the first load, or when the static list is empty, page 1 is downloaded;
        // otherwise the kept list is wrapped in a new adapter with no network call.
        if (singer_first) {
            refreshlayout.post(new Runnable() {
                @Override
                public void run() {
                    downloadSingers();
                }
            });
        } else {
            Log.w("hii", "else");

            if (JsonparseSingers.singers_list.size() < 1) {
                refreshlayout.post(new Runnable() {
                    @Override
                    public void run() {
                        downloadSingers();
                    }
                });
            } else {
                {
                    Adapter_singer = new Adapter_singers(getActivity(), JsonparseSingers.singers_list);
                    recycler_view_singers.setAdapter(Adapter_singer);
                }
            }
        }
        refreshlayout.setOnRefreshListener(Singers.this);
        refreshlayout.post(new Runnable() {
            @Override
            public void run() {

            }
        });


        return view;

    }

    /**
     * Restarts paging from the top: lastpage is re-enabled and page_count goes back to 2 before
     * page 1 is requested.
     */
    private void downloadSingers() {
        lastpage = true;
        page_count = 2;
        refreshlayout.setRefreshing(true);
        String url = SD.common + "API/singers_webservice.php?action=SingerList&featured=n&page=1";

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // From now on errors on refresh keep the existing list visible.
                        checnetwork = false;
                        lin_retry.setVisibility(View.GONE);
                        lin_nodata.setVisibility(View.GONE);
                        lin_main.setVisibility(View.VISIBLE);
                        Log.w("login_response", response);

                        try {
                            jsonparseSingers = new JsonparseSingers(response);
                            // Marks the shared list as loaded so later fragment instances reuse
                            // it.
                            singer_first = false;
                            Adapter_singer = new Adapter_singers(getContext(), JsonparseSingers.singers_list);
                            recycler_view_singers.setAdapter(Adapter_singer);

                            refreshlayout.setRefreshing(false);
                            // An empty result swaps the list for the no-data panel.
                            if (JsonparseSingers.singers_list.size() < 1) {

                                lin_nodata.setVisibility(View.VISIBLE);
                                lin_main.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Forces the next fragment creation to download page 1 again.
                singer_first = true;
                try {
                    // The full-screen retry panel appears only if no page-1 response has arrived
                    // in this instance; otherwise just the spinner stops.
                    if (checnetwork) {
                        lin_retry.setVisibility(View.VISIBLE);
                        refreshlayout.setVisibility(View.GONE);

                        lin_nodata.setVisibility(View.GONE);
                        lin_main.setVisibility(View.GONE);
                        refreshlayout.setRefreshing(false);
                    } else {
                        refreshlayout.setRefreshing(false);
                    }

                } catch (Exception e) {
                }
                refreshlayout.setRefreshing(false);

            }
        });

        // Requests go through the queue held by the Volley_Image singleton.
        RequestQueue requestQueue = Volley_Image.getInstance(getContext()).getRequestQueue();
        requestQueue.add(stringRequest);
    }

    @Override
    public void onRefresh() {
        // Without a connection the pull gesture only stops the spinner.
        if (SD.isInternetAvailable(getContext())) {
            refreshlayout.post(new Runnable() {
                @Override
                public void run() {
                    downloadSingers();
                }
            });
        } else {
            try {
                refreshlayout.setRefreshing(false);
            } catch (Exception e) {

            }
        }
    }

    private void downloadmoreitem() {
        // Blocks further scroll triggers until this request finishes either way.
        hold = false;
        String url = SD.common + "API/singers_webservice.php?action=SingerList&featured=n&page=" + page_count;

        Log.w("downloadmoreitem", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Advanced on every successful response, including the final empty one;
                        // for example after page 2 arrives the next request asks for page 3.
                        page_count++;
                        lin_retry.setVisibility(View.GONE);
                        Log.w("login_response", response);
                        // Only this exact text ends paging; the same data with other spacing or
                        // key order would not match.
                        if (response.equals("{\"status\":\"Success\",\"Singers\":null}")) {
                            Log.w("data", "{\"status\":\"Success\",\"Singers\":null}");

                            lastpage = false;

                        }
                        // For the final response getJSONArray throws because Singers is null, so
                        // nothing is appended and control falls through to the catch.
                        try {
                            JSONObject object = new JSONObject(response);
                            Log.w("guru_object", String.valueOf(object.length()));
                            JSONArray jsonArray = object.getJSONArray("Singers");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObjectp = jsonArray.getJSONObject(i);
                                Model_singers singer = new Model_singers();
                                singer.setId(jsonObjectp.getString("id"));
                                singer.setSingerName(jsonObjectp.getString("name"));
                                singer.setMode(jsonObjectp.getString("mode"));
                                singer.setContent(jsonObjectp.getString("video"));
                                // The service returns bare file names, so both image fields are
                                // turned into URLs under the Thumbnails folder of SD.common.
                                singer.setImage_banner(SD.common + "Thumbnails/" + jsonObjectp.getString("image_banner"));
                                singer.setThumb(SD.common + "Thumbnails/" + jsonObjectp.getString("thumb"));
                                // Appends to the static list the adapter already shows, which is
                                // why notifyDataSetChanged below is enough to display the new
                                // rows.
                                JsonparseSingers.singers_list.add(singer);

                                Log.w("guru_count", String.valueOf(JsonparseSingers.singers_list.size()));
                            }
                            Adapter_singer.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Runs after success or a parse failure, so the footer spinner hides and
                        // paging is re-enabled in both cases.
                        progressbar.setVisibility(View.GONE);
                        hold = true;
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // page_count is not advanced here, so the next scroll to the bottom
                        // requests the same page again.
                        try {
                            hold = true;
                            progressbar.setVisibility(View.GONE);
                            Toast.makeText(getContext(), "Try Again Or Check Network", Toast.LENGTH_LONG).show();
                        } catch (Exception e) {

                        }
                    }
                }

        );

        RequestQueue requestQueue = Volley_Image.getInstance(getContext()).getRequestQueue();
        requestQueue.add(stringRequest);
    }

    /**
     * Reads the field rather than the parameter; returns true only when the adapter has rows and
     * the last completely visible position is the final index, e.g. 10 rows and position 9;
     * NO_POSITION (-1), a missing adapter or a non-linear layout manager all give false.
     */
    private boolean isLastItemDisplaying(RecyclerView recyclerView) {
        try {
            if (recycler_view_singers.getAdapter().getItemCount() != 0) {
                int lastVisibleItemPosition = ((LinearLayoutManager) recycler_view_singers.getLayoutManager())
                        .findLastCompletelyVisibleItemPosition();
                if (lastVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition == recycler_view_singers.getAdapter().getItemCount() - 1)
                    return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

}
