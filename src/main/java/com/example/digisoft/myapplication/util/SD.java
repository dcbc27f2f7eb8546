/*
 * Holds shared static constants and helpers: string constants, the server base links the parsers
 * use to build media links, a duration formatter, a connectivity check and recursive cache
 * deletion. The helpers take a Context argument rather than using the instance field.
 */
package com.example.digisoft.myapplication.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

public class SD {

    Context context;
    public static long user_time = 0;

    public static String BD_pref = "BhaktiDarshan";
    public static String device_id = "nothing5";
    public static String login_mail = "nothing4";
    public static String login_name = "nothing3";
    public static String login_skip = "nothing2";
    public static String login_status = "nothing1";


    /**
     * Every parser puts this base plus a folder name in front of the relative file names found in
     * the JSON.
     */
    public static String common = "http://203.0.113.10/bhaktiapp/";
    public static String video_url = "http://203.0.113.10/bhaktiapp/VideoFiles/";
    public static String image_url = "http://203.0.113.10/bhaktiapp/Thumbnails/";
    public static String image_url_all = "http://203.0.113.10/bhaktiapp/Thumbnails/";

    /**
     * Hours appear only when nonzero. For example, 3,725,000 ms becomes 3725 s, which is 1 h 2 min
     * 5 s, giving "1:02:05", while 65,000 ms gives "01:05".
     */
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;
        seconds = seconds % 60;
        minutes = minutes % 60;

        String hrs = String.valueOf(hours);

        StringBuilder time = new StringBuilder();
        time.append((hours == 0 ? "" : hrs + ":")).append(String.format("%02d:%02d", minutes % 60, seconds % 60));
        return time.toString();
    }

    /**
     * Returns true only when an active network exists and is connected or connecting. Any
     * exception, such as one from a missing permission, yields false.
     */
    public static boolean isInternetAvailable(Context context){
        try{
            ConnectivityManager conMgr = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
            if (activeNetwork != null
                    && activeNetwork.isConnectedOrConnecting()) {
                return true;
            }
        }catch(Exception e){
            return false;
        }
        return false;
    }

    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            // deleteDir's result is ignored and exceptions are dropped, so a partial deletion is
            // not reported. If all children are deleted, the cache directory itself is removed
            // too.
            deleteDir(dir);
        } catch (Exception e) { }
    }

    /**
     * Deletes depth-first, removing children before their directory, and returns false at the
     * first child that fails. It also returns false for null or for a path that is neither a file
     * nor a directory.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if(dir!= null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }
}
