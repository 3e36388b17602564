package com.evvatro.selectimage.bean;

import java.util.ArrayList;

/** A folder of pictures: its name, path and the pictures in it. */
public class ImageFolder {

    private String name;
    private String path;
    private final ArrayList<Image> images = new ArrayList<>();

    public ImageFolder(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageFolder && path != null && path.equals(((ImageFolder) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
