package net.minecraft;

import java.util.TreeMap;
import java.util.stream.Collectors;

/** What a stand-in screen draws: its texts in rows from top to bottom, left to right within a row. */
public class Canvas {
    private final TreeMap<Integer, TreeMap<Integer, String>> rows = new TreeMap<>();

    public void put(int x, int y, String text) {
        rows.computeIfAbsent(y, row -> new TreeMap<>()).merge(x, text, (a, b) -> a + "  " + b);
    }

    @Override
    public String toString() {
        return rows.values().stream().map(row -> String.join("  ", row.values())).collect(Collectors.joining("\n"));
    }
}
