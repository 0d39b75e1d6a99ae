package get_set;

import java.util.ArrayList;

/**
 * The signed-in user's friends. The getter hands out the live list, so callers add to it directly.
 */
public class ListFriend {
    /**
     * Starts empty, so getListFriend never returns null.
     */
    private ArrayList<Friend> listFriend;

    public ListFriend() {
        listFriend = new ArrayList<>();
    }

    public ArrayList<Friend> getListFriend() {
        return listFriend;
    }
}
