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

    /** Stops goals that should not go on, starts those that can where their controls are free, ticks the running. */
    public void tick() {
        EnumSet<class_1352.class_4134> taken = EnumSet.noneOf(class_1352.class_4134.class);
        for (Entry e : goals) {
            if (e.running && !e.goal.method_6266()) {
                e.running = false;
                e.goal.method_6270();
            }
            if (e.running) taken.addAll(e.goal.method_6271());
        }
        for (Entry e : goals) {
            if (e.running) continue;
            EnumSet<class_1352.class_4134> wanted = e.goal.method_6271();
            if (wanted.stream().anyMatch(taken::contains)) continue;
            if (e.goal.method_6264()) {
                e.running = true;
                taken.addAll(wanted);
                e.goal.method_6269();
            }
        }
        for (Entry e : goals) if (e.running) e.goal.method_6268();
    }
}
