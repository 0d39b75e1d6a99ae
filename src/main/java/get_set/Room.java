/*
 * Every new Room starts with an empty member list and an empty string-to-string map, both public
 * and open to change.
 */
package get_set;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Room {
    public ArrayList<String> member;
    public Map<String,String> groupInfo;

    public Room() {
        member = new ArrayList<String>();
        groupInfo = new HashMap<String,String>();
    }
}
