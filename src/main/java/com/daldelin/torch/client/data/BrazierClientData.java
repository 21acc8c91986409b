/*
 * Concurrent map from brazier name to its entry; each entry holds a world and two slots, and each
 * slot has a position plus lit and set flags.
 */
package com.daldelin.torch.client.data;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BrazierClientData {

    public static class BrazierEntry {
        public String name;
        public String world;
        public double b1x, b1y, b1z;
        public boolean b1lit, b1set;
        public double b2x, b2y, b2z;
        public boolean b2lit, b2set;
    }

    private final Map<String, BrazierEntry> braziers = new ConcurrentHashMap<>();

    public void clear() { braziers.clear(); }

    public void put(String name, BrazierEntry entry) {
        braziers.put(name, entry);
    }

    public void remove(String name) {
        braziers.remove(name);
    }

    public BrazierEntry get(String name) {
        return braziers.get(name);
    }

    /**
     * Returns the map's live values view, so later puts and removes show up in it.
     */
    public Collection<BrazierEntry> getAll() {
        return braziers.values();
    }

    /**
     * Changes only the lit flag of an existing entry; unknown names and slots other than 1 or 2
     * are ignored.
     */
    public void updateBrazier(String name, int slot, boolean lit) {
        BrazierEntry e = braziers.get(name);
        if (e == null) return;
        if (slot == 1) e.b1lit = lit;
        else if (slot == 2) e.b2lit = lit;
    }
}
