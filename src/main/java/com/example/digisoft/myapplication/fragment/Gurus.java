/*
 * Lists gurus in a RecyclerView and sends the stored login email to the gurus web service with
 * each request. Pull-to-refresh loads the first page, and endless scrolling loads later pages. The
 * parsed list lives in the static JsonparseGurus.gurus_list, and the static guru_first and
 * page_count persist across instances, so a recreated view can rebind the cached list without a
 * download. downloadGurus replaces the list with page 1 and resets paging; downloadmoreitem
 * appends the page numbered page_count. The scroll listener starts downloadmoreitem only when the
 * last row is fully visible, and the hold and lastpage flags allow one extra page at a time,
 * stopping after the server reports none.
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
import com.example.digisoft.myapplication.adapter.Adapter_gurus;
import com.example.digisoft.myapplication.model.Model_guru;
import com.example.digisoft.myapplication.util.JsonparseGurus;
import com.example.digisoft.myapplication.util.SD;
import com.example.digisoft.myapplication.util.Volley_Image;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Gurus extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
    private Adapter_gurus Adapter_guru;
    JsonparseGurus jsonparseGurus;

    /**
     * hold is false while a next-page request is in flight. lastpage turns false once the server
     * reports no more gurus. checnetwork stays true until this instance gets its first page-1
     * response, and it decides whether an error shows the retry panel.
     */
    boolean hold = true,lastpage=true,checnetwork=true;
    /**
     * Static and shared like page_count: true means onCreateView must download. A parsed page-1
     * response sets it false, and a page-1 error sets it true.
     */
    static boolean guru_first=true;
    /**
     * Next page number to request; downloadGurus fetches page 1 and resets this to 2, and each
     * next-page response adds one.
     */
    static int page_count=2;
    SharedPreferences pref;
    SharedPreferences.Editor edit;
    public static String BD_pref="BhaktiDarshan";
    /**
     * Used as the SharedPreferences key for the stored email; an empty string is sent when the key
     * is absent.
     */
    public static String login_mail="nothing4";
    SwipeRefreshLayout refreshlayout;
    LinearLayout lin_options;
    Button btn_retry;
    LinearLayoutManager mLayoutManager;
    RecyclerView recycler_view_singers;
    LinearLayout lin_nodata,lin_main,lin_retry;
    ProgressBar progressbar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gurus, container, false);
        pref=getActivity().getSharedPreferences(BD_pref, Context.MODE_PRIVATE);
        edit=pref.edit();
        refreshlayout=view.findViewById(R.id.refreshlayout);
        progressbar=(ProgressBar)view.findViewById(R.id.progressbar);
        refreshlayout.setRefreshing(false);
        refreshlayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorYellow);
        btn_retry =(Button) view.findViewById(R.id.btn_retry);

        lin_nodata=view.findViewById(R.id.lin_nodata);
        lin_main=view.findViewById(R.id.lin_main);
        lin_retry=view.findViewById(R.id.lin_retry);
        recycler_view_singers=(RecyclerView)view.findViewById(R.id.recycler_view_singers);

        recycler_view_singers.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view_singers.setLayoutManager(mLayoutManager);
        recycler_view_singers.setItemAnimator(new DefaultItemAnimator());
        recycler_view_singers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Paging is checked when scrolling changes state, not on every scrolled pixel. All
            // four conditions must hold: connectivity, last row fully visible, no request in
            // flight and the last page not yet reached.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    if(SD.isInternetAvailable(getContext())){
                        if (isLastItemDisplaying(recycler_view_singers)) {
                            if (hold) {
                                if(lastpage) {
                                    Log.w("hold",String.valueOf(hold));
                                    Log.w("hold",String.valueOf(lastpage));
                                    downloadmoreitem();
                                    // Shown after the request is queued; both callbacks of
                                    // downloadmoreitem hide it again.
                                    progressbar.setVisibility(View.VISIBLE);
                                }

                            }

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a connection retry does nothing; otherwise it restores the list views
                // and reloads page 1.
                if(SD.isInternetAvailable(getContext())) {
                    refreshlayout.post(new Runnable() {
                        @Override
                        public void run() {
                        refreshlayout.setVisibility(View.VISIBLE);
                        refreshlayout.setRefreshing(true);
                        downloadGurus();
                        lin_main.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        });

        // True on the first creation in the process or after a page-1 error; false means a
        // successful load is cached in the static list.
        if(guru_first) {
            try {
                refreshlayout.post(new Runnable() {
                @Override
                public void run() {
                    downloadGurus();
                }
            });
            }
                catch (Exception e){
                    e.printStackTrace();
                }

        }
        else {
            Log.w("hii","else");
            try {
                // An empty cached list triggers a download; otherwise a new adapter is built over
                // the same list, keeping rows appended by earlier paging.
                if(JsonparseGurus.gurus_list.size()<1) {
                    refreshlayout.post(new Runnable() {
                    @Override
                        public void run() {
                    downloadGurus();
                        }
                    });

                }
                else if(JsonparseGurus.gurus_list.size()>0) {
                    Adapter_guru = new Adapter_gurus(getActivity(), JsonparseGurus.gurus_list);
                    recycler_view_singers.setAdapter(Adapter_guru);
                }
                else {
                    refreshlayout.setVisibility(View.GONE);
                    lin_nodata.setVisibility(View.VISIBLE);
                    lin_main.setVisibility(View.GONE);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.post(new Runnable() {
            @Override
            public void run() {
            }
        });

        return view;
    }

    /**
     * Appends the page numbered page_count to the shared list. hold is cleared first so the scroll
     * listener cannot queue a second request before this one finishes, and both callbacks set it
     * back. Example: after page 1, page_count is 2, so this request asks for page 2; on a response
     * page_count becomes 3.
     */
    private void downloadmoreitem() {
        hold=false;
        String guru_url=SD.common+"API/gurus_webservice.php?action=GurusList&page="+page_count+"&email="+URLEncoder.encode(pref.getString(login_mail,""));
        Log.w("downloadmoreitem",guru_url);
        StringRequest stringRequest = new StringRequest(guru_url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Incremented before parsing, so even a response that fails to parse moves
                        // paging on to the next page.
                        page_count=page_count+1;
                        lin_retry.setVisibility(View.GONE);
                        Log.w("login_response",response);
                        // Only this exact response text ends paging. getJSONArray on the null
                        // Gurus value then throws a JSONException, which is caught below, so no
                        // rows are added.
                        if(response.equals("{\"status\":\"Success\",\"Gurus\":null}")) {
                            Log.w("data","{\"status\":\"Success\",\"Gurus\":null}");
                            lastpage = false;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Log.w("guru_object",String.valueOf(jsonObject.length()));

                            JSONArray jsonArray = jsonObject.getJSONArray("Gurus");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject guruobject = jsonArray.getJSONObject(i);
                                // Each array entry becomes one Model_guru. The thumb field feeds
                                // the profile and image_banner feeds the thumb, both prefixed with
                                // SD.common plus the Thumbnails path. A missing key throws and
                                // skips the rest of the page, but entries already added stay.
                                Model_guru guru = new Model_guru();
                                guru.setId(guruobject.getString("id"));
                                guru.setName(guruobject.getString("name"));
                                guru.setMode(guruobject.getString("mode"));
                                guru.setContent(guruobject.getString("video"));
                                guru.setProfile(SD.common+"Thumbnails/"+guruobject.getString("thumb"));
                                guru.setThumb(SD.common+"Thumbnails/"+guruobject.getString("image_banner"));
                                JsonparseGurus.gurus_list.add(guru);
                                Log.w("guru_count",String.valueOf(JsonparseGurus.gurus_list.size()));
                            }
                            // Adapter_guru was bound to this same static list by the page-1 load,
                            // so notifying it shows the appended rows.
                            Adapter_guru.notifyDataSetChanged();
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                        progressbar.setVisibility(View.GONE);
                        hold=true;

                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                            try {
                                // Restores hold so scrolling to the end again retries the same
                                // page, because page_count only advances on a response.
                                hold = true;
                                progressbar.setVisibility(View.GONE);
                                Toast.makeText(getContext(), "Try Again Or Check Network", Toast.LENGTH_LONG).show();
                            }
                            catch (Exception e){

                        }
                    }
                });

        RequestQueue requestQueue = Volley_Image.getInstance(getContext()).getRequestQueue();
        requestQueue.add(stringRequest);
    }

    /**
     * Reloads page 1, resets paging to page 2 with lastpage true, and replaces the adapter over
     * the list JsonparseGurus produced. An empty result hides the list container and shows
     * lin_nodata.
     */
    private void downloadGurus() {
        refreshlayout.setRefreshing(true);
        lastpage = true;
        page_count = 2;
        String guru_url = SD.common + "API/gurus_webservice.php?action=GurusList&page=1&email="+URLEncoder.encode(pref.getString(login_mail,""));
        Log.w("downloadmoreitem", guru_url);

        StringRequest stringRequest = new StringRequest(guru_url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Records that this instance has had a page-1 response, so later page-1
                        // errors only stop the spinner and keep the current rows on screen.
                        checnetwork=false;
                        lin_retry.setVisibility(View.GONE);
                        Log.w("login_response", response);
                        try {
                            jsonparseGurus = new JsonparseGurus(response);
                            // Set only after the parser constructor returns, so a parse exception
                            // leaves the next view creation downloading again.
                            guru_first=false;
                                if(JsonparseGurus.gurus_list.size()>0){
                                    refreshlayout.setVisibility(View.VISIBLE);
                                    lin_main.setVisibility(View.VISIBLE);
                                    lin_nodata.setVisibility(View.GONE);
                                    Adapter_guru = new Adapter_gurus(getContext(), JsonparseGurus.gurus_list);
                                    Adapter_guru.notifyDataSetChanged();
                                    recycler_view_singers.setAdapter(Adapter_guru);
                                }
                                else{
                                    Log.w("elseeeeeeeeeeeeee","elseeeeeeeeeeeeee");
                                    refreshlayout.setVisibility(View.GONE);
                                    lin_nodata.setVisibility(View.VISIBLE);
                                    lin_main.setVisibility(View.GONE);
                                }
                            refreshlayout.setRefreshing(false);

                        } catch (Exception e) {
                            e.printStackTrace();
                            refreshlayout.setRefreshing(false);
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        guru_first = true;
                        try {
                            if(checnetwork) {
                                lin_retry.setVisibility(View.VISIBLE);
                                refreshlayout.setVisibility(View.GONE);
                                lin_nodata.setVisibility(View.GONE);
                                lin_main.setVisibility(View.GONE);
                                refreshlayout.setRefreshing(false);
                            }
                            else {
                                refreshlayout.setRefreshing(false);

                            }
                        }
                        catch (Exception e){

                        }
                    }
                });

        RequestQueue requestQueue = Volley_Image.getInstance(getContext()).getRequestQueue();
        requestQueue.add(stringRequest);
    }

    @Override
    public void onRefresh() {
            // Without connectivity the gesture only stops the spinner; with it, the page-1
            // download is posted to run after the current event handling.
            if(!SD.isInternetAvailable(getContext())){
                try {
                    refreshlayout.setRefreshing(false);
                }
                catch (Exception e){

                }
            }
            else {
                try {
                    refreshlayout.post(new Runnable() {
                    @Override
                        public void run() {
                            downloadGurus();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

    }
   /**
    * Returns true only when the adapter has rows and the last fully visible position is the final
    * index, for example 20 rows and position 19. Any exception, such as no adapter set yet or a
    * layout manager that is not linear, yields false.
    */
   private boolean isLastItemDisplaying(RecyclerView recyclerView) {
        try {
            if (recyclerView.getAdapter().getItemCount() != 0) {
                int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();

                if (lastVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1)
                    return true;
            }

        }catch (Exception e){

        }

        return false;
    }
}
