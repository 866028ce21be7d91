/* Stand-in for Minecraft's BooleanProperty (state/property/BooleanProperty). */
package net.minecraft;

import java.util.List;

public class class_2746 extends class_2769<Boolean> {
    private static final List<Boolean> VALUES = List.of(true, false);

    protected class_2746(String name) { super(name, Boolean.class); }

    public static class_2746 method_11825(String name) { return new class_2746(name); }

    @Override public List<Boolean> values() { return VALUES; }
    @Override public String name(Boolean value) { return value.toString(); }
}
