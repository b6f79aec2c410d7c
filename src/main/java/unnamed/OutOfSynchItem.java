/*
 * Interface that adds no members to OutOfSynchSource, so implementers take on exactly that
 * contract.
 */
package unnamed;

import data.outofsynch.OutOfSynchSource;

public interface OutOfSynchItem extends OutOfSynchSource {
}
