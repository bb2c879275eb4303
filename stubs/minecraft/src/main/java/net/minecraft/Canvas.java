package net.minecraft;

import java.util.TreeMap;
import java.util.stream.Collectors;

/**
 * What a stand-in screen draws: its texts in rows from top to bottom, left to right within a row.
 * What is drawn later over a text hides it.
 */
public class Canvas {
    private final TreeMap<Integer, TreeMap<Integer, String>> rows = new TreeMap<>();

    public void put(int x, int y, String text) {
        rows.computeIfAbsent(y, row -> new TreeMap<>()).merge(x, text, (a, b) -> a + "  " + b);
    }

    /** Paints over the area: the texts put in it before are hidden. */
    public void cover(int x1, int y1, int x2, int y2) {
        rows.subMap(y1, y2).values().forEach(row -> row.subMap(x1, x2).clear());
        rows.values().removeIf(TreeMap::isEmpty);
    }

    @Override
    public String toString() {
        return rows.values().stream().map(row -> String.join("  ", row.values())).collect(Collectors.joining("\n"));
    }
}
