/* Stand-in for Minecraft's MutableText (text/MutableText): content, appended siblings and formatting. */
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_5250 implements class_2561 {
    private static Map<String, String> lang;

    private final String content;
    private final Object[] args;
    private final boolean translate;
    private final List<class_2561> siblings = new ArrayList<>();
    private final List<class_124> formatting = new ArrayList<>();

    class_5250(String content, Object[] args, boolean translate) {
        this.content = content;
        this.args = args;
        this.translate = translate;
    }

    public class_5250 copy() {
        class_5250 copy = new class_5250(content, args, translate);
        copy.siblings.addAll(siblings);
        copy.formatting.addAll(formatting);
        return copy;
    }

    public String key() { return translate ? content : null; }
    public Object[] args() { return args; }
    public List<class_124> formatting() { return formatting; }

    @Override public String getString() {
        StringBuilder out = new StringBuilder();
        if (translate) {
            String pattern = translations().getOrDefault(content, content);
            Object[] shown = new Object[args.length];
            for (int i = 0; i < args.length; i++) shown[i] = args[i] instanceof class_2561 t ? t.getString() : String.valueOf(args[i]);
            try {
                // String.format takes any Java conversion, while the game's translations accept
                // only %s, %n$s and %%, so a key using %d formats here but shows its raw pattern
                // in the game.
                out.append(String.format(pattern, shown));
            } catch (java.util.IllegalFormatException e) {
                out.append(pattern);
            }
        } else {
            out.append(content);
        }
        for (class_2561 sibling : siblings) out.append(sibling.getString());
        return out.toString();
    }

    public class_5250 method_10852(class_2561 text) { siblings.add(text); return this; }
    public class_5250 method_27692(class_124 f) { formatting.add(f); return this; }
    public class_5250 method_27693(String text) { return method_10852(class_2561.method_43470(text)); }
    public class_5250 method_27695(class_124... f) { formatting.addAll(List.of(f)); return this; }

    @Override public String toString() { return getString(); }

    /** Every assets/<namespace>/lang/en_us.json found on the classpath, read once. */
    static synchronized Map<String, String> translations() {
        if (lang == null) {
            lang = new HashMap<>();
            try {
                Enumeration<URL> roots = class_5250.class.getClassLoader().getResources("assets");
                while (roots.hasMoreElements()) {
                    URL root = roots.nextElement();
                    // Only folder roots are read, so lang files inside jars are skipped and their
                    // keys show as themselves.
                    if (!"file".equals(root.getProtocol())) continue;
                    java.io.File[] namespaces = new java.io.File(root.toURI()).listFiles();
                    if (namespaces == null) continue;
                    for (java.io.File ns : namespaces) {
                        java.io.File file = new java.io.File(ns, "lang/en_us.json");
                        if (!file.isFile()) continue;
                        try (Reader r = new InputStreamReader(new java.io.FileInputStream(file), StandardCharsets.UTF_8)) {
                            JsonObject json = JsonParser.parseReader(r).getAsJsonObject();
                            json.entrySet().forEach(e -> lang.put(e.getKey(), e.getValue().getAsString()));
                        }
                    }
                }
            } catch (IOException | java.net.URISyntaxException e) {
                throw new IllegalStateException("Could not read the lang files", e);
            }
        }
        return lang;
    }
}
