/*
 * Holds an online flag and a timestamp; the constructor sets them to false and 0.
 */
package get_set;

public class Status {
    public boolean isOnline;
    public long timestamp;

    public Status() {
        this.isOnline = false;
        this.timestamp = 0;
    }
}
