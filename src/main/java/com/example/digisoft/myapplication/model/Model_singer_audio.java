/*
 * Holds one audio track record as fifteen String fields with getters and setters, filled either by
 * the full constructor or by the no-argument constructor plus setters, and Serializable so it can
 * go through Java object serialization. Three static comparators order lists of these records for
 * sorting: by title ignoring case, and by the date_time string in each direction. No value is
 * parsed or checked here, so duration and date_time stay the text they were given.
 */
package com.example.digisoft.myapplication.model;

import java.io.Serializable;
import java.util.Comparator;

public class Model_singer_audio implements Serializable {
    private  String id;
    private String singer_id;
    private String title;
    private String is_featured;
    private String idea;
    private String airtel;

    public String getIdea() {
        return idea;
    }

    public void setIdea(String idea) {
        this.idea = idea;
    }

    public String getAirtel() {
        return airtel;
    }

    public void setAirtel(String airtel) {
        this.airtel = airtel;
    }

    public String getVodafone() {
        return vodafone;
    }

    public void setVodafone(String vodafone) {
        this.vodafone = vodafone;
    }

    private String vodafone;

    public String getSinger_id() {
        return singer_id;
    }

    public void setSinger_id(String singer_id) {
        this.singer_id = singer_id;
    }

    private String keyorder;
    private String audio_file;
    private String duration;
    private String category;
    private String status;
    private String thumb;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * getGuru_id and setGuru_id read and write the same singer_id field as getSinger_id and
     * setSinger_id, so a value set through either pair is returned by both getters.
     */
    public String getGuru_id() {
        return singer_id;
    }

    public void setGuru_id(String guru_id) {
        this.singer_id = guru_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIs_featured() {
        return is_featured;
    }

    public void setIs_featured(String is_featured) {
        this.is_featured = is_featured;
    }

    public String getKeyorder() {
        return keyorder;
    }

    public void setKeyorder(String keyorder) {
        this.keyorder = keyorder;
    }

    public String getAudio_file() {
        return audio_file;
    }

    public void setAudio_file(String audio_file) {
        this.audio_file = audio_file;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getDel_status() {
        return del_status;
    }

    public void setDel_status(String del_status) {
        this.del_status = del_status;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    private String del_status;
    private String date_time;

    public Model_singer_audio() {
    }

    /**
     * Arguments are assigned by name, but the parameter order (idea, airtel and vodafone right
     * after id, before singer_id) differs from the field order; since all fifteen are Strings, a
     * call that follows the field order still compiles and stores values in the wrong fields.
     */
    public Model_singer_audio(String id, String idea, String airtel, String vodafone, String singer_id, String title, String is_featured, String keyorder, String audio_file, String duration, String category, String status, String thumb, String del_status, String date_time) {
        this.id = id;
        this.singer_id = singer_id;
        this.title = title;
        this.is_featured = is_featured;
        this.idea = idea;
        this.airtel = airtel;
        this.vodafone = vodafone;
        this.keyorder = keyorder;
        this.audio_file = audio_file;
        this.duration = duration;
        this.category = category;
        this.status = status;
        this.thumb = thumb;
        this.del_status = del_status;
        this.date_time = date_time;
    }
    /**
     * Orders by title without regard to case by upper-casing both titles first: "abc" and "ABD"
     * become "ABC" and "ABD", and 'C' before 'D' gives a negative result, so "abc" sorts first.
     * Both titles must be non-null, since toUpperCase on a null title throws NullPointerException.
     */
    public static Comparator<Model_singer_audio> TitleComparator = new Comparator<Model_singer_audio>() {

        public int compare(Model_singer_audio T1, Model_singer_audio T2) {
            // toUpperCase without an argument uses the device's default locale, so the folded form
            // can depend on the language setting.
            String title1 = T1.getTitle().toUpperCase();
            String title2 = T2.getTitle().toUpperCase();

            //ascending order
            return title1.compareTo(title2);
        }

    };

/**
 * Puts the smallest date_time string first. The comparison is character by character on the
 * String, not on a parsed time, so it matches chronological order only when every value uses the
 * same fixed-width, largest-unit-first format; a null date_time throws NullPointerException.
 */
public static Comparator<Model_singer_audio> DateNewReleaseComparator = new Comparator<Model_singer_audio>() {

    public int compare(Model_singer_audio d1, Model_singer_audio d2) {
        String date1 = d1.getDate_time();
        String date2 = d2.getDate_time();

        //ascending order
        return date1.compareTo(date2);
    }

};

    /**
     * Same string comparison with the arguments swapped, so the largest date_time string comes
     * first and the same format and non-null rules apply.
     */
    public static Comparator<Model_singer_audio> DateOldReleaseComparator = new Comparator<Model_singer_audio>() {

        public int compare(Model_singer_audio d1, Model_singer_audio d2) {
            String date1 = d1.getDate_time();
            String date2 = d2.getDate_time();

            //descending order
            return date2.compareTo(date1);
        }

    };
}
