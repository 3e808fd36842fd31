// Stand-in for Brigadier: the command tree, run and completed word by word. A node whose
// requirement fails for the source is invisible, as in the game.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> args = new HashMap<>();
        ArgumentBuilder<S, ?> node = walk(new StringReader(input), source, args);
        if (node == null || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source, args));
    }

    public ParseResults<S> parse(String command, S source) {
        // Only records the line and source; Brigadier's parse walks the tree here, while in this
        // stub execute and the completion do the walking.
        return new ParseResults<>(command, source);
    }

    /** Completes the last word of the line from the children of the node the words before it reach. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        String input = parse.input();
        S source = parse.source();
        int start = input.lastIndexOf(' ') + 1;
        Map<String, Object> args = new HashMap<>();
        ArgumentBuilder<S, ?> node = start == 0 ? root
                : walk(new StringReader(input.substring(0, start - 1)), source, args);
        SuggestionsBuilder builder = new SuggestionsBuilder(input, start);
        if (node == null) return builder.buildFuture();
        for (ArgumentBuilder<S, ?> child : node.getArguments()) {
            if (!child.getRequirement().test(source)) continue;
            if (child instanceof LiteralArgumentBuilder<?> literal) {
                if (literal.getLiteral().startsWith(builder.getRemaining())) builder.suggest(literal.getLiteral());
            } else {
                SuggestionProvider<S> provider = ((RequiredArgumentBuilder<S, ?>) child).getSuggestionsProvider();
                if (provider == null) continue;
                try {
                    provider.getSuggestions(new CommandContext<>(source, args), builder);
                } catch (CommandSyntaxException ignored) {
                    // no suggestions from this argument
                }
            }
        }
        return builder.buildFuture();
    }

    /** The node the whole line leads to, or null when a word matches no visible child. */
    private ArgumentBuilder<S, ?> walk(StringReader reader, S source, Map<String, Object> args) {
        ArgumentBuilder<S, ?> node = root;
        while (reader.canRead()) {
            if (node != root) {
                if (reader.peek() != ' ') return null;
                reader.skip();
            }
            int start = reader.getCursor();
            ArgumentBuilder<S, ?> next = null;
            for (ArgumentBuilder<S, ?> child : node.getArguments()) {
                if (!child.getRequirement().test(source)) continue;
                reader.setCursor(start);
                try {
                    if (child instanceof LiteralArgumentBuilder<?> literal) {
                        if (!reader.readUnquotedString().equals(literal.getLiteral())) continue;
                    } else {
                        RequiredArgumentBuilder<S, ?> argument = (RequiredArgumentBuilder<S, ?>) child;
                        args.put(argument.getName(), argument.getType().parse(reader));
                    }
                } catch (CommandSyntaxException e) {
                    continue;
                }
                // The first visible child that reads without error wins; Brigadier tries each
                // candidate and keeps the best parse.
                next = child;
                break;
            }
            if (next == null) return null;
            node = next;
        }
        return node;
    }
}
