/*
 * Holds one guru video as sixteen strings and offers three comparators for sorting lists of them:
 * case-insensitive by vid_title, and by the date_time text in ascending or descending order.
 * Besides the no-argument constructor there is one positional constructor, and every value is
 * stored as given, with no parsing or checks.
 */
package com.example.digisoft.myapplication.model;

import java.io.Serializable;
import java.util.Comparator;

public class Model_guru_video  implements Serializable
{

    /**
     * Uppercases both titles before compareTo, so lower-case and upper-case titles interleave
     * alphabetically; a null vid_title on either item throws NullPointerException.
     */
    public static Comparator<Model_guru_video> TitleComparator = new Comparator<Model_guru_video>() {

        public int compare(Model_guru_video T1, Model_guru_video T2) {

            String title1 = T1.getVid_title().toUpperCase();
            String title2 = T2.getVid_title().toUpperCase();
            //ascending order
            return title1.compareTo(title2);

           }
       };
    /**
     * Compares date_time lexicographically in ascending order, so 10 sorts before 9; it follows
     * time order only when all values share one fixed-width format.
     */
    public static Comparator<Model_guru_video> DateNewReleaseComparator = new Comparator<Model_guru_video>()
    {
        @Override
        public int compare(Model_guru_video d1, Model_guru_video d2)
        {
            return d1.getDate_time().compareTo(d2.getDate_time());
        }
    };
    /**
     * Same comparison with d1 and d2 swapped, giving the reverse of DateNewReleaseComparator.
     */
    public static Comparator<Model_guru_video> DateOldReleaseComparator = new Comparator<Model_guru_video>()
    {
        @Override
        public int compare(Model_guru_video d1, Model_guru_video d2)
        {
            return d2.getDate_time().compareTo(d1.getDate_time());
        }
    };




    /**
     * Leaves all sixteen fields null until their setters run, and the comparators throw on such an
     * item.
     */
    public Model_guru_video() {
    }
    /**
     * like is the second argument and thumb the last one, after date_time, while the assignments
     * below run in a different order. All sixteen are Strings, so callers must match this
     * parameter order exactly or values land silently in the wrong fields.
     */
    public Model_guru_video(String id, String like, String guru_id, String vid_title, String is_featured, String keyorder, String mode, String vid_id, String description, String vid_time, String tags, String guru_cat, String status,String del_status, String date_time, String thumb) {
        this.id = id;
        this.guru_id = guru_id;
        this.vid_title = vid_title;
        this.is_featured = is_featured;
        this.keyorder = keyorder;
        this.mode = mode;
        this.vid_id = vid_id;
        this.description = description;
        this.vid_time = vid_time;
        this.tags = tags;
        this.guru_cat = guru_cat;
        this.status = status;
        this.del_status = del_status;
        this.thumb= thumb;
        this.date_time = date_time;
        this.like=like;
    }
    private String id;
    private String guru_id;
    private String vid_title;
    private String is_featured;
    private String keyorder;
    private String mode;
    private String vid_id;
    private String description;
    private String vid_time;
    private String tags;
    private String guru_cat;
    private String status;
    private String del_status;
    private String thumb;
    private String date_time;
    /**
     * Kept as text like every other field; nothing in this class turns it into a number.
     */
    private String like;

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getVid_id() {
        return vid_id;
    }

    public void setVid_id(String vid_id) {
        this.vid_id = vid_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGuru_id() {
        return guru_id;
    }

    public void setGuru_id(String guru_id) {
        this.guru_id = guru_id;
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

    public String getGuru_cat() {
        return guru_cat;
    }

    public void setGuru_cat(String guru_cat) {
        this.guru_cat = guru_cat;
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
}
