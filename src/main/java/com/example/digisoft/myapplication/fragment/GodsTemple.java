/*
 * Lists the temples of the god whose id is held in GodsData.god_id, fetching the first page from
 * the web service with a Volley request and showing it in a RecyclerView. JsonparseGodsTemple
 * parses each response into its static gods_temple list, which both the adapter and the item click
 * handler read, so a tapped row position maps straight to its item. In onCreateView, the static
 * flag gods_temple_first and the size of that list decide whether to download again or reuse what
 * is already loaded; onAttach and onDetach reset both, so a fresh attach always downloads. Tapping
 * an item while online opens AboutTemple with that item's details, and pull-to-refresh or the
 * retry button repeat the download.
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
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.adapter.Adapter_Temple;
import com.example.digisoft.myapplication.adapter.Adapter_singers;
import com.example.digisoft.myapplication.model.Model_godTemple;
import com.example.digisoft.myapplication.util.JsonparseGodsTemple;
import com.example.digisoft.myapplication.util.SD;
import com.example.digisoft.myapplication.util.Volley_Image;

public class GodsTemple extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    RecyclerView recycler_view_gods_temple;
    public static String BD_pref = "BhaktiDarshan";
    SharedPreferences pref;
    SharedPreferences.Editor edit;
    private Adapter_Temple adapter_temple;
    LinearLayoutManager mLayoutManager;
    boolean hold = true;
    //this is check last page
    boolean lastpage = true;
    /**
     * Static, so it is shared by every instance; downloadGodsTemple sets it back to 2 on each
     * call.
     */
    static int page_count = 2;
    SwipeRefreshLayout refreshlayout;
    ProgressBar progressbar;
    Button btn_retry;
    LinearLayout lin_nodata,lin_main,lin_retry,lin_options;
    String god_id;
    /**
     * Stays true until this instance gets its first successful response; the error listener uses
     * it to choose between showing the retry panel and only stopping the spinner.
     */
    boolean checnetwork = true;
    JsonparseGodsTemple jsonparsegodstemple;
    // true until the temple list has been loaded; reset when the fragment is attached or detached
    static boolean gods_temple_first = true;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gods_temple, container, false);
        Log.w("backstack_countGT", String.valueOf(getFragmentManager().getBackStackEntryCount()));
        pref = getActivity().getSharedPreferences(BD_pref, Context.MODE_PRIVATE);
        edit = pref.edit();
        // Copied once when the view is created, so every download from this view, refreshes
        // included, uses the god id current at that moment.
        god_id = GodsData.god_id;
        refreshlayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshlayout);
        progressbar = (ProgressBar) view.findViewById(R.id.progressbar);
        refreshlayout.setRefreshing(false);
        refreshlayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorYellow);
        btn_retry = (Button) view.findViewById(R.id.btn_retry);
        lin_nodata = (LinearLayout) view.findViewById(R.id.lin_nodata);
        lin_main = (LinearLayout) view.findViewById(R.id.lin_main);
        lin_retry = (LinearLayout) view.findViewById(R.id.lin_retry);
        recycler_view_gods_temple = (RecyclerView) view.findViewById(R.id.recycler_view_gods_temple);
        recycler_view_gods_temple.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view_gods_temple.setLayoutManager(mLayoutManager);
        recycler_view_gods_temple.setItemAnimator(new DefaultItemAnimator());
        recycler_view_gods_temple.addOnItemTouchListener(
                new Adapter_singers.RecyclerTouchListener(getActivity(),
                        recycler_view_gods_temple, new Adapter_singers.ClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        // Checked before navigating: when offline, only a toast appears and no
                        // fragment is pushed.
                        if (!SD.isInternetAvailable(getContext())) {
                            Toast.makeText(getContext(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                // Indexes the same static list the adapter displays, so the
                                // position matches the tapped row; any exception here is caught
                                // below and the tap then has no effect.
                                Model_godTemple item = JsonparseGodsTemple.gods_temple.get(position);
                                Bundle bundle = new Bundle();
                                bundle.putString("id", item.getId());
                                bundle.putString("name", item.getTample_name());
                                bundle.putInt("position", position);
                                bundle.putString("img", item.getThumb());
                                bundle.putString("item", "1");

                                Log.w("send_temple_id", item.getGod_id());
                                Fragment fragment = new AboutTemple();
                                fragment.setArguments(bundle);
                                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                                // Added to the back stack so Back returns here; replace removes
                                // this view, so onCreateView runs again then and, with
                                // gods_temple_first false and a non-empty list, reuses the list
                                // instead of downloading.
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.replace(R.id.home_frame, fragment).commit();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                }));
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing while still offline; otherwise it shows again the refresh layout
                // and main layout that the error path hid, and starts a fresh download.
                if (SD.isInternetAvailable(getContext())) {
                    refreshlayout.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshlayout.setVisibility(View.VISIBLE);
                            refreshlayout.setRefreshing(true);
                            downloadGodsTemple();
                            lin_main.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        });

        // Either this is the first view since attach or the last download failed, so fetch from
        // the server; posting defers the call until after onCreateView returns and the layout is
        // attached.
        if (gods_temple_first){
            refreshlayout.post(new Runnable() {
                @Override
                public void run() {
                    downloadGodsTemple();
                }
            });

        } else {
            Log.w("hii","else");
            try {
                // An earlier success can leave an empty list when the server returns no temples,
                // so an empty list also triggers a download.
                if (JsonparseGodsTemple.gods_temple.size() < 1) {
                    refreshlayout.post(new Runnable() {
                        @Override
                        public void run() {
                            downloadGodsTemple();
                        }
                    });
                } else if (JsonparseGodsTemple.gods_temple.size() > 0) {
                    // Reuses the already parsed list without any network call.
                    adapter_temple = new Adapter_Temple(getActivity(), JsonparseGodsTemple.gods_temple);
                    recycler_view_gods_temple.setAdapter(adapter_temple);
                } else {
                    refreshlayout.setVisibility(View.GONE);
                    lin_nodata.setVisibility(View.VISIBLE);
                    lin_main.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // From here on, a pull gesture goes through onRefresh.
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.post(new Runnable() {
            @Override
            public void run() {

            }
        });
        return view;
    }

    private void downloadGodsTemple() {
        // Every call starts over at page 1, so lastpage is reset and page_count is set to 2, the
        // page after the one requested here.
        refreshlayout.setRefreshing(true);
        lastpage = true;
        page_count = 2;
        String url = SD.common + "API/god_webservice.php?action=GodTemples&godid="+god_id+"&page=1";
        Log.w("downloadmoreitem", url);
        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Records that this instance has had a success, so later failures keep the
                        // current list on screen instead of switching to the retry panel.
                        checnetwork = false;
                        lin_retry.setVisibility(View.GONE);
                        Log.w("login_response", response);
                        try {
                            // Parsing fills the static JsonparseGodsTemple.gods_temple list, which
                            // is read right after this.
                            jsonparsegodstemple = new JsonparseGodsTemple(response);
                            // Cleared even when the list comes back empty; the next onCreateView
                            // then downloads again because of its size check.
                            gods_temple_first = false;
                            if (JsonparseGodsTemple.gods_temple.size() > 0) {
                                refreshlayout.setVisibility(View.VISIBLE);
                                lin_main.setVisibility(View.VISIBLE);
                                lin_nodata.setVisibility(View.GONE);
                                // On every success, a new adapter over the shared list replaces
                                // any previous one.
                                adapter_temple = new Adapter_Temple(getContext(), JsonparseGodsTemple.gods_temple);
                                adapter_temple.notifyDataSetChanged();
                                recycler_view_gods_temple.setAdapter(adapter_temple);
                            } else {
                                Log.w("elseeeeeeeeeeeeee", "elseeeeeeeeeeeeee");
                                // Empty result: the list is hidden and the no-data panel is shown.
                                refreshlayout.setVisibility(View.GONE);
                                lin_nodata.setVisibility(View.VISIBLE);
                                lin_main.setVisibility(View.GONE);
                            }
                            refreshlayout.setRefreshing(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Stops the spinner even when parsing or the view updates throw.
                            refreshlayout.setRefreshing(false);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // A failure makes the next onCreateView download again instead of reusing
                        // the list.
                        gods_temple_first = true;
                        try {
                            // Example: the first load fails while offline, checnetwork is still
                            // true, and the retry panel replaces everything; if a load had already
                            // succeeded, only the spinner stops and the old list stays visible.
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
                    }
                }
        );
        // Queued on the shared queue from Volley_Image; Volley delivers both listeners on the main
        // thread, which is why they update views directly.
        RequestQueue requestQueue = Volley_Image.getInstance(getContext()).getRequestQueue();
        requestQueue.add(stringRequest);
    }



    @Override
    public void onRefresh() {
        // When offline, a pull-to-refresh starts no request and its spinner is stopped.
        if (SD.isInternetAvailable(getContext())) {
            // Posted like the other download calls, so the download runs on the view's message
            // queue after the refresh callback returns.
            refreshlayout.post(new Runnable() {
                @Override
                public void run() {
                    downloadGodsTemple();
                }
            });
        } else {
            refreshlayout.setRefreshing(false);
        }
    }
    @Override
    public void onDetach() {
        try {
            // Detaching drops the loaded list and resets the flag, so the next attach starts with
            // a download.
            gods_temple_first = true;
            JsonparseGodsTemple.gods_temple.clear();
        } catch(Exception e){
            e.printStackTrace();
        }
        super.onDetach();
    }
    @Override
    public void onAttach(Context context) {
        try {
            // Resetting before super.onAttach makes the coming onCreateView take the download
            // branch, even if an earlier instance left data in the static list.
            gods_temple_first = true;
            JsonparseGodsTemple.gods_temple.clear();
        } catch(Exception e){
            e.printStackTrace();
        }
        super.onAttach(context);
    }

}
