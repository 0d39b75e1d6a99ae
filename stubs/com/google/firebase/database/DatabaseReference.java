/* Stand-in for Firebase Realtime Database's DatabaseReference: a path in the in-memory tree. */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Writes go straight into the in-memory tree, and setValue returns an already completed task.
 */
public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase db, String path) {
        super(db, path, null);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(db, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public DatabaseReference push() {
        return child(db.pushKey());
    }

    public Task<Void> setValue(Object value) {
        db.set(path, DataSnapshot.toTree(value));
        return Tasks.forResult(null);
    }

    public String getKey() {
        return super.getKey();
    }
}
