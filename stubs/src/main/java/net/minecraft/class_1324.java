/* Stand-in for Minecraft's EntityAttributeInstance (entity/attribute/EntityAttributeInstance). */
package net.minecraft;

public class class_1324 {
    protected class_1324() { }
    public void method_26835(class_1322 a0) { }
    public void method_26837(class_1322 a0) { }
    public void method_6192(double a0) { }
    public boolean method_6196(class_2960 a0) { return false; }
    public boolean method_6200(class_2960 a0) { return false; }
}
