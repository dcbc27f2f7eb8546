/*
 * Holds one temple record, keyed by its own id and by god_id, which ties it to its god. It is
 * built empty, filled field by field through setters, and, being Serializable, can be passed whole
 * between screens.
 */
package com.example.digisoft.myapplication.model;

import java.io.Serializable;

/**
 * One temple of a god. All values are plain strings.
 */
public class Model_godTemple implements Serializable
{

    public Model_godTemple() {
    }

    /**
     * All four fields start null, and nothing here checks or trims them.
     */
    private String id;
    private String god_id;
    private String tample_name;
    private String thumb;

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

    public String getTample_name() {
        return tample_name;
    }

    public void setTample_name(String tample_name) {
        this.tample_name = tample_name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
