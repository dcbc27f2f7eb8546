/*
 * Shows the About page for the god chosen in GodsData: it copies the id and name from GodsData's
 * static fields and the follow state and image URL from GodsHome's static fields. It then fetches
 * the description, follower count and video count with a Volley GET and fills the views.
 * Pull-to-refresh repeats the same fetch. The follow button sends one subscription request that
 * either follows or unfollows the god. Which of the two happened is taken from GodsHome.subcount,
 * which is flipped between "0" and "1", and the shown follower count moves by one to match.
 * GodsData must have set its static fields before this view is created.
 */
package com.example.digisoft.myapplication.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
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

import org.json.JSONException;
import org.json.JSONObject;

public class GodsAbout extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    String god_id,god_name,desc,total_video;
    int follower;
    TextView text_desc,txt_name,text_follower,txt_total_video;
    ImageView profile_image,image_more_about;
    /**
     * Name of the preferences file; the four fields after it are keys read from that file and are
     * used as constants although they are not final.
     */
    public static String BD_pref = "BhaktiDarshan";
    public static String login_status = "nothing1";
    public static String login_skip = "nothing2";
    public static String login_name = "nothing3";
    public static String login_mail = "nothing4";
    SwipeRefreshLayout refreshlayout;
    Button follow;
    SharedPreferences pref;
    SharedPreferences.Editor edit;
    Animation myAnim;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gods_about,container,false);

        // Copied once per view creation; downloadgod_about and FollowApi use these copies, so a
        // later change in GodsData is only seen after the view is recreated.
        god_id = GodsData.god_id;
        god_name = GodsData.god_name;
        pref = getActivity().getSharedPreferences(BD_pref, Context.MODE_PRIVATE);
        edit = pref.edit();
        refreshlayout = (SwipeRefreshLayout)view.findViewById(R.id.refreshlayout);
        refreshlayout.setRefreshing(false);
        refreshlayout.setColorSchemeResources(R.color.colorPrimary,R.color.colorAccent,R.color.colorYellow);
        text_desc = (TextView)view.findViewById(R.id.text_desc);
        txt_name = (TextView)view.findViewById(R.id.txt_name);
        text_follower = (TextView)view.findViewById(R.id.text_follower);
        txt_total_video = (TextView)view.findViewById(R.id.txt_total_video);
        profile_image = (ImageView)view.findViewById(R.id.profile_image);
        image_more_about = (ImageView)view.findViewById(R.id.image_more_about);
        // One animation object is loaded here and reused on every follow click.
        myAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.bounce);
        myAnim.setDuration(1000);
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.3, 4);
        myAnim.setInterpolator(interpolator);
        follow = (Button)view.findViewById(R.id.follow);
        // The description starts collapsed, and the toggle below checks for exactly 5 to choose
        // its direction, so this value and the values set on both toggle branches must stay equal.
        text_desc.setMaxLines(5);
        image_more_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below Jelly Bean the click does nothing at all, because getMaxLines only exists
                // from that API level on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    if (text_desc.getMaxLines()==5){
                        text_desc.setMaxLines(Integer.MAX_VALUE);
                        image_more_about.setImageResource(R.drawable.collapse);
                    }else{
                        text_desc.setMaxLines(5);
                        image_more_about.setImageResource(R.drawable.expand);
                    }

                }
            }
        });
        refreshlayout.setOnRefreshListener(this);

        // "1" shows Following; any other value shows Follow, although FollowApi treats any value
        // other than "0" as currently following.
        if (GodsHome.subcount.equalsIgnoreCase("1")){
            follow.setText("Following");
            follow.setBackgroundResource(R.drawable.btn_following);
        }else {
            follow.setText("Follow");
            follow.setBackgroundResource(R.drawable.btn_follow);
        }

        // If Glide or the name lookup throws, the exception is only printed and the placeholder
        // image stays.
        try {
            Glide.with(getActivity()).
                    load(GodsHome.profile_img).thumbnail(0.5f).crossFade(3000)
                    .placeholder(R.drawable.user1).bitmapTransform(new CircleImage(getActivity()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(profile_image);
            txt_name.setText(god_name);
            Log.w("guru_name",god_name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posting waits until the layout is attached, so the refresh spinner that
        // downloadgod_about turns on is actually drawn for the first load.
        refreshlayout.post(new Runnable() {
            @Override
            public void run() {
                downloadgod_about();
            }
        });

        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled until the request answers or a check fails; the
                // offline, not-logged-in and error paths each re-enable it.
                follow.setEnabled(false);
                follow.startAnimation(myAnim);
                // A stored status beginning with f, g or p counts as logged in; a missing key
                // gives "" and leads to the login screen.
                if (pref.getString(login_status,"").startsWith("f")||pref.getString(login_status,"").startsWith("g")||pref.getString(login_status,"").startsWith("p")) {
                    if (!SD.isInternetAvailable(getContext())) {
                        follow.setEnabled(true);
                        Toast.makeText(getActivity(), "Check internet connection", Toast.LENGTH_SHORT).show();
                    } else {
                        follow.startAnimation(myAnim);
                        FollowApi();
                    }
                }else {
                    follow.setEnabled(true);
                    Intent intent = new Intent(getActivity(), LoginTask.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_up, R.anim.slide_bottom);
                }
            }
        });
        return view;
    }

    private void downloadgod_about() {
        refreshlayout.setRefreshing(true);
        // The URL is SD.common followed by the GodAbout action and the raw god_id.
        String god_about_url = SD.common + "API/god_webservice.php?action=GodAbout&godid="+god_id;
        Log.w("guru_video_url",god_about_url);
        StringRequest request = new StringRequest(god_about_url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.w("login_response",response);

                try {
                    JSONObject root = new JSONObject(response);
                    Log.w("god_object", String.valueOf(root.length()));

                        // The expected reply is {"GuruAbout": {"0": {"desc": ...},
                        // "GuruSubsCount": "...", "GuruVideoCount": "..."}}. A missing key raises
                        // JSONException, which shows the retry toast. A non-numeric count raises
                        // NumberFormatException, which only reaches the generic catch, so the
                        // spinner is not stopped on that path.
                        JSONObject root_array = root.getJSONObject("GuruAbout");
                        JSONObject root_object = root_array.getJSONObject("0");
                        desc = root_object.getString("desc");
                        follower = Integer.parseInt(root_array.getString("GuruSubsCount"));
                        total_video = root_array.getString("GuruVideoCount");
                        refreshlayout.setRefreshing(false);
                        // Both branches set the same three texts; desc is HTML and is rendered
                        // with Html.fromHtml.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                            Typeface tf =Typeface.createFromAsset(getContext().getAssets(), "fonts/DroidHindi.ttf");
                            text_desc.setText(Html.fromHtml(desc));
                            text_follower.setText(String.valueOf(follower));
                            txt_total_video.setText(total_video);
                        } else {
                            text_desc.setText(Html.fromHtml(desc));
                            text_follower.setText(String.valueOf(follower));
                            txt_total_video.setText(total_video);
                        }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // getContext can be null once the fragment is detached, so the toast and
                    // spinner reset are wrapped and any failure is dropped.
                    try {
                        Toast.makeText(getContext(), "Try Again Or Check Network", Toast.LENGTH_LONG).show();
                        refreshlayout.setRefreshing(false);
                    }catch (Exception e1){

                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    Toast.makeText(getContext(), "Try Again Or Check Network", Toast.LENGTH_LONG).show();
                    refreshlayout.setRefreshing(false);
                }catch (Exception e){

                }
            }
        });

        // The request goes onto the queue obtained from Volley_Image.getInstance, and its
        // callbacks touch this fragment's views.
        RequestQueue requestQueue = Volley_Image.getInstance(getContext()).getRequestQueue();
        requestQueue.add(request);
    }

    @Override
    public void onRefresh() {
        // When offline the spinner is only stopped, with no toast, and the old values stay on
        // screen.
        if (!SD.isInternetAvailable(getContext())) {
            refreshlayout.setRefreshing(false);
        }else{
            refreshlayout.post(new Runnable() {
                @Override
                public void run() {
                    downloadgod_about();
                }
            });

        }
    }


    /**
     * The same request is sent for both follow and unfollow; the response body is only logged, and
     * the client decides which action happened from GodsHome.subcount alone.
     */
    private void FollowApi() {
        // The stored email is URL-encoded; god_id is appended as it is.
        String follow_url = SD.common + "API/bd_fev_api.php?action=Subscription&email="+URLEncoder.encode(pref.getString(login_mail,""))+"&subsId="+god_id+"&mode=god";
        Log.w("god_url",follow_url);
        StringRequest request = new StringRequest(follow_url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.w("login_response",response);

                if (GodsHome.subcount.equalsIgnoreCase("0")){
                    try {
                        Toast.makeText(getActivity(),"You are following "+god_name, Toast.LENGTH_SHORT).show();
                        follow.setEnabled(true);
                        GodsHome.subcount = "1";
                        follow.setText("Following");
                        follow.setBackgroundResource(R.drawable.btn_following);
                        // The count is read back from the TextView. For example, "12" becomes "13"
                        // when following and "11" when unfollowing. If the text is not a number,
                        // for example before the first download has finished, parseInt throws
                        // after subcount and the label have already flipped, so only the count
                        // stays unchanged.
                        text_follower.setText(String.valueOf(Integer.parseInt(String.valueOf(text_follower.getText()))+1));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    try {
                        Toast.makeText(getActivity(),"You just unfollow "+god_name, Toast.LENGTH_SHORT).show();
                        follow.setEnabled(true);
                        GodsHome.subcount = "0";
                        follow.setText("Follow");
                        follow.setBackgroundResource(R.drawable.btn_follow);
                        text_follower.setText(String.valueOf(Integer.parseInt(String.valueOf(text_follower.getText()))-1));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure subcount, the label and the count are left unchanged, so the user can
                // simply tap again.
                follow.setEnabled(true);
                try {

                    Toast.makeText(getContext(), "Try Again Or Check Network", Toast.LENGTH_LONG).show();
                }catch (Exception e){

                }
            }
        });

        RequestQueue requestQueue = Volley_Image.getInstance(getContext()).getRequestQueue();
        requestQueue.add(request);
    }
}
