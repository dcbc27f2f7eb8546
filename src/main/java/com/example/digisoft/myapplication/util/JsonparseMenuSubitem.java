/*
 * Parses a JSON string whose "AllMenu" array holds entries tagged by a "mode" field, and sorts
 * them into four static lists: video, audio, text and image. Each construction replaces all four
 * lists with fresh empty ones, so callers read the static fields after creating an instance, and a
 * new instance discards earlier results. Thumbnail and audio file names get SD.common plus a
 * folder name in front. Any exception during parsing is printed and ends the loop, so the lists
 * keep whatever entries were added before it.
 */
package com.example.digisoft.myapplication.util;

import android.util.Log;

import com.example.digisoft.myapplication.model.Model_god_home;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonparseMenuSubitem {

    /**
     * Static so other code can read the results without holding the instance; rebuilt on every
     * construction.
     */
    public static ArrayList<Model_god_home> list_menu_video;
    public static ArrayList<Model_god_home> list_menu_audio;
    public static ArrayList<Model_god_home> list_menu_photo;
    public static ArrayList<Model_god_home> list_menu_text;

    /**
     * Every exception in the body is caught, so a malformed string or a missing "AllMenu" key
     * leaves all four lists empty rather than throwing.
     */
    public JsonparseMenuSubitem(String all_json_data_) throws JSONException {
        list_menu_video = new ArrayList<Model_god_home>();
        list_menu_audio = new ArrayList<Model_god_home>();
        list_menu_photo = new ArrayList<Model_god_home>();
        list_menu_text = new ArrayList<Model_god_home>();
        try {
            JSONObject menu_object = new JSONObject(all_json_data_);
            Log.w("god_object", String.valueOf(menu_object.length()));

            JSONArray arr = menu_object.getJSONArray("AllMenu");
            Log.w("arr", "Aarti");
            for(int i = 0; i < arr.length(); i++){

                JSONObject obj = arr.getJSONObject(i);
                Log.w("i", "Aarti");
                Model_god_home model = new Model_god_home();
                // Mode matching ignores case, so "Video" and "VIDEO" both land here. An entry
                // whose mode matches none of the four branches is created but added to no list. A
                // missing "mode" key throws and stops the whole loop.
                if(obj.getString("mode").equalsIgnoreCase("video")){
                    Log.w("God", "Aarti");
                    model.setId(obj.getString("id"));
                    model.setTitle(obj.getString("title"));
                    // For video entries "contents" is stored as the video id, while for audio
                    // entries the same field becomes a file path under AudioFiles/.
                    model.setVid_id(obj.getString("contents"));
                    model.setDesc(obj.getString("description"));
                    model.setThumb(SD.common+"Thumbnails/"+obj.getString("thumb"));
                    list_menu_video.add(model);
                }
                if(obj.getString("mode").equalsIgnoreCase("audio")){
                    Log.w("singers_audio", "Mp3 Song");
                    model.setId(obj.getString("id"));
                    model.setTitle(obj.getString("title"));
                    model.setThumb(SD.common+"Thumbnails/"+obj.getString("thumb"));
                    model.setAudio_file(SD.common+"AudioFiles/"+obj.getString("contents"));
                    list_menu_audio.add(model);
                }
                if(obj.getString("mode").equalsIgnoreCase("text")){
                    Log.w("singers_audio", "Mp3 Rintone");
                    model.setId(obj.getString("id"));
                    model.setThumb(SD.common+"Thumbnails/"+obj.getString("thumb"));
                    model.setTitle(obj.getString("title"));
                    model.setDesc(obj.getString("description"));
                    list_menu_text.add(model);
                }
                // Image entries read only id and thumb, so missing title or description keys do
                // not stop parsing here.
                if(obj.getString("mode").equalsIgnoreCase("image")){
                    Log.w("singers_audio", "Mp3 Rintone");
                    model.setId(obj.getString("id"));
                    model.setThumb(SD.common+"Thumbnails/"+obj.getString("thumb"));
                    list_menu_photo.add(model);
                }

                // Sizes are logged after every entry, so the counts are running totals.
                Log.w("list_menu_video", String.valueOf(list_menu_video.size()));
                Log.w("list_menu_audio", String.valueOf(list_menu_audio.size()));
                Log.w("list_menu_text", String.valueOf(list_menu_text.size()));
                Log.w("list_menu_photo", String.valueOf(list_menu_photo.size()));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
