package com.zenrilix.ai.data.model;

/**
 * A saved person photo, stored in prefs as JSON. Java, as Prefs calls its getters and setters by
 * name. imagePath "NoData" marks the empty placeholder row.
 */
public class SavedPersonImageModel {
    private final String uId;
    private String imagePath;

    public SavedPersonImageModel(String uId, String imagePath) {
        this.uId = uId;
        this.imagePath = imagePath;
    }

    public String getUId() {
        return uId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
