/*
 * Parses one JSON response into static lists of Model_fav, one list per top-level array, plus a
 * static panchang string, so other classes read the results from these static fields after
 * constructing it. Every call creates fresh list objects before parsing, so a reference kept from
 * an earlier parse still holds the old data. Each array is parsed in its own try block: a missing
 * array or a bad element stops only that list, keeping items already added, while later sections
 * still run. Image names from the response become full paths by prefixing SD.common and a folder
 * name.
 */
package com.example.digisoft.myapplication.util;

import android.util.Log;

import com.example.digisoft.myapplication.Model_fav;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParse {
    private String _response = "";
    /**
     * Set false at the start of every parse; nothing in this class sets it back to true.
     */
    public static boolean flag=true;
    /**
     * Source arrays: list_fav from featuredFavrote, list_event from featuredEvents, list_slider
     * from NewFeaturedVideo, list1 from featuredGuru, list2 from featuredGod, list3 from
     * featuredSinger, list4 from featuredMenu and list0 from featuredFestavle.
     */
    public static ArrayList<Model_fav> list_fav;
    public static ArrayList<Model_fav> list_event;
    public static ArrayList<Model_fav> list1;
    public static ArrayList<Model_fav> list2;
    public static ArrayList<Model_fav> list3;
    public static ArrayList<Model_fav> list4;
    public static ArrayList<Model_fav> list0;
    public static ArrayList<Model_fav> list_slider;
    /**
     * Starts as a single space; after a parse it holds SD.common plus the last entry's panchang
     * value, or "empty" after a failure.
     */
    public static String panchang=" ";
    /**
     * Throws JSONException only when the whole response is not a JSON object; by then every list
     * has already been replaced with an empty one and flag is false.
     */
    public JsonParse(String response) throws JSONException {
        list_slider = new ArrayList<Model_fav>();
        list0 = new ArrayList<Model_fav>();
        list1 = new ArrayList<Model_fav>();
        list2 = new ArrayList<Model_fav>();
        list3 = new ArrayList<Model_fav>();
        list4 = new ArrayList<Model_fav>();
        list_event = new ArrayList<Model_fav>();
        list_fav = new ArrayList<Model_fav>();
        flag=false;
        JSONObject object = new JSONObject(response);
        Log.w("object_count",String.valueOf(object.length()));
        try {
            JSONArray jsonArray = object.getJSONArray("Panchang");
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject json = jsonArray.getJSONObject(i);
                // Each pass overwrites the value, so with several entries only the last survives;
                // an empty array leaves the previous value unchanged, such as the initial single
                // space.
                panchang=SD.common+ json.getString("panchang");


            }
        }
        catch (Exception e){
            // A missing Panchang array or a missing key in any entry ends here, replacing whatever
            // value was set with the literal "empty".
            panchang="empty";
            e.printStackTrace();
        }
        try {
            JSONArray jsonArray = object.getJSONArray("featuredFavrote");
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject json = jsonArray.getJSONObject(i);
                Model_fav model = new Model_fav();
                model.setId(json.getString("id"));
                model.setVideo_mode(json.getString("mode"));
                model.setTitle(json.getString("name"));
                // The folder depends on mode compared ignoring case: mode "GOD" with thumb "a.jpg"
                // gives SD.common + "god_thumb/a.jpg", any other mode gives SD.common +
                // "Thumbnails/a.jpg"; image_banner follows the same rule.
                if ((json.getString("mode")).equalsIgnoreCase("god")) {
                    model.setThumb_url(SD.common+"god_thumb/" + json.getString("thumb"));
                    model.setImage_banner(SD.common+"god_thumb/" + json.getString("image_banner"));
                } else {
                    model.setThumb_url(SD.common+"Thumbnails/" + json.getString("thumb"));
                    model.setImage_banner(SD.common+"Thumbnails/" + json.getString("image_banner"));
                }
                // An element missing any of the keys read above throws before this add, so it and
                // every later element of the array are skipped.
                list_fav.add(model);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            JSONArray jsonArray = object.getJSONArray("featuredEvents");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                Model_fav model = new Model_fav();
                model.setId(json.getString("id"));
                // guru_id is stored as the model's cat_id and type as its video_mode, so readers
                // of list_event must use those getters.
                model.setCat_id(json.getString("guru_id"));
                model.setTitle(json.getString("title"));
                model.setVideo_mode(json.getString("type"));
                // Event images come from the event_img folder and use the banner key rather than
                // thumb.
                model.setThumb_url(SD.common+"event_img/" + json.getString("banner"));
                list_event.add(model);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            JSONArray jsonArray = object.getJSONArray("NewFeaturedVideo");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                Model_fav model = new Model_fav();
                model.setId(json.getString("id"));
                model.setVideo_id(json.getString("vid_id"));
                model.setTitle(json.getString("vid_title"));
                model.setDescription(json.getString("description"));
                model.setThumb_url(SD.common+"Thumbnails/" + json.getString("thumb"));

                list_slider.add(model);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            JSONArray jsonArray = object.getJSONArray("featuredGuru");
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject json = jsonArray.getJSONObject(i);
                Model_fav model = new Model_fav();
                model.setId(json.getString("id"));
                model.setTitle(json.getString("name"));
                model.setImage_banner(SD.common+"Thumbnails/" + json.getString("image_banner"));
                model.setThumb_url(SD.common+"Thumbnails/" + json.getString("thumb"));

                list1.add(model);
                Log.w("list1",String.valueOf(list1.size()));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            JSONArray jsonArray = object.getJSONArray("featuredGod");
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject json = jsonArray.getJSONObject(i);
                Model_fav model = new Model_fav();
                model.setId(json.getString("id"));
                model.setTitle(json.getString("name"));
                // featuredGod entries use god_thumb for both images whatever their content, unlike
                // featuredFavrote where mode picks the folder.
                model.setImage_banner(SD.common+"god_thumb/" + json.getString("image_banner"));
                model.setThumb_url(SD.common+"god_thumb/" + json.getString("thumb"));

                list2.add(model);
                Log.w("list2",String.valueOf(list2.size()));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            JSONArray jsonArray = object.getJSONArray("featuredSinger");
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject json = jsonArray.getJSONObject(i);
                Model_fav model = new Model_fav();
                model.setId(json.getString("id"));
                model.setTitle(json.getString("name"));
                model.setImage_banner(SD.common+"Thumbnails/" + json.getString("image_banner"));
                model.setThumb_url(SD.common+"Thumbnails/" + json.getString("thumb"));

                list3.add(model);
                Log.w("list2",String.valueOf(list2.size()));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            JSONArray jsonArray = object.getJSONArray("featuredMenu");
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject json = jsonArray.getJSONObject(i);
                Model_fav model = new Model_fav();
                model.setId(json.getString("id"));
                // Menu entries set only id, category and thumb, so title keeps whatever Model_fav
                // starts with.
                model.setCategory(json.getString("category"));
                model.setThumb_url(SD.common+"Thumbnails/" + json.getString("thumb"));

                list4.add(model);
                Log.w("list2",String.valueOf(list2.size()));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            JSONArray jsonArray = object.getJSONArray("featuredFestavle");
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject json = jsonArray.getJSONObject(i);
                Model_fav model = new Model_fav();
                model.setId(json.getString("id"));
                model.setTitle(json.getString("title"));
                // youtube_Id goes into video_id, and banner, not thumb, becomes the thumbnail path
                // under Thumbnails.
                model.setVideo_id(json.getString("youtube_Id"));
                model.setThumb_url(SD.common+"Thumbnails/" + json.getString("banner"));


                list0.add(model);
                Log.w("list2",String.valueOf(list2.size()));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
