/*
 * Parses the "God" array of a JSON response into the static god_list, which is recreated on every
 * construction. Each element becomes a Model_gods whose content comes from the "video" key and
 * whose thumb and banner are SD.common + "god_thumb/" + the file name. A JSONException stops the
 * loop and is printed, and any earlier entries stay in the list.
 */
package com.example.digisoft.myapplication.util;

import com.example.digisoft.myapplication.model.Model_gods;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonparseGods {
    public static ArrayList<Model_gods> god_list;

    public JsonparseGods(String json_data) throws JSONException {
        god_list = new ArrayList<>();

        try
        {
            JSONObject json_acc = new JSONObject(json_data);

            JSONArray Result_list = json_acc.getJSONArray("God");
            for (int i=0;i<Result_list.length();i++)
            {
                JSONObject itemObj = Result_list.getJSONObject(i);
                Model_gods model_gods = new Model_gods();
                model_gods.setId(itemObj.getString("id"));
                model_gods.setGodName(itemObj.getString("name"));
                model_gods.setMode(itemObj.getString("mode"));
                model_gods.setContent(itemObj.getString("video"));
                model_gods.setDescription(itemObj.getString("desc"));
                // Example: thumb "a.png" gives SD.common + "god_thumb/a.png"; image_banner goes
                // through the same folder below.
                model_gods.setThumb(SD.common+"god_thumb/"+itemObj.getString("thumb"));
                model_gods.setBanner(SD.common+"god_thumb/"+itemObj.getString("image_banner"));
                god_list.add(model_gods);

            }
        }
        catch (JSONException e) {

            e.printStackTrace();
        }

    }

}
