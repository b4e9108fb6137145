package com.quaratra.ANMP.popups;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

public class FrameworkApplication extends Application{

    private static Context context;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        context = getApplicationContext();

        Log.i("context", "init context");

    }

    //  Global access to context from anywhere
    //  The context is only set once Android has run this Application's onCreate()
    public static Context getContext()
    {
        if(null == context) {
            throw new GLException("getContext() FrameworkApplication.context == null");
        }
        return context;
    }


    //  Global access to context from anywhere
    //  Falls back to the Activity's application context when it has not been set yet
    public static Context getContext(Activity i_activity)
    {
        if(null == context) {
            Log.i("context", "FrameworkApplication.context is null, retrieve it from Activity");
            context = i_activity.getApplicationContext();
            if(null == context) {
                throw new GLException("getContext(Activity) FrameworkApplication.context == null");
            }
        }
        return context;
    }

    static class GLException extends RuntimeException {

        public GLException() {
            Log.i("context", "GLException()");
        }

        public GLException(String message) {
            super(message);
            Log.i("context", "GLException(message) " + message);
        }
    }

}
