/*
 * Lists a deity's audio tracks, caller tunes and ringtones from a web service in three switchable
 * lists, and streams the audio-list tracks in a player bar inside the fragment. onCreateView wires
 * the views and player, then either downloads through downloadGod_audio or reuses the static lists
 * in Json_god_audio, depending on the static god_audio flag. Taps, next/previous and track
 * completion all set r_position, load that track's URL and call prepareAsync. onPrepared starts
 * playback only while god_song is 0 and resumes from buffer_time. Two handlers refresh the seek
 * bar and elapsed time every second, and onAttach/onDetach clear the shared lists and release the
 * player.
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
import com.example.digisoft.myapplication.adapter.Adapter_god_audio;
import com.example.digisoft.myapplication.adapter.Adapter_god_callertune;
import com.example.digisoft.myapplication.adapter.Adapter_god_ringtone;
import com.example.digisoft.myapplication.model.Model_god_audio;
import com.example.digisoft.myapplication.util.GridSpacingItemDecoration;
import com.example.digisoft.myapplication.util.Json_god_audio;
import com.example.digisoft.myapplication.util.SD;
import com.example.digisoft.myapplication.util.Volley_Image;

import java.util.Collections;

import org.json.JSONException;

/**
 * The fragment is its own listener for player preparation, info and errors, for seek bar drags,
 * for pull-to-refresh and for connectivity changes, so all of that state lives in its fields.
 */
public class GodsAudio extends Fragment implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, SeekBar.OnSeekBarChangeListener,
        SwipeRefreshLayout.OnRefreshListener, MediaPlayer.OnInfoListener, ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Static tab selector: 0 for the audio list, 1 for caller tunes, 2 for ringtones. onPrepared
     * starts playback only when it is 0.
     */
    public static int god_song;
    /**
     * Static "download needed" flag. onAttach, onDetach and a failed request set it to true, and a
     * successful response sets it to false. onCreateView reads it to choose between fetching and
     * reusing the lists already held in Json_god_audio.
     */
    static boolean god_audio = true;
    /**
     * URL of the track most recently handed to the player. The reconnect path in
     * onNetworkConnectionChanged reloads it.
     */
    String mp3;
    Button btn_bhajan, btn_retry;
    Button btn_call_tune;
    Button btn_ringtine;
    /**
     * Which of the three lists the sort dialog reorders. The tab buttons set exactly one of them
     * to true, onPause forces audio, and onResume recomputes all three from list visibility.
     */
    boolean audio = true;
    boolean ringtone = false;
    boolean callertone = false;
    TextView txt_no_data;
    String title;
    LinearLayout lin_nodata, lin_player, lin_btn, lin_retry;
    ImageView img_filter, img_backward, img_forward, img_pause, img_play;
    /**
     * Name of the private SharedPreferences file opened in onCreateView.
     */
    public static String BD_pref = "BhaktiDarshan";
    SwipeRefreshLayout refreshlayout;
    RecyclerView recycler_view_singers_ringtone, recycler_view_singers_callertune, recycler_view_singers_home;
    private Adapter_god_audio adapter_god_audio;
    Adapter_god_ringtone adapter_god_ringtoneaudio;
    private Adapter_god_callertune adapter_god_callertuneaudio;
    MediaPlayer musicplayer;
    ProgressBar pb;
    SeekBar seek_bar;
    TextView txt_current_time, txt_music_duration, txt_song;
    Handler handler = new Handler();
    Handler handler_current = new Handler();
    Json_god_audio json_god_audio;
    Runnable runnable;
    RecyclerView.LayoutManager mLayoutManager;
    String god_id;
    RadioGroup radio_group;
    RadioButton radio_new_release;
    RadioButton radio_old;
    RadioButton radio_alphabet;
    SharedPreferences.Editor edit;
    SharedPreferences pref;
    /**
     * Index into Json_god_audio.god_audio of the track loaded in the player. Previous, next and
     * completion step from it and wrap at both ends.
     */
    int r_position;
    /**
     * Playback position in milliseconds where the next onPrepared should seek. It is recorded when
     * buffering starts or the network drops, and zeroed whenever a different track is chosen.
     */
    int buffer_time;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_singers_audio, container, false);

        btn_bhajan = (Button) view.findViewById(R.id.btn_bhajan);
        btn_call_tune = (Button) view.findViewById(R.id.btn_call_tune);
        btn_ringtine = (Button) view.findViewById(R.id.btn_ringtine);

        btn_retry = (Button) view.findViewById(R.id.btn_retry);

        lin_nodata = (LinearLayout) view.findViewById(R.id.lin_nodata);
        lin_btn = (LinearLayout) view.findViewById(R.id.lin_btn);

        lin_retry = (LinearLayout) view.findViewById(R.id.lin_retry);

        // The fragment instance can outlive its view, so a player left from an earlier view is
        // released before a fresh one replaces it.
        if (musicplayer != null) musicplayer.release();
        musicplayer = new MediaPlayer();
        musicplayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        pb = (ProgressBar) view.findViewById(R.id.pb);

        pref = getActivity().getSharedPreferences(BD_pref, Context.MODE_PRIVATE);
        edit = pref.edit();

        txt_no_data = (TextView) view.findViewById(R.id.txt_no_data);

        // Each new view starts on the audio list, which is the only list that the player bar
        // plays.
        god_song = 0;

        lin_player = (LinearLayout) view.findViewById(R.id.lin_player);
        lin_nodata = (LinearLayout) view.findViewById(R.id.lin_nodata);
        img_filter = (ImageView) view.findViewById(R.id.img_filter);
        img_backward = (ImageView) view.findViewById(R.id.img_backward);
        img_forward = (ImageView) view.findViewById(R.id.img_forward);
        img_play = (ImageView) view.findViewById(R.id.img_play);
        img_pause = (ImageView) view.findViewById(R.id.img_pause);

        seek_bar = (SeekBar) view.findViewById(R.id.seek_bar);
        // A 0–99 scale. The updater computes percentages that can reach 100, and the SeekBar
        // clamps them to this maximum.
        seek_bar.setMax(99);

        txt_current_time = (TextView) view.findViewById(R.id.txt_current_time);
        txt_music_duration = (TextView) view.findViewById(R.id.txt_music_duration);
        txt_song = (TextView) view.findViewById(R.id.txt_song);

        // All three callbacks must be set before the first prepareAsync, because playback only
        // starts from onPrepared.
        musicplayer.setOnPreparedListener(this);
        musicplayer.setOnInfoListener(this);
        musicplayer.setOnErrorListener(this);

        seek_bar.setOnSeekBarChangeListener(this);

        // Read once per view from GodsData's static field, and used as the godid query parameter
        // in downloadGod_audio.
        god_id = GodsData.god_id;

        refreshlayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshlayout);
        refreshlayout.setRefreshing(false);
        refreshlayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorYellow);

        recycler_view_singers_home = (RecyclerView) view.findViewById(R.id.recycler_view_singers_home);
        recycler_view_singers_callertune = (RecyclerView) view.findViewById(R.id.recycler_view_singers_callertune);
        recycler_view_singers_ringtone = (RecyclerView) view.findViewById(R.id.recycler_view_singers_ringtone);

        recycler_view_singers_ringtone.setHasFixedSize(true);
        LinearLayoutManager layoutManagers_ringtone = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycler_view_singers_ringtone.setLayoutManager(layoutManagers_ringtone);
        recycler_view_singers_ringtone.setItemAnimator(new DefaultItemAnimator());

        recycler_view_singers_callertune.setHasFixedSize(true);
        LinearLayoutManager layoutManagers_callertune = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycler_view_singers_callertune.setLayoutManager(layoutManagers_callertune);
        recycler_view_singers_callertune.setItemAnimator(new DefaultItemAnimator());

        recycler_view_singers_home.setHasFixedSize(true);
        // Audio tracks show in two columns, while the caller tune and ringtone lists are single
        // vertical columns.
        mLayoutManager = new GridLayoutManager(getActivity(), 2);
        recycler_view_singers_home.setLayoutManager(mLayoutManager);
        // 10dp is converted to pixels so the gap stays the same physical size on every screen
        // density.
        recycler_view_singers_home.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(10), true));
        recycler_view_singers_home.setItemAnimator(new DefaultItemAnimator());

        try {
            // Registers for connectivity callbacks. onDetach removes the registration only if this
            // fragment is still the registered listener.
            Internet.getInstance().setConnectivityListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        img_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showdialog();
            }
        });

        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection, the refresh spinner is just cleared. Otherwise the
                // download is posted to the refresh layout so it runs after the current layout
                // pass.
                if (SD.isInternetAvailable(getContext()) == false) {
                    refreshlayout.setRefreshing(false);
                } else {
                    refreshlayout.post(new Runnable() {
                                           @Override
                                           public void run() {
                                               downloadGod_audio();
                                           }
                                       }
                    );
                }
            }
        });

        recycler_view_singers_home.addOnItemTouchListener(new Adapter_god_audio.RecyclerTouchListener(getActivity(), recycler_view_singers_home, new Adapter_god_audio.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (SD.isInternetAvailable(getContext()) == false) {
                    Toast.makeText(getContext(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // The touch position indexes straight into the shared god_audio list, so
                        // after a sort the same position gives a different track.
                        Model_god_audio m = Json_god_audio.god_audio.get(position);
                        r_position = position;
                        Log.w("r_position", String.valueOf(r_position));
                        // A newly chosen track must start from zero, not from a position recorded
                        // for the previous track.
                        buffer_time = 0;
                        mp3 = m.getAudio_file();
                        title = m.getTitle();
                        // Titles are rendered as HTML, so markup or entities in the server text
                        // are shown formatted.
                        txt_song.setText(Html.fromHtml(title));
                        Log.w("mp3", mp3);
                        if (musicplayer != null) {
                            // reset() returns the player to its idle state. Only then are
                            // setDataSource and prepareAsync allowed, even if it was playing or
                            // mid-prepare.
                            musicplayer.reset();
                            Log.w("hii", "first");
                            try {
                                musicplayer.setDataSource(mp3);
                                lin_player.setVisibility(View.VISIBLE);
                                // While preparing, both play and pause are hidden and the spinner
                                // shows. onPrepared swaps the spinner back for the pause icon.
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
                            MediaPlayer mp = new MediaPlayer();
                            mp.stop();
                            mp.reset();
                            try {
                                title = m.getTitle();
                                txt_song.setText(Html.fromHtml(title));
                                mp.setDataSource(mp3);
                                img_pause.setVisibility(View.GONE);
                                img_play.setVisibility(View.GONE);
                                pb.setVisibility(View.VISIBLE);
                                mp.prepareAsync();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        final Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Poppins-Light.ttf");

        btn_bhajan.setTypeface(typeface);
        btn_call_tune.setTypeface(typeface);
        btn_ringtine.setTypeface(typeface);

        img_backward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SD.isInternetAvailable(getContext()) == false) {
                    Toast.makeText(getContext(), "Check Internet Connection", Toast.LENGTH_SHORT).show();
                } else {
                    buffer_time = 0;
                    pb.setVisibility(View.VISIBLE);
                    img_play.setVisibility(View.GONE);
                    img_pause.setVisibility(View.GONE);

                    // Steps back one track. From index 0 it wraps to the last track: with 5
                    // tracks, pressing back at 0 loads index 4.
                    if (r_position > 0) {
                        Log.w("r_position_if_back", String.valueOf(r_position));
                        if (musicplayer != null) {
                            musicplayer.stop();
                            musicplayer.reset();
                            try {
                                Model_god_audio m = Json_god_audio.god_audio.get(r_position - 1);
                                title = m.getTitle();
                                txt_song.setText(Html.fromHtml(title));
                                musicplayer.setDataSource(mp3 = m.getAudio_file());
                                Log.w("backward", m.getAudio_file() + " " + (r_position - 1));
                                // r_position moves only after setDataSource succeeds, so a failed
                                // load leaves the index on the old track.
                                r_position = r_position - 1;
                                musicplayer.prepareAsync();
                            } catch (Exception e) {

                            }
                        }
                    } else {
                        Model_god_audio m = Json_god_audio.god_audio.get(Json_god_audio.god_audio.size() - 1);
                        Log.w("last_song", String.valueOf(Json_god_audio.god_audio.size() - 1));
                        try {
                            musicplayer.stop();
                            musicplayer.reset();
                            // For the wrap case, r_position is set before setDataSource.
                            r_position = Json_god_audio.god_audio.size() - 1;
                            title = m.getTitle();
                            txt_song.setText(Html.fromHtml(title));
                            musicplayer.setDataSource(mp3 = m.getAudio_file());
                            Log.w("again_first", m.getAudio_file());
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
                if (SD.isInternetAvailable(getContext()) == false) {
                    Toast.makeText(getContext(), "Check Internet Connection", Toast.LENGTH_SHORT).show();
                } else {
                    buffer_time = 0;
                    pb.setVisibility(View.VISIBLE);
                    img_play.setVisibility(View.GONE);
                    img_pause.setVisibility(View.GONE);

                    Log.w("r_position", String.valueOf(r_position));

                    // Steps forward one track. From the last index it wraps to 0: with 5 tracks,
                    // pressing forward at 4 loads index 0.
                    if (r_position < Json_god_audio.god_audio.size() - 1) {
                        Log.w("r_position_if", String.valueOf(r_position));

                        if (musicplayer != null) {
                            musicplayer.stop();
                            musicplayer.reset();
                            try {
                                Model_god_audio m = Json_god_audio.god_audio.get(r_position + 1);
                                title = m.getTitle();
                                txt_song.setText(Html.fromHtml(title));
                                musicplayer.setDataSource(mp3 = m.getAudio_file());
                                Log.w("forward", m.getAudio_file() + " " + (r_position + 1));
                                r_position = r_position + 1;

                                musicplayer.prepareAsync();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        Model_god_audio m = Json_god_audio.god_audio.get(0);
                        try {
                            musicplayer.stop();
                            musicplayer.reset();
                            r_position = 0;
                            title = m.getTitle();
                            txt_song.setText(Html.fromHtml(title));
                            musicplayer.setDataSource(mp3 = m.getAudio_file());
                            Log.w("again_first", m.getAudio_file());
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
                    // Pausing keeps the playback position, so play can resume from it with
                    // start().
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
                        // start() resumes a paused player without preparing again. The ticker
                        // loops are restarted, and removeCallbacksAndMessages in each one keeps a
                        // single pending tick per handler.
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

        btn_bhajan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three buttons act as tabs: the chosen one gets the filled background and
                // white text, and the others revert to the outlined style in orange.
                btn_bhajan.setTextColor(getResources().getColor(R.color.white));
                btn_call_tune.setTextColor(getResources().getColor(R.color.colorOrange));
                btn_ringtine.setTextColor(getResources().getColor(R.color.colorOrange));
                btn_bhajan.setBackgroundResource(R.drawable.singers_button_fill);
                btn_call_tune.setBackgroundResource(R.drawable.singers_btn);
                btn_ringtine.setBackgroundResource(R.drawable.singers_btn);
                // Both adapter-level players are stopped before the audio list is shown, so only
                // the fragment's own player can sound in this tab.
                Adapter_god_callertune.killMediaPlayer2();
                Adapter_god_ringtone.killMediaPlayer();
                // Back on tab 0, later prepares in this fragment start playback again.
                god_song = 0;
                audio = true;
                ringtone = false;
                callertone = false;
                recycler_view_singers_home.setVisibility(View.VISIBLE);
                recycler_view_singers_callertune.setVisibility(View.GONE);
                recycler_view_singers_ringtone.setVisibility(View.GONE);
                // Setting Adapter for Audio
                adapter_god_audio = new Adapter_god_audio(getContext(), Json_god_audio.god_audio);
                adapter_god_audio.notifyDataSetChanged();
                recycler_view_singers_home.setAdapter(adapter_god_audio);

                // The "no data" text reflects only the list now shown, here the audio list.
                if (Json_god_audio.god_audio.size() < 1) {
                    txt_no_data.setVisibility(View.VISIBLE);
                } else {
                    txt_no_data.setVisibility(View.GONE);
                }

            }
        });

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
                // Setting god_song to 1 stops any prepare still pending in the fragment player
                // from starting playback.
                god_song = 1;

                Adapter_god_ringtone.killMediaPlayer();
                audio = false;
                ringtone = false;
                callertone = true;
                // Setting Adapter for Callertune
                adapter_god_callertuneaudio = new Adapter_god_callertune(getContext(), Json_god_audio.god_caller_tone);
                adapter_god_callertuneaudio.notifyDataSetChanged();
                recycler_view_singers_callertune.setAdapter(adapter_god_callertuneaudio);
                recycler_view_singers_callertune.setVisibility(View.VISIBLE);

                // The fragment player is paused and reset, and its bar hidden, because the caller
                // tune list plays through its own adapter.
                if (musicplayer != null) {
                    musicplayer.pause();
                    musicplayer.reset();
                    lin_player.setVisibility(View.GONE);
                }
                if (Json_god_audio.god_caller_tone.size() < 1) {
                    txt_no_data.setVisibility(View.VISIBLE);
                } else {
                    txt_no_data.setVisibility(View.GONE);
                }
            }
        });
        btn_ringtine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lin_player.setVisibility(View.GONE);
                btn_ringtine.setTextColor(getResources().getColor(R.color.white));
                btn_bhajan.setTextColor(getResources().getColor(R.color.colorOrange));
                btn_call_tune.setTextColor(getResources().getColor(R.color.colorOrange));
                btn_ringtine.setBackgroundResource(R.drawable.singers_button_fill);
                btn_bhajan.setBackgroundResource(R.drawable.singers_btn);
                btn_call_tune.setBackgroundResource(R.drawable.singers_btn);
                // Tab 2 likewise makes onPrepared ignore any prepare still pending in the fragment
                // player.
                god_song = 2;
                audio = false;
                ringtone = true;
                callertone = false;
                Adapter_god_callertune.killMediaPlayer2();
                recycler_view_singers_ringtone.setVisibility(View.VISIBLE);

                recycler_view_singers_home.setVisibility(View.GONE);
                recycler_view_singers_callertune.setVisibility(View.GONE);
                // Setting Adapter for Ringtone
                adapter_god_ringtoneaudio = new Adapter_god_ringtone(getActivity(), Json_god_audio.god_ringtone);
                adapter_god_ringtoneaudio.notifyDataSetChanged();
                recycler_view_singers_ringtone.setAdapter(adapter_god_ringtoneaudio);


                // As with caller tunes, the fragment player is silenced and its bar hidden while
                // the ringtone list is shown.
                if (musicplayer != null) {
                    musicplayer.pause();
                    musicplayer.reset();
                    lin_player.setVisibility(View.GONE);
                }

                if (Json_god_audio.god_ringtone.size() < 1) {
                    txt_no_data.setVisibility(View.VISIBLE);
                } else {
                    txt_no_data.setVisibility(View.GONE);
                }
            }
        });

        // After a fresh attach the flag is true, so the list is downloaded. When only the view was
        // recreated, the already parsed lists are reused.
        if (god_audio) {
            refreshlayout.post(new Runnable() {
                                   @Override
                                   public void run() {
                                       downloadGod_audio();
                                   }
                               }
            );
        } else {
            Log.w("hii", "else");
            try {
                // All three lists empty means nothing was kept, so it fetches again.
                if (Json_god_audio.god_audio.size() < 1 && Json_god_audio.god_caller_tone.size() < 1 && Json_god_audio.god_ringtone.size() < 1) {
                    refreshlayout.post(new Runnable() {
                                           @Override
                                           public void run() {
                                               downloadGod_audio();
                                           }
                                       }
                    );
                } else if (Json_god_audio.god_audio.size() > 0 || Json_god_audio.god_caller_tone.size() > 0 || Json_god_audio.god_ringtone.size() > 0) {
                    // If any list has data, only the audio adapter is attached here, with the tab
                    // buttons shown. The other lists get adapters when their tab is chosen.
                    adapter_god_audio = new Adapter_god_audio(getActivity(), Json_god_audio.god_audio);
                    lin_btn.setVisibility(View.VISIBLE);
                    recycler_view_singers_home.setAdapter(adapter_god_audio);
                } else {
                    // Reached only if neither size test holds.
                    refreshlayout.setVisibility(View.GONE);
                    lin_nodata.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Set last, after the initial load decision, so swiping cannot start a download while the
        // view is still being wired.
        refreshlayout.setOnRefreshListener(this);

        return view;
    }

    private void downloadGod_audio() {

        // The spinner shows for the whole request. Both the response path and the error path turn
        // it off.
        refreshlayout.setRefreshing(true);

        // Only page 1 is requested. The god id comes from GodsData, read in onCreateView.
        String god_audio_url = SD.common + "API/god_webservice.php?action=GodAudios&godid=" + god_id + "&page=1";

        Log.w("guru_audio_url", god_audio_url);

        StringRequest stringRequest = new StringRequest(god_audio_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Any response, even an empty one, shows the tab buttons and hides the retry
                // panel.
                lin_btn.setVisibility(View.VISIBLE);
                lin_retry.setVisibility(View.GONE);
                Log.w("login_response", response);
                try {
                    // The response is handed to Json_god_audio, and the code then reads the three
                    // static lists god_audio, god_caller_tone and god_ringtone that it shares with
                    // the adapters and the player logic.
                    json_god_audio = new Json_god_audio(response);
                    // Cleared as soon as the parse returns, so a recreated view reuses these lists
                    // instead of fetching.
                    god_audio = false;
                    // Adapters are set for all three lists at once, so switching tabs later has
                    // adapters to show even before its button builds a new one.
                    if (Json_god_audio.god_audio.size() > 0 || Json_god_audio.god_caller_tone.size() > 0 || Json_god_audio.god_ringtone.size() > 0) {
                        // Setting Adapter for Audio
                        adapter_god_audio = new Adapter_god_audio(getContext(), Json_god_audio.god_audio);
                        adapter_god_audio.notifyDataSetChanged();
                        recycler_view_singers_home.setAdapter(adapter_god_audio);
                        // Setting Adapter for Callertone
                        adapter_god_callertuneaudio = new Adapter_god_callertune(getContext(), Json_god_audio.god_caller_tone);
                        adapter_god_callertuneaudio.notifyDataSetChanged();
                        recycler_view_singers_callertune.setAdapter(adapter_god_callertuneaudio);
                        // Setting Adapter for Ringtone
                        adapter_god_ringtoneaudio = new Adapter_god_ringtone(getActivity(), Json_god_audio.god_ringtone);
                        adapter_god_ringtoneaudio.notifyDataSetChanged();
                        recycler_view_singers_ringtone.setAdapter(adapter_god_ringtoneaudio);
                        // The audio list is shown first, so an empty audio list gets the "no data"
                        // text even when the other lists have items.
                        if (Json_god_audio.god_audio.size() < 1) {
                            txt_no_data.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // When all three lists are empty, the whole list area is swapped for the
                        // no-data layout.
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
                    // A failed request marks the data as still needed and shows the retry panel.
                    // Its button calls downloadGod_audio again.
                    god_audio = true;
                    lin_retry.setVisibility(View.VISIBLE);
                    refreshlayout.setRefreshing(false);
                } catch (Exception e) {

                }
            }
        });

        // The request goes on the app's one Volley queue.
        RequestQueue queue = Volley_Image.getInstance(getContext()).getRequestQueue();
        // Volley sends the request off the main thread and runs both listeners on the main thread,
        // so they can touch views directly.
        queue.add(stringRequest);
    }

    private int dpToPx(int dp) {
        Resources r = getResources();
        // The value is scaled by screen density and rounded: 10dp at density 2.0 gives 20 px, and
        // at 1.5 gives 15 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    @Override
    public void onRefresh() {
        // Swipe-to-refresh follows the same rule as the retry button: no connection just stops the
        // spinner.
        if (SD.isInternetAvailable(getContext()) == false) {
            refreshlayout.setRefreshing(false);
        } else {
            refreshlayout.post(new Runnable() {
                                   @Override
                                   public void run() {
                                       downloadGod_audio();
                                   }
                               }
            );
        }
    }

    private void primarySeekBarProgressUpdater() {

        if (musicplayer != null) {
            try {
                // The position is converted to a percent of the duration. Example: 30000 ms played
                // of 120000 ms gives 0.25 × 100 = 25. A zero duration yields float Infinity or NaN
                // instead of an exception, and the int cast and SeekBar clamping bound it.
                seek_bar.setProgress((int) (((float) musicplayer.getCurrentPosition() / musicplayer.getDuration()) * 100)); // This math construction give a percentage of "was playing"/"song length"
            } catch (Exception e) {

            }
        }
        // The loop reschedules itself every 1000 ms for as long as the player field is non-null,
        // playing or not. onDetach nulls the field and removes callbacks to end it.
        if (musicplayer != null) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    primarySeekBarProgressUpdater();
                }
            };
            // Clearing the handler first keeps at most one tick queued, however often this method
            // is called (from play, prepare and seek).
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(runnable, 1000);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.w("onPrepared", String.valueOf(r_position));
        // Prepares that finish after a switch to the caller tune or ringtone tab are left
        // unstarted.
        if (god_song == 0) {

            musicplayer.start();
            // The listener is set again on each prepare. When a track ends it advances r_position,
            // wrapping from the last index to 0, and prepares the next URL, which leads back here.
            musicplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Log.w("onCompletion", "hello_onCompletion");
                    if (musicplayer != null) {
                        // reset() is needed before a new data source can be set on a player that
                        // has completed.
                        musicplayer.reset();
                        buffer_time = 0;

                        if (r_position < Json_god_audio.god_audio.size() - 1) {
                            Model_god_audio m = Json_god_audio.god_audio.get(r_position + 1);
                            try {
                                r_position = r_position + 1;
                                title = m.getTitle();
                                txt_song.setText(Html.fromHtml(title));
                                musicplayer.setDataSource(mp3 = m.getAudio_file());

                                musicplayer.prepareAsync();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {

                            Model_god_audio m = Json_god_audio.god_audio.get(0);
                            try {
                                r_position = 0;
                                title = m.getTitle();
                                txt_song.setText(Html.fromHtml(title));
                                musicplayer.setDataSource(mp3 = m.getAudio_file());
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
                // Resumes from the position saved at a buffering stall or network drop, then
                // zeroes it so the next track starts at the beginning. For a newly chosen track
                // buffer_time is already 0.
                musicplayer.seekTo(buffer_time);
                buffer_time = 0;
                primarySeekBarProgressUpdater();
            } catch (Exception e) {
                e.printStackTrace();
            }

            lin_player.setVisibility(View.VISIBLE);
            // The spinner shown while preparing is replaced by the pause icon, since playback is
            // now running.
            pb.setVisibility(View.GONE);
            img_pause.setVisibility(View.VISIBLE);
            img_play.setVisibility(View.GONE);
        }
    }

    private void displayCurrrentDuration() {
        if (musicplayer != null) {
            try {
                // Elapsed time is formatted the same way as the duration label, for example 65000
                // ms shows as "01:05".
                String currenttime = formatTime(musicplayer.getCurrentPosition());
                txt_current_time.setText(currenttime);
            } catch (Exception e) {

            }
        }
        if (musicplayer != null) {
            Runnable runnable_current = new Runnable() {
                @Override
                public void run() {
                    displayCurrrentDuration();
                }
            };
            // Same single-pending-tick scheme as the seek bar updater, but on its own handler, so
            // each loop clears only its own queue.
            handler_current.removeCallbacksAndMessages(null);
            handler_current.postDelayed(runnable_current, 1000);
        }
    }

    private void displayDuration() {

        // Set once per prepare or play, because the duration of a loaded track does not change.
        String songduration = formatTime(musicplayer.getDuration());
        txt_music_duration.setText(songduration);
    }

    private String formatTime(int millis) {
        // Integer division truncates to whole seconds. For 185000 ms: 185 s, 3 minutes, 5 seconds,
        // giving "03:05". Minutes are taken modulo 60, so only minutes and seconds are shown.
        int seconds = millis / 1000;
        int minutes = seconds / 60;
        seconds = seconds % 60;

        return String.format("%02d:%02d", minutes % 60, seconds % 60);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Only logs the target time. Example: progress 50 on a 200000 ms track logs 100000. The
        // actual seek happens when the drag ends, in onStopTrackingTouch.
        Log.w("seek", String.valueOf(((musicplayer.getDuration() * progress) / 100)));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeking a stream may need to fetch new data, so without a connection it only warns and
        // leaves the player where it is.
        if (SD.isInternetAvailable(getContext()) == false) {
            try {
                Toast.makeText(getContext(), "Check Internet Connection", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            int totalDuration = musicplayer.getDuration();
            // The bar's 0–99 progress is converted back to milliseconds before seekTo.
            int currentPosition = progressToTimer(seekBar.getProgress(), totalDuration);

            // forward or backward to certain seconds
            musicplayer.seekTo(currentPosition);

            // update timer progress again
            primarySeekBarProgressUpdater();
        }

    }

    public int progressToTimer(int progress, int totalDuration) {
        int currentDuration = 0;
        // The math works in whole seconds. Example: progress 25 on a 125400 ms track gives 125 s,
        // then 0.25 × 125 = 31.25, truncated to 31, so it returns 31000 ms.
        totalDuration = totalDuration / 1000;
        currentDuration = (int) ((((double) progress) / 100) * totalDuration);

        // return current duration in milliseconds
        return currentDuration * 1000;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener, which would otherwise advance to the next track.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen forces the audio list as the sort target. onResume then restores the
        // flags from whichever list is visible.
        audio = true;
        ringtone = false;
        callertone = false;
        // Both adapter-level previews are stopped so nothing plays while the fragment is in the
        // background.
        Adapter_god_ringtone.killMediaPlayer();
        Adapter_god_callertune.killMediaPlayer2();

        // Only a playing player is paused and its bar hidden. It is not reset, so play can resume
        // the same position later.
        if (musicplayer.isPlaying()) {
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

        try {
            // Marks the data as needed again, so the next time this fragment is shown it downloads
            // afresh.
            god_audio = true;
            super.onDetach();

            if (musicplayer != null) {
                Log.w("check1", "onDetach");
                // Stop, reset and release free the native player. Nulling the field ends the two
                // self-rescheduling tick loops, which check for null before posting.
                musicplayer.stop();
                Log.w("check2", "onDetach");
                musicplayer.reset();
                Log.w("check3", "onDetach");
                musicplayer.release();
                Log.w("check4", "onDetach");
                musicplayer = null;
                Log.w("check4", "onDetach");
                handler.removeCallbacksAndMessages(null);
                handler_current.removeCallbacksAndMessages(null);
            }
            // The listener is cleared only if it is still this fragment, so one registered later
            // by another screen is kept.
            if (ConnectivityReceiver.connectivityReceiverListener == this) Internet.getInstance().setConnectivityListener(null);

            // The lists are static and shared with the adapters, so they are emptied here to keep
            // the next god's screen from showing this one's tracks.
            Json_god_audio.god_audio.clear();
            Json_god_audio.god_caller_tone.clear();
            Json_god_audio.god_ringtone.clear();
        } catch (Exception e) {

        }

    }

    private void showdialog() {

        // A new dialog view is inflated each time, and the radio fields are rebound to its
        // buttons, so they always point at the dialog now showing.
        View songView = LayoutInflater.from(getActivity()).inflate(R.layout.filter_list_layout, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(songView);

        radio_group = (RadioGroup) songView.findViewById(R.id.radio_group);
        radio_new_release = (RadioButton) songView.findViewById(R.id.radio_new_release);
        radio_old = (RadioButton) songView.findViewById(R.id.radio_old);
        radio_alphabet = (RadioButton) songView.findViewById(R.id.radio_alphabet);

        builder.setCancelable(true)
                .setPositiveButton("Apply",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                int selectedId = adapter_god_audio == null ? -1 : radio_group.getCheckedRadioButtonId();
                                // With nothing checked, or before any list has an adapter (a load
                                // with no tracks), this is -1. No branch then matches, and Apply
                                // only closes the dialog.
                                if (selectedId == radio_new_release.getId()) {
                                    //  Latest

                                    if (audio) {
                                        Adapter_god_ringtone.killMediaPlayer();
                                        Adapter_god_callertune.killMediaPlayer2();
                                        // Sorting reorders the shared static list in place, so the
                                        // adapter only needs a notify. r_position still holds the
                                        // old index and now names whatever track sorted into that
                                        // slot.
                                        Collections.sort(Json_god_audio.god_audio, Model_god_audio.DateNewReleaseComparator);
                                        adapter_god_audio.notifyDataSetChanged();
                                    }
                                    // The three ifs are independent, and each sort-and-notify runs
                                    // only for the list whose flag is set, which after the tab
                                    // buttons or onResume is the one on screen.
                                    if (callertone) {
                                        Adapter_god_ringtone.killMediaPlayer();
                                        Adapter_god_callertune.killMediaPlayer2();
                                        Collections.sort(Json_god_audio.god_caller_tone, Model_god_audio.DateNewReleaseComparator);
                                        adapter_god_callertuneaudio.notifyDataSetChanged();
                                    }
                                    if (ringtone) {
                                        Adapter_god_ringtone.killMediaPlayer();
                                        Adapter_god_callertune.killMediaPlayer2();
                                        Collections.sort(Json_god_audio.god_ringtone, Model_god_audio.DateNewReleaseComparator);
                                        adapter_god_ringtoneaudio.notifyDataSetChanged();
                                    }
                                }
                                if (selectedId == radio_old.getId()) {
                                    //  Old

                                    if (audio) {
                                        Adapter_god_ringtone.killMediaPlayer();
                                        Adapter_god_callertune.killMediaPlayer2();
                                        Log.w("hey", "audio");
                                        // DateOldReleaseComparator gives the reverse of the
                                        // "latest" order, applied the same way to the active list.
                                        Collections.sort(Json_god_audio.god_audio, Model_god_audio.DateOldReleaseComparator);
                                        adapter_god_audio.notifyDataSetChanged();
                                    }
                                    if (callertone) {
                                        Adapter_god_ringtone.killMediaPlayer();
                                        Adapter_god_callertune.killMediaPlayer2();
                                        Log.w("hey", "callertone");
                                        Collections.sort(Json_god_audio.god_caller_tone, Model_god_audio.DateOldReleaseComparator);
                                        adapter_god_callertuneaudio.notifyDataSetChanged();
                                    }
                                    if (ringtone) {
                                        Adapter_god_ringtone.killMediaPlayer();
                                        Adapter_god_callertune.killMediaPlayer2();
                                        Log.w("hey", "ringtone");
                                        Collections.sort(Json_god_audio.god_ringtone, Model_god_audio.DateOldReleaseComparator);
                                        adapter_god_ringtoneaudio.notifyDataSetChanged();
                                    }

                                }
                                if (selectedId == radio_alphabet.getId()) {
                                    //  Alphabetical
                                    if (audio) {
                                        Adapter_god_ringtone.killMediaPlayer();
                                        Adapter_god_callertune.killMediaPlayer2();
                                        // TitleComparator orders the active list by title.
                                        Collections.sort(Json_god_audio.god_audio, Model_god_audio.TitleComparator);
                                        adapter_god_audio.notifyDataSetChanged();
                                    }
                                    if (callertone) {
                                        Adapter_god_ringtone.killMediaPlayer();
                                        Adapter_god_callertune.killMediaPlayer2();
                                        Collections.sort(Json_god_audio.god_caller_tone, Model_god_audio.TitleComparator);
                                        adapter_god_callertuneaudio.notifyDataSetChanged();
                                    }
                                    if (ringtone) {
                                        Adapter_god_ringtone.killMediaPlayer();
                                        Adapter_god_callertune.killMediaPlayer2();
                                        Collections.sort(Json_god_audio.god_ringtone, Model_god_audio.TitleComparator);
                                        adapter_god_ringtoneaudio.notifyDataSetChanged();
                                    }
                                }
                                // Dismisses after any choice, including the -1 case where nothing
                                // was sorted.
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Cancel closes the dialog and leaves every list in its current
                                // order.
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Buffering start saves the position, for onPrepared to seek to if the stream is prepared
        // again, and swaps the controls for the spinner.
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
        // Returning false leaves the info event unconsumed. These handlers only adjust the UI.
        return false;
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (!isConnected) {
            try {
                Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show();
                // On disconnect the current position is saved, so a later re-prepare can resume
                // there through onPrepared.
                buffer_time = musicplayer.getCurrentPosition();
                Log.w("buffer_time", String.valueOf(buffer_time));
                if (musicplayer != null) {
                    if (musicplayer.isPlaying()) {

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // On reconnect a playing stream is reset and the same URL is prepared again.
            // onPrepared then seeks to the saved buffer_time and shows the controls once it is
            // ready.
            if (musicplayer != null) {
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

    @Override
    public void onAttach(Context context) {
        try {
            // Each attach starts with the download flag set and the shared lists empty, so the
            // first onCreateView always fetches and never shows another god's leftover data.
            god_audio = true;
            Json_god_audio.god_audio.clear();
            Json_god_audio.god_caller_tone.clear();
            Json_god_audio.god_ringtone.clear();
        } catch (Exception e) {

        }
        super.onAttach(context);
    }
}
