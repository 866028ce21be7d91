/* Stand-in for a Minecraft type (class_6780) the mod only names. */
package net.minecraft;

public interface class_6780 {
    default class_6880<class_1959> method_38109(int a0, int a1, int a2, class_6544.class_6552 a3) { return null; }
}
