/*
 * Loads the images of the singer whose id is read from SingersData.singer_id and lists them in a
 * RecyclerView with swipe-to-refresh, a no-data panel and a retry panel. Rows are kept in the
 * static list jsonparse_Singer_wallpaper.singers_wallpaper, which the code reads right after a
 * parser is built from the response. The static flag singer_wallpaper_first records whether a
 * response has arrived. onAttach and onDetach reset both, so onCreateView reuses cached rows only
 * when the view is recreated while the fragment stays attached; in every other case it posts
 * downloadGurus_wallpaper.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.adapter.Adapter_Guru_wallpaper;
import com.example.digisoft.myapplication.util.SD;
import com.example.digisoft.myapplication.util.Volley_Image;
import com.example.digisoft.myapplication.util.jsonparse_Singer_wallpaper;

import org.json.JSONException;

public class SingersWallpaper extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Static and shared by all instances; true until onResponse runs, and set back to true on
     * error, attach and detach.
     */
    static boolean singer_wallpaper_first = true;

    public static String BD_pref = "BhaktiDarshan";
    RecyclerView recycler_view_guru_wallpaper;
    jsonparse_Singer_wallpaper jsonparse_Guru_wall;
    private Adapter_Guru_wallpaper Adapter_guru_wallpaper;
    SwipeRefreshLayout refreshlayout;
    String guru_id;
    LinearLayout lin_nodata, lin_retry;
    Button btn_retry;
    SharedPreferences pref;
    SharedPreferences.Editor edit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_gurus_wallpaper, container, false);
        recycler_view_guru_wallpaper = (RecyclerView) rootView.findViewById(R.id.recycler_view_gurus_wallpaper);
        lin_nodata = (LinearLayout) rootView.findViewById(R.id.lin_nodata);
        lin_retry = (LinearLayout) rootView.findViewById(R.id.lin_retry);
        btn_retry = (Button) rootView.findViewById(R.id.btn_retry);
        pref = getActivity().getSharedPreferences(BD_pref, Context.MODE_PRIVATE);
        edit = pref.edit();
        // Copied once per view, so the request URL uses SingersData.singer_id as it was when the
        // view was created.
        guru_id = SingersData.singer_id;
        refreshlayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refreshlayout);
        refreshlayout.setRefreshing(false);
        refreshlayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorYellow);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recycler_view_guru_wallpaper.setLayoutManager(mLayoutManager);
        recycler_view_guru_wallpaper.setItemAnimator(new DefaultItemAnimator());

        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offline, pressing retry only stops the spinner; the try block swallows any
                // exception from that call.
                if (!SD.isInternetAvailable(getContext())) {
                    try {
                        refreshlayout.setRefreshing(false);
                    } catch (Exception e) {
                    }
                } else {
                    refreshlayout.post(new Runnable() {
                        @Override
                        public void run() {
                            // The error listener hides the swipe layout, so it is shown again
                            // before downloading.
                            refreshlayout.setVisibility(View.VISIBLE);
                            downloadGurus_wallpaper();
                        }
                    });
                }
            }
        });
        if (singer_wallpaper_first) {

            refreshlayout.post(new Runnable() {
                @Override
                public void run() {
                    downloadGurus_wallpaper();
                }
            });
        } else {
            Log.w("hii", "else");
            // An earlier response held no images, so the fetch is repeated instead of showing an
            // empty cache.
            if (jsonparse_Singer_wallpaper.singers_wallpaper.size() < 1) {
                refreshlayout.post(new Runnable() {
                    @Override
                    public void run() {
                        downloadGurus_wallpaper();
                    }
                });
            } else {
                if (jsonparse_Singer_wallpaper.singers_wallpaper.size() > 0) {
                    // Reuses rows from an earlier response without a network call.
                    Adapter_guru_wallpaper = new Adapter_Guru_wallpaper(getActivity(), jsonparse_Singer_wallpaper.singers_wallpaper);
                    recycler_view_guru_wallpaper.setAdapter(Adapter_guru_wallpaper);
                } else {
                    refreshlayout.setVisibility(View.GONE);
                    lin_nodata.setVisibility(View.VISIBLE);
                }
            }
        }
        refreshlayout.setOnRefreshListener(this);

        return rootView;
    }

    private void downloadGurus_wallpaper() {
        // Starts the spinner; onResponse stops it after updating the list, and the error listener
        // stops it after showing the retry panel.
        refreshlayout.setRefreshing(true);

        // With singer id 42 the query becomes action=SingerImage&singerid=42, following SD.common
        // and the script path.
        final String URL = SD.common + "API/singers_webservice.php?action=SingerImage&singerid=" + guru_id;
        Log.w("guru_wallpaper_url", URL);

        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        lin_retry.setVisibility(View.GONE);
                        Log.w("guru_wallpaper_url", response);
                        try {
                            // The size check below reads the static singers_wallpaper list after
                            // this parser is built; a JSONException or any other failure is only
                            // logged and leaves the flag unchanged.
                            jsonparse_Guru_wall = new jsonparse_Singer_wallpaper(response);
                            // Cleared even when the response is empty, so onCreateView later
                            // re-downloads because the list is empty, not because of the flag.
                            singer_wallpaper_first = false;
                            if (jsonparse_Singer_wallpaper.singers_wallpaper.size() > 0) {
                                Adapter_guru_wallpaper = new Adapter_Guru_wallpaper(getActivity(), jsonparse_Singer_wallpaper.singers_wallpaper);
                                Adapter_guru_wallpaper.notifyDataSetChanged();
                                recycler_view_guru_wallpaper.setAdapter(Adapter_guru_wallpaper);
                            } else {
                                // Empty result: the swipe layout is hidden and lin_nodata is
                                // shown; the retry panel stays hidden because onResponse hid it
                                // above.
                                refreshlayout.setVisibility(View.GONE);
                                lin_nodata.setVisibility(View.VISIBLE);
                            }
                            refreshlayout.setRefreshing(false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // Resetting the flag forces the next onCreateView to download instead of
                    // reusing the list.
                    singer_wallpaper_first = true;
                    // Hides the swipe layout and shows the retry panel; btn_retry's handler makes
                    // the layout visible again before retrying.
                    refreshlayout.setVisibility(View.GONE);
                    lin_retry.setVisibility(View.VISIBLE);
                } catch (Exception e) {

                }
                refreshlayout.setRefreshing(false);
            }
        });
        // Adding request to request queue
        Volley_Image.getInstance(getActivity()).getRequestQueue().add(stringRequest);
    }

    @Override
    public void onDetach() {
        try {
            singer_wallpaper_first = true;
            // Clearing the shared list on detach, and again in onAttach, keeps a newly attached
            // fragment from showing images from an earlier load.
            jsonparse_Singer_wallpaper.singers_wallpaper.clear();
        } catch (Exception e) {

        }
        super.onDetach();
    }

    @Override
    public void onRefresh() {

        // Offline, a swipe only ends the spinner; online, the download is posted like the initial
        // one.
        if (!SD.isInternetAvailable(getContext())) {
            refreshlayout.setRefreshing(false);
        } else {
            refreshlayout.post(new Runnable() {
                @Override
                public void run() {
                    downloadGurus_wallpaper();
                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        try {
            singer_wallpaper_first = true;
            jsonparse_Singer_wallpaper.singers_wallpaper.clear();
        } catch (Exception e) {

        }
        super.onAttach(context);
    }
}
