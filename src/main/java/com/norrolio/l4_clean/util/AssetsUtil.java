/*
 * Streams one asset to a file path in 8 KB chunks, creating or overwriting the file; any
 * IOException, a missing asset included, is only printed, so the method returns normally either
 * way.
 */
package com.norrolio.l4_clean.util;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies files out of the app's assets.
 */
public class AssetsUtil {

    public static void writeFile(Context context, String assetName, String path) {
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, and only the n bytes actually read are
            // written.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
