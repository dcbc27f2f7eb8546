/*
 * Holds one day's calendar entry as fifteen plain strings, filled either through the positional
 * constructor or through the no-argument constructor and the setters. Nothing is parsed or
 * checked: times, dates and names stay exactly as the strings they were given. Implementing
 * Serializable lets an entry be put into a Bundle as a whole.
 */
package com.example.digisoft.myapplication.model;

import java.io.Serializable;

public class Model_calendar  implements Serializable
{
    /**
     * Leaves every field null, so each getter returns null until its matching setter runs.
     */
    public Model_calendar() {
    }
    /**
     * All fifteen arguments are Strings taken by position, so swapping two of them still compiles.
     * The order is id, date, tithi, the four sun and moon times, the two Samvat values, Nakshatra,
     * Yoga, the two signs, then festival title and description.
     */
    public Model_calendar( String id,String schedule_date, String tithi, String Sunrise,  String Sunset,
                           String Moonrise,  String Moonset,
                           String Shaka_Samvat,  String Vikram_Samvat,
                           String Nakshatra,  String Yoga,  String Sunsign,
                           String Moonsign,  String Festival_title,String Festival_desc) {
        this.id = id;
        this.schedule_date = schedule_date;
        this.tithi = tithi;
        this.Sunrise = Sunrise;
        this.Sunset = Sunset;
        this.Moonrise = Moonrise;
        this.Moonset = Moonset;
        this.Shaka_Samvat = Shaka_Samvat;
        this.Vikram_Samvat = Vikram_Samvat;
        this.Nakshatra = Nakshatra;
        this.Yoga = Yoga;
        this.Sunsign = Sunsign;
        this.Moonsign = Moonsign;
        this.Festival_title = Festival_title;
        this.Festival_desc = Festival_desc;
    }

    private String id;

    /**
     * Kept as received text; no date type or format is enforced.
     */
    private String schedule_date;
    private String tithi;
    /**
     * The fields that start with a capital letter are assigned in their setters without this.,
     * which works only because each parameter is spelled in lower case.
     */
    private String Sunrise;
    private String Sunset;
    private String Moonrise;
    private String Moonset;
    private String Shaka_Samvat;
    private String Vikram_Samvat;
    private String Nakshatra;
    private String Yoga;
    private String Sunsign;
    private String Moonsign;
    private String Festival_title;
    private String Festival_desc;







    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSchedule_date() {
        return schedule_date;
    }

    public void setSchedule_date(String schedule_date) {
        this.schedule_date = schedule_date;
    }

    public String getTithi() {
        return tithi;
    }

    public void setTithi(String tithi) {
        this.tithi = tithi;
    }

    public String getSunrise() {
        return Sunrise;
    }

    public void setSunrise(String sunrise) {
        // Renaming the parameter to Sunrise would make this line assign the parameter to itself
        // and leave the field unchanged.
        Sunrise = sunrise;
    }

    public String getSunset() {
        return Sunset;
    }

    public void setSunset(String sunset) {
        Sunset = sunset;
    }

    public String getMoonrise() {
        return Moonrise;
    }

    public void setMoonrise(String moonrise) {
        Moonrise = moonrise;
    }

    public String getMoonset() {
        return Moonset;
    }

    public void setMoonset(String moonset) {
        Moonset = moonset;
    }

    public String getShaka_Samvat() {
        return Shaka_Samvat;
    }

    public void setShaka_Samvat(String shaka_Samvat) {
        Shaka_Samvat = shaka_Samvat;
    }

    public String getVikram_Samvat() {
        return Vikram_Samvat;
    }

    public void setVikram_Samvat(String vikram_Samvat) {
        Vikram_Samvat = vikram_Samvat;
    }

    public String getNakshatra() {
        return Nakshatra;
    }

    public void setNakshatra(String nakshatra) {
        Nakshatra = nakshatra;
    }

    public String getYoga() {
        return Yoga;
    }

    public void setYoga(String yoga) {
        Yoga = yoga;
    }

    public String getSunsign() {
        return Sunsign;
    }

    public void setSunsign(String sunsign) {
        Sunsign = sunsign;
    }

    public String getMoonsign() {
        return Moonsign;
    }

    public void setMoonsign(String moonsign) {
        Moonsign = moonsign;
    }

    public String getFestival_title() {
        return Festival_title;
    }

    public void setFestival_title(String festival_title) {
        Festival_title = festival_title;
    }

    public String getFestival_desc() {
        return Festival_desc;
    }

    public void setFestival_desc(String festival_desc) {
        Festival_desc = festival_desc;
    }
}
