/* Stand-in for the Firebase Realtime Database client (Google's service): one in-memory tree per process, listeners fired on the main thread. */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the whole database as nested HashMaps in one process, so data is lost when the process
 * ends and nothing syncs with a server. After each write, every listener whose path overlaps the
 * written path is re-read and notified only if its value changed, and onCancelled is never called.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final HashMap<String, Object> root = new HashMap<>();
    private final List<Object[]> registrations = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private long lastPush;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    /** Time-ordered unique key, so children sorted by key come in push order. */
    synchronized String pushKey() {
        // Keys here are "-K" followed by a microsecond counter, not Firebase's 20-character push
        // ids.
        lastPush = Math.max(lastPush + 1, System.currentTimeMillis() * 1000);
        return "-K" + lastPush;
    }

    synchronized Object get(String path) {
        Object node = root;
        for (String part : segments(path)) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map) node).get(part);
        }
        return DataSnapshot.copy(node);
    }

    synchronized void set(String path, Object value) {
        List<String> parts = segments(path);
        if (parts.isEmpty()) {
            root.clear();
            if (value instanceof Map) {
                root.putAll((Map) value);
            }
        } else {
            put(root, parts, 0, value);
        }
        for (Object[] r : new ArrayList<>(registrations)) {
            String p = ((Query) r[0]).path;
            if (p.equals(path) || path.isEmpty() || p.isEmpty() || p.startsWith(path + "/") || path.startsWith(p + "/")) {
                Object now = ((Query) r[0]).read();
                if (now == null ? r[2] != null : !now.equals(r[2])) {
                    r[2] = now;
                    deliver(r, now);
                }
            }
        }
    }

    /** Writes below parent; returns whether parent is now empty, as Firebase keeps no empty nodes. */
    private static boolean put(HashMap<String, Object> parent, List<String> parts, int i, Object value) {
        String key = parts.get(i);
        if (i == parts.size() - 1) {
            if (value == null || (value instanceof Map && ((Map) value).isEmpty())) {
                parent.remove(key);
            } else {
                parent.put(key, value);
            }
        } else {
            Object child = parent.get(key);
            if (!(child instanceof HashMap)) {
                if (value == null) {
                    return parent.isEmpty();
                }
                child = new HashMap<String, Object>();
                parent.put(key, child);
            }
            if (put((HashMap<String, Object>) child, parts, i + 1, value)) {
                parent.remove(key);
            }
        }
        return parent.isEmpty();
    }

    synchronized void listen(Query query, ValueEventListener listener, boolean once) {
        Object[] r = {query, listener, query.read(), once};
        if (!once) {
            registrations.add(r);
        }
        deliver(r, r[2]);
    }

    synchronized void remove(ValueEventListener listener) {
        for (Object[] r : new ArrayList<>(registrations)) {
            if (r[1] == listener) {
                registrations.remove(r);
            }
        }
    }

    private void deliver(final Object[] r, final Object value) {
        main.post(new Runnable() {
            @Override
            public void run() {
                boolean active;
                synchronized (FirebaseDatabase.this) {
                    active = (Boolean) r[3] || registrations.contains(r);
                }
                if (active) {
                    ((ValueEventListener) r[1]).onDataChange(new DataSnapshot(((Query) r[0]).getKey(), DataSnapshot.copy(value)));
                }
            }
        });
    }

    static List<String> segments(String path) {
        List<String> parts = new ArrayList<>();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        return parts;
    }
}
