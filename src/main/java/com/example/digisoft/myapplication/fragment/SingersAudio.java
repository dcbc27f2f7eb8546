/*
 * Shows one singer's audio catalogue, fetched from a web service, in three lists: audio tracks in
 * a two-column grid, plus caller tunes and ringtones in vertical lists. Only audio tracks play
 * through this fragment's own MediaPlayer. onCreateView wires the views, listeners and player,
 * then either calls downloadSingers_audio or reuses the static lists already held in
 * Json_singer_audio. A grid tap, forward, back or track completion each reset the player, set a
 * new source and call prepareAsync; onPrepared then starts playback and two self-rescheduling
 * Handler chains that refresh the seek bar and elapsed time. The tab flags and singer_song record
 * which list is on screen, and the sort dialog and onPrepared both read them. The static lists are
 * shared state, cleared in onAttach and onDetach.
 */
package com.example.digisoft.myapplication.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.digisoft.myapplication.ConnectivityReceiver;
import com.example.digisoft.myapplication.Internet;
import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.adapter.Adapter_Singer_audio;
import com.example.digisoft.myapplication.adapter.Adapter_singer_callertune;
import com.example.digisoft.myapplication.adapter.Adapter_singer_ringtone;
import com.example.digisoft.myapplication.model.Model_singer_audio;
import com.example.digisoft.myapplication.util.GridSpacingItemDecoration;
import com.example.digisoft.myapplication.util.Json_singer_audio;
import com.example.digisoft.myapplication.util.SD;
import com.example.digisoft.myapplication.util.Volley_Image;

import java.util.Collections;

import org.json.JSONException;

/**
 * The fragment is its own listener for swipe refresh, the seek bar, the player's prepared, info
 * and error events and connectivity changes, so all these callbacks share the fields below instead
 * of passing state around.
 */
public class SingersAudio extends Fragment implements SwipeRefreshLayout.OnRefreshListener,SeekBar.OnSeekBarChangeListener,MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener,MediaPlayer.OnInfoListener,ConnectivityReceiver.ConnectivityReceiverListener{
    TextView txt_no_data;
    RadioButton radio_new_release,radio_old,radio_alphabet;
    RadioGroup radio_group;
    /**
     * After every tab click exactly one of these three flags is true. showdialog reads them to
     * choose which list to sort and which adapter to notify.
     */
    boolean audio=true,ringtone=false,callertone=false;
    RecyclerView.LayoutManager mLayoutManager;
    SwipeRefreshLayout refreshlayout;
    RecyclerView recycler_view_singers_home,recycler_view_singers_callertune,recycler_view_singers_ringtone;
    LinearLayout lin_nodata,lin_retry;
    Button btn_bhajan,btn_call_tune,btn_ringtine,btn_retry,btn_ok,dialogButtonretry;
    MediaPlayer musicplayer;
    String singer_id;
    /**
     * Name of the private SharedPreferences file opened in onCreateView.
     */
    public static String BD_pref="BhaktiDarshan";
    SharedPreferences pref;
    SharedPreferences.Editor edit;
    Runnable runnable;
    ProgressBar pb;
    ImageView img_backward,img_pause,img_play,img_forward,img_filter;
    /**
     * Drives the seek bar chain in primarySeekBarProgressUpdater. It is separate from
     * handler_current, so removeCallbacksAndMessages(null) on one never cancels the other chain.
     */
    Handler handler = new Handler();
    SeekBar seek_bar;
    /**
     * mp3 and title hold the current track's URL and title. mp3 is reused when the connection
     * returns and the same track is prepared again.
     */
    String mp3,title;
    /**
     * Index into Json_singer_audio.singers_audio of the track loaded in musicplayer. Forward, back
     * and completion move it and wrap at both ends.
     */
    int r_position;
    TextView txt_song,txt_music_duration,txt_current_time;
    Json_singer_audio json_sigers_audio;
    /**
     * Static, so it outlives fragment instances. When true, the next onCreateView downloads. A
     * parsed response sets it false; a request error, onAttach and onDetach set it true.
     */
    static boolean singeraudio_first=true;
    /**
     * Playback position in ms saved when buffering starts or the network drops. onPrepared seeks
     * to it and then zeroes it. Every new track selection zeroes it first, so a new track starts
     * at 0.
     */
    int buffer_time;
    /**
     * The three adapters are rebuilt on each download and on each tab click. The sort dialog
     * notifies whichever one belongs to the visible tab.
     */
    private Adapter_Singer_audio Adapter_singer_audio;
    private Adapter_singer_callertune Adapter_singer_callertuneaudio;
    Adapter_singer_ringtone Adapter_singer_ringtoneaudio;
    /**
     * 0 for the audio tab, 1 for caller tunes, 2 for ringtones. onPrepared only starts playback
     * when it is 0, so a prepare that finishes after the user switches tab stays silent.
     */
    public static int singer_song;
    Handler handler_current=new Handler();
    /**
     * lin_btn holds the three tab buttons and is shown once a response arrives or cached lists are
     * reused. lin_player is the playback bar.
     */
    LinearLayout lin_btn,lin_player;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view=inflater.inflate(R.layout.fragment_singers_audio, container, false);
        btn_bhajan=view.findViewById(R.id.btn_bhajan);
        btn_call_tune=view.findViewById(R.id.btn_call_tune);
        btn_ringtine=view.findViewById(R.id.btn_ringtine);
        lin_nodata=view.findViewById(R.id.lin_nodata);
        lin_btn=view.findViewById(R.id.lin_btn);
        // The audio tab is the one shown first, so the play guard in onPrepared starts out open.
        singer_song=0;
        btn_retry=view.findViewById(R.id.btn_retry);
        lin_retry=view.findViewById(R.id.lin_retry);

        // If this instance still holds a player from an earlier view, it is released before a new
        // one is made. The listeners set below are attached to the new player.
        if (musicplayer != null) musicplayer.release();
        musicplayer = new MediaPlayer();
        // Routes playback to the music stream, so the media volume controls it.
        musicplayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        pb=view.findViewById(R.id.pb);

        pref = getActivity().getSharedPreferences(BD_pref, Context.MODE_PRIVATE);
        edit = pref.edit();

        lin_player=view.findViewById(R.id.lin_player);
        lin_nodata=view.findViewById(R.id.lin_nodata);
        img_filter=view.findViewById(R.id.img_filter);
        img_backward=view.findViewById(R.id.img_backward);
        img_forward=view.findViewById(R.id.img_forward);
        img_play=view.findViewById(R.id.img_play);
        img_pause=view.findViewById(R.id.img_pause);
        seek_bar=view.findViewById(R.id.seek_bar);
        // Progress is read as a percent of the track duration. For example, progress 50 on a
        // 200000 ms track maps to 100000 ms in progressToTimer.
        seek_bar.setMax(99); // It means 100% .0-99
        txt_no_data=view.findViewById(R.id.txt_no_data);
        txt_current_time=view.findViewById(R.id.txt_current_time);
        txt_music_duration=view.findViewById(R.id.txt_music_duration);
        txt_song=view.findViewById(R.id.txt_song);

        musicplayer.setOnPreparedListener(this);
        musicplayer.setOnInfoListener(this);
        musicplayer.setOnErrorListener(this);
        seek_bar.setOnSeekBarChangeListener(this);
        // The download URL uses the singer id captured here when the view is created.
        singer_id=SingersData.singer_id;

        refreshlayout=view.findViewById(R.id.refreshlayout);
        refreshlayout.setRefreshing(false);
        refreshlayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorYellow);

        recycler_view_singers_home = view.findViewById(R.id.recycler_view_singers_home);
        recycler_view_singers_callertune = view.findViewById(R.id.recycler_view_singers_callertune);
        recycler_view_singers_ringtone= view.findViewById(R.id.recycler_view_singers_ringtone);

        recycler_view_singers_ringtone.setHasFixedSize(true);
        // Ringtones and caller tunes use plain vertical lists, each with its own layout manager. A
        // RecyclerView cannot share one.
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        recycler_view_singers_ringtone.setLayoutManager(mLayoutManager1);
        recycler_view_singers_ringtone.setItemAnimator(new DefaultItemAnimator());

        recycler_view_singers_callertune.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        recycler_view_singers_callertune.setLayoutManager(mLayoutManager2);
        recycler_view_singers_callertune.setItemAnimator(new DefaultItemAnimator());

        recycler_view_singers_home.setHasFixedSize(true);
        // Audio tracks use a two-column grid. The decoration below uses the same span count of 2,
        // with 10 dp of spacing converted to pixels by dpToPx.
        mLayoutManager = new GridLayoutManager(getActivity(), 2);
        recycler_view_singers_home.setLayoutManager(mLayoutManager);
        recycler_view_singers_home.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(10), true));
        recycler_view_singers_home.setItemAnimator(new DefaultItemAnimator());

        // Registers this fragment for connectivity changes until onDetach. Any failure is logged
        // and the screen works without it.
        try {
            Internet.getInstance().setConnectivityListener(this);
        }catch (Exception e){
            e.printStackTrace();
        }

        // The filter icon opens the sort dialog for the list on screen.
        img_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showdialog();
            }
        });

        // Retry downloads again only when the connectivity check passes. Otherwise it just stops
        // the refresh spinner.
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean res = SD.isInternetAvailable(getContext()); // Returns Boolean
                if (res) {
                    // Posting through refreshlayout defers the download to the UI thread's queue,
                    // after this click returns, where setRefreshing(true) can take effect on the
                    // view.
                    refreshlayout.post(new Runnable() {
                        @Override
                        public void run() {
                            downloadSingers_audio();
                        }
                    });
                }else{
                    try {
                        refreshlayout.setRefreshing(false);
                    }catch (Exception e){

                    }
                }
            }
        });

        // A grid tap loads the tapped track: reset the player, set its source, show the spinner in
        // place of play and pause, and prepare asynchronously. onPrepared then starts it.
        recycler_view_singers_home.addOnItemTouchListener(new Adapter_Singer_audio.RecyclerTouchListener(getActivity(), recycler_view_singers_home, new Adapter_Singer_audio.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                boolean res = SD.isInternetAvailable(getContext()); // Returns Boolean
                try {
                    if (res) {
                        // The adapter was built on this same list object, and sorting notifies it,
                        // so the tapped position indexes the same track here.
                        Model_singer_audio singerAudio = Json_singer_audio.singers_audio.get(position);
                        r_position = position;
                        Log.w("r_position", String.valueOf(r_position));
                        // Zeroed so that onPrepared seeks to the start of the new track, not to a
                        // position saved from the previous one.
                        buffer_time = 0;
                        mp3 = singerAudio.getAudio_file();
                        title = singerAudio.getTitle();
                        // Titles may carry HTML markup such as entities, so they are rendered
                        // through Html.fromHtml rather than shown raw.
                        txt_song.setText(Html.fromHtml(title));
                        Log.w("mp3", mp3);
                        if (musicplayer != null) {
                            // reset returns the player to idle from any state. setDataSource is
                            // only accepted from idle.
                            musicplayer.reset();
                            Log.w("hii", "first");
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
                        } else {
                            Log.w("hii", "second");
                            buffer_time = 0;
                            final MediaPlayer musicplayer = new MediaPlayer();
                            musicplayer.stop();
                            musicplayer.reset();
                            try {
                                musicplayer.setDataSource(mp3);
                                img_pause.setVisibility(View.GONE);
                                img_play.setVisibility(View.GONE);
                                pb.setVisibility(View.VISIBLE);
                                musicplayer.prepareAsync();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // With no connection the tap only shows a toast, and the current track is
                        // left untouched.
                        try {
                            Toast.makeText(getContext(),"Check Internet Connection",Toast.LENGTH_SHORT).show();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // One typeface from the app assets is applied to all three tab buttons.
        Typeface vani = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Poppins-Light.ttf");
        btn_bhajan.setTypeface(vani);
        btn_call_tune.setTypeface(vani);
        btn_ringtine.setTypeface(vani);

        // The audio tab highlights its button, sets singer_song to 0 and the flags to audio, shows
        // the grid and stops the players owned by the other two adapters. The fragment's own
        // player is not touched here.
        btn_bhajan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_bhajan.setTextColor(getResources().getColor(R.color.white));
                btn_call_tune.setTextColor(getResources().getColor(R.color.colorOrange));
                btn_ringtine.setTextColor(getResources().getColor(R.color.colorOrange));
                btn_bhajan.setBackgroundResource(R.drawable.singers_button_fill);
                btn_call_tune.setBackgroundResource(R.drawable.singers_btn);
                btn_ringtine.setBackgroundResource(R.drawable.singers_btn);
                singer_song=0;
                audio = true;
                ringtone = false;
                callertone = false;
                recycler_view_singers_home.setVisibility(View.VISIBLE);
                recycler_view_singers_callertune.setVisibility(View.GONE);
                recycler_view_singers_ringtone.setVisibility(View.GONE);

                Adapter_singer_ringtone.killMediaPlayer();
                Adapter_singer_callertune.killMediaPlayer2();
                // The adapter is rebuilt over the current static list, so any order set by the
                // sort dialog is kept.
                Adapter_singer_audio=new Adapter_Singer_audio(getContext(),Json_singer_audio.singers_audio);
                Adapter_singer_audio.notifyDataSetChanged();
                recycler_view_singers_home.setAdapter(Adapter_singer_audio);
                // The no-data label is driven by the size of the list this tab shows.
                if (Json_singer_audio.singers_audio.size() < 1) {
                    txt_no_data.setVisibility(View.VISIBLE);
                } else {
                    txt_no_data.setVisibility(View.GONE);
                }
            }
        });

        // The caller-tune tab sets singer_song to 1, shows its list, stops the ringtone adapter's
        // player, and pauses the fragment's player and hides its bar, so only one source plays.
        btn_call_tune.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_call_tune.setTextColor(getResources().getColor(R.color.white));
                btn_bhajan.setTextColor(getResources().getColor(R.color.colorOrange));
                btn_ringtine.setTextColor(getResources().getColor(R.color.colorOrange));
                btn_call_tune.setBackgroundResource(R.drawable.singers_button_fill);
                btn_bhajan.setBackgroundResource(R.drawable.singers_btn);
                btn_ringtine.setBackgroundResource(R.drawable.singers_btn);
                recycler_view_singers_home.setVisibility(View.GONE);
                recycler_view_singers_ringtone.setVisibility(View.GONE);
                singer_song=1;
                audio = false;
                ringtone = false;
                callertone = true;
                Adapter_singer_callertuneaudio = new Adapter_singer_callertune(getContext(),Json_singer_audio.singer_caller_tone);
                Adapter_singer_callertuneaudio.notifyDataSetChanged();
                recycler_view_singers_callertune.setAdapter(Adapter_singer_callertuneaudio);

                Adapter_singer_ringtone.killMediaPlayer();
                recycler_view_singers_callertune.setVisibility(View.VISIBLE);

                // pause keeps the player prepared at its position. Because singer_song is now 1, a
                // prepare still pending will not start it either.
                if (musicplayer != null) {
                    musicplayer.pause();
                    lin_player.setVisibility(View.GONE);
                }

                if (Json_singer_audio.singer_caller_tone.size() < 1) {
                    txt_no_data.setVisibility(View.VISIBLE);
                } else {
                    txt_no_data.setVisibility(View.GONE);
                }
            }
        });

        // The ringtone tab mirrors the caller-tune tab with singer_song 2. It stops the
        // caller-tune adapter's player and pauses the fragment's own.
        btn_ringtine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_ringtine.setTextColor(getResources().getColor(R.color.white));
                btn_bhajan.setTextColor(getResources().getColor(R.color.colorOrange));
                btn_call_tune.setTextColor(getResources().getColor(R.color.colorOrange));
                btn_ringtine.setBackgroundResource(R.drawable.singers_button_fill);
                btn_bhajan.setBackgroundResource(R.drawable.singers_btn);
                btn_call_tune.setBackgroundResource(R.drawable.singers_btn);
                singer_song=2;
                audio = false;
                ringtone = true;
                callertone = false;
                Adapter_singer_callertune.killMediaPlayer2();
                recycler_view_singers_ringtone.setVisibility(View.VISIBLE);
                recycler_view_singers_home.setVisibility(View.GONE);
                recycler_view_singers_callertune.setVisibility(View.GONE);
                Adapter_singer_ringtoneaudio = new Adapter_singer_ringtone(getActivity(),Json_singer_audio.singer_ringtone);
                Adapter_singer_ringtoneaudio.notifyDataSetChanged();
                recycler_view_singers_ringtone.setAdapter(Adapter_singer_ringtoneaudio);

                if (musicplayer != null) {
                    musicplayer.pause();
                    lin_player.setVisibility(View.GONE);
                }
                if (Json_singer_audio.singer_ringtone.size() < 1) {
                    txt_no_data.setVisibility(View.VISIBLE);
                } else {
                    txt_no_data.setVisibility(View.GONE);
                }
            }
        });

        // Back steps to the previous audio track and wraps from the first to the last. The spinner
        // replaces the play and pause icons until onPrepared.
        img_backward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean res = SD.isInternetAvailable(getContext()); // Returns Boolean
                if (res) {
                    buffer_time = 0;
                    pb.setVisibility(View.VISIBLE);
                    img_play.setVisibility(View.GONE);
                    img_pause.setVisibility(View.GONE);
                    // For example, with r_position 3 the track at 2 is loaded. With r_position 0
                    // the else branch loads the last index.
                    if (r_position > 0) {
                        Log.w("r_position_if_back", String.valueOf(r_position));
                        if (musicplayer != null) {
                            musicplayer.stop();
                            musicplayer.reset();
                            try {
                                Model_singer_audio singerAudio = Json_singer_audio.singers_audio.get(r_position - 1);
                                title = singerAudio.getTitle();
                                txt_song.setText(Html.fromHtml(title));
                                mp3 = singerAudio.getAudio_file();
                                musicplayer.setDataSource(singerAudio.getAudio_file());
                                Log.w("backward", singerAudio.getAudio_file() + " " + (r_position - 1));
                                // The index moves only after setDataSource returns. If the source
                                // is rejected, the catch leaves r_position on the old track.
                                r_position = r_position - 1;
                                musicplayer.prepareAsync();
                            } catch (Exception e) {

                            }
                        }
                    } else {
                        // Wraparound: with 5 tracks, j is 4 and r_position becomes 4.
                        int j = Json_singer_audio.singers_audio.size() - 1;
                        Model_singer_audio singerAudio = Json_singer_audio.singers_audio.get(j);
                        Log.w("last_song", String.valueOf(j));
                        try {
                            musicplayer.stop();
                            musicplayer.reset();
                            r_position = Json_singer_audio.singers_audio.size() - 1;
                            title = singerAudio.getTitle();
                            txt_song.setText(Html.fromHtml(title));
                            mp3 = singerAudio.getAudio_file();
                            musicplayer.setDataSource(singerAudio.getAudio_file());
                            Log.w("again_first", singerAudio.getAudio_file());
                            musicplayer.prepareAsync();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }else{
                    Toast.makeText(getContext(), "Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Forward steps to the next audio track and wraps from the last to index 0.
        img_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean res = SD.isInternetAvailable(getContext()); // Returns Boolean
                if (res) {
                    buffer_time = 0;
                    pb.setVisibility(View.VISIBLE);
                    img_play.setVisibility(View.GONE);
                    img_pause.setVisibility(View.GONE);
                    Log.w("r_position", String.valueOf(r_position));
                    // For example, with 5 tracks and r_position 4, the test 4 < 4 fails and the
                    // else branch wraps to 0.
                    if (r_position < Json_singer_audio.singers_audio.size() - 1) {
                        Log.w("r_position_if", String.valueOf(r_position));
                        if (musicplayer != null) {
                            musicplayer.stop();
                            musicplayer.reset();
                            try {
                                Model_singer_audio singerAudio = Json_singer_audio.singers_audio.get(r_position + 1);
                                title = singerAudio.getTitle();
                                txt_song.setText(Html.fromHtml(title));
                                mp3 = singerAudio.getAudio_file();
                                musicplayer.setDataSource(singerAudio.getAudio_file());
                                Log.w("forward", singerAudio.getAudio_file() + " " + (r_position + 1));
                                // As in back, the index moves only after the source is accepted.
                                r_position = r_position + 1;
                                musicplayer.prepareAsync();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Model_singer_audio singerAudio = Json_singer_audio.singers_audio.get(0);
                        try {
                            musicplayer.stop();
                            musicplayer.reset();
                            r_position = 0;
                            title = singerAudio.getTitle();
                            txt_song.setText(Html.fromHtml(title));
                            mp3 = singerAudio.getAudio_file();
                            musicplayer.setDataSource(singerAudio.getAudio_file());
                            Log.w("again_first", singerAudio.getAudio_file());
                            musicplayer.prepareAsync();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }else{
                    Toast.makeText(getContext(), "Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Pause acts only while the player is playing and swaps in the play icon. The Handler
        // chains keep running because musicplayer stays non-null, so the labels simply stop
        // changing.
        img_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (musicplayer != null) {
                    if (musicplayer.isPlaying()) {
                        musicplayer.pause();
                        img_pause.setVisibility(View.GONE);
                        img_play.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Play restarts the player, then restarts the duration label and both update chains. Each
        // chain removes its pending run first, so repeated taps never stack chains.
        img_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (musicplayer != null) {
                    if (!musicplayer.isPlaying()) {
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

        // On first creation, or after an error or detach, the list is downloaded. Otherwise the
        // static lists from an earlier download are reused, and an empty audio list also triggers
        // a download.
        if(singeraudio_first){
            refreshlayout.post(new Runnable() {
                @Override
                public void run() {
                    downloadSingers_audio();
                }
            });
        }else {
            Log.w("hii", "else");
            if (Json_singer_audio.singers_audio.size()<1){
                refreshlayout.post(new Runnable() {
                    @Override
                    public void run() {
                        downloadSingers_audio();
                    }
                });
            }else if (Json_singer_audio.singers_audio.size() > 0) {
                // When reusing, only the audio adapter is rebuilt here. The other two are rebuilt
                // when their tabs are clicked.
                Adapter_singer_audio = new Adapter_Singer_audio(getActivity(), Json_singer_audio.singers_audio);
                lin_btn.setVisibility(View.VISIBLE);
                recycler_view_singers_home.setAdapter(Adapter_singer_audio);
            }else{
                refreshlayout.setVisibility(View.GONE);
                lin_nodata.setVisibility(View.VISIBLE);
            }
        }
        // The swipe listener is attached after any initial download has been queued.
        refreshlayout.setOnRefreshListener(this);
        return view;
    }

    /**
     * Builds the sort dialog from a layout with three radio buttons. Apply sorts the visible tab's
     * static list in place with a comparator from Model_singer_audio and notifies that tab's
     * adapter. Both adapters' players are stopped before each sort.
     */
    private void showdialog() {
        LayoutInflater li = LayoutInflater.from(getActivity());
        final View promptsView = li.inflate(R.layout.filter_list_layout, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(promptsView);
        radio_group=promptsView.findViewById(R.id.radio_group);
        radio_new_release=promptsView.findViewById(R.id.radio_new_release);
        radio_old=promptsView.findViewById(R.id.radio_old);
        radio_alphabet=promptsView.findViewById(R.id.radio_alphabet);
        alertDialogBuilder
                .setCancelable(true)
                .setPositiveButton("Apply", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        // getCheckedRadioButtonId returns -1 when nothing is checked. In that case
                        // no branch below matches and Apply only dismisses.
                        int selectedId = radio_group.getCheckedRadioButtonId();
                        if(selectedId==radio_new_release.getId()){
                            // The three flag tests are independent, but the tab clicks leave only
                            // one flag true, so one list is sorted.
                            if(audio){
                                Adapter_singer_ringtone.killMediaPlayer();
                                Adapter_singer_callertune.killMediaPlayer2();
                                // Sorting singers_audio in place also reorders the list that
                                // r_position indexes, so forward and back continue from whatever
                                // track is now at that index.
                                Collections.sort(Json_singer_audio.singers_audio,Model_singer_audio.DateNewReleaseComparator);
                                Adapter_singer_audio.notifyDataSetChanged();
                            }
                            if(callertone){
                                Adapter_singer_ringtone.killMediaPlayer();
                                Adapter_singer_callertune.killMediaPlayer2();
                                Collections.sort(Json_singer_audio.singer_caller_tone,Model_singer_audio.DateNewReleaseComparator);
                                Adapter_singer_callertuneaudio.notifyDataSetChanged();
                            }
                            if(ringtone){
                                Adapter_singer_ringtone.killMediaPlayer();
                                Adapter_singer_callertune.killMediaPlayer2();
                                Collections.sort(Json_singer_audio.singer_ringtone,Model_singer_audio.DateNewReleaseComparator);
                                Adapter_singer_ringtoneaudio.notifyDataSetChanged();
                            }
                        }
                        if(selectedId==radio_old.getId()){
                            if(audio){
                                Adapter_singer_ringtone.killMediaPlayer();
                                Adapter_singer_callertune.killMediaPlayer2();
                                Log.w("hey", "audio");
                                Collections.sort(Json_singer_audio.singers_audio,Model_singer_audio.DateOldReleaseComparator);
                                Adapter_singer_audio.notifyDataSetChanged();
                            }
                            if(callertone){
                                Adapter_singer_ringtone.killMediaPlayer();
                                Adapter_singer_callertune.killMediaPlayer2();
                                Log.w("hey", "callertone");
                                Collections.sort(Json_singer_audio.singer_caller_tone,Model_singer_audio.DateOldReleaseComparator);
                                Adapter_singer_callertuneaudio.notifyDataSetChanged();
                            }
                            if(ringtone){
                                Adapter_singer_ringtone.killMediaPlayer();
                                Adapter_singer_callertune.killMediaPlayer2();
                                Log.w("hey", "ringtone");
                                Collections.sort(Json_singer_audio.singer_ringtone,Model_singer_audio.DateOldReleaseComparator);
                                Adapter_singer_ringtoneaudio.notifyDataSetChanged();
                            }
                        }
                        if(selectedId==radio_alphabet.getId()){
                            if(audio){
                                Adapter_singer_ringtone.killMediaPlayer();
                                Adapter_singer_callertune.killMediaPlayer2();
                                Collections.sort(Json_singer_audio.singers_audio,Model_singer_audio.TitleComparator);
                                Adapter_singer_audio.notifyDataSetChanged();
                            }
                            if(callertone){
                                Adapter_singer_ringtone.killMediaPlayer();
                                Adapter_singer_callertune.killMediaPlayer2();
                                Collections.sort(Json_singer_audio.singer_caller_tone,Model_singer_audio.TitleComparator);
                                Adapter_singer_callertuneaudio.notifyDataSetChanged();
                            }
                            if(ringtone){
                                Adapter_singer_ringtone.killMediaPlayer();
                                Adapter_singer_callertune.killMediaPlayer2();
                                Collections.sort(Json_singer_audio.singer_ringtone,Model_singer_audio.TitleComparator);
                                Adapter_singer_ringtoneaudio.notifyDataSetChanged();
                            }
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
                    // Cancel closes the dialog and leaves every list in its current order.
                    public void onClick(DialogInterface dialog,int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert=alertDialogBuilder.create();
        alert.show();
    }

    /**
     * Starts the spinner and sends a GET for this singer's audio. The response is parsed by
     * constructing Json_singer_audio, and the three lists are then read back from its static
     * fields. Volley runs these listeners on the main thread, so they touch views directly.
     */
    private void downloadSingers_audio() {
        refreshlayout.setRefreshing(true);
        // For example, singer_id "12" gives SD.common followed by
        // API/singers_webservice.php?action=SingerAudios&singerid=12.
        String url = SD.common+"API/singers_webservice.php?action=SingerAudios&"+"singerid="+singer_id+"";
        Log.w("guru_audio_url",url);
        StringRequest sr = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Any response hides the retry panel and shows the tab buttons, whether or not it
                // holds tracks.
                lin_retry.setVisibility(View.GONE);
                lin_btn.setVisibility(View.VISIBLE);
                Log.w("login_response",response);
                try {
                    json_sigers_audio = new Json_singer_audio(response);
                    // The flag is cleared only after parsing succeeds, so a later onCreateView
                    // reuses the lists instead of downloading again.
                    singeraudio_first=false;
                    // Only the audio list's size decides this. Caller-tune and ringtone adapters
                    // are built only when audio tracks exist.
                    if(Json_singer_audio.singers_audio.size()>0) {
                        Adapter_singer_audio = new Adapter_Singer_audio(getContext(), Json_singer_audio.singers_audio);
                        Adapter_singer_audio.notifyDataSetChanged();
                        recycler_view_singers_home.setAdapter(Adapter_singer_audio);

                        Adapter_singer_callertuneaudio = new Adapter_singer_callertune(getActivity(), Json_singer_audio.singer_caller_tone);
                        Adapter_singer_callertuneaudio.notifyDataSetChanged();
                        recycler_view_singers_callertune.setAdapter(Adapter_singer_callertuneaudio);

                        Adapter_singer_ringtoneaudio = new Adapter_singer_ringtone(getActivity(), Json_singer_audio.singer_ringtone);
                        Adapter_singer_ringtoneaudio.notifyDataSetChanged();
                        recycler_view_singers_ringtone.setAdapter(Adapter_singer_ringtoneaudio);

                        if (Json_singer_audio.singers_audio.size() < 1) {
                            txt_no_data.setText(0);
                        }
                    }else{
                        // The sort button stays on screen, so its adapter has to exist.
                        Adapter_singer_audio = new Adapter_Singer_audio(getContext(), Json_singer_audio.singers_audio);
                        refreshlayout.setVisibility(View.GONE);
                        lin_nodata.setVisibility(View.VISIBLE);
                    }
                    // The spinner is stopped for both the filled and the empty outcome.
                    refreshlayout.setRefreshing(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                try {
                    // After an error the next view creation downloads again, and the retry panel
                    // lets the user try at once. The catch absorbs failures from touching views.
                    singeraudio_first = true;
                    lin_retry.setVisibility(View.VISIBLE);
                    refreshlayout.setRefreshing(false);
                }catch (Exception e){

                }
            }
        });
        // Each download goes through the app's one Volley request queue.
        RequestQueue rQueue = Volley_Image.getInstance(getContext()).getRequestQueue();
        // Volley sends the request and later calls one of the two listeners above.
        rQueue.add(sr);
    }

    /**
     * Converts dp to whole pixels for the screen density. For example, 10 dp at density 2.0 gives
     * 20 px.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * A swipe downloads again only when the connectivity check passes. Otherwise a toast is shown
     * and the spinner the swipe started is stopped.
     */
    @Override
    public void onRefresh() {
        boolean res2 = SD.isInternetAvailable(getContext()); // Returns Boolean
        try{
            if (res2) {
                    refreshlayout.post(new Runnable() {
                        @Override
                        public void run() {
                            downloadSingers_audio();
                        }
                    });
            } else {
                Toast.makeText(getContext(), "Check Internet", Toast.LENGTH_LONG).show();
                refreshlayout.setRefreshing(false);
            }
        }catch (Exception e){

        }
    }

    /**
     * Sets the bar to position over duration as a percent. For example, 30000 ms of 120000 ms
     * gives 0.25 * 100 = 25. Any exception from the player is dropped, and the chain still
     * reschedules.
     */
    private void primarySeekBarProgressUpdater() {
        if(musicplayer!=null) {
            try {
                seek_bar.setProgress((int) (((float) musicplayer.getCurrentPosition() / musicplayer.getDuration()) * 100));
            }catch (Exception e){

            }
        }
            if (musicplayer != null) {
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        primarySeekBarProgressUpdater();
                    }
                };
                // Schedules itself again every 1000 ms for as long as musicplayer is non-null.
                // A call from play, onPrepared or a seek replaces the run pending on handler, so
                // one chain runs.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(runnable, 1000);
            }
    }

    /**
     * Playback starts only when singer_song is 0. On other tabs the track is left prepared but not
     * started, and the bar is not updated. The completion listener is installed again on each
     * prepare.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.w("onPrepared", String.valueOf(r_position));
        if(singer_song==0) {
            musicplayer.start();

            // At the end of a track it advances to the next one and wraps to 0 after the last. For
            // example, with 3 tracks and r_position 2, the track at 0 is loaded.
            musicplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mPlayer) {
                    Log.w("onCompletion", "hello_onCompletion");
                    if (musicplayer!= null) {
                        pb.setVisibility(View.VISIBLE);
                        img_play.setVisibility(View.GONE);
                        img_pause.setVisibility(View.GONE);
                        // reset returns the player to the idle state. setDataSource is only
                        // accepted from that state. The next track starts from its beginning.
                        musicplayer.reset();
                        buffer_time = 0;
                        // Unlike forward, the index is moved before setDataSource here.
                        if (r_position < Json_singer_audio.singers_audio.size() - 1) {
                            Model_singer_audio musicAudio = Json_singer_audio.singers_audio.get(r_position + 1);
                            try {
                                r_position = r_position + 1;
                                title = musicAudio.getTitle();
                                txt_song.setText(Html.fromHtml(title));
                                mp3 = musicAudio.getAudio_file();
                                musicplayer.setDataSource(musicAudio.getAudio_file());
                                musicplayer.prepareAsync();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Model_singer_audio musicAudio = Json_singer_audio.singers_audio.get(0);

                            try {
                                r_position = 0;
                                title = musicAudio.getTitle();
                                txt_song.setText(Html.fromHtml(title));
                                mp3 = musicAudio.getAudio_file();
                                musicplayer.setDataSource(musicAudio.getAudio_file());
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
                // buffer_time is still non-zero only when a re-prepare follows a saved position,
                // for example after the network returns. All other paths zeroed it, so this seeks
                // to 0.
                musicplayer.seekTo(buffer_time);
                buffer_time = 0;
                // Restarts the seek bar chain for the new track. Any run still pending from the
                // previous track is removed inside.
                primarySeekBarProgressUpdater();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The bar is shown and the spinner swapped for pause only after the start, seek and
            // chain setup.
            lin_player.setVisibility(View.VISIBLE);
            pb.setVisibility(View.GONE);
            img_pause.setVisibility(View.VISIBLE);
            img_play.setVisibility(View.GONE);
        }
    }

    /**
     * Updates the elapsed-time label, then schedules itself again every 1000 ms on handler_current
     * while the player is non-null, replacing any run pending there.
     */
    private void displayCurrrentDuration() {
        if(musicplayer!=null) {
            String current_duration = null;
            try {
                // The position is formatted as mm:ss by formatTime. An exception from the player
                // leaves the label unchanged.
                current_duration = formatTime(musicplayer.getCurrentPosition());
                txt_current_time.setText(current_duration);
            }catch (Exception e){

            }
        }
        if (musicplayer != null) {
            Runnable currentRunnable = new Runnable() {
                @Override
                public void run() {
                    displayCurrrentDuration();
                }
            };
            handler_current.removeCallbacksAndMessages(null);
            handler_current.postDelayed(currentRunnable, 1000);
        }
    }

    /**
     * Shows the track length. It is called only after prepare or on play, when getDuration reports
     * the loaded track.
     */
    private void displayDuration() {
        String duration = formatTime(musicplayer.getDuration());
        txt_music_duration.setText(duration);
    }

    /**
     * Gives minutes and seconds and drops whole hours. For example, 3725000 ms is 3725 s, which is
     * 62 min and 5 s, and 62 % 60 gives "02:05".
     */
    private String formatTime(int millis) {
        int seconds = millis / 1000;
        int minutes = seconds / 60;

        seconds = seconds % 60;
        minutes = minutes % 60;

        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * Only logs the millisecond equivalent of the progress. The real seek happens when the drag
     * ends, in onStopTrackingTouch. This also fires for the updater's own setProgress calls.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.w("seek", String.valueOf((musicplayer.getDuration() * progress / 100)));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * When the drag ends, the progress is converted to ms and sought, and the chain is restarted
     * so the bar continues from the new point. With no connection there is only a toast and the
     * player keeps its position.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        boolean res = SD.isInternetAvailable(getContext()); // Returns Boolean
        if (res) {
            int totalDuration = musicplayer.getDuration();
            int currentPosition = progressToTimer(seekBar.getProgress(), totalDuration);
            musicplayer.seekTo(currentPosition);
            primarySeekBarProgressUpdater();
        }else{
            try {
                Toast.makeText(getContext(), "Check Internet Connection", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Truncates the duration to whole seconds before scaling. For example, progress 33 with 245500
     * ms gives 245 s, then 0.33 * 245 = 80.85, cast to 80, so 80000 ms.
     */
    public int progressToTimer(int progress, int totalDuration) {
        int currentDuration = 0;
        totalDuration = totalDuration / 1000;
        currentDuration = (int) ((((double)progress) / 100) * totalDuration);
        return currentDuration * 1000;
    }

    /**
     * Pausing resets the tab flags to audio, the first tab a new view shows, and silences all three
     * players, including the adapters' own. onResume sets the flags from the list on screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        audio = true;
        ringtone = false;
        callertone = false;
        Adapter_singer_ringtone.killMediaPlayer();
        Adapter_singer_callertune.killMediaPlayer2();
        // The player is paused rather than stopped, so it keeps its position. The update chains
        // keep rescheduling because musicplayer stays non-null.
        if (musicplayer != null) {
            musicplayer.pause();
            lin_player.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sort applies to the list on screen.
        audio = recycler_view_singers_home.getVisibility() == View.VISIBLE;
        callertone = recycler_view_singers_callertune.getVisibility() == View.VISIBLE;
        ringtone = recycler_view_singers_ringtone.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onDetach() {

        // Detach stops and releases the player, sets the flag so the next attach downloads again,
        // and empties the static lists shared with other instances. The catch absorbs failures
        // from views already gone.
        try {
            Log.w("dddddddddd", "ondetach");
            singeraudio_first = true;
            if (musicplayer != null) {
                musicplayer.pause();
                musicplayer.stop();
                lin_player.setVisibility(View.GONE);
                // After release this MediaPlayer instance can no longer be used. A new one is
                // created in onCreateView; the updaters stop with it.
                musicplayer.release();
                musicplayer = null;
                handler.removeCallbacksAndMessages(null);
                handler_current.removeCallbacksAndMessages(null);
            }
            // The connectivity listener is cleared only if it still points at this fragment, so a
            // listener registered later by another screen stays in place.
            if (ConnectivityReceiver.connectivityReceiverListener == this) Internet.getInstance().setConnectivityListener(null);
            Json_singer_audio.singers_audio.clear();
            Json_singer_audio.singer_caller_tone.clear();
            Json_singer_audio.singer_ringtone.clear();
        }catch (Exception e){

        }
        super.onDetach();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled. MediaPlayer then does not call the completion
        // listener, so an error never auto-advances to the next track. The spinner gives way to
        // the play button.
        pb.setVisibility(View.GONE);
        img_pause.setVisibility(View.GONE);
        img_play.setVisibility(View.VISIBLE);
        return true;
    }

    /**
     * Buffering start saves the position into buffer_time and shows the spinner. Buffering end
     * hides the spinner and shows pause. Returning false reports the event as not handled.
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            Log.w("ddddd", "iiiiii");
            buffer_time = musicplayer.getCurrentPosition();
            Log.w("buffer_time", String.valueOf(buffer_time));
            img_play.setVisibility(View.GONE);
            img_pause.setVisibility(View.GONE);
            pb.setVisibility(View.VISIBLE);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            Log.w("iiiiii", "ddddd");
            pb.setVisibility(View.GONE);
            img_pause.setVisibility(View.VISIBLE);
        }
        return false;
    }

    /**
     * On loss, the position is saved into buffer_time. On reconnect, a player that is still
     * playing is reset and prepared again on the same mp3, and onPrepared seeks back. For example,
     * a loss at 95000 ms resumes at 95000 ms.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if(!isConnected) {
            try {
                Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show();
                buffer_time = musicplayer.getCurrentPosition();
                Log.w("buffer_time", String.valueOf(buffer_time));
                if (musicplayer != null) {
                    if (musicplayer.isPlaying()) {
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            if(musicplayer!=null){
                if (musicplayer.isPlaying()) {
                    try {
                        Toast.makeText(getContext(), "Network connected", Toast.LENGTH_SHORT).show();
                        musicplayer.reset();
                        musicplayer.setDataSource(mp3);
                        lin_player.setVisibility(View.VISIBLE);
                        img_pause.setVisibility(View.GONE);
                        img_play.setVisibility(View.GONE);
                        pb.setVisibility(View.VISIBLE);
                        musicplayer.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Clearing the static lists and setting the flag before the view exists means onCreateView
     * always downloads for the current singer, rather than showing an earlier singer's tracks.
     */
    @Override
    public void onAttach(Context context) {
        try {
            singeraudio_first = true;
            Json_singer_audio.singers_audio.clear();
            Json_singer_audio.singer_caller_tone.clear();
            Json_singer_audio.singer_ringtone.clear();
        }catch (Exception e){

        }
        super.onAttach(context);
    }
}
