/*
 * Builds data for a header/child view from the "HoroscopeNames" array. The header list holds one
 * banner-image URL per entry. The child map links each URL to a one-element list with that entry's
 * horoscope text. Each entry's "duration" is also written to Rashi.Horoscope, so after the loop it
 * holds the last entry's value.
 */
package com.example.digisoft.myapplication.util;

import android.util.Log;

import com.example.digisoft.myapplication.Model_fav;
import com.example.digisoft.myapplication.activity.Rashi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParseHoroscope {

    public static HashMap<String, List<String>> listDataChild;
    public static List<String> listDataHeader;

    public JsonParseHoroscope(String response) throws JSONException {

        listDataHeader = new ArrayList<>();
        listDataChild = new HashMap<>();

        // This parse runs outside the try, so invalid JSON is thrown to the caller after both
        // collections have already been reset to empty.
        JSONObject object = new JSONObject(response);

        Log.w("object_count", String.valueOf(object.length()));

        try {
            JSONArray arr0 = object.getJSONArray("HoroscopeNames");

            for (int j = 0; j < arr0.length(); j++) {

                JSONObject header_object = arr0.getJSONObject(j);

                Model_fav headerModel = new Model_fav();

                List<String> data_detail = new ArrayList<>();

                Rashi.Horoscope = header_object.getString("duration");
                listDataHeader.add(SD.common + header_object.getString("banner_img"));
                data_detail.add(header_object.getString("horoscope_text"));
                // The map key is the header URL. If two entries share a banner, the later text
                // replaces the earlier one in the map, while the header list still holds both
                // copies.
                listDataChild.put(listDataHeader.get(j), data_detail);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
