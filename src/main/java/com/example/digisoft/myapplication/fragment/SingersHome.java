/*
 * Shows one singer's home screen. A network request fetches the singer's videos, audio tracks,
 * photos and events into four horizontal lists, and a built-in bar plays the audio list in order.
 * onCreateView wires the views and click handlers, then either downloads (when the static
 * singerhome_first flag is true) or reuses the lists already parsed. A successful response clears
 * the flag; onAttach, onDetach and a failed download set it again. One MediaPlayer per view is
 * shared by the track-tap, forward, backward, play, pause and completion handlers, with r_position
 * as their common index into the audio list. onPrepared starts playback and two one-second loops
 * that refresh the time text and the seek bar, and the follow button sends a subscription request
 * and flips the static subcount locally.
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
import com.example.digisoft.myapplication.util.JsonparseSinger_home;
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
 * The fragment is its own refresh listener, its player's prepared and error listener, and its seek
 * bar's listener, so those callbacks below all act on the same fields.
 */
public class SingersHome extends Fragment implements SwipeRefreshLayout.OnRefreshListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, SeekBar.OnSeekBarChangeListener {
    private Adapter_Guru_home_video adapter_Guru_home_video;
    private Adapter_Guru_home_audio adapter_Guru_home_audio;
    private Adapter_Guru_home_photo_wallpaper adapter_Guru_home_photo_wallpaper;
    /**
     * Stays null until the first download response is parsed. Every list lookup in the click
     * handlers and player controls goes through its four lists, so the handlers wrapped in try
     * blocks fail quietly until then.
     */
    JsonparseSinger_home jsonparseSingerHome;
    ImageView profile_image, singers, imageView5;
    TextView text_name;
    Button imageView4;
    SwipeRefreshLayout refreshlayout;

    /**
     * Copied from the static fields of SingersData when the view is created. They feed the request
     * URLs, the share text and the follow toast.
     */
    String guru_id, guru_name;

    RecyclerView recycler_view_gurus_home_video;
    RecyclerView recycler_gurus_home_audio;
    RecyclerView recycler_gurus_home_photo;
    RecyclerView recycler_gurus_home_event;
    Button btn_view_more_fav, btn_view_more_fav2, btn_view_more_fav3, btn_view_more_fav4;
    TextView txt_live;

    /**
     * These are static, so they outlive this instance and every SingersHome sees the same values.
     * profile_img and banner are only read in this class, while subcount is also flipped between
     * "0" and "1" by FollowApi.
     */
    public static String profile_img, banner, subcount = "0";
    /**
     * true means the next onCreateView downloads. It is cleared only after a response parses, and
     * set again on a failed request, on attach and on detach.
     */
    static boolean singerhome_first = true;
    Bitmap image;
    SharedPreferences pref;
    SharedPreferences.Editor edit;
    /**
     * Apart from BD_pref, which names the preferences file, these strings are used as keys into
     * that file, not as values. For example, pref.getString(login_mail, "") reads the stored
     * email.
     */
    public static String BD_pref = "BhaktiDarshan", login_status = "nothing1", login_skip = "nothing2", login_name = "nothing3", login_mail = "nothing4";

    Adapter_God_home_photo_wallpaper adapter_God_home_photo_wallpaper;
    Adapter_Guru_home_event adapter_Guru_home_event;

    Animation myAnim;
    LinearLayout lin_button1, lin_button2, lin_button3, lin_button4;
    /**
     * The only player the audio controls use. Between tracks it is reset and given a new source
     * rather than replaced.
     */
    MediaPlayer musicplayer;
    ProgressBar pb;
    LinearLayout lin_player;
    ImageView img_play, img_pause, img_forward, img_backward;
    SeekBar seek_bar;
    TextView txt_current_time, txt_music_duration, txt_song;

    /**
     * URL of the track last tapped in the audio list. Forward, backward and completion read their
     * URLs from the list instead.
     */
    String mp3;
    /**
     * Index into list_singer_home_audio of the track loaded or playing. Forward, backward and
     * completion step it and wrap it at the ends of the list.
     */
    int r_position;
    /**
     * handler carries only the seek-bar loop and handler_current only the time-text loop, so each
     * loop can clear its own queue without stopping the other. Both are bound to the looper of the
     * thread that constructs the fragment.
     */
    Handler handler = new Handler(), handler_current = new Handler();
    /**
     * Holds the latest seek-bar runnable. Each call to primarySeekBarProgressUpdater replaces it.
     */
    Runnable runnable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_gurus_home, container, false);

        // The singer is chosen through static fields of SingersData, so whatever those hold when
        // the view is built decides whose content is loaded.
        guru_id = SingersData.singer_id;
        Log.w("guru_id",guru_id);
        guru_name = SingersData.singer_name;
        // MODE_PRIVATE limits the file to this app. The login status and email read later come
        // from here.
        pref = getActivity().getSharedPreferences(BD_pref, Context.MODE_PRIVATE);
        edit = pref.edit();

        // A fresh ad request is loaded into the banner each time the view is created.
        AdView mAdView = (AdView) rootview.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        txt_live = (TextView) rootview.findViewById(R.id.txt_live);
        imageView4 = (Button) rootview.findViewById(R.id.imageView4);
        imageView5 = (ImageView) rootview.findViewById(R.id.imageView5);

        // The same bounce animation object is reused by the follow and share buttons. Its
        // one-second length is set here, overriding the length from the resource.
        myAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.bounce);
        myAnim.setDuration(1000);
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.37, 10);
        myAnim.setInterpolator(interpolator);

        btn_view_more_fav = (Button) rootview.findViewById(R.id.btn_view_more_fav);
        btn_view_more_fav2 = (Button) rootview.findViewById(R.id.btn_view_more_fav2);
        btn_view_more_fav3 = (Button) rootview.findViewById(R.id.btn_view_more_fav3);
        btn_view_more_fav4 = (Button) rootview.findViewById(R.id.btn_view_more_fav4);

        // One player is created per view, shared by all audio handlers; the previous view's player
        // is released here, the last one in onDetach.
        if (musicplayer != null) musicplayer.release();
        musicplayer = new MediaPlayer();
        // STREAM_MUSIC makes playback follow the media volume.
        musicplayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        pb = (ProgressBar) rootview.findViewById(R.id.pb);

        lin_player = (LinearLayout) rootview.findViewById(R.id.lin_player);
        img_backward = (ImageView) rootview.findViewById(R.id.img_backward);
        img_forward = (ImageView) rootview.findViewById(R.id.img_forward);
        img_play = (ImageView) rootview.findViewById(R.id.img_play);
        img_pause = (ImageView) rootview.findViewById(R.id.img_pause);

        seek_bar = (SeekBar) rootview.findViewById(R.id.seek_bar);
        // With a maximum of 99, the bar holds the elapsed time as a percentage:
        // primarySeekBarProgressUpdater writes it, and progressToTimer turns it back into
        // milliseconds when the user lets go.
        seek_bar.setMax(99);
        txt_current_time = (TextView) rootview.findViewById(R.id.txt_current_time);
        txt_music_duration = (TextView) rootview.findViewById(R.id.txt_music_duration);
        txt_song = (TextView) rootview.findViewById(R.id.txt_song);

        // With this fragment as listener, onPrepared and onError run for every track started on
        // this player.
        musicplayer.setOnPreparedListener(this);
        musicplayer.setOnErrorListener(this);
        seek_bar.setOnSeekBarChangeListener(this);

        profile_image = (ImageView) rootview.findViewById(R.id.profile_image);
        singers = (ImageView) rootview.findViewById(R.id.singers);
        text_name = (TextView) rootview.findViewById(R.id.text_name);

        refreshlayout = (SwipeRefreshLayout) rootview.findViewById(R.id.refreshlayout);
        // The spinner starts hidden. downloadGurus_home turns it on and its callbacks turn it off.
        refreshlayout.setRefreshing(false);
        refreshlayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorYellow);

        lin_button1 = (LinearLayout) rootview.findViewById(R.id.lin_button1);
        lin_button2 = (LinearLayout) rootview.findViewById(R.id.lin_button2);
        lin_button3 = (LinearLayout) rootview.findViewById(R.id.lin_button3);
        lin_button4 = (LinearLayout) rootview.findViewById(R.id.lin_button4);

        recycler_view_gurus_home_video = (RecyclerView) rootview.findViewById(R.id.recycler_gods_home);
        recycler_gurus_home_audio = (RecyclerView) rootview.findViewById(R.id.recycler_gods_home_audio);
        recycler_gurus_home_photo = (RecyclerView) rootview.findViewById(R.id.recycler_gods_home_photo);
        recycler_gurus_home_event = (RecyclerView) rootview.findViewById(R.id.recycler_gods_home_temple);

        recycler_view_gurus_home_video.setHasFixedSize(true);
        recycler_view_gurus_home_video.setItemAnimator(new DefaultItemAnimator());
        recycler_view_gurus_home_video.setNestedScrollingEnabled(false);

        recycler_gurus_home_audio.setHasFixedSize(true);
        recycler_view_gurus_home_video.setHasFixedSize(true);
        recycler_gurus_home_photo.setHasFixedSize(true);
        recycler_gurus_home_event.setHasFixedSize(true);

        // Each list needs its own layout manager, because a RecyclerView cannot share one with
        // another. All four scroll sideways.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager mLayoutManager_gurus1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager mLayoutManager_gurus2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager mLayoutManager_gurus3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        recycler_view_gurus_home_video.setLayoutManager(mLayoutManager);
        recycler_view_gurus_home_video.setItemAnimator(new DefaultItemAnimator());
        // Items are spaced 3 dp apart, converted to pixels for this screen by dpToPx; the other
        // two arguments are passed as given.
        recycler_view_gurus_home_video.addItemDecoration(new GridSpacingItemDecoration(100, dpToPx(3), true));
        recycler_view_gurus_home_video.setNestedScrollingEnabled(false);

        recycler_gurus_home_audio.setLayoutManager(mLayoutManager_gurus1);
        recycler_gurus_home_audio.setItemAnimator(new DefaultItemAnimator());
        recycler_gurus_home_audio.addItemDecoration(new GridSpacingItemDecoration(100, dpToPx(3), true));
        recycler_gurus_home_audio.setNestedScrollingEnabled(false);

        recycler_gurus_home_photo.setLayoutManager(mLayoutManager_gurus2);
        recycler_gurus_home_photo.setItemAnimator(new DefaultItemAnimator());
        recycler_gurus_home_photo.addItemDecoration(new GridSpacingItemDecoration(100, dpToPx(3), true));
        recycler_gurus_home_photo.setNestedScrollingEnabled(false);

        recycler_gurus_home_event.setLayoutManager(mLayoutManager_gurus3);
        recycler_gurus_home_event.setItemAnimator(new DefaultItemAnimator());
        recycler_gurus_home_event.addItemDecoration(new GridSpacingItemDecoration(100, dpToPx(3), true));
        recycler_gurus_home_event.setNestedScrollingEnabled(false);

        // Only the value "1" of the static subcount shows Following. Any other value, including
        // the initial "0", shows Follow.
        if (subcount.equalsIgnoreCase("1")) {
            imageView4.setText("Following");
            imageView4.setBackgroundResource(R.drawable.btn_following);
        } else {
            imageView4.setText("Follow");
            imageView4.setBackgroundResource(R.drawable.btn_follow);
        }

        txt_live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a connection only a toast appears. Otherwise the video player opens with
                // the same literal for every extra, not with values taken from a list item.
                if (!SD.isInternetAvailable(getContext())) {
                    Toast.makeText(getContext(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                } else{
                Intent intent = new Intent(getContext(), VideoPlayer.class);
                intent.putExtra("youtube_id", "1");
                intent.putExtra("id", "1");
                intent.putExtra("title", "1");
                intent.putExtra("desc", "1" );
                intent.putExtra("category", "1");
                startActivity(intent);
                }
            }
        });

        imageView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled while a follow request is in flight. It is enabled
                // again when offline, when redirecting to login, or when FollowApi gets an answer
                // or an error.
                imageView4.setEnabled(false);
                imageView4.startAnimation(myAnim);
                // The login check is an if without braces whose whole body is the internet
                // if/else, so the final else pairs with the login check. A stored login status not
                // starting with f, g or p opens LoginTask; one that does start with them requests
                // FollowApi when online.
                if (pref.getString(login_status, "").startsWith("f") || pref.getString(login_status, "").startsWith("g") || pref.getString(login_status, "").startsWith("p"))
                    if (!SD.isInternetAvailable(getContext())) {
                        imageView4.setEnabled(true);
                        Toast.makeText(getActivity(), "Check internet connection", Toast.LENGTH_SHORT).show();
                    } else {
                        imageView4.startAnimation(myAnim);
                        FollowApi();
                    }
                else {
                    imageView4.setEnabled(true);
                    Intent intent = new Intent(getActivity(), LoginTask.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_up, R.anim.slide_bottom);
                }
            }
        });

        //share
        imageView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    imageView5.startAnimation(myAnim);

                    // The singer name is URL-encoded with the one-argument encoder, so a space
                    // becomes '+', and the id and a fixed marker follow as further query
                    // parameters. Example: name "A B" and id 7 give "A+B&i=7&m=sn".
                    String text = URLEncoder.encode(guru_name)+"&i="+guru_id+"&m=sn";
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                    String shareMessage = ("\n   Follow " + guru_name + " on Bhakti Darshan App available here \n");
                    String shareUrl = "http://app.example/share?" + text;
                    shareMessage = shareMessage + shareUrl;
                    share.putExtra(Intent.EXTRA_TEXT, shareMessage);

                    // The chooser lets the user pick the target app. Any failure while building or
                    // starting the intent is swallowed, so a failed share does nothing visible.
                    startActivity(Intent.createChooser(share, "choose one"));
                } catch (Exception e) {

                }


            }
        });
        //share end
        btn_view_more_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each view-more button switches the shared pager in Main2Activity to a fixed
                // page. The third button selects page 4 and the fourth selects page 3, so the page
                // numbers do not follow the button order.
                Main2Activity.viewpager12.setCurrentItem(1);
            }
        });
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

        // Item touches are caught by a touch listener on the list, and the reported position
        // indexes straight into the parser's matching list. That is why the order of the adapter
        // data and of the parsed list must stay the same.
        recycler_view_gurus_home_video.addOnItemTouchListener(new Adapter_singers.RecyclerTouchListener(getActivity(), recycler_view_gurus_home_video, new Adapter_singers.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (!SD.isInternetAvailable(getContext())) {
                    Toast.makeText(getContext(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                } else
                    try {
                        // A null parser or a position past the end of the list throws here and is
                        // only printed by the catch below.
                        final Model_guru_home model_singer_home = jsonparseSingerHome.list_singer_home_video.get(position);
                        Intent intent = new Intent(getContext(), VideoPlayer.class);
                        intent.putExtra("youtube_id", model_singer_home.getVid_id());
                        intent.putExtra("title", model_singer_home.getVid_title());
                        intent.putExtra("desc", model_singer_home.getDescription() );
                        intent.putExtra("category", "SINGER");
                        intent.putExtra("id", model_singer_home.getId());
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Photo taps have no connection check and no try block. The whole photo list, which must
        // be Serializable, goes to the slideshow dialog together with the tapped position.
        recycler_gurus_home_photo.addOnItemTouchListener(new Adapter_God_home_photo_wallpaper.RecyclerTouchListener(getActivity(), recycler_gurus_home_photo, new Adapter_God_home_photo_wallpaper.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("images", jsonparseSingerHome.list_singer_home_photo);
                bundle2.putInt("position", position);
                FragmentTransaction ft2 = getFragmentManager().beginTransaction();
                God_wallpaper_slide dialogFragment = God_wallpaper_slide.newInstance();
                dialogFragment.setArguments(bundle2);
                dialogFragment.show(ft2, "slideshow");
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Tapping a track loads it into the shared player and shows the bar with a spinner in
        // place of the play and pause buttons. Playback itself begins later, in onPrepared.
        recycler_gurus_home_audio.addOnItemTouchListener(new Adapter_singers.RecyclerTouchListener(getActivity(), recycler_gurus_home_audio, new Adapter_singers.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (!SD.isInternetAvailable(getContext())) {
                    Toast.makeText(getContext(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                } else
                    try {
                        final Model_guru_home model_singer_home = jsonparseSingerHome.list_singer_home_audio.get(position);

                        // Recording the tapped index here lets forward, backward and completion
                        // continue from this track.
                        r_position = position;
                        Log.w("r_position", String.valueOf(r_position));

                        mp3 = model_singer_home.getAudio_file();
                        txt_song.setText(Html.fromHtml(model_singer_home.getAudio_title()));
                        Log.w("mp3", mp3);

                        if (musicplayer != null) {
                            // reset returns the player to its idle state whatever track it was on,
                            // which is the only state in which setDataSource is accepted.
                            musicplayer.reset();

                            Log.w("hii", "first");
                            try {
                                musicplayer.setDataSource(mp3);
                                lin_player.setVisibility(View.VISIBLE);
                                img_pause.setVisibility(View.GONE);
                                img_play.setVisibility(View.GONE);
                                pb.setVisibility(View.VISIBLE);
                                // Preparing is asynchronous so the network stream does not block
                                // the UI thread. onPrepared or onError then swaps the spinner for
                                // the pause or play button.
                                musicplayer.prepareAsync();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            Log.w("hii", "second");

                            MediaPlayer mPlayer = new MediaPlayer();
                            mPlayer.stop();
                            mPlayer.reset();
                            try {
                                mPlayer.setDataSource(mp3);
                                img_pause.setVisibility(View.GONE);
                                img_play.setVisibility(View.GONE);
                                pb.setVisibility(View.VISIBLE);
                                mPlayer.prepareAsync();
                            } catch (Exception ex) {
                                ex.printStackTrace();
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

        recycler_gurus_home_event.addOnItemTouchListener(new Adapter_singers.RecyclerTouchListener(getActivity(), recycler_gurus_home_event, new Adapter_singers.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (!SD.isInternetAvailable(getContext())) {
                    Toast.makeText(getContext(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                } else
                    try {
                        // The event screen gets the item's id under the key guru_id, the category
                        // "singer" and the item's thumbnail as its banner.
                        final Model_guru_home model_singer_home = jsonparseSingerHome.list_singer_home_event.get(position);
                        Intent intent = new Intent(getContext(), Event.class);
                        intent.putExtra("guru_id", model_singer_home.getId());
                        intent.putExtra("category", "singer");
                        intent.putExtra("banner", model_singer_home.getThumb());
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));


        if (singerhome_first) {
            // Posting to the refresh layout runs the download from its message queue, after the
            // current layout pass, so the spinner shown by setRefreshing(true) appears on a
            // laid-out view.
            refreshlayout.post(new Runnable() {
                @Override
                public void run() {
                    downloadGurus_home();
                }
            });
        } else {
            try {
                // When the flag is false, the header images are loaded again from the static URLs,
                // with no new request. A failure to load them is printed and the lists below are
                // still filled.
                Glide.with(getActivity()).load(profile_img).thumbnail(0.5f).crossFade(3000).placeholder(R.drawable.user1).bitmapTransform(new CircleImage(getActivity())).diskCacheStrategy(DiskCacheStrategy.ALL).into(profile_image);
                Log.w("banner", banner);
                Log.w("banner", profile_img);
                Glide.with(getActivity()).load(banner).thumbnail(0.5f).crossFade(3000).placeholder(R.drawable.bd1).diskCacheStrategy(DiskCacheStrategy.ALL).into(singers);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Log.w("hii", "else");

            // Stored lists are reused without a request unless all four are empty, in which case
            // the download runs anyway.
            if (jsonparseSingerHome.list_singer_home_video.size() < 1 && jsonparseSingerHome.list_singer_home_audio.size() < 1 && jsonparseSingerHome.list_singer_home_photo.size() < 1 && jsonparseSingerHome.list_singer_home_event.size() < 1) {
                downloadGurus_home();
            } else
                try {
                    // A section header row is shown only when its list has items. This code never
                    // hides one.
                    if (jsonparseSingerHome.list_singer_home_video.size() > 0) {
                        lin_button1.setVisibility(View.VISIBLE);
                    }
                    if (jsonparseSingerHome.list_singer_home_audio.size() > 0) {
                        lin_button2.setVisibility(View.VISIBLE);
                    }
                    if (jsonparseSingerHome.list_singer_home_photo.size() > 0) {
                        lin_button3.setVisibility(View.VISIBLE);
                    }
                    if (jsonparseSingerHome.list_singer_home_event.size() > 0) {
                        lin_button4.setVisibility(View.VISIBLE);
                    }

                    // New adapters are built over the same stored list objects, so the lists
                    // appear again without a network call. Any exception in this block is
                    // swallowed.
                    adapter_Guru_home_video = new Adapter_Guru_home_video(getActivity(), jsonparseSingerHome.list_singer_home_video);
                    adapter_Guru_home_audio = new Adapter_Guru_home_audio(getActivity(), jsonparseSingerHome.list_singer_home_audio);

                    recycler_view_gurus_home_video.setAdapter(adapter_Guru_home_video);
                    recycler_gurus_home_audio.setAdapter(adapter_Guru_home_audio);

                    adapter_God_home_photo_wallpaper = new Adapter_God_home_photo_wallpaper(getContext(), jsonparseSingerHome.list_singer_home_photo);
                    adapter_God_home_photo_wallpaper.notifyDataSetChanged();
                    recycler_gurus_home_photo.setAdapter(adapter_God_home_photo_wallpaper);

                    adapter_Guru_home_event = new Adapter_Guru_home_event(getContext(), jsonparseSingerHome.list_singer_home_event);
                    adapter_Guru_home_event.notifyDataSetChanged();
                    recycler_gurus_home_event.setAdapter(adapter_Guru_home_event);


                } catch (Exception e) {
                }
        }

        // From here on, a pull-to-refresh calls onRefresh, which downloads again whatever the flag
        // says.
        refreshlayout.setOnRefreshListener(this);

        refreshlayout.post(new Runnable() {
            @Override
            public void run() {

            }
        });

        img_backward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Backward steps to the previous track. From the first track (index 0) it wraps to
                // the last one, for example index 4 in a list of 5.
                if (r_position > 0) {
                    Log.w("r_position_if_back", String.valueOf(r_position));
                    if (musicplayer != null) {
                        musicplayer.stop();
                        musicplayer.reset();
                        try {
                            // The index is decremented only after setDataSource returns, so a
                            // source that fails leaves r_position on the track that was playing.
                            Model_guru_home model_singer_home = jsonparseSingerHome.list_singer_home_audio.get(r_position - 1);
                            musicplayer.setDataSource(model_singer_home.getAudio_file());
                            txt_song.setText(Html.fromHtml(model_singer_home.getAudio_title()));
                            Log.w("backward", model_singer_home.getAudio_file() + " " + (r_position - 1));
                            r_position--;
                            musicplayer.prepareAsync();
                        } catch (Exception ex) {
                        }
                    }
                } else {
                    // This lookup sits outside the try, so an empty or missing audio list throws
                    // out of the click handler.
                    Model_guru_home model = jsonparseSingerHome.list_singer_home_audio.get(jsonparseSingerHome.list_singer_home_audio.size() - 1);
                    Log.w("last_song", String.valueOf(jsonparseSingerHome.list_singer_home_audio.size() - 1));
                    try {
                        musicplayer.stop();
                        musicplayer.reset();
                        r_position = jsonparseSingerHome.list_singer_home_audio.size() - 1;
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

        // Forward shows the spinner first, then loads the next track. From the last track it wraps
        // to index 0, so in a list of 3, index 2 goes back to 0.
        img_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pb.setVisibility(View.VISIBLE);
                img_play.setVisibility(View.GONE);
                img_pause.setVisibility(View.GONE);
                Log.w("r_position", String.valueOf(r_position));
                // The same test as in onCompletion decides between stepping and wrapping. When the
                // list is empty, size - 1 is -1, so the wrap branch is taken.
                if (r_position < (jsonparseSingerHome.list_singer_home_audio.size() - 1)) {
                    Log.w("r_position_if", String.valueOf(r_position));

                    if (musicplayer != null) {
                        musicplayer.stop();
                        musicplayer.reset();
                        try {
                            Model_guru_home model_singer_home = jsonparseSingerHome.list_singer_home_audio.get(r_position + 1);
                            musicplayer.setDataSource(model_singer_home.getAudio_file());
                            txt_song.setText(Html.fromHtml(model_singer_home.getAudio_title()));
                            Log.w("forward", model_singer_home.getAudio_file() + " " + (r_position + 1));
                            // As with backward, the index moves only once setDataSource has
                            // accepted the new URL.
                            r_position++;
                            musicplayer.prepareAsync();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else {
                    Model_guru_home model = jsonparseSingerHome.list_singer_home_audio.get(0);

                    try {
                        musicplayer.stop();
                        musicplayer.reset();
                        r_position = 0;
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
        img_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (musicplayer != null) {
                    // Pause acts only while the player is playing, so taps in other states do
                    // nothing. It swaps the pause button for play.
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
            public void onClick(View view) {
                if (musicplayer != null)
                    if (!musicplayer.isPlaying()) {
                        // Play resumes the prepared player, then restarts the duration text and
                        // both one-second loops. Each loop drops its pending run before reposting,
                        // so pressing play again does not stack loops.
                        musicplayer.start();
                        img_pause.setVisibility(View.VISIBLE);
                        img_play.setVisibility(View.GONE);
                        displayDuration();
                        displayCurrrentDuration();
                        primarySeekBarProgressUpdater();
                    }
            }
        });

        return rootview;
    }

    /**
     * Fetches this singer's home content and rebuilds all four lists and the header from it. Both
     * the first load and every refresh use this method, and the request goes through the app's
     * shared Volley queue.
     */
    private void downloadGurus_home() {
        refreshlayout.setRefreshing(true);
        // The email stored under login_mail is URL-encoded and sent alongside the singer id. When
        // none is stored, an empty value is sent.
        String god_url = SD.common+"API/singers_webservice.php?action=singerhomeContent&singerid=" + guru_id+"&email="+URLEncoder.encode(pref.getString(login_mail,""));
        Log.w("god_url", god_url);
        StringRequest stringRequest = new StringRequest(god_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.w("login_response", response);
                try {
                    // Parsing replaces the whole parser object. The old lists stay with the old
                    // object, and the adapters built below point at the new ones.
                    jsonparseSingerHome = new JsonparseSinger_home(response);
                    try {
                        // Image loading has its own try, so a missing image URL or a detached
                        // activity does not stop the lists from being filled. The profile picture
                        // is cut to a circle by CircleImage.
                        Glide.with(getActivity()).load(profile_img).thumbnail(0.5f).crossFade(3000).placeholder(R.drawable.user1).bitmapTransform(new CircleImage(getActivity())).diskCacheStrategy(DiskCacheStrategy.ALL).into(profile_image);
                        Log.w("banner", banner);
                        Log.w("banner", profile_img);
                        Glide.with(getActivity()).load(banner).thumbnail(0.5f).crossFade(3000).placeholder(R.drawable.bd1).diskCacheStrategy(DiskCacheStrategy.ALL).into(singers);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The flag is cleared only after parsing succeeded, so a response that fails
                    // to parse leaves it set and the next view creation downloads again.
                    singerhome_first = false;

                    // The follow button is redrawn from subcount after the response, using the
                    // same rule as in onCreateView.
                    if (subcount.equalsIgnoreCase("1")) {
                        imageView4.setText("Following");
                        imageView4.setBackgroundResource(R.drawable.btn_following);
                    } else {
                        imageView4.setText("Follow");
                        imageView4.setBackgroundResource(R.drawable.btn_follow);
                    }

                    // New adapters are built and set for every response. The notifyDataSetChanged
                    // calls before setAdapter run while no list is attached to them.
                    adapter_Guru_home_video = new Adapter_Guru_home_video(getActivity(), jsonparseSingerHome.list_singer_home_video);
                    adapter_Guru_home_audio = new Adapter_Guru_home_audio(getActivity(), jsonparseSingerHome.list_singer_home_audio);

                    adapter_Guru_home_audio.notifyDataSetChanged();
                    adapter_Guru_home_video.notifyDataSetChanged();

                    recycler_view_gurus_home_video.setAdapter(adapter_Guru_home_video);
                    recycler_gurus_home_audio.setAdapter(adapter_Guru_home_audio);

                    adapter_God_home_photo_wallpaper = new Adapter_God_home_photo_wallpaper(getContext(), jsonparseSingerHome.list_singer_home_photo);
                    adapter_God_home_photo_wallpaper.notifyDataSetChanged();
                    recycler_gurus_home_photo.setAdapter(adapter_God_home_photo_wallpaper);

                    adapter_Guru_home_event = new Adapter_Guru_home_event(getContext(), jsonparseSingerHome.list_singer_home_event);
                    adapter_Guru_home_event.notifyDataSetChanged();
                    recycler_gurus_home_event.setAdapter(adapter_Guru_home_event);

                    // Sections are only ever made visible here. A section that becomes empty on
                    // refresh keeps its earlier visibility.
                    if (jsonparseSingerHome.list_singer_home_video.size() > 0) {
                        lin_button1.setVisibility(View.VISIBLE);
                    }
                    if (jsonparseSingerHome.list_singer_home_audio.size() > 0) {
                        lin_button2.setVisibility(View.VISIBLE);
                    }
                    if (jsonparseSingerHome.list_singer_home_photo.size() > 0) {
                        lin_button3.setVisibility(View.VISIBLE);
                    }
                    if (jsonparseSingerHome.list_singer_home_event.size() > 0) {
                        lin_button4.setVisibility(View.VISIBLE);
                    }
                    refreshlayout.setRefreshing(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                    refreshlayout.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // Setting the flag again makes the next view creation retry the download. The
                    // toast is in a try because the fragment may no longer have a context when the
                    // error arrives.
                    singerhome_first = true;
                    Toast.makeText(getContext(), "Try Again Or Check Network", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                }
                refreshlayout.setRefreshing(false);
            }
        });
        // The request is added to the app's one Volley queue.
        RequestQueue requestQueue = Volley_Image.getInstance(getContext()).getRequestQueue();
        requestQueue.add(stringRequest);

    }

    @Override
    public void onRefresh() {
        // Posting to the refresh layout makes each pull follow the same path as the first load at
        // view creation.
        refreshlayout.post(new Runnable() {
            @Override
            public void run() {
                downloadGurus_home();
            }
        });
    }

    /**
     * Converts density-independent pixels to physical pixels for this screen, rounded to the
     * nearest pixel. Example: 3 dp at density 1.5 is 4.5, which rounds to 5 px; at density 2.0 it
     * gives 6 px.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Called for every successful prepareAsync on the shared player, whether it came from a tap,
     * forward, backward or an automatic advance. It starts playback and then updates the controls.
     */
    @Override
    public void onPrepared(MediaPlayer mPlayer) {
        Log.w("onPrepared", String.valueOf(r_position));
        musicplayer.start();
        // Registering again on each prepare replaces the previous listener, so only one completion
        // handler is ever active. It works on the musicplayer field, not the callback's argument.
        musicplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mPlayer) {
                Log.w("onCompletion", "hello_onCompletion");
                if (musicplayer != null) {
                    musicplayer.reset();
                    // On completion the next track is prepared, and after the last one the player
                    // wraps to index 0, so the list keeps playing in a loop. Example: 3 tracks,
                    // index 2 finishes, and index 0 starts.
                    if (r_position < (jsonparseSingerHome.list_singer_home_audio.size() - 1)) {
                        Model_guru_home model_singer_home = jsonparseSingerHome.list_singer_home_audio.get(r_position + 1);
                        try {
                            // Here the index moves before setDataSource, unlike forward and
                            // backward. A source that fails therefore still counts as the current
                            // track.
                            r_position++;
                            txt_song.setText(Html.fromHtml(model_singer_home.getAudio_title()));
                            musicplayer.setDataSource(model_singer_home.getAudio_file());
                            musicplayer.prepareAsync();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        Model_guru_home model_singer_home = jsonparseSingerHome.list_singer_home_audio.get(0);
                        try {
                            r_position = 0;
                            txt_song.setText(Html.fromHtml(model_singer_home.getAudio_title()));
                            musicplayer.setDataSource(model_singer_home.getAudio_file());
                            musicplayer.prepareAsync();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        });
        // The duration is read only now, because getDuration has a meaningful value only once the
        // player is prepared.
        try {
            displayDuration();
            displayCurrrentDuration();
            primarySeekBarProgressUpdater();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The bar is shown again here because onPause may have hidden it, and the spinner gives
        // way to the pause button.
        lin_player.setVisibility(View.VISIBLE);
        pb.setVisibility(View.GONE);
        img_pause.setVisibility(View.VISIBLE);
        img_play.setVisibility(View.GONE);
    }

    /**
     * Returning true marks the error as handled, so the completion listener is not called after a
     * failure. The player stays in its error state until the next reset(); the spinner gives way
     * to the play button.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        pb.setVisibility(View.GONE);
        img_pause.setVisibility(View.GONE);
        img_play.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
        // Seeking needs the network stream, so without a connection only a toast appears and the
        // player stays where it was.
        if (!SD.isInternetAvailable(getContext())) {
            Toast.makeText(getContext(), "Please check internet connection", Toast.LENGTH_SHORT).show();
        } else { // forward or backward to certain seconds
            int totalDuration = musicplayer.getDuration();
            // The bar's percentage is turned back into milliseconds of the current track; see
            // progressToTimer for the rounding.
            int currentPosition = progressToTimer(seekbar.getProgress(),
                    totalDuration);
            musicplayer.seekTo(currentPosition);
            // Restarting the loop redraws the bar at once from the player's new position instead
            // of waiting for the next tick.
            primarySeekBarProgressUpdater();
        }
    }

    private void displayDuration() {

        // Shows the track length in the mm:ss form of formatTime. onPrepared and the play button
        // call it.
        String total_time = formatTime(musicplayer.getDuration());
        //get duration in minute:second format
        txt_music_duration.setText(total_time);

    }

    /**
     * Milliseconds become whole seconds, then minutes and seconds, and fractions are dropped.
     * Example: 125,400 ms gives 125 s, so 2 min 5 s and "02:05". Minutes are reduced modulo 60, so
     * hours are not shown: 3,725,000 ms also gives "02:05".
     */
    private String formatTime(int miliSecond) {

        String finalTimerString = "";

        // Convert total duration into time
        int seconds = miliSecond / 1000;
        // Get minutes
        int minutes = seconds / 60;

        // Modulo minutes to get them in range of 0-59
        minutes = minutes % 60;

        // Get seconds
        seconds = seconds % 60;

        // Turn them into string -> mm:ss
        finalTimerString = String.format("%02d:%02d", minutes, seconds);

        return finalTimerString;
    }

    /**
     * This reposts itself on handler_current every 1000 ms, dropping any run already pending there,
     * so one loop runs however often it is called. Once onDetach sets musicplayer to null, the next
     * run neither updates the text nor reschedules, which ends the loop.
     */
    private void displayCurrrentDuration() {

        if (musicplayer != null) {
            try {
                String current_time = formatTime(musicplayer.getCurrentPosition());
                //get duration in minute:second format
                txt_current_time.setText(current_time);
            } catch (Exception ex) {

            }
        }

        if (musicplayer != null) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    displayCurrrentDuration();
                }
            };

            handler_current.removeCallbacksAndMessages(null);
            handler_current.postDelayed(runnable, 1000);
        }

    }

    /**
     * The seek bar holds elapsed time as a percentage of the duration. Example: 30,000 of 120,000
     * ms sets progress 25. The method then reposts itself on handler every 1000 ms for as long as
     * musicplayer is non-null, dropping any run already pending there, so one loop runs.
     */
    private void primarySeekBarProgressUpdater() {

        if (musicplayer != null) {
            try {
                seek_bar.setProgress((int) (((float) musicplayer.getCurrentPosition() /
                        musicplayer.getDuration()) * 100));
            } catch (Exception ex) {

            }
        }

        if (musicplayer != null) {
            // Running this again after 1000 milliseconds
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
     * Turns a seek-bar percentage into a position in whole seconds, expressed in milliseconds.
     * Example: progress 25 of a 125,500 ms track gives tot 125, 0.25 × 125 = 31.25, truncated to
     * 31, returned as 31,000 ms.
     */
    public int progressToTimer(int progress, int totalDuration) {
        int currentDuration = 0;
        int tot = totalDuration / 1000;
        double div = (double) progress / 100;
        // The parameter is reused to hold the whole seconds before they are scaled back up.
        totalDuration = (int) (div * tot);
        currentDuration = totalDuration * 1000;

        // return current duration in milliseconds
        return currentDuration;
    }

    /**
     * Leaving the screen while a track plays stops it and returns the player to idle, so a track
     * has to be tapped again. A paused player is left prepared.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (musicplayer.isPlaying()) {
            musicplayer.pause();
            // After reset the loaded track is gone, so the bar is hidden to match.
            musicplayer.reset();
            lin_player.setVisibility(View.GONE);
        }
    }

    /**
     * The static flag is reset and the lists cleared, so the next attach starts with a fresh
     * download. The player is then released and set to null, and the pending runs of both
     * one-second update loops are dropped, which stops them.
     */
    @Override
    public void onDetach() {
        try {
            singerhome_first = true;

            jsonparseSingerHome.list_singer_home_audio.clear();
            jsonparseSingerHome.list_singer_home_event.clear();
            jsonparseSingerHome.list_singer_home_photo.clear();
            jsonparseSingerHome.list_singer_home_video.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDetach();
        if(musicplayer!=null) {
            Log.w("check1","onDetach");
            musicplayer.stop();
            Log.w("check2","onDetach");
            musicplayer.reset();
            Log.w("check3", "onDetach");
            musicplayer.release();
            Log.w("check4", "onDetach");
            musicplayer = null;
            Log.w("check4", "onDetach");
            handler.removeCallbacksAndMessages(null);
            handler_current.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Sends a subscription request for this singer with the stored email. The response body is not
     * read: any successful answer flips the local follow state.
     */
    private void FollowApi() {
        String god_url = SD.common+"API/bd_fev_api.php?action=Subscription&email="+URLEncoder.encode(pref.getString(login_mail,""))+"&subsId="+guru_id+"&mode=singer";
        Log.w("god_url", god_url);
        StringRequest stringRequest = new StringRequest(god_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The new state comes from the previous local value of subcount. "0" becomes "1"
                // with a following toast, and any other value becomes "0" with an unfollow toast.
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
            // On a network error the button is re-enabled and subcount is not changed, so the text
            // still shows the previous state.
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    Toast.makeText(getContext(), "Try Again Or Check Network", Toast.LENGTH_SHORT).show();
                    imageView4.setEnabled(true);
                } catch (Exception e) {
                }
            }
        });
        RequestQueue requestQueue = Volley_Image.getInstance(getContext()).getRequestQueue();
        requestQueue.add(stringRequest);

    }

    /**
     * Writes the bitmap shown in an ImageView to a new PNG file in the app's external pictures
     * folder and returns its file Uri. It returns null when the drawable is not a BitmapDrawable
     * or when writing fails.
     */
    public Uri getLocalBitmapUri(ImageView imageView) {
        // Extract Bitmap from ImageView drawable
        Drawable drawable = imageView.getDrawable();
        Bitmap bmp = null;
        if (drawable instanceof BitmapDrawable) {
            bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        } else {
            return null;
        }
        // Store image in the app's external pictures directory
        Uri bmpUri = null;
        try {
            // The current time in milliseconds is part of the file name, so each call writes a new
            // file.
            File file = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so Bitmap.compress ignores the quality value of 90 for this format.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            bmpUri = Uri.fromFile(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    /**
     * Each attach starts over: the static flag is set so onCreateView downloads, and any lists
     * left from an earlier parse are emptied.
     */
    @Override
    public void onAttach(Context context) {
        try {
            // The flag is set before the clear calls. When no response has been parsed yet, the
            // first clear throws and is caught, and the flag has already been reset.
            singerhome_first = true;

            jsonparseSingerHome.list_singer_home_audio.clear();
            jsonparseSingerHome.list_singer_home_event.clear();
            jsonparseSingerHome.list_singer_home_photo.clear();
            jsonparseSingerHome.list_singer_home_video.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onAttach(context);
    }

}
