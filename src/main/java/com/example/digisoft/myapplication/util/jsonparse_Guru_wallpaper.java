/*
 * Parses a JSON response holding a "Guruwallpaper" array into the public static gurus_wallpaper
 * list, turning every entry into a Model_guru_wallpaper with eleven keys copied as strings. A new
 * instance replaces the list, so callers construct it before reading, and the list is null before
 * the first construction.
 */
package com.example.digisoft.myapplication.util;

import android.util.Log;

import com.example.digisoft.myapplication.model.Model_guru_wallpaper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class jsonparse_Guru_wallpaper {

    public static ArrayList<Model_guru_wallpaper>gurus_wallpaper;

    public jsonparse_Guru_wallpaper(String jsonString) throws JSONException {
        gurus_wallpaper = new ArrayList<>();
        try {
            JSONObject reader = new JSONObject(jsonString);
            Log.w("guru_object", String.valueOf(reader.length()));
            // A missing "Guruwallpaper" key throws here, is caught below, and leaves the list
            // empty.
            JSONArray wallpaper_list = reader.getJSONArray("Guruwallpaper");


            for (int i = 0; i < wallpaper_list.length(); i++) {
                JSONObject wallpaperObj = wallpaper_list.getJSONObject(i);
                Model_guru_wallpaper temp = new Model_guru_wallpaper();

                // Every getString throws when its key is absent, which also ends the loop for all
                // later entries.
                temp.setId(wallpaperObj.getString("id"));
                temp.setGuru_id(wallpaperObj.getString("guru_id"));
                temp.setTitle(wallpaperObj.getString("title"));
                temp.setIs_featured(wallpaperObj.getString("is_featured"));
                temp.setKeyorder(wallpaperObj.getString("keyorder"));
                temp.setImg_file(wallpaperObj.getString("img_file"));
                temp.setImg_mode(wallpaperObj.getString("img_mode"));
                temp.setCategory(wallpaperObj.getString("category"));
                temp.setStatus(wallpaperObj.getString("status"));
                temp.setDel_status(wallpaperObj.getString("del_status"));
                temp.setDate_time(wallpaperObj.getString("date_time"));

                gurus_wallpaper.add(temp);
                Log.w("guru_count", String.valueOf(gurus_wallpaper.size()));

            }


        } catch (JSONException e) {
            // Earlier entries stay in the list after a failure; the exception is printed, not
            // passed on.
            e.printStackTrace();
        }
    }

}
