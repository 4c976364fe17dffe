/*
 * Writes a rollout assignment's rolloutId string and its variantId into an encoder context, in
 * that order, using a shared stateless instance.
 */
package app.crashreport.model;

import java.io.IOException;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

public final class RolloutAssignmentEncoder implements ObjectEncoder {
    public static final RolloutAssignmentEncoder INSTANCE = new RolloutAssignmentEncoder();

    public static final FieldDescriptor rolloutId_key = FieldDescriptor.of("rolloutId");
    public static final FieldDescriptor variantId_key = FieldDescriptor.of("variantId");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        RolloutModel rolloutModel = (RolloutModel) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // The object arrives typed as RolloutModel and is narrowed to RolloutAssignmentModel to
        // reach both ids, so any other RolloutModel fails with ClassCastException.
        RolloutAssignmentModel rolloutAssignmentModel = (RolloutAssignmentModel) rolloutModel;
        String str = rolloutAssignmentModel.rolloutId;
        objectEncoderContext.add(rolloutId_key, str);
        objectEncoderContext.add(variantId_key, rolloutAssignmentModel.variantId);
    }
}
