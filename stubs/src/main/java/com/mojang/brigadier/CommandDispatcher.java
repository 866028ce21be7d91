/* Stand-in for Brigadier's CommandDispatcher: holds the command tree, parses command lines against it and runs them. */
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    public static final SimpleCommandExceptionType UNKNOWN_COMMAND = new SimpleCommandExceptionType(new LiteralMessage("Unknown command"));
    public static final SimpleCommandExceptionType UNKNOWN_ARGUMENT = new SimpleCommandExceptionType(new LiteralMessage("Incorrect argument for command"));
    public static final SimpleCommandExceptionType INCOMPLETE_COMMAND = new SimpleCommandExceptionType(new LiteralMessage("Unknown or incomplete command"));
    public static final SimpleCommandExceptionType EXPECTED_SEPARATOR = new SimpleCommandExceptionType(
            new LiteralMessage("Expected whitespace to end one argument, but found trailing data"));

    private final RootCommandNode<S> root;

    public CommandDispatcher() {
        this(new RootCommandNode<>());
    }

    public CommandDispatcher(RootCommandNode<S> root) {
        this.root = root;
    }

    /** Builds the command and adds it under the root, merging with a command of the same name. */
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }

    /**
     * Runs the command of the last node reached. Throws the parse error if the line was not read
     * to its end, or "Unknown or incomplete command" if that node has no command.
     */
    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        if (!parse.getExceptions().isEmpty()) {
            throw parse.getExceptions().values().iterator().next();
        }
        CommandContext<S> context = parse.getContext();
        if (context.getCommand() == null) {
            throw INCOMPLETE_COMMAND.createWithContext(parse.getReader());
        }
        return context.getCommand().run(context);
    }

    public ParseResults<S> parse(String input, S source) {
        return parse(new StringReader(input), source);
    }

    public ParseResults<S> parse(StringReader reader, S source) {
        return parseNodes(root, new StringReader(reader), source, new LinkedHashMap<>());
    }

    /**
     * Reads the children of {@code node} from the reader's cursor on. A literal child that matches
     * the next word is the only one tried; otherwise each argument child is tried in order. Children
     * the source may not use are skipped. The first parse that reads the line to its end wins;
     * failing that, the one whose error lies furthest along.
     */
    private ParseResults<S> parseNodes(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments) {
        if (!reader.canRead()) {
            return new ParseResults<>(new CommandContext<>(source, reader.getString(), arguments, node.getCommand()),
                    reader, node, Map.of());
        }
        List<CommandNode<S>> candidates = new ArrayList<>();
        for (CommandNode<S> child : node.getChildren()) {
            if (child instanceof LiteralCommandNode<S> literal && literal.matches(reader)) {
                candidates = List.of(child);
                break;
            }
            if (!(child instanceof LiteralCommandNode)) {
                candidates.add(child);
            }
        }
        ParseResults<S> best = null;
        for (CommandNode<S> child : candidates) {
            if (!child.canUse(source)) {
                continue;
            }
            StringReader childReader = new StringReader(reader);
            Map<String, Object> childArguments = new LinkedHashMap<>(arguments);
            ParseResults<S> result;
            try {
                child.parse(childReader, childArguments);
                if (childReader.canRead() && childReader.peek() != ' ') {
                    throw EXPECTED_SEPARATOR.createWithContext(childReader);
                }
                if (childReader.canRead()) {
                    childReader.skip();
                }
                result = parseNodes(child, childReader, source, childArguments);
            } catch (CommandSyntaxException e) {
                result = new ParseResults<>(new CommandContext<>(source, reader.getString(), arguments, node.getCommand()),
                        childReader, node, Map.of(child, e));
            }
            if (result.getExceptions().isEmpty()) {
                return result;
            }
            if (best == null || errorCursor(result) > errorCursor(best)) {
                best = result;
            }
        }
        if (best != null) {
            return best;
        }
        CommandSyntaxException error = (node == root ? UNKNOWN_COMMAND : UNKNOWN_ARGUMENT).createWithContext(reader);
        return new ParseResults<>(new CommandContext<>(source, reader.getString(), arguments, node.getCommand()),
                reader, node, Map.of(node, error));
    }

    private int errorCursor(ParseResults<S> parse) {
        return parse.getExceptions().values().iterator().next().getCursor();
    }

    /**
     * Suggestions for the last word of the parsed line: the line up to that word is parsed again,
     * and every child of the node it reaches that the source may use offers what fits the word.
     */
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        String input = parse.getReader().getString();
        S source = parse.getContext().getSource();
        int start = input.lastIndexOf(' ') + 1;
        ParseResults<S> prefix = parse(start == 0 ? "" : input.substring(0, start - 1), source);
        if (!prefix.getExceptions().isEmpty()) {
            return Suggestions.empty();
        }
        CommandContext<S> context = prefix.getContext();
        List<Suggestions> found = new ArrayList<>();
        for (CommandNode<S> child : prefix.getNode().getChildren()) {
            if (!child.canUse(source)) {
                continue;
            }
            try {
                found.add(child.listSuggestions(context, new SuggestionsBuilder(input, start)).join());
            } catch (CommandSyntaxException ignored) {
                // A provider that cannot read what was typed so far offers nothing.
            }
        }
        return CompletableFuture.completedFuture(Suggestions.merge(found));
    }
}
