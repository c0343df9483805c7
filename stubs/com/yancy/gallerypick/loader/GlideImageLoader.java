// Stand-in for GalleryPick's GlideImageLoader: shows an image file through Glide.
package com.yancy.gallerypick.loader;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yancy.gallerypick.inter.ImageLoader;

public class GlideImageLoader implements ImageLoader {
    @Override
    public void displayImage(Activity activity, Context context, String path, ImageView imageView, int width, int height) {
        Glide.with(context).load(path).override(width, height).centerCrop().into(imageView);
    }
}
