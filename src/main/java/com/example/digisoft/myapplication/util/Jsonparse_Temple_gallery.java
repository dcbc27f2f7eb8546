/*
 * Parses the "TempleGallery" array into the static temples_gallery list, mapping each entry's id,
 * title and wallpaper file. The wallpaper name is prefixed with SD.common plus
 * "god_tample_images/". Each construction replaces the list, and a JSONException is printed while
 * the entries parsed so far are kept.
 */
package com.example.digisoft.myapplication.util;

import android.util.Log;

import com.example.digisoft.myapplication.model.Model_guru;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Jsonparse_Temple_gallery {

    /**
     * Initialized at class load so readers get an empty list, not null, before any parse runs.
     */
    public static ArrayList<Model_guru> temples_gallery = new ArrayList<Model_guru>();

    public Jsonparse_Temple_gallery(String all_json_data_) throws JSONException {
        temples_gallery = new ArrayList<Model_guru>();

        try {

            JSONObject gallery_object = new JSONObject(all_json_data_);
            Log.w("guru_object", String.valueOf(gallery_object.length()));

            JSONArray arr = gallery_object.getJSONArray("TempleGallery");

            for (int i = 0; i < arr.length(); i++) {

                JSONObject c = arr.getJSONObject(i);
                Model_guru model = new Model_guru();

                model.setId(c.getString("id"));

                // The entry's "title" is stored as the model's name.
                model.setName(c.getString("title"));

                model.setThumb(SD.common+"god_tample_images/" + c.getString("wallpaper"));

                temples_gallery.add(model);
                Log.w("guru_count", String.valueOf(temples_gallery.size()));

            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
