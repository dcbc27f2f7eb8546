/*
 * Parses a JSON response holding a "Godwallpapers" array into the public static gods_wallpaper
 * list, one Model_guru_wallpaper per entry, with no category filtering. Each construction replaces
 * the list, so callers build an instance before reading it; it is null until then.
 */
package com.example.digisoft.myapplication.util;

import android.util.Log;

import com.example.digisoft.myapplication.model.Model_guru_wallpaper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class jsonparse_God_wallpaper {

    public static ArrayList<Model_guru_wallpaper>gods_wallpaper;

    public jsonparse_God_wallpaper(String jsonString) throws JSONException {
        gods_wallpaper = new ArrayList<>();
        try {
            JSONObject reader = new JSONObject(jsonString);
            Log.w("guru_object", String.valueOf(reader.length()));
            // A missing "Godwallpapers" key throws here and leaves the list empty.
            JSONArray wallpapers = reader.getJSONArray("Godwallpapers");


            for (int i = 0; i < wallpapers.length(); i++) {
                JSONObject wallpaperObj = wallpapers.getJSONObject(i);
                Model_guru_wallpaper temp = new Model_guru_wallpaper();

                // the god id is stored in the shared guru_id field
                temp.setId(wallpaperObj.getString("id"));
                temp.setGuru_id(wallpaperObj.getString("god_id"));
                temp.setTitle(wallpaperObj.getString("title"));
                // Seven keys are read, without img_mode, category, is_featured or keyorder, so
                // those model fields are not set from the JSON.
                temp.setImg_file(wallpaperObj.getString("img_file"));
                temp.setStatus(wallpaperObj.getString("status"));
                temp.setDel_status(wallpaperObj.getString("del_status"));
                temp.setDate_time(wallpaperObj.getString("date_time"));

                gods_wallpaper.add(temp);
                Log.w("guru_count", String.valueOf(gods_wallpaper.size()));

            }


        } catch (JSONException e) {
            // Wallpapers parsed before a failing entry stay in the list.
            e.printStackTrace();
        }
    }

}
