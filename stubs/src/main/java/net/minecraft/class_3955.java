/* Stand-in for a Minecraft type (class_3955) the mod only names. */
package net.minecraft;

public interface class_3955 extends class_1860<class_9694> {
    default class_2371<class_1799> method_17704(class_9694 input) { return null; }
}
