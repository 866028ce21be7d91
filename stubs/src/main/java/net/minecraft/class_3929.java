/* Stand-in for Minecraft's HandledScreens (client/gui/screen/ingame/HandledScreens). */
package net.minecraft;

public class class_3929 {
    protected class_3929() { }
    public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> type, class_3929.class_3930<M, U> provider) { }
    public interface class_3930<M extends class_1703, U extends class_437> {
        U method_17543(M handler, class_1661 inventory, class_2561 title);
    }
}
