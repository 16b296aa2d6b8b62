package app.core;

/** Told when an image resource is released (Glide's engine-resource listener). */
public interface ResourceListener {
}
