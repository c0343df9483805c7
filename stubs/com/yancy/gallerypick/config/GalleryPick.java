// Replacement for GalleryPick: there is no gallery screen, so open() picks the newest image files
// (jpg, jpeg, png, gif, webp, bmp) of the external storage's Pictures folder, up to the config's
// maximum, and reports through the config's callback on the main looper: onStart, then
// onSuccess(paths) or onCancel (no image, or no folder) or onError (folder unreadable), then onFinish.
package com.yancy.gallerypick.config;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GalleryPick {
    private static final GalleryPick instance = new GalleryPick();
    private GalleryConfig config;

    public static GalleryPick getInstance() {
        return instance;
    }

    public GalleryPick setGalleryConfig(GalleryConfig config) {
        this.config = config;
        return this;
    }

    public void open(Activity activity) {
        final IHandlerCallBack callBack = config.iHandlerCallBack;
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] files = dir.listFiles();
        final List<String> picked = new ArrayList<>();
        if (files != null) {
            List<File> images = new ArrayList<>();
            for (File f : files) {
                if (f.isFile() && f.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|webp|bmp)")) {
                    images.add(f);
                }
            }
            Collections.sort(images, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File f : images.subList(0, Math.min(config.maxSize, images.size()))) {
                picked.add(f.getAbsolutePath());
            }
        }
        final boolean readable = files != null || !dir.exists();
        new Handler(Looper.getMainLooper()).post(() -> {
            callBack.onStart();
            if (!readable) {
                callBack.onError();
            } else if (picked.isEmpty()) {
                callBack.onCancel();
            } else {
                callBack.onSuccess(picked);
            }
            callBack.onFinish();
        });
    }
}
