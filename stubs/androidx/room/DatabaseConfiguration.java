package androidx.room;

import android.content.Context;

import java.util.List;

/**
 * Stand-in for AndroidX Room's DatabaseConfiguration: what the Builder hands the generated
 * implementation.
 */
public class DatabaseConfiguration {
    public final Context context;
    public final String name;
    public final List<RoomDatabase.Callback> callbacks;
    public final boolean allowMainThreadQueries;
    // False once fallbackToDestructiveMigration was asked for: a version change then rebuilds.
    public final boolean requireMigration;

    DatabaseConfiguration(Context context, String name, List<RoomDatabase.Callback> callbacks,
            boolean allowMainThreadQueries, boolean requireMigration) {
        this.context = context;
        this.name = name;
        this.callbacks = callbacks;
        this.allowMainThreadQueries = allowMainThreadQueries;
        this.requireMigration = requireMigration;
    }
}
