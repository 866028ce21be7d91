/* Stand-in for Minecraft's SoundEvent (sound/SoundEvent). */
package net.minecraft;

public class class_3414 {
    private final class_2960 id;

    protected class_3414() { this(null); }
    protected class_3414(class_2960 id) { this.id = id; }

    /** A sound event with the given id. */
    public static class_3414 of(class_2960 id) { return new class_3414(id); }

    public class_2960 id() { return id; }

    @Override public String toString() { return "SoundEvent[" + id + "]"; }
}
