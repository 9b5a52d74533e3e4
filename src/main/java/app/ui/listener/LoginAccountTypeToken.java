/*
 * Gson TypeToken for ArrayList<SessionData>. Its constructor takes a DisposableObserver and
 * ignores it, so the token carries only the generic type.
 */
package app.ui.listener;

import com.example.instatag.InstaSaver.activity.LoginWebviewActivity;
import com.google.gson.reflect.TypeToken;

import app.model.story.ReelsResponse;

import io.reactivex.observers.DisposableObserver;

import app.model.SessionData;

import java.util.ArrayList;

public class LoginAccountTypeToken extends TypeToken<ArrayList<SessionData>> {
    public LoginAccountTypeToken(DisposableObserver<ReelsResponse> handler) {
    }
}
