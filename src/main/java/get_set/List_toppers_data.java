/*
 * Holds one notification's four texts, set one by one through the setters with no checks, so any
 * field not set stays null.
 */
package get_set;

/**
 * One stored notification: its id, title, message and date.
 */
public class List_toppers_data {
    /**
     * The id is a string too, because DBManagerQry reads every column with getString.
     */
    String id, title, message, date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
