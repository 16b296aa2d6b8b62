package app.core;

/**
 * A permission request hosted by a fragment (DispatchRunnable kind 0): the host fragment, the
 * callback still to be told, and whether the request is done.
 */
public final class FragmentState {
    /**
     * All fields start empty: host and callback null, done false.
     */
    public Object host;
    public PermissionCallback callback;
    public boolean done;
}
