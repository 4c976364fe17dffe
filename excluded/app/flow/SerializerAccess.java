/*
 * Hands out the shared ConfigSerializer instance on every serializer() call.
 */
package app.flow;

public final class SerializerAccess {
    public final serialization.Serializer serializer() {
        return ConfigSerializer.INSTANCE;
    }
}
