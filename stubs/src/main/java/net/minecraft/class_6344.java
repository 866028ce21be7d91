/* Stand-in for Minecraft's EmptyEntityRenderer (client/render/entity/EmptyEntityRenderer). */
package net.minecraft;

public class class_6344 extends class_897<class_1297, class_10017> {
    protected class_6344() { }
    /**
     * Unlike Minecraft's empty renderer, this one does not turn off rendering for the entity.
     */
    public class_6344(class_5617.class_5618 context) { super(context); }
}
