package androidx.room;

import android.content.Context;

/**
 * Stand-in for AndroidX Room's entry point (Room is not served here): builds a database whose
 * implementation is the app's own generated class, named after the database class plus "_Impl".
 */
public final class Room {
    private Room() {
    }

    public static <T extends RoomDatabase> RoomDatabase.Builder<T> databaseBuilder(Context context, Class<T> klass, String name) {
        return new RoomDatabase.Builder<>(context, klass, name);
    }

    static <T> T getGeneratedImplementation(Class<T> klass, String suffix) {
        // For a nested class this names Outer$Inner_Impl; AndroidX looks for Outer_Inner_Impl.
        String implName = klass.getName() + suffix;
        try {
            return klass.cast(Class.forName(implName, true, klass.getClassLoader()).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot find implementation for " + klass.getCanonicalName() + ". " + implName + " does not exist", e);
        }
    }
}
