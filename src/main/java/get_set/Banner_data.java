/*
 * Serializable holder for two strings, banner_image_url and banner_page_url, readable as public
 * fields or through getters and setters; serialVersionUID 1L fixes the stream version checked on
 * deserialization.
 */
package get_set;

import java.io.Serializable;

public class Banner_data implements Serializable {

	private static final long serialVersionUID = 1L;

	public String banner_image_url;
	public String banner_page_url;

	public String getBanner_image_url() {
		return banner_image_url;
	}

	public void setBanner_image_url(String banner_image_url) {
		this.banner_image_url = banner_image_url;
	}

	public String getBanner_page_url() {
		return banner_page_url;
	}

	public void setBanner_page_url(String banner_page_url) {
		this.banner_page_url = banner_page_url;
	}

}
