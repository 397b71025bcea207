package com.lanviza.util.app;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the data gathered for a feedback screen under a number, as an Intent cannot carry it, until
 * it is released.
 */
public final class BundleRegistry {

    private static final BundleRegistry INSTANCE = new BundleRegistry();

    private final Map<Integer, HashMap<String, Object>> bundles = new HashMap<>();
    private int nextId = 1;

    private BundleRegistry() {
    }

    public static BundleRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized int store(HashMap<String, Object> bundle) {
        int id = nextId++;
        bundles.put(id, bundle);
        return id;
    }

    public synchronized HashMap<String, Object> get(int id) {
        return bundles.get(id);
    }

    public synchronized void release(Integer id) {
        if (id != null) {
            bundles.remove(id);
        }
    }
}
