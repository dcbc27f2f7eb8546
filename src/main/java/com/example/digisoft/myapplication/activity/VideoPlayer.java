/*
 * Plays a YouTube video named by intent extras, with custom play and pause buttons, a seek bar and
 * time labels, beside a list of suggested videos fetched from the backend with Volley. onCreate
 * reads the extras, sizes the layout (full screen for live or landscape), starts player
 * initialization and sends the first suggestion request. onInitializationSuccess stores mPlayer,
 * which every control, timer and lifecycle hook checks before acting. Each suggestion response
 * rebuilds the static suggestive_list and sets the like icon, and tapping an item or reaching a
 * video's end loads another item from that list. The playback position is kept in pause_time,
 * reloaded on resume and reconnection, and posted to the server on video end and, once past ten
 * seconds, on switching or stopping.
 */
package com.example.digisoft.myapplication.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.digisoft.myapplication.ConnectivityReceiver;
import com.example.digisoft.myapplication.Internet;
import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.adapter.Adapter_suggestive_video;
import com.example.digisoft.myapplication.model.Model_god_video;
import com.example.digisoft.myapplication.util.MyBounceInterpolator;
import com.example.digisoft.myapplication.util.SD;
import com.example.digisoft.myapplication.util.Volley_Image;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoPlayer extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener, ConnectivityReceiver.ConnectivityReceiverListener {

    String url;
    /**
     * Passed to the player view's initialize call both in onCreate and after a RECOVERY result.
     */
    public static final String API_KEY = "YOUR_YOUTUBE_API_KEY";
    private YouTubePlayer mPlayer;
    LinearLayout.LayoutParams param1;
    private YouTubePlayerView youtube_player;
    SeekBar video_seekbar;
    ProgressBar progressbar, progress;
    String formattedTime,CATEGORY;
    ImageButton play_video, pause_video, like;
    Animation myAnim;
    ImageView image_more_about;
    Handler seekHandler = new Handler();
    Handler handler = new Handler();
    Handler handler_current_time = new Handler();
    TextView play_time, current_time_running, txt_title, txt_desc;
    RecyclerView recyclerView1;
    String like_status;


    String VIDEO_ID;
    String TITLE;
    String DESC;
    LinearLayout lin_player, lin_title_desc;
    /**
     * Static, so the values are shared by every instance of this activity. pause_time holds the
     * last known position in milliseconds; it is set on pause, switching, end and disconnect, and
     * is read both to reload the video and to report play time.
     */
    public static int current_time, pause_time;
    /**
     * Set from the player's duration each time a video starts.
     */
    public static int total_time;
    private Adapter_suggestive_video adapter_suggestive_video;
    /**
     * Static list, cleared and refilled by every suggestion response; taps and auto-advance index
     * into it.
     */
    public static ArrayList<Model_god_video> suggestive_list;
    String ID;

    /**
     * Preference file name and the keys read from it; the like button checks the value under
     * login_status and the requests send the value under login_mail.
     */
    public static String BD_pref = "BhaktiDarshan";
    public static String login_skip = "nothing2";
    public static String login_status = "nothing1";
    public static String login_mail = "nothing4";
    public static String login_name = "nothing3";

    SharedPreferences pref;
    SharedPreferences.Editor edit;
    /**
     * Index of the suggestion now playing; -1 means the video came from the intent and nothing in
     * the list has been chosen yet.
     */
    int selection = -1;

    /**
     * When equal to "live", the layout is forced to landscape full screen and
     * onConfigurationChanged leaves it alone.
     */
    String LIVE = null;
    /**
     * Request code that onActivityResult answers by initializing the player again.
     */
    int RECOVERY = 1221;
    /**
     * Created in onCreate; the runnable field reschedules itself on this handler.
     */
    private Handler mHandler = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        Intent i = getIntent();
        // getExtras() is expected to be non-null here; every value below comes from the launching
        // intent.
        ID = i.getExtras().getString("id");
        LIVE = i.getExtras().getString("live");
        VIDEO_ID = i.getExtras().getString("youtube_id");
        TITLE = i.getExtras().getString("title");
        DESC = i.getExtras().getString("desc");
        CATEGORY = i.getExtras().getString("category");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            );
            window.setStatusBarColor(getResources().getColor(R.color.black));
        }

        // The same preference file supplies the login status for liking and the mail sent with
        // suggestion and like requests.
        pref = getSharedPreferences(BD_pref, Context.MODE_PRIVATE);
        edit = pref.edit();
        SD.deleteCache(getApplicationContext());
        myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        // The bounce plays for 1000 ms, driven by MyBounceInterpolator with arguments 0.37 and 10.
        myAnim.setDuration(1000);
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.37, 10);
        myAnim.setInterpolator(interpolator);


        recyclerView1 = (RecyclerView) findViewById(R.id.recyclerView1);
        RecyclerView.LayoutManager mLayoutManager1 = new LinearLayoutManager(getApplicationContext());
        recyclerView1.setHasFixedSize(true);
        recyclerView1.setLayoutManager(mLayoutManager1);
        recyclerView1.setItemAnimator(new DefaultItemAnimator());
        recyclerView1.setNestedScrollingEnabled(false);

        progress = (ProgressBar) findViewById(R.id.progress);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);

        suggestive_list = new ArrayList<Model_god_video>();

        play_video = (ImageButton) findViewById(R.id.play_video);
        pause_video = (ImageButton) findViewById(R.id.pause_video);
        like = (ImageButton) findViewById(R.id.like);
        video_seekbar = (SeekBar) findViewById(R.id.video_seekbar);
        image_more_about = (ImageView) findViewById(R.id.image_more_about);
        play_time = (TextView) findViewById(R.id.play_time);
        current_time_running = (TextView) findViewById(R.id.current_time_running);
        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_desc = (TextView) findViewById(R.id.txt_desc);
        youtube_player = (YouTubePlayerView) findViewById(R.id.youtube_player);
        lin_player = (LinearLayout) findViewById(R.id.lin_player);
        lin_title_desc = (LinearLayout) findViewById(R.id.lin_title_desc);

        // updateseekbar sets a 0–100 percentage, so at the very end a progress of 100 is clamped
        // to this maximum of 99.
        video_seekbar.setMax(99);
        txt_title.setMaxLines(1);
        txt_desc.setMaxLines(2);

        // Any exception while setting the font or the texts is ignored, leaving the views as
        // inflated.
        try {
            // Devices at or below KitKat get the bundled Hindi font from assets; newer ones use
            // the default typeface.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                Typeface tf1 = Typeface.createFromAsset(getAssets(), "fonts/DroidHindi.ttf");
                txt_title.setTypeface(tf1);
                txt_desc.setTypeface(tf1);
                txt_title.setText(Html.fromHtml(TITLE));
                txt_desc.setText(Html.fromHtml(DESC));
            } else {
                txt_title.setText(Html.fromHtml(TITLE));
                txt_desc.setText(Html.fromHtml(DESC));
            }
        } catch (Exception e) {
        }
        Log.w("video_url", VIDEO_ID);

        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button stays disabled until an outcome is known, which stops repeated like
                // requests; every path below, or the request's callbacks, enables it again.
                like.setEnabled(false);
                if (!SD.isInternetAvailable(getApplicationContext())) {
                    Toast.makeText(getApplicationContext(), "Internet Connection Required", Toast.LENGTH_LONG).show();
                    like.setEnabled(true);
                } else
                {
                    // A login status beginning with "f", "g" or "p" counts as logged in; anything
                    // else, including the empty default, opens LoginTask instead.
                    if (pref.getString(login_status, "").startsWith("f") || pref.getString(login_status, "").startsWith("g") || pref.getString(login_status, "").startsWith("p"))
                    {
                        like.startAnimation(myAnim);
                        likeVideo();
                    } else
                    {
                        like.setEnabled(true);
                        Intent j = new Intent(VideoPlayer.this, LoginTask.class);
                        startActivity(j);
                        overridePendingTransition(R.anim.slide_up, R.anim.slide_bottom);
                    }
                }
            }
        });


        //EXPAND
        image_more_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Toggles the description between two lines and unlimited lines and swaps the
                    // icon to match; getMaxLines needs Jelly Bean, so older devices ignore the
                    // tap.
                    if (txt_desc.getMaxLines() == 2) {
                        txt_desc.setMaxLines(Integer.MAX_VALUE);
                        image_more_about.setImageResource(R.drawable.collapse);
                    } else {
                        txt_desc.setMaxLines(2);
                        image_more_about.setImageResource(R.drawable.expand);
                    }
                }
            }
        });



        // For live videos the player gets full weight and the title block is shrunk to 0×0, so the
        // video fills the landscape screen.
        if (LIVE != null && LIVE.equals("live")) {
            try {
                VideoPlayer.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                formattedTime = "0";
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                lin_player.setLayoutParams(param);

                LinearLayout.LayoutParams param2= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,1.0f);
                param1 = (LinearLayout.LayoutParams) lin_title_desc.getLayoutParams();
                param1.height = 0;
                param1.width = 0;
                lin_player.setLayoutParams(param);
                lin_title_desc.setLayoutParams(param1);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else
        {
            try
            {
                // A non-live video that starts in landscape gets the same collapsed layout; in
                // portrait the inflated layout is kept.
                final int orientation = getResources().getConfiguration().orientation;

                if (orientation == Configuration.ORIENTATION_LANDSCAPE)
                {
                    formattedTime = "0";
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                    lin_player.setLayoutParams(param);

                    LinearLayout.LayoutParams param2= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,1.0f);
                    param1 = (LinearLayout.LayoutParams) lin_title_desc.getLayoutParams();
                    param1.height = 0;
                    param1.width = 0;
                    lin_player.setLayoutParams(param);
                    lin_title_desc.setLayoutParams(param1);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        // Initialization is asynchronous; mPlayer stays null until onInitializationSuccess runs.
        youtube_player.initialize(API_KEY,this);
        video_seekbar.setOnSeekBarChangeListener(mVideoSeekBarChangeListener);
        mHandler = new Handler();

        recyclerView1.addOnItemTouchListener(new Adapter_suggestive_video.RecyclerTouchListener(this, recyclerView1, new Adapter_suggestive_video.ClickListener()
        {
            @Override
            public void onClick(View view, final int position)
            {
                // Drops the pending seek-bar tick before switching, since runnable holds the
                // latest tick posted by updateseekbar.
                handler.removeCallbacks(runnable);
                video_seekbar.setProgress(0);
                like.setEnabled(true);
                // The list stays disabled until the new suggestion request succeeds or fails.
                recyclerView1.setEnabled(false);
                play_video.setVisibility(View.VISIBLE);
                pause_video.setVisibility(View.GONE);
                try
                {
                    // If the player is not ready, mPlayer is null, this throws and the catch skips
                    // the whole switch.
                    pause_time = mPlayer.getCurrentTimeMillis();
                    // The report is sent before ID is replaced, so it carries the old video's ID;
                    // positions of ten seconds or less (10000 ms) are not reported.
                    if (pause_time>10*1000)
                    {
                        videoDurationpost();
                    }
                    Model_god_video model_god_video = suggestive_list.get(position);
                    VIDEO_ID = model_god_video.getVid_id();
                    ID = model_god_video.getId();
                    // The tapped position is kept, and the list is then rebuilt for the new video,
                    // so auto-advance continues from this index in the new list.
                    selection = position;
                    mPlayer.loadVideo(model_god_video.getVid_id());
                    txt_title.setText(Html.fromHtml(model_god_video.getVid_title()));
                    txt_desc.setText(Html.fromHtml(model_god_video.getDesc()));
                    // Requests suggestions for the new VIDEO_ID, which also refreshes the like
                    // icon for that video.
                    suggestive_task1();
                }
                catch (Exception e)
                {
                }

            }
           @Override
            public void onLongClick(View view, int position)
            {

            }
        }));
        play_video.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The icons are swapped at once rather than waiting for onPlaying; nothing happens
                // before initialization or when already playing.
                if (mPlayer!=null)
                {
                    if (!mPlayer.isPlaying())
                    {
                        play_video.setVisibility(View.GONE);
                        pause_video.setVisibility(View.VISIBLE);
                        mPlayer.play();
                    }
                }
            }
        });
        pause_video.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (mPlayer!=null)
                {
                    if (mPlayer.isPlaying())
                    {
                        play_video.setVisibility(View.VISIBLE);
                        pause_video.setVisibility(View.GONE);
                        mPlayer.pause();
                    }
                }
            }
        });
        // First suggestion request, for the video from the intent.
        suggestive_task1();
    }

    private void suggestive_task1()
    {
        progress.setVisibility(View.VISIBLE);
        try
        {
            // Both the video id and the stored mail are URL-encoded; if building fails, url keeps
            // its previous value.
            url = SD.common + "API/bd_video_suggest_API.php?action=PlayerContent&vidTitle="+URLEncoder.encode(VIDEO_ID) + "&page=1&email="+URLEncoder.encode(pref.getString(login_mail,""));
            Log.w("suggestive_url",url);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                // Re-enables the list whatever the response contains.
                recyclerView1.setEnabled(true);
                Log.w("suggestive_response", response);
                // Cleared before parsing, so a malformed response leaves the list empty.
                suggestive_list.clear();
                try
                {
                    JSONObject object = new JSONObject(response);
                    Log.w("suggestive_object", String.valueOf(object.length()));
                    // The like flag is read before the array; if the key is missing, the exception
                    // skips the list and the icon update.
                    like_status = object.getString("UserVideoLike");
                    JSONArray arr = object.getJSONArray("Suggestive");
                    Log.w("arr", "Aarti");
                    for (int j = 0; j < arr.length(); j++)
                    {
                        JSONObject object1 = arr.getJSONObject(j);
                        Model_god_video model_god_video = new Model_god_video();
                        model_god_video.setId(object1.getString("id"));
                        model_god_video.setMode(object1.getString("mode"));
                        model_god_video.setVid_title(object1.getString("vid_title"));
                        model_god_video.setVid_id(object1.getString("vid_id"));
                        model_god_video.setDesc(object1.getString("description"));
                        // The thumbnail file name is turned into a full URL under the base
                        // address's Thumbnails folder.
                        model_god_video.setThumb(SD.common+"Thumbnails/"+object1.getString("thumb"));
                        suggestive_list.add(model_god_video);
                        // A new adapter over the shared list is attached for each item, so after
                        // the loop the attached adapter shows every item.
                        adapter_suggestive_video = new Adapter_suggestive_video(VideoPlayer.this, suggestive_list);
                        adapter_suggestive_video.notifyDataSetChanged();
                        recyclerView1.setAdapter(adapter_suggestive_video);
                    }
                    // "1" shows the filled heart and "0" the outline; any other value leaves the
                    // icon unchanged.
                    if (like_status.equalsIgnoreCase("1"))
                    {
                        like.setBackgroundResource(R.drawable.heart_fill);
                    }
                    if (like_status.equalsIgnoreCase("0"))
                    {
                        like.setBackgroundResource(R.drawable.heart);
                    }

                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                // Hidden even when parsing failed, because the catch above falls through to here.
                progress.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                recyclerView1.setEnabled(true);
                progress.setVisibility(View.GONE);
            }
        });
        // Shared queue from the Volley_Image singleton; Volley delivers the callbacks on the main
        // thread, where the views are touched.
        RequestQueue requestQueue = Volley_Image.getInstance(getApplicationContext()).getRequestQueue();
        // Adding request to request queue
        requestQueue.add(stringRequest);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored)
    {
        // From here on every mPlayer null check passes and the controls work.
        mPlayer = youTubePlayer;
        // A restored player resumes on its own, so the video is loaded only on a fresh
        // initialization.
        if (!wasRestored)
        {
            try
            {
                youTubePlayer.loadVideo(VIDEO_ID);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
        // The player's own controls are reduced, and the listeners below drive the custom buttons
        // and labels.
        youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);
        youTubePlayer.setPlayerStateChangeListener(mPlayerStateChangeListener);
        youTubePlayer.setPlaybackEventListener(mPlaybackEventListener);
    }

    /**
     * On failure mPlayer stays null, so every control and timer does nothing.
     */
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult)
    {

    }

    /**
     * Shows the full duration on play_time; the remaining-time display writes the same label.
     */
    private void displaytotalDuration()
    {
        if (mPlayer == null)
        {
            return;
        }
        formattedTime = formatTime(mPlayer.getDurationMillis());
        Log.w("formattedTime",formattedTime);
        play_time.setText(formattedTime);
        Log.w("CurrentTime",String.valueOf(mPlayer.getCurrentTimeMillis()));
    }

    /**
     * Any exception reading the position is ignored, but the next tick is still scheduled below.
     */
    private void displayCurrentTime_running()
    {
        if (mPlayer!=null)
        {
            try
            {
                String formattedTime = formatTime(mPlayer.getCurrentTimeMillis());
                current_time_running.setText(formattedTime);
            }
            catch (Exception e)
            {

            }
        }
        if (mPlayer!=null)
        {
            // Runs again every 1000 ms as long as mPlayer is set, replacing any tick pending here.
            // onDestroy clears mPlayer and removes the pending tick.
            Runnable updater = new Runnable()
            {
                @Override
                public void run() {
                    displayCurrentTime_running();
                }
            };
            handler_current_time.removeCallbacksAndMessages(null);
            handler_current_time.postDelayed(updater, 1000);
        }
    }

    // Shows the remaining time and reschedules itself every 100 ms
    private Runnable runnable = new Runnable()
    {
        @Override
        public void run()
        {
            displayCurrentTime();
            mHandler.postDelayed(this, 100);
        }
    };

    /**
     * Progress is position over duration times 100, e.g. 30000 of 120000 ms gives 25. Ticks repeat
     * every 1000 ms only while playing, so pausing stops them and onPlaying starts them again.
     */
    private void updateseekbar()
    {
        if (mPlayer!=null)
        {
            Log.w("seekbar_update", "hii"+mPlayer.getCurrentTimeMillis());
            video_seekbar.setProgress((int) (((float) mPlayer.getCurrentTimeMillis()/mPlayer.getDurationMillis())*100));
        }
        if (mPlayer!=null && mPlayer.isPlaying())
        {
            // Replacing the field lets the removeCallbacks on a list tap target this tick.
            runnable = new Runnable()
            {
                @Override
                public void run()
                {
                    updateseekbar();
                }
            };
            // Clearing first keeps a single pending tick even though onPlaying, a seek and the
            // tick itself all call this method.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(runnable, 1000);
        }
    }

    /**
     * Remaining time is duration minus position, e.g. 120000 − 30000 = 90000 ms, shown as "01:30";
     * the position is also stored in current_time.
     */
    private void displayCurrentTime()
    {
        if (mPlayer == null)
        {
            return;
        }
        current_time = mPlayer.getCurrentTimeMillis();
        formattedTime = formatTime(mPlayer.getDurationMillis() - mPlayer.getCurrentTimeMillis());
        Log.w("formattedTime",formattedTime);
        play_time.setText(formattedTime);
        Log.w("CurrentTime",String.valueOf(mPlayer.getCurrentTimeMillis()));
    }

    /**
     * Integer division drops fractions; 3725000 ms gives 3725 s, 62 min and 1 h, so "1:02:05",
     * while 90000 ms has no hour part and gives "01:30".
     */
    private String formatTime(int millis)
    {
        int seconds = millis / 1000;
        int minutes = seconds / 60;
        int hours = minutes / 60;

        return ((hours == 0) ? "" : hours + ":") + String.format("%02d:%02d"
                , minutes % 60, seconds % 60);
    }

    /**
     * Only playing and pausing drive the UI: playing shows the duration, starts the seek-bar ticks
     * and shows the pause button, and pausing shows the play button again.
     */
    YouTubePlayer.PlaybackEventListener mPlaybackEventListener = new YouTubePlayer.PlaybackEventListener()
    {
        @Override
        public void onPlaying()
        {
            displaytotalDuration();
            updateseekbar();
            play_video.setVisibility(View.GONE);
            pause_video.setVisibility(View.VISIBLE);
            Log.w("onPlaying", "hii");
        }

        @Override
        public void onPaused()
        {
            Log.w("onpause", "hii");
            play_video.setVisibility(View.VISIBLE);
            pause_video.setVisibility(View.GONE);
        }

        @Override
        public void onStopped()
        {
            Log.w("onStopped", "hii");
        }

        @Override
        public void onBuffering(boolean b)
        {

        }

        @Override
        public void onSeekTo(int i)
        {

        }
    };
    YouTubePlayer.PlayerStateChangeListener mPlayerStateChangeListener = new YouTubePlayer.PlayerStateChangeListener()
    {
        @Override
        public void onLoading()
        {

        }

        @Override
        public void onLoaded(String s)
        {
        }

        @Override
        public void onAdStarted()
        {

        }

        // Records the duration and starts the one-second elapsed-time ticks, which run until
        // onDestroy clears mPlayer.
        @Override
        public void onVideoStarted()
        {
            Log.w("maxvalu", String.valueOf(mPlayer.getDurationMillis()));
            total_time = mPlayer.getDurationMillis();
            Log.w("total_time", String.valueOf(total_time));
            displayCurrentTime_running();
        }

        @Override
        public void onVideoEnded()
        {
            play_video.setVisibility(View.VISIBLE);
            pause_video.setVisibility(View.GONE);
            try
            {
                pause_time = mPlayer.getCurrentTimeMillis();
                // The position at the end is reported without the ten-second check, using the
                // ending video's ID before it is replaced.
                videoDurationpost();
                // With -1, this block and the next both load item 0. If the list is empty, get(0)
                // throws and the catch stops the chain, so nothing new loads.
                if (selection == -1)
                {
                    Model_god_video model_god_video = suggestive_list.get(0);
                    ID = model_god_video.getId();
                    mPlayer.loadVideo(model_god_video.getVid_id());
                    txt_title.setText(Html.fromHtml(model_god_video.getVid_title()));
                    txt_desc.setText(Html.fromHtml(model_god_video.getDesc()));
                }
                // This moves to the item after the current selection, which both a tap and this
                // auto-advance set, and wraps to item 0 after the end of the list.
                if (selection < suggestive_list.size()-1)
                {
                    Model_god_video model_god_video = suggestive_list.get(++selection);
                    VIDEO_ID = model_god_video.getVid_id();
                    ID = model_god_video.getId();
                    mPlayer.loadVideo(model_god_video.getVid_id());
                    txt_title.setText(Html.fromHtml(model_god_video.getVid_title()));
                    txt_desc.setText(Html.fromHtml(model_god_video.getDesc()));
                }
                else
                    {
                        // The wrap case: with selection 2 in a three-item list, 2 < 2 fails, so
                        // selection becomes 0 and the first item loads.
                        Model_god_video model_god_video = suggestive_list.get(selection = 0);
                        VIDEO_ID = model_god_video.getVid_id();
                        ID = model_god_video.getId();
                        mPlayer.loadVideo(model_god_video.getVid_id());
                        txt_title.setText(Html.fromHtml(model_god_video.getVid_title()));
                        txt_desc.setText(Html.fromHtml(model_god_video.getDesc()));
                }
            }
            catch (Exception e)
            {
            }

        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason)
        {

        }
    };

    /**
     * Every orientation branch ends in the default back behaviour.
     */
    @Override
    public void onBackPressed()
    {
        final int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            super.onBackPressed();
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            super.onBackPressed();
        }
        else
            {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only the RECOVERY code starts another initialization; other results are ignored.
        if (requestCode == RECOVERY) {
            getYouTubePlayerProvider().initialize(API_KEY, this);
        }
    }

    /**
     * The player view itself serves as the provider to initialize.
     */
    protected YouTubePlayer.Provider getYouTubePlayerProvider()
    {
        return youtube_player;
    }

    /**
     * Skipped for live videos. Landscape collapses the title block and hides the description;
     * portrait restores the block's size and shows the description, while lin_player keeps the
     * full-weight params set for landscape.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        if (LIVE == null || !LIVE.equals("live"))
        {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
            {

                formattedTime = "0";
                txt_desc.setVisibility(View.GONE);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                param1 = (LinearLayout.LayoutParams) lin_title_desc.getLayoutParams();
                param1.height = 0;
                param1.width = 0;
                lin_player.setLayoutParams(param);
                lin_title_desc.setLayoutParams(param1);

            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
            {

                param1 = (LinearLayout.LayoutParams) lin_title_desc.getLayoutParams();
                param1.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                param1.width = LinearLayout.LayoutParams.MATCH_PARENT;
                lin_title_desc.setLayoutParams(param1);
                txt_desc.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    protected void onPause()
    {
        // Saving the position here lets onResume reload the video from the same point, and onStop,
        // which follows, reports it.
        try {
            if (mPlayer != null) {
                pause_time = mPlayer.getCurrentTimeMillis();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Registers this activity for connectivity changes on every resume; while mPlayer is still
        // null, only that registration happens.
        Internet.getInstance().setConnectivityListener(this);
        if (mPlayer != null)
        {
            play_video.setVisibility(View.GONE);
            pause_video.setVisibility(View.VISIBLE);
            mPlayer.loadVideo(VIDEO_ID, pause_time);
        }
    }

    /**
     * A lost connection stores the position; a restored one reloads the video there. If mPlayer is
     * null, the exception is caught and logged.
     */
    private void playagain(boolean isConnected) {
        try {
            if (isConnected == false)
            {
                pause_time = mPlayer.getCurrentTimeMillis();
            }
            else {
                play_video.setVisibility(View.GONE);
                pause_video.setVisibility(View.VISIBLE);
                mPlayer.loadVideo(VIDEO_ID, pause_time);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    @Override
    public void onNetworkConnectionChanged(boolean isConnected)
    {
        playagain(isConnected);
    }

    /**
     * Works in whole seconds, e.g. progress 25 and 125500 ms give 125 s, then 31.25 truncated to
     * 31, returned as 31000 ms.
     */
    public int progressToTimer(int progress, int totalDuration) {
        int currentDuration = 0;
        totalDuration = totalDuration / 1000;
        currentDuration = (int) (((double) progress / 100) * totalDuration);

        // return current duration in milliseconds
        return currentDuration * 1000;
    }

    SeekBar.OnSeekBarChangeListener mVideoSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener()
    {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar)
        {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar)
        {
            // Converts the dropped bar position to milliseconds, seeks, then redraws the bar and
            // restarts its ticks if playing.
            if (mPlayer!=null)
            {
                int totalDuration = mPlayer.getDurationMillis();
                int currentPosition = progressToTimer(seekBar.getProgress(), totalDuration);
                mPlayer.seekToMillis(currentPosition);
                updateseekbar();
            }
        }
    };


    @Override
    public void onDestroy()
    {
        // Releasing and nulling mPlayer stops the elapsed-time ticks, and both handlers drop
        // anything pending.
        super.onDestroy();
        try {
            if (mPlayer != null) {
                mPlayer.release();
                mPlayer = null;
                handler.removeCallbacksAndMessages(null);
                handler_current_time.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unregisters only while the receiver's static listener still refers to this activity, so
        // another instance's registration stays in place.
        if (ConnectivityReceiver.connectivityReceiverListener == this) Internet.getInstance().setConnectivityListener(null);
    }

    /**
     * True only when the adapter has items and the last one is fully visible; requires an attached
     * adapter and a LinearLayoutManager.
     */
    private boolean isLastItemDisplaying(RecyclerView recyclerView)
    {
        if (recyclerView.getAdapter().getItemCount() != 0)
        {
            int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
            if (lastVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1)
                return true;
        }
        return false;
    }

    @Override
    protected void onStop() {
        try {
            // pause_time was just set in onPause, so a stop after more than ten seconds of
            // playback is reported.
            if (pause_time>10*1000)
            {
                videoDurationpost();
            }
        } catch (Exception e) {

        }
        super.onStop();
    }

    private void videoDurationpost()
    {
        // ID, position and category are appended unencoded; a GET request whose response and
        // errors are both ignored.
        String durURL = SD.common + "API/bd_update_video_viewers.php?action=VideoPlayes"+"&videoId="+ID+"&playTime="+pause_time+"&mode="+CATEGORY;
        Log.w("duration_url", durURL);
        StringRequest stringRequest = new StringRequest(durURL, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {

            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
            }
        });

        RequestQueue requestQueue = Volley_Image.getInstance(getApplicationContext()).getRequestQueue();
        // Adding request to request queue
        requestQueue.add(stringRequest);
    }


    private void likeVideo()
    {
        // Uses VIDEO_ID, while the play-time report uses ID; the mail is URL-encoded and the
        // category is sent as the video type.
        String Like_Video = SD.common+"API/"+"video_like_api.php?action=VideoLike"+"&videoId="+VIDEO_ID+"&email="+URLEncoder.encode(pref.getString(login_mail,""))+"&video="+CATEGORY;
        Log.w("Like_Video", Like_Video);
        StringRequest request = new StringRequest(Like_Video, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                Log.w("Like_Video_response", response);
                try
                {
                    JSONObject jsonObject = new JSONObject(response);
                    String videoLike = jsonObject.getString("videoLike");
                    // The icon and message follow the server's returned state; the button is
                    // enabled again only for "1" or "0", so any other value or a parse failure
                    // leaves it disabled.
                    if (videoLike.equalsIgnoreCase("1"))
                    {
                        like.setBackgroundResource(R.drawable.heart_fill);
                        Toast.makeText(getApplicationContext(),"You liked this video",Toast.LENGTH_LONG).show();
                        like.setEnabled(true);
                    }
                    if (videoLike.equalsIgnoreCase("0"))
                    {
                        like.setBackgroundResource(R.drawable.heart);
                        Toast.makeText(getApplicationContext(),"You unlike this video",Toast.LENGTH_LONG).show();
                        like.setEnabled(true);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                try {
                    // A network failure re-enables the button and leaves the icon as it was.
                    like.setEnabled(true);
                    Toast.makeText(getApplicationContext(),"Error in liking video",Toast.LENGTH_LONG).show();

                } catch (Exception e) {

                }
            }
        });

        RequestQueue requestQueue = Volley_Image.getInstance(getApplicationContext()).getRequestQueue();
        // Adding request to request queue
        requestQueue.add(request);
    }
}
