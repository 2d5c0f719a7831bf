package com.a.a;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the runtime-permission helper called by the shrunk name com.a.a.a: asks the
 * activity for the permissions not yet held and answers the pending {@link b} when the activity
 * forwards its onRequestPermissionsResult to {@link #a(String[], int[])}.
 */
public class a {
    private static final int REQUEST_CODE = 100;
    private static a instance;

    private b callback;
    private String[] requested;

    private a() {
    }

    public static synchronized a a() {
        if (instance == null) {
            instance = new a();
        }
        return instance;
    }

    /** Whether the permission is held. */
    public boolean a(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Calls back at once when all are held; else asks for the rest, answered through {@link #a(String[], int[])}. */
    public void a(Activity activity, String[] permissions, b callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!a(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.a();
            return;
        }
        this.callback = callback;
        requested = missing.toArray(new String[0]);
        ActivityCompat.requestPermissions(activity, requested, REQUEST_CODE);
    }

    /** The activity's onRequestPermissionsResult; an empty answer (the request was interrupted) is a denial. */
    public void a(String[] permissions, int[] grantResults) {
        b pending = callback;
        if (pending == null) {
            return;
        }
        callback = null;
        String denied = grantResults.length == 0 ? requested[0] : null;
        for (int i = 0; i < grantResults.length && denied == null; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied = permissions[i];
            }
        }
        if (denied == null) {
            pending.a();
        } else {
            pending.a(denied);
        }
    }
}
