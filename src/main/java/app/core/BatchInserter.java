package app.core;

import java.util.ArrayList;

/** A DAO that writes a list of rows in one call (DeviceAppUtils.insertInBatches cuts large lists). */
public interface BatchInserter {
    /**
     * A raw list: its element type is whatever the implementing DAO casts to.
     */
    void insertAll(ArrayList list);
}
