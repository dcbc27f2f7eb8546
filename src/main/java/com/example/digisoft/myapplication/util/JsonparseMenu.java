/*
 * Parses two arrays from one JSON response into static lists of Model_gods. "PrivacyPolicy"
 * entries carry only the apps_policy text as their description, and "AllMenuCategory" entries
 * carry id, category and a thumb under SD.common + "Thumbnails/". Both lists are recreated on each
 * construction. The policy array is read first, so if it is missing or broken the exception skips
 * the menu array and menu_list stays empty.
 */
package com.example.digisoft.myapplication.util;

import com.example.digisoft.myapplication.model.Model_gods;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonparseMenu {
    public static ArrayList<Model_gods> menu_list;
    public static ArrayList<Model_gods> privacy_policy;

    public JsonparseMenu(String json_data) throws JSONException {
        menu_list = new ArrayList<>();
        privacy_policy = new ArrayList<>();

        try
        {
            JSONObject json_acc = new JSONObject(json_data);
            JSONArray Result_list = json_acc.getJSONArray("PrivacyPolicy");
            for (int i=0;i<Result_list.length();i++) {
                JSONObject json = Result_list.getJSONObject(i);
                Model_gods model_gods = new Model_gods();
               // Only apps_policy is read; the other Model_gods fields stay unset for policy
               // entries.
               model_gods.setDescription(json.getString("apps_policy"));
                privacy_policy.add(model_gods);

            }
            // This line is reached only after the whole policy array has parsed without error.
            JSONArray Result_list1 = json_acc.getJSONArray("AllMenuCategory");
            for (int i=0;i<Result_list1.length();i++)
            {
                JSONObject itemObj = Result_list1.getJSONObject(i);
                Model_gods model_gods = new Model_gods();
                model_gods.setId(itemObj.getString("id"));
                model_gods.setCategory(itemObj.getString("category"));
                model_gods.setThumb(SD.common+"Thumbnails/"+itemObj.getString("thumb"));
                menu_list.add(model_gods);

            }
        }
        catch (JSONException e) {

            e.printStackTrace();
        }

    }

}
