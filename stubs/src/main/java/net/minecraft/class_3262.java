/* Stand-in for Minecraft's ResourcePack (resource/ResourcePack): files served by type and id; the classpath's as one pack. */
package net.minecraft;

public interface class_3262 extends AutoCloseable {
    @Override void close();
    default class_7367<java.io.InputStream> method_14405(class_3264 type, class_2960 id) { return null; }
    default java.util.Set<String> method_14406(class_3264 type) { return null; }
    default <T> T method_14407(class_7677<T> serializer) throws java.io.IOException { return null; }
    default void method_14408(class_3264 a0, String a1, String a2, class_3262.class_7664 a3) { }
    default class_7367<java.io.InputStream> method_14410(String... segments) { return null; }
    default class_9224 method_56926() { return null; }
    public interface class_7664 {
        void accept(class_2960 id, class_7367<java.io.InputStream> supplier);
    }

    /** The mods' own resources, as the loader serves them to the game: read from the classpath. */
    final class Classpath implements class_3262 {
        @Override public class_7367<java.io.InputStream> method_14405(class_3264 type, class_2960 id) {
            java.net.URL url = class_3262.class.getClassLoader()
                    .getResource(type.directory() + "/" + id.method_12836() + "/" + id.method_12832());
            return url == null ? null : url::openStream;
        }
        @Override public void close() { }
    }
}
