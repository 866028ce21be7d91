/* Stand-in for Minecraft's Text (text/Text). */
package net.minecraft;

public interface class_2561 {
    default class_5250 method_27661() { return null; }
    static class_5250 method_43469(String key, Object... args) { return null; }
    static class_5250 method_43470(java.lang.String a0) { return null; }
    static class_5250 method_43471(java.lang.String a0) { return null; }
    static class_5250 method_43473() { return null; }
}
