package app.instagram.network;

import app.model.UserListResponse;
import app.model.following.FollowingPage;
import app.model.media2.MediaResponse;
import app.model.story.ReelsResponse;
import app.model.story2.StoryReel;
import app.model.story2.TrayResponse;

import f.g.e.r;

import q.p0.b;
import q.p0.d_2;
import q.p0.e_2;
import q.p0.h_2;
import q.p0.l_2;
import q.p0.u;

/**
 * Every method takes a complete request URL as its first argument, so callers build the address
 * themselves. Methods that take cookie and userAgent send them as the "Cookie" and "User-Agent"
 * headers.
 */
public interface InstaApi {

    @e_2
    h.a.d_2<FollowingPage> getAccountInfo(
            @u String url,
            @h_2("Cookie") String cookie,
            @h_2("User-Agent") String userAgent
    );

    /**
     * Parameter names do not match the keys they are sent under: vars goes as "id", hash as
     * "first" and cookie as "after".
     */
    @d_2
    @l_2
    h.a.d_2<r> getPagedFollowing(
            @u String url,
            @b("id") String vars,
            @b("first") String hash,
            @b("after") String cookie
    );

    /**
     * Same key mapping as getPagedFollowing: vars as "id", hash as "first", cookie as "after".
     */
    @d_2
    @l_2
    h.a.d_2<r> getPagedFollowers(
            @u String url,
            @b("id") String vars,
            @b("first") String hash,
            @b("after") String cookie
    );

    @d_2
    @l_2
    h.a.d_2<StoryReel> getUserInfoById(
            @u String url,
            @b("user_id") String userId
    );

    @e_2
    h.a.d_2<UserListResponse> getUserProfile(
            @u String url,
            @h_2("Cookie") String cookie,
            @h_2("User-Agent") String userAgent
    );

    @d_2
    @l_2
    h.a.d_2<UserListResponse> getUserByUsername(
            @u String url,
            @b("username") String username
    );

    @e_2
    h.a.d_2<TrayResponse> getSuggestions(
            @u String url,
            @h_2("Cookie") String cookie,
            @h_2("User-Agent") String userAgent
    );

    @e_2
    h.a.d_2<ReelsResponse> getStoryReel(
            @u String url,
            @h_2("Cookie") String cookie,
            @h_2("User-Agent") String userAgent
    );

    @e_2
    h.a.d_2<MediaResponse> getHashtagFeed(
            @u String url,
            @h_2("Cookie") String cookie,
            @h_2("User-Agent") String userAgent
    );

    /**
     * The result is left as r rather than a model type, and ResponseSubscriber passes it through
     * as is.
     */
    @e_2
    h.a.d_2<r> getMediaPage(
            @u String url,
            @h_2("Cookie") String cookie,
            @h_2("User-Agent") String userAgent
    );

    @e_2
    h.a.d_2<r> getUserPage(
            @u String url,
            @h_2("Cookie") String cookie,
            @h_2("User-Agent") String userAgent
    );
}
