/*
 * Shows one guru's profile on the About tab: picture and name, follower and video counts, up to
 * three description blocks, contact and social links, and a follow button that toggles the user's
 * subscription. onCreateView reads the guru id and name from GurusData's static fields, and the
 * follow state and picture URL from GurusHome's static fields. It then wires the views and
 * listeners and posts downloadguru_about. downloadguru_about fetches the GurusContent JSON and
 * fills the views, hiding each block whose value is empty, and pull-to-refresh runs it again.
 * FollowApi sends the Subscription request and on success flips GurusHome.subcount and moves the
 * shown follower count by one.
 */
package com.example.digisoft.myapplication.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnRefreshListener so that the SwipeRefreshLayout's pull gesture calls onRefresh on
 * this fragment.
 */
public class GurusAbout extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    LinearLayout lin_desc1, lin_desc2, lin_desc3;
    TextView txt_name, text_about, text_email, text_phone, text_facebook_link, text_twitter_link, text_google_plus_link, text_youtube_link;
    TextView text_work_award, txt_follower, txt_total_video, text_web_links ,text_desc3;
    ImageView image_more_about, image_work_award, image_extra_links, profile_image;
    String guru_id, guru_name;
    /**
     * Raw strings from the last GurusContent response. Each is overwritten on every successful
     * download and read only inside that response handler.
     */
    String desc1, desc2, desc3, email, phone, facebook, twitter, google_plus, youtube, follower, total_video, web_link;
    SharedPreferences.Editor edit;
    Animation myAnim;
    Button follow;
    SharedPreferences pref;
    SwipeRefreshLayout refreshlayout;
    /**
     * Row containers for the link and contact lines. This class only ever sets these rows to GONE,
     * when the matching value comes back empty; no branch sets them back to VISIBLE.
     */
    LinearLayout lin_web_link, lin_email, lin_number, lin_facebook, lin_twitter, lin_google_plus, lin_youtube;


    /**
     * The framework re-creates fragments through a public no-argument constructor. No arguments
     * are read here; the guru's data comes from static fields instead.
     */
    public GurusAbout() {

    }

    /**
     * These are the preference file name and its keys. login_status decides whether a follow tap
     * opens LoginTask, and login_mail supplies the email sent to the subscription API.
     */
    public static String BD_pref = "BhaktiDarshan", login_status = "nothing1",
            login_skip = "nothing2", login_name = "nothing3", login_mail = "nothing4";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gurus_about, container, false);

        // Copies the guru chosen in the parent GurusData, which stores these values in static
        // fields from its own arguments in its onCreateView.
        guru_id = GurusData.guru_id;
        guru_name = GurusData.guru_name;

        refreshlayout = view.findViewById(R.id.refreshlayout);
        // The spinner starts idle; downloadguru_about turns it on itself.
        refreshlayout.setRefreshing(false);
        refreshlayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorYellow);

        lin_desc1 = view.findViewById(R.id.lin_desc1);
        lin_desc2 = view.findViewById(R.id.lin_desc2);
        lin_desc3 = view.findViewById(R.id.lin_desc3);
        text_desc3 = view.findViewById(R.id.text_desc3);
        txt_total_video = view.findViewById(R.id.txt_total_video);
        txt_follower = view.findViewById(R.id.txt_follower);
        text_about = view.findViewById(R.id.text_about);
        text_work_award = view.findViewById(R.id.text_work_award);
        profile_image = view.findViewById(R.id.profile_image);
        text_web_links = view.findViewById(R.id.text_web_links);
        txt_name = view.findViewById(R.id.txt_name);
        text_email = view.findViewById(R.id.text_email);
        text_phone = view.findViewById(R.id.text_phone);
        text_facebook_link = view.findViewById(R.id.text_facebook_link);
        text_twitter_link = view.findViewById(R.id.text_twitter_link);
        text_google_plus_link = view.findViewById(R.id.text_google_plus_link);
        text_youtube_link = view.findViewById(R.id.text_youtube_link);

        pref = getActivity().getSharedPreferences(BD_pref, Context.MODE_PRIVATE);
        edit = pref.edit();

        myAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.bounce);
        double animationDuration = 1000;//Given duration is 1 sec
        // The cast gives a 1000 ms duration for the bounce played on each follow tap.
        myAnim.setDuration((long) animationDuration);
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.3, 4);// amplitude 0.3 and frequency 4
        myAnim.setInterpolator(interpolator);

        follow = view.findViewById(R.id.follow);
        lin_web_link = view.findViewById(R.id.lin_web_link);
        lin_email = view.findViewById(R.id.lin_email);
        lin_number = view.findViewById(R.id.lin_number);
        lin_facebook = view.findViewById(R.id.lin_facebook);
        lin_twitter = view.findViewById(R.id.lin_twitter);
        lin_google_plus = view.findViewById(R.id.lin_google_plus);
        lin_youtube = view.findViewById(R.id.lin_youtube);
        image_more_about = (ImageView) view.findViewById(R.id.image_more_about);
        image_work_award = (ImageView) view.findViewById(R.id.image_work_award);
        image_extra_links = view.findViewById(R.id.image_extra_links);
        // Both description texts start collapsed to five lines. The expand handlers test for
        // exactly 5 to tell the current state, so this value and the 5 in those handlers must stay
        // equal.
        text_about.setMaxLines(5);
        text_work_award.setMaxLines(5);

        refreshlayout.setOnRefreshListener(this);
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled to block repeat taps while a request is pending. It is re-enabled in
                // the logged-out and offline branches below and in FollowApi's handlers.
                follow.setEnabled(false);
                follow.startAnimation(myAnim);
                // The user counts as logged in only when the stored status starts with f, g or p.
                // Any other value, including the "" default for a missing key, sends the user to
                // LoginTask instead.
                if (!pref.getString(login_status, "").startsWith("f") && !pref.getString(login_status, "").startsWith("g") && !pref.getString(login_status, "").startsWith("p")) {
                    follow.setEnabled(true);
                    Intent in = new Intent(getActivity(), LoginTask.class);
                    startActivity(in);
                    // overridePendingTransition must follow startActivity directly to apply a
                    // slide-up transition to this launch.
                    getActivity().overridePendingTransition(R.anim.slide_up, R.anim.slide_bottom);

                } else {
                    if (!SD.isInternetAvailable(getContext())) {
                        Toast.makeText(getActivity(), "Check internet connection", Toast.LENGTH_SHORT).show();
                        follow.setEnabled(true);
                    } else {

                        follow.startAnimation(myAnim);
                        FollowApi();
                    }
                }
            }
        });


        image_more_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle acts only on API 16 and up, where TextView.getMaxLines exists. On
                // older devices a tap does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Five lines means collapsed, so the tap expands to unlimited lines and shows
                    // the collapse icon. Any other value collapses the text back to five lines.
                    if (text_about.getMaxLines() == 5) {
                        text_about.setMaxLines(Integer.MAX_VALUE);
                        image_more_about.setImageResource(R.drawable.collapse);
                    } else {
                        text_about.setMaxLines(5);
                        image_more_about.setImageResource(R.drawable.expand);
                    }
                }
            }
        });

        image_work_award.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // This is the same expand and collapse toggle as above, applied to the work
                    // and awards text.
                    if (text_work_award.getMaxLines() == 5) {
                        text_work_award.setMaxLines(Integer.MAX_VALUE);
                        image_work_award.setImageResource(R.drawable.collapse);
                    } else {
                        text_work_award.setMaxLines(5);
                        image_work_award.setImageResource(R.drawable.expand);
                    }
                }
            }
        });
        // GurusHome.subcount holds the follow state shared with the Home tab. "1" shows Following
        // and any other value shows Follow; FollowApi later flips it between "0" and "1".
        if (GurusHome.subcount.equalsIgnoreCase("1")) {
            follow.setText("Following");
            follow.setBackgroundResource(R.drawable.btn_following);
        } else {
            follow.setText("Follow");
            follow.setBackgroundResource(R.drawable.btn_follow);
        }

        // The try keeps a failure in the picture load or name setup from ending onCreateView. Any
        // error is only printed.
        try {
            // Loads the picture from GurusHome's static URL as a circle. A half-size thumbnail
            // shows first, then a 3000 ms crossfade, and both source and result are cached on
            // disk.
            Glide.with(getActivity()).load(GurusHome.profile_img).thumbnail(0.5f).crossFade(3000).placeholder(R.drawable.user1).bitmapTransform(new CircleImage(getActivity())).diskCacheStrategy(DiskCacheStrategy.ALL).into(profile_image);
            txt_name.setText(guru_name);
            Log.w("guru_name", guru_name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posting runs the download, and its setRefreshing(true), after onCreateView has returned
        // and the view is in the hierarchy.
        refreshlayout.post(new Runnable() {
            @Override
            public void run() {
                downloadguru_about();
            }
        });

        return view;
    }

    /**
     * Fetches the content for guru_id and fills the counts, descriptions and links. The spinner is
     * turned on here and turned off on success, on any parse or view exception, and on a network
     * error.
     */
    private void downloadguru_about() {

        refreshlayout.setRefreshing(true);
        String guru_about_url;
        // The query names the GurusContent action. For guru id 12, the URL ends with &guruid=12
        // after the SD.common base.
        guru_about_url = SD.common + "API/gurus_webservice.php?action=GurusContent&guruid=" + guru_id;
        Log.w("guru_video_url", guru_about_url);
        // The single-URL StringRequest constructor sends a GET. Volley delivers both callbacks on
        // the main thread, so they can update views directly.
        StringRequest stringRequest = new StringRequest(guru_about_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.w("login_response", response);
                try {
                    JSONObject obj = new JSONObject(response);
                    Log.w("god_object", String.valueOf(obj.length()));
                    // The expected shape is a "Guru" object holding GuruSubsCount and
                    // GuruVideoCount, plus an object under key "0" with the description and link
                    // fields. Any missing key throws JSONException and skips all the view updates
                    // that follow it.
                    JSONObject jo = obj.getJSONObject("Guru");

                    JSONObject jo1 = jo.getJSONObject("0");
                    desc1 = jo1.getString("desc1");
                    desc2 = jo1.getString("desc2");
                    desc3 = jo1.getString("desc3");
                    web_link = jo1.getString("web_link");
                    facebook = jo1.getString("facebook_link");
                    youtube = jo1.getString("youtube_link");
                    email = jo1.getString("email");
                    twitter = jo1.getString("twitter_link");
                    phone = jo1.getString("phone");
                    google_plus = jo1.getString("google_plus_link");
                    follower = jo.getString("GuruSubsCount");
                    total_video = jo.getString("GuruVideoCount");

                    // The counts are shown as raw strings. FollowApi later parses txt_follower
                    // back into an int.
                    txt_follower.setText(follower);
                    txt_total_video.setText(total_video);
                    refreshlayout.setRefreshing(false);

                    // Both branches fill the three description blocks the same way. Only the
                    // older-API branch sets the bundled typeface first, on the about and
                    // work-award texts but not on text_desc3.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                        // API 19 and below use the bundled Hindi font
                        Typeface DroidHindi = Typeface.createFromAsset(getContext().getAssets(), "fonts/DroidHindi.ttf");
                        text_about.setTypeface(DroidHindi);
                        text_work_award.setTypeface(DroidHindi);
                        // Each description is HTML. A non-empty value shows its block and renders
                        // the markup; an empty one hides the block, and a later refresh can show
                        // it again.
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

                    } else {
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
                    if (!TextUtils.isEmpty(web_link)) {
                        // Wraps the URL in an anchor whose text is the URL itself.
                        // LinkMovementMethod is what makes the rendered link respond to taps.
                        text_web_links.setText(Html.fromHtml("<a href=\"" + web_link + "\">" + web_link + "</a> "));
                        text_web_links.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        lin_web_link.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(email)) {
                        // A mailto: anchor, so a tap hands the address to an email app.
                        text_email.setText(Html.fromHtml("<a href=\"mailto:" + email + "\">" + email + "</a> "));
                        text_email.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        lin_email.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(phone)) {
                        // The phone number is rendered as plain text. No anchor or movement method
                        // is set, so it cannot be tapped.
                        text_phone.setText(Html.fromHtml(phone));
                    } else {
                        lin_number.setVisibility(View.GONE);
                    }
                    // The Facebook, Twitter, Google+ and YouTube rows follow the web-link pattern:
                    // an anchor whose text equals its href, or a hidden row when the value is
                    // empty.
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
            public void onErrorResponse(VolleyError volleyError) {
                // getContext() is null once the fragment is detached, and the toast call then
                // throws. The empty catch ignores that case.
                try {
                    Toast.makeText(getContext(), "Try Again Or Check Network", Toast.LENGTH_LONG).show();
                    refreshlayout.setRefreshing(false);
                } catch (Exception e) {
                }
            }
        });
        RequestQueue requestQueue = Volley_Image.getInstance(getContext()).getRequestQueue();
        // Adding the request starts it asynchronously, so this method returns before any response
        // arrives.
        requestQueue.add(stringRequest);


    }

    @Override
    public void onRefresh() {
        // Offline, the pull only shows a toast. Online, it posts a new download, which turns the
        // spinner on and off itself.
        if (!SD.isInternetAvailable(getContext())) {
            try {
                Toast.makeText(getContext(), "check internet", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
            }
        } else {
            refreshlayout.post(new Runnable() {
                @Override
                public void run() {
                    downloadguru_about();
                }
            });
        }
    }


    /**
     * Toggles the subscription for the logged-in email and this guru. The same Subscription
     * request is sent to follow and to unfollow. The response body is only logged, and the local
     * subcount decides which way the UI flips.
     */
    private void FollowApi() {
        String follow_url;
        // The stored email is URL-encoded, so a+b is sent as a%2Bb. A missing email becomes an
        // empty parameter.
        follow_url = SD.common + "API/bd_fev_api.php?action=Subscription&email=" + Uri.encode(pref.getString(login_mail, "")) + "&subsId=" + guru_id + "&mode=guru";
        Log.w("god_url", follow_url);
        StringRequest stringRequest = new StringRequest(follow_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.w("login_response", response);
                // A subcount of "0" means the user was not following, so success shows Following
                // and adds one to the count. Any other value takes the unfollow branch and
                // subtracts one.
                if (GurusHome.subcount.equalsIgnoreCase("0")) {
                    try {
                        Toast.makeText(getActivity(), "you are following " + guru_name, Toast.LENGTH_SHORT).show();
                        follow.setEnabled(true);
                        GurusHome.subcount = "1";
                        follow.setText("Following");
                        follow.setBackgroundResource(R.drawable.btn_following);
                        txt_follower.getText();

                        // The count is read back from the TextView, so "12" becomes "13". If the
                        // text is not a plain integer, parseInt throws and the count stays
                        // unchanged, but the toast, button and subcount updates above have already
                        // run.
                        txt_follower.setText(String.valueOf(Integer.parseInt(String.valueOf(txt_follower.getText())) + 1));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Toast.makeText(getActivity(), "you just unfollow " + guru_name, Toast.LENGTH_SHORT).show();
                        follow.setBackgroundResource(R.drawable.btn_follow);
                        follow.setEnabled(true);
                        GurusHome.subcount = "0";
                        follow.setText("Follow");
                        txt_follower.setText(String.valueOf(Integer.parseInt(String.valueOf(txt_follower.getText())) - 1));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                try {
                    // Re-enables the button without touching subcount or the label, so the user
                    // can simply tap again.
                    follow.setEnabled(true);
                    Toast.makeText(getActivity(), "Try Again Or Check Network", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        RequestQueue requestQueue = Volley_Image.getInstance(getContext()).getRequestQueue();
        requestQueue.add(stringRequest);


    }


}
