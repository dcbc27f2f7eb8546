package com.example.digisoft.myapplication.adapter;

/**
 * Named only as the type of an unused field in GodsWallpaper; Adapter_Guru_wallpaper shows the
 * wallpapers.
 */
public class Adapter_singers_wallpaper {
}
