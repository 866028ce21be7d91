/* Stand-in for Brigadier's CommandExceptionType: marks what kind of error a CommandSyntaxException is. */
package com.mojang.brigadier.exceptions;

public interface CommandExceptionType {
}
