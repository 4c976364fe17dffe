/*
 * Gson type token that captures SavedPersonImageModel for generic-aware deserialization.
 */
package app.hairstyle.ui;

import com.google.gson.reflect.TypeToken;
import com.zenrilix.ai.data.model.SavedPersonImageModel;

public final class SavedPersonImageTypeToken extends TypeToken<SavedPersonImageModel> {
}
