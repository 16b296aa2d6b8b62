/*
 * Plays one of two roles chosen by constructor: built with a name and version (type 0), it takes a
 * Bitmap result and saves it under that name and version; built empty (type 1), it prints its
 * fields in toString.
 */
package app.core;

import android.graphics.Bitmap;

public final class RomInfo implements ResultCallback2 {
    public String name;
    public String version;
    public final int type;
    public RomInfo(String name, String version) {
        this.type = 0;
        this.name = name;
        this.version = version;
    }

    @Override
    public void accept(Object result) {
        Bitmap bitmap = (Bitmap) result;
        ((BrandAppLists) LazyHolder.LAZY.getValue()).save(bitmap, this.name, this.version);
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 1:
                return "RomInfo{name=" + this.name + ", version=" + this.version + "}";
            default:
                return super.toString();
        }
    }
    public RomInfo() {
        this.type = 1;
    }
}
