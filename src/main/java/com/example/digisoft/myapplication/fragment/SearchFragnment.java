/*
 * Lists search results from the seven static lists in JsonParseSearch as horizontal rows, one
 * section per list, and routes each tap by row. Rows 1 to 3 replace the home frame with a detail
 * fragment, rows 4 and 7 start activities, row 6 opens a wallpaper dialog, and row 5 plays audio
 * in an embedded player bar. One MediaPlayer and the index r_position into list5 are shared by the
 * row-5 tap, the forward and backward buttons and the completion listener. Each of these resets
 * the player, sets a new source and calls prepareAsync. onPrepared then starts playback and starts
 * the refresh loops, onPause resets the player, and onDetach releases it.
 */
package com.example.digisoft.myapplication.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.digisoft.myapplication.Model_fav;
import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.activity.Event;
import com.example.digisoft.myapplication.activity.VideoPlayer;
import com.example.digisoft.myapplication.adapter.Adapter_Festival;
import com.example.digisoft.myapplication.adapter.Adapter_cat1;
import com.example.digisoft.myapplication.adapter.Adapter_fav;
import com.example.digisoft.myapplication.util.GridSpacingItemDecoration;
import com.example.digisoft.myapplication.util.JsonParseSearch;

/**
 * The fragment is its own prepared and error listener for the player and its own seek bar
 * listener, so those callbacks reach the player field directly.
 */
public class SearchFragnment extends Fragment implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener ,SeekBar.OnSeekBarChangeListener {

    /**
     * Index into JsonParseSearch.list5 of the track now loaded. A row-5 tap sets it, and forward,
     * backward and completion step it with wrap-around: with 3 tracks, forward from 2 goes to 0
     * and backward from 0 goes to 2.
     */
    int r_position;
    /**
     * One horizontal list per JsonParseSearch list, numbered to match the list it shows.
     */
    private RecyclerView recyclerView0, recyclerView1, recycler_view2, recycler_view3, recycler_view4, recycler_view5,recycler_view6,recycler_view7;
    /**
     * Adapters for lists 1 to 6 share the Adapter_fav type; list 7 uses Adapter_Festival.
     */
    private Adapter_fav adapter1,adapter2,adapter3,adapter4,adapter5,adapter6;
    Adapter_Festival adapter7;

    Toolbar toolbar;
    ProgressBar pb;
    /**
     * Section containers for lists 1 to 7. This fragment only ever makes them visible, and only
     * when their list has items.
     */
    LinearLayout lin_1,lin_2,lin_3,lin_4,lin_5,lin_6,lin_7,lin_btn,lin_nodata;
    SearchView serch_view;

    LinearLayout lin_player;
    ImageView img_filter,img_backward,img_forward;
    ImageView img_pause,img_play;
    SeekBar seek_bar;
    TextView txt_current_time,txt_music_duration,txt_song;
    /**
     * The seek bar loop runs on handler and the elapsed-time loop on handler_current. They must
     * stay separate, because each loop clears all pending work on its handler before posting
     * again, and a shared handler would cancel the other loop.
     */
    Handler handler =new Handler();
    Runnable runnable;
    Handler handler_current=new Handler();

    /**
     * mp3 keeps the source of the track last tapped in row 5.
     */
    String singer_id,mp3;
    MediaPlayer musicplayer;


    public SearchFragnment() {

    }

    /**
     * Takes no arguments; everything shown is read from JsonParseSearch's static lists when the
     * view is built.
     */
    public static SearchFragnment newInstance() {
        SearchFragnment fragment = new SearchFragnment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View  v = inflater.inflate(R.layout.fragment_search_fragnment, container, false);
        lin_1=(LinearLayout)v.findViewById(R.id.lin_1);
        lin_2=(LinearLayout)v.findViewById(R.id.lin_2);
        lin_3=(LinearLayout)v.findViewById(R.id.lin_3);
        lin_4=(LinearLayout)v.findViewById(R.id.lin_4);
        lin_5=(LinearLayout)v.findViewById(R.id.lin_5);
        lin_6=(LinearLayout)v.findViewById(R.id.lin_6);

        lin_7=(LinearLayout)v.findViewById(R.id.lin_7);
        lin_nodata=(LinearLayout)v.findViewById(R.id.lin_nodata);
        lin_btn=(LinearLayout)v.findViewById(R.id.lin_btn);
        // This is the only player instance the controls below act on. It is created with each new
        // view, and the one of the previous view is released.
        if(musicplayer != null) musicplayer.release();
        musicplayer = new MediaPlayer();
        // Plays on the music stream, so the media volume controls this audio.
        musicplayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        pb=(ProgressBar)v.findViewById(R.id.pb);
        lin_player=(LinearLayout)v.findViewById(R.id.lin_player);
        lin_nodata=(LinearLayout)v.findViewById(R.id.lin_nodata);
        img_filter=(ImageView) v.findViewById(R.id.img_filter);
        img_backward=(ImageView) v.findViewById(R.id.img_backward);
        img_forward=(ImageView) v.findViewById(R.id.img_forward);
        img_play=(ImageView) v.findViewById(R.id.img_play);
        img_pause=(ImageView) v.findViewById(R.id.img_pause);
        seek_bar=(SeekBar) v.findViewById(R.id.seek_bar);
        // Progress is computed as a percentage from 0 to 100. SeekBar clamps any value above the
        // maximum, so 100 also shows as a full bar.
        seek_bar.setMax(99);
        txt_current_time=(TextView)v.findViewById(R.id.txt_current_time);
        txt_music_duration=(TextView)v.findViewById(R.id.txt_music_duration);
        txt_song=(TextView)v.findViewById(R.id.txt_song);
        // Callbacks come back to this fragment, so onPrepared sees the same musicplayer that every
        // button uses.
        musicplayer.setOnPreparedListener(this);
        musicplayer.setOnErrorListener(this);

        seek_bar.setOnSeekBarChangeListener(this);


        recyclerView1 = (RecyclerView) v.findViewById(R.id.recyclerView1);
        recycler_view2 = (RecyclerView) v.findViewById(R.id.recycler_view2);
        recycler_view3 = (RecyclerView) v.findViewById(R.id.recycler_view3);
        recycler_view4 = (RecyclerView) v.findViewById(R.id.recycler_view4);
        recycler_view5= (RecyclerView) v.findViewById(R.id.recyclerView5);
        recycler_view6= (RecyclerView) v.findViewById(R.id.recyclerView6);
        recycler_view7= (RecyclerView) v.findViewById(R.id.recyclerView7);



        // If any list is null, its size() throws and the checks after it are skipped. The empty
        // catch then leaves those sections as the layout defines them, and the construction of the
        // view goes on.
        try {
            adapter1 = new Adapter_fav(getActivity(), JsonParseSearch.list1);
            adapter2 = new Adapter_fav(getActivity(), JsonParseSearch.list2);
            adapter3 = new Adapter_fav(getActivity(), JsonParseSearch.list3);
            adapter4 = new Adapter_fav(getActivity(), JsonParseSearch.list4);
            adapter5 = new Adapter_fav(getActivity(), JsonParseSearch.list5);
            adapter6 = new Adapter_fav(getActivity(), JsonParseSearch.list6);
            adapter7 = new Adapter_Festival(getActivity(), JsonParseSearch.list7);

            // A section is shown only when its list has at least one item; with an empty list, it
            // stays as laid out.
            if (JsonParseSearch.list1.size()>0){
                lin_1.setVisibility(View.VISIBLE);

            }
            if (JsonParseSearch.list2.size()>0){
                lin_2.setVisibility(View.VISIBLE);
            }

            if (JsonParseSearch.list3.size()>0){
                lin_3.setVisibility(View.VISIBLE);
            }

            if (JsonParseSearch.list4.size()>0){
                lin_4.setVisibility(View.VISIBLE);
            }

            if (JsonParseSearch.list5.size()>0){
                lin_5.setVisibility(View.VISIBLE);
            }
            if (JsonParseSearch.list6.size()>0){
                lin_6.setVisibility(View.VISIBLE);
            }
            if (JsonParseSearch.list7.size()>0){
                lin_7.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){

        }
        // Each RecyclerView needs its own LayoutManager, because one manager cannot be attached to
        // two lists. All seven are alike, so which manager goes to which list has no effect.
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager mLayoutManager3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager mLayoutManager4 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager mLayoutManager5 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager mLayoutManager6 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager mLayoutManager7 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        recyclerView1.setLayoutManager(mLayoutManager2);
        recyclerView1.addItemDecoration(new GridSpacingItemDecoration(20, dpToPx(4), true));
        recyclerView1.setItemAnimator(new DefaultItemAnimator());
        recyclerView1.setAdapter(adapter1);

        recycler_view2.setLayoutManager(mLayoutManager3);
        recycler_view2.addItemDecoration(new GridSpacingItemDecoration(20, dpToPx(4), true));
        recycler_view2.setItemAnimator(new DefaultItemAnimator());
        recycler_view2.setAdapter(adapter2);

        recycler_view3.setLayoutManager(mLayoutManager4);
        recycler_view3.addItemDecoration(new GridSpacingItemDecoration(20, dpToPx(4), true));
        recycler_view3.setItemAnimator(new DefaultItemAnimator());
        recycler_view3.setAdapter(adapter3);

        recycler_view4.setLayoutManager(mLayoutManager5);
        recycler_view4.addItemDecoration(new GridSpacingItemDecoration(20, dpToPx(4), true));
        recycler_view4.setItemAnimator(new DefaultItemAnimator());
        recycler_view4.setAdapter(adapter4);

        recycler_view5.setLayoutManager(mLayoutManager1);
        recycler_view5.addItemDecoration(new GridSpacingItemDecoration(20, dpToPx(4), true));
        recycler_view5.setItemAnimator(new DefaultItemAnimator());
        recycler_view5.setAdapter(adapter5);

        recycler_view6.setLayoutManager(mLayoutManager6);
        recycler_view6.addItemDecoration(new GridSpacingItemDecoration(20, dpToPx(4), true));
        recycler_view6.setItemAnimator(new DefaultItemAnimator());
        recycler_view6.setAdapter(adapter6);


        recycler_view7.setLayoutManager(mLayoutManager7);
        recycler_view7.addItemDecoration(new GridSpacingItemDecoration(20, dpToPx(4), true));
        recycler_view7.setItemAnimator(new DefaultItemAnimator());
        recycler_view7.setAdapter(adapter7);


        // Steps to the previous track in list5, or wraps to the last one from index 0; with 4
        // tracks and r_position 0, the result is index 3.
        img_backward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {





                if (r_position > 0){
                    Log.w("r_position_if_back", String.valueOf(r_position));
                    if(musicplayer != null){
                        // reset returns the player to the idle state, which setDataSource
                        // requires.
                        musicplayer.stop();

                        musicplayer.reset();
                        try {
                            Model_fav model_fav = JsonParseSearch.list5.get(r_position - 1 );
                            txt_song.setText(Html.fromHtml(model_fav.getTitle()));

                            musicplayer.setDataSource(model_fav.getRow_file());
                            Log.w("backward",model_fav.getRow_file()+" "+String.valueOf(r_position - 1 ));
                            // The index moves only after setDataSource succeeds, so a rejected
                            // source leaves r_position on the current track.
                            r_position = r_position - 1;


                            // prepareAsync returns at once; playback and the return of the buttons
                            // happen in onPrepared.
                            musicplayer.prepareAsync();

                        }catch (Exception e){
                        }


                    }


                }else {

                    // wrap around to the last song
                    Model_fav model_fav = JsonParseSearch.list5.get(JsonParseSearch.list5.size()-1);
                    Log.w("last_song", String.valueOf(JsonParseSearch.list5.size() - 1));
                    try {
                        musicplayer.stop();
                        musicplayer.reset();
                        // In this branch the index is set before the source is tried, unlike the
                        // branch above.
                        r_position = JsonParseSearch.list5.size() - 1;
                        txt_song.setText(Html.fromHtml(model_fav.getTitle()));
                        musicplayer.setDataSource(model_fav.getRow_file());
                        Log.w("again_first", model_fav.getRow_file());

                        musicplayer.prepareAsync();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        // The spinner is shown and both play and pause are hidden until onPrepared shows them
        // again.
        img_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pb.setVisibility(View.VISIBLE);

                img_play.setVisibility(View.GONE);
                img_pause.setVisibility(View.GONE);
                Log.w("r_position", String.valueOf(r_position));

                // Advances while a next index exists. With 5 tracks, r_position 3 moves to 4, and
                // r_position 4 goes to the wrap branch and becomes 0.
                if (r_position < JsonParseSearch.list5.size() - 1){
                    Log.w("r_position_if", String.valueOf(r_position));
                    if(musicplayer != null){
                        musicplayer.stop();

                        musicplayer.reset();
                        try {
                            Model_fav model_fav = JsonParseSearch.list5.get(r_position + 1);
                            txt_song.setText(Html.fromHtml(model_fav.getTitle()));

                            musicplayer.setDataSource(model_fav.getRow_file());
                            Log.w("forward", model_fav.getRow_file() + " " + String.valueOf(r_position + 1));
                            r_position = r_position + 1;

                            musicplayer.prepareAsync();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }



                }else {

                    // wrap around to the first song
                    Model_fav model_fav = JsonParseSearch.list5.get(0);
                    try {
                        musicplayer.stop();
                        musicplayer.reset();
                        r_position=0;
                        txt_song.setText(Html.fromHtml(model_fav.getTitle()));
                        musicplayer.setDataSource(model_fav.getRow_file());
                        Log.w("again_first", model_fav.getRow_file());

                        musicplayer.prepareAsync();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Pause acts only while playing. The refresh loops keep running, since they check only
        // that musicplayer is non-null, and show the frozen position.
        img_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (musicplayer != null && musicplayer.isPlaying()) {
                    musicplayer.pause();
                    img_pause.setVisibility(View.GONE);
                    img_play.setVisibility(View.VISIBLE);
                }
            }
        });

        // Play shows the duration again and restarts the elapsed-time and seek bar loops. Each loop
        // first removes its pending run before it posts again, so there is still one chain of each.
        img_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // start on a paused player resumes from the paused position; it does nothing while
                // playing, so a double tap has no effect.
                if (musicplayer != null && !musicplayer.isPlaying()) {
                    musicplayer.start();
                    img_pause.setVisibility(View.VISIBLE);
                    img_play.setVisibility(View.GONE);
                    displayDuration();
                    displayCurrrentDuration();
                    primarySeekBarProgressUpdater();


                }
            }
        });



        // Rows 1, 2 and 3 replace home_frame with a detail fragment and add it to the back stack,
        // so Back returns here. The keys in each bundle differ by destination.
        recyclerView1.addOnItemTouchListener(new Adapter_cat1.RecyclerTouchListener(getActivity(), recyclerView1, new Adapter_cat1.ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                try {
                    Model_fav model_fav = JsonParseSearch.list1.get(position);

                    Bundle bundle = new Bundle();
                    bundle.putString("id", model_fav.getId());
                    bundle.putString("name", model_fav.getTitle());
                    bundle.putInt("position", position);


                    // GurusData and SingersData get the thumbnail under "profile"; GodsData gets
                    // it under "profile_img".
                    bundle.putString("profile", model_fav.getThumb_url());

                    bundle.putString("banner",model_fav.getImage_banner());
                    bundle.putString("item","1");

                    Fragment fragment = new GurusData();
                    fragment.setArguments(bundle);
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    // Replacing this fragment runs its onPause, which resets the player and hides
                    // the player bar before the detail fragment appears.
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.replace(R.id.home_frame, fragment).commit();


                } catch (Exception e) {

                }


            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Row 3 opens GodsData; its "item" value is the text "item", not "1" as in rows 1 and 2.
        recycler_view3.addOnItemTouchListener(new Adapter_cat1.RecyclerTouchListener(getActivity(), recycler_view3, new Adapter_cat1.ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                try {
                    Model_fav model_fav = JsonParseSearch.list3.get(position);

                    Bundle bundle = new Bundle();
                    bundle.putString("id", model_fav.getId());
                    bundle.putString("name", model_fav.getTitle());

                    bundle.putString("banner",model_fav.getImage_banner());
                    bundle.putString("profile_img", model_fav.getThumb_url());
                    bundle.putString("item","item");

                    bundle.putInt("position", position);



                    Fragment fragment = new GodsData();
                    fragment.setArguments(bundle);
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

                    fragmentTransaction.addToBackStack(null);

                    fragmentTransaction.replace(R.id.home_frame, fragment).commit();


                } catch (Exception e) {

                }


            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Row 2 opens SingersData with the same keys as row 1.
        recycler_view2.addOnItemTouchListener(new Adapter_cat1.RecyclerTouchListener(getActivity(), recycler_view2, new Adapter_cat1.ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                try {
                    Model_fav model_fav = JsonParseSearch.list2.get(position);

                    Bundle bundle = new Bundle();
                    bundle.putString("id", model_fav.getId());
                    bundle.putString("name", model_fav.getTitle());
                    bundle.putInt("position", position);
                    bundle.putString("item","1");
                    bundle.putString("banner",model_fav.getImage_banner());
                    bundle.putString("profile", model_fav.getThumb_url());


                    Fragment fragment = new SingersData();
                    fragment.setArguments(bundle);
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

                    fragmentTransaction.addToBackStack(null);

                    fragmentTransaction.replace(R.id.home_frame, fragment).commit();


                } catch (Exception e) {

                }


            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Row 4 starts VideoPlayer with the item's video id under "youtube_id" and an empty
        // description.
        recycler_view4.addOnItemTouchListener(new Adapter_cat1.RecyclerTouchListener(getActivity(), recycler_view4, new Adapter_cat1.ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                try {
                    Model_fav model_fav = JsonParseSearch.list4.get(position);

                    Intent in = new Intent(getContext(), VideoPlayer.class);
                    in.putExtra("youtube_id", model_fav.getVideo_id());
                    in.putExtra("title", model_fav.getTitle());
                    in.putExtra("desc", "");
                    in.putExtra("id", model_fav.getId());
                    getContext().startActivity(in);

                } catch (Exception e) {

                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Row 5 loads the tapped track into the shared player and moves r_position to it, so later
        // forward, backward and completion steps count from there.
        recycler_view5.addOnItemTouchListener(new Adapter_cat1.RecyclerTouchListener(getActivity(), recycler_view5, new Adapter_cat1.ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                try {
                    final Model_fav model_fav=JsonParseSearch.list5.get(position);

                    r_position=position;
                    Log.w("r_position", String.valueOf(r_position));
                    txt_song.setText(Html.fromHtml(model_fav.getTitle()));

                    mp3 = model_fav.getRow_file();
                    Log.w("mp3", mp3);
                    if (musicplayer != null) {
                        // reset is valid from any state, so no stop is needed before loading the
                        // new source.
                        musicplayer.reset();
                        Log.w("hii","first");

                        try {
                            musicplayer.setDataSource(mp3);
                            // The bar is shown at once with the spinner in place of play and
                            // pause; onPrepared swaps them back when the track is ready.
                            lin_player.setVisibility(View.VISIBLE);
                            img_pause.setVisibility(View.GONE);
                            img_play.setVisibility(View.GONE);
                            pb.setVisibility(View.VISIBLE);
                            musicplayer.prepareAsync();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else {
                        Log.w("hii","second");
                        MediaPlayer mp=new MediaPlayer();
                        mp.stop();
                        mp.reset();

                        try {
                            mp.setDataSource(mp3);
                            img_pause.setVisibility(View.GONE);
                            img_play.setVisibility(View.GONE);
                            pb.setVisibility(View.VISIBLE);
                            mp.prepareAsync();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Row 6 hands the whole of list6 and the tapped index to the slideshow dialog, not just
        // the tapped item.
        recycler_view6.addOnItemTouchListener(new Adapter_cat1.RecyclerTouchListener(getActivity(), recycler_view6, new Adapter_cat1.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                try {
                    Model_fav model_fav = JsonParseSearch.list6.get(position);


                    Bundle bundle = new Bundle();
                    // putSerializable needs list6's runtime type to be Serializable.
                    bundle.putSerializable("images", JsonParseSearch.list6);
                    bundle.putInt("position", position);

                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    Search_wallpaper_slide wallpaper_slide = Search_wallpaper_slide.newInstance();
                    wallpaper_slide.setArguments(bundle);
                    wallpaper_slide.show(ft, "slideshow");

                } catch (Exception e) {
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Row 7 starts Event with the item id under "guru_id", a fixed category of "guru" and the
        // thumbnail as its banner.
        recycler_view7.addOnItemTouchListener(new Adapter_cat1.RecyclerTouchListener(getActivity(), recycler_view7, new Adapter_cat1.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                try {
                    Model_fav model_fav = JsonParseSearch.list7.get(position);


                    Intent in = new Intent(getContext(), Event.class);
                    in.putExtra("guru_id", model_fav.getId());
                    in.putExtra("category", "guru");
                    in.putExtra("banner", model_fav.getThumb_url());
                    getContext().startActivity(in);

                } catch (Exception e) {

                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));


        return v;

    }


    /**
     * Converts density-independent pixels for the current display; at density 2.0, dpToPx(4)
     * returns 8, and at 1.5 it returns 6.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * This sets the seek bar from the playback position, then posts itself again after 1000 ms for
     * as long as musicplayer is non-null. Each call replaces the refresh already pending, so one
     * repeating refresh runs.
     * Exceptions from the player, for example while it is reset, are swallowed so the loop keeps
     * running.
     */
    private void primarySeekBarProgressUpdater() {

        if (musicplayer!= null) {
            // Float division keeps the fraction: 30000 ms of 120000 ms gives 0.25, and then 25.
            // With a duration of 0, the float result is infinite or NaN, and the int cast turns it
            // into Integer.MAX_VALUE or 0 instead of throwing.
            try {
                // percentage of the song already played
                seek_bar.setProgress((int) (((float) musicplayer.getCurrentPosition() / musicplayer.getDuration())*100));

            }catch (Exception e){

            }
        }


        // Once onDetach sets musicplayer to null, the next run posts nothing, and the loop ends.
        if (musicplayer != null){
            runnable = new Runnable() {
                @Override
                public void run() {
                    primarySeekBarProgressUpdater();
                }
            };
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(runnable, 1000);
        }

    }



    /**
     * Runs after prepareAsync from any of the four load paths: a row-5 tap, forward, backward or
     * completion. It starts playback, then restarts the displays and the loops.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {


        Log.w("onPrepared", String.valueOf(r_position));
        musicplayer.start();
        // The listener is set again on each prepare, and each new one replaces the last. With it,
        // playback runs through list5 without end until it is paused, an error occurs or the
        // fragment pauses.
        musicplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {

                Log.w("onCompletion","hello_onCompletion");
                if (musicplayer != null){
                    // reset is valid from the completed state, so the next source can be set
                    // without stop.
                    musicplayer.reset();
                    // Same wrap rule as forward: with 3 tracks, the end of index 2 loads index 0.
                    if (r_position < JsonParseSearch.list5.size() - 1) {
                        Model_fav model_fav = JsonParseSearch.list5.get(r_position + 1);

                        try {
                            r_position = r_position + 1;
                            txt_song.setText(Html.fromHtml(model_fav.getTitle()));
                            musicplayer.setDataSource(model_fav.getRow_file());
                            musicplayer.prepareAsync();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else {
                        Model_fav model_fav=JsonParseSearch.list5.get(0);
                        try {
                            r_position=0;
                            txt_song.setText(Html.fromHtml(model_fav.getTitle()));
                            musicplayer.setDataSource(model_fav.getRow_file());
                            musicplayer.prepareAsync();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }




            }
        });
        // A failure in one display call skips the calls after it, but the buttons below are still
        // set.
        try {
            displayDuration();
            displayCurrrentDuration();
            primarySeekBarProgressUpdater();
        }catch (Exception e){
            e.printStackTrace();
        }

        // Clears the spinner shown by the load paths and shows pause, since playback has just
        // started.
        lin_player.setVisibility(View.VISIBLE);
        pb.setVisibility(View.GONE);
        img_pause.setVisibility(View.VISIBLE);
        img_play.setVisibility(View.GONE);

    }

    /**
     * Returning true marks the error as handled, so the player does not call the completion
     * listener and no advance to the next track follows.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return true;
    }

    /**
     * Shows elapsed time once a second on handler_current. It follows the same repost rule as the
     * seek bar loop and stops once musicplayer is null.
     */
    private void displayCurrrentDuration(){

        if (musicplayer != null){

            try {
                String currentDuration = formatTime(musicplayer.getCurrentPosition());
                txt_current_time.setText(currentDuration);
            }catch (Exception e){
            }
        }
        if (musicplayer != null){
            Runnable runnable=new Runnable() {
                @Override
                public void run() {
                    displayCurrrentDuration();
                }
            };

            handler_current.removeCallbacksAndMessages(null);
            handler_current.postDelayed(runnable,1000);
        }



    }
    /**
     * The total doesn't change during a track, so this is called once per prepare or resume, not
     * from a loop. Unlike the loops, it reads the player outside a try block.
     */
    private void displayDuration(){
        String duration = formatTime(musicplayer.getDuration());
        txt_music_duration.setText(duration);

    }

    /**
     * Whole seconds are shown as minutes and seconds, and hours are dropped: 3725000 ms gives 3725
     * s, then 62 % 60 = 2 minutes and 5 seconds, so "02:05".
     */
    private String formatTime(int millis) {
        long seconds = millis / 1000;
        return String.format("%02d:%02d", (seconds / 60) % 60, seconds % 60);
    }

    /**
     * Also fires for the progress the loop sets each second, with fromUser false. It only logs;
     * the seek happens when the thumb is released.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

       Log.w("seek", String.valueOf((musicplayer.getDuration() * progress)/100));

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Seeks only when the finger lifts, then reposts the seek bar loop so the bar follows the new
     * position.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int totalDuration = musicplayer.getDuration();
        int currentPosition = progressToTimer(seekBar.getProgress(), totalDuration);
        musicplayer.seekTo(currentPosition);
        primarySeekBarProgressUpdater();
    }

    /**
     * Truncates to whole seconds: progress 25 on 183500 ms gives 183 s, then 45.75, then 45, so
     * 45000 ms is returned.
     */
    public int progressToTimer(int progress, int totalDuration) {
        int currentDuration;
        totalDuration = totalDuration / 1000;
        currentDuration = (int) ((((double)progress) / 100) * totalDuration);

        // return current duration in milliseconds
        return currentDuration * 1000;
    }

    /**
     * Reset drops the loaded track, so playback does not resume on return; a row-5 tap must load
     * it again. The loops keep posting, and their player reads sit inside try blocks.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(musicplayer != null) {
            musicplayer.pause();
            musicplayer.reset();
            lin_player.setVisibility(View.GONE);
        }


    }
    /**
     * Release frees the player, and setting it to null makes any loop run that slips through post
     * nothing more. Both handlers are then cleared of their pending runs before super.onDetach.
     */
    @Override
    public void onDetach() {
        if(musicplayer != null) {
            musicplayer.stop();
            musicplayer.release();
            musicplayer = null;
        }
        handler.removeCallbacksAndMessages(null);
        handler_current.removeCallbacksAndMessages(null);
        super.onDetach();
    }
}
