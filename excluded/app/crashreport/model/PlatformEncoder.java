/*
 * Writes four platform fields, platform, version, buildVersion and jailbroken, from a platform
 * model into an encoder context through a shared stateless instance.
 */
package app.crashreport.model;

import java.io.IOException;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

public final class PlatformEncoder implements ObjectEncoder {
    public static final PlatformEncoder INSTANCE = new PlatformEncoder();

    public static final FieldDescriptor platform_key = FieldDescriptor.of("platform");
    public static final FieldDescriptor version_key = FieldDescriptor.of("version");
    public static final FieldDescriptor buildVersion_key = FieldDescriptor.of("buildVersion");
    public static final FieldDescriptor jailbroken_key = FieldDescriptor.of("jailbroken");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        PlatformContainer platformContainer = (PlatformContainer) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        PlatformModel platformModel = (PlatformModel) platformContainer;
        // platform is an int, so it goes through the context's int overload; the other three are
        // passed with the model's own field types, in the order their keys are declared.
        int i = platformModel.platform;
        objectEncoderContext.add(platform_key, i);
        objectEncoderContext.add(version_key, platformModel.version);
        objectEncoderContext.add(buildVersion_key, platformModel.buildVersion);
        objectEncoderContext.add(jailbroken_key, platformModel.jailbroken);
    }
}
