/* Stand-in for Minecraft's AreaEffectCloudEntity (entity/AreaEffectCloudEntity): a lingering cloud that gives its effect to the living inside its radius. */
package net.minecraft;

public class class_1295 extends class_1297 {
    private int waitTime = 20;
    private float radius = 3.0f;
    private float radiusGrowth;
    private int duration = 600;
    private class_1309 owner;
    private class_2394 particle;
    private final java.util.List<class_1293> effects = new java.util.ArrayList<>();
    private final java.util.Map<class_1297, Integer> affected = new java.util.HashMap<>();

    protected class_1295() { }
    public class_1295(class_1937 world, double x, double y, double z) {
        super(null, world);
        method_5814(x, y, z);
    }
    public void method_5595(int ticks) { waitTime = ticks; }
    public void method_5596(float growth) { radiusGrowth = growth; }
    public void method_5603(float value) { radius = value; }
    public void method_5604(int ticks) { duration = ticks; }
    public void method_5607(class_1309 owner) { this.owner = owner; }
    public void method_5608(class_2394 particle) { this.particle = particle; }
    public void method_5610(class_1293 effect) { effects.add(effect); }
    public float radius() { return radius; }
    public class_1309 owner() { return owner; }
    @Override public class_238 method_5829() {
        return new class_238(method_23317() - radius, method_23318(), method_23321() - radius, method_23317() + radius, method_23318() + 0.5, method_23321() + radius);
    }

    /**
     * Once its wait is over, every fifth tick each living entity within the radius that it has not touched
     * lately gets the effects; the radius grows (or shrinks) each tick and the cloud goes when its time is up.
     */
    @Override public void method_5773() {
        baseTick();
        if (!(method_37908() instanceof class_3218 world)) return;
        if (field_6012 >= waitTime + duration || radius < 0.5f) {
            method_31472();
            return;
        }
        if (field_6012 < waitTime) return;
        radius += radiusGrowth;
        if (field_6012 % 5 != 0) return;
        affected.entrySet().removeIf(e -> field_6012 >= e.getValue());
        for (class_1309 living : world.method_8390(class_1309.class, method_5829(), e -> e.method_5805() && !affected.containsKey(e))) {
            double dx = living.method_23317() - method_23317(), dz = living.method_23321() - method_23321();
            if (dx * dx + dz * dz > radius * radius) continue;
            affected.put(living, field_6012 + 20);
            for (class_1293 effect : effects) living.method_37222(new class_1293(effect), owner);
        }
    }
}
