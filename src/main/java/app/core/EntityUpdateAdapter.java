package app.core;

import com.example.edcationcloud.database.AppDatabase;

import rikka.shizuku.EntityDeletionOrUpdateAdapter;

/**
 * The DAOs' update and delete adapters, merged into one class: kind picks the entity and its
 * statement. The DAOs build them, but no DAO method in the app runs one, so no kind has its
 * statement yet.
 */
public final class EntityUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * Fixed at construction. It only appears in the failure message.
     */
    public final int kind;

    public EntityUpdateAdapter(AppDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        // Every kind fails here, so running any of these adapters throws when its statement is
        // built.
        throw new IllegalStateException("No update statement for kind " + kind);
    }
}
