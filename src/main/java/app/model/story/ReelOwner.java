/*
 * Wraps the owner's OwnerUser object under the user key.
 */
package app.model.story;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReelOwner implements Serializable {
	@SerializedName("user")
	public  OwnerUser user;
}
