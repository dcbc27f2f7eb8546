/*
 * Reads a "report" object from a JSON search response and fills static lists of Model_fav from its
 * arrays. "data" fills list1, and each "dataN" fills listN for N from 2 to 7. Each array from
 * "data" to "data6" is parsed in its own try, so a missing or malformed array only shortens its
 * own list and parsing moves on. Image and file paths are built by joining SD.common, a folder
 * name and the value received. The folder depends on the array.
 */
package com.example.digisoft.myapplication.util;

import android.util.Log;

import com.example.digisoft.myapplication.Model_fav;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParseSearch {

    public static ArrayList<Model_fav> list0;
    public static ArrayList<Model_fav> list1;
    public static ArrayList<Model_fav> list2;
    public static ArrayList<Model_fav> list3;
    public static ArrayList<Model_fav> list4;
    public static ArrayList<Model_fav> list5;
    public static ArrayList<Model_fav> list6;
    public static ArrayList<Model_fav> list7;
    private String _response;

    /**
     * Every construction replaces all eight lists, so results from an earlier search never carry
     * over.
     */
    public JsonParseSearch(String response) throws JSONException {

        _response = "";

        list0 = new ArrayList<Model_fav>();
        list1 = new ArrayList<Model_fav>();
        list2 = new ArrayList<Model_fav>();
        list3 = new ArrayList<Model_fav>();
        list4 = new ArrayList<Model_fav>();
        list5 = new ArrayList<Model_fav>();
        list6 = new ArrayList<Model_fav>();
        list7 = new ArrayList<Model_fav>();

        try {

            // Parsing happens inside the outer try, so invalid JSON is only printed and every list
            // stays empty.
            JSONObject object = new JSONObject(response);
            Log.w("object_count", String.valueOf(object.length()));

            // If "report" is missing, the outer catch skips all seven arrays.
            JSONObject report = object.getJSONObject("report");
            // A failure in this block is dropped without any log. list1 keeps the entries added
            // before the failing one, and parsing goes on with data2.
            try {
                // In "data" entries, name maps to title and type to category, and both images sit
                // under "Thumbnails/". For example, thumb "a.jpg" becomes SD.common +
                // "Thumbnails/a.jpg".
                JSONArray data = report.getJSONArray("data");

                for (int i = 0; i < data.length(); i++) {

                    JSONObject item = data.getJSONObject(i);

                    Model_fav headerModel = new Model_fav();

                    headerModel.setId(item.getString("id"));
                    headerModel.setImage_banner(SD.common + "Thumbnails/" + item.getString("image_banner"));
                    headerModel.setTitle(item.getString("name"));
                    headerModel.setCategory(item.getString("type"));
                    headerModel.setThumb_url(SD.common + "Thumbnails/" + item.getString("thumb"));

                    list1.add(headerModel);
                    Log.w("list0", String.valueOf(list1.size()));

                }


            } catch (Exception e) {

            }

            try {
                // Same mapping as "data", but the entries go to list2.
                JSONArray data2 = report.getJSONArray("data2");

                for (int i = 0; i < data2.length(); i++) {

                    JSONObject item = data2.getJSONObject(i);

                    Model_fav headerModel = new Model_fav();
                    headerModel.setId(item.getString("id"));
                    headerModel.setCategory(item.getString("type"));
                    headerModel.setTitle(item.getString("name"));
                    headerModel.setImage_banner(SD.common + "Thumbnails/" + item.getString("image_banner"));
                    headerModel.setThumb_url(SD.common + "Thumbnails/" + item.getString("thumb"));
                    list2.add(headerModel);

                    Log.w("list1", String.valueOf(list2.size()));

                }


            } catch (Exception e) {

            }


            try {
                JSONArray data3 = report.getJSONArray("data3");

                for (int i = 0; i < data3.length(); i++) {

                    JSONObject item = data3.getJSONObject(i);

                    Model_fav headerModel = new Model_fav();

                    headerModel.setId(item.getString("id"));
                    headerModel.setTitle(item.getString("name"));
                    headerModel.setCategory(item.getString("type"));
                    // data3 images use the "god_thumb/" folder instead of "Thumbnails/".
                    headerModel.setImage_banner(SD.common + "god_thumb/" + item.getString("image_banner"));
                    headerModel.setThumb_url(SD.common + "god_thumb/" + item.getString("thumb"));

                    list3.add(headerModel);
                    Log.w("list3", String.valueOf(list3.size()));

                }


            } catch (Exception e) {

            }


            try {
                JSONArray data4 = report.getJSONArray("data4");

                for (int i = 0; i < data4.length(); i++) {

                    JSONObject item = data4.getJSONObject(i);

                    Model_fav headerModel = new Model_fav();

                    headerModel.setId(item.getString("id"));
                    headerModel.setCategory(item.getString("type"));
                    // data4 entries are videos. The title comes from vid_title, vid_id is stored
                    // without a prefix, and no banner is set.
                    headerModel.setTitle(item.getString("vid_title"));
                    headerModel.setVideo_id(item.getString("vid_id"));
                    headerModel.setThumb_url(SD.common + "Thumbnails/" + item.getString("thumb"));

                    list4.add(headerModel);
                    Log.w("list4", String.valueOf(list4.size()));
                }


            } catch (Exception e) {

            }

            try {
                JSONArray data5 = report.getJSONArray("data5");

                for (int i = 0; i < data5.length(); i++) {

                    JSONObject item = data5.getJSONObject(i);

                    Model_fav headerModel = new Model_fav();

                    headerModel.setId(item.getString("id"));
                    headerModel.setCategory(item.getString("type"));
                    headerModel.setTitle(item.getString("title"));
                    // data5 entries are audio. The file path uses the "AudioFiles/" folder, and
                    // the thumbnail still uses "Thumbnails/".
                    headerModel.setRow_file(SD.common + "AudioFiles/" + item.getString("audio_file"));
                    headerModel.setThumb_url(SD.common + "Thumbnails/" + item.getString("thumb"));

                    list5.add(headerModel);
                    Log.w("list5", String.valueOf(list5.size()));

                }
            } catch (Exception e) {

            }
            try {

                JSONArray data6 = report.getJSONArray("data6");

                for (int i = 0; i < data6.length(); i++) {

                    JSONObject item = data6.getJSONObject(i);

                    Model_fav headerModel = new Model_fav();

                    headerModel.setId(item.getString("id"));
                    headerModel.setCategory(item.getString("type"));
                    headerModel.setTitle(item.getString("title"));
                    // data6 joins img_file directly to SD.common with no folder segment.
                    headerModel.setThumb_url(SD.common + item.getString("img_file"));

                    list6.add(headerModel);
                    Log.w("list6", String.valueOf(list6.size()));

                }
            } catch (Exception e) {

            }

            // Not wrapped in its own try, so a failure here goes to the outer catch, which prints
            // it; the earlier lists are already filled.
            JSONArray data7 = report.getJSONArray("data7");

            for (int i = 0; i < data7.length(); i++) {

                JSONObject item = data7.getJSONObject(i);

                Model_fav headerModel = new Model_fav();

                headerModel.setId(item.getString("id"));
                headerModel.setTitle(item.getString("title"));
                headerModel.setCategory(item.getString("type"));
                // data7 uses the banner key under "event_img/", the same folder the event parsers
                // use.
                headerModel.setThumb_url(SD.common + "event_img/" + item.getString("banner"));

                list7.add(headerModel);
                Log.w("list7", String.valueOf(list7.size()));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

}
