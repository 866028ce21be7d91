/* Stand-in for Minecraft's VaultState (block/vault/VaultState): the vault's phases and the light each gives. */
package net.minecraft;

public enum class_9206 implements class_3542 {
    INACTIVE("inactive", 6), ACTIVE("active", 12), UNLOCKING("unlocking", 12), EJECTING("ejecting", 12);

    private final String name;
    private final int luminance;

    class_9206(String name, int luminance) {
        this.name = name;
        this.luminance = luminance;
    }
    public int method_56801() { return luminance; }
    @Override public String method_15434() { return name; }
}
