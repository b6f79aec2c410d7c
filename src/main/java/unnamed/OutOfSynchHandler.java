/*
 * Marker interface that adds no members to the out-of-sync source type it extends.
 */
package unnamed;

import data.outofsynch.OutOfSynchSource;

public interface OutOfSynchHandler
        extends OutOfSynchSource
{
}
