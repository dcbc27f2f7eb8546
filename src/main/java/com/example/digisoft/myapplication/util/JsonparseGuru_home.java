/*
 * Parses a guru home-screen JSON response into five static lists (live, video, audio, photo,
 * event) and sets subcount, profile_img and banner as static fields on GurusHome. The lists are
 * reset first, and the top-level object is parsed outside any try, so invalid text throws to the
 * caller. Each section then parses in its own try, so one bad section does not block the rest.
 * Header images and the video and audio thumbs all share the "Thumbnails/" folder.
 */
package com.example.digisoft.myapplication.util;

import android.util.Log;

import com.example.digisoft.myapplication.fragment.GurusHome;
import com.example.digisoft.myapplication.model.Model_god_home;
import com.example.digisoft.myapplication.model.Model_guru_home;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonparseGuru_home {
    public static ArrayList<Model_guru_home> list_guru_home_video;
    public static  ArrayList<Model_guru_home> list_guru_home_audio;
    /**
     * Photos reuse Model_god_home and store guru_id through setGod_id, while every other list here
     * uses Model_guru_home.
     */
    public static  ArrayList<Model_god_home> list_guru_home_photo;
    public static  ArrayList<Model_guru_home> list_guru_home_event;
    /**
     * Filled from "Guru_home_live"; only id, title and video are read from each element.
     */
    public static  ArrayList<Model_guru_home> list_live_guru;
    public JsonparseGuru_home(String json_data) throws JSONException {
        // The lists are replaced before the top-level parse, so a JSONException thrown by the next
        // parse leaves all five empty.
        list_live_guru = new ArrayList<>();
        list_guru_home_video = new ArrayList<>();
        list_guru_home_audio = new ArrayList<>();
        list_guru_home_photo = new ArrayList<>();
        list_guru_home_event = new ArrayList<>();
        JSONObject jsonObject = null;

        jsonObject = new JSONObject(json_data);

        try
        {
           // On a missing key the exception is printed and GurusHome.subcount keeps its previous
           // value.
           GurusHome.subcount=jsonObject.getString("subcount");
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }

        try{
            JSONObject itemObj = jsonObject.getJSONObject("guruthumb");
            // Example: thumb "p.jpg" becomes SD.common + "Thumbnails/p.jpg". A missing
            // image_banner leaves banner unchanged, but profile_img has already been updated.
            GurusHome.profile_img = SD.common+"Thumbnails/"+itemObj.getString("thumb");
            GurusHome.banner = SD.common+"Thumbnails/"+itemObj.getString("image_banner");

        }

        catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            // getJSONArray throws for a missing key or a non-array value, and the empty catch
            // below then leaves list_live_guru empty without logging.
            JSONArray Result_list = jsonObject.getJSONArray("Guru_home_live");
            if (Result_list.equals("null"))
            {
                Log.w("checkjson","null");
            }
            else {
                Log.w("checkjson", "notnull");
                for (int i = 0; i < Result_list.length(); i++) {
                    JSONObject itemObj = Result_list.getJSONObject(i);
                    Model_guru_home model_guru_home = new Model_guru_home();
                    model_guru_home.setId(itemObj.getString("id"));
                    // Live items reuse the video fields: title goes into vid_title and the video
                    // key into vid_id.
                    model_guru_home.setVid_title(itemObj.getString("title"));

                    model_guru_home.setVid_id(itemObj.getString("video"));

                    list_live_guru.add(model_guru_home);


                }
            }
        }

        catch (Exception e)
        {


        }
        try
        {
            JSONArray Result_list = jsonObject.getJSONArray("Guru_home_video");
            if (Result_list.equals("null")){}

          else
            {
                for (int i=0;i<Result_list.length();i++)
                {
                    JSONObject itemObj = Result_list.getJSONObject(i);
                    Model_guru_home model_guru_home = new Model_guru_home();
                    model_guru_home.setId(itemObj.getString("id"));
                    model_guru_home.setGuru_id(itemObj.getString("guru_id"));
                    model_guru_home.setVid_title(itemObj.getString("vid_title"));

                    model_guru_home.setVid_mode(itemObj.getString("mode"));
                    model_guru_home.setDescription(itemObj.getString("description"));
                    model_guru_home.setVid_id(itemObj.getString("vid_id"));
                    // A missing key in any video element stops the loop silently, keeping only the
                    // elements before it.
                    model_guru_home.setThumb(SD.common+"Thumbnails/"+itemObj.getString("thumb"));

                    list_guru_home_video.add(model_guru_home);

                }
            }


        }
        catch (Exception e)
        {


        }

        try
        {
            JSONArray Result_list = jsonObject.getJSONArray("Guru_home_audio");
            if (Result_list.equals("null")){}

           else
            {
                for (int i=0;i<Result_list.length();i++)
                {
                    JSONObject itemObj = Result_list.getJSONObject(i);
                    Model_guru_home model_guru_home = new Model_guru_home();
                    model_guru_home.setId(itemObj.getString("id"));
                    model_guru_home.setGuru_id(itemObj.getString("guru_id"));
                    // Audio entries store the title through setAudio_title and prefix audio_file
                    // with "AudioFiles/", the same folder the singer audio parser uses.
                    model_guru_home.setAudio_title(itemObj.getString("title"));
                    model_guru_home.setThumb(SD.common+"Thumbnails/"+itemObj.getString("thumb"));

                    model_guru_home.setAudio_file(SD.common+"AudioFiles/"+itemObj.getString("audio_file"));
                    list_guru_home_audio.add(model_guru_home);
                    Log.w("list_guru_home_audio",String.valueOf(list_guru_home_audio.size()));
                }

            }

        }
        catch (Exception e)
        {


        }
        try
        {
            // The lower-case key "guru_home_photo" differs in case from its sibling keys, and the
            // lookup is case-sensitive.
            JSONArray Result_list = jsonObject.getJSONArray("guru_home_photo");
            if (Result_list.equals("null")){}

          else
            {
                for (int i=0;i<Result_list.length();i++)
                {
                    JSONObject itemObj = Result_list.getJSONObject(i);
                    Model_god_home model_god_home = new Model_god_home();
                    model_god_home.setId(itemObj.getString("id"));
                    model_god_home.setGod_id(itemObj.getString("guru_id"));
                    // img_file is appended to SD.common with no folder between them.
                    model_god_home.setThumb(SD.common+itemObj.getString("img_file"));
                    list_guru_home_photo.add(model_god_home);
                    Log.w("list_guru_home_photo",String.valueOf(list_guru_home_photo.size()));}

            }

        }
        catch (Exception e)
        {


        }

        try
        {
            JSONArray Result_list = jsonObject.getJSONArray("Guru_home_events");
            if (Result_list.equals("null")){}

           else
            {
                for (int i=0;i<Result_list.length();i++)
                {
                    JSONObject itemObj = Result_list.getJSONObject(i);
                    Model_guru_home model_guru_home = new Model_guru_home();
                    model_guru_home.setId(itemObj.getString("id"));
                    model_guru_home.setGuru_id(itemObj.getString("guru_id"));
                    // Event titles and start and end values are stored as received, with no date
                    // parsing.
                    model_guru_home.setEvent_title(itemObj.getString("title"));
                    model_guru_home.setEvent_start(itemObj.getString("event_start"));
                    model_guru_home.setEvent_end(itemObj.getString("event_end"));
                    // Example: banner "e.jpg" gives SD.common + "event_img/e.jpg".
                    model_guru_home.setThumb(SD.common+"event_img/"+itemObj.getString("banner"));
                    list_guru_home_event.add(model_guru_home);
                    Log.w("list_guru_home_event",String.valueOf(list_guru_home_event.size()));
                }

            }

        }
        catch (Exception e)
        {


        }

    }
}
