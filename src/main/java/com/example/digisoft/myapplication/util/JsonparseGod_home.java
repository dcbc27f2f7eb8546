/*
 * Parses a god home-screen JSON response into four static lists (video, audio, photo, temple) and
 * writes subcount, profile_img and banner straight into static fields on GodsHome. Each section is
 * read in its own try block, so a missing or malformed section leaves only its own list empty or
 * partial while later sections still parse. Only text that is not a JSON object escapes, as a
 * JSONException thrown from the constructor after the lists have already been reset. Media paths
 * are built by joining SD.common, a folder name and the file name from the JSON.
 */
package com.example.digisoft.myapplication.util;

import android.util.Log;

import com.example.digisoft.myapplication.fragment.GodsHome;
import com.example.digisoft.myapplication.model.Model_god_home;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonparseGod_home {
    public static ArrayList<Model_god_home> list_god_home_video;
    public static  ArrayList<Model_god_home> list_god_home_audio;
    public static  ArrayList<Model_god_home> list_god_home_photo;
    public static  ArrayList<Model_god_home> list_god_home_temple;
    /**
     * The lists are reset first, so a thrown parse error leaves them empty rather than holding the
     * previous response.
     */
    public JsonparseGod_home(String json_data) throws JSONException {
        list_god_home_video = new ArrayList<>();
        list_god_home_audio = new ArrayList<>();
        list_god_home_photo = new ArrayList<>();
        list_god_home_temple = new ArrayList<>();
        JSONObject jsonObject = null;

        // This parse sits outside any try, so invalid text propagates to the caller.
        jsonObject = new JSONObject(json_data);

        try
        {
            // If "subcount" is missing, GodsHome.subcount is not assigned and keeps whatever value
            // it held before.
            GodsHome.subcount=jsonObject.getString("subcount");
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }

        try{
            // profile_img is assigned before banner, so a godthumb object lacking "image_banner"
            // updates the image but leaves banner as it was. Example: thumb "g.png" yields
            // SD.common + "god_thumb/g.png".
            JSONObject itemObj = jsonObject.getJSONObject("godthumb");
            GodsHome.profile_img = SD.common+"god_thumb/"+itemObj.getString("thumb");
            GodsHome.banner = SD.common+"god_thumb/"+itemObj.getString("image_banner");


        }

        catch (Exception e)
        {
            e.printStackTrace();
        }



        try
        {
            // A missing key in any item stops this loop. Earlier items stay in the list, and the
            // exception is swallowed without a log, unlike the two blocks above.
            JSONArray Result_list = jsonObject.getJSONArray("God_home_video");
            for (int i=0;i<Result_list.length();i++)
            {
                JSONObject itemObj = Result_list.getJSONObject(i);
                Model_god_home model_god_home = new Model_god_home();
                model_god_home.setId(itemObj.getString("id"));
                model_god_home.setGod_id(itemObj.getString("god_id"));
                model_god_home.setVid_title(itemObj.getString("vid_title"));

                model_god_home.setDesc(itemObj.getString("desc"));
                model_god_home.setMode(itemObj.getString("mode"));
                model_god_home.setVid_id(itemObj.getString("vid_id"));
                // Video thumbs use the "Thumbnails/" folder, not the "god_thumb/" folder used for
                // the header images.
                model_god_home.setThumb(SD.common+"Thumbnails/"+itemObj.getString("thumb"));

                model_god_home.setGod_cat(itemObj.getString("god_cat"));
                model_god_home.setVid_time(itemObj.getString("vid_time"));
                list_god_home_video.add(model_god_home);

            }

        }
        catch (Exception e)
        {


        }

        try
        {
            JSONArray Result_list = jsonObject.getJSONArray("God_home_audio");
            for (int i=0;i<Result_list.length();i++)
            {
                JSONObject itemObj = Result_list.getJSONObject(i);
                Model_god_home model_god_home = new Model_god_home();
                model_god_home.setId(itemObj.getString("id"));
                model_god_home.setGod_id(itemObj.getString("god_id"));
                // Audio items fill title rather than vid_title, so the same model type carries
                // different fields depending on which list holds it.
                model_god_home.setTitle(itemObj.getString("title"));
                model_god_home.setThumb(SD.common+"Thumbnails/"+itemObj.getString("thumb"));

               // Example: audio_file "om.mp3" becomes SD.common + "god_audio_files/om.mp3". This
               // folder differs from the "AudioFiles/" folder used for singer audio.
               model_god_home.setAudio_file(SD.common+"god_audio_files/"+itemObj.getString("audio_file"));
                model_god_home.setDuration(itemObj.getString("duration"));
                model_god_home.setCategory(itemObj.getString("category"));
                list_god_home_audio.add(model_god_home);
                Log.w("list_god_home_audio",String.valueOf(list_god_home_audio.size()));
            }

        }
        catch (Exception e)
        {


        }
        try
        {
            // This key starts with lower-case "god_" while the other arrays start with "God_".
            // JSON keys are case-sensitive, so the response must use exactly this spelling.
            JSONArray Result_list = jsonObject.getJSONArray("god_home_photo");
            for (int i=0;i<Result_list.length();i++)
            {
                JSONObject itemObj = Result_list.getJSONObject(i);
                Model_god_home model_god_home = new Model_god_home();
                model_god_home.setId(itemObj.getString("id"));
                model_god_home.setGod_id(itemObj.getString("god_id"));
                model_god_home.setTitle(itemObj.getString("title"));
                // img_file is appended to SD.common with no folder between them, so any folder has
                // to be part of the img_file value.
                model_god_home.setThumb(SD.common+itemObj.getString("img_file"));
                list_god_home_photo.add(model_god_home);
                Log.w("list_god_home_photo",String.valueOf(list_god_home_photo.size()));
            }

        }
        catch (Exception e)
        {


        }
        try
        {
            JSONArray Result_list = jsonObject.getJSONArray("God_home_temple");
            for (int i=0;i<Result_list.length();i++)
            {
                JSONObject itemObj = Result_list.getJSONObject(i);
                Model_god_home model_god_home = new Model_god_home();
                model_god_home.setId(itemObj.getString("id"));
                model_god_home.setGod_id(itemObj.getString("god_id"));
                // The temple name comes from the "tample_name" key and is stored as the title; the
                // image is taken from the "god_tample_images/" folder.
                model_god_home.setTitle(itemObj.getString("tample_name"));
                model_god_home.setThumb(SD.common+"god_tample_images/"+itemObj.getString("img"));
                list_god_home_temple.add(model_god_home);
                Log.w("list_god_home_temple",String.valueOf(list_god_home_temple.size()));
            }

        }
        catch (Exception e)
        {


        }

    }
}
