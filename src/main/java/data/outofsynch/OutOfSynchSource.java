package data.outofsynch;

/**
 * Implemented by data objects whose changes are tracked by an
 * <code>OutOfSynchMonitor</code>.
 */
public interface OutOfSynchSource {
    OutOfSynchMonitor getMonitor();
}
