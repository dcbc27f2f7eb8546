/*
 * Parses a singer's home-page JSON into static fields of SingersHome and into static lists for
 * videos, audio, photos and events. Construction first resets the lists, then reads "subcount",
 * the "singerhumb" object and four arrays, each in its own try block. A missing or malformed
 * section therefore affects only its own results, and later sections still parse. Relative file
 * names from the JSON are turned into full links by putting SD.common plus a folder name in front.
 */
package com.example.digisoft.myapplication.util;

import android.util.Log;

import com.example.digisoft.myapplication.fragment.SingersHome;
import com.example.digisoft.myapplication.model.Model_god_home;
import com.example.digisoft.myapplication.model.Model_guru_home;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonparseSinger_home {

    /**
     * This constructor resets list_about to empty and adds nothing to it.
     */
    public static ArrayList<Model_guru_home> list_about;
    public static ArrayList<Model_guru_home> list_singer_home_video;
    public static ArrayList<Model_guru_home> list_singer_home_audio;
    /**
     * Photos use Model_god_home rather than Model_guru_home, so the singer id goes through
     * setGod_id.
     */
    public static ArrayList<Model_god_home> list_singer_home_photo;
    public static ArrayList<Model_guru_home> list_singer_home_event;


    public JsonparseSinger_home(String all_json_data_) throws JSONException {
        list_about = new ArrayList<Model_guru_home>();
        list_singer_home_video = new ArrayList<Model_guru_home>();
        list_singer_home_audio = new ArrayList<Model_guru_home>();
        list_singer_home_photo = new ArrayList<Model_god_home>();
        list_singer_home_event = new ArrayList<Model_guru_home>();

        // Outside any try block, so invalid JSON throws JSONException to the caller after the
        // lists have already been replaced with empty ones and before SingersHome is touched.
        JSONObject god_object = new JSONObject(all_json_data_);
        try {
            // Written straight into SingersHome's static field. If the key is missing, the earlier
            // value there stays.
            SingersHome.subcount = god_object.getString("subcount");

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            JSONObject guru_humb = god_object.getJSONObject("singerhumb");

            // profile_img is assigned first, so if "image_banner" is missing, profile_img is
            // updated but banner keeps its old value.
            SingersHome.profile_img = SD.common + "Thumbnails/" + guru_humb.getString("thumb");
            SingersHome.banner = SD.common + "Thumbnails/" + guru_humb.getString("image_banner");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // Exceptions in this block and the three below are dropped silently, so one item
            // missing a key ends that section's loop and keeps only the items added before it.
            JSONArray arr = god_object.getJSONArray("Singer_home_video");

            for (int i = 0; i < arr.length(); i++) {

                JSONObject obj = arr.getJSONObject(i);
                Model_guru_home model = new Model_guru_home();

                model.setId(obj.getString("id")); //video_id
                model.setGuru_id(obj.getString("singer_id")); // guru_id_video
                model.setVid_title(obj.getString("vid_title")); // vid_title_video
                model.setVid_mode(obj.getString("mode")); // vid_mode_video
                model.setDescription(obj.getString("description")); // description_video
                model.setVid_id(obj.getString("vid_id")); // video_id_video

                // For example, thumb "a.jpg" becomes SD.common + "Thumbnails/a.jpg".
                model.setThumb(SD.common + "Thumbnails/" + obj.getString("thumb")); // video_thumb

                list_singer_home_video.add(model);
            }

        } catch (Exception ex) {
        }

        try {
            JSONArray arr = god_object.getJSONArray("Singer_home_audio");

            for (int i = 0; i < arr.length(); i++) {

                JSONObject obj = arr.getJSONObject(i);
                Model_guru_home model = new Model_guru_home();

                model.setId(obj.getString("id"));//audio_id
                model.setGuru_id(obj.getString("singer_id"));//guru_id_audio
                model.setAudio_title(obj.getString("title")); //audio_title_audio
                model.setThumb(SD.common + "Thumbnails/" + obj.getString("thumb")); // audio_thumb
                model.setAudio_file(SD.common + "AudioFiles/" + obj.getString("audio_file")); //audio_file_audio

                list_singer_home_audio.add(model);
                Log.w("list_guru_home_audio", String.valueOf(list_singer_home_audio.size()));
            }
        } catch (Exception ex) {
        }
        try {
            JSONArray arr = god_object.getJSONArray("Singer_home_photo");

            for (int i = 0; i < arr.length(); i++) {

                JSONObject obj = arr.getJSONObject(i);
                Model_god_home model = new Model_god_home();

                model.setId(obj.getString("id")); //photo_id

                model.setGod_id(obj.getString("singer_id")); //guru_id_photo

                // Unlike the other sections, photo paths get no folder segment, so "img_file" must
                // carry its own folder relative to SD.common.
                model.setThumb(SD.common + obj.getString("img_file")); //photo_img_file

                list_singer_home_photo.add(model);
                Log.w("list_guru_home_photo", String.valueOf(list_singer_home_photo.size()));
            }
        } catch (Exception ex) {
        }
        try {
            JSONArray arr = god_object.getJSONArray("Singer_home_events");

            for (int i = 0; i < arr.length(); i++) {

                JSONObject obj = arr.getJSONObject(i);
                Model_guru_home model = new Model_guru_home();

                model.setId(obj.getString("id")); //event_id

                model.setGuru_id(obj.getString("singer_id")); // guru_id_event

                model.setEvent_title(obj.getString("title")); //title_event

                model.setEvent_start(obj.getString("event_start")); //event_start

                model.setEvent_end(obj.getString("event_end")); //event_end

                // Event banners are taken from event_img/ rather than Thumbnails/.
                model.setThumb(SD.common + "event_img/" + obj.getString("banner")); //event_banner

                list_singer_home_event.add(model);
                Log.w("list_guru_home_event", String.valueOf(list_singer_home_event.size()));
            }
        } catch (Exception ex) {
        }

    }
}
