/*
 * Shows one temple's image gallery as a two-column grid, downloading it with a Volley string
 * request and keeping the parsed images in the static list
 * Jsonparse_Temple_gallery.temples_gallery. onCreateView uses the static first_gallery flag and
 * the list's size to decide whether to download or to reuse the list already held, while
 * swipe-to-refresh always downloads again. downloadTemple_gallery shows the spinner and builds the
 * URL from temple_id. On success it builds a new adapter over the static list; on failure it sets
 * first_gallery back so the next view downloads. Tapping a cell opens a GalleryView on the same
 * list, and onDetach clears the list and the flag.
 */
package com.example.digisoft.myapplication.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.adapter.Adapter_Temple_Gallery;
import com.example.digisoft.myapplication.util.Jsonparse_Temple_gallery;
import com.example.digisoft.myapplication.util.SD;
import com.example.digisoft.myapplication.util.Volley_Image;

import org.json.JSONException;

public class Tepmle_gallery extends Fragment  implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Name of the private SharedPreferences file opened in onCreateView.
     */
    public static String BD_pref = "BhaktiDarshan";
    SharedPreferences pref;
    SharedPreferences.Editor edit;
    String temple_id;

    private RecyclerView recyclerView;
    Adapter_Temple_Gallery adapter_temple_gallery;
    Jsonparse_Temple_gallery jsonparse_temple_gallery;
    // true until the gallery has been downloaded once; reset on detach or on a failed request
    static boolean first_gallery = true;
    SwipeRefreshLayout refreshlayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tepmle_gallery, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        pref = getActivity().getSharedPreferences(BD_pref, Context.MODE_PRIVATE);
        edit = pref.edit();
        refreshlayout = view.findViewById(R.id.refreshlayout);
        refreshlayout.setRefreshing(false);
         refreshlayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorYellow);
        RecyclerView.LayoutManager manager = new GridLayoutManager(getContext(), 2);
          recyclerView.setLayoutManager(manager);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Read only when the view is created, not on each download, so later refreshes keep using
        // the id taken here.
        temple_id = AboutTemple.temple_id;
        Log.w("temple_id_gallery", temple_id);

      recyclerView.addOnItemTouchListener(new Adapter_Temple_Gallery.RecyclerTouchListener(getActivity(),
              recyclerView, new Adapter_Temple_Gallery.ClickListener() {
          @Override
          public void onClick(View view, int position) {
              // The dialog gets the whole static list plus the tapped index, and the list goes in
              // as a Serializable.
              Bundle bundle = new Bundle();
              bundle.putSerializable("images", Jsonparse_Temple_gallery.temples_gallery);
              bundle.putInt("position", position);

              FragmentTransaction ft = getFragmentManager().beginTransaction();

              GalleryView fullFragment = GalleryView.newInstance();
              fullFragment.setArguments(bundle);
              fullFragment.show(ft, "slideshow");
          }

          @Override
          public void onLongClick(View view, int position) {

          }
      }));
        // Posting to the refresh layout runs the download after the view is laid out, so the
        // spinner turned on in downloadTemple_gallery is visible.
        if (first_gallery) {
            refreshlayout.post(new Runnable() {
                @Override
                public void run() {
                    downloadTemple_gallery();
                }
            });
        }
        else
            {
            Log.w("hii", "else");

            // A download has already succeeded once here; an empty list, for example after
            // onDetach cleared it, triggers a new download, otherwise the list already held is
            // shown without any request.
            if (Jsonparse_Temple_gallery.temples_gallery.size() < 1) {
                refreshlayout.post(new Runnable() {
                    @Override
                    public void run() {
                        downloadTemple_gallery();
                    }
                });

            } else if (Jsonparse_Temple_gallery.temples_gallery.size() > 0) {
                adapter_temple_gallery = new Adapter_Temple_Gallery(getActivity(), Jsonparse_Temple_gallery.temples_gallery);
                recyclerView.setAdapter(adapter_temple_gallery);

            } else {
                refreshlayout.setVisibility(View.GONE);
            }
        }
        refreshlayout.setOnRefreshListener(this);
        return view;
    }

    /**
     * Requests the gallery for temple_id and replaces the static list with the parsed response.
     * The request goes on the app's one Volley queue.
     */
    private void downloadTemple_gallery() {
        // Turned on here rather than by the gesture, so loads started from onCreateView also show
        // the spinner; each response path below turns it off again.
        refreshlayout.setRefreshing(true);
        // With a temple_id of 12 this yields SD.common followed by
        // API/god_webservice.php?action=TempleGallery&templeid=12.
        String temple_gallery_url = SD.common + "API/god_webservice.php?action=" + "TempleGallery" +
                "&templeid=" + temple_id;
        Log.w("guru_temple_gallery_url", temple_gallery_url);

        StringRequest stringRequest = new StringRequest(temple_gallery_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.w("guru_wallpaper_url", response);
                try {
                    // The images are read back from the static temples_gallery after parsing, not
                    // from the parser object.
                    jsonparse_temple_gallery = new Jsonparse_Temple_gallery(response);
                    // Cleared before the size check, so an empty response still counts as loaded;
                    // onCreateView's else branch then downloads again because the list is empty.
                    first_gallery = false;
                    if (Jsonparse_Temple_gallery.temples_gallery.size() > 0) {
                        adapter_temple_gallery = new Adapter_Temple_Gallery(getActivity(), Jsonparse_Temple_gallery.temples_gallery);
                        adapter_temple_gallery.notifyDataSetChanged();

                        recyclerView.setAdapter(adapter_temple_gallery);

                    } else {
                        // With no images the whole swipe layout is hidden, together with the
                        // pull-to-refresh gesture it carries.
                        refreshlayout.setVisibility(View.GONE);
                    }

                    refreshlayout.setRefreshing(false);

                } catch (JSONException e)
                { e.printStackTrace();
                    refreshlayout.setRefreshing(false);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    refreshlayout.setRefreshing(false);
                }

            }

        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Makes the next onCreateView download again instead of reusing the list.
                first_gallery = true;

                // Guarded because getContext() returns null once the fragment is detached, and the
                // error can arrive after that.
                try
                {
                    Toast.makeText(getContext(), "Try Again Or Check Network", Toast.LENGTH_LONG).show();
                }
                catch (Exception e) {}
                refreshlayout.setRefreshing(false);
            }
        });
        // Volley delivers both callbacks on the main thread by default, so they can touch the
        // views directly.
        RequestQueue requestQueue = Volley_Image.getInstance(getActivity()).getRequestQueue();
        requestQueue.add(stringRequest);
    }

    @Override
    public void onRefresh() {


        // Posted like the first load, so the download starts on a later pass of the UI loop rather
        // than inside the gesture callback.
        refreshlayout.post(new Runnable()
        {

            @Override
            public void run(){

                downloadTemple_gallery();
            }
        });

    }


    @Override
    public void onDetach () {
        // The flag and the list are static and outlive this fragment; resetting them here makes
        // the next instance download for the temple_id that is current then.
        first_gallery = true;
        Jsonparse_Temple_gallery.temples_gallery.clear();
        super.onDetach();
    }

}
