/* Stand-in for Minecraft's ResourceManager (resource/ResourceManager): the files of one resource type on the classpath. */
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;

public interface class_3300 extends class_5912 {
    java.util.Map<class_2960, class_3298> method_14488(String startingPath, java.util.function.Predicate<class_2960> allowedPathPredicate);

    /** Reads <type dir>/<namespace>/<path> from every folder root of the classpath (the run's class folders). */
    final class Classpath implements class_3300 {
        private final class_3264 type;

        public Classpath(class_3264 type) { this.type = type; }

        @Override public Optional<class_3298> method_14486(class_2960 id) {
            URL url = class_3300.class.getClassLoader().getResource(type.directory() + "/" + id.method_12836() + "/" + id.method_12832());
            return url == null ? Optional.empty() : Optional.of(new class_3298(url));
        }

        @Override public Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> allowed) {
            Map<class_2960, class_3298> found = new TreeMap<>();
            try {
                Enumeration<URL> roots = class_3300.class.getClassLoader().getResources(type.directory());
                while (roots.hasMoreElements()) {
                    URL root = roots.nextElement();
                    // Only folder roots are searched, so files inside jars are skipped, whereas
                    // Minecraft's resource manager also lists files from jar and zip packs.
                    if (!"file".equals(root.getProtocol())) continue;
                    File[] namespaces = new File(root.toURI()).listFiles(File::isDirectory);
                    if (namespaces == null) continue;
                    for (File ns : namespaces) collect(ns.getName(), new File(ns, startingPath), startingPath, allowed, found);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (URISyntaxException e) {
                throw new IllegalStateException(e);
            }
            return found;
        }

        private static void collect(String namespace, File dir, String path, Predicate<class_2960> allowed, Map<class_2960, class_3298> found) throws IOException {
            File[] files = dir.listFiles();
            if (files == null) return;
            for (File f : files) {
                String p = path + "/" + f.getName();
                if (f.isDirectory()) {
                    collect(namespace, f, p, allowed, found);
                } else {
                    class_2960 id = class_2960.method_60655(namespace, p);
                    // When two roots hold the same id, the first root found keeps it, unlike
                    // Minecraft, where the highest-priority pack wins.
                    if (allowed.test(id)) found.putIfAbsent(id, new class_3298(f.toURI().toURL()));
                }
            }
        }
    }
}
