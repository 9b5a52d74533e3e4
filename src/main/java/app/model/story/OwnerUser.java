/*
 * Gson model of a reel owner read from the JSON keys in its annotations.
 */
package app.model.story;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The owner of a reel as user_detail gives it: names and the HD profile picture.
 */
public class OwnerUser implements Serializable {
	@SerializedName("pk")
	public long pk;

	@SerializedName("username")
	public String username;

	@SerializedName("full_name")
	public String full_name;

	/**
	 * The Java name differs from its JSON key, hd_profile_pic_url_info.
	 */
	@SerializedName("hd_profile_pic_url_info")
	public ImageResource hdProfileModel;
}
