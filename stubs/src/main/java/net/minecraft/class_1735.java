/* Stand-in for Minecraft's Slot (screen/slot/Slot). */
package net.minecraft;

public class class_1735 {
    protected class_1735() { }
    public class_1735(class_1263 inventory, int index, int x, int y) { }
    public boolean method_32754(class_1657 a0) { return false; }
    public void method_53512(class_1799 a0) { }
    public void method_7667(class_1657 a0, class_1799 a1) { }
    public void method_7668() { }
    public void method_7670(class_1799 a0, class_1799 a1) { }
    public int method_7675() { return 0; }
    public class_1799 method_7677() { return null; }
    public boolean method_7680(class_1799 a0) { return false; }
    public boolean method_7681() { return false; }
    public boolean method_7682() { return false; }
}
