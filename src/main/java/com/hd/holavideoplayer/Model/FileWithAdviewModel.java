/*
 * Mutable holder pairing a name string with an integer view type, each read and written through
 * its own getter and setter.
 */
package com.hd.holavideoplayer.Model;

public class FileWithAdviewModel {
    private int viewType;
    /**
     * Exposed through getName and setName; it stays null until setName is called.
     */
    private String file_name;

    public String getName() {
        return file_name;
    }

    public void setName(String file_name) {
        this.file_name = file_name;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
