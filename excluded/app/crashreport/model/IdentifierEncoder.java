/*
 * Writes an identifier model's identifier string into an encoder context as the single field named
 * identifier, using one shared stateless instance.
 */
package app.crashreport.model;

import java.io.IOException;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

public final class IdentifierEncoder implements ObjectEncoder {
    public static final IdentifierEncoder INSTANCE = new IdentifierEncoder();

    public static final FieldDescriptor identifier_key = FieldDescriptor.of("identifier");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        IdentifierContainer identifierContainer = (IdentifierContainer) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // The container is narrowed to the model that holds the string, so any other
        // implementation of the container fails with ClassCastException.
        IdentifierModel identifierModel = (IdentifierModel) identifierContainer;
        String str = identifierModel.identifier;
        objectEncoderContext.add(identifier_key, str);
    }
}
