/*
 * Builds the list of account types from numbered message keys when it is constructed, and serves
 * them sorted, by id, or as a default. load reads the keys "account.type0.", "account.type1." and
 * so on, creates one AccountType per index, and records it in both typesById and types.
 * getAccountTypes sorts the shared list in place and returns that same list, so callers see the
 * registry's own contents.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class AccountTypeRegistry {
    private AppSettings resources;

    private Map typesById;

    private ArrayList types;

    private AccountType defaultType;

    public AccountTypeRegistry(AppSettings resources) {
        this.resources = resources;

        load();
    }

    public final ArrayList getAccountTypes() { Collections.sort(types); return types; }

    private void load() {
        String id,
               desc,
               descUs,
               prefix,
               sortId,
               outflowDesc,
               inflowDesc,
               defaultBalance,
               debtAsset,
               useAsDefault;

        // The US description is used only when the default locale's country is "us", compared in
        // lower case.
        boolean isUs = "us".equals(
                Locale.getDefault().getCountry().toLowerCase());

        typesById = new HashMap();

        types = new ArrayList();

        AccountType at;

        for (int i = 0; true; i++) {
            prefix = "account.type" + i + ".";
            id = AppSettings.getMessage(prefix + "id");
            desc = AppSettings.getMessage(prefix + "desc");
            descUs = AppSettings.getMessage(prefix + "desc.us");
            debtAsset = AppSettings.getMessage(prefix + "debt.asset");
            sortId = AppSettings.getMessage(prefix + "sort.id");
            outflowDesc = AppSettings.getMessage(prefix + "outflow.desc");
            inflowDesc = AppSettings.getMessage(prefix + "inflow.desc");
            defaultBalance = AppSettings.getMessage(prefix + "default.balance");
            useAsDefault = AppSettings.getMessage(prefix + "use.as.default");

            // Loading stops at the first index with no id, so the numbering must have no gaps;
            // entries after a gap are never read.
            if (id == null || "".equals(id) || id.length() == 0) break;

            // A missing required text ends loading entirely rather than skipping this one entry;
            // debtAsset and useAsDefault may be null.
            if (desc == null || descUs == null || sortId == null
                || outflowDesc == null || inflowDesc == null
                || defaultBalance == null) break;

            at = new AccountType(id, isUs? descUs : desc, debtAsset,
                    sortId, outflowDesc, inflowDesc, defaultBalance);

            typesById.put(id, at);

            types.add(at);

            // The first type loaded becomes the default, and any later type flagged "true"
            // replaces it, so the last flagged one wins: with types 0, 1 and 2 where 1 and 2 are
            // flagged, the default is 2.
            if (defaultType == null) {
                defaultType = at;
            } else if (useAsDefault != null && "true".equals(useAsDefault)) {
                defaultType = at;
            }
        }
    }

    /**
     * Returns null for a null id or an id that was never loaded.
     */
    public final AccountType getAccountType(final String id) { if (id != null && typesById != null) return (AccountType)typesById.get(id); return null; }

    public final AccountType getDefaultType() { return defaultType; }
}
