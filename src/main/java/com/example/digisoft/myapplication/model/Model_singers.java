/*
 * Holds one singer entry: id and singerName identify it, image_banner and thumb hold two separate
 * image references, and mode and content are stored alongside. It is built empty, filled through
 * setters, and Serializable so a whole entry can be passed on.
 */
package com.example.digisoft.myapplication.model;

import java.io.Serializable;

/**
 * One singer of the singers list. All values are plain strings.
 */
public class Model_singers implements Serializable
{

    public Model_singers() {
    }

    /**
     * Nothing is validated, so a null or empty name is stored as given.
     */
    private String id;
    private String singerName;
    private String mode;
    private String content;
    private String image_banner;
    private String thumb;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage_banner() {
        return image_banner;
    }

    public void setImage_banner(String image_banner) {
        this.image_banner = image_banner;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
