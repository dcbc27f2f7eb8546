/*
 * Parses a JSON response holding a "Guruvideo" array and splits its entries by the guru_cat value,
 * ignoring case, into three public static lists: bhajan into gurus_video, Kirtan into gurus_kirtan
 * and Katha into gurus_katha. Each construction replaces the three lists with new ones, so readers
 * see only the latest parse and must construct an instance first. Entries of other categories are
 * skipped, and JSON errors are caught and printed, so the lists may end up empty or partly filled.
 */
package com.example.digisoft.myapplication.util;

import android.util.Log;

import com.example.digisoft.myapplication.model.Model_guru_video;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class jsonparseGuru_video {

    /**
     * Results of the most recent parse; null until the first construction.
     */
    public static ArrayList<Model_guru_video>gurus_video,gurus_katha,gurus_kirtan;

    public jsonparseGuru_video(String jsonString) throws JSONException {
        gurus_video = new ArrayList<>();
        gurus_katha = new ArrayList<>();
        gurus_kirtan = new ArrayList<>();
        try {
            JSONObject reader = new JSONObject(jsonString);
            Log.w("guru_object", String.valueOf(reader.length()));
            // A missing "Guruvideo" key throws here and leaves all three lists empty.
            JSONArray video_list = reader.getJSONArray("Guruvideo");


            for (int i = 0; i < video_list.length(); i++) {
                JSONObject videoObj = video_list.getJSONObject(i);
                Model_guru_video temp = new Model_guru_video();

                // Only bhajan entries read the "like" key, so a Kirtan or Katha entry without it
                // still parses, while a bhajan entry without it throws and stops the loop.
                if(videoObj.getString("guru_cat").equalsIgnoreCase("bhajan")){
                    temp.setId(videoObj.getString("id"));
                    temp.setGuru_id(videoObj.getString("guru_id"));
                    temp.setVid_title(videoObj.getString("vid_title"));
                    temp.setLike(videoObj.getString("like"));
                    temp.setMode(videoObj.getString("mode"));
                    temp.setVid_id(videoObj.getString("vid_id"));
                    temp.setThumb(videoObj.getString("thumb"));
                    temp.setDescription(videoObj.getString("description"));
                    temp.setVid_time(videoObj.getString("vid_time"));
                    temp.setGuru_cat(videoObj.getString("guru_cat"));
                    temp.setDate_time(videoObj.getString("date_time"));

                    gurus_video.add(temp);
                }

                if(videoObj.getString("guru_cat").equalsIgnoreCase("Kirtan")){
                    temp.setId(videoObj.getString("id"));
                    temp.setGuru_id(videoObj.getString("guru_id"));
                    temp.setVid_title(videoObj.getString("vid_title"));
                    temp.setMode(videoObj.getString("mode"));
                    temp.setVid_id(videoObj.getString("vid_id"));
                    temp.setThumb(videoObj.getString("thumb"));
                    temp.setDescription(videoObj.getString("description"));
                    temp.setVid_time(videoObj.getString("vid_time"));
                    temp.setGuru_cat(videoObj.getString("guru_cat"));
                    temp.setDate_time(videoObj.getString("date_time"));

                    gurus_kirtan.add(temp);
                }
                // Katha entries skip vid_time as well, so that field is never set from the JSON
                // for them.
                if(videoObj.getString("guru_cat").equalsIgnoreCase("Katha")){
                    temp.setId(videoObj.getString("id"));
                    temp.setGuru_id(videoObj.getString("guru_id"));
                    temp.setVid_title(videoObj.getString("vid_title"));
                    temp.setMode(videoObj.getString("mode"));
                    temp.setVid_id(videoObj.getString("vid_id"));
                    temp.setThumb(videoObj.getString("thumb"));
                    temp.setDescription(videoObj.getString("description"));
                    temp.setGuru_cat(videoObj.getString("guru_cat"));
                    temp.setDate_time(videoObj.getString("date_time"));

                    gurus_katha.add(temp);
                }
                // Sizes are logged after every entry, skipped ones included, so the last three
                // lines show the final counts.
                Log.w("gurus_video", String.valueOf(gurus_video.size()));
                Log.w("gurus_katha", String.valueOf(gurus_katha.size()));
                Log.w("gurus_kirtan", String.valueOf(gurus_kirtan.size()));

            }


        } catch (JSONException e) {
            // Entries parsed before a failing one remain in their lists.
            e.printStackTrace();
        }
    }

}
