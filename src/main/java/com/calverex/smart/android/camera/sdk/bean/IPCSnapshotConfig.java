/*
 * Carries settings for taking a camera snapshot: mode, rotate mode, a dictionary string, a file
 * name and whether to save to the album, which defaults to true. It has plain getters and setters,
 * and no field is checked.
 */
package com.calverex.smart.android.camera.sdk.bean;

/**
 * IPC 截图配置参数
 *
 */
public class IPCSnapshotConfig {

    private int mode;
    private int rotateMode;
    private String dictionary;
    /**
     * Given a default in the instance initializer below: current milliseconds followed by 0-99
     * without padding. For example, time 1000 and random 7 give "10007.jpg"; setFileName replaces
     * it.
     */
    private String fileName;
    private boolean saveToAlbum = true;

    public String getDictionary() {
        return this.dictionary;
    }

    public String getFileName() {
        return this.fileName;
    }

    public int getMode() {
        return this.mode;
    }

    public int getRotateMode() {
        return this.rotateMode;
    }

    public boolean isSaveToAlbum() {
        return this.saveToAlbum;
    }

    public void setDictionary(String dictionary) {
        this.dictionary = dictionary;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setRotateMode(int rotateMode) {
        this.rotateMode = rotateMode;
    }

    public void setSaveToAlbum(boolean saveToAlbum) {
        this.saveToAlbum = saveToAlbum;
    }

    {
        // Default name: timestamp followed by a random number 0-99
        fileName = String.valueOf(System.currentTimeMillis()) + ((int) (Math.random() * 100.0d)) + ".jpg";
    }

}
