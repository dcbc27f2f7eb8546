/*
 * Shows one category, named by the "category" argument, as four sections: videos, audio tracks,
 * photos and texts. It also plays the audio tracks in a player built into the page. onCreateView
 * binds the views, creates the MediaPlayer, wires every listener and then posts downloadMenuList.
 * downloadMenuList fetches the menu through Volley, parses it into the static lists of
 * JsonparseMenuSubitem and builds the adapters from those lists. Item clicks read the same static
 * lists by position, so the lists and adapters must come from one parse. r_position, mp3 and
 * buffer_time are shared by the skip buttons, onPrepared, the completion listener and the
 * connectivity callback.
 */
package com.example.digisoft.myapplication.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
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
import com.example.digisoft.myapplication.ConnectivityReceiver;
import com.example.digisoft.myapplication.Internet;
import com.example.digisoft.myapplication.Main2Activity;
import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.activity.Text;
import com.example.digisoft.myapplication.activity.VideoPlayer;
import com.example.digisoft.myapplication.adapter.Adapter_God_home_photo_wallpaper;
import com.example.digisoft.myapplication.adapter.Adapter_menu_video_audio;
import com.example.digisoft.myapplication.model.Model_god_home;
import com.example.digisoft.myapplication.util.GridSpacingItemDecoration;
import com.example.digisoft.myapplication.util.JsonparseMenuSubitem;
import com.example.digisoft.myapplication.util.SD;
import com.example.digisoft.myapplication.util.Volley_Image;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.net.URLEncoder;

/**
 * The fragment is its own listener for pull-to-refresh, MediaPlayer prepare, error and info
 * events, seek-bar drags and connectivity changes. All of these callbacks therefore work on the
 * same player fields below.
 */
public class Menu_list extends Fragment implements SwipeRefreshLayout.OnRefreshListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,  SeekBar.OnSeekBarChangeListener,ConnectivityReceiver.ConnectivityReceiverListener {
   RecyclerView recycler_menu_video,recycler_menu_text;
    RecyclerView recycler_menu_audio;
    RecyclerView recycler_menu_photo;
    /**
     * Each view-more button opens Menu_audio_video_text with a different "mode". btn_retry reruns
     * the download from the retry panel.
     */
    Button btn_view_more_fav,btn_view_more_fav2,btn_view_more_fav3,btn_view_more_fav4,btn_retry;
    LinearLayout lin_nodata,lin_retry,lin_player;
    Adapter_menu_video_audio adapter_menu_video_audio;
    Adapter_God_home_photo_wallpaper adapter_God_home_photo_wallpaper;
    SwipeRefreshLayout refreshlayout;
    TextView txt_no_data;
    ProgressBar pb ;
    /**
     * The cards stay hidden until downloadMenuList finds items for them. card_view4 is shown for
     * photos and card_view3 for texts.
     */
    CardView card_view1,card_view2,card_view3,card_view4;
    JsonparseMenuSubitem jsonparseMenuSubitem;

    String singer_id;

    /**
     * A single player is shared by the audio list, the skip and play buttons, the completion
     * listener and the connectivity callback. onDetach releases it and sets it to null, which the
     * null checks around it account for.
     */
    MediaPlayer musicplayer;
    ImageView img_filter,img_backward,img_forward,img_play,img_pause;
    TextView txt_current_time,txt_music_duration,txt_song;
    /**
     * handler drives the seek-bar loop and handler_current drives the elapsed-time loop. Each loop
     * clears its own handler before posting again, so at most one update is pending per handler.
     */
    Handler handler = new Handler();
    Handler handler_current = new Handler();
    SeekBar seek_bar;
    /**
     * Holds the most recent seek-bar updater posted by primarySeekBarProgressUpdater.
     */
    Runnable runnable;
    /**
     * mp3 is the URL of the current track, kept so the connectivity callback can load it again.
     * category is both the toolbar title and the query value sent to the server.
     */
    String mp3,category;
    /**
     * buffer_time is a playback position in milliseconds, saved when buffering starts or the
     * network drops; onPrepared seeks to it and then sets it back to 0. r_position is the index of
     * the current track in JsonparseMenuSubitem.list_menu_audio.
     */
    int buffer_time,r_position;
    LinearLayout lin_button1,lin_button2,lin_button3,lin_button4;
    boolean checnetwork;
    String title;
    /**
     * Builds the whole screen in three steps: it binds the views, it sets up a fresh player and
     * the four lists, and it attaches every click handler. The first download is posted to run
     * after layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_menu_list,container,false);

         // The fragment must be created with arguments that hold "category". Without them
         // getArguments() returns null and this line throws.
         category=getArguments().getString("category");
        // Sets the host's toolbar title and enables its up arrow; onDetach turns the up arrow off
        // again.
        Main2Activity.toolbarTitle.setText(category);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        btn_view_more_fav=(Button)v.findViewById(R.id.btn_view_more_fav);
        btn_view_more_fav2=(Button)v.findViewById(R.id.btn_view_more_fav2);
        btn_view_more_fav3=(Button)v.findViewById(R.id.btn_view_more_fav3);
        btn_view_more_fav4=(Button)v.findViewById(R.id.btn_view_more_fav4);
        btn_retry=(Button)v.findViewById(R.id.btn_retry);
        refreshlayout = (SwipeRefreshLayout) v.findViewById(R.id.refreshlayout);
        refreshlayout.setRefreshing(false);
        refreshlayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorYellow);
        refreshlayout.setOnRefreshListener(this);
        AdView mAdView = (AdView)v.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        card_view1=(CardView)v.findViewById(R.id.card_view1);
        card_view2=(CardView)v.findViewById(R.id.card_view2);
        card_view3=(CardView)v.findViewById(R.id.card_view3);
        card_view4=(CardView)v.findViewById(R.id.card_view4);
        lin_button1=(LinearLayout)v.findViewById(R.id.lin_button1);
        lin_button2=(LinearLayout)v.findViewById(R.id.lin_button2);
        lin_button3=(LinearLayout)v.findViewById(R.id.lin_button3);
        lin_button4=(LinearLayout)v.findViewById(R.id.lin_button4);
        lin_nodata=(LinearLayout)v.findViewById(R.id.lin_nodata);
        lin_retry=(LinearLayout)v.findViewById(R.id.lin_retry);
        lin_player=(LinearLayout)v.findViewById(R.id.lin_player);
        // onCreateView can run again on the same instance, for example when it comes back from the
        // back stack. Any player left from the earlier view is released here before a new one is
        // made.
        if (musicplayer != null) musicplayer.release();
        musicplayer = new MediaPlayer();
        musicplayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        pb = (ProgressBar) v.findViewById(R.id.pb);
        img_filter = (ImageView) v.findViewById(R.id.img_filter);
        img_backward = (ImageView) v.findViewById(R.id.img_backward);
        img_forward = (ImageView) v.findViewById(R.id.img_forward);
        img_play = (ImageView) v.findViewById(R.id.img_play);
        img_pause = (ImageView) v.findViewById(R.id.img_pause);
        seek_bar = (SeekBar) v.findViewById(R.id.seek_bar);
        // primarySeekBarProgressUpdater writes progress as a percentage and progressToTimer reads
        // it as one. A value set above this maximum is clamped by ProgressBar.
        seek_bar.setMax(99);
        txt_current_time = (TextView) v.findViewById(R.id.txt_current_time);
        txt_music_duration = (TextView) v.findViewById(R.id.txt_music_duration);
        txt_song = (TextView) v.findViewById(R.id.txt_song);
        try {
            // Registers this fragment for onNetworkConnectionChanged. onDetach removes the
            // registration only while this fragment is still the registered listener.
            Internet.getInstance().setConnectivityListener( this );
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These three listeners are set once. The completion listener is attached later, in
        // onPrepared, each time a track is ready.
        musicplayer.setOnPreparedListener(this);
        musicplayer.setOnErrorListener(this);
        musicplayer.setOnInfoListener(this);
        seek_bar.setOnSeekBarChangeListener(this);
        recycler_menu_video =(RecyclerView)v.findViewById(R.id.recycler_gods_home);
        recycler_menu_audio=(RecyclerView)v.findViewById(R.id.recycler_gods_home_audio);
        recycler_menu_photo=(RecyclerView)v.findViewById(R.id.recycler_gods_home_photo);
        recycler_menu_text =(RecyclerView)v.findViewById(R.id.recycler_gods_home_temple);
        recycler_menu_video.setHasFixedSize(true);
        recycler_menu_video.setItemAnimator(new DefaultItemAnimator());
        recycler_menu_video.setNestedScrollingEnabled(false);
        recycler_menu_audio.setHasFixedSize(true);
        recycler_menu_video.setHasFixedSize(true);
        recycler_menu_photo.setHasFixedSize(true);
        recycler_menu_text.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager_video = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        RecyclerView.LayoutManager layoutManager_audio = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        // Photos scroll in a single horizontal row; the other three sections are vertical lists.
        RecyclerView.LayoutManager layoutManager_photo = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        RecyclerView.LayoutManager layoutManager_text = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recycler_menu_video.setLayoutManager(layoutManager_video);
        recycler_menu_video.setItemAnimator(new DefaultItemAnimator());
        // Every list gets the same decoration, with a spacing argument of 3 dp converted to pixels
        // by dpToPx.
        recycler_menu_video.addItemDecoration(new GridSpacingItemDecoration(100, dpToPx(3), true));
        recycler_menu_video.setNestedScrollingEnabled(false);
        recycler_menu_audio.setLayoutManager(layoutManager_audio);
        recycler_menu_audio.setItemAnimator(new DefaultItemAnimator());
        recycler_menu_audio.addItemDecoration(new GridSpacingItemDecoration(100, dpToPx(3), true));
        recycler_menu_audio.setNestedScrollingEnabled(false);
        recycler_menu_photo.setLayoutManager(layoutManager_photo);
        recycler_menu_photo.setItemAnimator(new DefaultItemAnimator());
        recycler_menu_photo.addItemDecoration(new GridSpacingItemDecoration(100, dpToPx(3), true));
        recycler_menu_photo.setNestedScrollingEnabled(false);
        recycler_menu_text.setLayoutManager(layoutManager_text);
        recycler_menu_text.setItemAnimator(new DefaultItemAnimator());
        recycler_menu_text.addItemDecoration(new GridSpacingItemDecoration(100, dpToPx(3), true));
        recycler_menu_text.setNestedScrollingEnabled(false);
        // Posting runs the first download after the view has been laid out, so the refresh spinner
        // started in downloadMenuList is drawn.
        refreshlayout.post(new Runnable() {
            @Override
            public void run() {
                downloadMenuList();
            }
        });
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry runs only when SD reports a connection. Otherwise the tap does nothing
                // and the retry panel stays visible.
                boolean checnetwork = SD.isInternetAvailable(getContext());
                if(checnetwork) {
                    refreshlayout.post(new Runnable() {
                        @Override
                        public void run() {
                            downloadMenuList();
                        }
                    });
                }

            }
        });

        // Opens Menu_audio_video_text in home_frame with mode "Video". The other three buttons
        // below do the same with "Audio", "Wallpaper" and "Text".
        btn_view_more_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("mode","Video");
                Fragment f=new Menu_audio_video_text();
                f.setArguments(bundle);
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                // Adding the transaction to the back stack makes Back return to this fragment, and
                // onCreateView then runs again on this instance.
                ft.addToBackStack(null);
                ft.replace(R.id.home_frame,f).commit();


            }
        });
        btn_view_more_fav2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("mode","Audio");
                Fragment f=new Menu_audio_video_text();
                f.setArguments(bundle);
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                ft.addToBackStack(null);
                ft.replace(R.id.home_frame,f).commit();


            }
        });
        btn_view_more_fav3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("mode","Wallpaper");
                Fragment f=new Menu_audio_video_text();
                f.setArguments(bundle);
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                ft.addToBackStack(null);
                ft.replace(R.id.home_frame,f).commit();
            }
        });
        btn_view_more_fav4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("mode","Text");
                Fragment f=new Menu_audio_video_text();
                f.setArguments(bundle);
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                ft.addToBackStack(null);
                ft.replace(R.id.home_frame,f).commit();
            }
        });
        recycler_menu_video.addOnItemTouchListener(new Adapter_menu_video_audio.RecyclerTouchListener(getActivity(), recycler_menu_video, new Adapter_menu_video_audio.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Model_god_home m=null;
                boolean checnetwork = SD.isInternetAvailable(getContext());
                // The toast only warns the user; the video activity is still started whether or
                // not a connection is reported.
                if(!checnetwork){
                    Toast.makeText(getContext(),"Please check internet connection",Toast.LENGTH_SHORT).show();
                }
                try{
                    // The position indexes the static list that the video adapter was built from
                    // in downloadMenuList, so both must stay the same list.
                    m=JsonparseMenuSubitem.list_menu_video.get(position);

                    Intent i=new Intent(getContext(),VideoPlayer.class);

                    i.putExtra("youtube_id",m.getVid_id());
                    i.putExtra("title",m.getTitle());
                    i.putExtra("desc",m.getDesc());
                    // The category extra is always the fixed string "GURU", not the category this
                    // fragment shows.
                    i.putExtra("category","GURU");
                    i.putExtra("id",m.getId());

                                startActivity(i);

                }catch (Exception e){
                    // An out-of-range position or a failed startActivity is only logged here, and
                    // the tap then does nothing.
                    e.printStackTrace();
                }

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        recycler_menu_audio.addOnItemTouchListener(new Adapter_menu_video_audio.RecyclerTouchListener(getActivity(), recycler_menu_audio, new Adapter_menu_video_audio.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // With no connection the tap only shows a toast, and any track that is already
                // playing keeps playing.
                boolean checnetwork = SD.isInternetAvailable(getContext());
                if(!checnetwork){
                    try {
                        Toast.makeText(getContext(),"Check Internet Connection",Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }else {

                    Model_god_home m=null;
                    try{
                        m = JsonparseMenuSubitem.list_menu_audio.get(position);
                        // Records which track is current, so the backward, forward and completion
                        // handlers move relative to it.
                        r_position = position;
                        Log.w("r_position",String.valueOf(r_position));
                        // Zero makes onPrepared start the new track from the beginning rather than
                        // from a position saved for the previous track.
                        buffer_time = 0;
                        mp3=m.getAudio_file();
                        title=m.getTitle();
                        // Titles are parsed as HTML, so markup and entities in the server text are
                        // rendered rather than shown as raw text.
                        txt_song.setText(Html.fromHtml(title));
                        Log.w("mp3",mp3);

                        if (musicplayer != null) {
                            // reset returns the player to the idle state, and MediaPlayer accepts
                            // setDataSource again only from that state.
                            musicplayer.reset();
                            Log.w("hii","first");
                            try {
                                // A partial wake lock keeps the CPU running while audio plays with
                                // the screen off. The app needs the WAKE_LOCK permission for it.
                                musicplayer.setWakeMode(getContext(),PowerManager.PARTIAL_WAKE_LOCK);
                                musicplayer.setDataSource(mp3);

                                lin_player.setVisibility(View.VISIBLE);
                                // Both buttons are hidden and the spinner is shown until
                                // onPrepared swaps the spinner for the pause button.
                                img_pause.setVisibility(View.GONE);
                                img_play.setVisibility(View.GONE);
                                pb.setVisibility(View.VISIBLE);

                                // prepareAsync returns at once; playback begins later in
                                // onPrepared, when the stream is ready.
                                musicplayer.prepareAsync();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.w("hii","second");
                            buffer_time = 0;
                            MediaPlayer mp= new MediaPlayer();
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
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        recycler_menu_photo.addOnItemTouchListener(new Adapter_menu_video_audio.RecyclerTouchListener(getActivity(), recycler_menu_video, new Adapter_menu_video_audio.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Passes the whole photo list and the tapped index to the slideshow dialog, so it
                // opens on that photo and can page from there.
                try {
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("images", JsonparseMenuSubitem.list_menu_photo);
                    bundle.putInt("position",position);
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    God_wallpaper_slide newFragment = God_wallpaper_slide.newInstance();
                    newFragment.setArguments(bundle);
                    newFragment.show(ft, "slideshow");


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        recycler_menu_text.addOnItemTouchListener(new Adapter_menu_video_audio.RecyclerTouchListener(getActivity(), recycler_menu_video, new Adapter_menu_video_audio.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Model_god_home m=null;
                boolean checnetwork = SD.isInternetAvailable(getContext());
                // As with videos, the toast only warns; the Text activity opens either way with
                // the item's description under "txt".
                if(!checnetwork){
                    Toast.makeText(getContext(),"Please check internet connection",Toast.LENGTH_SHORT).show();
                }
                try{
                    m=JsonparseMenuSubitem.list_menu_text.get(position);

                    Intent i=new Intent(getContext(),Text.class);

                    i.putExtra("txt",m.getDesc());


                    startActivity(i);

                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        img_backward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps to the previous track, wrapping from the first track to the last. Offline,
                // only a toast is shown.
                boolean checnetwork = SD.isInternetAvailable(getContext());
                if(!checnetwork){
                    Toast.makeText(getContext(),"Check Internet Connection",Toast.LENGTH_SHORT).show();
                }else {
                    buffer_time = 0;
                    Model_god_home m = null;
                    // Example: with five tracks and r_position 2, index 1 is loaded and r_position
                    // becomes 1. With r_position 0, the else branch loads index 4.
                    if(r_position>0){
                        Log.w("r_position_if_back",String.valueOf(r_position));
                        if (musicplayer != null) {
                            musicplayer.stop();
                            musicplayer.reset();
                            try {
                                m = JsonparseMenuSubitem.list_menu_audio.get(r_position - 1);
                                title=m.getTitle();
                                txt_song.setText(Html.fromHtml(title));
                                mp3=m.getAudio_file();
                                musicplayer.setDataSource(m.getAudio_file());
                                Log.w("backward",m.getAudio_file()+" "+(r_position - 1));
                                // r_position drops only after setDataSource succeeds, so a failure
                                // leaves the index on the track that was playing.
                                r_position--;
                                musicplayer.prepareAsync();
                            } catch (Exception e) {

                            }

                        }

                    }else {
                        // From the first track this wraps to the last one, at index size minus 1.
                        m = JsonparseMenuSubitem.list_menu_audio.get(JsonparseMenuSubitem.list_menu_audio.size()-1);
                        Log.w("last_song", String.valueOf(JsonparseMenuSubitem.list_menu_audio.size()-1));
                        try {
                            musicplayer.stop();
                            musicplayer.reset();
                            r_position=JsonparseMenuSubitem.list_menu_audio.size()-1;
                            mp3 = m.getAudio_file();
                            title=m.getTitle();
                            txt_song.setText(Html.fromHtml(title));
                            musicplayer.setDataSource(m.getAudio_file());
                            Log.w("again_first",m.getAudio_file());
                            musicplayer.prepareAsync();
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }

                }


            }

        });
        img_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checnetwork = SD.isInternetAvailable(getContext());
                if(!checnetwork){
                    Toast.makeText(getContext(),"Check Internet Connection",Toast.LENGTH_SHORT).show();
                }else {
                    buffer_time = 0;
                    Model_god_home m = null;
                    // The spinner is shown before loading so the controls cannot be tapped until
                    // onPrepared shows the pause button again.
                    pb.setVisibility(View.VISIBLE);
                    img_play.setVisibility(View.GONE);
                    img_pause.setVisibility(View.GONE);
                    Log.w("r_position",String.valueOf(r_position));
                    // Advances while a next track exists, otherwise wraps to index 0. With five
                    // tracks and r_position 4, the else branch plays index 0.
                    if(r_position<JsonparseMenuSubitem.list_menu_audio.size()-1){
                        Log.w("r_position_if",String.valueOf(r_position));
                        if (musicplayer != null) {
                            musicplayer.stop();
                            musicplayer.reset();
                            try {
                                m = JsonparseMenuSubitem.list_menu_audio.get(r_position + 1);
                                title=m.getTitle();
                                txt_song.setText(Html.fromHtml(title));
                                mp3=m.getAudio_file();
                                musicplayer.setDataSource(m.getAudio_file());
                                Log.w("forward",m.getAudio_file()+" "+(r_position + 1));
                                // As in the backward button, the index moves only after the new
                                // source has been accepted.
                                r_position++;
                                musicplayer.prepareAsync();
                            } catch (Exception e) {
                                e.printStackTrace();

                            }

                        }

                    }else {
                        m = JsonparseMenuSubitem.list_menu_audio.get(0);
                        try {
                            musicplayer.stop();
                            musicplayer.reset();
                            r_position=0;
                            title=m.getTitle();
                            txt_song.setText(Html.fromHtml(title));
                            mp3 = m.getAudio_file();
                            musicplayer.setDataSource(m.getAudio_file());
                            Log.w("again_first",m.getAudio_file());
                            musicplayer.prepareAsync();
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }

                }


            }

        });
        img_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (musicplayer != null) {
                    // Pauses only a playing track and swaps the pause button for the play button;
                    // the current position is kept for the next start.
                    if (musicplayer.isPlaying()) {
                        musicplayer.pause();
                        img_pause.setVisibility(View.GONE);
                        img_play.setVisibility(View.VISIBLE);

                    }
                }

            }
        });
        img_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (musicplayer != null) {

                    if (!musicplayer.isPlaying()) {
                        // Resumes from the paused position. Calling both updaters again does not
                        // stack loops, because each clears its handler before posting.
                        musicplayer.start();
                        img_pause.setVisibility(View.VISIBLE);
                        img_play.setVisibility(View.GONE);
                        displayDuration();
                        displayCurrrentDuration();
                        primarySeekBarProgressUpdater();

                    }
                }

            }
        });
        return v;
    }


    /**
     * Converts density-independent pixels to whole pixels for this screen, rounding to the nearest
     * pixel. For example, at a density of 2.0, 3 dp becomes 6 px.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * A pull has already started the spinner. With no connection it is stopped at once; otherwise
     * the download is posted, and downloadMenuList turns the spinner on itself.
     */
    @Override
    public void onRefresh() {
        boolean checnetwork = SD.isInternetAvailable(getContext());
        if(!checnetwork){
            refreshlayout.setRefreshing(false);
            Toast.makeText(getContext(),"check internet",Toast.LENGTH_SHORT).show();
        }else {
            refreshlayout.post(new Runnable() {
                @Override
                public void run() {
                    downloadMenuList();

                }
            });
        }
    }
    /**
     * Fetches page 1 of the menu for category, then rebuilds the four sections from the parsed
     * lists. It shows the retry panel on error and the no-data panel when every list is empty.
     */
    private void downloadMenuList() {
        // The spinner is stopped in two places: at the end of a successful parse, or in the error
        // listener.
        refreshlayout.setRefreshing(true);
        // The category is URL-encoded so spaces and symbols survive in the query; for example,
        // "New Items" becomes "New+Items".
        String inquires = SD.common + "API/menu_webservice.php?action=MenuList&category="+URLEncoder.encode(category) + "&page=1";
        Log.w("downloadmoreitem",inquires);
        StringRequest stringRequest = new StringRequest(inquires, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Any response, even one that later fails to parse, hides the retry panel.
                lin_retry.setVisibility(View.GONE);
                Log.w("login_response",response);
                try {
                    // Constructing the parser fills its static lists. The rest of the fragment
                    // reads those static lists, not this instance.
                    jsonparseMenuSubitem = new JsonparseMenuSubitem(response);
                    // Sections are only ever made visible here, never hidden. A section shown by
                    // an earlier response therefore stays visible after a refresh that returns no
                    // items for it.
                    if(JsonparseMenuSubitem.list_menu_video.size()>0){
                        lin_button1.setVisibility(View.VISIBLE);
                        card_view1.setVisibility(View.VISIBLE);

                    }
                    if(JsonparseMenuSubitem.list_menu_audio.size()>0){
                        lin_button2.setVisibility(View.VISIBLE);
                        card_view2.setVisibility(View.VISIBLE);

                    }
                    if(JsonparseMenuSubitem.list_menu_photo.size()>0){
                        lin_button3.setVisibility(View.VISIBLE);
                        card_view4.setVisibility(View.VISIBLE);

                    }
                    if(JsonparseMenuSubitem.list_menu_text.size()>0){
                        lin_button4.setVisibility(View.VISIBLE);
                        card_view3.setVisibility(View.VISIBLE);

                    }
                    // Each list gets a new adapter over its static list. adapter_menu_video_audio
                    // is reused as a holder, so after this block it refers to the text adapter.
                    adapter_menu_video_audio = new Adapter_menu_video_audio(getContext(), JsonparseMenuSubitem.list_menu_video);
                    adapter_menu_video_audio.notifyDataSetChanged();
                    recycler_menu_video.setAdapter(adapter_menu_video_audio);
                    adapter_menu_video_audio = new Adapter_menu_video_audio(getContext(), JsonparseMenuSubitem.list_menu_audio);
                    adapter_menu_video_audio.notifyDataSetChanged();
                    recycler_menu_audio.setAdapter(adapter_menu_video_audio);
                    adapter_menu_video_audio = new Adapter_menu_video_audio(getContext(), JsonparseMenuSubitem.list_menu_text);
                    adapter_menu_video_audio.notifyDataSetChanged();
                    recycler_menu_photo.setAdapter(adapter_menu_video_audio);
                    // The photo row ends up with the wallpaper adapter over list_menu_photo.
                    adapter_God_home_photo_wallpaper = new Adapter_God_home_photo_wallpaper(getContext(), JsonparseMenuSubitem.list_menu_photo);
                    adapter_God_home_photo_wallpaper.notifyDataSetChanged();
                    recycler_menu_photo.setAdapter(adapter_God_home_photo_wallpaper);
                    adapter_menu_video_audio = new Adapter_menu_video_audio(getContext(), JsonparseMenuSubitem.list_menu_text);
                    adapter_menu_video_audio.notifyDataSetChanged();
                    recycler_menu_text.setAdapter(adapter_menu_video_audio);
                    // The no-data panel appears only when all four lists are empty, and is hidden
                    // as soon as any one of them has items.
                    if(JsonparseMenuSubitem.list_menu_video.size()<1 && JsonparseMenuSubitem.list_menu_audio.size()<1 && JsonparseMenuSubitem.list_menu_photo.size()<1 && JsonparseMenuSubitem.list_menu_text.size()<1){
                        lin_nodata.setVisibility(View.VISIBLE);
                    }else {
                        lin_nodata.setVisibility(View.GONE);
                    }
                    // If parsing throws, this line is skipped and the catch below only logs, so
                    // the spinner keeps running.
                    refreshlayout.setRefreshing(false);

                } catch (Exception e) {
                    e.printStackTrace();


                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // On any Volley error the spinner stops and the retry panel appears, giving
                    // btn_retry a way to run the request again.
                    refreshlayout.setRefreshing(false);
                    lin_retry.setVisibility(View.VISIBLE);
                } catch (Exception e) {

                }
            }
        });
        // The request goes onto the queue of the shared Volley_Image instance; its callbacks run
        // on the main thread, so they can update views directly.
        RequestQueue requestQueue = Volley_Image.getInstance(getContext()).getRequestQueue();
        requestQueue.add(stringRequest);
    }


    /**
     * Runs once a prepareAsync finishes. It starts playback, attaches a completion listener that
     * moves to the next track, seeks to any saved position, and restarts the display loops.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.w("onPrepared", String.valueOf(r_position));

        musicplayer.start();
        // Set again on every prepare, each time replacing the previous completion listener. It
        // auto-advances the same way the forward button does, wrapping from the last track to
        // index 0.
        musicplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.w("onCompletion","hello_onCompletion");

                if (musicplayer != null) {
                    // The finished player must be reset before it can take the next data source.
                    musicplayer.reset();
                    buffer_time = 0;
                    if(r_position<JsonparseMenuSubitem.list_menu_audio.size()-1){
                        Model_god_home m = JsonparseMenuSubitem.list_menu_audio.get(r_position + 1);
                        try {
                            r_position++;
                            title=m.getTitle();
                            txt_song.setText(Html.fromHtml(title));
                            mp3=m.getAudio_file();
                            musicplayer.setDataSource(m.getAudio_file());
                            musicplayer.prepareAsync();
                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                    }else {
                        Model_god_home m = JsonparseMenuSubitem.list_menu_audio.get(0);
                        try {
                            r_position=0;
                            title=m.getTitle();
                            txt_song.setText(Html.fromHtml(title));
                            mp3=m.getAudio_file();
                            musicplayer.setDataSource(m.getAudio_file());
                            musicplayer.prepareAsync();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

            }
        });
        try {
            displayDuration();
            displayCurrrentDuration();
            // Resumes at the position saved by onInfo or by the connectivity callback. For a newly
            // chosen track buffer_time is 0, so playback starts from the beginning.
            musicplayer.seekTo(buffer_time);
            // Clearing the saved position means a later prepare of another track does not jump to
            // this track's old position.
            buffer_time = 0;
            primarySeekBarProgressUpdater();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The player bar is shown and the spinner replaced by the pause button, since playback has
        // just started.
        lin_player.setVisibility(View.VISIBLE);

        pb.setVisibility(View.GONE);
        img_pause.setVisibility(View.VISIBLE);
        img_play.setVisibility(View.GONE);


    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // OnCompletionListener for this error.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // When buffering starts, the current position is saved and the controls are replaced by
        // the spinner; when buffering ends, the spinner is swapped back for the pause button.
        if(what==MediaPlayer.MEDIA_INFO_BUFFERING_START){
            Log.w("ddddd","iiiiii");
            // The saved position is used by onPrepared whenever this track is prepared again, as
            // happens when the connection returns.
            buffer_time = musicplayer.getCurrentPosition();
            Log.w("buffer_time", String.valueOf(buffer_time));
            img_play.setVisibility(View.GONE);
            img_pause.setVisibility(View.GONE);
            pb.setVisibility(View.VISIBLE);
        }else if(what==MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            Log.w("iiiiii","ddddd");

            pb.setVisibility(View.GONE);
            img_pause.setVisibility(View.VISIBLE);

        }
        return false;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Seeking happens only when the user lets go of the bar, so dragging does not issue a seek for
     * every step. With no connection, only a toast is shown.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        boolean checnetwork = SD.isInternetAvailable(getContext());
        if(!checnetwork){
            try {
                Toast.makeText(getContext(),"Check Internet Connection",Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }else {
            int totalDuration = musicplayer.getDuration();
            // Converts the bar's percentage into milliseconds of the current track;
            // progressToTimer shows the arithmetic.
            int currentPosition = progressToTimer(seekBar.getProgress(), totalDuration);

            // forward or backward to certain seconds
            musicplayer.seekTo(currentPosition);
            // The seek-bar loop is restarted so the bar follows the new position straight away.
            primarySeekBarProgressUpdater();
        }

    }

    /**
     * Writes the track's total length as mm:ss, using the duration the player reports at the time
     * of the call.
     */
    private void displayDuration() {
        int duration = musicplayer.getDuration();
        String time = formatTime(duration);
        txt_music_duration.setText(time);
    }

    /**
     * Formats milliseconds as mm:ss. For example, 125000 ms is 125 s, which gives "02:05". Minutes
     * are taken modulo 60, so hours are dropped: 3725000 ms also gives "02:05".
     */
    private String formatTime(int millis) {
        int seconds = millis / 1000;
        int minutes = seconds / 60 % 60;
        seconds = seconds % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * Writes the elapsed time and schedules itself again one second later for as long as the
     * player exists. The loop ends when onDetach nulls the player and clears handler_current.
     */
    private void displayCurrrentDuration() {
        if (musicplayer != null) {
            try {
                // Errors from reading the position in an unsuitable player state are ignored here,
                // so the loop keeps running.
                int currentduration = musicplayer.getCurrentPosition();
                String currenttime = formatTime(currentduration);
                txt_current_time.setText(currenttime);
            } catch (Exception e) {

            }


        }
        if (musicplayer != null) {
            Runnable updater = new Runnable() {
                public void run() {
                    displayCurrrentDuration();
                }
            };
            // Clearing before posting keeps a single pending update even when this method is
            // called from several places.
            handler_current.removeCallbacksAndMessages(null);
            handler_current.postDelayed(updater, 1000);
        }

    }

    /**
     * Sets the seek bar to the played share of the track, as a percentage, and then schedules
     * itself again one second later while the player exists.
     */
    private void primarySeekBarProgressUpdater() {
        if (musicplayer != null) {
            try {
                // The float division keeps the fraction. For example, 30000 ms of a 120000 ms
                // track gives 0.25, so progress is 25; integer division would give 0.
                seek_bar.setProgress((int) (((float) musicplayer.getCurrentPosition() / musicplayer.getDuration()) * 100)); // This math construction give a percentage of "was playing"/"song length"
            } catch (Exception e) {

            }
        }
        if (musicplayer != null) {
            Runnable updater = new Runnable() {
                public void run() {

                    primarySeekBarProgressUpdater();
                }
            };
            runnable = updater;
            // Clearing pending updates before posting stops repeated calls from play, seek and
            // prepare from running several loops at once.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(updater, 1000);
        }

    }

    /**
     * When the connection drops, the current position is saved. When it returns while the player
     * reports playing, the same track is reloaded and onPrepared resumes it at the saved position.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if(!isConnected){

            try {
                Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show();

                // This saved position is what onPrepared seeks to once the track has been
                // reloaded.
                buffer_time = musicplayer.getCurrentPosition();
                Log.w("buffer_time", String.valueOf(buffer_time));

                if (musicplayer != null) {
                    musicplayer.isPlaying();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }else if(musicplayer != null){
            // The reload happens only if the player still reports that it is playing; a paused or
            // idle player is left as it is.
            if (musicplayer.isPlaying()) {
                try {
                    Toast.makeText(getContext(),"Network connected",Toast.LENGTH_SHORT).show();
                    // reset is needed before setDataSource can reload mp3 into the same player.
                    musicplayer.reset();

                    try {
                        musicplayer.setDataSource(mp3);
                        lin_player.setVisibility(View.VISIBLE);
                        img_pause.setVisibility(View.GONE);
                        img_play.setVisibility(View.GONE);
                        pb.setVisibility(View.VISIBLE);
                        musicplayer.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }



                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }


    /**
     * Tears down playback when the fragment leaves its activity. It releases the player, cancels
     * both one-second loops, drops the connectivity listener and turns the toolbar up arrow back
     * off.
     */
    @Override
    public void onDetach() {
        try {
            if(musicplayer!=null){
                musicplayer.pause();
                musicplayer.stop();
                musicplayer.release();
                // Setting the field to null makes the null checks in the handlers and loops skip
                // the released player.
                musicplayer = null;
                lin_player.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Removing pending updates stops both loops, which would otherwise go on touching views
        // after the fragment is gone.
        handler.removeCallbacksAndMessages(null);
        handler_current.removeCallbacksAndMessages(null);
        // The identity check leaves alone any listener that another screen has registered since
        // this one.
        if (ConnectivityReceiver.connectivityReceiverListener == this) Internet.getInstance().setConnectivityListener(null);

        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        super.onDetach();

    }
    /**
     * Turns a seek-bar percentage into milliseconds, always rounded down to whole seconds. For
     * example, progress 99 on a 200000 ms track gives 200 s times 0.99, which is 198 s, so the
     * result is 198000 ms.
     */
    public int progressToTimer(int progress, int totalDuration) {
        int currentDuration = 0;
        // Dividing down to seconds first is what rounds the result to a whole second; a track
        // shorter than 1000 ms always maps to 0.
        totalDuration = totalDuration / 1000;
        currentDuration = (int) ((((double) progress) / 100) * totalDuration);

        // return current duration in milliseconds
        return currentDuration * 1000;
    }
}
