/*
 * Shows one of four content lists picked by the "mode" argument ("video", "wallpaper", "text" or
 * "audio"), filled from static lists in JsonparseMenuSubitem, and reacts to taps by opening a
 * video activity, a wallpaper slideshow dialog, a text activity or an embedded audio player. Audio
 * runs through a single MediaPlayer that is reset, given a new URL and prepared asynchronously.
 * onPrepared then starts playback, restores the saved position and starts two self-rescheduling
 * one-second updaters for the elapsed time and the seek bar. The fields r_position, mp3, title and
 * buffer_time are shared by the click handlers, the player callbacks and the connectivity
 * callback. onDetach releases the player and cancels both updaters.
 */
package com.example.digisoft.myapplication.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.digisoft.myapplication.ConnectivityReceiver;
import com.example.digisoft.myapplication.Internet;
import com.example.digisoft.myapplication.Main2Activity;
import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.activity.Text;
import com.example.digisoft.myapplication.activity.VideoPlayer;
import com.example.digisoft.myapplication.adapter.Adapter_God_home_photo_wallpaper;
import com.example.digisoft.myapplication.adapter.Adapter_menu_video_audio;
import com.example.digisoft.myapplication.adapter.Adapter_menu_video_audio_text_more;
import com.example.digisoft.myapplication.model.Model_god_home;
import com.example.digisoft.myapplication.util.GridSpacingItemDecoration;
import com.example.digisoft.myapplication.util.JsonparseMenuSubitem;
import com.example.digisoft.myapplication.util.SD;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Registers itself as connectivity, player prepare/error/info and seek bar listener, so every
 * callback below works on the same fields and the same single player.
 */
public class Menu_audio_video_text extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Latest seek bar updater posted to handler; it is replaced on every call of
     * primarySeekBarProgressUpdater.
     */
    Runnable runnable;
    /**
     * handler runs the seek bar updates and handler_current runs the elapsed-time text updates;
     * each is cleared before a new post, so at most one updater is pending per handler.
     */
    Handler handler = new Handler(), handler_current = new Handler();
    LinearLayout lin_nodata, lin_button1, lin_retry, lin_button2, lin_button3, lin_button4, lin_player;
    TextView txt_no_data, txt_song, txt_current_time, txt_music_duration;
    ImageView img_filter, img_backward, img_forward, img_play, img_pause;
    /**
     * Compared case-insensitively against the four mode names, both when choosing the adapter and
     * when handling a click.
     */
    private String mode;
    /**
     * title and mp3 describe the audio track now loaded; mp3 is used again to reload the stream
     * after a reconnect.
     */
    String title, mp3, singer_id;
    MediaPlayer musicplayer;
    /**
     * r_position is the index of the current track in list_menu_audio; buffer_time is the position
     * in milliseconds that onPrepared seeks to, set back to 0 whenever a different track is
     * picked.
     */
    int r_position, buffer_time;
    RecyclerView recycler_view, recycler_view_audio;
    Adapter_menu_video_audio_text_more adapter_menu_video_audio_text_more;
    Adapter_God_home_photo_wallpaper adapter_God_home_photo_wallpaper;
    SeekBar seek_bar;
    ProgressBar pb;

    /**
     * Empty public constructor so the framework can re-create the fragment; all setup happens in
     * onCreateView.
     */
    public Menu_audio_video_text() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_menu_audio_video_text, container, false);
        // The fragment must be created with an arguments Bundle holding "mode"; without the bundle
        // or the key, the calls below throw.
        mode = getArguments().getString("mode");
        // Uses the static toolbar of Main2Activity, so the screen title is the raw mode string.
        Main2Activity.toolbarTitle.setText(mode);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        lin_player = v.findViewById(R.id.lin_player);
        // One player serves every track; switching tracks resets it and sets a new source instead
        // of creating a new player.
        musicplayer = new MediaPlayer();
        musicplayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        pb = v.findViewById(R.id.pb);
        img_filter = v.findViewById(R.id.img_filter);
        img_backward = v.findViewById(R.id.img_backward);
        img_forward = v.findViewById(R.id.img_forward);
        img_play = v.findViewById(R.id.img_play);
        img_pause = v.findViewById(R.id.img_pause);
        seek_bar = v.findViewById(R.id.seek_bar);
        // Range 0 to 99; primarySeekBarProgressUpdater writes a percentage and progressToTimer
        // reads it back.
        seek_bar.setMax(99);
        txt_current_time = v.findViewById(R.id.txt_current_time);
        txt_music_duration = v.findViewById(R.id.txt_music_duration);
        txt_song = v.findViewById(R.id.txt_song);
        AdView mAdView = v.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Failures are only logged so the view is still built; onDetach removes this listener
        // again.
        try {
            Internet.getInstance().setConnectivityListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every prepareAsync on musicplayer ends in onPrepared below, which starts playback and
        // updates the player UI.
        musicplayer.setOnPreparedListener(this);
        musicplayer.setOnErrorListener(this);
        musicplayer.setOnInfoListener(this);
        seek_bar.setOnSeekBarChangeListener(this);
        recycler_view = v.findViewById(R.id.recycler_view);
        recycler_view_audio = v.findViewById(R.id.recycler_view_audio);
        // Each RecyclerView needs its own LayoutManager instance, because one manager can be
        // attached to only one RecyclerView.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        RecyclerView.LayoutManager mLayoutManager_audio = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view_audio.setLayoutManager(mLayoutManager_audio);
        recycler_view_audio.setItemAnimator(new DefaultItemAnimator());
        // Spacing is 3dp converted to pixels by dpToPx for the current screen density.
        recycler_view_audio.addItemDecoration(new GridSpacingItemDecoration(100, dpToPx(3), true));
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.addItemDecoration(new GridSpacingItemDecoration(100, dpToPx(3), true));
        // Only the branch matching mode runs; video, text and audio share one adapter type with
        // different static lists, and each branch catches its own exception so a failure leaves an
        // empty list instead of ending view creation.
        if (mode.equalsIgnoreCase("video")) {
            try {
                adapter_menu_video_audio_text_more = new Adapter_menu_video_audio_text_more(getContext(), JsonparseMenuSubitem.list_menu_video);
                adapter_menu_video_audio_text_more.notifyDataSetChanged();
                recycler_view.setAdapter(adapter_menu_video_audio_text_more);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Wallpaper mode swaps the linear manager for a three-column grid and adds a second
        // spacing decoration on top of the one added earlier.
        if (mode.equalsIgnoreCase("wallpaper")) {
            try {
                recycler_view.setHasFixedSize(true);
                int mNoOfColumns = 3;
                RecyclerView.LayoutManager mLayoutManager3 = new GridLayoutManager(getActivity(), mNoOfColumns);
                recycler_view.setLayoutManager(mLayoutManager3);
                recycler_view.addItemDecoration(new GridSpacingItemDecoration(mNoOfColumns, dpToPx(3), true));
                recycler_view.setItemAnimator(new DefaultItemAnimator());
                adapter_God_home_photo_wallpaper = new Adapter_God_home_photo_wallpaper(getContext(), JsonparseMenuSubitem.list_menu_photo);
                adapter_God_home_photo_wallpaper.notifyDataSetChanged();
                recycler_view.setAdapter(adapter_God_home_photo_wallpaper);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mode.equalsIgnoreCase("text")) {
            try {
                adapter_menu_video_audio_text_more = new Adapter_menu_video_audio_text_more(getContext(), JsonparseMenuSubitem.list_menu_text);
                adapter_menu_video_audio_text_more.notifyDataSetChanged();
                recycler_view.setAdapter(adapter_menu_video_audio_text_more);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Audio items go to recycler_view_audio, so in audio mode recycler_view has no adapter and
        // its click handler gets no taps.
        if (mode.equalsIgnoreCase("audio")) {
            try {
                adapter_menu_video_audio_text_more = new Adapter_menu_video_audio_text_more(getContext(), JsonparseMenuSubitem.list_menu_audio);
                adapter_menu_video_audio_text_more.notifyDataSetChanged();
                recycler_view_audio.setAdapter(adapter_menu_video_audio_text_more);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Taps on the main list are refused with a toast when offline; otherwise the action
        // depends on mode.
        recycler_view.addOnItemTouchListener(new Adapter_menu_video_audio.RecyclerTouchListener(getActivity(), recycler_view, new Adapter_menu_video_audio.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (!SD.isInternetAvailable(getContext())) {
                    Toast.makeText(getContext(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        if (mode.equalsIgnoreCase("video")) {
                            // position indexes the same static list the adapter was built from, so
                            // that list must not change while it is shown.
                            Model_god_home home = JsonparseMenuSubitem.list_menu_video.get(position);
                            Intent intent = new Intent(getContext(), VideoPlayer.class);
                            intent.putExtra("youtube_id", home.getVid_id());
                            intent.putExtra("title", home.getTitle());
                            intent.putExtra("desc", home.getDesc());
                            // The category extra is always the fixed string "GURU", whatever item
                            // is tapped.
                            intent.putExtra("category", "GURU");
                            intent.putExtra("id", home.getId());
                            startActivity(intent);
                        }
                        if (mode.equalsIgnoreCase("wallpaper")) {
                            // The whole photo list and the tapped index go to the slideshow
                            // dialog, which gets them through its arguments.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("images", JsonparseMenuSubitem.list_menu_photo);
                            bundle.putInt("position", position);
                            FragmentTransaction ft = getFragmentManager().beginTransaction();
                            God_wallpaper_slide newFragment = God_wallpaper_slide.newInstance();
                            newFragment.setArguments(bundle);
                            newFragment.show(ft, "slideshow");
                        }
                        if (mode.equalsIgnoreCase("text")) {
                            // Only the description of the tapped item is passed to the Text
                            // activity.
                            Model_god_home home = JsonparseMenuSubitem.list_menu_text.get(position);
                            Intent intent = new Intent(getContext(), Text.class);
                            intent.putExtra("txt", home.getDesc());
                            startActivity(intent);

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
        // Tapping an audio item records its index in r_position, clears buffer_time so the track
        // starts from the beginning, then loads its URL into the player.
        recycler_view_audio.addOnItemTouchListener(new Adapter_menu_video_audio.RecyclerTouchListener(getActivity(), recycler_view, new Adapter_menu_video_audio.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (!SD.isInternetAvailable(getContext())) {
                    try {
                        Toast.makeText(getContext(), "Check Internet Connection", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Model_god_home model_god_home = JsonparseMenuSubitem.list_menu_audio.get(position);
                        // r_position is set before loading, so the forward and back buttons and
                        // auto-advance count from this track.
                        r_position = position;
                        Log.w("r_position", String.valueOf(r_position));
                        buffer_time = 0;
                        mp3 = model_god_home.getAudio_file();
                        title = model_god_home.getTitle();
                        Log.w("mp3", mp3);
                        if (musicplayer != null) {
                            // reset puts the player back into the idle state, where setDataSource
                            // is allowed whatever state the previous track left it in.
                            musicplayer.reset();
                            Log.w("hii", "first");
                            try {
                                // A partial wake lock keeps the CPU running during playback while
                                // the screen is off; Android requires the WAKE_LOCK permission for
                                // this.
                                musicplayer.setWakeMode(getContext(), PowerManager.PARTIAL_WAKE_LOCK);
                                musicplayer.setDataSource(mp3);
                                // The spinner replaces both buttons until onPrepared hides it and
                                // shows the pause button.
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
        // Back steps one track back and wraps from the first track to the last; with five tracks
        // r_position 3 becomes 2, and 0 becomes 4.
        img_backward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!SD.isInternetAvailable(getContext())) {
                    Toast.makeText(getContext(), "Check Internet Connection", Toast.LENGTH_SHORT).show();
                } else {
                    // A different track is loaded, so no saved position carries over.
                    buffer_time = 0;
                    if (r_position > 0) {
                        Log.w("r_position_if_back", String.valueOf(r_position));
                        if (musicplayer != null) {
                            // stop then reset returns the player to idle before the new source is
                            // set.
                            musicplayer.stop();
                            musicplayer.reset();
                            try {
                                Model_god_home model_god_home = JsonparseMenuSubitem.list_menu_audio.get(r_position - 1);
                                title = model_god_home.getTitle();
                                mp3 = model_god_home.getAudio_file();
                                musicplayer.setDataSource(model_god_home.getAudio_file());
                                Log.w("backward", model_god_home.getAudio_file() + " " + (r_position - 1));
                                // r_position changes only after setDataSource succeeds, so a
                                // failed load keeps the old index.
                                r_position = r_position - 1;
                                musicplayer.prepareAsync();
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        // At index 0 the last entry, size minus one, is chosen, and r_position is
                        // set to it before loading.
                        Model_god_home model_god_home = JsonparseMenuSubitem.list_menu_audio.get(JsonparseMenuSubitem.list_menu_audio.size() - 1);
                        Log.w("last_song", String.valueOf((JsonparseMenuSubitem.list_menu_audio.size() - 1)));
                        try {
                            musicplayer.stop();
                            musicplayer.reset();
                            r_position = JsonparseMenuSubitem.list_menu_audio.size() - 1;
                            mp3 = model_god_home.getAudio_file();
                            title = model_god_home.getTitle();
                            musicplayer.setDataSource(model_god_home.getAudio_file());
                            Log.w("again_first", model_god_home.getAudio_file());
                            musicplayer.prepareAsync();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        // Forward steps one track ahead and wraps from the last track to the first; with five
        // tracks r_position 2 becomes 3, and 4 becomes 0.
        img_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!SD.isInternetAvailable(getContext())) {
                    Toast.makeText(getContext(), "Check Internet Connection", Toast.LENGTH_SHORT).show();
                } else {
                    buffer_time = 0;
                    // The spinner replaces both buttons until onPrepared runs for the new track.
                    pb.setVisibility(View.VISIBLE);
                    img_play.setVisibility(View.GONE);
                    img_pause.setVisibility(View.GONE);
                    Log.w("r_position", String.valueOf(r_position));
                    // For the last index, size minus one, the else branch restarts at index 0.
                    if (r_position < (JsonparseMenuSubitem.list_menu_audio.size() - 1)) {
                        Log.w("r_position_if", String.valueOf(r_position));
                        if (musicplayer != null) {
                            musicplayer.stop();
                            musicplayer.reset();
                            try {
                                Model_god_home model_god_home = JsonparseMenuSubitem.list_menu_audio.get(r_position + 1);
                                title = model_god_home.getTitle();
                                mp3 = model_god_home.getAudio_file();
                                musicplayer.setDataSource(model_god_home.getAudio_file());
                                Log.w("forward", model_god_home.getAudio_file() + " " + (r_position + 1));
                                // r_position changes only after setDataSource succeeds, as in the
                                // back handler.
                                r_position = r_position + 1;
                                musicplayer.prepareAsync();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Model_god_home model_god_home = JsonparseMenuSubitem.list_menu_audio.get(0);
                        try {
                            musicplayer.stop();
                            musicplayer.reset();
                            r_position = 0;
                            title = model_god_home.getTitle();
                            mp3 = model_god_home.getAudio_file();
                            musicplayer.setDataSource(model_god_home.getAudio_file());
                            Log.w("again_first", model_god_home.getAudio_file());
                            musicplayer.prepareAsync();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        // Pause acts only while playing and swaps the buttons; the one-second updaters keep
        // running and keep showing the paused position.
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
        // Resume acts only when not playing, then refreshes the duration and restarts both
        // updaters; each updater clears its own handler first, so this does not start a second
        // loop.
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
        return v;
    }

    /**
     * Converts density-independent pixels to rounded pixels, e.g. 3dp at density 2.0 gives 6px and
     * at density 1.5 gives 4.5, which rounds to 5.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Runs after every prepareAsync on musicplayer, whether from a tap, the forward or back
     * buttons, auto-advance or a reconnect, and starts playback at once.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.w("onPrepared", String.valueOf(r_position));
        musicplayer.start();
        // The completion listener is set again on each prepare, replacing the earlier one; it
        // auto-advances with the same wrap rule as the forward button.
        musicplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.w("onCompletion", "hello_onCompletion");
                if (musicplayer != null) {
                    // A completed player must be reset before it accepts a new data source.
                    musicplayer.reset();
                    buffer_time = 0;
                    // For the last index, size minus one, playback wraps to index 0, so the list
                    // repeats with no end.
                    if (r_position < (JsonparseMenuSubitem.list_menu_audio.size() - 1)) {
                        Model_god_home model_god_home = JsonparseMenuSubitem.list_menu_audio.get(r_position + 1);
                        r_position = r_position + 1;
                        try {
                            title = model_god_home.getTitle();
                            mp3 = model_god_home.getAudio_file();
                            musicplayer.setDataSource(model_god_home.getAudio_file());
                            musicplayer.prepareAsync();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Model_god_home model_god_home = JsonparseMenuSubitem.list_menu_audio.get(0);
                        try {
                            r_position = 0;
                            title = model_god_home.getTitle();
                            mp3 = model_god_home.getAudio_file();
                            musicplayer.setDataSource(model_god_home.getAudio_file());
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
            // buffer_time is 0 for a freshly picked track; after a reconnect it is the position
            // saved when the network dropped or buffering began, so playback resumes there before
            // the value is cleared.
            musicplayer.seekTo(buffer_time);
            buffer_time = 0;
            primarySeekBarProgressUpdater();
            // The title shows only once the track is prepared, so it changes together with the
            // playing audio.
            txt_song.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shows the player bar, hides the spinner and leaves only the pause button visible.
        lin_player.setVisibility(View.VISIBLE);
        pb.setVisibility(View.GONE);
        img_pause.setVisibility(View.VISIBLE);
        img_play.setVisibility(View.GONE);

    }

    /**
     * Returning true tells MediaPlayer the error is handled, so the completion listener is not
     * called and the list does not advance after an error.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return true;
    }

    /**
     * When buffering starts, the current position is saved in buffer_time and the spinner replaces
     * both buttons; when it ends, the spinner hides and the pause button returns.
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
        // Returning false leaves other info events to the default handling.
        return false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Seeking happens only when the user lets go of the thumb, and only while online; progress is
     * turned into milliseconds by progressToTimer.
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
            // Example: progress 50 with a 200000 ms track gives 100000 ms as the seek target.
            int totalDuration = musicplayer.getDuration();
            int currentPosition = progressToTimer(seekBar.getProgress(), totalDuration);
            musicplayer.seekTo(currentPosition);
            // Restarts the seek bar updater so the bar shows the new position right away.
            primarySeekBarProgressUpdater();
        }
    }

    /**
     * Shows the track length as mm:ss; it is called only once the player is prepared, when
     * getDuration is known.
     */
    private void displayDuration() {
        String duration = formatTime(musicplayer.getDuration());
        txt_music_duration.setText(duration);
    }

    /**
     * Turns milliseconds into mm:ss with whole seconds, e.g. 125500 ms becomes 125 s and "02:05";
     * minutes are taken modulo 60, so 3725000 ms also gives "02:05".
     */
    private String formatTime(int milliseconds) {
        String timerString = "";
        int seconds = milliseconds / 1000;
        timerString = String.format("%02d:%02d", (seconds / 60) % 60, seconds % 60);
        return timerString;
    }

    /**
     * Updates the elapsed-time text and schedules itself again after one second; clearing
     * handler_current first keeps repeated calls from stacking loops, and the loop stops once
     * musicplayer is null.
     */
    private void displayCurrrentDuration() {
        if (musicplayer != null) {
            try {
                // Exceptions here are swallowed, so a player in a state that cannot report its
                // position leaves the old text in place.
                String duration = formatTime(musicplayer.getCurrentPosition());
                txt_current_time.setText(duration);

            } catch (Exception e) {
            }
        }
        if (musicplayer != null) {
            Runnable updater = new Runnable() {
                @Override
                public void run() {
                    displayCurrrentDuration();
                }
            };
            handler_current.removeCallbacksAndMessages(null);
            handler_current.postDelayed(updater, 1000);
        }
    }

    /**
     * Same one-second self-rescheduling loop as displayCurrrentDuration, driving the seek bar from
     * the playback fraction.
     */
    private void primarySeekBarProgressUpdater() {
        if (musicplayer != null) {
            try {
                // Example: 30000 ms played of 120000 ms gives 0.25 and progress 25; any exception
                // from the player is swallowed and the bar keeps its value.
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
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(runnable, 1000);
        }
    }

    /**
     * Maps a percentage back to milliseconds in whole seconds: progress 33 of a 10500 ms track
     * uses 10 s, gives 3.3 s, truncates to 3 s and returns 3000.
     */
    public int progressToTimer(int progress, int totalDuration) {
        int currentDuration;
        totalDuration = totalDuration / 1000;
        currentDuration = (int) ((((double) progress) / 100) * totalDuration);

        // return current duration in milliseconds
        return currentDuration * 1000;
    }

    /**
     * When the network drops, the current position is saved; when it comes back while the player
     * still reports playing, the same mp3 is reloaded and onPrepared seeks to the saved position.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (!isConnected) {
            try {
                Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show();
                // Stores the position that onPrepared will seek to after the reconnect reload.
                buffer_time = musicplayer.getCurrentPosition();
                Log.w("buffer_time", String.valueOf(buffer_time));
                if (musicplayer != null) {
                    musicplayer.isPlaying();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (musicplayer != null) {
                if (musicplayer.isPlaying()) {
                    try {
                        Toast.makeText(getContext(), "Network connected", Toast.LENGTH_SHORT).show();
                        // reset then setDataSource with the same URL rebuilds the stream from
                        // scratch; the spinner shows until onPrepared.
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
     * Releases the player and sets the field to null, which also stops both updaters from posting
     * again; the pending callbacks are then removed directly.
     */
    @Override
    public void onDetach() {
        try {
            if (musicplayer != null) {
                musicplayer.pause();
                musicplayer.stop();
                musicplayer.release();
                musicplayer = null;
                // The player bar is hidden only when a player was actually released.
                lin_player.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler.removeCallbacksAndMessages(null);
        handler_current.removeCallbacksAndMessages(null);
        // The static listener is cleared only if it still points to this fragment, so a listener
        // registered later by another screen stays in place.
        if (ConnectivityReceiver.connectivityReceiverListener == this) Internet.getInstance().setConnectivityListener(null);
        super.onDetach();
    }
}
