/* Stand-in for Brigadier's ParseResults: how far a command line was parsed, what it gave and what went wrong. */
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.Map;

public class ParseResults<S> {
    private final CommandContext<S> context;
    private final StringReader reader;
    private final CommandNode<S> node;
    private final Map<CommandNode<S>, CommandSyntaxException> exceptions;

    public ParseResults(CommandContext<S> context, StringReader reader, CommandNode<S> node,
                        Map<CommandNode<S>, CommandSyntaxException> exceptions) {
        this.context = context;
        this.reader = reader;
        this.node = node;
        this.exceptions = exceptions;
    }

    /** The source, the arguments read and the command of the last node reached. */
    public CommandContext<S> getContext() {
        return context;
    }

    /** The input, with its cursor where parsing stopped. */
    public StringReader getReader() {
        return reader;
    }

    /** The last node reached. */
    public CommandNode<S> getNode() {
        return node;
    }

    /** The error that stopped parsing, by the node that raised it; empty when the whole line was read. */
    public Map<CommandNode<S>, CommandSyntaxException> getExceptions() {
        return exceptions;
    }
}
