package app.core;

/**
 * The layout solver's shared pools (ConstraintLayout's Cache), handed to each row it makes; the
 * app's rows keep their entries themselves, so it holds nothing.
 */
public class SolverCache {
}
