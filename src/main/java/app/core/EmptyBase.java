package app.core;

/**
 * The class TipDialog names as the banner's page transformer. It is none, so the banner keeps its
 * default paging (TipDialog logs that).
 */
public class EmptyBase {
}
