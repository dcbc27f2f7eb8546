/*
 * Holds one video record as fifteen String fields with getters and setters, filled by the full
 * constructor or by the no-argument constructor plus setters, and Serializable so it can go
 * through Java object serialization. Three static comparators order lists of these records for
 * sorting: by vid_title ignoring case, and by the date_time string in each direction. Values are
 * stored exactly as given, so vid_time and date_time are plain text rather than parsed times.
 */
package com.example.digisoft.myapplication.model;

import java.io.Serializable;
import java.util.Comparator;

public class Model_singers_video implements Serializable {
    private String id;
    private String singer_id;
    /**
     * The only field TitleComparator reads, so every record sorted by title needs a non-null value
     * here.
     */
    private String vid_title;

    /**
     * Parameters follow the field order except that date_time comes before thumb as the last two;
     * both are Strings, so a call that swaps them still compiles and stores each value in the
     * other field.
     */
    public Model_singers_video(String id, String singer_id, String vid_title, String is_featured, String keyorder, String mode, String vid_id, String description, String vid_time, String tags, String singer_cat, String status, String del_status, String date_time,String thumb) {
        this.id = id;
        this.singer_id = singer_id;
        this.vid_title = vid_title;
        this.is_featured = is_featured;
        this.keyorder = keyorder;
        this.mode = mode;
        this.vid_id = vid_id;
        this.description = description;
        this.vid_time = vid_time;
        this.tags = tags;
        this.singer_cat = singer_cat;
        this.status = status;
        this.del_status = del_status;
        this.thumb=thumb;
        this.date_time = date_time;
    }

    private String is_featured;
    private String keyorder;
    private String mode;
    private String vid_id;
    private String description;
    private String vid_time;
    private String tags;
    private String singer_cat;
    private String status;
    private String del_status;
    private String thumb;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSinger_id() {
        return singer_id;
    }

    public void setSinger_id(String singer_id) {
        this.singer_id = singer_id;
    }

    public String getVid_title() {
        return vid_title;
    }

    public void setVid_title(String vid_title) {
        this.vid_title = vid_title;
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

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getVid_id() {
        return vid_id;
    }

    public void setVid_id(String vid_id) {
        this.vid_id = vid_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVid_time() {
        return vid_time;
    }

    public void setVid_time(String vid_time) {
        this.vid_time = vid_time;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getSinger_cat() {
        return singer_cat;
    }

    public void setSinger_cat(String singer_cat) {
        this.singer_cat = singer_cat;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    private String date_time;

    public Model_singers_video() {
    }

    /**
     * Orders by vid_title ignoring case by upper-casing both sides: "intro" and "Intro" both
     * become "INTRO" and compare as equal. A null vid_title throws NullPointerException when
     * toUpperCase is called on it.
     */
    public static Comparator<Model_singers_video> TitleComparator = new Comparator<Model_singers_video>() {

        public int compare(Model_singers_video T1, Model_singers_video T2) {
            // toUpperCase without an argument uses the device's default locale, so the folded
            // titles can depend on the language setting.
            String title1 = T1.getVid_title().toUpperCase();
            String title2 = T2.getVid_title().toUpperCase();

            //ascending order
            return title1.compareTo(title2);
        }

    };

    /**
     * Puts the smallest date_time string first by plain String comparison; this matches time order
     * only when all values share one fixed-width, largest-unit-first format, and a null date_time
     * throws NullPointerException.
     */
    public static Comparator<Model_singers_video> DateNewReleaseComparator = new Comparator<Model_singers_video>() {

        public int compare(Model_singers_video d1, Model_singers_video d2) {
            String date1 = d1.getDate_time();
            String date2 = d2.getDate_time();

            //ascending order
            return date1.compareTo(date2);
        }

    };

    /**
     * The same comparison with the arguments reversed, so the largest date_time string sorts
     * first.
     */
    public static Comparator<Model_singers_video> DateOldReleaseComparator = new Comparator<Model_singers_video>() {

        public int compare(Model_singers_video d1, Model_singers_video d2) {
            String date1 = d1.getDate_time();
            String date2 = d2.getDate_time();

            //descending order
            return date2.compareTo(date1);
        }

    };

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
