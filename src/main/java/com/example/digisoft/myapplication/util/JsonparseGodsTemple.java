/*
 * Parses the "GodTemple" array into the static gods_temple list, which is recreated on every
 * construction, with one Model_godTemple per element. Each temple image path is built from
 * SD.common, the "god_tample_images/" folder and the img value. Any JSONException, including a
 * missing key in one element, ends parsing and is printed, and entries already added are kept.
 */
package com.example.digisoft.myapplication.util;

import android.util.Log;

import com.example.digisoft.myapplication.model.Model_godTemple;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonparseGodsTemple {
    public static ArrayList<Model_godTemple> gods_temple;

    public JsonparseGodsTemple(String json_data) throws JSONException {
        gods_temple = new ArrayList<>();
        Model_godTemple model_godTemple;
        try
        {
            JSONObject json_acc = new JSONObject(json_data);
            Log.w("guru_object", String.valueOf(json_acc.length()));

            JSONArray Result_list = json_acc.getJSONArray("GodTemple");
            for (int i=0;i<Result_list.length();i++)
            {
                JSONObject itemObj = Result_list.getJSONObject(i);
                model_godTemple = new Model_godTemple();
                model_godTemple.setId(itemObj.getString("id"));
                model_godTemple.setGod_id(itemObj.getString("god_id"));
                // The response key is spelled "tample_name" and must match exactly, because
                // lookups are case- and spelling-sensitive.
                model_godTemple.setTample_name(itemObj.getString("tample_name"));
                model_godTemple.setThumb(SD.common+"god_tample_images/"+itemObj.getString("img"));

                gods_temple.add(model_godTemple);
                Log.w("gods_temple",String.valueOf(gods_temple.size()));

            }

        }
        catch (JSONException e)

        {

            e.printStackTrace();
        }
    }
}
