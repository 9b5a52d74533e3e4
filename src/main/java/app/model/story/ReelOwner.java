package app.model.story;

import f.g.e.b0.b;

import java.io.Serializable;

/**
 * Wraps the owning user, which is its only field.
 */
public class ReelOwner implements Serializable {
	@b("user")
	public  OwnerUser user;
}
