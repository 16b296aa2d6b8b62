/*
 * An IntFilter built from one excluded code, passed straight to FilterBase.
 */
package app.core;

public final class IntFilter extends FilterBase {
    public IntFilter(int excludedCode) {
        super(excludedCode);
    }
}
