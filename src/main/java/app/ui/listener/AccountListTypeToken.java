/*
 * Subclasses Gson's TypeToken so that the generic type ArrayList<SessionData> can be read from the
 * superclass and used to deserialize an account list.
 */
package app.ui.listener;

import com.example.instatag.InstaSaver.activity.MultiAccountActivity;
import com.google.gson.reflect.TypeToken;

import app.model.SessionData;

import java.util.ArrayList;

public class AccountListTypeToken extends TypeToken<ArrayList<SessionData>> {

    public final MultiAccountActivity activity;

    public AccountListTypeToken(MultiAccountActivity activity) {
        this.activity = activity;
    }
}
