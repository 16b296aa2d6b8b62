/*
 * Lets an object link another Chainable after itself as its tail.
 */
package app.core;

public interface Chainable
{
    void attach(Chainable tail);
}
