/*
 * Parses the "events_list" array of a JSON response into a new static list of Model_guru. Each
 * event's title becomes the name, and its banner becomes the path SD.common + "event_img/" +
 * banner. Each construction replaces the list reference.
 */
package com.example.digisoft.myapplication.util;

import android.util.Log;

import com.example.digisoft.myapplication.model.Model_guru;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParseGurus_Event {

    public static ArrayList<Model_guru> gurus_event;

    public JsonParseGurus_Event(String response) throws JSONException {

        // The list is replaced before parsing, so a failed parse leaves an empty or partial list,
        // not the previous one.
        gurus_event = new ArrayList<Model_guru>();

        try {
            JSONObject object = new JSONObject(response);
            Log.w("guru_object", String.valueOf(object.length()));
            JSONArray arr = object.getJSONArray("events_list");

            for (int i = 0; i < arr.length(); i++) {

                JSONObject arr0 = arr.getJSONObject(i);

                Model_guru headerModel = new Model_guru();

                headerModel.setId(arr0.getString("id"));
                headerModel.setName(arr0.getString("title"));
                headerModel.setGuru_id(arr0.getString("guru_id"));
                headerModel.setThumb(SD.common + "event_img/" + arr0.getString("banner"));

                gurus_event.add(headerModel);
                Log.w("guru_count", String.valueOf(gurus_event.size()));

            }
        } catch (JSONException e) {
            // Invalid JSON or a missing key is caught here, because parsing happens inside the
            // try. Entries read before the failure stay in the list.
            e.printStackTrace();
        }
    }

}
