/*
 * Plain record of one hairstyle image. The eleven constructor arguments fill eleven fields, and
 * only serverUId, imageId, imageUrl and imageFilePath can change afterwards through setters.
 */
package com.zenrilix.ai.data.model;

/**
 * A queued or finished hairstyle image, stored in prefs as JSON. uId is the local id; serverUId
 * and imageId name the job on the server. Java, as Prefs calls its getters and setters by name.
 */
public class SavedImagesModel {
    /**
     * Set once at construction: the local id and the descriptive fields never change for this
     * record.
     */
    private final String uId;
    /**
     * These four fields have setters, so one record can be updated in place instead of rebuilt.
     */
    private String serverUId;
    private String imageId;
    /**
     * Held by reference, and the getter returns the same object, so a later setImagePath on it
     * shows through this record.
     */
    private final SavedPersonImageModel savedPersonImageModel;
    private String imageUrl;
    private String imageFilePath;
    private final String categoryName;
    private final String categoryId;
    private final String hairstyleName;
    private final String promptId;
    private final String styleId;

    /**
     * Ten of the arguments are Strings, so swapping two, such as categoryName and categoryId,
     * compiles but stores the wrong values. Keep this order.
     */
    public SavedImagesModel(String uId, String serverUId, String imageId,
                            SavedPersonImageModel savedPersonImageModel, String imageUrl,
                            String imageFilePath, String categoryName, String categoryId,
                            String hairstyleName, String promptId, String styleId) {
        this.uId = uId;
        this.serverUId = serverUId;
        this.imageId = imageId;
        this.savedPersonImageModel = savedPersonImageModel;
        this.imageUrl = imageUrl;
        this.imageFilePath = imageFilePath;
        this.categoryName = categoryName;
        this.categoryId = categoryId;
        this.hairstyleName = hairstyleName;
        this.promptId = promptId;
        this.styleId = styleId;
    }

    public String getUId() {
        return uId;
    }

    public String getServerUId() {
        return serverUId;
    }

    /**
     * No check is made here, so null is accepted and stored.
     */
    public void setServerUId(String serverUId) {
        this.serverUId = serverUId;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public SavedPersonImageModel getSavedPersonImageModel() {
        return savedPersonImageModel;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageFilePath() {
        return imageFilePath;
    }

    public void setImageFilePath(String imageFilePath) {
        this.imageFilePath = imageFilePath;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getHairstyleName() {
        return hairstyleName;
    }

    public String getPromptId() {
        return promptId;
    }

    public String getStyleId() {
        return styleId;
    }
}
