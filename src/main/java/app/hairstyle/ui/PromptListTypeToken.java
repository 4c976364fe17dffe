/*
 * Gson type token that captures a List of Prompt subtypes for deserializing lists.
 */
package app.hairstyle.ui;

import com.google.gson.reflect.TypeToken;
import com.zenrilix.ai.data.model.Prompt;

import java.util.List;

public final class PromptListTypeToken extends TypeToken<List<? extends Prompt>> {
}
