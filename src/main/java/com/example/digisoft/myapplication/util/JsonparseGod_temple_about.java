/*
 * Parses the "TempleInfo" array of a JSON response into the static about_temples list, one
 * Model_about_temple per element holding id, about, fact, history and img. The list is recreated
 * on each construction. A JSONException from a bad document or a missing key is caught and
 * printed, and the entries added before it remain.
 */
package com.example.digisoft.myapplication.util;

import android.util.Log;

import com.example.digisoft.myapplication.model.Model_about_temple;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonparseGod_temple_about {
    public static ArrayList<Model_about_temple> about_temples;

    public JsonparseGod_temple_about(String json_data) throws JSONException {
        about_temples = new ArrayList<>();
        Model_about_temple model_about_temple;
        try
        {
            JSONObject json_acc = new JSONObject(json_data);
            Log.w("guru_object", String.valueOf(json_acc.length()));

            JSONArray Result_list = json_acc.getJSONArray("TempleInfo");
            for (int i=0;i<Result_list.length();i++)
            {
                JSONObject itemObj = Result_list.getJSONObject(i);
                model_about_temple = new Model_about_temple();
                model_about_temple.setId(itemObj.getString("id"));
               model_about_temple.setAbout(itemObj.getString("about"));
                model_about_temple.setFact(itemObj.getString("fact"));
                model_about_temple.setHistory(itemObj.getString("history"));
                // Unlike the other parsers in this package, img is stored exactly as given, with
                // no SD.common prefix.
                model_about_temple.setThumb(itemObj.getString("img"));
                about_temples.add(model_about_temple);
                Log.w("about_temples",String.valueOf(about_temples.size()));

            }

        }
        catch (JSONException e)

        {

            e.printStackTrace();
        }
    }
}
