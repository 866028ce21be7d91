/* Stand-in for Minecraft's FireworksComponent (component/type/FireworksComponent). */
package net.minecraft;

public class class_9284 {
    protected class_9284() { }
    public class_9284(int flightDuration, java.util.List<class_9283> explosions) { }
}
