package app.core;

import com.example.edcationcloud.data.entity.PkgClsState;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The device's package policy (t6 id 3, read through LazyHolder): the parent's package/class
 * states as the last sync left them. Packages in packageNames are blocked whole; pages in
 * pkgClsStates are allowed, those in disabledPkgClsStates are not.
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
}
