/*
 * Holds one message's text, image, key, ids and timestamp, with four string flags preset to "1",
 * "0", "0" and "0".
 */
package get_set;

public class Message {
    public String name;
    public String text;
    public String imageURL;
    public String key;
    public String idSender;
    public String idReceiver;
    public long timestamp;
    public String flag= "1";
    public String flagSent="0";
    public String flagDelivered="0";
    public String flagRead="0";


    public Message() {
    }
}
