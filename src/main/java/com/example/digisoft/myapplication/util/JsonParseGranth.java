/*
 * Parses a JSON response and sorts the entries of its "AllGranth" array into two shared static
 * lists: entries whose "mode" is "video" and entries whose mode is "pdf". Both lists are cleared
 * before each parse, so a new instance replaces what an earlier one left. Callers construct the
 * object and then read the lists. Malformed top-level JSON makes the constructor throw. A failure
 * after that is caught and printed, and whatever entries were already added stay in the lists.
 */
package com.example.digisoft.myapplication.util;

import com.example.digisoft.myapplication.model.Model_god_home;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParseGranth {

    /**
     * The lists are cleared rather than reassigned, so code holding a reference to either list
     * sees the new contents after the next parse.
     */
    public static ArrayList<Model_god_home> list_granth_video = new ArrayList<Model_god_home>();
    public static ArrayList<Model_god_home> list_granth_text = new ArrayList<Model_god_home>();

    public JsonParseGranth(String response) throws JSONException {

        // This parse runs before the try and before the lists are cleared, so invalid JSON reaches
        // the caller and the previous contents remain.
        JSONObject object = new JSONObject(response);

        try {
            list_granth_video.clear();
            list_granth_text.clear();

            JSONArray arr = object.getJSONArray("AllGranth");


            for (int i = 0; i < arr.length(); i++) {

                JSONObject grnth = arr.getJSONObject(i);

                // The mode comparison ignores case, so "VIDEO" also matches. An entry whose mode
                // is neither video nor pdf is skipped.
                if (grnth.getString("mode").equalsIgnoreCase("video")) {
                    Model_god_home model_granth = new Model_god_home();

                    model_granth.setId(grnth.getString("id"));
                    model_granth.setTitle(grnth.getString("title"));
                    // For video entries the content is stored as received, while pdf entries
                    // prefix it with SD.common.
                    model_granth.setVid_id(grnth.getString("content"));
                    model_granth.setMode(grnth.getString("mode"));
                    model_granth.setDesc(grnth.getString("descriptions"));
                    model_granth.setThumb(SD.common + grnth.getString("thumb"));
                    list_granth_video.add(model_granth);
                }

                if (grnth.getString("mode").equalsIgnoreCase("pdf")) {
                    Model_god_home model_granth = new Model_god_home();
                    model_granth.setId(grnth.getString("id"));
                    model_granth.setMode(grnth.getString("mode"));
                    model_granth.setTitle(grnth.getString("title"));
                    model_granth.setVid_id(SD.common + grnth.getString("content"));
                    model_granth.setDesc(grnth.getString("descriptions"));
                    model_granth.setThumb(SD.common + grnth.getString("thumb"));
                    list_granth_text.add(model_granth);

                }


            }


        } catch (Exception e) {
            // A missing key in any entry ends the loop here, and the entries before it stay in the
            // lists.
            e.printStackTrace();
        }
    }


}
