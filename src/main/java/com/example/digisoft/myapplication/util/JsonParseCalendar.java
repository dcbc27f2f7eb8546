/*
 * Parses the AllCalendar array of a JSON response into Model_calendar objects kept in one static
 * list that is created once and refilled in place, so references other classes hold to it see each
 * new parse.
 */
package com.example.digisoft.myapplication.util;

import com.example.digisoft.myapplication.model.Model_calendar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParseCalendar {
    public static ArrayList<Model_calendar> list_granth_calendar = new ArrayList<>();
    /**
     * If the response is not a JSON object the constructor throws before clearing, leaving the
     * previous contents in place; once parsing starts the list is emptied, so a missing
     * AllCalendar array leaves it empty.
     */
    public JsonParseCalendar(String response) throws JSONException {
        JSONObject object = new JSONObject(response);
        try {
            list_granth_calendar.clear();
            JSONArray jsonArray = object.getJSONArray("AllCalendar");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                Model_calendar model = new Model_calendar();
                model.setId(json.getString("id"));
                // Every value is copied as text with no parsing; key case matters, with id,
                // schedule_date and tithi lowercase and the rest capitalised.
                model.setSchedule_date(json.getString("schedule_date"));
                model.setTithi(json.getString("tithi"));
                model.setSunrise(json.getString("Sunrise"));
                model.setSunset(json.getString("Sunset"));
                model.setMoonrise(json.getString("Moonrise"));
                model.setMoonset(json.getString("Moonset"));
                model.setShaka_Samvat(json.getString("Shaka_Samvat"));
                model.setVikram_Samvat(json.getString("Vikram_Samvat"));
                model.setNakshatra(json.getString("Nakshatra"));
                model.setYoga(json.getString("Yoga"));
                model.setSunsign(json.getString("Sunsign"));
                model.setMoonsign(json.getString("Moonsign"));
                model.setFestival_title(json.getString("Festival_title"));
                model.setFestival_desc(json.getString("Festival_desc"));
                // An entry missing any key throws before this add, keeping earlier entries and
                // dropping that entry and all after it.
                list_granth_calendar.add(model);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
