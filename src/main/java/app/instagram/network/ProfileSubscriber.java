package app.instagram.network;

import app.model.UserListResponse;

import h.a.j.b;
import h.a.n.a;

/**
 * Passes results to observer after casting them to UserListResponse. An item of another type
 * throws ClassCastException before it reaches observer.
 */
public class ProfileSubscriber implements h.a.f_2 {
    public final a observer;

    @Override
    public void g(Object o) {
        UserListResponse r = (UserListResponse) o;
        observer.g(r);
    }

    public ProfileSubscriber(ApiRepository apiRepository, a observer) {
        this.observer = observer;
    }


    @Override
    public void a() {
        observer.a();
    }

    @Override
    public void c(b disposable) {

    }

    @Override
    public void d(Throwable e) {
        observer.d(e);
    }
}
