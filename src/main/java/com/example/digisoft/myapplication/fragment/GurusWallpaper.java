/*
 * Shows the wallpapers of the guru whose id is in GurusData.guru_id as a swipe-to-refresh list,
 * loaded by a Volley string request to the GuruWallpapers action. The static
 * jsonparse_Guru_wallpaper.gurus_wallpaper list holds the parsed rows. The static
 * guru_wallpaper_first flag says whether that list reflects a successful download in the current
 * attachment, and onAttach and onDetach reset both. A view rebuilt in the same attachment binds
 * the cached list, while a new attachment downloads first. Failure paths hide the refresh layout
 * and show a retry panel, whose button restores the layout and downloads again.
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
import com.example.digisoft.myapplication.adapter.Adapter_Guru_wallpaper;
import com.example.digisoft.myapplication.util.SD;
import com.example.digisoft.myapplication.util.Volley_Image;
import com.example.digisoft.myapplication.util.jsonparse_Guru_wallpaper;

import org.json.JSONException;

/**
 * A simple {@link Fragment} subclass.
 */
public class GurusWallpaper extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    RecyclerView recycler_view_guru_wallpaper;
    LinearLayout lin_nodata;
    private Adapter_Guru_wallpaper Adapter_guru_wallpaper;
    /**
     * Static and shared by every instance. True forces a download in onCreateView; false means
     * gurus_wallpaper came from a successful parse in this attachment.
     */
    static boolean guru_wallpaper_first = true;
    jsonparse_Guru_wallpaper jsonparse_Guru_wall;
    String guru_id;
    SharedPreferences pref;
    SharedPreferences.Editor edit;
    SwipeRefreshLayout refreshlayout;
    public static String BD_pref = "BhaktiDarshan";
    LinearLayout lin_retry;
    Button btn_retry;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_gurus_wallpaper, container, false);
        recycler_view_guru_wallpaper = (RecyclerView) v.findViewById(R.id.recycler_view_gurus_wallpaper);
        lin_nodata = (LinearLayout) v.findViewById(R.id.lin_nodata);
        lin_retry=(LinearLayout)v.findViewById(R.id.lin_retry);
        btn_retry=(Button)v.findViewById(R.id.btn_retry);

        pref = getActivity().getSharedPreferences(BD_pref, Context.MODE_PRIVATE);
        edit = pref.edit();
        // Copied from the static GurusData.guru_id when the view is built, so that value must
        // already be set. Downloads for this view use this copy.
        guru_id = GurusData.guru_id;

        refreshlayout = (SwipeRefreshLayout) v.findViewById(R.id.refreshlayout);
        refreshlayout.setRefreshing(false);
        refreshlayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorYellow);

        RecyclerView.LayoutManager layoutmanager = new LinearLayoutManager(getContext());
        recycler_view_guru_wallpaper.setLayoutManager(layoutmanager);
        recycler_view_guru_wallpaper.setItemAnimator(new DefaultItemAnimator());

        // Both failure paths hide the refresh layout, so retry makes it visible again before
        // posting a new download. With no connection it only stops the spinner, and any exception
        // from that call is ignored.
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SD.isInternetAvailable(GurusWallpaper.this.getContext())) {
                    try {
                        GurusWallpaper.this.refreshlayout.setRefreshing(false);
                    } catch (Exception ignored) {

                    }
                } else {
                    refreshlayout.post(new Runnable() {
                        @Override
                        public void run() {
                            GurusWallpaper.this.refreshlayout.setVisibility(View.VISIBLE);
                            downloadGurus_wallpaper();
                        }
                    });
                }
            }
        });
        // Downloads when this attachment has no successful result yet or the last request failed.
        // Posting defers the call until after onCreateView returns.
        if (guru_wallpaper_first) {
            refreshlayout.post(new Runnable() {
                @Override
                public void run() {
                    downloadGurus_wallpaper();
                }
            });

        } else {
            Log.w("hii", "else");
            try {
                // Reuse path. An empty cached list is fetched again, while a non-empty one is
                // bound to a new adapter with no network request.
                if (jsonparse_Guru_wallpaper.gurus_wallpaper.size() < 1) {
                    refreshlayout.post(new Runnable() {
                        @Override
                        public void run() {
                            downloadGurus_wallpaper();
                        }
                    });
                } else if (jsonparse_Guru_wallpaper.gurus_wallpaper.size() > 0) {
                    Adapter_guru_wallpaper = new Adapter_Guru_wallpaper(getActivity(), jsonparse_Guru_wallpaper.gurus_wallpaper);
                    recycler_view_guru_wallpaper.setAdapter(Adapter_guru_wallpaper);

                } else {
                    refreshlayout.setVisibility(View.GONE);
                    lin_nodata.setVisibility(View.VISIBLE);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Attached after the automatic load, so only user swipes reach onRefresh and its
        // connectivity check.
        refreshlayout.setOnRefreshListener(this);
        return v;
    }

    /**
     * Sends a GET for the GuruWallpapers action, with guru_id appended after SD.common. Volley
     * calls both listeners on the main thread, where they update the views.
     */
    private void downloadGurus_wallpaper() {
        refreshlayout.setRefreshing(true);

        String url = SD.common + "API/gurus_webservice.php?action=GuruWallpapers&guruid=" + guru_id;
        Log.w("guru_wallpaper_url", url);

        StringRequest jsonreq = new StringRequest(url,new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                GurusWallpaper.this.lin_retry.setVisibility(View.GONE);

                Log.w("guru_wallpaper_url", response);
                try {
                    // Results are read from the static gurus_wallpaper list after the constructor
                    // returns. The flag is cleared only if that constructor did not throw.
                    jsonparse_Guru_wall = new jsonparse_Guru_wallpaper(response);
                    guru_wallpaper_first = false;
                    if (jsonparse_Guru_wallpaper.gurus_wallpaper.size() > 0) {
                        Adapter_guru_wallpaper = new Adapter_Guru_wallpaper(getActivity(), jsonparse_Guru_wallpaper.gurus_wallpaper);
                        Adapter_guru_wallpaper.notifyDataSetChanged();
                        recycler_view_guru_wallpaper.setAdapter(Adapter_guru_wallpaper);
                    } else {
                        refreshlayout.setVisibility(View.GONE);
                        lin_nodata.setVisibility(View.VISIBLE);
                    }
                    refreshlayout.setRefreshing(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                    refreshlayout.setVisibility(View.GONE);
                    lin_retry.setVisibility(View.VISIBLE);
                    refreshlayout.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                    refreshlayout.setVisibility(View.GONE);
                    lin_retry.setVisibility(View.VISIBLE);
                    refreshlayout.setRefreshing(false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Resetting the flag makes the next view creation download again instead of using
                // gurus_wallpaper.
                guru_wallpaper_first = true;
                try {
                    GurusWallpaper.this.refreshlayout.setVisibility(View.GONE);
                    GurusWallpaper.this.lin_retry.setVisibility(View.VISIBLE);
                } catch (Exception ignored) {

                }
                refreshlayout.setRefreshing(false);
            }
        });
        // The request joins the queue returned by Volley_Image.getInstance for the host activity.
        RequestQueue queue = Volley_Image.getInstance(getActivity()).getRequestQueue();
        queue.add(jsonreq);
    }

    @Override
    public void onDetach() {
        try {
            // Resetting here and in onAttach keeps cached wallpapers from carrying into a new
            // attachment, so its first onCreateView downloads.
            guru_wallpaper_first = true;
            jsonparse_Guru_wallpaper.gurus_wallpaper.clear();
        } catch (Exception ignored) {

        }
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        try {
            guru_wallpaper_first = true;
            jsonparse_Guru_wallpaper.gurus_wallpaper.clear();
        } catch (Exception ignored) {

        }
        super.onAttach(context);
    }

    @Override
    public void onRefresh() {
        // Swipe handler. Without a connection it only stops the spinner the swipe started,
        // ignoring any exception; otherwise it posts a download.
        if (!SD.isInternetAvailable(GurusWallpaper.this.getContext())) {
            try {
                GurusWallpaper.this.refreshlayout.setRefreshing(false);
            } catch (Exception ignored) {
            }
        } else {
            refreshlayout.post(new Runnable() {
                @Override
                public void run() {
                    downloadGurus_wallpaper();
                }
            });
        }
    }
}
