// Stand-in for Brigadier's CommandDispatcher: a small working parser over literal and argument nodes.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, null);

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public CommandNode<S> getRoot() { return root; }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        Command<S> command = parse(root, new StringReader(input), arguments, source);
        if (command == null) throw new CommandSyntaxException("Unknown or incomplete command");
        return command.run(new CommandContext<>(source, arguments));
    }

    /** Follows the words through the nodes the source may use and returns the command of the node they end on. */
    private Command<S> parse(CommandNode<S> node, StringReader reader, Map<String, Object> arguments, S source) throws CommandSyntaxException {
        if (!reader.canRead()) return node.getCommand();
        if (node != root) {
            if (reader.peek() != ' ') throw new CommandSyntaxException("Expected whitespace to end one argument");
            reader.skip();
        }
        int start = reader.getCursor();
        CommandSyntaxException failure = null;
        // Brigadier parses every relevant child and prefers a result that reads all the input
        // without errors. This stub returns the first usable child, in order, whose subtree parses
        // without throwing.
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) continue;
            reader.setCursor(start);
            try {
                Object value = child.getType() == null ? reader.readUnquotedString() : child.getType().parse(reader);
                if (child.getType() == null && !value.equals(child.getName())) continue;
                if (reader.canRead() && reader.peek() != ' ') throw new CommandSyntaxException("Expected whitespace to end one argument");
                Map<String, Object> attempt = new HashMap<>(arguments);
                if (child.getType() != null) attempt.put(child.getName(), value);
                Command<S> command = parse(child, reader, attempt, source);
                arguments.putAll(attempt);
                return command;
            } catch (CommandSyntaxException e) {
                failure = e;
            }
        }
        throw failure != null ? failure : new CommandSyntaxException("Incorrect argument for command");
    }

    /** What may follow a partly typed command: matching literals and the argument nodes' own suggestions. */
    public List<String> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        String[] words = input.split(" ", -1);
        CommandNode<S> node = root;
        for (int i = 0; i < words.length - 1 && node != null; i++) {
            CommandNode<S> next = null;
            for (CommandNode<S> child : node.getChildren()) {
                if (child.canUse(source) && (child.getType() != null || child.getName().equals(words[i]))) {
                    next = child;
                    break;
                }
            }
            node = next;
        }
        List<String> result = new ArrayList<>();
        if (node == null) return result;
        String last = words[words.length - 1];
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) continue;
            if (child.getType() == null && child.getName().startsWith(last)) result.add(child.getName());
            if (child.getCustomSuggestions() != null) {
                result.addAll(child.getCustomSuggestions().getSuggestions(new CommandContext<>(source, Map.of()),
                        new SuggestionsBuilder(last)).join().getList());
            }
        }
        return result;
    }
}
