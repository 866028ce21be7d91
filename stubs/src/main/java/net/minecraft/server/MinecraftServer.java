/* Stand-in for Minecraft's MinecraftServer: the game's server. */
package net.minecraft.server;

import net.minecraft.*;

public class MinecraftServer {
    public MinecraftServer() { }
    public java.nio.file.Path method_27050(class_5218 a0) { return null; }
    public class_3218 method_30002() { return null; }
    public class_2170 method_3734() { return null; }
    public java.lang.Iterable<class_3218> method_3738() { return null; }
    public class_2168 method_3739() { return null; }
    public class_3324 method_3760() { return null; }
    public int method_3780() { return 0; }
    public class_3218 method_3847(class_5321<class_1937> a0) { return null; }
    public class_9383.class_9385 method_58576() { return null; }
}
