/*
 * Holds an uploaded image's name, URL, sender and receiver as public strings along with a
 * timestamp. Getters read four of these fields, and neither constructor sets timestamp, so it
 * stays 0 unless it is assigned directly.
 */
package get_set;

public class ImageUploadInfo {

    public   String imageName;

    public   String imageURL,idSender,idReceiver;
    public long timestamp;

    public ImageUploadInfo() {

    }

    public ImageUploadInfo(String name, String url,String idSender, String idReceiver) {
        this.imageName = name;
        this.idSender=idSender;
        this.idReceiver=idReceiver;
        this.imageURL = url;
    }
    public String getImageName() {
        return imageName;
    }

    public String getImageURL() {
        return imageURL;
    }
    public String getidSender() {
        return idSender;
    }

    public String getidReceiver() {
        return idReceiver;
    }
}
