/*
 * Shows one god's wallpapers in a vertical RecyclerView. The data comes from the web service at
 * page 1, using the id read from GodsData.god_id. onCreateView wires the views and then either
 * starts a download or rebinds the static list jsonparse_God_wallpaper.gods_wallpaper, which holds
 * the result of an earlier load. The static flag gods_wallpaper_first is shared by all instances:
 * onAttach sets it true and clears the list, a parsed response sets it false, and a network error
 * sets it true again. The first load, retry and pull-to-refresh all go through
 * downloadGod_wallpaper, which shows the list, the no-data panel or the retry panel.
 */
package com.example.digisoft.myapplication.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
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
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.adapter.Adapter_Guru_wallpaper;
import com.example.digisoft.myapplication.util.SD;
import com.example.digisoft.myapplication.util.Volley_Image;
import com.example.digisoft.myapplication.util.jsonparse_God_wallpaper;

import org.json.JSONException;

public class GodsWallpaper extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * Holds the last parser instance; the wallpaper list itself is read from the parser class's
     * static field, not from this object.
     */
    jsonparse_God_wallpaper jsonparse_God_wall;
    Button btn_retry;
    LinearLayout lin_nodata,lin_retry;
    /**
     * Static, so its value outlives this fragment instance; true means the next onCreateView must
     * fetch rather than reuse the cached list.
     */
    static boolean gods_wallpaper_first=true;
    public static String BD_pref="BhaktiDarshan";
    SharedPreferences pref;
    SharedPreferences.Editor edit;
    RecyclerView recycler_view_gods_wallpaper;
    /**
     * Copied from GodsData.god_id once per onCreateView, so a later change there takes effect only
     * when the view is recreated.
     */
    String god_id;
    SwipeRefreshLayout refreshlayout;
    private com.example.digisoft.myapplication.adapter.Adapter_singers_wallpaper Adapter_singer_wallpaper;
    private com.example.digisoft.myapplication.adapter.Adapter_Guru_wallpaper Adapter_guru_wallpaper;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_gods_wallpaper,container,false);

        lin_nodata=view.findViewById(R.id.lin_nodata);
        pref=getActivity().getSharedPreferences(BD_pref, Context.MODE_PRIVATE);
        edit=pref.edit();

        lin_retry=view.findViewById(R.id.lin_retry);
        btn_retry=view.findViewById(R.id.btn_retry);

        god_id=GodsData.god_id;
        refreshlayout=(SwipeRefreshLayout)view.findViewById(R.id.refreshlayout);
        refreshlayout.setRefreshing(false);
        refreshlayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorYellow);

        recycler_view_gods_wallpaper=(RecyclerView)view.findViewById(R.id.recycler_view_gods_wallpaper);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recycler_view_gods_wallpaper.setLayoutManager(mLayoutManager);
        recycler_view_gods_wallpaper.setItemAnimator(new DefaultItemAnimator());

        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a connection the spinner is only stopped and the retry panel stays
                // visible.
                if(!SD.isInternetAvailable(getContext())){
                    try {
                        refreshlayout.setRefreshing(false);
                    }
                    catch (Exception e){

                    }
                }
                else {
                    // Makes the refresh layout visible again, undoing the GONE set by a failed or
                    // empty load, before downloading.
                    refreshlayout.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshlayout.setVisibility(View.VISIBLE);
                            downloadGod_wallpaper();
                        }
                    });
                }
            }
        });

        // True after every onAttach, so a newly attached fragment always downloads; false only
        // when the view is rebuilt after a successful load while the fragment stays attached.
        if (gods_wallpaper_first) {
            refreshlayout.post(new Runnable() {
                @Override
                public void run() {
                    downloadGod_wallpaper();
                }
            });

        }

        else {
            Log.w("hii", "else");
            try {
                // Reuses the cached list when it has entries and downloads again when it is empty.
                if (jsonparse_God_wallpaper.gods_wallpaper.size() < 1) {
                    refreshlayout.post(new Runnable() {
                        @Override
                        public void run() {
                            downloadGod_wallpaper();
                        }
                    });

                } else if (jsonparse_God_wallpaper.gods_wallpaper.size() > 0) {
                    Adapter_guru_wallpaper = new com.example.digisoft.myapplication.adapter.Adapter_Guru_wallpaper(getActivity(), jsonparse_God_wallpaper.gods_wallpaper);
                    recycler_view_gods_wallpaper.setAdapter(Adapter_guru_wallpaper);

                } else {
                    refreshlayout.setVisibility(View.GONE);
                    lin_nodata.setVisibility(View.VISIBLE);

                }

            } catch (Exception e) {

            }

        }
        // Registered after the first load is scheduled; later swipe gestures call onRefresh.
        refreshlayout.setOnRefreshListener(this);
        return view;
    }


    /**
     * Fetches page 1 for god_id and rebuilds the adapter from the parsed static list. Volley runs
     * both callbacks on the main thread, so they update views directly, and every path stops the
     * spinner. For example, an empty list hides the refresh layout and shows lin_nodata, while a
     * JSON or other exception hides it and shows lin_retry.
     */
    private void downloadGod_wallpaper() {
        refreshlayout.setRefreshing(true);
        final String god_wallpaper_url= SD.common+"API/god_webservice.php?action=GodWall&godid="+god_id+"&page=1";
        Log.w("guru_wallpaper_url",god_wallpaper_url);
        StringRequest stringRequest = new StringRequest(god_wallpaper_url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        lin_retry.setVisibility(View.GONE);

                        Log.w("guru_wallpaper_url",response);
                        try {
                            jsonparse_God_wall=new jsonparse_God_wallpaper(response);
                            // Set only after the parser constructor returns without throwing, so a
                            // parse failure leaves the next view creation downloading again.
                            gods_wallpaper_first=false;
                            if(jsonparse_God_wallpaper.gods_wallpaper.size()>0){
                                Adapter_guru_wallpaper = new Adapter_Guru_wallpaper(getActivity(),jsonparse_God_wallpaper.gods_wallpaper);
                                Adapter_guru_wallpaper.notifyDataSetChanged();
                                recycler_view_gods_wallpaper.setAdapter(Adapter_guru_wallpaper);
                            }
                            else{
                                refreshlayout.setVisibility(View.GONE);
                                lin_nodata.setVisibility(View.VISIBLE);
                            }
                            refreshlayout.setRefreshing(false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            refreshlayout.setVisibility(View.GONE);
                            lin_retry.setVisibility(View.VISIBLE);
                            refreshlayout.setRefreshing(false);
                        }
                        catch (Exception e){
                            e.printStackTrace();
                            refreshlayout.setVisibility(View.GONE);
                            lin_retry.setVisibility(View.VISIBLE);
                            refreshlayout.setRefreshing(false);
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Forces the next onCreateView to download instead of reusing whatever the
                        // list holds.
                        gods_wallpaper_first = true;
                        try {
                            refreshlayout.setVisibility(View.GONE);
                            lin_retry.setVisibility(View.VISIBLE);

                        }
                        catch (Exception e){

                        }
                        refreshlayout.setRefreshing(false);

                    }
                });

        // Queued on the request queue obtained from Volley_Image; the callbacks above run when the
        // request completes.
        RequestQueue requestQueue = Volley_Image.getInstance(getActivity()).getRequestQueue();
        requestQueue.add(stringRequest);

    }

    /**
     * Converts density-independent pixels to whole pixels using the current display metrics; for
     * example, 8 dp at a density of 2.0 gives 16 px.
     */
    private int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    @Override
    public void onDetach() {
            try {
                // Resets the static flag so the next attached instance fetches fresh data;
                // onAttach clears the list itself.
                gods_wallpaper_first = true;
            }catch (Exception e) {
                jsonparse_God_wallpaper.gods_wallpaper.clear();
            }
        super.onDetach();

    }

    /**
     * Posts the download so it runs after the current gesture handling; this path does not check
     * connectivity first.
     */
    @Override
    public void onRefresh() {
        refreshlayout.post(new Runnable() {
            @Override
            public void run() {
               downloadGod_wallpaper();
            }
        });
    }

    /**
     * Clears the shared static list and sets the flag before super.onAttach, so each newly
     * attached instance starts from an empty cache; any exception from the clear is swallowed.
     */
    @Override
    public void onAttach(Context context) {
        try {
            gods_wallpaper_first = true;
            jsonparse_God_wallpaper.gods_wallpaper.clear();
        }catch (Exception e) {
        }
        super.onAttach(context);
    }
}
