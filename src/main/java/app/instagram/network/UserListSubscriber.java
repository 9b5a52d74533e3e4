/*
 * Wraps a DisposableObserver so that it can subscribe as a plain Observer. Each item is cast to
 * UserListResponse and forwarded, and onComplete and onError are handed on as they arrive.
 */
package app.instagram.network;

import app.model.UserListResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

/**
 * Passes results to observer after casting them to UserListResponse. An item of another type
 * throws ClassCastException before it reaches observer.
 */
public class UserListSubscriber implements Observer {
    /**
     * Final, so every event of one subscription goes to the same observer given at construction.
     */
    public final DisposableObserver observer;

    @Override
    public void onNext(Object o) {
        UserListResponse r = (UserListResponse) o;
        observer.onNext(r);
    }

    public UserListSubscriber(ApiRepository apiRepository, DisposableObserver observer) {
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
