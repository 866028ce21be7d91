/* Stand-in for Minecraft's MessageType: how a chat message is shown; its parameters name the sender. */
package net.minecraft;

public class class_2556 {
    public record class_7602(class_2561 name) {
    }
}
