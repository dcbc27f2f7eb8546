package com.example.digisoft.myapplication.adapter;

/**
 * Declared by the guru and singer home pages, which show their photos with
 * Adapter_God_home_photo_wallpaper; never built.
 */
public class Adapter_Guru_home_photo_wallpaper {
}
