// Stand-in for RxLife's lifecycle-bound observable (as the app calls it): a(observer) runs the
// work on a background thread, then on the main thread calls d and onComplete, or onError, and
// nothing at all once the owner is destroyed.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

public class f_2<T> {
    private final h_2 scope;
    private final Callable<T> work;

    public f_2(h_2 scope, Callable<T> work) {
        this.scope = scope;
        this.work = work;
    }

    public void a(h.a.a.g.a<T> observer) {
        Handler main = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(() -> {
            T result = null;
            Throwable error = null;
            try {
                result = work.call();
            } catch (Throwable e) {
                error = e;
            }
            T value = result;
            Throwable failure = error;
            main.post(() -> {
                if (scope.isDestroyed()) {
                    return;
                }
                if (failure != null) {
                    observer.onError(failure);
                } else {
                    observer.d(value);
                    observer.onComplete();
                }
            });
        }, "request");
        thread.setDaemon(true);
        thread.start();
    }
}
