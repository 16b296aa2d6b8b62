package app.core;

/** Marker of the app's merged abstract listener bases (CompatUtils); declares no member itself. */
public interface Listener {
}
