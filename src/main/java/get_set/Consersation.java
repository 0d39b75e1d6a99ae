/*
 * Holds a list of Message, created empty; the getter returns that same list, not a copy.
 */
package get_set;

import java.util.ArrayList;

public class Consersation {

	private ArrayList<Message> listMessageData = new ArrayList<Message>();

	public ArrayList<Message> getListMessageData() {
		return listMessageData;
	}
}
