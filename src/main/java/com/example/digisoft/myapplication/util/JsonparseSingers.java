/*
 * Parses the "Singers" array of a JSON string into the static singers_list, one model per entry,
 * with banner and thumbnail names prefixed by SD.common plus "Thumbnails/". The list is replaced
 * on each construction. A JSONException from bad JSON or a missing key is printed, and the list
 * keeps the singers parsed before it.
 */
package com.example.digisoft.myapplication.util;

import com.example.digisoft.myapplication.model.Model_singers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonparseSingers {

    public static ArrayList<Model_singers> singers_list;
    public JsonparseSingers(String all_json_data_) throws JSONException {
        singers_list = new ArrayList<Model_singers>();

        try {

            JSONObject all_json_data = new JSONObject(all_json_data_);

            JSONArray SINGERS = all_json_data.getJSONArray("Singers");

            for (int s = 0; s<SINGERS.length();s++)
            {
                JSONObject singer = SINGERS.getJSONObject(s);
                Model_singers model = new Model_singers();

                model.setId(singer.getString("id"));// id
                model.setSingerName(singer.getString("name"));// name
                model.setMode(singer.getString("mode")); // mode
                // The entry's "video" field is stored as the model's content.
                model.setContent(singer.getString("video")); // video
                model.setImage_banner(SD.common+"Thumbnails/"+singer.getString("image_banner")); // image_banner
                model.setThumb(SD.common+"Thumbnails/"+singer.getString("thumb")); // thumb

                singers_list.add(model);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
