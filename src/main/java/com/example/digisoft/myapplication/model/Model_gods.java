/*
 * Represents one row that can stand for a god, a menu category or a policy text, all sharing one
 * flat shape of id, godName, description, content, images and category. Fields a given row doesn't
 * use stay null. The bean is filled through setters and is Serializable for passing between
 * components.
 */
package com.example.digisoft.myapplication.model;

import java.io.Serializable;

/**
 * One god of the gods list, or one menu category or privacy policy text. All values are plain strings.
 */
public class Model_gods implements Serializable
{

    public Model_gods() {
    }

    /**
     * Every field, id included, is a String, and nothing is validated, so an empty or null value
     * is stored as given.
     */
    private String id;
    private String godName;
    private String mode;
    private String content;
    private String description;
    private String thumb;
    private String banner;
    private String category;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGodName() {
        return godName;
    }

    public void setGodName(String godName) {
        this.godName = godName;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
