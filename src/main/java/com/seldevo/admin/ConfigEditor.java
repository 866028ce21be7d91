/*
 * Exposes every public, non-static, non-final field of a supported type in BalrogConfig and
 * BrewConfig as a named setting. The settings are found once by reflection when the class loads. A
 * caller looks a setting up with key(), then reads it with value() or defaultValue(), or changes
 * it with set() or reset(). Both writes go into the live object returned by that class's get() and
 * then call its edited() hook. Values travel as strings: parse() turns text into the field's type,
 * and format() turns a value back into text.
 */
package com.seldevo.admin;

import com.seldevo.BalrogConfig;
import com.seldevo.brewing.BrewConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Reads and changes every public tunable in the main and brewing configuration classes by
 * name.
 */
public final class ConfigEditor {
    /**
     * Which config class a key belongs to, with a JSON file name for each. target(), defaults()
     * and saved() switch on this to reach BalrogConfig or BrewConfig.
     */
    public enum Section {
        ENTITIES("valinorentities.json"),
        BREWING("valinorentities_brewing.json");

        public final String file;

        Section(String file) {
            this.file = file;
        }
    }

    /** One editable setting: where it lives and what kind of value it takes. */
    public record Key(String name, Section section, Field field) {
        /**
         * True only for brewing keys listed in BrewConfig.PERSONAL, which are the settings
         * useServerCopy keeps from this player instead of taking them from a server.
         */
        public boolean personal() {
            return section == Section.BREWING && BrewConfig.PERSONAL.contains(name);
        }

        /**
         * A short hint of the accepted input, matching what parse() takes for the same field type.
         * String fields fall through to "text".
         */
        public String typeName() {
            Class<?> type = field.getType();
            if (type == boolean.class) {
                return "true/false";
            }
            if (type == int.class || type == long.class) {
                return "whole number";
            }
            if (type == double.class || type == float.class) {
                return "number";
            }
            if (List.class.isAssignableFrom(type)) {
                return "list, comma separated (or none)";
            }
            return "text";
        }
    }

    /**
     * Built once at class load. Insertion order puts every ENTITIES key ahead of the BREWING keys,
     * and names() and keys() return them in that order.
     */
    private static final Map<String, Key> KEYS = build();

    private ConfigEditor() {
    }

    private static Map<String, Key> build() {
        Map<String, Key> keys = new LinkedHashMap<>();
        add(keys, Section.ENTITIES, BalrogConfig.class);
        add(keys, Section.BREWING, BrewConfig.class);
        return keys;
    }

    private static void add(Map<String, Key> keys, Section section, Class<?> cls) {
        // getDeclaredFields() sees only fields declared on cls itself, so inherited fields are
        // never offered.
        for (Field field : cls.getDeclaredFields()) {
            int mods = field.getModifiers();
            // Static and final fields are skipped because write() sets a value on an instance, and
            // non-public fields are skipped too.
            if (!Modifier.isPublic(mods) || Modifier.isStatic(mods) || Modifier.isFinal(mods)) {
                continue;
            }
            if (!supported(field.getType())) {
                continue;
            }
            // With putIfAbsent, a name clash goes to the BalrogConfig field, which is added first,
            // and the BrewConfig field of that name can't be reached.
            keys.putIfAbsent(field.getName(), new Key(field.getName(), section, field));
        }
    }

    /**
     * These are the same types that parse() and typeName() handle, and a field of any other type
     * never becomes a key.
     */
    private static boolean supported(Class<?> type) {
        return type == int.class || type == long.class || type == double.class
                || type == float.class || type == boolean.class || type == String.class
                || List.class.isAssignableFrom(type);
    }

    public static Collection<String> names() {
        return KEYS.keySet();
    }

    public static Collection<Key> keys() {
        return KEYS.values();
    }

    /**
     * Tries an exact match first, then the first key in map order whose name matches ignoring
     * case, so "kegcapacity" finds kegCapacity. Returns null when nothing matches.
     */
    public static Key key(String name) {
        Key key = KEYS.get(name);
        if (key != null) {
            return key;
        }
        for (Key candidate : KEYS.values()) {
            if (candidate.name().equalsIgnoreCase(name)) {
                return candidate;
            }
        }
        return null;
    }

    private static Object target(Key key) {
        return key.section() == Section.ENTITIES ? BalrogConfig.get() : BrewConfig.get();
    }

    private static Object defaults(Key key) {
        // A fresh instance on each call, so defaults are whatever the field initialisers give,
        // never the values on disk.
        return key.section() == Section.ENTITIES ? new BalrogConfig() : new BrewConfig();
    }

    public static String value(Key key) {
        return format(read(key.field(), target(key)));
    }

    public static String defaultValue(Key key) {
        return format(read(key.field(), defaults(key)));
    }

    /** Sets a value from its string form. Throws IllegalArgumentException on a bad value. */
    public static String set(Key key, String raw) {
        // Parsing comes first, so a bad value throws before anything changes. Then the value is
        // written and saved() lets the owning class sanitise and save. The result is read back
        // afterwards, so a brewing key shows any clamping: kegCapacity set to 5000 comes back as
        // "1024".
        Object value = parse(key.field().getType(), raw.trim());
        write(key.field(), target(key), value);
        saved(key);
        return value(key);
    }

    public static String reset(Key key) {
        // read() copies a default list into a new ArrayList, so the live config gets its own list.
        write(key.field(), target(key), read(key.field(), defaults(key)));
        saved(key);
        return value(key);
    }

    /**
     * Calls each class's edited() hook; BrewConfig's hook sanitises, bumps its revision and writes
     * its file.
     */
    private static void saved(Key key) {
        if (key.section() == Section.ENTITIES) {
            BalrogConfig.edited();
        } else {
            BrewConfig.edited();
        }
    }

    private static Object read(Field field, Object target) {
        try {
            Object value = field.get(target);
            // Lists are copied, so value(), defaultValue() and reset() never hand out the list
            // held inside a config object.
            return value instanceof List<?> list ? new ArrayList<>(list) : value;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object target, Object value) {
        try {
            field.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Object parse(Class<?> type, String raw) {
        try {
            if (type == boolean.class) {
                String lower = raw.toLowerCase(Locale.ROOT);
                // Matching ignores case, and on/yes and off/no are accepted as well; any other
                // text is rejected.
                if (lower.equals("true") || lower.equals("on") || lower.equals("yes")) {
                    return true;
                }
                if (lower.equals("false") || lower.equals("off") || lower.equals("no")) {
                    return false;
                }
                throw new IllegalArgumentException("expected true or false");
            }
            if (type == int.class) {
                // The text is parsed as a double and rounded, so "2.6" gives 3 and "2.5" gives 3.
                // Math.round rounds halves up, so "-2.5" gives -2.
                return (int) Math.round(Double.parseDouble(raw));
            }
            if (type == long.class) {
                return Math.round(Double.parseDouble(raw));
            }
            if (type == double.class) {
                return Double.parseDouble(raw);
            }
            if (type == float.class) {
                return (float) Double.parseDouble(raw);
            }
            if (List.class.isAssignableFrom(type)) {
                List<String> list = new ArrayList<>();
                // Brackets and double quotes are stripped, so ["a", "b"] reads the same as a, b.
                String cleaned = raw.replace("[", "").replace("]", "").replace("\"", "").trim();
                // Empty input, or "none" in any case, yields an empty list, which matches what
                // format() prints for one.
                if (cleaned.isEmpty() || cleaned.equalsIgnoreCase("none")) {
                    return list;
                }
                for (String part : cleaned.split(",")) {
                    // Blank pieces are dropped, so "a,,b" gives [a, b].
                    if (!part.isBlank()) {
                        list.add(part.trim());
                    }
                }
                return list;
            }
            // String fields keep the text exactly as set() trimmed it.
            return raw;
        } catch (NumberFormatException e) {
            // A NumberFormatException from any numeric branch becomes the IllegalArgumentException
            // that set() documents.
            throw new IllegalArgumentException("expected a number");
        }
    }

    private static String format(Object value) {
        if (value instanceof List<?> list) {
            // An empty list prints as "none", which parse() reads back as empty; otherwise the
            // items are joined with ", ".
            return list.isEmpty() ? "none" : String.join(", ",
                    list.stream().map(String::valueOf).toList());
        }
        // A whole double below 1e9 in size prints as its integer part plus ".0", so 5.0 prints
        // "5.0". Every other value goes through String.valueOf.
        if (value instanceof Double d && d == Math.rint(d) && Math.abs(d) < 1e9) {
            return (long) d.doubleValue() + ".0";
        }
        return String.valueOf(value);
    }
}
