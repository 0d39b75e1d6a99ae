/*
 * Extends Room with an id and a ListFriend created in the constructor.
 */
package get_set;

public class Group extends Room {
    public ListFriend listFriend;
    public String id;

    public Group() {
        listFriend = new ListFriend();
    }
}
