package com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.util;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds one Retrofit instance on the first call, then returns that same instance.
 */
public class RetrofitClient {

    private static Retrofit retrofit = null;

    public static Retrofit getClient(){

        if (retrofit==null){
            Retrofit.Builder builder = new Retrofit.Builder();
            // The base URL must end with "/" or Retrofit rejects it.
            builder.baseUrl("http://api.themoviedb.org/3/");
            builder.addConverterFactory(GsonConverterFactory.create());
            // Callbacks run on the main thread, as on a device, so they may touch the UI.
            builder.callbackExecutor(new Handler(Looper.getMainLooper())::post);
            retrofit = builder.build();
        }

        return retrofit;

    }

}
