/*
 * Checks category wildcard matching. With the third argument false, lower-case "petrol" matches
 * "CITY PETROL STATION". An equals wildcard accepts "RENT" but not "RENTAL CAR". A category
 * holding both a contains and a does-not-contain wildcard matches only when both hold.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.data.criteria.CriteriaType;
import bank.category.Category;
import bank.category.Wildcard;

import org.junit.Test;

public class WildcardTest {
    @Test
    public void eachWildcardKindMatchesAsNamed() throws Exception {
        TestSettings.load();
        Category contains = new Category("Fuel");
        contains.addWildcard(new Wildcard(CriteriaType.CONTAINS_ID, "petrol", false));
        assertTrue(contains.matchWildcards("CITY PETROL STATION"));
        assertFalse(contains.matchWildcards("CITY CAFE"));

        Category equals = new Category("Rent");
        equals.addWildcard(new Wildcard(CriteriaType.EQUALS_ID, "RENT", true));
        assertTrue(equals.matchWildcards("RENT"));
        assertFalse(equals.matchWildcards("RENTAL CAR"));

        Category notCafe = new Category("Petrol not at the cafe");
        notCafe.addWildcard(new Wildcard(CriteriaType.CONTAINS_ID, "PETROL", false));
        notCafe.addWildcard(new Wildcard(CriteriaType.DOES_NOT_CONTAIN_ID, "CAFE", false));
        assertTrue(notCafe.matchWildcards("PETROL STATION"));
        assertFalse(notCafe.matchWildcards("PETROL STATION CAFE"));
    }
}
