/*
 * Shows a guru's audio items in three lists (a two-column grid of audio tracks, plus caller tunes
 * and ringtones), fetched with one Volley GET request, and streams the grid's tracks through a
 * MediaPlayer owned by the fragment. Parsing the response into json_guru_audio fills three static
 * lists, and every adapter and every handler here reads those lists directly. The flags audio,
 * callertone and ringtone, together with the static song, record which tab is active; onPrepared
 * starts playback only when song is 0. A track loads in a fixed order: reset, setDataSource,
 * prepareAsync, then onPrepared starts it and installs a completion listener that moves on to the
 * next track. Two handlers refresh the seek bar and the elapsed-time label once a second until
 * onDetach clears their callbacks, releases the player and empties the lists.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.digisoft.myapplication.ConnectivityReceiver;
import com.example.digisoft.myapplication.Internet;
import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.adapter.Adapter_Singer_audio;
import com.example.digisoft.myapplication.adapter.Adapter_guru_callertune;
import com.example.digisoft.myapplication.adapter.Adapter_guru_ringtone;
import com.example.digisoft.myapplication.model.Model_singer_audio;
import com.example.digisoft.myapplication.util.GridSpacingItemDecoration;
import com.example.digisoft.myapplication.util.SD;
import com.example.digisoft.myapplication.util.Volley_Image;
import com.example.digisoft.myapplication.util.json_guru_audio;

import java.util.Collections;

import org.json.JSONException;

/**
 * The fragment is itself the listener for pull-to-refresh, seek bar drags, the player's prepared,
 * error, buffering and info events, and connectivity changes, so all of that state lives in the
 * fields below.
 */
public class Gurusaudio extends Fragment implements SwipeRefreshLayout.OnRefreshListener, SeekBar.OnSeekBarChangeListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, ConnectivityReceiver.ConnectivityReceiverListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnInfoListener {
    Button btn_bhajan, btn_call_tune, btn_ringtine, dialogButtonretry, btn_retry,btn_ok;
    RecyclerView recycler_view_singers_home;
    RecyclerView recycler_view_singers_callertune;
    private Adapter_Singer_audio Adapter_singer_audio;
    private Adapter_guru_callertune Adapter_guru_callertuneaudio;
    Adapter_guru_ringtone Adapter_guru_ringtoneaudio;
    SwipeRefreshLayout refreshlayout;
    ProgressBar pb;
    TextView txt_current_time, txt_music_duration, txt_song, txt_no_data;
    json_guru_audio json_gurus_audio;
    RecyclerView.LayoutManager mLayoutManager;
    String guru_id;
    LinearLayout lin_player, lin_retry, lin_btn, lin_nodata;
    SeekBar seek_bar;
    Handler handler;
    ImageView img_filter, img_backward, img_forward, img_play, img_pause;
    /**
     * Static, so it is shared by every instance; true makes the next onCreateView download. It
     * turns false only after a response parses, and turns true again on a request error, in
     * onAttach and in onDetach.
     */
    static boolean guruwaudio_first = true;
    RadioGroup radio_group;
    /**
     * Index into json_guru_audio.guru_audio of the track that is loaded; backward, forward and
     * completion move it and wrap at both ends of the list.
     */
    int r_position;
    /**
     * Stream URL of the loaded track, kept so a reconnect can load the same source again.
     */
    String mp3;
    /**
     * Tell the sort dialog which list to reorder. Each tab click sets all three, so exactly one of
     * them is true afterwards; onPause and onResume set them again.
     */
    boolean audio = true, ringtone = false, callertone = false;
    RadioButton radio_new_release, radio_old, radio_alphabet;
    /**
     * Static tab code: 0 for the audio grid, 1 for caller tunes, 2 for ringtones. Only 0 lets
     * onPrepared start the main player.
     */
    public static int song;
    RecyclerView recycler_view_singers_ringtone;
    /**
     * Position in milliseconds that onPrepared seeks to. It is recorded at buffering start or on
     * disconnect, set to 0 before a new track loads, and cleared again after the seek.
     */
    int buffer_time;
    /**
     * Created in onCreateView and released and set to null in onDetach; the null checks throughout
     * rely on that lifecycle.
     */
    MediaPlayer musicplayer;
    SharedPreferences pref;
    SharedPreferences.Editor edit;
    /**
     * Name of the private SharedPreferences file opened in onCreateView.
     */
    public static String BD_pref = "BhaktiDarshan";
    String title;
    /**
     * Runs the elapsed-time loop, while handler runs the seek bar loop. Each loop clears its whole
     * handler before it reposts, so the two loops have to stay on separate handlers.
     */
    Handler handler_current = new Handler();
    Runnable runnable;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the view, creates a fresh player, sets up the three lists and their listeners,
        // and then either downloads or reuses the static lists, depending on guruwaudio_first.
        View view = inflater.inflate(R.layout.fragment_singers_audio, container, false);
        btn_bhajan = (Button) view.findViewById(R.id.btn_bhajan);
        btn_call_tune = (Button) view.findViewById(R.id.btn_call_tune);
        btn_ringtine = (Button) view.findViewById(R.id.btn_ringtine);
        // Starts in the audio grid tab, which is the list shown first.
        song = 0;
        lin_nodata = (LinearLayout) view.findViewById(R.id.lin_nodata);
        lin_btn = (LinearLayout) view.findViewById(R.id.lin_btn);
        // The field outlives a destroyed view, so a player left from an earlier onCreateView is
        // released before it is replaced.
        if (musicplayer != null) musicplayer.release();
        musicplayer = new MediaPlayer();
        musicplayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        pb = (ProgressBar) view.findViewById(R.id.pb);
        pref = getActivity().getSharedPreferences(BD_pref, Context.MODE_PRIVATE);
        edit = pref.edit();
        btn_retry = (Button) view.findViewById(R.id.btn_retry);
        lin_retry = (LinearLayout) view.findViewById(R.id.lin_retry);
        lin_player = (LinearLayout) view.findViewById(R.id.lin_player);
        lin_nodata = (LinearLayout) view.findViewById(R.id.lin_nodata);
        img_filter = (ImageView) view.findViewById(R.id.img_filter);
        img_backward = (ImageView) view.findViewById(R.id.img_backward);
        img_forward = (ImageView) view.findViewById(R.id.img_forward);
        img_play = (ImageView) view.findViewById(R.id.img_play);
        img_pause = (ImageView) view.findViewById(R.id.img_pause);
        seek_bar = (SeekBar) view.findViewById(R.id.seek_bar);
        // The bar works as a percentage scale: primarySeekBarProgressUpdater writes position /
        // duration * 100, and progressToTimer turns a progress value back into milliseconds.
        seek_bar.setMax(99);
        txt_current_time = (TextView) view.findViewById(R.id.txt_current_time);
        txt_music_duration = (TextView) view.findViewById(R.id.txt_music_duration);
        txt_song = (TextView) view.findViewById(R.id.txt_song);
        txt_no_data = (TextView) view.findViewById(R.id.txt_no_data);
        // The listeners must be attached before any prepareAsync, or onPrepared, buffering info
        // and errors would never reach this fragment.
        musicplayer.setOnPreparedListener(this);
        musicplayer.setOnErrorListener(this);
        musicplayer.setOnBufferingUpdateListener(this);
        musicplayer.setOnInfoListener(this);
        handler = new Handler();
        seek_bar.setOnSeekBarChangeListener(this);
        // Read once per view creation; downloadGurus_audio appends it to the request URL.
        guru_id = GurusData.guru_id;
        refreshlayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshlayout);
        refreshlayout.setRefreshing(false);
        refreshlayout.setColorSchemeResources(R.color.colorPrimary,R.color.colorAccent,R.color.colorYellow);
        recycler_view_singers_home = (RecyclerView) view.findViewById(R.id.recycler_view_singers_home);
        recycler_view_singers_callertune = (RecyclerView) view.findViewById(R.id.recycler_view_singers_callertune);
        recycler_view_singers_ringtone = (RecyclerView) view.findViewById(R.id.recycler_view_singers_ringtone);
        recycler_view_singers_ringtone.setHasFixedSize(true);
        // This local manager is separate from the mLayoutManager field. The caller tune and
        // ringtone lists are vertical, and each gets its own manager, because a RecyclerView
        // cannot share its layout manager with another.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycler_view_singers_ringtone.setLayoutManager(mLayoutManager);
        recycler_view_singers_ringtone.setItemAnimator(new DefaultItemAnimator());
        recycler_view_singers_callertune.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycler_view_singers_callertune.setLayoutManager(mLayoutManager1);
        recycler_view_singers_callertune.setItemAnimator(new DefaultItemAnimator());
        recycler_view_singers_home.setHasFixedSize(true);
        // The audio grid has two columns, with 10 dp spacing turned into pixels by dpToPx.
        this.mLayoutManager = new GridLayoutManager(getActivity(), 2);
        recycler_view_singers_home.setLayoutManager(this.mLayoutManager);
        recycler_view_singers_home.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(10), true));
        recycler_view_singers_home.setItemAnimator(new DefaultItemAnimator());
        try {
            // Registers this fragment for connectivity callbacks until onDetach. A failure is only
            // logged, and the screen works without those callbacks.
            Internet.getInstance().setConnectivityListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        img_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showdialog();
            }
        });

        // Retry button: when isInternetAvailable returns false it only stops the spinner;
        // otherwise it posts a fresh download.
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!SD.isInternetAvailable(getContext())) {
                    try {
                        refreshlayout.setRefreshing(false);
                    } catch (Exception e) {
                    }
                } else {
                    // Posting runs the download on the UI thread after the current pass, so its
                    // setRefreshing(true) acts on a laid-out view.
                    refreshlayout.post(new Runnable() {
                        @Override
                        public void run() {
                            downloadGurus_audio();
                        }
                    });
                }
            }
        });
        // Tapping a grid cell loads and streams that track. The position from the touch listener
        // indexes the static audio list.
        recycler_view_singers_home.addOnItemTouchListener(new Adapter_Singer_audio.RecyclerTouchListener(getActivity(), recycler_view_singers_home, new Adapter_Singer_audio.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                if (!SD.isInternetAvailable(getContext())) {
                    try {
                        Toast.makeText(getContext(), "Check Internet Connection", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        // Any bad position or failed call in this block is caught by the outer
                        // try, so a failed tap leaves r_position and the player as they were.
                        Model_singer_audio guru_audio = json_guru_audio.guru_audio.get(position);
                        r_position = position;
                        Log.w("r_position", String.valueOf(r_position));
                        // Zero makes onPrepared start the new track from the beginning instead of
                        // from an old saved position.
                        buffer_time = 0;
                        mp3 = guru_audio.getAudio_file();
                        title = guru_audio.getTitle();
                        txt_song.setText(Html.fromHtml(title));
                        Log.w("mp3", mp3);
                        if (musicplayer != null) {
                            // reset returns the player to the idle state, which setDataSource
                            // requires when a source was already set.
                            musicplayer.reset();
                            Log.w("hii", "first");
                            try {
                                // A partial wake lock keeps the CPU running while the stream plays
                                // with the screen off.
                                musicplayer.setWakeMode(getContext(), PowerManager.PARTIAL_WAKE_LOCK);
                                musicplayer.setDataSource(mp3);
                                // The play and pause icons are hidden and the progress bar is
                                // shown until onPrepared swaps them back.
                                lin_player.setVisibility(View.VISIBLE);
                                img_pause.setVisibility(View.GONE);
                                img_play.setVisibility(View.GONE);
                                pb.setVisibility(View.VISIBLE);
                                // Returns at once; playback begins in onPrepared on this fragment.
                                musicplayer.prepareAsync();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.w("hii", "second");
                            buffer_time = 0;
                            MediaPlayer mediaPlayer = new MediaPlayer();
                            mediaPlayer.stop();
                            mediaPlayer.reset();
                            try {
                                mediaPlayer.setDataSource(mp3);
                                img_pause.setVisibility(View.GONE);
                                img_play.setVisibility(View.GONE);
                                pb.setVisibility(View.VISIBLE);
                                mediaPlayer.prepareAsync();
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
        // One font loaded from assets is shared by the three tab buttons.
        Typeface custom = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Poppins-Light.ttf");

        btn_bhajan.setTypeface(custom);
        btn_call_tune.setTypeface(custom);
        btn_ringtine.setTypeface(custom);

        // Audio tab: highlights its button, sets song to 0, stops the caller tune and ringtone
        // adapters' players, shows the grid and binds a new adapter over the same static list.
        btn_bhajan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_bhajan.setTextColor(getResources().getColor(R.color.white));
                btn_call_tune.setTextColor(getResources().getColor(R.color.colorOrange));
                btn_ringtine.setTextColor(getResources().getColor(R.color.colorOrange));
                btn_bhajan.setBackgroundResource(R.drawable.singers_button_fill);
                btn_call_tune.setBackgroundResource(R.drawable.singers_btn);
                btn_ringtine.setBackgroundResource(R.drawable.singers_btn);
                song = 0;
                Adapter_guru_ringtone.killMediaPlayer();
                Adapter_guru_callertune.killMediaPlayer2();
                audio = true;
                ringtone = false;
                callertone = false;
                recycler_view_singers_home.setVisibility(View.VISIBLE);
                recycler_view_singers_callertune.setVisibility(View.GONE);
                recycler_view_singers_ringtone.setVisibility(View.GONE);
                // A new adapter wraps the shared static list, so it shows whatever order the sort
                // dialog left there.
                Adapter_singer_audio = new Adapter_Singer_audio(getContext(), json_guru_audio.guru_audio);
                Adapter_singer_audio.notifyDataSetChanged();
                recycler_view_singers_home.setAdapter(Adapter_singer_audio);
                try {
                    // An empty list shows the no-data text; the try keeps a failure here from
                    // breaking the tab switch.
                    if (json_guru_audio.guru_audio.size() < 1) {
                        txt_no_data.setVisibility(View.VISIBLE);
                    } else {
                        txt_no_data.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Caller tune tab: sets song to 1 and silences both the ringtone player and the main
        // player, so only the tune adapter's playback can be heard.
        btn_call_tune.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_call_tune.setTextColor(getResources().getColor(R.color.white));
                btn_bhajan.setTextColor(getResources().getColor(R.color.colorOrange));
                btn_ringtine.setTextColor(getResources().getColor(R.color.colorOrange));
                btn_call_tune.setBackgroundResource(R.drawable.singers_button_fill);
                btn_bhajan.setBackgroundResource(R.drawable.singers_btn);
                btn_ringtine.setBackgroundResource(R.drawable.singers_btn);
                recycler_view_singers_home.setVisibility(View.GONE);
                recycler_view_singers_ringtone.setVisibility(View.GONE);
                song = 1;
                Adapter_guru_ringtone.killMediaPlayer();
                // pause followed by reset leaves the main player idle; the player bar is hidden
                // because it controls only the grid's tracks.
                if (musicplayer != null) {
                    musicplayer.pause();
                    musicplayer.reset();
                    lin_player.setVisibility(View.GONE);
                }
                audio = false;
                ringtone = false;
                callertone = true;
                Adapter_guru_callertuneaudio = new Adapter_guru_callertune(getContext(), json_guru_audio.guru_caller_tone);
                Adapter_guru_callertuneaudio.notifyDataSetChanged();
                recycler_view_singers_callertune.setAdapter(Adapter_guru_callertuneaudio);
                recycler_view_singers_callertune.setVisibility(View.VISIBLE);
                try {
                    if (json_guru_audio.guru_caller_tone.size() < 1) {
                        txt_no_data.setVisibility(View.VISIBLE);
                    } else {
                        txt_no_data.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Ringtone tab: the same pattern as the caller tune tab, with song set to 2. Here the
        // caller tune player is stopped and the ringtone list is shown.
        btn_ringtine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_ringtine.setTextColor(getResources().getColor(R.color.white));
                btn_bhajan.setTextColor(getResources().getColor(R.color.colorOrange));
                btn_call_tune.setTextColor(getResources().getColor(R.color.colorOrange));
                btn_ringtine.setBackgroundResource(R.drawable.singers_button_fill);
                btn_bhajan.setBackgroundResource(R.drawable.singers_btn);
                btn_call_tune.setBackgroundResource(R.drawable.singers_btn);
                song = 2;
                Adapter_guru_callertune.killMediaPlayer2();
                audio = false;
                ringtone = true;
                callertone = false;
                recycler_view_singers_ringtone.setVisibility(View.VISIBLE);
                recycler_view_singers_home.setVisibility(View.GONE);
                recycler_view_singers_callertune.setVisibility(View.GONE);
                Adapter_guru_ringtoneaudio = new Adapter_guru_ringtone(getActivity(), json_guru_audio.guru_ringtone);
                Adapter_guru_ringtoneaudio.notifyDataSetChanged();
                recycler_view_singers_ringtone.setAdapter(Adapter_guru_ringtoneaudio);
                if (musicplayer != null) {
                    musicplayer.pause();
                    musicplayer.reset();
                    lin_player.setVisibility(View.GONE);

                }
                try {
                    if (json_guru_audio.guru_ringtone.size() < 1) {
                        txt_no_data.setVisibility(View.VISIBLE);
                    } else {
                        txt_no_data.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Backward button: loads the previous track of the audio list and wraps from the first to
        // the last.
        img_backward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!SD.isInternetAvailable(getContext())) {
                    Toast.makeText(getContext(), "Check Internet Connection", Toast.LENGTH_SHORT).show();

                } else {
                    buffer_time = 0;
                    // For a list of 5, r_position 3 loads index 2, and r_position 0 falls to the
                    // else branch and loads index 4.
                    if (r_position > 0) {
                        Log.w("r_position_if_back", String.valueOf(r_position));
                        if (musicplayer != null) {
                            musicplayer.stop();
                            musicplayer.reset();
                            try {
                                Model_singer_audio guru_audio = json_guru_audio.guru_audio.get(r_position - 1);
                                title = guru_audio.getTitle();
                                txt_song.setText(Html.fromHtml(title));
                                mp3 = guru_audio.getAudio_file();
                                musicplayer.setDataSource(guru_audio.getAudio_file());
                                Log.w("backward", guru_audio.getAudio_file() + " " + (r_position - 1));
                                // The index is decremented only after setDataSource succeeds, so a
                                // failed load leaves r_position pointing at the old track.
                                r_position--;
                                musicplayer.prepareAsync();

                            } catch (Exception e) {
                            }
                        }
                    } else {
                        // Wrap case: the last element becomes the current track, and r_position is
                        // set to size - 1 before the load.
                        Model_singer_audio guru_audio = json_guru_audio.guru_audio.get(json_guru_audio.guru_audio.size() - 1);
                        Log.w("last_song", String.valueOf(json_guru_audio.guru_audio.size() - 1));
                        try {
                            musicplayer.stop();
                            musicplayer.reset();
                            r_position = json_guru_audio.guru_audio.size() - 1;
                            mp3 = guru_audio.getAudio_file();
                            title = guru_audio.getTitle();
                            txt_song.setText(Html.fromHtml(title));
                            musicplayer.setDataSource(guru_audio.getAudio_file());
                            Log.w("again_first", guru_audio.getAudio_file());
                            musicplayer.prepareAsync();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        // Forward button: loads the next track and wraps from the last to the first. It shows the
        // progress bar first, so the icons stay hidden until onPrepared.
        img_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!SD.isInternetAvailable(getContext())) {
                    Toast.makeText(getContext(), "Check Internet Connection", Toast.LENGTH_SHORT).show();

                } else {
                    buffer_time = 0;
                    pb.setVisibility(View.VISIBLE);
                    img_play.setVisibility(View.GONE);
                    img_pause.setVisibility(View.GONE);
                    Log.w("r_position", String.valueOf(r_position));
                    // For a list of 5, r_position 3 loads index 4, and r_position 4 fails this
                    // test and wraps to index 0.
                    if (r_position < json_guru_audio.guru_audio.size() - 1) {
                        Log.w("r_position_if", String.valueOf(r_position));
                        if (musicplayer != null) {
                            musicplayer.stop();
                            musicplayer.reset();
                            try {
                                Model_singer_audio guru_audio = json_guru_audio.guru_audio.get(r_position + 1);
                                title = guru_audio.getTitle();
                                txt_song.setText(Html.fromHtml(title));
                                mp3 = guru_audio.getAudio_file();
                                musicplayer.setDataSource(guru_audio.getAudio_file());
                                Log.w("forward", guru_audio.getAudio_file() + " " + (r_position + 1));
                                // As in the backward handler, the index moves only after
                                // setDataSource succeeds.
                                r_position++;
                                musicplayer.prepareAsync();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } else {
                        Model_singer_audio guru_audio = json_guru_audio.guru_audio.get(0);
                        try {
                            musicplayer.stop();
                            musicplayer.reset();
                            r_position = 0;
                            title = guru_audio.getTitle();
                            txt_song.setText(Html.fromHtml(title));
                            mp3 = guru_audio.getAudio_file();
                            musicplayer.setDataSource(guru_audio.getAudio_file());
                            Log.w("again_first", guru_audio.getAudio_file());
                            musicplayer.prepareAsync();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }


            }
        });
        // Pause acts only while playing and swaps in the play icon; the position is kept for a
        // later start.
        img_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (musicplayer != null && musicplayer.isPlaying()) {
                    musicplayer.pause();

                    img_pause.setVisibility(View.GONE);
                    img_play.setVisibility(View.VISIBLE);
                }
            }
        });
        // Play acts only when the player is not playing. It resumes playback and restarts both
        // 1-second loops, which also refreshes the total duration.
        img_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // On the first creation it downloads. Later creations reuse the static lists and download
        // again only when all three are empty.
        if (guruwaudio_first) {
            refreshlayout.post(new Runnable() {
                @Override
                public void run() {
                    downloadGurus_audio();
                }
            });
        } else {
            try {
                Log.w("hii","else");
                // All three lists empty counts as no cached data, so a download is posted, the
                // same as on a first creation.
                if (json_guru_audio.guru_audio.size() < 1 && json_guru_audio.guru_ringtone.size() < 1 && json_guru_audio.guru_caller_tone.size() < 1){
                    refreshlayout.post(new Runnable() {
                        @Override
                        public void run() {
                            downloadGurus_audio();
                        }
                    });
                }else if (json_guru_audio.guru_audio.size() > 0 || json_guru_audio.guru_ringtone.size() > 0 || json_guru_audio.guru_caller_tone.size() > 0) {
                    // Cached data is rebound to all three lists without a network call; the tab
                    // buttons are shown because there is content.
                    Adapter_singer_audio = new Adapter_Singer_audio(getActivity(), json_guru_audio.guru_audio);
                    lin_btn.setVisibility(View.VISIBLE);
                    recycler_view_singers_home.setAdapter(Adapter_singer_audio);
                    Adapter_guru_callertuneaudio = new Adapter_guru_callertune(getActivity(), json_guru_audio.guru_caller_tone);
                    Log.w("ddddddddddddd", String.valueOf(json_guru_audio.guru_caller_tone.size()));
                    Adapter_guru_callertuneaudio.notifyDataSetChanged();
                    recycler_view_singers_callertune.setAdapter(Adapter_guru_callertuneaudio);
                    Adapter_guru_ringtoneaudio = new Adapter_guru_ringtone(getActivity(), json_guru_audio.guru_ringtone);
                    Adapter_guru_ringtoneaudio.notifyDataSetChanged();
                    recycler_view_singers_ringtone.setAdapter(Adapter_guru_ringtoneaudio);
                    // The grid is the default tab, so an empty audio list shows the no-data text
                    // even when the other lists have items.
                    if (json_guru_audio.guru_audio.size() < 1) {
                        txt_no_data.setVisibility(View.VISIBLE);
                    }
                } else {
                    refreshlayout.setVisibility(View.GONE);
                    lin_nodata.setVisibility(View.VISIBLE);

                }
            } catch (Exception e) {

            }

        }

        // Registered last, so a pull cannot start a download before the views and adapters above
        // exist.
        refreshlayout.setOnRefreshListener(this);
        return view;
    }

    /**
     * Opens a sort dialog. Apply finds the checked option, sorts in place the static list whose
     * flag is set, and notifies that list's adapter. The adapter holds the same list object, so
     * the new order appears at once.
     */
    private void showdialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.filter_list_layout, null);
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(getActivity());
        alertDialogBuilderUserInput.setView(view);
        radio_new_release = (RadioButton) view.findViewById(R.id.radio_new_release);
        radio_old = (RadioButton) view.findViewById(R.id.radio_old);
        radio_alphabet = (RadioButton) view.findViewById(R.id.radio_alphabet);
        alertDialogBuilderUserInput.setCancelable(true)
                .setPositiveButton("Apply",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogBox, int id) {
                                // Id of the selected sort option
                                int radio_id = -1;
                                if (radio_new_release.isChecked()) {
                                    radio_id = radio_new_release.getId();
                                } else if (radio_old.isChecked()) {
                                    radio_id = radio_old.getId();
                                } else if (radio_alphabet.isChecked()) {
                                    radio_id = radio_alphabet.getId();
                                }
                                if (radio_id == radio_new_release.getId()) {
                                    // More than one block could run if several flags were true;
                                    // the tab handlers keep exactly one set.
                                    if (audio) {
                                        // Each sort also stops the ringtone and caller tune
                                        // players, whose item positions no longer match the
                                        // reordered list.
                                        Collections.sort(json_guru_audio.guru_audio, Model_singer_audio.DateNewReleaseComparator);
                                        Adapter_singer_audio.notifyDataSetChanged();
                                        Adapter_guru_ringtone.killMediaPlayer();
                                        Adapter_guru_callertune.killMediaPlayer2();
                                    }
                                    if (callertone) {
                                        Collections.sort(json_guru_audio.guru_caller_tone, Model_singer_audio.DateNewReleaseComparator);
                                        Adapter_guru_callertuneaudio.notifyDataSetChanged();
                                        Adapter_guru_ringtone.killMediaPlayer();
                                        Adapter_guru_callertune.killMediaPlayer2();
                                    }
                                    if (ringtone) {
                                        Collections.sort(json_guru_audio.guru_ringtone, Model_singer_audio.DateNewReleaseComparator);
                                        Adapter_guru_ringtoneaudio.notifyDataSetChanged();
                                        Adapter_guru_ringtone.killMediaPlayer();
                                        Adapter_guru_callertune.killMediaPlayer2();
                                    }
                                }
                                if (radio_id == radio_old.getId()) {
                                    if (audio) {
                                        Log.w("hey", "audio");
                                        Collections.sort(json_guru_audio.guru_audio, Model_singer_audio.DateOldReleaseComparator);
                                        Adapter_singer_audio.notifyDataSetChanged();
                                        Adapter_guru_ringtone.killMediaPlayer();
                                        Adapter_guru_callertune.killMediaPlayer2();
                                    }
                                    if (callertone) {
                                        Log.w("hey", "callertone");
                                        Collections.sort(json_guru_audio.guru_caller_tone, Model_singer_audio.DateOldReleaseComparator);
                                        Adapter_guru_callertuneaudio.notifyDataSetChanged();
                                        Adapter_guru_ringtone.killMediaPlayer();
                                        Adapter_guru_callertune.killMediaPlayer2();
                                    }
                                    if (ringtone) {
                                        Log.w("hey", "ringtone");
                                        Collections.sort(json_guru_audio.guru_ringtone, Model_singer_audio.DateOldReleaseComparator);
                                        Adapter_guru_ringtoneaudio.notifyDataSetChanged();
                                        Adapter_guru_ringtone.killMediaPlayer();
                                        Adapter_guru_callertune.killMediaPlayer2();
                                    }
                                }
                                if (radio_id == radio_alphabet.getId()) {
                                    if (audio) {
                                        Collections.sort(json_guru_audio.guru_audio, Model_singer_audio.TitleComparator);
                                        Adapter_singer_audio.notifyDataSetChanged();
                                        Adapter_guru_ringtone.killMediaPlayer();
                                        Adapter_guru_callertune.killMediaPlayer2();
                                    }
                                    if (callertone) {
                                        Collections.sort(json_guru_audio.guru_caller_tone, Model_singer_audio.TitleComparator);
                                        Adapter_guru_callertuneaudio.notifyDataSetChanged();
                                        Adapter_guru_ringtone.killMediaPlayer();
                                        Adapter_guru_callertune.killMediaPlayer2();
                                    }
                                    if (ringtone) {
                                        Collections.sort(json_guru_audio.guru_ringtone, Model_singer_audio.TitleComparator);
                                        Adapter_guru_ringtoneaudio.notifyDataSetChanged();
                                        Adapter_guru_ringtone.killMediaPlayer();
                                        Adapter_guru_callertune.killMediaPlayer2();
                                    }
                                }
                                // The dialog is closed only after the chosen sort has been
                                // applied.
                                dialogBox.dismiss();
                            }
                        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogBox, int id) {
                                // Cancel closes the dialog and leaves every list in its current
                                // order.
                                dialogBox.cancel();
                            }
                        });
        AlertDialog alertDialogAndroid = alertDialogBuilderUserInput.create();
        alertDialogAndroid.show();
    }

    /**
     * Fetches the guru's audio, caller tune and ringtone data and binds all three lists. A
     * response that fails to parse only stops the spinner; a network error re-arms
     * guruwaudio_first and shows the retry panel.
     */
    private void downloadGurus_audio() {
        refreshlayout.setRefreshing(true);
        // The URL is the SD.common prefix, then the fixed path, then guru_id. With guru_id "12" it
        // ends in "action=GuruAudios&guruid=12", and a null guru_id becomes the text "null".
        String guru_audio_url = SD.common + "API/gurus_webservice.php?action=GuruAudios&guruid="+guru_id;
        Log.w("guru_audio_url", guru_audio_url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, guru_audio_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Volley delivers this on the main thread, so the views can be changed directly
                // here.
                lin_retry.setVisibility(View.GONE);
                lin_btn.setVisibility(View.VISIBLE);
                Log.w("login_response", response);
                try {
                    // The constructor parses the response into the static lists that the adapters
                    // below read; it can throw JSONException, which is caught below.
                    json_gurus_audio = new json_guru_audio(response);
                    // Cleared only after parsing succeeds, so a response that cannot be parsed
                    // does not mark the data as loaded.
                    guruwaudio_first = false;
                    // Any non-empty list counts as data. Only when all three are empty does the
                    // else branch replace the whole list area with the no-data panel.
                    if (json_guru_audio.guru_audio.size() > 0|| json_guru_audio.guru_caller_tone.size() > 0|| json_guru_audio.guru_ringtone.size() > 0) {
                        Adapter_singer_audio = new Adapter_Singer_audio(getContext(), json_guru_audio.guru_audio);
                        Adapter_singer_audio.notifyDataSetChanged();
                        recycler_view_singers_home.setAdapter(Adapter_singer_audio);
                        Adapter_guru_callertuneaudio = new Adapter_guru_callertune(getActivity(), json_guru_audio.guru_caller_tone);

                        Log.w("ddddddddddddd", String.valueOf(json_guru_audio.guru_caller_tone.size()));
                        Adapter_guru_callertuneaudio.notifyDataSetChanged();
                        recycler_view_singers_callertune.setAdapter(Adapter_guru_callertuneaudio);
                        Adapter_guru_ringtoneaudio = new Adapter_guru_ringtone(getActivity(), json_guru_audio.guru_ringtone);
                        Adapter_guru_ringtoneaudio.notifyDataSetChanged();
                        recycler_view_singers_ringtone.setAdapter(Adapter_guru_ringtoneaudio);
                        // The grid tab shows first, so an empty audio list shows the no-data text
                        // even though the other tabs may have content.
                        if (json_guru_audio.guru_audio.size() < 1) {
                            txt_no_data.setVisibility(View.VISIBLE);
                        }
                    } else {
                        refreshlayout.setVisibility(View.GONE);
                        lin_nodata.setVisibility(View.VISIBLE);
                    }
                    // The spinner is stopped on success and on every caught failure, so it never
                    // stays on after a response.
                    refreshlayout.setRefreshing(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                    refreshlayout.setRefreshing(false);
                }catch (Exception e) {
                    e.printStackTrace();
                    refreshlayout.setRefreshing(false);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Re-arms the download, so the next creation of the view tries the network again.
                guruwaudio_first = true;
                refreshlayout.setRefreshing(false);
                lin_retry.setVisibility(View.VISIBLE);

            }
        });
        // The request goes on the shared queue held by the Volley_Image singleton.
        RequestQueue requestQueue = Volley_Image.getInstance(getContext()).getRequestQueue();
        requestQueue.add(stringRequest);
    }

    /**
     * Turns density-independent pixels into whole pixels; 10 dp at a density of 2.0 becomes 20 px.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Pull-to-refresh: with no connection it stops the spinner at once; otherwise it posts a full
     * download, which rebuilds all three adapters.
     */
    @Override
    public void onRefresh() {
        if (!SD.isInternetAvailable(getContext())) {
            try {
                refreshlayout.setRefreshing(false);
            } catch (Exception e) {
            }
        } else {
            refreshlayout.post(new Runnable() {
                @Override
                public void run() {
                    downloadGurus_audio();
                }
            });
        }

    }

    /**
     * Refreshes the seek bar once a second. Each call replaces the repeating callback on handler,
     * and that callback keeps rescheduling while musicplayer is non-null.
     */
    private void primarySeekBarProgressUpdater() {
        // At 30,000 ms of 120,000 ms, 30000/120000 = 0.25, and times 100 gives progress 25. The
        // float cast keeps the division from truncating to 0.
        if (musicplayer != null) {

            try {
                // Errors thrown while the player is not in a playable state are swallowed, so the
                // loop keeps rescheduling.
                seek_bar.setProgress((int) (((float) musicplayer.getCurrentPosition() / musicplayer.getDuration()) * 100)); // This math construction give a percentage of "was playing"/"song length"
            } catch (Exception e) {

            }
        }
        if (musicplayer != null) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    primarySeekBarProgressUpdater();
                }
            };
            // Clearing every pending message first means repeated calls from play, seek and
            // onPrepared never stack several 1-second loops.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(runnable, 1000);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Runs for user drags and for programmatic setProgress calls alike; it only logs and never
        // moves the player, since seeking happens in onStopTrackingTouch.
        long currentPosition = 0;
        int totalDuration = musicplayer.getDuration();
        // The product is computed in int before it is stored as long. With i at most 100 it stays
        // in range for durations up to 21,474,836 ms, about 5.9 hours. The value is only logged.
        currentPosition = totalDuration * i / 100;
        Log.w("seek", String.valueOf(currentPosition));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Seeks once, when the drag ends. The progress is turned into milliseconds and the updater is
     * restarted so the bar follows the new position.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (!SD.isInternetAvailable(getContext())) {
            try {
                Toast.makeText(getContext(), "Check Internet Connection", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            int totalDuration = musicplayer.getDuration();
            int currentPosition = progressToTimer(seekBar.getProgress(), totalDuration);
            musicplayer.seekTo(currentPosition);
            primarySeekBarProgressUpdater();
        }
    }

    /**
     * Turns percentage progress into a millisecond position rounded down to a whole second. With
     * progress 25 and duration 125,500 ms: 125 s, 0.25 * 125 = 31.25, truncated to 31, gives
     * 31,000 ms.
     */
    public int progressToTimer(int progress, int totalDuration) {
        totalDuration = totalDuration / 1000;
        int currentDuration = (int) ((((double) progress) / 100) * totalDuration);
        return currentDuration * 1000;
    }

    /**
     * Called when prepareAsync finishes. In the audio tab it starts playback, installs the
     * auto-advance listener, seeks to any saved position and switches the controls to show pause.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        Log.w("onPrepared", String.valueOf(r_position));
        // In the caller tune and ringtone tabs a prepared track is left unstarted.
        if (song == 0) {
            musicplayer.start();
            // Installed on every prepare and replacing the previous listener; when a track ends it
            // loads the next one and wraps from the last to the first.
            musicplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Log.w("onCompletion", "hello_onCompletion");

                    if (musicplayer != null) {
                        // The player has to be idle before setDataSource will accept the next
                        // track.
                        musicplayer.reset();
                        buffer_time = 0;
                        // For a list of 3, finishing index 1 loads index 2, and finishing index 2
                        // wraps to index 0.
                        if (r_position < json_guru_audio.guru_audio.size() - 1) {
                            Model_singer_audio guru_audio = json_guru_audio.guru_audio.get(r_position + 1);
                            try {
                                r_position = r_position + 1;
                                title = guru_audio.getTitle();
                                txt_song.setText(Html.fromHtml(title));
                                mp3 = guru_audio.getAudio_file();
                                musicplayer.setDataSource(guru_audio.getAudio_file());
                                musicplayer.prepareAsync();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            Model_singer_audio guru_audio = json_guru_audio.guru_audio.get(0);
                            try {
                                r_position = 0;
                                title = guru_audio.getTitle();
                                txt_song.setText(Html.fromHtml(title));
                                mp3 = guru_audio.getAudio_file();
                                musicplayer.setDataSource(guru_audio.getAudio_file());
                                musicplayer.prepareAsync();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            });
            try {
                // The total duration is known only after preparing, so both labels are filled
                // here.
                displayDuration();
                displayCurrrentDuration();
                // Resumes at the position saved by a buffering stall or a disconnect, or at 0 for
                // a new track; it is cleared right away so the next track starts from the
                // beginning.
                musicplayer.seekTo(buffer_time);
                buffer_time = 0;
                primarySeekBarProgressUpdater();
            } catch (Exception e) {
                e.printStackTrace();
            }
            lin_player.setVisibility(View.VISIBLE);
            pb.setVisibility(View.GONE);
            img_pause.setVisibility(View.VISIBLE);
            img_play.setVisibility(View.GONE);
        }
    }
    /**
     * Writes the elapsed time in mm:ss and reposts itself every second while the player exists.
     * The first block's try swallows errors from a player in the wrong state, so the loop
     * survives.
     */
    private void displayCurrrentDuration() {
        if (musicplayer != null) {
            String formattedTime = "";
            try {
                int currentDuration = musicplayer.getCurrentPosition();
                formattedTime = formatTime(currentDuration);
                txt_current_time.setText(formattedTime);
            } catch (Exception e) {

            }
        }
        if (musicplayer != null) {
            final Runnable r = new Runnable() {
                @Override
                public void run() {
                    displayCurrrentDuration();
                }
            };
            // Clears this handler's queue before reposting, so only one time loop is ever pending.
            handler_current.removeCallbacksAndMessages(null);
            handler_current.postDelayed(r, 1000);
        }
    }

    /**
     * Fills the total-length label; valid only once the player has been prepared.
     */
    private void displayDuration() {
        String formattedTime = formatTime(musicplayer.getDuration());
        txt_music_duration.setText(formattedTime);
    }

    /**
     * Formats milliseconds as mm:ss, with whole hours dropped by the modulo. 3,725,000 ms (1 h 2
     * min 5 s) leaves 125,000, which gives 2 minutes and 5 seconds, shown as "02:05".
     */
    private String formatTime(int milliSeconds) {
        String timerString = "";
        String secondsString = "";
        String minString = "";
        int minutes = (milliSeconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (milliSeconds % (1000 * 60 * 60)) % (1000 * 60) / 1000;
        // Values below 10 are zero-padded, so 5 seconds shows as "05" and the format stays two
        // digits per field.
        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }
        if (minutes < 10) {
            minString = "0" + minutes;
        } else {
            minString = "" + minutes;
        }
        timerString = minString + ":" + secondsString;
        return timerString;
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not go on to call the
     * completion listener, and auto-advance does not start.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        return true;
    }

    /**
     * Leaving the screen resets the sort flags, stops the tune and ringtone players, and, if a
     * track is playing, pauses and resets the main player and hides its bar.
     */
    @Override
    public void onPause() {
        super.onPause();
        audio = true;
        ringtone = false;
        callertone = false;
        Adapter_guru_ringtone.killMediaPlayer();
        Adapter_guru_callertune.killMediaPlayer2();
        if (musicplayer.isPlaying()) {
            musicplayer.pause();
            musicplayer.reset();
            lin_player.setVisibility(View.GONE);
        }
    }

    /**
     * The flags are recomputed on return, because onPause has set them back to the audio tab
     * whichever tab was showing.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The sort applies to the list on screen.
        audio = recycler_view_singers_home.getVisibility() == View.VISIBLE;
        callertone = recycler_view_singers_callertune.getVisibility() == View.VISIBLE;
        ringtone = recycler_view_singers_ringtone.getVisibility() == View.VISIBLE;
    }

    /**
     * Releases the player and sets it to null, which ends both 1-second loops through their null
     * checks. It also empties the static lists, so the next attachment has to download.
     */
    @Override
    public void onDetach() {
        try {
            guruwaudio_first = true;
            if (musicplayer != null) {
                musicplayer.pause();
                musicplayer.stop();
                musicplayer.release();
                musicplayer = null;
                // Pending callbacks are removed as well, so no queued tick runs once the player is
                // gone.
                handler.removeCallbacksAndMessages(null);
                handler_current.removeCallbacksAndMessages(null);
                lin_player.setVisibility(View.GONE);
                Adapter_guru_ringtone.killMediaPlayer();
                Adapter_guru_callertune.killMediaPlayer2();
                json_guru_audio.guru_ringtone.clear();
                json_guru_audio.guru_audio.clear();
                json_guru_audio.guru_caller_tone.clear();
            }
            // Only clears the connectivity listener if it is still this fragment, so a listener
            // registered by another instance stays in place.
            if (ConnectivityReceiver.connectivityReceiverListener == this) Internet.getInstance().setConnectivityListener(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The parent's onDetach runs even when the cleanup above throws, because the try catches
        // every exception.
        super.onDetach();
    }

    /**
     * On disconnect it saves the playback position in buffer_time. On reconnect, if the player
     * reports it is playing, it reloads mp3 and prepares again, and onPrepared resumes at the
     * saved position.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (!isConnected) {
            try {
                Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show();
                // Saved before any other step so the reconnect path can seek back to this point.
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
            if (musicplayer != null) {
                if (musicplayer.isPlaying()) {
                    try {
                        Toast.makeText(getContext(), "Network connected", Toast.LENGTH_SHORT).show();
                        // A new prepare is needed to reopen the network stream; reset must come
                        // first, before setDataSource, the same as on every other load.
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
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
        if (!SD.isInternetAvailable(getContext())) {

        }
    }

    /**
     * Shows the progress bar while the stream stalls and records the position; when buffering ends
     * it restores the pause icon.
     */
    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {

            Log.w("ddddd", "iiiiii");
            // Remembered so that, if the stream is reloaded, onPrepared can seek back to this
            // point.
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
        // Returning false reports the event as not handled.
        return false;
    }

    /**
     * Each new attachment starts with empty static lists and guruwaudio_first set to true, so
     * onCreateView always downloads fresh data. A failure here is logged and attachment continues.
     */
    @Override
    public void onAttach(Context context) {
        try {
            guruwaudio_first = true;
            json_guru_audio.guru_audio.clear();
            json_guru_audio.guru_caller_tone.clear();
            json_guru_audio.guru_ringtone.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onAttach(context);
    }
}
