/*
 * Describes one list entry reused for gurus, events and gallery images: id and name identify it,
 * and guru_id links it to an owner record. Fields stay null unless set, and Serializable allows
 * passing an instance whole.
 */
package com.example.digisoft.myapplication.model;

import java.io.Serializable;

/**
 * One guru of the list, one event, or one temple gallery image. All values are plain strings.
 */
public class Model_guru implements Serializable
{

    public Model_guru() {
    }

    /**
     * No field is final, so any holder can change an instance after it has been shared.
     */
    private String id;
    private String name;
    private String mode;
    private String content;
    private String profile;
    private String thumb;
    private String guru_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setGuru_id(String guru_id) {
        this.guru_id = guru_id;
    }
}
