package app.core;

/** Turns a response body into a value (Retrofit's converter role, as TaskListener delegates it). */
public interface Mapper {
    Object mapOptional(Object value);
}
