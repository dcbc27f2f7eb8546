/*
 * Shows one guru's home page as four horizontal lists (videos, audio, photos, events), with a
 * follow toggle, a share action, a live link and a small audio player for the audio list.
 * downloadGurus_home fetches the content with Volley and rebuilds the adapters from the static
 * lists of JsonparseGuru_home. onCreateView either starts that download or, when guru_home_first
 * is false and all four lists hold items, binds the adapters straight from those lists. onAttach
 * and onDetach clear the lists and set guru_home_first back to true, so each newly attached
 * instance downloads again. The single musicplayer field is driven by the tap, forward, backward
 * and completion handlers, with onPrepared starting playback and two one-second handler chains
 * updating the time text and the seek bar.
 */
package com.example.digisoft.myapplication.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.digisoft.myapplication.Main2Activity;
import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.activity.Event;
import com.example.digisoft.myapplication.activity.LoginTask;
import com.example.digisoft.myapplication.activity.VideoPlayer;
import com.example.digisoft.myapplication.adapter.Adapter_God_home_photo_wallpaper;
import com.example.digisoft.myapplication.adapter.Adapter_Guru_home_audio;
import com.example.digisoft.myapplication.adapter.Adapter_Guru_home_event;
import com.example.digisoft.myapplication.adapter.Adapter_Guru_home_photo_wallpaper;
import com.example.digisoft.myapplication.adapter.Adapter_Guru_home_video;
import com.example.digisoft.myapplication.adapter.Adapter_singers;
import com.example.digisoft.myapplication.model.Model_guru_home;
import com.example.digisoft.myapplication.util.CircleImage;
import com.example.digisoft.myapplication.util.GridSpacingItemDecoration;
import com.example.digisoft.myapplication.util.JsonparseGuru_home;
import com.example.digisoft.myapplication.util.MyBounceInterpolator;
import com.example.digisoft.myapplication.util.SD;
import com.example.digisoft.myapplication.util.Volley_Image;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;

import org.json.JSONException;

/**
 * The fragment is its own listener for swipe refresh, player preparation, player errors and seek
 * bar changes, so those callbacks all land on methods further down in this class and share its
 * fields.
 */
public class GurusHome extends Fragment implements SwipeRefreshLayout.OnRefreshListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, SeekBar.OnSeekBarChangeListener {
    TextView txt_live;
    RecyclerView recycler_gurus_home_event;
    SwipeRefreshLayout refreshlayout;
    RecyclerView recycler_gurus_home_audio;
    RecyclerView recycler_gurus_home_photo;
    String guru_id;
    String guru_name;
    SharedPreferences pref;
    SharedPreferences.Editor edit;
    /**
     * Static follow state. A value of "1" shows Following and anything else shows Follow, both
     * here and after a download. FollowApi flips it between "0" and "1".
     */
    public static String subcount = "0";
    /**
     * Name of the preferences file that pref is opened on in onCreateView.
     */
    public static String BD_pref = "BhaktiDarshan";
    /**
     * Used as a preference key, not as a value. The imageView4 click handler reads the string
     * stored under it to decide whether the user is signed in.
     */
    public static String login_status = "nothing1";
    ImageView singers, imageView5;
    Button imageView4;
    /**
     * profile_img and banner are read as image sources for Glide but are not assigned anywhere in
     * this class. login_mail is used as a preference key by both network calls.
     */
    public static String profile_img, login_name = "nothing3", login_mail = "nothing4", login_skip = "nothing2", banner;
    TextView text_name;
    Button btn_view_more_fav, btn_view_more_fav2, btn_view_more_fav3, btn_view_more_fav4;
    RecyclerView recycler_view_gurus_home_video;
    Adapter_God_home_photo_wallpaper adapter_God_home_photo_wallpaper;
    private Adapter_Guru_home_video adapter_Guru_home_video;
    private Adapter_Guru_home_event adapter_Guru_home_event;
    private Adapter_Guru_home_audio adapter_Guru_home_audio;
    private Adapter_Guru_home_photo_wallpaper adapter_Guru_home_photo_wallpaper;
    ImageView profile_image;
    JsonparseGuru_home jsonparseGuru_home;
    /**
     * Static, so it outlives this instance. True means the next onCreateView downloads. It is
     * cleared only after a response parses. It is set back to true by the download error handler,
     * onAttach and onDetach.
     */
    static boolean guru_home_first = true;
    /**
     * One MediaPlayer per view. onDetach sets it to null, and onCreateView releases any earlier
     * one and creates a new one.
     */
    MediaPlayer musicplayer;
    ProgressBar pb;
    /**
     * Source of the track last tapped in the audio list. Forward, backward and completion read
     * sources from the list directly instead.
     */
    String mp3;
    LinearLayout lin_player;
    ImageView img_backward, img_forward;
    ImageView img_pause, img_play;
    SeekBar seek_bar;
    Animation myAnim;
    TextView txt_current_time, txt_music_duration;
    TextView txt_song;
    /**
     * Holds the last runnable posted by primarySeekBarProgressUpdater. The repeat is cancelled
     * through the handler, not through this reference.
     */
    Runnable runnable;
    /**
     * The two handlers are separate because each chain clears its own handler with
     * removeCallbacksAndMessages(null). On a shared handler, the seek bar chain would cancel the
     * time chain, and the time chain would cancel the seek bar chain.
     */
    Handler handler = new Handler();
    Handler handler_current = new Handler();
    /**
     * Index into JsonparseGuru_home.list_guru_home_audio of the track loaded into musicplayer. It
     * starts at 0, is set by an audio tap, and is moved with wrap-around by forward, backward and
     * completion.
     */
    int r_position;
    LinearLayout lin_button1, lin_button2, lin_button3, lin_button4;

    public GurusHome() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_gurus_home, container, false);
        // The guru comes from static fields of GurusData read at view creation, so the same values
        // feed the download URL, the follow URL and the share text.
        guru_id = GurusData.guru_id;
        Log.w("guru_id", guru_id);
        guru_name = GurusData.guru_name;
        imageView4 = (Button) view.findViewById(R.id.imageView4);
        imageView5 = (ImageView) view.findViewById(R.id.imageView5);
        txt_live = (TextView) view.findViewById(R.id.txt_live);
        AdView mAdView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        btn_view_more_fav = (Button) view.findViewById(R.id.btn_view_more_fav);

        // Opened on the activity, which exists during onCreateView. The editor is kept but not
        // used in this class.
        pref = getActivity().getSharedPreferences(BD_pref, Context.MODE_PRIVATE);
        edit = pref.edit();
        // One bounce animation instance is shared by the follow and share buttons. Its length is
        // fixed at 1000 ms and its easing is set by MyBounceInterpolator.
        myAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.bounce);
        myAnim.setDuration(1000);
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.37, 10);
        myAnim.setInterpolator(interpolator);


        btn_view_more_fav = (Button) view.findViewById(R.id.btn_view_more_fav);
        btn_view_more_fav2 = (Button) view.findViewById(R.id.btn_view_more_fav2);
        btn_view_more_fav3 = (Button) view.findViewById(R.id.btn_view_more_fav3);
        btn_view_more_fav4 = (Button) view.findViewById(R.id.btn_view_more_fav4);

        if (musicplayer != null) musicplayer.release();
        // The new player starts idle. It receives a data source only when an audio item is tapped,
        // and STREAM_MUSIC routes it through the media volume.
        musicplayer = new MediaPlayer();
        musicplayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        pb = (ProgressBar) view.findViewById(R.id.pb);

        lin_player = (LinearLayout) view.findViewById(R.id.lin_player);
        img_backward = (ImageView) view.findViewById(R.id.img_backward);
        img_forward = (ImageView) view.findViewById(R.id.img_forward);
        img_play = (ImageView) view.findViewById(R.id.img_play);
        img_pause = (ImageView) view.findViewById(R.id.img_pause);
        seek_bar = (SeekBar) view.findViewById(R.id.seek_bar);
        seek_bar.setMax(99); // It means 100% .0-99
        txt_current_time = (TextView) view.findViewById(R.id.txt_current_time);
        txt_music_duration = (TextView) view.findViewById(R.id.txt_music_duration);
        txt_song = (TextView) view.findViewById(R.id.txt_song);
        // Prepared events start playback in onPrepared. Error events go to onError, which reports
        // them as handled.
        musicplayer.setOnPreparedListener(this);
        musicplayer.setOnErrorListener(this);
        seek_bar.setOnSeekBarChangeListener(this);

        profile_image = (ImageView) view.findViewById(R.id.profile_image);
        singers = (ImageView) view.findViewById(R.id.singers);
        text_name = (TextView) view.findViewById(R.id.text_name);

        refreshlayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshlayout);
        // The spinner stays off until downloadGurus_home turns it on.
        refreshlayout.setRefreshing(false);
        refreshlayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorYellow);

        lin_button1 = (LinearLayout) view.findViewById(R.id.lin_button1);
        lin_button2 = (LinearLayout) view.findViewById(R.id.lin_button2);
        lin_button3 = (LinearLayout) view.findViewById(R.id.lin_button3);
        lin_button4 = (LinearLayout) view.findViewById(R.id.lin_button4);

        recycler_view_gurus_home_video = (RecyclerView) view.findViewById(R.id.recycler_gods_home);
        recycler_gurus_home_audio = (RecyclerView) view.findViewById(R.id.recycler_gods_home_audio);
        recycler_gurus_home_photo = (RecyclerView) view.findViewById(R.id.recycler_gods_home_photo);
        recycler_gurus_home_event = (RecyclerView) view.findViewById(R.id.recycler_gods_home_temple);

        // Fixed size lets the list skip relayout when its items change. Nested scrolling is turned
        // off so the enclosing scroll container moves the whole page instead of each list grabbing
        // vertical drags.
        recycler_view_gurus_home_video.setHasFixedSize(true);
        recycler_view_gurus_home_video.setItemAnimator(new DefaultItemAnimator());
        recycler_view_gurus_home_video.setNestedScrollingEnabled(false);
        recycler_gurus_home_audio.setHasFixedSize(true);
        recycler_view_gurus_home_video.setHasFixedSize(true);
        recycler_gurus_home_photo.setHasFixedSize(true);
        recycler_gurus_home_event.setHasFixedSize(true);

        // Four separate managers are needed because a LayoutManager can be attached to only one
        // RecyclerView at a time.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager layoutManager4 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recycler_view_gurus_home_video.setLayoutManager(layoutManager);
        recycler_view_gurus_home_video.setItemAnimator(new DefaultItemAnimator());
        // The spacing decoration receives 3 dp converted to pixels through dpToPx. The same call
        // is made for each of the four lists.
        recycler_view_gurus_home_video.addItemDecoration(new GridSpacingItemDecoration(100, dpToPx(3), true));
        recycler_view_gurus_home_video.setNestedScrollingEnabled(false);
        recycler_gurus_home_audio.setLayoutManager(layoutManager2);
        recycler_gurus_home_audio.setItemAnimator(new DefaultItemAnimator());
        recycler_gurus_home_audio.addItemDecoration(new GridSpacingItemDecoration(100, dpToPx(3), true));
        recycler_gurus_home_audio.setNestedScrollingEnabled(false);
        recycler_gurus_home_photo.setLayoutManager(layoutManager3);
        recycler_gurus_home_photo.setItemAnimator(new DefaultItemAnimator());
        recycler_gurus_home_photo.addItemDecoration(new GridSpacingItemDecoration(100, dpToPx(3), true));
        recycler_gurus_home_photo.setNestedScrollingEnabled(false);
        recycler_gurus_home_event.setLayoutManager(layoutManager4);
        recycler_gurus_home_event.setItemAnimator(new DefaultItemAnimator());
        recycler_gurus_home_event.addItemDecoration(new GridSpacingItemDecoration(100, dpToPx(3), true));
        recycler_gurus_home_event.setNestedScrollingEnabled(false);

        // Shows the follow state already in the static field before any network reply.
        // downloadGurus_home applies the same rule again after parsing.
        if (subcount.equalsIgnoreCase("1")) {
            imageView4.setText("Following");
            imageView4.setBackgroundResource(R.drawable.btn_following);
        } else {
            imageView4.setText("Follow");
            imageView4.setBackgroundResource(R.drawable.btn_follow);
        }

        // Opens the first entry of list_live_guru as a live video. The link is only made visible
        // when that list has items. If the list is empty, the get(0) call throws and the catch
        // block drops the exception, so the tap does nothing.
        txt_live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(getContext(), VideoPlayer.class);
                    intent.putExtra("youtube_id", JsonparseGuru_home.list_live_guru.get(0).getVid_id());
                    intent.putExtra("live", "live");
                    intent.putExtra("title", JsonparseGuru_home.list_live_guru.get(0).getVid_title());
                    startActivity(intent);
                } catch (Exception e) {

                }
            }
        });

        imageView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled to block repeat taps. It is enabled again on the offline and signed-out
                // paths below and in FollowApi's handlers.
                imageView4.setEnabled(false);
                imageView4.startAnimation(myAnim);
                // An empty default sends users with no stored status to the sign-in screen.
                String status = pref.getString(login_status, "");
                // Stored statuses beginning with f, g or p count as signed in. Any other value,
                // including the empty default, opens LoginTask.
                if (status.startsWith("f") || status.startsWith("g") || status.startsWith("p")) {
                    if (SD.isInternetAvailable(getContext())) {
                        imageView4.startAnimation(myAnim);
                        FollowApi();

                    } else {
                        Toast.makeText(getActivity(), "Check internet connection", Toast.LENGTH_SHORT).show();
                        imageView4.setEnabled(true);
                    }

                } else {
                    // The button is enabled again here because no request is sent on this path, so
                    // no handler would enable it later.
                    imageView4.setEnabled(true);
                    Intent intent = new Intent(getActivity(), LoginTask.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_up, R.anim.slide_bottom);

                }
            }
        });

        imageView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageView5.startAnimation(myAnim);
                try {
                    // Builds the query tail of the share link. For guru_name "Sri Ram" and guru_id
                    // "12" it gives "Sri+Ram&i=12&m=gr". The single-argument URLEncoder.encode
                    // uses the platform default charset.
                    String get_i = URLEncoder.encode(guru_name) + "&i=" + guru_id + "&m=gr";
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                    String app_name = "\n" + "   Follow " + guru_name + " on Bhakti Darshan " + "\n";
                    String app_url = "http://devotion-app.example/share?" + get_i;
                    sendIntent.putExtra(Intent.EXTRA_TEXT, app_name + app_url);
                    // The chooser lets the user pick the target app each time. Any exception while
                    // building or starting the intent is dropped.
                    startActivity(Intent.createChooser(sendIntent, "choose one"));
                } catch (Exception e) {
                }
            }
        });


        btn_view_more_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Main2Activity.viewpager12.setCurrentItem(1);
            }
        });
        btn_view_more_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Main2Activity.viewpager12.setCurrentItem(1);
            }
        });

        // Each view-more button moves the pager held in Main2Activity.viewpager12 to a fixed tab.
        // The third and fourth buttons go to tabs 4 and 3, not in button order.
        btn_view_more_fav2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Main2Activity.viewpager12.setCurrentItem(2);
            }
        });
        btn_view_more_fav3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Main2Activity.viewpager12.setCurrentItem(4);
            }
        });
        btn_view_more_fav4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Main2Activity.viewpager12.setCurrentItem(3);
            }
        });

        // Opens the tapped video in VideoPlayer, passing its id, title, description, record id and
        // the category "GURU". With no connection the toast is shown and the intent is still
        // started.
        recycler_view_gurus_home_video.addOnItemTouchListener(new Adapter_singers.RecyclerTouchListener(getActivity(), recycler_view_gurus_home_video, new Adapter_singers.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (!SD.isInternetAvailable(getContext())) {
                    Toast.makeText(getContext(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                }
                try {
                    // The position indexes the same static list the video adapter was built from,
                    // so the two must stay in step. If they fall out of step, the exception is
                    // printed and no intent is started.
                    Model_guru_home md = JsonparseGuru_home.list_guru_home_video.get(position);
                    Intent intent2 = new Intent(getContext(), VideoPlayer.class);
                    intent2.putExtra("youtube_id", md.getVid_id());
                    intent2.putExtra("title", md.getVid_title());
                    intent2.putExtra("desc", md.getDescription());
                    intent2.putExtra("category", "GURU");
                    intent2.putExtra("id", md.getId());
                    startActivity(intent2);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Opens a slideshow dialog over the whole static photo list, starting at the tapped
        // position. The list goes into the bundle through putSerializable, and the dialog is shown
        // with the tag "slideshow".
        recycler_gurus_home_photo.addOnItemTouchListener(new Adapter_God_home_photo_wallpaper.RecyclerTouchListener(getActivity(), recycler_gurus_home_photo, new Adapter_God_home_photo_wallpaper.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("images", JsonparseGuru_home.list_guru_home_photo);
                bundle.putInt("position", position);
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                God_wallpaper_slide newFragment = God_wallpaper_slide.newInstance();
                newFragment.setArguments(bundle);
                newFragment.show(ft, "slideshow");
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Tapping an audio item starts that track in the shared player. While it buffers, the
        // player bar and progress bar are shown and both play and pause are hidden. onPrepared
        // starts playback and swaps the controls back.
        recycler_gurus_home_audio.addOnItemTouchListener(new Adapter_singers.RecyclerTouchListener(getActivity(), recycler_gurus_home_audio, new Adapter_singers.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (!SD.isInternetAvailable(getContext())) {
                    try {
                        Toast.makeText(getContext(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else
                    try {
                        Model_guru_home model = JsonparseGuru_home.list_guru_home_audio.get(position);
                        // Remembering the index lets forward, backward and completion move on from
                        // the tapped track.
                        r_position = position;
                        Log.w("r_position", String.valueOf(r_position));
                        mp3 = model.getAudio_file();
                        txt_song.setText(Html.fromHtml(model.getAudio_title()));
                        Log.w("mp3", mp3);
                        if (musicplayer != null) {
                            // reset returns the player to its idle state, which is the only state
                            // in which setDataSource may be called. This allows a new track to
                            // replace one that is playing or paused.
                            musicplayer.reset();
                            Log.w("hii", "first");
                            try {
                                musicplayer.setDataSource(mp3);
                                lin_player.setVisibility(View.VISIBLE);
                                img_pause.setVisibility(View.GONE);
                                img_play.setVisibility(View.GONE);
                                pb.setVisibility(View.VISIBLE);
                                // prepareAsync returns at once. The player calls onPrepared when
                                // enough of the track has loaded.
                                musicplayer.prepareAsync();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {

                            Log.w("hii", "second");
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

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        // Opens the tapped event in the Event activity, passing its id as guru_id and its
        // thumbnail as banner. Nothing happens beyond a toast when there is no connection.
        recycler_gurus_home_event.addOnItemTouchListener(new Adapter_singers.RecyclerTouchListener(getActivity(), recycler_gurus_home_event, new Adapter_singers.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                if (!SD.isInternetAvailable(getContext())) {
                    Toast.makeText(getContext(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        Model_guru_home model = JsonparseGuru_home.list_guru_home_event.get(position);
                        Intent in = new Intent(getContext(), Event.class);
                        in.putExtra("guru_id", model.getId());
                        in.putExtra("banner", model.getThumb());
                        startActivity(in);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // On a first view the download is posted to the refresh layout instead of being called
        // directly. This defers it until the view is attached, so the setRefreshing(true) inside
        // it can show the spinner.
        if (guru_home_first) {
            refreshlayout.post(new Runnable() {
                @Override
                public void run() {
                    downloadGurus_home();
                }
            });
        } else {
            Log.w("hii", "else");
            try {
                try {
                    // The header images are loaded from the static profile_img and banner values
                    // left by an earlier load. The profile image is cropped by CircleImage, and
                    // both images are cached on disk.
                    Glide.with(getActivity()).load(profile_img).thumbnail(0.5f).crossFade(3000).placeholder(R.drawable.user1)
                            .bitmapTransform(new CircleImage(getActivity()))
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(profile_image);
                    Glide.with(getActivity()).load(banner).thumbnail(0.5f).crossFade(1000).placeholder(R.drawable.bd1)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(singers);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Data is treated as reusable only if all four lists are non-empty. A guru with,
                // say, no events therefore downloads on every new view even after a successful
                // load.
                if (JsonparseGuru_home.list_guru_home_video.size() < 1 || JsonparseGuru_home.list_guru_home_audio.size() < 1
                        || JsonparseGuru_home.list_guru_home_photo.size() < 1 || JsonparseGuru_home.list_guru_home_event.size() < 1) {
                    downloadGurus_home();
                } else {
                    try {
                        // Sections are only ever made visible in this class. None is hidden again
                        // here, so a section shown once stays shown for this view.
                        if (JsonparseGuru_home.list_guru_home_video.size() > 0) {
                            lin_button1.setVisibility(View.VISIBLE);
                        }
                        if (JsonparseGuru_home.list_guru_home_audio.size() > 0) {
                            lin_button2.setVisibility(View.VISIBLE);
                        }
                        if (JsonparseGuru_home.list_guru_home_photo.size() > 0) {
                            lin_button3.setVisibility(View.VISIBLE);
                        }
                        if (JsonparseGuru_home.list_guru_home_event.size() > 0) {
                            lin_button4.setVisibility(View.VISIBLE);
                        }
                        if (JsonparseGuru_home.list_live_guru.size() > 0) {
                            txt_live.setVisibility(View.VISIBLE);
                        }
                        // Adapters are rebuilt over the same static list objects the last download
                        // used, so no network call is made on this path.
                        adapter_Guru_home_video = new Adapter_Guru_home_video(getActivity(), JsonparseGuru_home.list_guru_home_video);
                        adapter_Guru_home_audio = new Adapter_Guru_home_audio(getActivity(), JsonparseGuru_home.list_guru_home_audio);
                        recycler_view_gurus_home_video.setAdapter(adapter_Guru_home_video);
                        recycler_gurus_home_audio.setAdapter(adapter_Guru_home_audio);
                        adapter_God_home_photo_wallpaper = new Adapter_God_home_photo_wallpaper(getContext(), JsonparseGuru_home.list_guru_home_photo);
                        adapter_God_home_photo_wallpaper.notifyDataSetChanged();
                        recycler_gurus_home_photo.setAdapter(adapter_God_home_photo_wallpaper);
                        adapter_Guru_home_event = new Adapter_Guru_home_event(getContext(), JsonparseGuru_home.list_guru_home_event);
                        adapter_Guru_home_event.notifyDataSetChanged();
                        recycler_gurus_home_event.setAdapter(adapter_Guru_home_event);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Registered after the initial load is arranged, so a swipe calls onRefresh.
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.post(new Runnable() {
            @Override
            public void run() {

            }
        });

        // Steps to the previous track, or wraps from the first to the last. With five tracks and
        // r_position 0, it loads index 4 and sets r_position to 4.
        img_backward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (r_position > 0) {
                    Log.w("r_position_if_back", String.valueOf(r_position));
                    if (musicplayer != null) {
                        musicplayer.stop();
                        musicplayer.reset();
                        try {
                            // The index moves only after setDataSource succeeds. If loading the
                            // source throws, r_position still names the track that was last
                            // loaded.
                            Model_guru_home model = JsonparseGuru_home.list_guru_home_audio.get(r_position - 1);
                            musicplayer.setDataSource(model.getAudio_file());
                            txt_song.setText(Html.fromHtml(model.getAudio_title()));
                            Log.w("backward", model.getAudio_file() + " " + (r_position - 1));
                            r_position--;
                            musicplayer.prepareAsync();
                        } catch (Exception e) {
                        }
                    }
                } else {
                    // The wrap target is the last index, size minus one, read from the current
                    // static audio list.
                    Model_guru_home model = JsonparseGuru_home.list_guru_home_audio.get(JsonparseGuru_home.list_guru_home_audio.size() - 1);
                    Log.w("last_song", String.valueOf(JsonparseGuru_home.list_guru_home_audio.size() - 1));
                    try {
                        musicplayer.stop();
                        musicplayer.reset();
                        r_position = JsonparseGuru_home.list_guru_home_audio.size() - 1;
                        txt_song.setText(Html.fromHtml(model.getAudio_title()));
                        musicplayer.setDataSource(model.getAudio_file());
                        Log.w("again_first", model.getAudio_file());
                        musicplayer.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        });

        // Steps to the next track, or wraps from the last to the first. With five tracks,
        // r_position 3 loads index 4, and r_position 4 loads index 0. The progress bar is shown
        // and both controls hidden until onPrepared swaps them back.
        img_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pb.setVisibility(View.VISIBLE);
                img_play.setVisibility(View.GONE);
                img_pause.setVisibility(View.GONE);
                Log.w("r_position", String.valueOf(r_position));
                if (r_position < JsonparseGuru_home.list_guru_home_audio.size() - 1) {
                    Log.w("r_position_if", String.valueOf(r_position));
                    if (musicplayer != null) {
                        musicplayer.stop();
                        musicplayer.reset();
                        try {
                            // As in the backward handler, r_position is incremented only after
                            // setDataSource succeeds.
                            Model_guru_home model = JsonparseGuru_home.list_guru_home_audio.get(r_position + 1);
                            musicplayer.setDataSource(model.getAudio_file());
                            txt_song.setText(Html.fromHtml(model.getAudio_title()));
                            Log.w("forward", model.getAudio_file() + " " + (r_position + 1));
                            r_position++;
                            musicplayer.prepareAsync();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Model_guru_home model = JsonparseGuru_home.list_guru_home_audio.get(0);
                    try {
                        musicplayer.stop();
                        musicplayer.reset();
                        r_position = 0;
                        musicplayer.setDataSource(model.getAudio_file());
                        txt_song.setText(Html.fromHtml(model.getAudio_title()));
                        Log.w("again_first", model.getAudio_file());
                        musicplayer.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        img_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses only a playing player, then shows play in place of pause. A paused player
                // keeps its position, so the play button's start call resumes from there.
                if (musicplayer != null && musicplayer.isPlaying()) {
                    musicplayer.pause();
                    img_pause.setVisibility(View.GONE);
                    img_play.setVisibility(View.VISIBLE);
                }
            }
        });

        img_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (musicplayer != null && !musicplayer.isPlaying()) {
                    // start resumes a paused track. Each press also restarts the one-second update
                    // chains for the time and the seek bar.
                    musicplayer.start();
                    img_pause.setVisibility(View.VISIBLE);
                    img_play.setVisibility(View.GONE);
                    displayDuration();
                    displayCurrrentDuration();
                    primarySeekBarProgressUpdater();
                }
            }
        });
        return view;
    }

    /**
     * Requests this guru's home content. Volley delivers both callbacks on the main thread, so
     * they update views directly. The static lists read in the response handler belong to
     * JsonparseGuru_home and are read right after it is constructed from the response text.
     */
    private void downloadGurus_home() {
        // Turned off at the end of a parse, whether or not it succeeds, and in the error handler.
        refreshlayout.setRefreshing(true);
        // login_mail is used as the preference key. The value stored under it is what goes into
        // the URL, encoded.
        String guru_url = SD.common + "API/gurus_webservice.php?action=guruhomeContent&guruid=" + guru_id + "&email=" + URLEncoder.encode(pref.getString(login_mail, ""));
        Log.w("god_url", guru_url);
        StringRequest stringRequest = new StringRequest(guru_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.w("login_response", response);
                try {
                    // The JSONException handler below shows that this constructor can fail on a
                    // malformed reply. In that case, the flag, adapters and sections below are
                    // left untouched.
                    jsonparseGuru_home = new JsonparseGuru_home(response);

                    try {
                        Glide.with(getActivity()).load(profile_img).thumbnail(0.5f).crossFade(3000).placeholder(R.drawable.user1)
                                .bitmapTransform(new CircleImage(getActivity()))
                                .diskCacheStrategy(DiskCacheStrategy.ALL).into(profile_image);

                        Glide.with(getActivity()).load(banner).thumbnail(0.5f).crossFade(1000).placeholder(R.drawable.bd1)
                                .diskCacheStrategy(DiskCacheStrategy.ALL).into(singers);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The flag is cleared only once the reply has parsed. A later onCreateView can
                    // then reuse the lists instead of downloading again.
                    guru_home_first = false;
                    if (subcount.equalsIgnoreCase("1")) {
                        imageView4.setText("Following");
                        imageView4.setBackgroundResource(R.drawable.btn_following);
                    } else {
                        imageView4.setText("Follow");
                        imageView4.setBackgroundResource(R.drawable.btn_follow);
                    }

                    // New adapters are created on every download and replace the old ones on the
                    // same four lists, including on a swipe refresh.
                    adapter_Guru_home_video = new Adapter_Guru_home_video(getActivity(), JsonparseGuru_home.list_guru_home_video);
                    adapter_Guru_home_audio = new Adapter_Guru_home_audio(getActivity(), JsonparseGuru_home.list_guru_home_audio);
                    adapter_Guru_home_audio.notifyDataSetChanged();
                    adapter_Guru_home_video.notifyDataSetChanged();
                    recycler_view_gurus_home_video.setAdapter(adapter_Guru_home_video);
                    recycler_gurus_home_audio.setAdapter(adapter_Guru_home_audio);

                    adapter_God_home_photo_wallpaper = new Adapter_God_home_photo_wallpaper(getContext(), JsonparseGuru_home.list_guru_home_photo);
                    adapter_God_home_photo_wallpaper.notifyDataSetChanged();
                    recycler_gurus_home_photo.setAdapter(adapter_God_home_photo_wallpaper);

                    adapter_Guru_home_event = new Adapter_Guru_home_event(getContext(), JsonparseGuru_home.list_guru_home_event);
                    adapter_Guru_home_event.notifyDataSetChanged();
                    recycler_gurus_home_event.setAdapter(adapter_Guru_home_event);

                    // Each section is shown only when its list has at least one item. The live
                    // link uses the same rule on list_live_guru.
                    if (JsonparseGuru_home.list_guru_home_video.size() > 0) {
                        lin_button1.setVisibility(View.VISIBLE);
                    }
                    if (JsonparseGuru_home.list_guru_home_audio.size() > 0) {
                        lin_button2.setVisibility(View.VISIBLE);
                    }
                    if (JsonparseGuru_home.list_guru_home_photo.size() > 0) {
                        lin_button3.setVisibility(View.VISIBLE);
                    }
                    if (JsonparseGuru_home.list_guru_home_event.size() > 0) {
                        lin_button4.setVisibility(View.VISIBLE);
                    }
                    if (JsonparseGuru_home.list_live_guru.size() > 0) {
                        txt_live.setVisibility(View.VISIBLE);
                    }
                    refreshlayout.setRefreshing(false);

                } catch (JSONException e) {
                    e.printStackTrace();
                    refreshlayout.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                    refreshlayout.setRefreshing(false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // The flag is set back to true so the next view tries again. The toast is
                    // wrapped because getContext can return null if the fragment is already
                    // detached.
                    guru_home_first = true;
                    Toast.makeText(getContext(), "Try Again Or Check Network", Toast.LENGTH_LONG).show();
                } catch (Exception ignored) {

                }
                refreshlayout.setRefreshing(false);
            }
        });
        // The request goes on the shared queue of the Volley_Image singleton, which is obtained
        // with the current context.
        RequestQueue requestQueue = Volley_Image.getInstance(getContext()).getRequestQueue();
        requestQueue.add(stringRequest);
    }

    @Override
    public void onRefresh() {
        // Posted to the layout, like the first download. A swipe therefore always runs a full
        // download and rebuilds all four adapters.
        refreshlayout.post(new Runnable() {
            @Override
            public void run() {
                downloadGurus_home();
            }
        });
    }

    /**
     * Converts density-independent pixels to whole pixels for this screen. For example, 3 dp at
     * density 2.0 gives 6 px, and at density 2.625 gives 7.875, rounded to 8.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.w("onPrepared", String.valueOf(r_position));
        musicplayer.start();
        // When a track ends, the next one loads, with the same wrap-around as the forward button.
        // With five tracks, finishing index 4 loads index 0, so playback loops through the list
        // without stopping.
        musicplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.w("onCompletion", "hello_onCompletion");
                if (musicplayer != null) {
                    // reset is needed before setDataSource because a completed player is not in
                    // the idle state.
                    musicplayer.reset();
                    if (r_position < JsonparseGuru_home.list_guru_home_audio.size() - 1) {
                        final Model_guru_home model = JsonparseGuru_home.list_guru_home_audio.get(r_position + 1);
                        try {
                            r_position++;
                            txt_song.setText(Html.fromHtml(model.getAudio_title()));
                            musicplayer.setDataSource(model.getAudio_file());
                            musicplayer.prepareAsync();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        final Model_guru_home model = JsonparseGuru_home.list_guru_home_audio.get(0);
                        try {
                            r_position = 0;
                            txt_song.setText(Html.fromHtml(model.getAudio_title()));
                            musicplayer.setDataSource(model.getAudio_file());
                            musicplayer.prepareAsync();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        try {
            // Restarts the duration text and both one-second chains for the newly prepared track.
            // The chains drop any earlier pending repeat, so tapping through tracks does not stack
            // them.
            displayDuration();
            displayCurrrentDuration();
            primarySeekBarProgressUpdater();
        } catch (Exception e) {
            e.printStackTrace();
        }
        lin_player.setVisibility(View.VISIBLE);
        pb.setVisibility(View.GONE);
        img_pause.setVisibility(View.VISIBLE);
        img_play.setVisibility(View.GONE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Converts the released seek bar position into milliseconds, seeks there and restarts the
        // seek bar chain straight away so the thumb matches the new position.
        int totalDuration = musicplayer.getDuration();
        int currentPosition = progressToTimer(seekBar.getProgress(), totalDuration);
        musicplayer.seekTo(currentPosition);
        primarySeekBarProgressUpdater();
    }

    private void displayDuration() {
        String duration = formatTime(musicplayer.getDuration());
        txt_music_duration.setText(duration);
    }

    /**
     * Formats milliseconds as minutes and seconds. For example, 185400 ms gives "03:05". Minutes
     * are taken modulo 60, so 3700000 ms shows as "01:40".
     */
    private String formatTime(int milliseconds) {
        return String.format("%02d:%02d", (milliseconds / (1000 * 60)) % 60,
                (milliseconds / 1000) % 60);

    }

    /**
     * Uses the same one-second self-rescheduling as primarySeekBarProgressUpdater, on its own
     * handler. The play button and onPrepared restart the one chain.
     */
    private void displayCurrrentDuration() {
        if (musicplayer != null) {
            // Any exception from the player is dropped, and the text keeps its last value until
            // the next tick.
            try {
                String current = formatTime((musicplayer.getCurrentPosition()));
                txt_current_time.setText(current);
            } catch (Exception e) {
            }
        }
        if (musicplayer != null) {
            Runnable notification = new Runnable() {
                @Override
                public void run() {
                    displayCurrrentDuration();
                }
            };
            handler_current.removeCallbacksAndMessages(null);
            handler_current.postDelayed(notification, 1000);
        }
    }

    /**
     * Updates the seek bar once, then schedules itself again one second later. Each call drops
     * the pending repeat first, so one chain runs. It ends once musicplayer is null, which
     * onDetach sets.
     */
    private void primarySeekBarProgressUpdater() {
        if (musicplayer != null) {
            try {
                // Sets progress as the percentage of the track played. For example, 30000 ms of a
                // 120000 ms track gives 0.25 × 100, which is 25. Exceptions are dropped like in
                // the time chain.
                seek_bar.setProgress((int) (((float) musicplayer.getCurrentPosition() / musicplayer.getDuration() * 100)));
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
     * Maps a seek bar value back to milliseconds through whole seconds. For example, progress 25
     * on a 185400 ms track: 185 seconds × 0.25 is 46.25, which truncates to 46 and returns 46000.
     * The result therefore falls on a whole second.
     */
    public int progressToTimer(int progress, int totalDuration) {
        int currentDuration = 0;
        totalDuration = totalDuration / 1000;
        currentDuration = (int) ((((double) progress) / 100) * totalDuration);
        return currentDuration * 1000;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a playing player is paused and reset. The reset leaves it idle with no source, so
        // returning to the page needs a new tap. A player already paused is left as it is.
        if (musicplayer.isPlaying()) {
            musicplayer.pause();
            musicplayer.reset();
            lin_player.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled. MediaPlayer then does not call the completion
        // listener for it, so an error does not auto-advance to the next track.
        return true;
    }

    /**
     * Releases the player, nulls the field and drops the pending runs of the one-second update
     * chains, which ends them.
     * Setting guru_home_first and clearing the static lists makes the next instance download
     * again.
     */
    @Override
    public void onDetach() {
        try {
            // The flag is set first, inside the try block, so the next instance downloads even if
            // releasing the player throws.
            guru_home_first = true;
            if (musicplayer != null) {
                Log.w("check1", "onDetach");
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
            // The lists are cleared whether or not a player existed. onAttach clears them again
            // before the next view.
            JsonparseGuru_home.list_guru_home_photo.clear();
            JsonparseGuru_home.list_guru_home_event.clear();
            JsonparseGuru_home.list_guru_home_audio.clear();
            JsonparseGuru_home.list_guru_home_video.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDetach();
    }

    /**
     * Sends the follow request for the signed-in email and this guru. The reply body is only
     * logged, and the local subcount decides the outcome. If subcount is "0", any successful reply
     * sets it to "1" and shows Following. Otherwise, it goes back to "0" and shows Follow.
     */
    private void FollowApi() {
        String follow_url = SD.common + "API/bd_fev_api.php?action=Subscription&email=" + URLEncoder.encode(pref.getString(login_mail, "")) + "&subsId=" + guru_id + "&mode=guru";
        Log.w("god_url", follow_url);
        StringRequest stringRequest = new StringRequest(follow_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.w("follow", response);
                // Both branches enable the button again, so the next tap can send the opposite
                // request.
                if (subcount.equalsIgnoreCase("0")) {
                    try {
                        Toast.makeText(getActivity(), "You are following " + guru_name, Toast.LENGTH_SHORT).show();
                        imageView4.setEnabled(true);
                        subcount = "1";
                        imageView4.setText("Following");
                        imageView4.setBackgroundResource(R.drawable.btn_following);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Toast.makeText(getActivity(), "You just unfollow " + guru_name, Toast.LENGTH_SHORT).show();
                        imageView4.setEnabled(true);
                        subcount = "0";
                        imageView4.setText("Follow");
                        imageView4.setBackgroundResource(R.drawable.btn_follow);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // On failure, the button is enabled again and subcount is left unchanged, so
                    // the label still shows the state before the tap.
                    imageView4.setEnabled(true);
                    Toast.makeText(getActivity(), "Try Again Or Check Network", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        RequestQueue requestQueue = Volley_Image.getInstance(getContext()).getRequestQueue();
        requestQueue.add(stringRequest);
    }


    /**
     * Saves the bitmap shown in an ImageView as a PNG in the app's external Pictures folder and
     * returns a file Uri for it. It returns null when the drawable is not a BitmapDrawable or when
     * writing fails. The timestamp in the file name gives each call its own file, and the PNG
     * encoder ignores the quality value of 90.
     */
    public Uri getLocalBitmapUri(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        Bitmap bmp = null;
        if (drawable instanceof BitmapDrawable) {
            bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        } else {
            return null;
        }

        Uri bmpUri = null;
        try {

            File file = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            bmpUri = Uri.fromFile(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmpUri;
    }


    /**
     * Clears the static lists and sets the flag before the view is created. This makes
     * onCreateView take the download path for every newly attached instance.
     */
    @Override
    public void onAttach(Context context) {
        try {
            guru_home_first = true;
            JsonparseGuru_home.list_guru_home_video.clear();
            JsonparseGuru_home.list_guru_home_audio.clear();
            JsonparseGuru_home.list_guru_home_photo.clear();
            JsonparseGuru_home.list_guru_home_event.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onAttach(context);
    }

}
