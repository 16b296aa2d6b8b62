package app.core;

import java.util.List;

/**
 * The state of a value holder (DataHolder): a target, a value, its items, whether it is active
 * and the controller that drives it.
 */
public abstract class ValueHolderBase {
    public Object target;
    public float value;
    public List items;
    public boolean active;
    /**
     * Starts null, like every reference field here, until a controller is assigned.
     */
    public ValueController controller;
}
