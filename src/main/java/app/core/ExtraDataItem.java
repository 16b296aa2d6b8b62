package app.core;

/**
 * Element of the extraData lists of PathNode and PermissionIntentData, filled from the server's
 * JSON; no code in this program reads its fields.
 */
public final class ExtraDataItem {
}
