// Stand-in for AndroidX ActivityCompat (androidx.core), which cannot be had here. The app carries
// its own copy of requestPermissions (DeviceAppUtils), which asks the framework Activity directly;
// only the type it checks the activity for is here.
package androidx.core.app;

public final class ActivityCompat {
    private ActivityCompat() {
    }

    /** An activity that checks request codes before permissions are requested. */
    public interface RequestPermissionsRequestCodeValidator {
        void validateRequestPermissionsRequestCode(int requestCode);
    }
}
