package app.core;

import java.util.Arrays;
import java.util.List;

/**
 * Which parent push types are still handled once the device has left parental control
 * (PushMessageHandler drops the others): the deregistration (13), the exit itself (40), its
 * cancel (44) and the MDM reset that sets the device up again (46). One instance, made on first
 * use by the shared initialiser (SharedInitializer id 31).
 */
public final class ExitGuard {
    /**
     * Fixed-size list: contains works, but add or remove throws.
     */
    public static final List<Integer> allowedTypes = Arrays.asList(13, 40, 44, 46);
}
