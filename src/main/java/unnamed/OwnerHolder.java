/*
 * Keeps a fixed reference to the one LicenseManager given at construction.
 */
package unnamed;

final class OwnerHolder
{

    final LicenseManager owner;

    OwnerHolder(LicenseManager owner)
    {
        this.owner = owner;
    }
}
