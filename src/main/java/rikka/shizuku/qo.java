package rikka.shizuku;

import com.example.edcationcloud.database.AppDatabase;

/**
 * Passes the database straight to r60.
 */
public abstract class qo extends r60 {
    public qo(AppDatabase database) {
        super(database);
    }
}
