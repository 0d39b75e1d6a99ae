package Healper;

/**
 * The signed-in chat user and the chat's shared markers.
 */
public class StaticConfig {
    /**
     * Compared with each message's idSender to tell this user's messages from a friend's.
     */
    public static String UID = "";
    public static String STR_DEFAULT_BASE64 = "default";
}
