package magic.nkodq.deng;

import android.app.Application;
import android.content.Context;

import magic.nkodq.deng.util.HttpInitializer;

/**
 * The application: keeps its context for code without one and sets up the HTTP client.
 */
public class App extends Application {
    /**
     * Set in onCreate, so it is null in any code that runs before the application has been
     * created.
     */
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before the HTTP setup, so code reached from it can already use getContext().
        context = this;
        HttpInitializer.initialize(this);
    }
}
