/* Stand-in for Minecraft's ViewerCountManager (block/entity/ViewerCountManager). */
package net.minecraft;

public class class_5561 {
    public class_5561() { }
    protected boolean method_31679(class_1657 a0) { return false; }
    protected void method_31681(class_1937 a0, class_2338 a1, class_2680 a2) { }
    protected void method_31682(class_1937 a0, class_2338 a1, class_2680 a2, int a3, int a4) { }
    protected void method_31683(class_1937 a0, class_2338 a1, class_2680 a2) { }
    public void method_31684(class_1657 a0, class_1937 a1, class_2338 a2, class_2680 a3) { }
    public void method_31685(class_1657 a0, class_1937 a1, class_2338 a2, class_2680 a3) { }
    public void method_31686(class_1937 a0, class_2338 a1, class_2680 a2) { }
}
