package app.core;

/** A decoded resource (Glide's Resource): its value. */
public interface ImageResource {
    Object get();
}
