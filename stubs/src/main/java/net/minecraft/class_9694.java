/* Stand-in for Minecraft's CraftingRecipeInput (recipe/input/CraftingRecipeInput): the stacks of a crafting grid, row by row. */
package net.minecraft;

public class class_9694 implements class_9695 {
    private final java.util.List<class_1799> stacks;
    protected class_9694() { this(java.util.List.of()); }
    private class_9694(java.util.List<class_1799> stacks) { this.stacks = java.util.List.copyOf(stacks); }
    /** A grid of these stacks, empty slots as empty stacks. */
    public static class_9694 of(java.util.List<class_1799> stacks) { return new class_9694(stacks); }
    public java.util.List<class_1799> method_59989() { return stacks; }
    @Override public int method_59983() { return stacks.size(); }
}
