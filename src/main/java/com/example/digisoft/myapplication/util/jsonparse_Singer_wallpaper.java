/*
 * Parses a JSON response holding a "Singer_image" array into the public static singers_wallpaper
 * list, reusing Model_guru_wallpaper for singer images and reading nine keys per entry with no
 * category filtering. Each construction replaces the list, so callers build an instance before
 * reading it.
 */
package com.example.digisoft.myapplication.util;

import android.util.Log;

import com.example.digisoft.myapplication.model.Model_guru_wallpaper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class jsonparse_Singer_wallpaper {

    public static ArrayList<Model_guru_wallpaper> singers_wallpaper;

    public jsonparse_Singer_wallpaper(String jsonString) throws JSONException {
        singers_wallpaper = new ArrayList<>();
        try {
            singers_wallpaper.clear();
            JSONObject reader = new JSONObject(jsonString);
            Log.w("guru_object", String.valueOf(reader.length()));
            // A missing "Singer_image" key throws here and leaves the list empty.
            JSONArray images = reader.getJSONArray("Singer_image");


            for (int i = 0; i < images.length(); i++) {
                JSONObject imageObj = images.getJSONObject(i);
                Model_guru_wallpaper temp = new Model_guru_wallpaper();

                // the singer id is stored in the shared guru_id field
                temp.setId(imageObj.getString("id"));
                temp.setGuru_id(imageObj.getString("singer_id"));
                temp.setTitle(imageObj.getString("title"));
                temp.setImg_file(imageObj.getString("img_file"));
                // Unlike the god wallpapers, img_mode and category are read, so every entry must
                // carry both keys or parsing stops.
                temp.setImg_mode(imageObj.getString("img_mode"));
                temp.setCategory(imageObj.getString("category"));
                temp.setStatus(imageObj.getString("status"));
                temp.setDel_status(imageObj.getString("del_status"));
                temp.setDate_time(imageObj.getString("date_time"));

                singers_wallpaper.add(temp);
                Log.w("guru_count", String.valueOf(singers_wallpaper.size()));

            }


        } catch (JSONException e) {
            // Entries added before a failing one stay in the list; the exception is printed rather
            // than thrown.
            e.printStackTrace();
        }
    }

}
