/*
 * Shows a singer's About tab: the profile picture, name, follower and video counts, two expandable
 * HTML descriptions, and a set of link rows. It also lets a logged-in user toggle following.
 * onCreateView binds the views and wires the listeners, then posts downloadguru_about, which
 * fetches the singer content over Volley and fills the views; onRefresh repeats that fetch when
 * the user swipes down. The singer id and name come from static fields set by SingersData. The
 * follow state lives in the static SingersHome.subcount, which FollowApi flips after each
 * successful call.
 */
package com.example.digisoft.myapplication.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.activity.LoginTask;
import com.example.digisoft.myapplication.util.CircleImage;
import com.example.digisoft.myapplication.util.MyBounceInterpolator;
import com.example.digisoft.myapplication.util.SD;
import com.example.digisoft.myapplication.util.Volley_Image;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Registers itself as the SwipeRefreshLayout listener, so a pull-down calls onRefresh below.
 */
public class SingersAboutUs extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * These four strings are keys into the BD_pref preferences, not stored values: login_status
     * decides whether a follow tap is allowed, and login_mail supplies the email sent with it.
     */
    public static String login_status = "nothing1";
    public static String login_skip = "nothing2";
    public static String login_name = "nothing3";
    public static String login_mail = "nothing4";
    /**
     * Name of the private preferences file opened in onCreateView.
     */
    public static String BD_pref = "BhaktiDarshan";
    SharedPreferences pref;
    SharedPreferences.Editor edit;

    LinearLayout lin_desc1,lin_desc2,lin_desc3;
    String guru_id,guru_name;
    String desc1,desc2,desc3,web_link,email,phone,facebook,twitter,google_plus,youtube;
    TextView txt_name, text_about,text_work_award,text_extra_links,text_desc3,txt_follower,txt_total_video;
    ImageView image_more_about,image_work_award,image_extra_links,profile_image;
    TextView text_web_links,text_email,text_phone,text_facebook_link,text_twitter_link,text_google_plus_link,text_youtube_link;
    int collapsedHeight;
    static boolean guruwallpaper_first = true;
    int expandedHeight;
    String follower,total_video;
    Button follow;
    SwipeRefreshLayout refreshlayout;
    LinearLayout lin_web_link,lin_email,lin_number,lin_facebook,lin_twitter,lin_google_plus,lin_youtube;
    // animation
    Animation myAnim ;
    public SingersAboutUs() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_singers_about_us, container, false);
        // Copied from the static fields SingersData fills from its arguments before building its
        // pager, so this page shows whichever singer that parent last opened.
        guru_id = SingersData.singer_id;
        guru_name = SingersData.singer_name;

        pref = getActivity().getSharedPreferences(BD_pref, Context.MODE_PRIVATE);
        edit = pref.edit();

        refreshlayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshlayout);
        refreshlayout.setRefreshing(false);
        refreshlayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorYellow);


        lin_desc1 = (LinearLayout) view.findViewById(R.id.lin_desc1);
        lin_desc2 = (LinearLayout) view.findViewById(R.id.lin_desc2);
        lin_desc3 = (LinearLayout) view.findViewById(R.id.lin_desc3);
        text_desc3 = (TextView) view.findViewById(R.id.text_desc3);
        follow = (Button) view.findViewById(R.id.follow);
        // Loaded once and replayed on the follow button at each tap; the duration is set to one
        // second with the bounce interpolator below.
        myAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.bounce);

        // Bounce animation for the follow button
        myAnim.setDuration(1000);
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.3, 4);

        myAnim.setInterpolator(interpolator);



        txt_total_video = (TextView) view.findViewById(R.id.txt_total_video);
        txt_follower = (TextView) view.findViewById(R.id.txt_follower);
        text_about = (TextView) view.findViewById(R.id.text_about);
        text_work_award = (TextView) view.findViewById(R.id.text_work_award);
        profile_image = (ImageView) view.findViewById(R.id.profile_image);
        text_web_links = (TextView) view.findViewById(R.id.text_web_links);
        txt_name = (TextView) view.findViewById(R.id.txt_name);

        text_email = (TextView) view.findViewById(R.id.text_email);
        text_phone = (TextView) view.findViewById(R.id.text_phone);
        text_facebook_link = (TextView) view.findViewById(R.id.text_facebook_link);
        text_twitter_link = (TextView) view.findViewById(R.id.text_twitter_link);
        text_google_plus_link = (TextView) view.findViewById(R.id.text_google_plus_link);
        text_youtube_link = (TextView) view.findViewById(R.id.text_youtube_link);

        lin_web_link = (LinearLayout) view.findViewById(R.id.lin_web_link);
        lin_email = (LinearLayout) view.findViewById(R.id.lin_email);
        lin_number = (LinearLayout) view.findViewById(R.id.lin_number);
        lin_facebook = (LinearLayout) view.findViewById(R.id.lin_facebook);
        lin_twitter = (LinearLayout) view.findViewById(R.id.lin_twitter);
        lin_google_plus = (LinearLayout) view.findViewById(R.id.lin_google_plus);
        lin_youtube = (LinearLayout) view.findViewById(R.id.lin_youtube);

        image_more_about = (ImageView) view.findViewById(R.id.image_more_about);
        image_work_award = (ImageView) view.findViewById(R.id.image_work_award);
        image_extra_links = (ImageView) view.findViewById(R.id.image_extra_links);


        // Both descriptions start collapsed at five lines; the expand handlers test for exactly 5
        // to pick the toggle direction, so this value and those checks must stay equal.
        text_about.setMaxLines(5);
        text_work_award.setMaxLines(5);
        refreshlayout.setOnRefreshListener(this);

        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled so repeated taps can't send overlapping toggles; the offline and
                // logged-out branches re-enable it at once, and FollowApi's callbacks re-enable it
                // when the request ends.
                follow.setEnabled(false);
                follow.startAnimation(myAnim);
                // A login_status value starting with f, g or p counts as logged in; anything else,
                // including the empty default when nothing is stored, opens LoginTask instead of
                // calling the server.
                if (pref.getString(login_status, "").startsWith("f") || pref.getString(login_status, "").startsWith("g") || pref.getString(login_status, "").startsWith("p")) {

                    if (!SD.isInternetAvailable(getContext())) {
                        follow.setEnabled(true);
                        Toast.makeText(getActivity(), "Check internet connection", Toast.LENGTH_SHORT).show();

                    } else {

                        follow.startAnimation(myAnim);
                        FollowApi();
                    }


                } else {
                    follow.setEnabled(true);
                    // Not logged in: opens the login screen with a slide-up transition, leaving
                    // the follow state unchanged.
                    Intent intent = new Intent(getActivity(), LoginTask.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_up, R.anim.slide_bottom);
                }

            }
        });
        image_more_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getMaxLines exists only from API 16, so on older devices the tap does nothing.
                // Example: text at 5 lines, tap gives unlimited lines and the collapse icon; a
                // second tap returns it to 5 lines with the expand icon.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
                {
                    if (text_about.getMaxLines() == 5)
                    {
                        text_about.setMaxLines(Integer.MAX_VALUE);
                        image_more_about.setImageResource(R.drawable.collapse);
                    }
                    else {
                        text_about.setMaxLines(5);
                        image_more_about.setImageResource(R.drawable.expand);
                    }
                }
            }
        });
        image_work_award.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle as above, applied to the work-and-award text and its icon.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
                {
                    if (text_work_award.getMaxLines() == 5)
                    {
                        text_work_award.setMaxLines(Integer.MAX_VALUE);
                        image_work_award.setImageResource(R.drawable.collapse);
                    }
                    else {
                        text_work_award.setMaxLines(5);
                        image_work_award.setImageResource(R.drawable.expand);
                    }
                }
            }
        });

        // The initial label comes from the shared SingersHome.subcount: "1" (case-insensitive)
        // shows Following, and any other value shows Follow.
        if (SingersHome.subcount.equalsIgnoreCase("1"))
        {
            follow.setText("Following");
            follow.setBackgroundResource(R.drawable.btn_following);

        }
        else {

            follow.setText("Follow");
            follow.setBackgroundResource(R.drawable.btn_follow);
        }

        // Loads SingersHome.profile_img with a half-size thumbnail first, a 3-second cross-fade, a
        // placeholder and a circular crop, caching on disk. Any exception here is only printed, so
        // the rest of the view still builds.
        try {
            Glide.with(getActivity()).load(SingersHome.profile_img).thumbnail(0.5f).crossFade(3000).placeholder(R.drawable.user1).bitmapTransform(new CircleImage(getActivity())).diskCacheStrategy(DiskCacheStrategy.ALL).into(profile_image);
            txt_name.setText(guru_name);
            Log.w("guru_name", guru_name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posting defers the first fetch until the layout is attached, so the setRefreshing(true)
        // inside downloadguru_about shows the spinner.
        refreshlayout.post(new Runnable() {
            @Override
            public void run() {
                downloadguru_about();
            }
        });
        return view;
    }

    /**
     * Fetches the SingerContent for guru_id and fills the page. The spinner is switched on here
     * and off again after the counts are set, on a parse failure, or on a network error.
     */
    private void downloadguru_about() {
        refreshlayout.setRefreshing(true);
        // Example: with guru_id "12" the query ends in singerid=12; the id is appended as is,
        // without encoding.
        String god_url = SD.common+"API/singers_webservice.php?action=SingerContent&singerid=" + guru_id;
        Log.w("guru_video_url", god_url);
        StringRequest stringRequest = new StringRequest(god_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.w("login_response", response);
                try {
                    // Expected shape: a "Singer" object holding a "0" object with desc1 and desc2,
                    // plus SingerSubsCount and SingerVideoCount. A missing key throws, jumps to
                    // the catch, and leaves every view filled later in this method as it was.
                    JSONObject jsonObject = new JSONObject(response);
                    Log.w("god_object", String.valueOf(jsonObject.length()));
                    JSONObject Singer = jsonObject.getJSONObject("Singer");
                    JSONObject second = Singer.getJSONObject("0");
                    desc1 = second.getString("desc1");
                    desc2 = second.getString("desc2");

                    follower = Singer.getString("SingerSubsCount");
                    total_video = Singer.getString("SingerVideoCount");

                    txt_follower.setText(follower);
                    txt_total_video.setText(total_video);
                    refreshlayout.setRefreshing(false);
                    // On API 19 and lower the bundled DroidHindi font is set on both description
                    // views before their text; newer versions use the default font. A failure
                    // loading the font skips all three description rows for that response.
                    if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.KITKAT) {
                        try {
                            Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/DroidHindi.ttf");
                            text_about.setTypeface(font);
                            text_work_award.setTypeface(font);

                            // Each description row is shown with its HTML rendered when the text
                            // is non-empty and hidden otherwise; because VISIBLE is set again
                            // here, a refresh that returns text restores a row hidden earlier.
                            if (!TextUtils.isEmpty(desc1)) {
                                lin_desc1.setVisibility(View.VISIBLE);

                                text_about.setText(Html.fromHtml(desc1));
                            } else {
                                lin_desc1.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(desc2)) {
                                lin_desc2.setVisibility(View.VISIBLE);

                                text_work_award.setText(Html.fromHtml(desc2));

                            } else {
                                lin_desc2.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(desc3)) {
                                lin_desc3.setVisibility(View.VISIBLE);
                                text_desc3.setText(Html.fromHtml(desc3));

                            } else {
                                lin_desc3.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    else
                    {
                        // Same description handling as the branch above, without changing the
                        // font.
                        if (!TextUtils.isEmpty(desc1)) {
                            lin_desc1.setVisibility(View.VISIBLE);

                            text_about.setText(Html.fromHtml(desc1));
                        } else {
                            lin_desc1.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(desc2)) {
                            lin_desc2.setVisibility(View.VISIBLE);

                            text_work_award.setText(Html.fromHtml(desc2));

                        } else {
                            lin_desc2.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(desc3)) {
                            lin_desc3.setVisibility(View.VISIBLE);
                            text_desc3.setText(Html.fromHtml(desc3));

                        } else {
                            lin_desc3.setVisibility(View.GONE);
                        }

                    }

                    // Each contact row gets an anchor; LinkMovementMethod is what makes it respond
                    // to taps. Rows with an empty or null field are hidden, and no path in this
                    // class makes them visible again.
                    if (!TextUtils.isEmpty(web_link)) {
                        text_web_links.setText(Html.fromHtml("<a href=\"" + web_link + "\">" + web_link + "</a> "));
                        text_web_links.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        lin_web_link.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(email)) {
                        text_email.setText(Html.fromHtml("<a href=\"http://" + email + "\">" + email + "</a> "));
                        text_email.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        lin_email.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(phone)) {
                        // The phone number is rendered as HTML without an anchor, so it is not
                        // tappable.
                        text_phone.setText(Html.fromHtml(phone));

                    } else {
                        lin_number.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(facebook)) {
                        text_facebook_link.setText(Html.fromHtml("<a href=\"" + facebook + "\">" + facebook + "</a> "));
                        text_facebook_link.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        lin_facebook.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(twitter)) {
                        text_twitter_link.setText(Html.fromHtml("<a href=\"" + twitter + "\">" + twitter + "</a> "));
                        text_twitter_link.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        lin_twitter.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(google_plus)) {
                        text_google_plus_link.setText(Html.fromHtml("<a href=\"" + google_plus + "\">" + google_plus + "</a> "));
                        text_google_plus_link.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        lin_google_plus.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(youtube)) {
                        text_youtube_link.setText(Html.fromHtml("<a href=\"" + youtube + "\">" + youtube + "</a> "));
                        text_youtube_link.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        lin_youtube.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse failure: only the stack trace is printed and the spinner stopped; the
                    // user sees no message.
                    refreshlayout.setRefreshing(false);
                }



            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // Network or HTTP error: tells the user and stops the spinner; any exception
                    // thrown while doing so is dropped.
                    Toast.makeText(getContext(), "Try Again Or Check Network", Toast.LENGTH_LONG).show();
                    refreshlayout.setRefreshing(false);
                } catch (Exception e) {

                }

            }
        });
        // The queue comes from the Volley_Image singleton rather than a new queue per request.
        RequestQueue requestQueue = Volley_Image.getInstance(getContext()).getRequestQueue();
        requestQueue.add(stringRequest);


    }

    @Override
    public void onRefresh() {
        if (!SD.isInternetAvailable(getContext())) {
            try {
                Toast.makeText(getContext(), "check internet", Toast.LENGTH_LONG).show();
                refreshlayout.setRefreshing(false);
            } catch (Exception e) {

            }
        }

        else {
            refreshlayout.post(new Runnable() {
                @Override
                public void run() {

                    downloadguru_about();

                }
            });
        }

    }

    /**
     * Sends one Subscription request for this singer with the stored email; the same call serves
     * to follow and to unfollow. The local outcome is decided by SingersHome.subcount, not by the
     * response body, which is only logged.
     */
    private  void FollowApi()
    {
        // The email comes from preferences under login_mail and is URL-encoded; it is empty when
        // nothing is stored.
        String god_url = SD.common+"API/bd_fev_api.php?action=Subscription&email=" + URLEncoder.encode(pref.getString(login_mail, "")) + "&subsId=" + guru_id + "&mode=singer";
        Log.w("god_url", god_url);
        StringRequest stringRequest = new StringRequest(god_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.w("login_response", response);
                // "0" means not yet following: the button switches to Following and one is added
                // to the displayed count. Any other value is treated as following and reversed.
                // Example: a count of "12" becomes "13" on follow and "11" on unfollow.
                if (SingersHome.subcount.equalsIgnoreCase("0"))
                {
                    try {
                        Toast.makeText(getActivity(),"you are following "+guru_name, Toast.LENGTH_SHORT).show();
                        follow.setEnabled(true);
                        // SingersHome.subcount is static, so this new state is what the next
                        // onCreateView here reads for the button label.
                        SingersHome.subcount = "1";
                        follow.setText("Following");
                        follow.setBackgroundResource(R.drawable.btn_following);
                        txt_follower.getText();

                        // The count is parsed from the text view rather than the follower field,
                        // so it carries earlier taps made since the last fetch. If the text is not
                        // an integer, parseInt throws after the button and subcount have already
                        // changed, and the count stays as shown.
                        String number = String.valueOf(txt_follower.getText());
                        int         positiveInt = Integer.parseInt(number);
                        String        increaseInt = String.valueOf(positiveInt + 1);
                        txt_follower.setText(increaseInt);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                else {
                    try {
                        Toast.makeText(getActivity(),"you just unfollow "+guru_name, Toast.LENGTH_SHORT).show();
                        follow.setEnabled(true);
                        SingersHome.subcount = "0";

                        follow.setText("Follow");
                        follow.setBackgroundResource(R.drawable.btn_follow);
                        String number = String.valueOf(txt_follower.getText());
                        int         positiveInt = Integer.parseInt(number);
                        String        decreaseInt = String.valueOf(positiveInt - 1);
                        txt_follower.setText(decreaseInt);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // Request failed: subcount, label and count stay unchanged; only the button is
                    // re-enabled for another try.
                    Toast.makeText(getContext(), "Try Again Or Check Network", Toast.LENGTH_SHORT).show();
                    follow.setEnabled(true);
                } catch (Exception e) {

                }
            }
        });
        RequestQueue requestQueue = Volley_Image.getInstance(getContext()).getRequestQueue();
        requestQueue.add(stringRequest);
    }
}
