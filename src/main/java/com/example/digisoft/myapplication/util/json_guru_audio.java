/*
 * Parses a JSON response holding a "Guruaudio" array and sorts its entries by their category value
 * into three public static lists: bhajan entries, caller-tune entries and ringtone entries. Each
 * new instance replaces all three with fresh lists, so callers must construct it with the response
 * before reading them, and until then they are null. Entries whose category matches none of the
 * tested values are dropped. Parse errors are caught and printed inside the constructor, so a bad
 * response leaves the lists empty or partly filled rather than throwing.
 */
package com.example.digisoft.myapplication.util;

import android.util.Log;

import com.example.digisoft.myapplication.model.Model_singer_audio;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class json_guru_audio {
    /**
     * Shared results of the most recent parse; any reference taken to an older list keeps the
     * older data because the constructor assigns new lists rather than clearing them.
     */
    public static ArrayList<Model_singer_audio> guru_audio, guru_caller_tone,guru_ringtone;

    public json_guru_audio(String jsonString) throws JSONException {
        guru_audio = new ArrayList<>();
        guru_caller_tone = new ArrayList<>();
        guru_ringtone = new ArrayList<>();
        try {

            JSONObject reader = new JSONObject(jsonString);
            Log.w("guru_object", String.valueOf(reader.length()));
            // A missing "Guruaudio" key throws here, is caught below, and leaves all three lists
            // empty.
            JSONArray audio_list = reader.getJSONArray("Guruaudio");

            for (int i = 0; i < audio_list.length(); i++) {

                JSONObject audioObj = audio_list.getJSONObject(i);
                Model_singer_audio temp = new Model_singer_audio();
                // Matching ignores case, so "Bhajan" and "BHAJAN" both land in guru_audio; the
                // category strings tested in the three branches differ, so an entry goes into at
                // most one list.
                if(audioObj.getString("category").equalsIgnoreCase("bhajan")){
                    Log.w("singers_audio", "Aarti");
                    temp.setId(audioObj.getString("id"));
                    temp.setGuru_id(audioObj.getString("guru_id"));
                    temp.setTitle(audioObj.getString("title"));
                    temp.setThumb(audioObj.getString("thumb"));
                    // The stored path is SD.common, then "AudioFiles/", then the raw name, so
                    // "a.mp3" becomes SD.common + "AudioFiles/a.mp3".
                    temp.setAudio_file(SD.common+"AudioFiles/"+audioObj.getString("audio_file"));
                    temp.setDuration(audioObj.getString("duration"));
                    temp.setCategory(audioObj.getString("category"));
                    temp.setStatus(audioObj.getString("status"));
                    temp.setDel_status(audioObj.getString("del_status"));
                    temp.setDate_time(audioObj.getString("date_time"));

                    guru_audio.add(temp);
                }

                if(audioObj.getString("category").equalsIgnoreCase("callertune")){
                    Log.w("singers_audio", "Mp3 Song");
                    temp.setId(audioObj.getString("id"));
                    temp.setGuru_id(audioObj.getString("guru_id"));
                    temp.setTitle(audioObj.getString("title"));
                    // Only caller-tune entries read the idea, airtel and vodafone keys, and each
                    // getString throws if its key is absent, which ends the whole loop.
                    temp.setIdea(audioObj.getString("idea"));
                    temp.setAirtel(audioObj.getString("airtel"));
                    temp.setVodafone(audioObj.getString("vodafone"));
                    temp.setAudio_file(SD.common+"AudioFiles/"+audioObj.getString("audio_file"));
                    temp.setDuration(audioObj.getString("duration"));
                    temp.setCategory(audioObj.getString("category"));
                    temp.setStatus(audioObj.getString("status"));
                    temp.setDel_status(audioObj.getString("del_status"));
                    temp.setDate_time(audioObj.getString("date_time"));

                    guru_caller_tone.add(temp);
                }

                // Both "Mp3 Ringtone" and "Ringtone" go to guru_ringtone; a value such as
                // "mp3ringtone" matches neither.
                if(audioObj.getString("category").equalsIgnoreCase("Mp3 Ringtone") || audioObj.getString("category").equalsIgnoreCase("Ringtone")){
                    Log.w("singers_audio", "Mp3 Rintone");
                    temp.setId(audioObj.getString("id"));
                    temp.setGuru_id(audioObj.getString("guru_id"));
                    temp.setTitle(audioObj.getString("title"));
                    temp.setAudio_file(SD.common+"AudioFiles/"+audioObj.getString("audio_file"));
                    temp.setDuration(audioObj.getString("duration"));
                    temp.setCategory(audioObj.getString("category"));
                    temp.setStatus(audioObj.getString("status"));
                    temp.setDel_status(audioObj.getString("del_status"));
                    temp.setDate_time(audioObj.getString("date_time"));

                    guru_ringtone.add(temp);
                }
                Log.w("singers_audio", String.valueOf(guru_audio.size()));
                Log.w("singer_ringtone", String.valueOf(guru_ringtone.size()));
                Log.w("singer_caller_tone", String.valueOf(guru_caller_tone.size()));


            }
        } catch (JSONException e) {
            // The loop stops at the first failing entry; entries already added stay in their
            // lists.
            e.printStackTrace();
        }
    }
}
