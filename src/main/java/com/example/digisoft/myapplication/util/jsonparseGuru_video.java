package com.example.digisoft.myapplication.util;

import android.util.Log;

import com.example.digisoft.myapplication.model.Model_guru_video;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the guru video feed into three static lists, each replaced on every construction.
 */
public class jsonparseGuru_video {

    public static ArrayList<Model_guru_video>gurus_video,gurus_katha,gurus_kirtan;

    /**
     * Invalid JSON, a missing Guruvideo array or a missing key in any entry is caught and printed.
     * Entries read before the failure remain in the lists and later ones are dropped.
     */
    public jsonparseGuru_video(String jsonString) throws JSONException {
        gurus_video = new ArrayList<>();
        gurus_katha = new ArrayList<>();
        gurus_kirtan = new ArrayList<>();
        try {
            JSONObject reader = new JSONObject(jsonString);
            Log.w("guru_object", String.valueOf(reader.length()));
            JSONArray cars = reader.getJSONArray("Guruvideo");


            for (int i = 0; i < cars.length(); i++) {
                JSONObject carObj = cars.getJSONObject(i);
                Model_guru_video temp = new Model_guru_video();

                // Bhajan entries go to gurus_video, not to a list of their own. guru_cat is
                // compared ignoring case, and unmatched entries are skipped.
                if(carObj.getString("guru_cat").equalsIgnoreCase("bhajan")){
                    temp.setId(carObj.getString("id"));
                    temp.setGuru_id(carObj.getString("guru_id"));
                    temp.setVid_title(carObj.getString("vid_title"));
                    // Only bhajan entries read the like key.
                    temp.setLike(carObj.getString("like"));
                    temp.setMode(carObj.getString("mode"));
                    temp.setVid_id(carObj.getString("vid_id"));
                    temp.setThumb(carObj.getString("thumb"));
                    temp.setDescription(carObj.getString("description"));
                    temp.setVid_time(carObj.getString("vid_time"));
                    temp.setGuru_cat(carObj.getString("guru_cat"));
                    temp.setDate_time(carObj.getString("date_time"));

                    gurus_video.add(temp);
                }

                if(carObj.getString("guru_cat").equalsIgnoreCase("Kirtan")){
                    temp.setId(carObj.getString("id"));
                    temp.setGuru_id(carObj.getString("guru_id"));
                    temp.setVid_title(carObj.getString("vid_title"));
                    temp.setMode(carObj.getString("mode"));
                    temp.setVid_id(carObj.getString("vid_id"));
                    temp.setThumb(carObj.getString("thumb"));
                    temp.setDescription(carObj.getString("description"));
                    temp.setVid_time(carObj.getString("vid_time"));
                    temp.setGuru_cat(carObj.getString("guru_cat"));
                    temp.setDate_time(carObj.getString("date_time"));

                    gurus_kirtan.add(temp);
                }
                // Katha entries do not read vid_time.
                if(carObj.getString("guru_cat").equalsIgnoreCase("Katha")){
                    temp.setId(carObj.getString("id"));
                    temp.setGuru_id(carObj.getString("guru_id"));
                    temp.setVid_title(carObj.getString("vid_title"));
                    temp.setMode(carObj.getString("mode"));
                    temp.setVid_id(carObj.getString("vid_id"));
                    temp.setThumb(carObj.getString("thumb"));
                    temp.setDescription(carObj.getString("description"));
                    temp.setGuru_cat(carObj.getString("guru_cat"));
                    temp.setDate_time(carObj.getString("date_time"));

                    gurus_katha.add(temp);
                }
                Log.w("gurus_video", String.valueOf(gurus_video.size()));
                Log.w("gurus_katha", String.valueOf(gurus_katha.size()));
                Log.w("gurus_kirtan", String.valueOf(gurus_kirtan.size()));

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
