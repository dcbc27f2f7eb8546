/*
 * Parses the "Godvideo" array and sorts its entries by "god_cat", ignoring case. "Aarti" goes to
 * god_arti, "Mantra" to god_mantra and "Bhajan" to god_bhajan, and other values are dropped. Each
 * list is replaced when a new instance is built. Thumbnail paths become SD.common + "Thumbnails/"
 * + thumb, and vid_id is kept as received.
 */
package com.example.digisoft.myapplication.util;

import android.util.Log;

import com.example.digisoft.myapplication.model.Model_god_video;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Json_god_video {

    public static ArrayList<Model_god_video> god_arti;
    public static ArrayList<Model_god_video> god_mantra;
    public static ArrayList<Model_god_video> god_bhajan;

    public Json_god_video(String response) throws JSONException {

        god_arti = new ArrayList<Model_god_video>();
        god_mantra = new ArrayList<Model_god_video>();
        god_bhajan = new ArrayList<Model_god_video>();

        try {

            JSONObject object = new JSONObject(response);
            Log.w("god_object", String.valueOf(object.length()));
            JSONArray arr = object.getJSONArray("Godvideo");
            Log.w("arr", "Aarti");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject goda = arr.getJSONObject(i);
                Log.w("i", "Aarti");
                // One model per entry. The three god_cat tests use different literals, so at most
                // one branch fills and stores it.
                Model_god_video headerModel = new Model_god_video();

                if (goda.getString("god_cat").equalsIgnoreCase("Aarti")) {
                    Log.w("God", "Aarti");
                    headerModel.setId(goda.getString("id"));
                    headerModel.setGod_id(goda.getString("god_id"));
                    // Only the Aarti branch reads "mode". Mantra and Bhajan entries leave it
                    // unset, and Aarti entries must have the key or parsing stops.
                    headerModel.setMode(goda.getString("mode"));
                    headerModel.setDesc(goda.getString("desc"));
                    headerModel.setVid_title(goda.getString("vid_title"));
                    headerModel.setVid_id(goda.getString("vid_id"));
                    headerModel.setDate_time(goda.getString("date_time"));
                    headerModel.setThumb(SD.common + "Thumbnails/" + goda.getString("thumb"));
                    headerModel.setVid_time(goda.getString("vid_time"));

                    god_arti.add(headerModel);
                }
                if (goda.getString("god_cat").equalsIgnoreCase("Mantra")) {
                    Log.w("Mantra", "Mp3 Song");

                    headerModel.setId(goda.getString("id"));
                    headerModel.setGod_id(goda.getString("god_id"));
                    headerModel.setVid_title(goda.getString("vid_title"));
                    headerModel.setVid_id(goda.getString("vid_id"));
                    // This raw thumb is overwritten by the prefixed path a few lines down, so the
                    // stored value is always the prefixed one.
                    headerModel.setThumb(goda.getString("thumb"));
                    headerModel.setDesc(goda.getString("desc"));
                    headerModel.setDate_time(goda.getString("date_time"));
                    headerModel.setVid_time(goda.getString("vid_time"));
                    headerModel.setThumb(SD.common + "Thumbnails/" + goda.getString("thumb"));

                    god_mantra.add(headerModel);
                }
                if (goda.getString("god_cat").equalsIgnoreCase("Bhajan")) {
                    Log.w("singers_audio", "Mp3 Rintone");

                    headerModel.setId(goda.getString("id"));
                    headerModel.setGod_id(goda.getString("god_id"));
                    headerModel.setDesc(goda.getString("desc"));
                    headerModel.setVid_title(goda.getString("vid_title"));
                    headerModel.setVid_id(goda.getString("vid_id"));
                    // As in the Mantra branch, the raw value set here is replaced by the prefixed
                    // path after vid_time.
                    headerModel.setThumb(goda.getString("thumb"));
                    headerModel.setDate_time(goda.getString("date_time"));
                    headerModel.setVid_time(goda.getString("vid_time"));
                    headerModel.setThumb(SD.common + "Thumbnails/" + goda.getString("thumb"));

                    god_bhajan.add(headerModel);
                }

                Log.w("god_arti", String.valueOf(god_arti.size()));
                Log.w("god_mantra", String.valueOf(god_mantra.size()));
                Log.w("god_bhajan", String.valueOf(god_bhajan.size()));
            }
        } catch (JSONException e) {
            // A JSONException, such as one from a missing key, ends the loop, and entries already
            // sorted stay in their lists. Other exception types reach the caller.
            e.printStackTrace();
        }
    }

}
