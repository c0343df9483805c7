/*
 * Keeps one process-wide holder for the current User and Version, serialized to a file in the
 * app's cache directory under TAG. getInstance creates it lazily: it first tries to restore the
 * object from that file and otherwise creates a new one and saves it at once. setUser, setVersion
 * and reset each rewrite the file. Assigning the public fields directly changes memory only, until
 * the next call that saves.
 */
package com.norrolio.l4_clean.util;

import com.norrolio.arad.Arad;
import com.norrolio.arad.utils.StreamUtil;
import com.norrolio.l4_clean.model.bean.User;
import com.norrolio.l4_clean.model.bean.Version;

import java.io.Serializable;

public class AppHolder implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;
    public static final String TAG = "/SaveInstance";

    private static AppHolder instance;
    public User user;
    public Version mVersion;

    /**
     * 获取通过本地存储的持久化实例
     */
    public static AppHolder getInstance() {
        if (instance == null) {
            Object object = StreamUtil.restoreObject(Arad.app.getCacheDir().getAbsolutePath() + TAG);
            // When nothing can be restored, a fresh holder with an empty User and Version is
            // written, so the next launch finds a file.
            if (object == null) {
                object = new AppHolder();
                StreamUtil.saveObject(Arad.app.getCacheDir().getAbsolutePath() + TAG, object);
            }
            // The cast requires the stored file to hold an AppHolder.
            instance = (AppHolder) object;
        }
        return instance;
    }

    private void save() {
        StreamUtil.saveObject(Arad.app.getCacheDir().getAbsolutePath() + TAG, this);
    }

    private AppHolder() {
        user = new User();
        mVersion = new Version();
    }

    /**
     * 重置全部数据
     */
    public void reset() {
        this.user = new User();
        mVersion = new Version();
        save();
    }

    public void setUser(User user) {
        this.user = user;
        save();
    }

    public void setVersion(Version version) {
        this.mVersion = version;
        save();
    }
}
