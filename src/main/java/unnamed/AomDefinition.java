package unnamed;

/**
 * Marks the edition's feature definition (PROP_AOMDEFCD) that the wizards require.
 */
public final class AomDefinition {
}
