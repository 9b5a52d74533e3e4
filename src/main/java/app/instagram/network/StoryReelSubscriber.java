/*
 * Adapts a raw RxJava Observer to a DisposableObserver. Each item is cast to StoryReel and
 * forwarded, while completion and errors pass through unchanged.
 */
package app.instagram.network;

import app.model.story2.StoryReel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

/**
 * Passes results to observer after casting them to StoryReel. An item of another type throws
 * ClassCastException.
 */
public class StoryReelSubscriber implements Observer {
    /**
     * Receives every forwarded item, completion and error. It is set once in the constructor and
     * never replaced.
     */
    public final DisposableObserver observer;

    @Override
    public void onNext(Object o) {
        StoryReel r = (StoryReel) o;
        observer.onNext(r);
    }

    public StoryReelSubscriber(ApiRepository apiRepository, DisposableObserver observer) {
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
