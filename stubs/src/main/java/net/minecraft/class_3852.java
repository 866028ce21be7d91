/* Stand-in for Minecraft's VillagerProfession (village/VillagerProfession). */
package net.minecraft;

/**
 * Unlike Minecraft's VillagerProfession, only four keys exist here and none are final.
 */
public class class_3852 {
    protected class_3852() { }
    private static class_5321<class_3852> key(String id) { return class_5321.method_29179(class_7924.VILLAGER_PROFESSION, class_2960.method_60656(id)); }
    public static class_5321<class_3852> field_17053 = key("butcher");
    public static class_5321<class_3852> field_17055 = key("cleric");
    public static class_5321<class_3852> field_17056 = key("farmer");
    public static class_5321<class_3852> field_17057 = key("fisherman");
}
