/* Stand-in for Firebase Realtime Database's Query: a location, optionally keeping only the children equal to a value. */
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Query {
    final FirebaseDatabase db;
    final String path;
    private final Object equalTo;

    Query(FirebaseDatabase db, String path, Object equalTo) {
        this.db = db;
        this.path = path;
        this.equalTo = equalTo;
    }

    /**
     * Returns the same query, so no ordering is applied, unlike Firebase, which orders children by
     * value.
     */
    public Query orderByValue() {
        return this;
    }

    public Query equalTo(String value) {
        return new Query(db, path, value);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        db.listen(this, listener, true);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        db.listen(this, listener, false);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        db.remove(listener);
    }

    String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    Object read() {
        Object value = db.get(path);
        if (equalTo != null && value instanceof Map) {
            HashMap<String, Object> matches = (HashMap<String, Object>) value;
            for (Iterator<Object> it = matches.values().iterator(); it.hasNext(); ) {
                if (!equalTo.equals(it.next())) {
                    it.remove();
                }
            }
            return matches.isEmpty() ? null : matches;
        }
        return equalTo != null ? null : value;
    }
}
