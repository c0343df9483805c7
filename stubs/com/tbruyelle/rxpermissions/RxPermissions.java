// Replacement for RxPermissions (RxJava 1): no dialog is shown; each permission is answered at
// subscription from the activity's checkSelfPermission (granted, else whether a rationale should
// be shown), one Permission per name in the order asked.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            List<Permission> answers = new ArrayList<>();
            for (String name : permissions) {
                boolean granted = activity.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED;
                answers.add(new Permission(name, granted, !granted && activity.shouldShowRequestPermissionRationale(name)));
            }
            return Observable.from(answers);
        });
    }
}
