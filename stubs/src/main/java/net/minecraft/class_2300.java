/* Stand-in for Minecraft's EntitySelector (command/EntitySelector): the selector text an entity argument read. */
package net.minecraft;

public class class_2300 {
    final String text;
    class_2300(String text) { this.text = text; }
}
