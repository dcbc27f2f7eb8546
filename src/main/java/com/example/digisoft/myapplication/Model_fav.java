/*
 * Carries one favourite item's data as plain strings so it can be passed between Android screens
 * as a Parcelable. An instance is filled either by the long constructor or by the no-argument
 * constructor followed by setters. writeToParcel writes twenty string fields in a fixed sequence,
 * and CREATOR rebuilds an object through the Parcel constructor, which reads them back in that
 * same sequence. The file-map field is not part of that sequence, so after a round trip through a
 * Parcel it is null.
 */
package com.example.digisoft.myapplication;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class Model_fav implements Parcelable {
    /**
     * Declared in the same sequence that writeToParcel writes and the Parcel constructor reads, so
     * the three lists can be checked against each other line by line. Every value is a string,
     * including flags and ids.
     */
    private String id,small,medium, large,label_id,cat_id,video_mode,video_id,title,row_file,duration,thumb_url
            ,description,keyorder,image_banner,category,is_featured,status,del_status,date_time;

    /**
     * Leaves every field, including the file map, null until setters are called.
     */
    public Model_fav() {
    }

    /**
     * The parameter order differs from the field order: video_id, image_banner and category come
     * first, ahead of id. Passing values by position in field order would store them in the wrong
     * fields without any error. small, medium and large are not parameters, so they stay null.
     */
    public Model_fav(String video_id,String image_banner, String category,String id, String label_id, String cat_id,
                     String video_mode, String title, String row_file, String duration, String thumb_url, String description, String keyorder, String is_featured,
                     String status, String del_status, String date_time, HashMap<String, String> hash_file_maps) {
        this.id = id;
        this.label_id = label_id;
        this.cat_id = cat_id;
        this.title = title;
        this.video_mode = video_mode;
        this.video_id = video_id;
        this.image_banner = image_banner;
        this.category = category;
        this.row_file = row_file;
        this.duration = duration;
        this.thumb_url = thumb_url;
        this.description = description;
        this.keyorder = keyorder;
        this.is_featured = is_featured;
        this.status = status;
        this.del_status = del_status;
        this.date_time = date_time;
        // Stores the caller's map reference itself, so later changes the caller makes to that map
        // show up here.
        Hash_file_maps = hash_file_maps;
    }

    public String getId() {
        return id;
    }

    /**
     * Set only by the long constructor or setHash_file_maps. It is neither written to nor read
     * from a Parcel.
     */
    HashMap<String, String> Hash_file_maps;
    /**
     * Reads strings strictly in writeToParcel's order, because a Parcel holds no field names. If a
     * field is added, removed or reordered in one method but not the other, every value after that
     * point shifts into the wrong field.
     */
    protected Model_fav(Parcel in) {
        id = in.readString();
        small = in.readString();
        medium = in.readString();
        large = in.readString();
        label_id = in.readString();
        cat_id = in.readString();
        video_mode = in.readString();
        video_id = in.readString();
        title = in.readString();
        row_file = in.readString();
        duration = in.readString();
        thumb_url = in.readString();
        description = in.readString();
        keyorder = in.readString();
        image_banner = in.readString();
        category = in.readString();
        is_featured = in.readString();
        status = in.readString();
        del_status = in.readString();
        date_time = in.readString();
    }

    /**
     * The Parcelable contract requires a public static field with this exact name. Android uses it
     * to turn parcelled data back into objects.
     */
    public static final Creator<Model_fav> CREATOR = new Creator<Model_fav>() {
        @Override
        public Model_fav createFromParcel(Parcel in) {
            return new Model_fav(in);
        }

        @Override
        public Model_fav[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null.
            return new Model_fav[size];
        }
    };



    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getImage_banner() {
        return image_banner;
    }

    public void setImage_banner(String image_banner) {
        this.image_banner = image_banner;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSmall() {
        return small;
    }

    public void setSmall(String small) {
        this.small = small;
    }

    public String getMedium() {
        return medium;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public String getLarge() {
        return large;
    }

    public void setLarge(String large) {
        this.large = large;
    }

    public String getLabel_id() {
        return label_id;
    }

    public void setLabel_id(String label_id) {
        this.label_id = label_id;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getVideo_mode() {
        return video_mode;
    }

    public void setVideo_mode(String video_mode) {
        this.video_mode = video_mode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRow_file() {
        return row_file;
    }

    public void setRow_file(String row_file) {
        this.row_file = row_file;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getKeyorder() {
        return keyorder;
    }

    public void setKeyorder(String keyorder) {
        this.keyorder = keyorder;
    }

    public String getIs_featured() {
        return is_featured;
    }

    public void setIs_featured(String is_featured) {
        this.is_featured = is_featured;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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
    public HashMap<String, String> getHash_file_maps() {
        // Returns the stored map instance rather than a copy.
        return Hash_file_maps;
    }

    public void setHash_file_maps(HashMap<String, String> hash_file_maps) {
        Hash_file_maps = hash_file_maps;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcelled data contains no file descriptors.
        return 0;
    }

    /**
     * The twenty writes must stay in the same order as the reads in the Parcel constructor. For
     * example, swapping the video_mode and video_id writes would make each one arrive in the
     * other's field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(small);
        dest.writeString(medium);
        dest.writeString(large);
        dest.writeString(label_id);
        dest.writeString(cat_id);
        dest.writeString(video_mode);
        dest.writeString(video_id);
        dest.writeString(title);
        dest.writeString(row_file);
        dest.writeString(duration);
        dest.writeString(thumb_url);
        dest.writeString(description);
        dest.writeString(keyorder);
        dest.writeString(image_banner);
        dest.writeString(category);
        dest.writeString(is_featured);
        dest.writeString(status);
        dest.writeString(del_status);
        dest.writeString(date_time);
    }
}
