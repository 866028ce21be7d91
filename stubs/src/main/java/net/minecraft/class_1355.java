/* Stand-in for Minecraft's GoalSelector: runs the goals by priority, one goal per control at a time. */
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

public class class_1355 {
    public static final class Entry {
        public final int priority;
        public final class_1352 goal;
        boolean running;

        Entry(int priority, class_1352 goal) {
            this.priority = priority;
            this.goal = goal;
        }

        public boolean running() { return running; }
    }

    private final List<Entry> goals = new ArrayList<>();

    public class_1355() { }

    public void method_6277(int priority, class_1352 goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(e -> e.priority));
    }
    public List<Entry> goals() { return goals; }

    /**
     * Stops goals that should not go on; starts those that can where their controls are free or held by a
     * lower-priority goal that may stop (which is stopped); ticks the running.
     */
    public void tick() {
        java.util.Map<class_1352.class_4134, Entry> holders = new java.util.EnumMap<>(class_1352.class_4134.class);
        for (Entry e : goals) {
            if (e.running && !e.goal.method_6266()) {
                e.running = false;
                e.goal.method_6270();
            }
            if (e.running) for (class_1352.class_4134 c : e.goal.method_6271()) holders.put(c, e);
        }
        for (Entry e : goals) {
            if (e.running) continue;
            EnumSet<class_1352.class_4134> wanted = e.goal.method_6271();
            boolean free = true;
            for (class_1352.class_4134 c : wanted) {
                Entry holder = holders.get(c);
                if (holder != null && (holder.priority <= e.priority || !holder.goal.method_6267())) free = false;
            }
            if (!free || !e.goal.method_6264()) continue;
            for (class_1352.class_4134 c : wanted) {
                Entry holder = holders.get(c);
                if (holder != null && holder.running) {
                    holder.running = false;
                    holder.goal.method_6270();
                    for (class_1352.class_4134 hc : holder.goal.method_6271()) holders.remove(hc);
                }
                holders.put(c, e);
            }
            e.running = true;
            e.goal.method_6269();
        }
        for (Entry e : goals) if (e.running) e.goal.method_6268();
    }
}
