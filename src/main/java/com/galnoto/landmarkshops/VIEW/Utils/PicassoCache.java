/*
 * Lazily builds one process-wide Picasso instance, held in a static field, whose OkHttp downloader
 * is given Integer.MAX_VALUE as its disk cache size.
 */
package com.galnoto.landmarkshops.VIEW.Utils;

import android.content.Context;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;

public class PicassoCache {
    private static Picasso picassoInstance = null;
    /**
     * Used only for its side effect of assigning the static field; the new object itself is
     * discarded.
     */
    private PicassoCache(Context context){
        Downloader downloader =  new OkHttpDownloader(context.getApplicationContext(), Integer.MAX_VALUE);
        Picasso.Builder builder = new Picasso.Builder(context.getApplicationContext());
        builder.downloader(downloader);
        picassoInstance = builder.build();
    }
    /**
     * The application context is passed down so the shared instance holds no activity.
     */
    public static Picasso getPicassoInstance(Context context){
        if(picassoInstance == null){
            new PicassoCache(context.getApplicationContext());
            return picassoInstance;
        }
        return picassoInstance;
    }
}
