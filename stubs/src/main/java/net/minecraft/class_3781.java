/* Stand-in for Minecraft's SinglePoolElement (structure/pool/SinglePoolElement): one template, named by its id. */
package net.minecraft;

public class class_3781 extends class_3784 {
    private final class_2960 id;
    protected class_3781() { this(null, null); }
    public class_3781(class_2960 id, class_3785.class_3786 projection) {
        super(projection);
        this.id = id;
    }
    public class_2960 method_67689() { return id; }
}
