/*
 * Holds one video item as fourteen strings, with three comparators for sorting lists of them: by
 * vid_title ignoring case, and by the date_time text in ascending or descending order. Items are
 * built either field by field after the no-argument constructor or all at once through the
 * positional constructor further down.
 */
package com.example.digisoft.myapplication.model;

import java.io.Serializable;
import java.util.Comparator;

public class Model_god_video  implements Serializable
{

    /**
     * Case-insensitive because both vid_title values are uppercased first; a null vid_title throws
     * NullPointerException, so items made with the empty constructor need it set before sorting.
     */
    public static Comparator<Model_god_video> TitleComparator = new Comparator<Model_god_video>() {

        public int compare(Model_god_video T1, Model_god_video T2) {

            String title1 = T1.getVid_title().toUpperCase();
            String title2 = T2.getVid_title().toUpperCase();

            //ascending order
            return title1.compareTo(title2);

           }
       };
    /**
     * Plain String comparison of date_time in ascending order; it matches time order only when
     * every value uses the same fixed-width layout.
     */
    public static Comparator<Model_god_video> DateNewReleaseComparator = new Comparator<Model_god_video>()
    {
        @Override
        public int compare(Model_god_video d1, Model_god_video d2)
        {
            return d1.getDate_time().compareTo(d2.getDate_time());
        }
    };
    /**
     * Swaps the arguments of the ascending comparison, so this order is its exact reverse.
     */
    public static Comparator<Model_god_video> DateOldReleaseComparator = new Comparator<Model_god_video>()
    {
        @Override
        public int compare(Model_god_video d1, Model_god_video d2)
        {
            return d2.getDate_time().compareTo(d1.getDate_time());
        }
    };

    /**
     * Leaves every field null; the comparators need vid_title or date_time set before sorting.
     */
    public Model_god_video() {
    }

    private String id;
    private String god_id;
    private String vid_title;
    private String is_featured;
    private String mode;
    private String desc;
    private String keyorder;
    private String vid_id;
    private String vid_time;
    private String category;
    private String status;
    private String thumb;
    private String del_status;
    private String date_time;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getVid_title() {
        return vid_title;
    }

    public void setVid_title(String vid_title) {
        this.vid_title = vid_title;
    }

    public String getVid_time() {
        return vid_time;
    }

    public void setVid_time(String vid_time) {
        this.vid_time = vid_time;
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

    /**
     * desc is the second argument even though its field is declared later, and mode comes before
     * keyorder. With fourteen Strings in a row, a swapped argument still compiles and only shows
     * up as wrong data.
     */
    public Model_god_video(String id, String desc, String god_id, String vid_title, String is_featured, String mode, String keyorder, String vid_id, String vid_time, String category, String status, String thumb, String del_status, String date_time) {
        this.id = id;
        this.god_id = god_id;
        this.vid_title = vid_title;
        this.is_featured = is_featured;
        this.mode = mode;
        this.desc = desc;
        this.keyorder = keyorder;
        this.vid_id = vid_id;
        this.vid_time = vid_time;
        this.category = category;
        this.status = status;
        this.thumb = thumb;
        this.del_status = del_status;
        this.date_time = date_time;
    }

    public String getId() {
        return id;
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
