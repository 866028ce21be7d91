/* Stand-in for Minecraft's VaultState (block/vault/VaultState). */
package net.minecraft;

public enum class_9206 implements class_3542 {
    ;
    public int method_56801() { return 0; }
}
