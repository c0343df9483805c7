// Stand-in for GalleryPick's GalleryConfig and its Builder. Without multiSelect (never asked for)
// the picker takes one image, as GalleryPick does; provider, crop, camera and filePath serve the
// camera and crop screens, which this stand-in has not.
package com.yancy.gallerypick.config;

import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.yancy.gallerypick.inter.ImageLoader;

public class GalleryConfig {
    ImageLoader imageLoader;
    IHandlerCallBack iHandlerCallBack;
    int maxSize = 1;

    public static class Builder {
        private final GalleryConfig config = new GalleryConfig();

        public Builder imageLoader(ImageLoader imageLoader) {
            config.imageLoader = imageLoader;
            return this;
        }

        public Builder iHandlerCallBack(IHandlerCallBack callBack) {
            config.iHandlerCallBack = callBack;
            return this;
        }

        public Builder provider(String provider) {
            return this;
        }

        public Builder crop(boolean crop, float aspectX, float aspectY, int outputX, int outputY) {
            return this;
        }

        public Builder isShowCamera(boolean showCamera) {
            return this;
        }

        public Builder filePath(String filePath) {
            return this;
        }

        public GalleryConfig build() {
            return config;
        }
    }
}
