/*
 * Gson type token that captures a list of SavedImagesModel values for Gson deserialization.
 */
package app.hairstyle.ui;

import com.google.gson.reflect.TypeToken;
import com.zenrilix.ai.data.model.SavedImagesModel;

import java.util.List;

public final class SavedImagesTypeToken extends TypeToken<List<? extends SavedImagesModel>> {
}
