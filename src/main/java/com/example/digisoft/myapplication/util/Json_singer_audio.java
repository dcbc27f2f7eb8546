/*
 * Parses a JSON response whose "Singer_audio" array holds audio entries, and sorts each entry into
 * one of three static lists by its "category" value. The lists are rebuilt on every construction,
 * so callers construct the class and then read singers_audio, singer_caller_tone or
 * singer_ringtone. Every audio_file value is stored as SD.common + "AudioFiles/" + the file name.
 * A JSONException is caught and printed, and the lists keep whatever entries were added before it.
 */
package com.example.digisoft.myapplication.util;

import android.util.Log;

import com.example.digisoft.myapplication.model.Model_singer_audio;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Json_singer_audio {
    /**
     * Entries whose category equals "Bhajan", ignoring case; static, so every instance shares this
     * list.
     */
    public static ArrayList<Model_singer_audio> singers_audio;

    /**
     * Entries whose category is "callertune"; only these read the three extra keys inside the
     * loop.
     */
    public static ArrayList<Model_singer_audio> singer_caller_tone;

    /**
     * Entries whose category is "Mp3 Ringtone" or "Ringtone"; both spellings land here.
     */
    public static ArrayList<Model_singer_audio> singer_ringtone;



    /**
     * All three lists are replaced by new empty ones before parsing. A second construction
     * therefore discards earlier results, while a reader still holding an old list reference keeps
     * the old contents.
     */
    public Json_singer_audio(String json_data) throws JSONException {
        Model_singer_audio model_singer_audio;
        singers_audio = new ArrayList<>();
        singer_caller_tone = new ArrayList<>();
        singer_ringtone = new ArrayList<>();
        try
        {
            JSONObject json_acc = new JSONObject(json_data);
            Log.w("guru_object", String.valueOf(json_acc.length()));

            JSONArray Result_list = json_acc.getJSONArray("Singer_audio");
            for (int i=0;i<Result_list.length();i++)
            {
                JSONObject itemObj = Result_list.getJSONObject(i);
                model_singer_audio = new Model_singer_audio();
                // The three category tests cannot match the same value, so each entry lands in at
                // most one list. An entry with any other category, such as "Song", is built but
                // never added. Example: "BHAJAN" matches here because the comparison ignores case.
                if (itemObj.getString("category").equalsIgnoreCase("Bhajan"))
                {
                    Log.w("singers_audio","Aarti");
                    model_singer_audio.setId(itemObj.getString("id"));
                    model_singer_audio.setGuru_id(itemObj.getString("singer_id"));
                    model_singer_audio.setTitle(itemObj.getString("title"));
                    model_singer_audio.setThumb(itemObj.getString("thumb"));
                    // getString throws JSONException for a missing key, which ends the whole loop
                    // through the catch below rather than skipping just this entry. Example:
                    // audio_file "a.mp3" becomes SD.common + "AudioFiles/a.mp3".
                    model_singer_audio.setAudio_file(SD.common+"AudioFiles/"+itemObj.getString("audio_file"));
                    model_singer_audio.setDuration(itemObj.getString("duration"));
                    model_singer_audio.setCategory(itemObj.getString("category"));
                    model_singer_audio.setStatus(itemObj.getString("status"));
                    model_singer_audio.setDel_status(itemObj.getString("del_status"));
                    model_singer_audio.setDate_time(itemObj.getString("date_time"));
                    singers_audio.add(model_singer_audio);

                }
                // Callertune entries copy no thumb but require three extra keys; if one is
                // missing, parsing stops here and this entry is not added.
                if (itemObj.getString("category").equalsIgnoreCase("callertune"))
                {
                    Log.w("singers_audio","Mp3 Song");
                    model_singer_audio.setId(itemObj.getString("id"));
                    model_singer_audio.setGuru_id(itemObj.getString("singer_id"));
                    model_singer_audio.setTitle(itemObj.getString("title"));

                    model_singer_audio.setAudio_file(SD.common+"AudioFiles/"+itemObj.getString("audio_file"));
                    model_singer_audio.setDuration(itemObj.getString("duration"));
                    model_singer_audio.setCategory(itemObj.getString("category"));
                    model_singer_audio.setStatus(itemObj.getString("status"));
                    model_singer_audio.setDel_status(itemObj.getString("del_status"));
                    model_singer_audio.setDate_time(itemObj.getString("date_time"));
                    model_singer_audio.setIdea(itemObj.getString("idea"));
                    model_singer_audio.setAirtel(itemObj.getString("airtel"));
                    model_singer_audio.setVodafone(itemObj.getString("vodafone"));
                    singer_caller_tone.add(model_singer_audio);

                }
                // Ringtone entries copy the same fields as callertune entries, minus the three
                // extra keys, and also set no thumb.
                if (itemObj.getString("category").equalsIgnoreCase("Mp3 Ringtone")||itemObj.getString("category").equalsIgnoreCase("Ringtone"))
                {
                    Log.w("singers_audio","Mp3 Rintone");

                    model_singer_audio.setId(itemObj.getString("id"));
                    model_singer_audio.setGuru_id(itemObj.getString("singer_id"));
                    model_singer_audio.setTitle(itemObj.getString("title"));
                    model_singer_audio.setAudio_file(SD.common+"AudioFiles/"+itemObj.getString("audio_file"));
                    model_singer_audio.setDuration(itemObj.getString("duration"));
                    model_singer_audio.setCategory(itemObj.getString("category"));
                    model_singer_audio.setStatus(itemObj.getString("status"));
                    model_singer_audio.setDel_status(itemObj.getString("del_status"));
                    model_singer_audio.setDate_time(itemObj.getString("date_time"));
                    singer_ringtone.add(model_singer_audio);

                }
                Log.w("singers_audio",String.valueOf(singers_audio.size()));
                Log.w("singer_ringtone",String.valueOf(singer_ringtone.size()));
                Log.w("singer_caller_tone",String.valueOf(singer_caller_tone.size()));
            }
        }
        catch (JSONException e)

        {

            // Only JSONException is caught, so a parse error inside this block never reaches the
            // caller even though the constructor declares it.
            e.printStackTrace();
        }
    }
}
