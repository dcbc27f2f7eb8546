/*
 * Shows one god's content page: it reads the god's id and name from GodsData, downloads that god's
 * content with Volley, and binds the lists parsed by JsonparseGod_home to four horizontal rows
 * (videos, audio, photos, temples). An embedded audio player plays items from the audio list;
 * r_position tracks the current track, and the skip buttons and the completion callback move it
 * forward or back with wraparound. Two Handlers each repost a runnable every second to refresh the
 * elapsed time and the seek bar. The static god_home flag and the static lists are shared between
 * instances: onAttach and onDetach clear the lists and set the flag to true, and a successful
 * download sets it to false, so onCreateView either downloads again or reuses what is already
 * loaded.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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
import com.example.digisoft.myapplication.activity.LoginTask;
import com.example.digisoft.myapplication.activity.VideoPlayer;
import com.example.digisoft.myapplication.adapter.Adapter_God_home_audio;
import com.example.digisoft.myapplication.adapter.Adapter_God_home_photo_wallpaper;
import com.example.digisoft.myapplication.adapter.Adapter_God_home_video;
import com.example.digisoft.myapplication.adapter.Adapter_singers;
import com.example.digisoft.myapplication.model.Model_god_home;
import com.example.digisoft.myapplication.util.CircleImage;
import com.example.digisoft.myapplication.util.GridSpacingItemDecoration;
import com.example.digisoft.myapplication.util.JsonparseGod_home;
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
 * One instance acts as the swipe-to-refresh listener, as the prepared and error listener for its
 * MediaPlayer, and as the seek bar listener, so every callback below works on the fields of the
 * same fragment.
 */
public class GodsHome extends Fragment implements SwipeRefreshLayout.OnRefreshListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, SeekBar.OnSeekBarChangeListener {
    JsonparseGod_home jsonparseGod_home;
    private Adapter_God_home_video adapter_god_home_video;
    Adapter_God_home_audio adapter_god_home_audio;
    /**
     * These four static strings are used as key names in the SharedPreferences file, not as
     * values; the follow click reads the login_status key, and both request URLs read the
     * login_mail key.
     */
    public static String login_status = "nothing1";
    public static String login_skip = "nothing2";
    public static String login_name = "nothing3";
    public static String login_mail = "nothing4";
    Adapter_God_home_photo_wallpaper adapter_god_home_photo_wallpaper;
    RecyclerView recycler_view_god_home_video, recycler_gods_home_audio, recycler_gods_home_photo, recycler_gods_home_temple;
    Button btn_view_more_fav,btn_view_more_fav2,btn_view_more_fav3,btn_view_more_fav4;
    SwipeRefreshLayout refreshlayout;
    TextView text_name,txt_current_time,txt_music_duration,txt_song,txt_live;
    Button imageView4;
    ImageView imageView5;
    Animation myAnim;
    String god_id, god_name, mp3;
    /**
     * Static flag shared by every instance: true means the next onCreateView must download. It is
     * set false after a successful parse and back to true on a request error, in onAttach and in
     * onDetach.
     */
    static boolean god_home = true;
    MediaPlayer musicplayer;
    ImageView img_backward, img_forward, img_play, img_pause;
    ProgressBar pb;
    LinearLayout lin_player, lin_button1, lin_button2, lin_button3, lin_button4;
    /**
     * Index into JsonparseGod_home.list_god_home_audio of the track loaded in musicplayer; the tap
     * handler sets it, and backward, forward and completion move it.
     */
    int r_position;
    /**
     * handler drives the seek bar updater and handler_current drives the elapsed-time text; each
     * reposts its own runnable every 1000 ms until onDetach removes their callbacks.
     */
    Handler handler = new Handler();
    Handler handler_current = new Handler();
    public static String BD_pref = "BhaktiDarshan";
    SeekBar seek_bar;
    Runnable runnable;
    SharedPreferences pref;
    SharedPreferences.Editor edit;
    /**
     * These static values are read right after JsonparseGod_home parses a response: profile_img
     * and banner are image sources for Glide, and subcount "1" paints the button as Following
     * while any other value paints it as Follow.
     */
    public static String profile_img, banner, subcount = "0";
    ImageView profile_image,singers;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container, because the fragment manager
        // adds the returned root itself.
        View rootView = inflater.inflate(R.layout.fragment_gods_home, container, false);
        btn_view_more_fav=(Button)rootView.findViewById(R.id.btn_view_more_fav);
        btn_view_more_fav2=(Button)rootView.findViewById(R.id.btn_view_more_fav2);
        btn_view_more_fav3=(Button)rootView.findViewById(R.id.btn_view_more_fav3);
        btn_view_more_fav4=(Button)rootView.findViewById(R.id.btn_view_more_fav4);

        // The id and name come from GodsData's static fields when the view is created, so the
        // download URL and the share text use whatever those fields hold at that moment.
        god_id = GodsData.god_id;
        Log.w("guru_id", god_id);

        god_name = GodsData.god_name;
        // Private preferences file named by BD_pref; the follow check and both request URLs read
        // login values from it.
        pref = getActivity().getSharedPreferences(BD_pref, Context.MODE_PRIVATE);
        edit = pref.edit();
        AdView mAdView2 = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mAdView2.loadAd(adRequest2);

        txt_live=(TextView) rootView.findViewById(R.id.txt_live);

        imageView5 = (ImageView) rootView.findViewById(R.id.imageView5);
        imageView4 = (Button) rootView.findViewById(R.id.imageView4);

        //Define Animation
        myAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.bounce);
        // The bounce animation is shared by the share and follow buttons; its duration and
        // interpolator are set once here and reused on every tap.
        myAnim.setDuration(1000);
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.37, 10);
        myAnim.setInterpolator(interpolator);

        // If onCreateView runs again on the same instance, the previous player is released before
        // it is replaced, so its native resources are freed.
        if (musicplayer != null) musicplayer.release();
        musicplayer = new MediaPlayer();
        musicplayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        pb = rootView.findViewById(R.id.pb);
        lin_player = rootView.findViewById(R.id.lin_player);
        img_backward = rootView.findViewById(R.id.img_backward);
        img_forward = rootView.findViewById(R.id.img_forward);
        img_play = rootView.findViewById(R.id.img_play);
        img_pause = rootView.findViewById(R.id.img_pause);
        seek_bar = rootView.findViewById(R.id.seek_bar);
        // Progress is computed as a percentage from 0 to 100, so a track halfway through maps to
        // 50; a computed 100 is clamped by SeekBar to this maximum of 99.
        seek_bar.setMax(99);
        txt_current_time = rootView.findViewById(R.id.txt_current_time);
        txt_music_duration = rootView.findViewById(R.id.txt_music_duration);
        txt_song = rootView.findViewById(R.id.txt_song);

        // The listeners are registered before any prepareAsync call, so onPrepared fires for the
        // first track and for every later one prepared on this same player.
        musicplayer.setOnPreparedListener(this);
        musicplayer.setOnErrorListener(this);
        seek_bar.setOnSeekBarChangeListener(this);
        profile_image=rootView.findViewById(R.id.profile_image);
        singers=rootView.findViewById(R.id.singers);
        text_name = rootView.findViewById(R.id.text_name);
        refreshlayout = rootView.findViewById(R.id.refreshlayout);
        lin_button1 = rootView.findViewById(R.id.lin_button1);
        lin_button2 = rootView.findViewById(R.id.lin_button2);
        lin_button3 = rootView.findViewById(R.id.lin_button3);
        lin_button4 = rootView.findViewById(R.id.lin_button4);


        // The spinner starts off; downloadGod_home turns it on and turns it off again when the
        // request finishes.
        refreshlayout.setRefreshing(false);
        refreshlayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorYellow);
        recycler_view_god_home_video = (RecyclerView) rootView.findViewById(R.id.recycler_gods_home);
        recycler_gods_home_audio = (RecyclerView) rootView.findViewById(R.id.recycler_gods_home_audio);
        recycler_gods_home_photo = (RecyclerView) rootView.findViewById(R.id.recycler_gods_home_photo);
        recycler_gods_home_temple = (RecyclerView) rootView.findViewById(R.id.recycler_gods_home_temple);
        text_name.setText(god_name);
        recycler_gods_home_audio.setHasFixedSize(true);
        recycler_view_god_home_video.setHasFixedSize(true);
        recycler_gods_home_photo.setHasFixedSize(true);
        recycler_gods_home_temple.setHasFixedSize(true);

        // A LayoutManager can be attached to only one RecyclerView, so each of the four rows gets
        // its own horizontal instance.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager mLayoutManager3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager mLayoutManager4 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recycler_view_god_home_video.setLayoutManager(mLayoutManager);
        recycler_view_god_home_video.setItemAnimator(new DefaultItemAnimator());
        // Item spacing is 3 dp, converted to pixels for the current screen by dpToPx.
        recycler_view_god_home_video.addItemDecoration(new GridSpacingItemDecoration(100, dpToPx(3), true));
        // Nested scrolling is turned off so the horizontal row does not take part in its parent's
        // nested scrolling.
        recycler_view_god_home_video.setNestedScrollingEnabled(false);

        recycler_gods_home_audio.setLayoutManager(mLayoutManager2);
        recycler_gods_home_audio.setItemAnimator(new DefaultItemAnimator());
        recycler_gods_home_audio.addItemDecoration(new GridSpacingItemDecoration(100, dpToPx(3), true));
        recycler_gods_home_audio.setNestedScrollingEnabled(false);

        recycler_gods_home_photo.setLayoutManager(mLayoutManager3);
        recycler_gods_home_photo.setItemAnimator(new DefaultItemAnimator());
        recycler_gods_home_photo.addItemDecoration(new GridSpacingItemDecoration(100, dpToPx(3), true));
        recycler_gods_home_photo.setNestedScrollingEnabled(false);

        recycler_gods_home_temple.setLayoutManager(mLayoutManager4);
        recycler_gods_home_temple.setItemAnimator(new DefaultItemAnimator());
        recycler_gods_home_temple.addItemDecoration(new GridSpacingItemDecoration(100, dpToPx(3), true));
        recycler_gods_home_temple.setNestedScrollingEnabled(false);


        // The button shows the value subcount holds when the view is built; downloadGod_home
        // paints it again after each parse, and FollowApi flips it after each follow request.
        if (subcount.equalsIgnoreCase("1")) {
            imageView4.setText("Following");
            imageView4.setBackgroundResource(R.drawable.btn_following);
        }else {
            imageView4.setText("Follow");
            imageView4.setBackgroundResource(R.drawable.btn_follow);
        }

// Opens VideoPlayer with the literal string "1" in every extra, not with values from a list item.
txt_live.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        Intent it = new Intent(getContext(), VideoPlayer.class);
        it.putExtra("youtube_id", "1");
        it.putExtra("id", "1");
        it.putExtra("title", "1");
        it.putExtra("desc", "1");
        it.putExtra("category", "1");
        startActivity(it);
    }
});
        // Share builds a query string from the URL-encoded god name, the god id and the mode "gd".
        // For example, the name "Om Deva" with id 12 gives "Om+Deva&i=12&m=gd". Any exception is
        // caught and ignored, so if the share fails the user sees no message.
        imageView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageView5.startAnimation(myAnim);
                try {
                    String url = URLEncoder.encode(god_name) + "&i=" + god_id + "&m=gd";
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String ShareSub = "My application name";
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, ShareSub);
                    String ShareBody = "\n   Follow " + god_name + " on Bhakti Darshan" + " \n";
                    String ShareSub1 = "http://devotional-app.example/share?" + url;
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, ShareBody + ShareSub1);
                    startActivity(Intent.createChooser(sharingIntent, "choose one"));
                } catch (Exception e) {
                }
            }
        });
        // The button is disabled at once so repeated taps cannot send two requests; every path
        // re-enables it, either right here or in FollowApi's callbacks. A stored login_status
        // value counts as logged in only if it starts with "f", "g" or "p"; any other value,
        // including an empty one, opens LoginTask with a slide transition.
        imageView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageView4.setEnabled(false);
                imageView4.startAnimation(myAnim);
                if (pref.getString(login_status,"").startsWith("f")||pref.getString(login_status,"").startsWith("g")||pref.getString(login_status,"").startsWith("p")){
                    if (!SD.isInternetAvailable(getContext())){
                        imageView4.setEnabled(true);
                        Toast.makeText(getActivity(),"Check internet connection",Toast.LENGTH_SHORT).show();
                    }else{
                        imageView4.startAnimation(myAnim);
                        FollowApi();
                    }
                }else {
                    //user not loged in
                    imageView4.setEnabled(true);
                    Intent it = new Intent(getActivity(), LoginTask.class);
                    startActivity(it);
                    getActivity().overridePendingTransition(R.anim.slide_up,R.anim.slide_bottom);
                }
            }
        });
        // The four "view more" buttons switch pages on the static Main2Activity.viewpager12; the
        // mapping is fav to page 1, fav2 to 2, fav3 to 4 and fav4 to 3, so the page order does not
        // follow the button order.
        btn_view_more_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // The tapped position indexes the static video list directly, which works only because the
        // video adapter is bound to that same list. Any lookup or launch error is logged and
        // nothing else happens.
        recycler_view_god_home_video.addOnItemTouchListener(new Adapter_singers.RecyclerTouchListener(getActivity(), recycler_view_god_home_video, new Adapter_singers.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                if (!SD.isInternetAvailable(getContext())) {
                    Toast.makeText(getContext(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        Model_god_home model_home = JsonparseGod_home.list_god_home_video.get(position);
                        Log.w("god_homeeee", model_home.getMode() + " " + model_home.getVid_id());
                        Intent it = new Intent(getContext(), VideoPlayer.class);
                        it.putExtra("youtube_id", model_home.getVid_id());
                        it.putExtra("title", model_home.getVid_title());
                        it.putExtra("desc", model_home.getDesc());
                        it.putExtra("id", model_home.getId());
                        it.putExtra("category", "GOD");
                        startActivity(it);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        // Tapping an audio item sets r_position so that the skip buttons and auto-advance continue
        // from this track. reset returns the player to the idle state, which setDataSource
        // requires. The play and pause icons are hidden and the spinner shown until onPrepared
        // swaps them back.
        recycler_gods_home_audio.addOnItemTouchListener(new Adapter_singers.RecyclerTouchListener(getActivity(), recycler_gods_home_audio, new Adapter_singers.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                if (!SD.isInternetAvailable(getContext())) {
                    Toast.makeText(getContext(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        Model_god_home model_home = JsonparseGod_home.list_god_home_audio.get(position);
                        r_position = position;
                        Log.w("r_position", String.valueOf(r_position));
                        mp3 = model_home.getAudio_file();
                        txt_song.setText(Html.fromHtml(model_home.getTitle()));
                        Log.w("mp3", mp3);
                        if (musicplayer != null) {
                            musicplayer.reset();//reset ensures song next song is played not twice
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
        // Opening a temple passes its id, title, position, thumbnail and item "1" to AboutTemple,
        // then replaces home_frame in the activity's fragment manager with a fade. Because the
        // transaction is added to the back stack, Back returns to this page.
        recycler_gods_home_temple.addOnItemTouchListener(new Adapter_God_home_photo_wallpaper.RecyclerTouchListener(getActivity(), recycler_gods_home_photo, new Adapter_God_home_photo_wallpaper.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                if (!SD.isInternetAvailable(getContext())) {
                    Toast.makeText(getContext(), "Please check internet connection", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        Model_god_home model_home = JsonparseGod_home.list_god_home_temple.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", model_home.getId());
                        bundle.putString("name", model_home.getTitle());
                        bundle.putInt("position", position);
                        bundle.putString("img", model_home.getThumb());
                        bundle.putString("item", "1");
                        Log.w("send_temple_id",model_home.getGod_id());
                        Fragment fragment = new AboutTemple();
                        fragment.setArguments(bundle);
                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.replace(R.id.home_frame, fragment).commit();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        // A photo tap passes the whole photo list as a Serializable, together with the tapped
        // position, to God_wallpaper_slide, which is shown as a dialog tagged "slideshow". Unlike
        // the other rows, this handler makes no connectivity check.
        recycler_gods_home_photo.addOnItemTouchListener(new Adapter_God_home_photo_wallpaper.RecyclerTouchListener(getActivity(), recycler_gods_home_photo, new Adapter_God_home_photo_wallpaper.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("images", JsonparseGod_home.list_god_home_photo);
                bundle.putInt("position", position);

                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                God_wallpaper_slide banner1 = God_wallpaper_slide.newInstance();
                banner1.setArguments(bundle);
                banner1.show(ft, "slideshow");

            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        // On a first visit, the download is posted to the refresh layout's queue, so it runs on
        // the UI thread after onCreateView returns and the refresh spinner can show.
        if (god_home) {
            refreshlayout.post(new Runnable() {
                @Override
                public void run() {
                    downloadGod_home();
                }
            });
        }else {
            // When god_home is false, the lists from an earlier download are reused and only the
            // two images are loaded again from the static profile_img and banner values.
            try {
                Glide.with(getActivity()).load(profile_img).thumbnail(0.5f).crossFade(3000)
                        .placeholder(R.drawable.user1).bitmapTransform(new CircleImage(getActivity())).diskCacheStrategy(DiskCacheStrategy.ALL).into(profile_image);
                Glide.with(getActivity()).load(banner).thumbnail(0.5f).crossFade(1000).placeholder(R.drawable.bd1).diskCacheStrategy(DiskCacheStrategy.ALL).into(singers);
            }catch (Exception e){
                e.printStackTrace();
            }
            // adapters are only set up when the lists already hold data
            boolean listsLoaded = false;
            // A new download starts only when all four lists are empty. Otherwise listsLoaded
            // becomes true: for example, with 0 videos and 3 audio items the condition is false
            // and the existing lists are bound.
            try {
                if (JsonparseGod_home.list_god_home_video.size()<1&&JsonparseGod_home.list_god_home_audio.size()<1&&JsonparseGod_home.list_god_home_photo.size()<1
                        &&JsonparseGod_home.list_god_home_temple.size()<1){
                    downloadGod_home();
                } else {
                    listsLoaded = true;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // A row's header is shown only when its list has at least one item; empty rows keep
            // the visibility set in the layout.
            if (listsLoaded) try {
                if (JsonparseGod_home.list_god_home_video.size() > 0) {
                    lin_button1.setVisibility(View.VISIBLE);
                }
                if (JsonparseGod_home.list_god_home_audio.size() > 0) {
                    lin_button2.setVisibility(View.VISIBLE);
                }
                if (JsonparseGod_home.list_god_home_photo.size() > 0) {
                    lin_button3.setVisibility(View.VISIBLE);
                }
                if (JsonparseGod_home.list_god_home_temple.size() > 0) {
                    lin_button4.setVisibility(View.VISIBLE);
                }
                adapter_god_home_video = new Adapter_God_home_video(getActivity(), JsonparseGod_home.list_god_home_video);
                adapter_god_home_audio = new Adapter_God_home_audio(getActivity(), JsonparseGod_home.list_god_home_audio);
                recycler_view_god_home_video.setAdapter(adapter_god_home_video);
                recycler_gods_home_audio.setAdapter(adapter_god_home_audio);

                // The same field holds first the photo adapter and then the temple adapter. The
                // photo row keeps its own reference, so after this block the field points to the
                // temple adapter.
                adapter_god_home_photo_wallpaper = new Adapter_God_home_photo_wallpaper(getContext(), JsonparseGod_home.list_god_home_photo);
                adapter_god_home_photo_wallpaper.notifyDataSetChanged();
                recycler_gods_home_photo.setAdapter(adapter_god_home_photo_wallpaper);

                adapter_god_home_photo_wallpaper = new Adapter_God_home_photo_wallpaper(getContext(), JsonparseGod_home.list_god_home_temple);
                adapter_god_home_photo_wallpaper.notifyDataSetChanged();
                recycler_gods_home_temple.setAdapter(adapter_god_home_photo_wallpaper);
            } catch (Exception e) {

            }
        }
/*
 * Sets up a SwipeRefreshLayout.OnRefreshListener that is invoked when the user
 * performs a swipe-to-refresh gesture.
 */
        refreshlayout.setOnRefreshListener(this);

        refreshlayout.post(new Runnable() {
            @Override
            public void run() {
            }
        });

        // Backward steps to the previous track, or wraps from index 0 to the last index; with 5
        // tracks and r_position 0, it loads index 4. In the first branch, r_position is
        // decremented only after setDataSource succeeds, so a failure leaves the index unchanged.
        img_backward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (r_position > 0) {
                    Log.w("r_position_if_back", String.valueOf(r_position));
                    if (musicplayer != null) {
                        musicplayer.stop();
                        musicplayer.reset();
                        try {
                            Model_god_home model_home = JsonparseGod_home.list_god_home_audio.get(r_position - 1);
                            musicplayer.setDataSource(model_home.getAudio_file());
                            txt_song.setText(Html.fromHtml(model_home.getTitle()));
                            Log.w("backward", model_home.getAudio_file() + " " + (r_position - 1));
                            r_position = r_position - 1;
                            musicplayer.prepareAsync();
                        } catch (Exception e) {

                        }
                    }

                } else {
                    Model_god_home model_home = JsonparseGod_home.list_god_home_audio.get(JsonparseGod_home.list_god_home_audio.size() - 1);
                    Log.w("last_song", String.valueOf(JsonparseGod_home.list_god_home_audio.size() - 1));
                    try {
                        musicplayer.stop();
                        musicplayer.reset();
                        r_position = JsonparseGod_home.list_god_home_audio.size() - 1;
                        musicplayer.setDataSource(model_home.getAudio_file());
                        txt_song.setText(Html.fromHtml(model_home.getTitle()));
                        Log.w("again_first", model_home.getAudio_file());
                        musicplayer.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Forward shows the spinner at once, then advances one track or wraps from the last index
        // to 0; with 5 tracks and r_position 4, it loads index 0. onPrepared hides the spinner
        // again once the new track is ready.
        img_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pb.setVisibility(View.VISIBLE);
                img_play.setVisibility(View.GONE);
                img_pause.setVisibility(View.GONE);
                Log.w("r_position", String.valueOf(r_position));
                if (r_position < JsonparseGod_home.list_god_home_audio.size() - 1) {
                    Log.w("r_position_if", String.valueOf(r_position));
                    if (musicplayer != null) {
                        musicplayer.stop();
                        musicplayer.reset();
                        try {
                            Model_god_home model_home = JsonparseGod_home.list_god_home_audio.get(r_position + 1);
                            musicplayer.setDataSource(model_home.getAudio_file());
                            txt_song.setText(Html.fromHtml(model_home.getTitle()));
                            Log.w("forward", model_home.getAudio_file() + " " + (r_position + 1));
                            r_position = r_position + 1;
                            musicplayer.prepareAsync();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    Model_god_home model_home = JsonparseGod_home.list_god_home_audio.get(0);

                    try {
                        musicplayer.stop();
                        musicplayer.reset();
                        r_position = 0;
                        musicplayer.setDataSource(model_home.getAudio_file());
                        txt_song.setText(Html.fromHtml(model_home.getTitle()));
                        Log.w("again_first", model_home.getAudio_file());
                        musicplayer.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Pause acts only while the player is playing. It swaps the icons, but the one-second
        // updaters keep running, so the time text and seek bar simply stay where they are.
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
        // Play resumes the paused track and restarts both updaters. Each updater removes its
        // handler's pending callbacks before posting, so repeated taps do not stack runnables.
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
        return rootView;
    }

    /**
     * Fetches the content by GET, using the god id and the URL-encoded stored email, which is an
     * empty string if no email was saved. Volley delivers the callbacks on the main thread. On
     * success, the parse fills the static lists, then the method loads the images, repaints the
     * follow button, binds all four adapters, shows the non-empty row headers and stops the
     * spinner. If anything throws before the end, the later steps, including stopping the spinner,
     * are skipped.
     */
    private void downloadGod_home() {

        refreshlayout.setRefreshing(true);
        String url = SD.common + "API/god_webservice.php?action=GodContent&godid=" + god_id + "&email=" + URLEncoder.encode(pref
                .getString(login_mail, ""));
        Log.w("god_url", url);
        StringRequest sr = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.w("login_response", response);
                try {
                    jsonparseGod_home = new JsonparseGod_home(response);
                    try{
                        Log.w("profile",profile_img+" "+banner);
                        Glide.with(getActivity()).load(profile_img).thumbnail(0.5f).crossFade(3000)
                                .placeholder(R.drawable.user1).bitmapTransform(new CircleImage(getActivity())).diskCacheStrategy(DiskCacheStrategy.ALL).into(profile_image);
                        Glide.with(getActivity()).load(banner).thumbnail(0.5f).crossFade(1000).placeholder(R.drawable.bd1).diskCacheStrategy(DiskCacheStrategy.ALL).into(singers);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Marking the content as loaded lets a recreated view reuse these static lists
                    // instead of downloading again.
                    god_home = false;
                    if (subcount.equalsIgnoreCase("1")) {
                        imageView4.setText("Following");
                        imageView4.setBackgroundResource(R.drawable.btn_following);
                    }else {
                        imageView4.setText("Follow");
                        imageView4.setBackgroundResource(R.drawable.btn_follow);
                    }
                    adapter_god_home_video = new Adapter_God_home_video(getActivity(), JsonparseGod_home.list_god_home_video);
                    adapter_god_home_audio = new Adapter_God_home_audio(getActivity(), JsonparseGod_home.list_god_home_audio);
                    adapter_god_home_audio.notifyDataSetChanged();
                    adapter_god_home_video.notifyDataSetChanged();
                    recycler_view_god_home_video.setAdapter(adapter_god_home_video);
                    recycler_gods_home_audio.setAdapter(adapter_god_home_audio);

                    adapter_god_home_photo_wallpaper = new Adapter_God_home_photo_wallpaper(getContext(), JsonparseGod_home.list_god_home_photo);
                    adapter_god_home_photo_wallpaper.notifyDataSetChanged();
                    recycler_gods_home_photo.setAdapter(adapter_god_home_photo_wallpaper);

                    adapter_god_home_photo_wallpaper = new Adapter_God_home_photo_wallpaper(getContext(), JsonparseGod_home.list_god_home_temple);
                    adapter_god_home_photo_wallpaper.notifyDataSetChanged();
                    recycler_gods_home_temple.setAdapter(adapter_god_home_photo_wallpaper);
                    if (JsonparseGod_home.list_god_home_video.size() > 0) {
                        lin_button1.setVisibility(View.VISIBLE);
                    }
                    if (JsonparseGod_home.list_god_home_audio.size() > 0) {
                        lin_button2.setVisibility(View.VISIBLE);
                    }
                    if (JsonparseGod_home.list_god_home_photo.size() > 0) {
                        lin_button3.setVisibility(View.VISIBLE);
                    }
                    if (JsonparseGod_home.list_god_home_temple.size() > 0) {
                        lin_button4.setVisibility(View.VISIBLE);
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
            public void onErrorResponse(VolleyError volleyError) {
                // After a failed request, the flag goes back to true so the next view creation
                // retries. The toast is wrapped in a try because the fragment may already be
                // detached when the callback arrives.
                god_home = true;
                try {
                    Toast.makeText(getContext(), "Try Again Or Check Network", Toast.LENGTH_LONG).show();
                } catch (Exception e) {

                }
                refreshlayout.setRefreshing(false);
            }
        });
        // The request goes onto the queue obtained from Volley_Image.getInstance, so it is sent
        // without any work on the calling thread.
        RequestQueue rq = Volley_Image.getInstance(getContext()).getRequestQueue();
        rq.add(sr);
    }

    /**
     * Detaching resets the shared flag and empties the static lists, so the next page starts from
     * a fresh download. The player is stopped, reset, released and set to null, and both handlers
     * lose their pending callbacks; because the updaters repost only while musicplayer is
     * non-null, they stop for good.
     */
    @Override
    public void onDetach() {
        god_home = true;
        try {
            JsonparseGod_home.list_god_home_video.clear();
            JsonparseGod_home.list_god_home_audio.clear();
            JsonparseGod_home.list_god_home_photo.clear();
            JsonparseGod_home.list_god_home_temple.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDetach();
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

    }

    /**
     * A swipe posts a full reload; downloadGod_home turns the spinner on and off itself.
     */
    @Override
    public void onRefresh() {
        refreshlayout.post(new Runnable() {
            @Override
            public void run() {
                downloadGod_home();
            }
        });
    }

    /**
     * Converts density-independent pixels to whole pixels for the current screen: for example, 3
     * dp at density 2.0 becomes 6 px, and fractions are rounded.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Runs when prepareAsync finishes: it starts playback and installs a completion listener that
     * auto-advances the same way forward does. Each call installs a new listener, replacing the
     * previous one, and with 3 tracks, finishing index 2 loads index 0. reset is called before
     * setDataSource because a player in the completed state cannot take a new source. The display
     * updaters then start and the play and pause controls are shown.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        Log.w("onPrepared", String.valueOf(r_position));
        musicplayer.start();
        musicplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.w("onCompletion", "hello_onCompletion");
                if (musicplayer != null) {
                    musicplayer.reset();//reset ensures song next song is played not twice

                    if (r_position < JsonparseGod_home.list_god_home_audio.size() - 1) {
                        Model_god_home model_home = JsonparseGod_home.list_god_home_audio.get(r_position + 1);
                        try {
                            r_position = r_position + 1;
                            txt_song.setText(Html.fromHtml(model_home.getTitle()));
                            musicplayer.setDataSource(model_home.getAudio_file());
                            musicplayer.prepareAsync();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Model_god_home model_home = JsonparseGod_home.list_god_home_audio.get(0);
                        try {
                            r_position = 0;
                            txt_song.setText(Html.fromHtml(model_home.getTitle()));
                            musicplayer.setDataSource(model_home.getAudio_file());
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
            primarySeekBarProgressUpdater();
        } catch (Exception e) {
            e.printStackTrace();
        }

        lin_player.setVisibility(View.VISIBLE);
        pb.setVisibility(View.GONE);
        img_pause.setVisibility(View.VISIBLE);
        img_play.setVisibility(View.GONE);

    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not go on to call the
     * completion listener; the playlist therefore does not advance after an error.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        return true;
    }

    /**
     * Dragging the seek bar does not move playback; the new position is applied only when the
     * finger lifts.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Converts the released seek bar percentage to milliseconds and seeks there. For example,
     * progress 25 on a 200000 ms track gives 200 s, then 50 s, then 50000 ms.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int totalDuration = musicplayer.getDuration();
        int currentPosition = progressToTimer(seekBar.getProgress(), totalDuration);

        // forward or backward to certain seconds
        musicplayer.seekTo(currentPosition);

        // update timer progress again
        primarySeekBarProgressUpdater();
    }

    /**
     * Shows the total track length as mm:ss; it is called after playback starts, once the duration
     * is known.
     */
    private void displayDuration() {
        String totalDuration = formatTime(musicplayer.getDuration());
        txt_music_duration.setText(totalDuration);
    }

    /**
     * Drops the hours: 3725000 ms is 3725 s, minutes are 62 % 60 = 2 and seconds 5, so the result
     * is "02:05". Both fields are zero-padded to two digits.
     */
    private String formatTime(int milliseconds) {
        int seconds = milliseconds / 1000;
        int minutes = (seconds / 60) % 60;
        seconds = seconds % 60;

        return String.format("%02d:%02d", minutes, seconds);

    }

    /**
     * Shows the elapsed time, then posts itself again after one second for as long as musicplayer
     * is non-null. Errors from getCurrentPosition are ignored, so the label just keeps its last
     * value.
     */
    private void displayCurrrentDuration() {

        if (musicplayer != null) {
            try {
                String currentPosistion = formatTime(musicplayer.getCurrentPosition());
                txt_current_time.setText(currentPosistion);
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
     * Sets the seek bar to the percentage played: 30000 ms of 120000 ms gives 25. With a duration
     * of 0, the float division 0/0 gives NaN, which casts to 0. It reposts every second in the
     * same way as the time updater.
     */
    private void primarySeekBarProgressUpdater() {

        if (musicplayer != null) {
            try {
                seek_bar.setProgress((int) (((float) musicplayer.getCurrentPosition() / musicplayer.getDuration()) * 100));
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
     * Works in whole seconds, so fractions are truncated: progress 33 on a 10500 ms track gives 10
     * s, then 3.3, then 3, then 3000 ms.
     */
    public int progressToTimer(int progress, int totalDuration) {
        int currentDuration;
        totalDuration = totalDuration / 1000;
        currentDuration = (int) (((double) progress) / 100 * totalDuration);

        // return current duration in milliseconds
        return currentDuration * 1000;
    }

    /**
     * When the page loses focus during playback, the track is paused and then reset, and the
     * player bar is hidden. After returning, the user must tap a track again, because reset
     * discards the loaded source.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (musicplayer.isPlaying()) {
            musicplayer.pause();
            musicplayer.reset();
            lin_player.setVisibility(View.GONE);
        }
    }

    /**
     * The same request is sent for both follow and unfollow. The response body is only logged, and
     * the local state flips based on subcount's previous value: "0" becomes "1" with the Following
     * style, and anything else becomes "0" with the Follow style. The button is re-enabled on
     * success and on error.
     */
    private void FollowApi() {
        String url = SD.common+"API/bd_fev_api.php?action=Subscription&" +
                "email="+URLEncoder.encode(pref.getString(login_mail,""))+"&subsId="+god_id+"&mode=god";
        Log.w("god_url", url);
        StringRequest sr = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.w("login_response", response);
                if (subcount.equalsIgnoreCase("0")) {
                    //when user clicked follow
                    try {
                        Toast.makeText(getActivity(), "You are following " + god_name, Toast.LENGTH_SHORT).show();
                        imageView4.setEnabled(true);
                        subcount = "1";
                        imageView4.setText("Following");
                        imageView4.setBackgroundResource(R.drawable.btn_following);
               } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    //when user clicked unfollow
                    try {
                        Toast.makeText(getActivity(), "You just unfollow " + god_name, Toast.LENGTH_SHORT).show();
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
            public void onErrorResponse(VolleyError volleyError) {
                imageView4.setEnabled(true);
                try {
                    Toast.makeText(getContext(), "Try Again Or Check Network", Toast.LENGTH_LONG).show();
                } catch (Exception e) {

                }
            }
        });
        RequestQueue rq = Volley_Image.getInstance(getContext()).getRequestQueue();
        rq.add(sr);
    }
    /**
     * Works only when the ImageView holds a BitmapDrawable; any other drawable returns null at
     * once. The bitmap is written as a PNG, a lossless format that ignores the quality argument,
     * to a file in the app's external pictures directory whose name carries the current
     * millisecond time so repeated calls do not overwrite each other. The method returns a file
     * Uri, or null if writing failed.
     */
    public Uri getLocalBitmapUri(ImageView imageView) {
        // Extract Bitmap from ImageView drawable
        Drawable drawable = imageView.getDrawable();
        Bitmap bmp = null;
        if (drawable instanceof BitmapDrawable){
            bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        } else {
            return null;
        }
        // Store image in the app's external pictures directory
        Uri bmpUri = null;
        try {
            File file =  new File(getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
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
     * Each attach empties the static lists and sets god_home to true before the view is built, so
     * onCreateView always downloads for a newly attached instance.
     */
    @Override
    public void onAttach(Context context) {
        try {
            god_home = true;
            JsonparseGod_home.list_god_home_video.clear();
            JsonparseGod_home.list_god_home_audio.clear();
            JsonparseGod_home.list_god_home_photo.clear();
            JsonparseGod_home.list_god_home_temple.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onAttach(context);
    }
}
