/*
 * Basic family record with an id, a display name, an int position that defaults to 0, and an
 * optional Expands holder for the wallpaper URL.
 */
package com.jalvivia.xmapi.bean;

public class FamilyInfo {
    private String family_id;
    private String family_name;
    private int position;

    /**
     * No default object is created, so getExpands returns null until setExpands is called, and
     * callers must check it before reading the wallpaper URL.
     */
    private Expands expands;

    public Expands getExpands() {
        return expands;
    }

    public String getFamily_id() {
        return family_id;
    }

    public String getFamily_name() {
        return family_name;
    }

    public int getPosition() {
        return position;
    }

    public void setExpands(Expands expands) {
        this.expands = expands;
    }

    public void setFamily_id(String family_id) {
        this.family_id = family_id;
    }

    public void setFamily_name(String family_name) {
        this.family_name = family_name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public static class Expands {

        private String wallpaper_url;

        public String getWallpaper_url() {
            return wallpaper_url;
        }

        public void setWallpaper_url(String wallpaper_url) {
            this.wallpaper_url = wallpaper_url;
        }
    }
}
