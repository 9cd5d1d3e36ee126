// Stand-in for the RxJava observer the app subclasses (as the app calls it): d gets the result,
// then onComplete runs; onError gets the failure instead. Called on the main thread by
// com.rxjava.rxlife.f_2.
package h.a.a.g;

public abstract class a<T> {

    public abstract void d(T result);

    public abstract void onError(Throwable throwable);

    public abstract void onComplete();
}
