/*
 * Contract for adding amounts into a running total that belongs to one category.
 */
package unnamed;

import bank.category.Category;

public interface AmountAccumulator
{
    public void addAmount(double amount);
    public double getTotal();
    public Category getCategory();
}
