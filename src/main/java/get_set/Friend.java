/*
 * Extends User with two public strings, idRoom and id, both initially null.
 */
package get_set;

public class Friend extends User {
    public String idRoom;
    public String id;

    public Friend() {
    }
}
