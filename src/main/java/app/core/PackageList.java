package app.core;

/** ContactsWhitelist's Kotlin companion; its package lists are ContactsWhitelist's statics. */
public final class PackageList {
}
