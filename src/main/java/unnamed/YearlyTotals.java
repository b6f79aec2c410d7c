/*
 * Provides per-category money totals for a yearly report, in two forms. One form is taken
 * ready-made from the root account when one is given. The other is rolled up here across every
 * account in the application's account list, grouped by statement year. Each form is kept at two
 * levels: the transaction's own category (type 1) and its parent category (type 0). getCollection
 * selects one of the four maps by section and rollUp, looks up the column key and returns that
 * year's totals. getKeys lists the category-level keys.
 */
package unnamed;

import bank.account.AccountListDataProvider;
import bank.account.Account;
import bank.account.Statement;
import bank.account.Transaction;
import bank.category.Category;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * YearlyTotals, outer data model class
 */

public final class YearlyTotals {
    /**
     * Both maps stay null when no root account is given; each value is itself a map whose values
     * getCollection returns.
     */
    private Map categoryTotals;
    private Map parentCategoryTotals;
    /**
     * Both map an Integer year to a map from Category to CategoryTotal2.
     */
    private Map categorySums;
    private Map parentCategorySums;
    private AppSettings bridge;
    private BasePanel renderer;

    public YearlyTotals(AppSettings bridge, final Account root) {

        this.bridge = bridge;
        this.renderer = (BasePanel) this.bridge.getRequiredValue("yrTtlPnl.cRF.constr", "PROP_CTGRPTFCD");

        // With a null root, getCollection and getKeys return empty lists for the non-rolled-up
        // maps.
        if (root != null) {
            this.categoryTotals = root.getYearlyCategoryTotals(1);
            this.parentCategoryTotals = root.getYearlyCategoryTotals(0);
        }
        // The rolled-up sums are built even without a root account.
        this.categorySums = buildTotals(1);
        this.parentCategorySums = buildTotals(0);
    }

    /**
     * For example, section 1 with rollUp true returns the values of categorySums for that year
     * key. A missing year, a null map or a section other than 0 or 1 gives an empty ArrayList.
     */
    public final Collection getCollection(final Object column, final int section, final boolean rollUp) {
        Map fTotals = null;
        switch (section) {
            case 0:
                if (rollUp) {
                    fTotals = (this.parentCategorySums == null ? null : (Map) this.parentCategorySums.get(column));
                } else {
                    fTotals = (this.parentCategoryTotals == null ? null : (Map) this.parentCategoryTotals.get(column));
                }
                break;
            case 1:
                if (rollUp) {
                    fTotals = (this.categorySums == null ? null : (Map) this.categorySums.get(column));
                } else {
                    fTotals = (this.categoryTotals == null ? null : (Map) this.categoryTotals.get(column));
                }
                break;
            default:
        }
        // Map.values is a view of the inner map, not a copy.
        return fTotals == null ? (new ArrayList()) : fTotals.values();
    }

    /**
     * Only the category-level maps (type 1) are used here; parent-level keys are never returned.
     */
    public final Collection getKeys(final boolean rollUp) {
        return (rollUp ? (this.categorySums == null ? (new ArrayList()) : this.categorySums.keySet()) :
                (this.categoryTotals == null ? (new ArrayList()) : this.categoryTotals.keySet()));
    }

    /**
     * The outer TreeMap orders years ascending. Each inner map is ordered by CategoryComparator3.
     */
    private Map buildTotals(final int type) {
        Map map = new TreeMap<>();

        AccountListDataProvider provider = (AccountListDataProvider) this.bridge.get("PROP_50_ACCL_DMC_NM");
        List accounts = provider.getAccountList();
        // A null account list gives an empty map.
        if (accounts != null) {
            for (Iterator iter = accounts.iterator(); iter.hasNext(); ) {
                Account account = (Account) iter.next();
                for (Iterator periods = account.getPeriodList().iterator(); periods.hasNext(); ) {
                    Statement fPeriod = (Statement) periods.next();
                    Integer fKey = new Integer(fPeriod.getYear());
                    Map fTotals;
                    // The first statement seen for a year creates its inner map. Later statements
                    // of that year, from any account, add into the same map, so totals span all
                    // accounts.
                    if ((fTotals = (Map) map.get(fKey)) == null) {
                        fTotals = new TreeMap<>(new CategoryComparator3());
                        map.put(fKey, fTotals);
                    }
                    accumulate(fTotals, fPeriod, type);
                }
            }
        }

        return map;
    }

    public static void accumulate(final Map totals, final Statement period, final int type) {
        Transaction event;
        Transaction e;
        Category category;
        for (Iterator iter = period.getEventList().iterator(); iter.hasNext(); ) {
            event = (Transaction) iter.next();
            e = event;
            // Transactions that are Selectable are left out of every total.
            if (!(e instanceof Selectable)) {
                // For type 0, an uncategorised transaction and a category without a parent both
                // give a null key, which is stored as is.
                category = type == 1 ? e.getCategory() :
                        (e.getCategory() == null ? null : e.getCategory().getParentCategory());
                // The first amount creates the total, and later ones are added to it. For example,
                // amounts of 10 and 5 in one category give a CategoryTotal2 built with 10, then
                // addAmount(5).
                if (totals.get(category) == null) {
                    totals.put(category, new CategoryTotal2(category, e.getAmount()));
                } else {
                    ((AmountAccumulator) totals.get(category)).addAmount(e.getAmount());
                }
            }
        }
    }

}
