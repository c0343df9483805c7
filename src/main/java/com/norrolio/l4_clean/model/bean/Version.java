package com.norrolio.l4_clean.model.bean;

import java.io.Serializable;

/**
 * The latest app version per platform, kept in the serialized AppHolder.
 */
public class Version implements Serializable {

    private static final long serialVersionUID = 1L;

    private Android android;

    public Android getAndroid() {
        return android;
    }

    /**
     * version is the versionCode as a string; force "1" means the update cannot be put off.
     */
    public static class Android implements Serializable {

        private static final long serialVersionUID = 1L;

        private String version;
        private String desc;
        private String linkurl;
        private String force;

        public String getVersion() {
            return version;
        }

        public String getDesc() {
            return desc;
        }

        public String getLinkurl() {
            return linkurl;
        }

        public String getForce() {
            return force;
        }
    }
}
