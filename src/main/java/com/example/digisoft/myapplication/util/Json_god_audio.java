/*
 * Parses the "Godaudio" array and sorts its entries by "category", ignoring case, into three
 * static lists. "Bhajan" goes to god_audio, "Caller Tune" to god_caller_tone and "Ringtone" to
 * god_ringtone. Entries with any other category are dropped. All three lists are replaced on each
 * construction. Audio paths become SD.common + "god_audio_files/" + audio_file. Only JSONException
 * is caught.
 */
package com.example.digisoft.myapplication.util;

import android.util.Log;

import com.example.digisoft.myapplication.model.Model_god_audio;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Json_god_audio {

    /**
     * Despite its name, this list holds only entries whose category is "Bhajan".
     */
    public static ArrayList<Model_god_audio> god_audio;
    public static ArrayList<Model_god_audio> god_caller_tone;
    public static ArrayList<Model_god_audio> god_ringtone;

    public Json_god_audio(String response) throws JSONException {

        god_audio = new ArrayList<Model_god_audio>();
        god_caller_tone = new ArrayList<Model_god_audio>();
        god_ringtone = new ArrayList<Model_god_audio>();

        try {

            JSONObject object = new JSONObject(response);
            Log.w("god_object", String.valueOf(object.length()));
            JSONArray arr = object.getJSONArray("Godaudio");
            Log.w("arr", "Aarti");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject goda = arr.getJSONObject(i);
                Log.w("i", "Aarti");
                // One model is made per entry before the category check. The three tests compare
                // against different literals, so at most one matches, and each model lands in at
                // most one list.
                Model_god_audio headerModel = new Model_god_audio();

                if (goda.getString("category").equalsIgnoreCase("Bhajan")) {
                    Log.w("God", "Aarti");
                    headerModel.setId(goda.getString("id"));
                    headerModel.setGod_id(goda.getString("god_id"));
                    headerModel.setTitle(goda.getString("title"));
                    // The thumb is stored exactly as received, with no SD.common prefix, unlike
                    // the audio file path.
                    headerModel.setThumb(goda.getString("thumb"));
                    headerModel.setAudio_file(SD.common + "god_audio_files/" + goda.getString("audio_file"));
                    headerModel.setDuration(goda.getString("duration"));
                    headerModel.setCategory(goda.getString("category"));
                    headerModel.setStatus(goda.getString("status"));
                    headerModel.setDel_status(goda.getString("del_status"));
                    headerModel.setDate_time(goda.getString("date_time"));

                    god_audio.add(headerModel);
                }
                if (goda.getString("category").equalsIgnoreCase("Caller Tune")) {
                    Log.w("singers_audio", "Mp3 Song");

                    headerModel.setId(goda.getString("id"));
                    headerModel.setGod_id(goda.getString("god_id"));
                    headerModel.setTitle(goda.getString("title"));
                    // Caller tunes read three extra keys that the other categories do not. A
                    // caller-tune entry missing any of them throws JSONException and ends the
                    // loop.
                    headerModel.setIdea(goda.getString("idea"));
                    headerModel.setAirtel(goda.getString("airtel"));
                    headerModel.setVodafone(goda.getString("vodafone"));
                    headerModel.setAudio_file(SD.common + "god_audio_files/" + goda.getString("audio_file"));
                    headerModel.setDuration(goda.getString("duration"));
                    headerModel.setCategory(goda.getString("category"));
                    headerModel.setStatus(goda.getString("status"));
                    headerModel.setDel_status(goda.getString("del_status"));
                    headerModel.setDate_time(goda.getString("date_time"));

                    god_caller_tone.add(headerModel);
                }
                // Ringtone entries carry no thumb.
                if (goda.getString("category").equalsIgnoreCase("Ringtone")) {
                    Log.w("singers_audio", "Mp3 Rintone");

                    headerModel.setId(goda.getString("id"));
                    headerModel.setGod_id(goda.getString("god_id"));
                    headerModel.setTitle(goda.getString("title"));
                    headerModel.setAudio_file(SD.common + "god_audio_files/" + goda.getString("audio_file"));
                    headerModel.setDuration(goda.getString("duration"));
                    headerModel.setCategory(goda.getString("category"));
                    headerModel.setStatus(goda.getString("status"));
                    headerModel.setDel_status(goda.getString("del_status"));
                    headerModel.setDate_time(goda.getString("date_time"));

                    god_ringtone.add(headerModel);
                }

                // The counts are logged after every entry, so the log shows running totals as each
                // list grows.
                Log.w("god_audio", String.valueOf(god_audio.size()));
                Log.w("god_ringtone", String.valueOf(god_ringtone.size()));
                Log.w("god_caller_tone", String.valueOf(god_caller_tone.size()));
            }
        } catch (JSONException e) {
            // A missing key ends the loop here, and entries already sorted stay in their lists.
            // Exceptions other than JSONException are not caught and reach the caller.
            e.printStackTrace();
        }
    }

}
