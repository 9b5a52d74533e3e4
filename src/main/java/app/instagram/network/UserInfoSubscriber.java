package app.instagram.network;

import app.model.story2.StoryReel;

import h.a.j.b;
import h.a.n.a;

/**
 * Passes results to observer after casting them to StoryReel. An item of another type throws
 * ClassCastException.
 */
public class UserInfoSubscriber implements h.a.f_2 {
    public final a observer;

    @Override
    public void g(Object o) {
        StoryReel r = (StoryReel) o;
        observer.g(r);
    }

    public UserInfoSubscriber(ApiRepository apiRepository, a observer) {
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
