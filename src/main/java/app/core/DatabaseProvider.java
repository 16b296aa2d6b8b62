/*
 * Makes the shared AppDatabaseHolder instance available as a constant to implementing types.
 */
package app.core;

public interface DatabaseProvider {
    AppDatabaseHolder appDatabaseHolder = AppDatabaseHolder.INSTANCE;
}
