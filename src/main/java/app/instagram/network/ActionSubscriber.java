package app.instagram.network;

import com.google.gson.JsonObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

/**
 * Passes each value, completion and error to observer. Values are cast to JsonObject, so other types throw.
 */
public class ActionSubscriber implements Observer {
    public final DisposableObserver observer;

    @Override
    public void onNext(Object o) {
        JsonObject r = (JsonObject) o;
        observer.onNext(r);
    }

    public ActionSubscriber(ApiRepository apiRepository, DisposableObserver observer) {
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
