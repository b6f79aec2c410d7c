package unnamed;

/**
 * A kind of account, read from the message bundle (account.type<N>.*):
 * whether it is a debt or an asset, the labels of its outflows and inflows,
 * and whether its balances are shown as positive numbers by default.
 */
public final class AccountType implements Comparable, ComboDescribable {
    private String id;

    private String desc;

    private String debtAsset;

    private String sortId;

    private String outflowDesc;

    private String inflowDesc;

    private boolean displayPositiveBalances;

    public AccountType(String id, String desc, String debtAsset, String sortId,
            String outflowDesc, String inflowDesc, String defaultBalance) {
        this.id = id;
        this.desc = desc;
        this.debtAsset = debtAsset;
        this.sortId = sortId;
        this.outflowDesc = outflowDesc;
        this.inflowDesc = inflowDesc;
        this.displayPositiveBalances = "positive".equalsIgnoreCase(defaultBalance);
    }

    public final String getId() { return id; }

    public final boolean isDebit() { return "debt".equalsIgnoreCase(debtAsset); }

    public final boolean isCredit() { return "asset".equalsIgnoreCase(debtAsset); }

    /** The balance sign can be chosen only for a debt or an asset. */
    public final boolean isSignEnabled() { return isDebit() || isCredit(); }

    public final boolean isDisplayPositiveBalances() { return displayPositiveBalances; }

    public final String getChargeLabel() { return outflowDesc; }

    public final String getRefundLabel() { return inflowDesc; }

    public final String getComboDesc() { return desc; }

    public final String toString() { return desc; }

    public final int compareTo(Object o) {
        return Integer.parseInt(sortId) - Integer.parseInt(((AccountType) o).sortId);
    }
}
