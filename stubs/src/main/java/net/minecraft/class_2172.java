/* Stand-in for Minecraft's CommandSource (command/CommandSource): with its suggestion helper. */
package net.minecraft;

public interface class_2172 {
    default boolean method_9259(int a0) { return false; }
    /** Suggests each candidate that starts with what was typed, ignoring case. */
    static java.util.concurrent.CompletableFuture<com.mojang.brigadier.suggestion.Suggestions> method_9265(java.lang.Iterable<String> candidates, com.mojang.brigadier.suggestion.SuggestionsBuilder builder) {
        String typed = builder.getRemainingLowerCase();
        for (String candidate : candidates) if (candidate.toLowerCase(java.util.Locale.ROOT).startsWith(typed)) builder.suggest(candidate);
        return builder.buildFuture();
    }
}
