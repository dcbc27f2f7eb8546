/*
 * Holds one wallpaper row as plain strings. Because img_file is a bare path, any loadable URL has
 * to be built by prefixing the server root. Flags such as is_featured, status and del_status are
 * strings too, not booleans, and are stored without interpretation. The bean is built empty,
 * filled by setters and is Serializable.
 */
package com.example.digisoft.myapplication.model;

import java.io.Serializable;

/**
 * One wallpaper of a god, guru or singer. img_file is the bare path under the server root. All values are plain strings.
 */
public class Model_guru_wallpaper implements Serializable
{

    public Model_guru_wallpaper() {
    }

    private String id;
    private String guru_id;
    private String title;
    private String is_featured;
    /**
     * keyorder is a string, so sorting on it gives string order rather than numeric order: "10"
     * comes before "9".
     */
    private String keyorder;
    private String img_file;
    private String img_mode;
    private String category;
    private String status;
    private String del_status;
    private String date_time;

    public void setId(String id) {
        this.id = id;
    }

    public void setGuru_id(String guru_id) {
        this.guru_id = guru_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIs_featured(String is_featured) {
        this.is_featured = is_featured;
    }

    public void setKeyorder(String keyorder) {
        this.keyorder = keyorder;
    }

    public String getImg_file() {
        return img_file;
    }

    public void setImg_file(String img_file) {
        this.img_file = img_file;
    }

    public void setImg_mode(String img_mode) {
        this.img_mode = img_mode;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDel_status(String del_status) {
        this.del_status = del_status;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }
}
