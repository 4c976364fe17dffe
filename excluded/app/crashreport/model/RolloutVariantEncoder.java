/*
 * Writes a rollout variant into an encoder context as four fields, the nested rollout model
 * followed by parameterKey, parameterValue and templateVersion, using one shared stateless
 * instance.
 */
package app.crashreport.model;

import java.io.IOException;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

public final class RolloutVariantEncoder implements ObjectEncoder {
    public static final RolloutVariantEncoder INSTANCE = new RolloutVariantEncoder();

    public static final FieldDescriptor rolloutVariant_key = FieldDescriptor.of("rolloutVariant");
    public static final FieldDescriptor parameterKey_key = FieldDescriptor.of("parameterKey");
    public static final FieldDescriptor parameterValue_key = FieldDescriptor.of("parameterValue");
    public static final FieldDescriptor templateVersion_key = FieldDescriptor.of("templateVersion");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        RolloutVariantContainer rolloutVariantContainer = (RolloutVariantContainer) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        RolloutVariantModel rolloutVariantModel = (RolloutVariantModel) rolloutVariantContainer;
        // The rollout is handed to the context whole under the rolloutVariant key; this encoder
        // writes none of its inner fields itself, the context receives the object.
        RolloutModel rolloutModel = rolloutVariantModel.rollout;
        objectEncoderContext.add(rolloutVariant_key, rolloutModel);
        // The three remaining values follow in the order their keys are declared, each taken
        // directly from the model without checks.
        objectEncoderContext.add(parameterKey_key, rolloutVariantModel.parameterKey);
        objectEncoderContext.add(parameterValue_key, rolloutVariantModel.parameterValue);
        objectEncoderContext.add(templateVersion_key, rolloutVariantModel.templateVersion);
    }
}
