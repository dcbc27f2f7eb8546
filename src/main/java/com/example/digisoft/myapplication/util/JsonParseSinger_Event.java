/*
 * Parses the "events_list" array into a new static list of Model_guru, in the same way as the guru
 * event parser. The difference is that the id stored on each event comes from "singer_id". Banner
 * paths become SD.common + "event_img/" + banner. The list is replaced on each construction.
 */
package com.example.digisoft.myapplication.util;

import android.util.Log;

import com.example.digisoft.myapplication.model.Model_guru;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParseSinger_Event {

    public static ArrayList<Model_guru> singers_event;
    public JsonParseSinger_Event(String response) throws JSONException {

        singers_event = new ArrayList<Model_guru>();

        try {
            JSONObject object = new JSONObject(response);
            Log.w("guru_object", String.valueOf(object.length()));
            JSONArray arr = object.getJSONArray("events_list");

            for (int i = 0; i < arr.length(); i++) {

                JSONObject eventObj = arr.getJSONObject(i);

                Model_guru event = new Model_guru();

                event.setId(eventObj.getString("id"));
                event.setName(eventObj.getString("title"));
                // The singer id goes into the guru_id field, so consumers read it from the same
                // field that guru events use.
                event.setGuru_id(eventObj.getString("singer_id"));
                event.setThumb(SD.common + "event_img/" + eventObj.getString("banner"));

                singers_event.add(event);
                Log.w("guru_count", String.valueOf(singers_event.size()));

            }
        } catch (JSONException e) {
            // Invalid JSON or a missing key is caught here, since parsing is inside the try. The
            // list keeps the events read before the failure.
            e.printStackTrace();
        }
    }

}
