/*
 * Writes the content string of a content model into an encoder context as one field named content,
 * using a shared stateless instance.
 */
package app.crashreport.model;

import java.io.IOException;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

public final class ContentEncoder implements ObjectEncoder {
    public static final ContentEncoder INSTANCE = new ContentEncoder();

    public static final FieldDescriptor content_key = FieldDescriptor.of("content");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ContentContainer contentContainer = (ContentContainer) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // The cast narrows the container to the model that carries the string, which is then
        // passed to the context unchanged.
        ContentModel contentModel = (ContentModel) contentContainer;
        String str = contentModel.content;
        objectEncoderContext.add(content_key, str);
    }
}
