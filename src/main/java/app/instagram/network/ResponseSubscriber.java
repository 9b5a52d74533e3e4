package app.instagram.network;

import com.google.gson.JsonObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

/**
 * Passes each value, completion and error straight to observer. Values are cast to JsonObject first, so any
 * other type throws ClassCastException.
 */
public class ResponseSubscriber implements Observer {
    public final DisposableObserver observer;

    @Override
    public void onNext(Object o) {
        JsonObject r = (JsonObject) o;
        observer.onNext(r);
    }

    public ResponseSubscriber(ApiRepository apiRepository, DisposableObserver observer) {
        this.observer = observer;
    }


    @Override
    public void onComplete() {
        observer.onComplete();
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onError(Throwable e) {
        observer.onError(e);
    }
}
