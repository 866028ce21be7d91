/* Stand-in for Minecraft's Direction (util/math/Direction). */
package net.minecraft;

public enum class_2350 implements class_3542 {
    field_11033, field_11036, field_11043, field_11035, field_11039, field_11034;
    public float method_10144() { return 0; }
    public int method_10148() { return 0; }
    public static class_2350 method_10150(double a0) { return null; }
    public class_2350 method_10153() { return null; }
    public class_2350 method_10160() { return null; }
    public int method_10161() { return 0; }
    public int method_10164() { return 0; }
    public int method_10165() { return 0; }
    public class_2350.class_2351 method_10166() { return null; }
    public class_2350 method_10170() { return null; }
    public class_2382 method_62675() { return null; }
    public enum class_2351 implements class_3542 {
        field_11048, field_11052, field_11051;
        public boolean method_10178() { return false; }
        public boolean method_10179() { return false; }
    }
    public enum class_2353 implements Iterable<class_2350> {
        field_11062;
        public java.util.Iterator<class_2350> iterator() { return java.util.List.of(field_11043, field_11034, field_11035, field_11039).iterator(); }
        public class_2350 method_10183(class_5819 a0) { return null; }
    }
}
