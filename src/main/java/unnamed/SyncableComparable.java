package unnamed;

import data.outofsynch.OutOfSynchSource;

/**
 Marker interface combining an out of synch source with Comparable
 */

public interface SyncableComparable extends OutOfSynchSource,Comparable
{

}
