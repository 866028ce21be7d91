/* Stand-in for Minecraft's ViewerCountManager (block/entity/ViewerCountManager): counts the players looking into a container and tells it when the first opens and the last closes. */
package net.minecraft;

public class class_5561 {
    /** How far around the container a viewer is looked for when recounting. */
    private static final double RANGE = 5.0;
    private int viewerCount;

    public class_5561() { }
    protected boolean method_31679(class_1657 player) { return false; }
    protected void method_31681(class_1937 world, class_2338 pos, class_2680 state) { }
    protected void method_31682(class_1937 world, class_2338 pos, class_2680 state, int oldCount, int newCount) { }
    protected void method_31683(class_1937 world, class_2338 pos, class_2680 state) { }

    public int viewerCount() { return viewerCount; }

    /** A player opens it: the first viewer opens the container, and a recount is scheduled. */
    public void method_31684(class_1657 player, class_1937 world, class_2338 pos, class_2680 state) {
        int old = viewerCount++;
        if (old == 0) {
            method_31681(world, pos, state);
            scheduleRecount(world, pos, state);
        }
        method_31682(world, pos, state, old, viewerCount);
    }

    /** A player closes it: the last viewer closes the container. */
    public void method_31685(class_1657 player, class_1937 world, class_2338 pos, class_2680 state) {
        if (viewerCount == 0) return;
        int old = viewerCount--;
        if (viewerCount == 0) method_31683(world, pos, state);
        method_31682(world, pos, state, old, viewerCount);
    }

    /** Recounts the players nearby still looking in; opens or closes on the change, and recounts again while any look. */
    public void method_31686(class_1937 world, class_2338 pos, class_2680 state) {
        class_238 box = new class_238(pos).method_1014(RANGE);
        int count = 0;
        for (class_1657 player : world.method_18456()) if (player.method_5829().intersects(box) && method_31679(player)) count++;
        int old = viewerCount;
        if (old != count) {
            viewerCount = count;
            if (count > 0 && old == 0) method_31681(world, pos, state);
            else if (count == 0) method_31683(world, pos, state);
            method_31682(world, pos, state, old, count);
        }
        if (count > 0) scheduleRecount(world, pos, state);
    }

    private static void scheduleRecount(class_1937 world, class_2338 pos, class_2680 state) {
        world.method_64310(pos, state.method_26204(), 5);
    }
}
