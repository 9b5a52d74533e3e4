package app.model.media;

import f.g.e.b0.b;

import java.io.Serializable;

/**
 * Top of the chain graphql, shortcode_media, sidecar edges, then nodes.
 */
public class GraphqlResponse   implements Serializable{
	@b("graphql")
	public PostWrapper graphql;
}
