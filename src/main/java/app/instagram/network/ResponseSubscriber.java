package app.instagram.network;

import f.g.e.r;

import h.a.j.b;
import h.a.n.a;

/**
 * Passes each value, completion and error straight to observer. Values are cast to r first, so any
 * other type throws ClassCastException.
 */
public class ResponseSubscriber implements h.a.f_2 {
    public final a observer;

    @Override
    public void g(Object o) {
        r r = (r) o;
        observer.g(r);
    }

    public ResponseSubscriber(ApiRepository apiRepository, a observer) {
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
