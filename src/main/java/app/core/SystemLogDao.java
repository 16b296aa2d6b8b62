package app.core;

/**
 * The pool of throwable lists that the model loaders share (handed to CompositeModelLoader).
 */
public class SystemLogDao {
}
