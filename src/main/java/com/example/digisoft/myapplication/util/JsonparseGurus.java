/*
 * Parses the "Gurus" array into the static gurus_list, which is recreated on every construction,
 * one Model_guru per element. Both images use the "Thumbnails/" folder: the "thumb" key feeds the
 * profile and "image_banner" feeds the thumb. A JSONException is caught and printed, and entries
 * added before it remain.
 */
package com.example.digisoft.myapplication.util;

import android.util.Log;

import com.example.digisoft.myapplication.model.Model_guru;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonparseGurus {
    public static ArrayList<Model_guru> gurus_list;

    public JsonparseGurus(String json_data) throws JSONException {
        gurus_list = new ArrayList<>();

        try
        {
            JSONObject json_acc = new JSONObject(json_data);
            Log.w("guru_object", String.valueOf(json_acc.length()));

            JSONArray Result_list = json_acc.getJSONArray("Gurus");
            for (int i=0;i<Result_list.length();i++)
            {
                JSONObject itemObj = Result_list.getJSONObject(i);
                Model_guru model_guru = new Model_guru();
                model_guru.setId(itemObj.getString("id"));
                model_guru.setName(itemObj.getString("name"));
                model_guru.setMode(itemObj.getString("mode"));
                model_guru.setContent(itemObj.getString("video"));
                // setProfile is built from the "thumb" key and setThumb from "image_banner", so
                // the model's thumb holds the banner path.
                model_guru.setProfile(SD.common+"Thumbnails/"+itemObj.getString("thumb"));
                model_guru.setThumb(SD.common+"Thumbnails/"+itemObj.getString("image_banner"));
                gurus_list.add(model_guru);
                Log.w("guru_count",String.valueOf(gurus_list.size()));

            }
        }
        catch (JSONException e) {

            e.printStackTrace();
        }

    }

}
