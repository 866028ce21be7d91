/* Stand-in for Minecraft's VillagerProfession (village/VillagerProfession). */
package net.minecraft;

public class class_3852 {
    protected class_3852() { }
    public static class_5321<class_3852> field_17053 = null;
    public static class_5321<class_3852> field_17055 = null;
    public static class_5321<class_3852> field_17056 = null;
    public static class_5321<class_3852> field_17057 = null;
}
