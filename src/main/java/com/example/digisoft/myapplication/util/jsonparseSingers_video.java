/*
 * Parses a JSON response holding a "Singer_video" array and files each entry by its singer_cat
 * value, compared without regard to case, into one of three public static lists: Bhajan into
 * singers_video, Katha into singers_katha and kirtan into singers_kirtan. Every branch reads the
 * same twelve keys into a new Model_singers_video, so the branches differ only in the list they
 * fill. A new instance replaces all three lists, so callers construct it with the response before
 * reading them. Other categories are skipped, and JSON errors are caught and printed instead of
 * reaching the caller.
 */
package com.example.digisoft.myapplication.util;

import android.util.Log;

import com.example.digisoft.myapplication.model.Model_singers_video;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class jsonparseSingers_video {

    /**
     * Results of the latest parse; null before the first construction, and older list references
     * keep older data since new lists are assigned rather than cleared.
     */
    public static ArrayList<Model_singers_video>singers_video,singers_katha,singers_kirtan;

    public jsonparseSingers_video(String jsonString) throws JSONException {
        singers_video = new ArrayList<>();
        singers_katha = new ArrayList<>();
        singers_kirtan = new ArrayList<>();
        try {
            JSONObject reader = new JSONObject(jsonString);
            Log.w("guru_object", String.valueOf(reader.length()));
            // A missing "Singer_video" key throws here, is caught below, and leaves the lists
            // empty.
            JSONArray videos = reader.getJSONArray("Singer_video");


            for (int i = 0; i < videos.length(); i++) {
                JSONObject videoObj = videos.getJSONObject(i);
                Model_singers_video temp = new Model_singers_video();

                // The three category strings differ, so at most one branch runs and temp is added
                // to at most one list; "BHAJAN" and "bhajan" both match here.
                if(videoObj.getString("singer_cat").equalsIgnoreCase("Bhajan")){
                    // Each getString throws if its key is absent, which ends the whole loop, not
                    // just this entry.
                    temp.setId(videoObj.getString("id"));
                    temp.setSinger_id(videoObj.getString("singer_id"));
                    temp.setVid_title(videoObj.getString("vid_title"));
                    temp.setVid_id(videoObj.getString("vid_id"));
                    temp.setDescription(videoObj.getString("description"));
                    temp.setVid_time(videoObj.getString("vid_time"));
                    temp.setTags(videoObj.getString("tags"));
                    temp.setSinger_cat(videoObj.getString("singer_cat"));
                    temp.setStatus(videoObj.getString("status"));
                    temp.setDel_status(videoObj.getString("del_status"));
                    temp.setDate_time(videoObj.getString("date_time"));
                    temp.setThumb(videoObj.getString("thumb"));

                    singers_video.add(temp);
                    // The count is logged after each add, so a run of three Bhajan entries logs 1,
                    // 2 and 3.
                    Log.w("singers_video_count", String.valueOf(singers_video.size()));
                }

                if(videoObj.getString("singer_cat").equalsIgnoreCase("Katha")){
                    temp.setId(videoObj.getString("id"));
                    temp.setSinger_id(videoObj.getString("singer_id"));
                    temp.setVid_title(videoObj.getString("vid_title"));
                    temp.setVid_id(videoObj.getString("vid_id"));
                    temp.setDescription(videoObj.getString("description"));
                    temp.setVid_time(videoObj.getString("vid_time"));
                    temp.setTags(videoObj.getString("tags"));
                    temp.setSinger_cat(videoObj.getString("singer_cat"));
                    temp.setStatus(videoObj.getString("status"));
                    temp.setDel_status(videoObj.getString("del_status"));
                    temp.setDate_time(videoObj.getString("date_time"));
                    temp.setThumb(videoObj.getString("thumb"));

                    singers_katha.add(temp);
                    Log.w("singers_katha_count", String.valueOf(singers_katha.size()));
                }
                if(videoObj.getString("singer_cat").equalsIgnoreCase("kirtan")){
                    temp.setId(videoObj.getString("id"));
                    temp.setSinger_id(videoObj.getString("singer_id"));
                    temp.setVid_title(videoObj.getString("vid_title"));
                    temp.setVid_id(videoObj.getString("vid_id"));
                    temp.setDescription(videoObj.getString("description"));
                    temp.setVid_time(videoObj.getString("vid_time"));
                    temp.setTags(videoObj.getString("tags"));
                    temp.setSinger_cat(videoObj.getString("singer_cat"));
                    temp.setStatus(videoObj.getString("status"));
                    temp.setDel_status(videoObj.getString("del_status"));
                    temp.setDate_time(videoObj.getString("date_time"));
                    temp.setThumb(videoObj.getString("thumb"));

                    singers_kirtan.add(temp);
                    Log.w("singers_kirtan_count", String.valueOf(singers_kirtan.size()));
                }

            }


        } catch (JSONException e) {
            // Entries added before a failure remain, so the lists can be partly filled.
            e.printStackTrace();
        }
    }

}
