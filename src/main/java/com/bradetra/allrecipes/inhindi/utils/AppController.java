/*
 * onCreate publishes the instance, so getInstance returns null before the application is created.
 * The request queue is made only when the first request is added, and reused after that.
 */
package com.bradetra.allrecipes.inhindi.utils;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The application: holds the one Volley request queue of the app, and gives WorkManager its
 * configuration so that it starts on first use.
 */
public class AppController extends Application implements Configuration.Provider {

    private static AppController instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static synchronized AppController getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(request);
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // Default settings, built anew on each call.
        return new Configuration.Builder().build();
    }
}
