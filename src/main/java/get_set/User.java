/*
 * Holds name, avata, email, a Status and a Message. The constructor builds an offline Status at
 * time 0 and a Message with "0" sender and receiver ids, empty text and the current time; Friend
 * inherits these defaults.
 */
package get_set;

public class User {
    public String name;
    public String avata;
    public String email;
    public Status status;
    public Message message;

    public User() {
        status = new Status();
        message = new Message();
        this.status.isOnline = false;
        this.status.timestamp = 0;
        this.message.idReceiver = "0";
        this.message.idSender = "0";
        this.message.text = "";
        this.message.timestamp = System.currentTimeMillis();
    }
}
