package app.core;

import android.graphics.Bitmap;

import com.example.edcationcloud.App;
import com.example.edcationcloud.data.entity.PkgClsState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * The device's package policy (SharedInitializer id 3, read through LazyHolder): the parent's
 * package/class states as the last sync left them. Packages in packageNames are blocked whole;
 * pages in pkgClsStates are allowed, those in disabledPkgClsStates are not.
 */
public class BrandAppLists extends ContactsWhitelist {
    public final HashSet<String> packageNames = new HashSet<>();
    public final ArrayList<PkgClsState> pkgClsStates = new ArrayList<>();
    public final ArrayList<PkgClsState> disabledPkgClsStates = new ArrayList<>();

    /** No brand list of restricted system apps is known here, so no system app is restricted by brand. */
    @Override
    public String[] getProtectedPackages() {
        return new String[0];
    }

    /**
     * Saves a received bitmap (RomInfo type 0 hands it one) as a PNG file named by name and version
     * in the app's files folder; a write error is only logged.
     */
    public void save(Bitmap bitmap, String name, String version) {
        // The same name and version always give the same file, so saving again overwrites it:
        // "icon" and "2" give icon_2.png.
        File file = new File(App.instance.getFilesDir(), name + "_" + version + ".png");
        // The stream is closed even when compress or the write throws.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Only IOException is caught, and only logged; the caller gets no sign of the failure.
            AppLog.info("save bitmap got error msg:" + e.getMessage());
        }
    }
}
