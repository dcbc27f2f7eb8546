/*
 * Holds a temple's text content as a mutable bean: the no-argument constructor leaves every field
 * null, values arrive only through setters, and Serializable lets a filled instance travel whole
 * between components.
 */
package com.example.digisoft.myapplication.model;

import java.io.Serializable;

/**
 * The about, facts and history texts of a temple. All values are plain strings.
 */
public class Model_about_temple implements Serializable
{

    public Model_about_temple() {
    }

    /**
     * Fields stay null until their setter runs, and getters return the stored reference unchanged,
     * so callers must allow for null.
     */
    private String id;
    private String about;
    private String fact;
    private String history;
    private String thumb;

    public void setId(String id) {
        this.id = id;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getFact() {
        return fact;
    }

    public void setFact(String fact) {
        this.fact = fact;
    }

    public String getHistory() {
        return history;
    }

    public void setHistory(String history) {
        this.history = history;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
