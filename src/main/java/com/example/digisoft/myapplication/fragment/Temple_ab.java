/*
 * Shows the about text of the temple whose id and image URL are read from static fields of
 * AboutTemple. The image is loaded through a Volley ImageLoader, and the text can be refreshed by
 * swiping. Parsed data sits in the static list JsonparseGod_temple_about.about_temples, which
 * Temple_fact and Temple_history also read at index 0 for their fact and history text. The static
 * flag temple_first decides whether onCreateView downloads or renders the cached first entry;
 * onDetach resets the flag but leaves the list in place.
 */
package com.example.digisoft.myapplication.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.util.JsonparseGod_temple_about;
import com.example.digisoft.myapplication.util.SD;
import com.example.digisoft.myapplication.util.Volley_Image;

/**
 * A simple {@link Fragment} subclass.
 */
public class Temple_ab extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    NetworkImageView thumbnail;
    TextView text_about;
    SwipeRefreshLayout refreshlayout;
    String temple_id, temple_name, img;
    JsonparseGod_temple_about jsonparseGod_temple_about;
    /**
     * Static; true means no response has been received since class load, the last detach or the
     * last error, and while it is true onCreateView downloads.
     */
    static boolean temple_first = true;
    LinearLayout lin_nodata, lin_main, lin_options, lin_retry;
    String about, fact, history;
    SharedPreferences pref;
    SharedPreferences.Editor edit;
    public static String BD_pref = "BhaktiDarshan";
    boolean checnetwork = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_temple_ab, container, false);
        // Read once per view creation from AboutTemple's static fields, so the request id and the
        // image are the ones current when the view was created.
        temple_id = AboutTemple.temple_id;
        temple_name = AboutTemple.temple_name;
        img = AboutTemple.img;
        text_about = (TextView) rootView.findViewById(R.id.text_about);

        pref = getActivity().getSharedPreferences(BD_pref, Context.MODE_PRIVATE);
        edit = pref.edit();
        refreshlayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refreshlayout);
        refreshlayout.setRefreshing(false);
        thumbnail = (NetworkImageView) rootView.findViewById(R.id.thumbnail);
        refreshlayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorYellow);
        refreshlayout.setOnRefreshListener(this);
        ImageLoader imageLoader = Volley_Image.getInstance(getActivity()).getImageLoader();
        // Loads img through the Volley ImageLoader from Volley_Image, independently of the text
        // request.
        thumbnail.setImageUrl(img, imageLoader);
        if (temple_first) {

            refreshlayout.post(new Runnable() {
                @Override
                public void run() {
                    downloadtemple_about();
                }
            });
        } else {
            Log.w("hii", "else");
            // A response arrived but had no entries, so the text is fetched again.
            if (JsonparseGod_temple_about.about_temples.size() < 1) {
                refreshlayout.post(new Runnable() {
                    @Override
                    public void run() {
                        downloadtemple_about();
                    }
                });
            } else {
                if (JsonparseGod_temple_about.about_temples.size() > 0) {
                    // Only the first entry is used; its about field is HTML rendered with
                    // Html.fromHtml.
                    text_about.setText(Html.fromHtml(JsonparseGod_temple_about.about_temples.get(0).getAbout()));
                } else {
                    refreshlayout.setVisibility(View.GONE);
                }
            }
        }
        return rootView;
    }

    private void downloadtemple_about() {
        refreshlayout.setRefreshing(true);

        // For example, temple id 12 gives the query action=GodTempleInfo&templeid=12, appended to
        // SD.common and the script path.
        final String URL = SD.common + "API/god_webservice.php?action=GodTempleInfo&templeid=" + temple_id;
        Log.w("downloadmoreitem", URL);

        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        checnetwork = false;
                        Log.w("login_response", response);
                        try {
                            // The size check below reads the static about_temples list after this
                            // parser is built; a parse failure is only logged and leaves
                            // temple_first unchanged.
                            jsonparseGod_temple_about = new JsonparseGod_temple_about(response);
                            // Cleared even for an empty result, so onCreateView re-downloads when
                            // it finds an empty list.
                            temple_first = false;
                            refreshlayout.setRefreshing(false);
                            if (JsonparseGod_temple_about.about_temples.size() > 0) {
                                refreshlayout.setVisibility(View.VISIBLE);
                                text_about.setText(Html.fromHtml(JsonparseGod_temple_about.about_temples.get(0).getAbout()));
                                text_about.setText(Html.fromHtml(JsonparseGod_temple_about.about_temples.get(0).getAbout()));
                                Log.w("check12", " " + JsonparseGod_temple_about.about_temples.get(0).getHistory());
                            } else {
                                Log.w("elseeeeeeeeeeeeee", "elseeeeeeeeeeeeee");
                                // With no entries the swipe layout is hidden; this fragment has no
                                // separate no-data or retry panel.
                                refreshlayout.setVisibility(View.GONE);
                            }
                            refreshlayout.setRefreshing(false);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors only stop the spinner and reset the flag; no panel is shown, so the user
                // retries by swiping.
                refreshlayout.setRefreshing(false);
                temple_first = true;
            }
        });
        // Adding request to request queue
        Volley_Image.getInstance(getContext()).getRequestQueue().add(stringRequest);
    }

    @Override
    public void onRefresh() {
        // Unlike the singer fragments, there is no connectivity check here; an offline swipe goes
        // straight to the error listener.
        refreshlayout.post(new Runnable() {
            @Override
            public void run() {
                downloadtemple_about();
            }
        });
    }

    @Override
    public void onDetach() {
        // Only the flag is reset; about_temples keeps its entries, and Temple_fact and
        // Temple_history can still read them.
        temple_first = true;
        super.onDetach();
    }
}
