/* Stand-in for Minecraft's Text (text/Text): literal or translated text; getString() is what the host prints. */
package net.minecraft;

public interface class_2561 extends com.mojang.brigadier.Message, class_5348 {
    /** The text as a player reads it, translations resolved from the en_us lang files on the classpath. */
    @Override String getString();

    default class_5250 method_27661() { return ((class_5250) this).copy(); }
    static class_5250 method_43469(String key, Object... args) { return new class_5250(key, args, true); }
    static class_5250 method_43470(String text) { return new class_5250(text, new Object[0], false); }
    static class_5250 method_43471(String key) { return new class_5250(key, new Object[0], true); }
    static class_5250 method_43473() { return method_43470(""); }
}
