/*
 * Holds one audio item as fifteen strings and supplies three comparators for sorting lists of
 * them. TitleComparator orders by title ignoring letter case, DateNewReleaseComparator orders by
 * the raw date_time string ascending, and DateOldReleaseComparator gives the reverse of that.
 * Implementing Serializable lets an item travel whole in a Bundle.
 */
package com.example.digisoft.myapplication.model;

import java.io.Serializable;
import java.util.Comparator;

public class Model_god_audio  implements Serializable
{
    /**
     * Leaves all fields null, so the comparators throw on such an item until title or date_time is
     * set.
     */
    public Model_god_audio() {
    }
    /**
     * Argument order differs from field order: idea, vodafone and airtel come second to fourth,
     * and thumb sits between status and del_status. All fifteen are Strings, so a misplaced
     * argument still compiles and only shows up as wrong data.
     */
    public Model_god_audio(String id, String idea, String vodafone, String airtel, String god_id, String title, String is_featured, String keyorder, String audio_file,  String duration, String category, String status,String thumb, String del_status, String date_time) {
        this.id = id;
        this.god_id = god_id;
        this.title = title;
        this.is_featured = is_featured;
        this.keyorder = keyorder;
        this.audio_file = audio_file;
        this.duration = duration;
        this.category = category;
        this.status = status;
        this.thumb=thumb;
        this.del_status = del_status;
        this.date_time = date_time;
        this.idea = idea;
        this.vodafone = vodafone;
        this.airtel = airtel;
    }

    /**
     * Uppercases both titles before comparing, so aarti and Bhajan sort as AARTI before BHAJAN,
     * whereas plain compareTo would put Bhajan first because capitals sort before lower-case
     * letters. A null title on either item throws NullPointerException.
     */
    public static Comparator<Model_god_audio> TitleComparator = new Comparator<Model_god_audio>() {

        public int compare(Model_god_audio T1, Model_god_audio T2) {

            String title1 = T1.getTitle().toUpperCase();
            String title2 = T2.getTitle().toUpperCase();

            //ascending order
            return title1.compareTo(title2);

         }
     };

    /**
     * Compares date_time as text, not as a parsed date, so this matches time order only where all
     * values share one fixed-width layout; with 9 and 10, 10 sorts first. A null date_time on
     * either item throws.
     */
    public static Comparator<Model_god_audio> DateNewReleaseComparator = new Comparator<Model_god_audio>()
    {
        @Override
        public int compare(Model_god_audio d1, Model_god_audio d2)
        {
            return d1.getDate_time().compareTo(d2.getDate_time());
        }
    };
    /**
     * Same text comparison with the arguments swapped, giving exactly the reverse order of
     * DateNewReleaseComparator.
     */
    public static Comparator<Model_god_audio> DateOldReleaseComparator = new Comparator<Model_god_audio>()
    {
        @Override
        public int compare(Model_god_audio d1, Model_god_audio d2)
        {
            return d2.getDate_time().compareTo(d1.getDate_time());
        }
    };
    private String id;
    private String god_id;
    private String title;
    private String is_featured;
    private String keyorder;
    private String audio_file;
    private String duration;
    private String category;
    private String status;
    private String thumb;
    private String del_status;
    private String date_time;
    private String idea;
    private String vodafone;
    private String airtel;

    public String getId() {
        return id;
    }

    public String getIdea() {
        return idea;
    }

    public void setIdea(String idea) {
        this.idea = idea;
    }

    public String getVodafone() {
        return vodafone;
    }

    public void setVodafone(String vodafone) {
        this.vodafone = vodafone;
    }

    public String getAirtel() {
        return airtel;
    }

    public void setAirtel(String airtel) {
        this.airtel = airtel;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGod_id() {
        return god_id;
    }

    public void setGod_id(String god_id) {
        this.god_id = god_id;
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
}
