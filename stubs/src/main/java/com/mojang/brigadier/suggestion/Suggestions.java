/* Stand-in for Brigadier's Suggestions: the suggestions gathered for one position of a command line. */
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

public class Suggestions {
    private final List<Suggestion> list;

    public Suggestions(List<Suggestion> list) {
        this.list = list;
    }

    public List<Suggestion> getList() {
        return list;
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    public static CompletableFuture<Suggestions> empty() {
        return CompletableFuture.completedFuture(new Suggestions(List.of()));
    }

    /** All suggestions of the given sets once each, sorted by their text. */
    public static Suggestions merge(Collection<Suggestions> inputs) {
        Set<Suggestion> all = new LinkedHashSet<>();
        for (Suggestions suggestions : inputs) {
            all.addAll(suggestions.list);
        }
        List<Suggestion> sorted = new ArrayList<>(all);
        sorted.sort(Comparator.comparing(Suggestion::getText));
        return new Suggestions(sorted);
    }

    @Override
    public String toString() {
        return list.toString();
    }
}
