/*
 * Root of the post JSON; parsing descends from here through PostWrapper into ShortcodeMedia.
 */
package app.model.media;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GraphqlResponse   implements Serializable{
	@SerializedName("graphql")
	public PostWrapper graphql;
}
