package app.instagram.network;

import app.model.UserListResponse;
import app.model.following.FollowingPage;
import app.model.media2.MediaResponse;
import app.model.story.ReelsResponse;
import app.model.story2.StoryReel;
import app.model.story2.TrayResponse;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Every method takes a complete request URL as its first argument, so callers build the address
 * themselves. Methods that take cookie and userAgent send them as the "Cookie" and "User-Agent"
 * headers.
 */
public interface InstaApi {

    @GET
    Observable<FollowingPage> getFollowingPage(
            @Url String url,
            @Header("Cookie") String cookie,
            @Header("User-Agent") String userAgent
    );

    /**
     * One page of a user's posts or IGTV videos (POSTS_QUERY, IGTV_QUERY): ownerId goes as "id",
     * pageSize as "first" and endCursor, the cursor of the page before, as "after".
     */
    @FormUrlEncoded
    @POST
    Observable<JsonObject> getUserMediaPage(
            @Url String url,
            @Field("id") String ownerId,
            @Field("first") String pageSize,
            @Field("after") String endCursor
    );

    /**
     * Same key mapping as getUserMediaPage: ownerId as "id", pageSize as "first", endCursor as "after".
     */
    @FormUrlEncoded
    @POST
    Observable<JsonObject> getPagedFollowers(
            @Url String url,
            @Field("id") String ownerId,
            @Field("first") String pageSize,
            @Field("after") String endCursor
    );

    @FormUrlEncoded
    @POST
    Observable<StoryReel> getUserReel(
            @Url String url,
            @Field("user_id") String userId
    );

    @GET
    Observable<UserListResponse> getUserSearch(
            @Url String url,
            @Header("Cookie") String cookie,
            @Header("User-Agent") String userAgent
    );

    @FormUrlEncoded
    @POST
    Observable<UserListResponse> getUserByUsername(
            @Url String url,
            @Field("username") String username
    );

    @GET
    Observable<TrayResponse> getReelsTray(
            @Url String url,
            @Header("Cookie") String cookie,
            @Header("User-Agent") String userAgent
    );

    @GET
    Observable<ReelsResponse> getStoryReel(
            @Url String url,
            @Header("Cookie") String cookie,
            @Header("User-Agent") String userAgent
    );

    @GET
    Observable<MediaResponse> getTimeline(
            @Url String url,
            @Header("Cookie") String cookie,
            @Header("User-Agent") String userAgent
    );

    /**
     * The result is left as JsonObject rather than a model type, and ResponseSubscriber passes it through
     * as is.
     */
    @GET
    Observable<JsonObject> getMediaPage(
            @Url String url,
            @Header("Cookie") String cookie,
            @Header("User-Agent") String userAgent
    );

    @GET
    Observable<JsonObject> getUserPage(
            @Url String url,
            @Header("Cookie") String cookie,
            @Header("User-Agent") String userAgent
    );
}
