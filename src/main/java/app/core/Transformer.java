package app.core;

/** Turns one decoded resource into another (Glide's resource transcoder). */
public interface Transformer {
    /**
     * Takes the load's options along with the resource to turn.
     */
    ImageResource transform(ImageResource resource, LoadOptions options);
}
