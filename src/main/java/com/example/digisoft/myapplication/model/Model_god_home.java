/*
 * Carries one entry of a mixed content list as a flat set of strings, with the same shape for
 * every kind of entry. Which fields carry values varies from entry to entry, and any field never
 * set stays null, so readers must check before use. Instances are built empty through the
 * no-argument constructor and filled by setters. Serializable lets a whole entry be handed to
 * another component without copying fields by hand.
 */
package com.example.digisoft.myapplication.model;

import java.io.Serializable;

/**
 * One item of a home, menu or granth list: a video, audio, photo or temple. All values are plain strings.
 */
public class Model_god_home implements Serializable
{

    public Model_god_home() {
    }

    /**
     * Every field is a String, even id-like and time-like ones, so any numeric comparison or
     * ordering needs parsing by the caller. The class itself never converts or validates anything,
     * and since equals is not overridden, two entries compare by reference.
     */
    private String id;
    private String god_id;
    private String title;
    private String vid_title;
    private String desc;
    private String mode;
    private String vid_id;
    private String thumb;
    private String god_cat;
    private String vid_time;
    private String audio_file;
    private String duration;
    private String category;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVid_title() {
        return vid_title;
    }

    public void setVid_title(String vid_title) {
        this.vid_title = vid_title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setGod_cat(String god_cat) {
        this.god_cat = god_cat;
    }

    public void setVid_time(String vid_time) {
        this.vid_time = vid_time;
    }

    public String getAudio_file() {
        return audio_file;
    }

    public void setAudio_file(String audio_file) {
        this.audio_file = audio_file;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
