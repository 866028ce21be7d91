/* Stand-in for Brigadier's Message: a text that can be shown to whoever ran a command. */
package com.mojang.brigadier;

public interface Message {
    String getString();
}
