/*
 * Writes the list held by an assignments model into an encoder context as the single field named
 * assignments, using one shared stateless instance.
 */
package app.crashreport.model;

import java.io.IOException;
import java.util.List;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

public final class AssignmentsEncoder implements ObjectEncoder {
    public static final AssignmentsEncoder INSTANCE = new AssignmentsEncoder();

    public static final FieldDescriptor assignments_key = FieldDescriptor.of("assignments");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        AssignmentsContainer assignmentsContainer = (AssignmentsContainer) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // The container is cast straight to AssignmentsModel to reach the list, so any other
        // container implementation fails here with ClassCastException.
        List list = ((AssignmentsModel) assignmentsContainer).assignments;
        objectEncoderContext.add(assignments_key, list);
    }
}
