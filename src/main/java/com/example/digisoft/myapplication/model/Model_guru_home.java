/*
 * Models one tab entry whose fields fall into three groups, video (vid_*), audio (audio_*) and
 * event (event_*), plus the shared id, guru_id, description and thumb. Nothing forces any group to
 * be filled, so each group may be null and readers should check before use. Instances are built
 * empty, filled through setters, and, being Serializable, can be handed whole to another screen.
 */
package com.example.digisoft.myapplication.model;

import java.io.Serializable;

/**
 * One video, audio or event of a guru's or singer's home tab. All values are plain strings.
 */
public class Model_guru_home implements Serializable
{

    public Model_guru_home() {
    }

    private String id;
    private String guru_id;
    private String vid_title;
    private String vid_mode;
    private String description;
    private String vid_id;
    private String thumb;
    private String audio_title;
    private String audio_file;
    /**
     * The event title, start and end are kept as raw strings. No date parsing happens here, and
     * there is no check that start comes before end.
     */
    private String event_title;
    private String event_start;
    private String event_end;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setVid_mode(String vid_mode) {
        this.vid_mode = vid_mode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getAudio_title() {
        return audio_title;
    }

    public void setAudio_title(String audio_title) {
        this.audio_title = audio_title;
    }

    public String getAudio_file() {
        return audio_file;
    }

    public void setAudio_file(String audio_file) {
        this.audio_file = audio_file;
    }

    public String getEvent_title() {
        return event_title;
    }

    public void setEvent_title(String event_title) {
        this.event_title = event_title;
    }

    public String getEvent_start() {
        return event_start;
    }

    public void setEvent_start(String event_start) {
        this.event_start = event_start;
    }

    public String getEvent_end() {
        return event_end;
    }

    public void setEvent_end(String event_end) {
        this.event_end = event_end;
    }
}
