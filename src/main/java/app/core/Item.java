package app.core;

/**
 * One item of an ItemSource; nothing reads a member of it.
 */
public class Item {
}
