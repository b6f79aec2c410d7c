/*
 * Holds the parent category list, category list and account list together as one data object on
 * top of FrameData. Each list starts empty and can be replaced through its setter. The account
 * helpers add to and read from whichever account list is current at the time of the call.
 */
package bank.data;

import app.data.FrameData;

import bank.account.Account;
import bank.account.AccountList;
import bank.category.CategoryList;
import bank.category.ParentCategoryList;

import java.io.IOException;
import java.io.ObjectInputStream;

public class AppData extends FrameData {
    static final long serialVersionUID = 1L;

    private ParentCategoryList parentCategoryList = new ParentCategoryList();
    private CategoryList categoryList = new CategoryList();
    private AccountList accountList = new AccountList();

    /**
     * Called by Java serialization on read; it only performs the default field restore and adds no
     * further steps.
     */
    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        in.defaultReadObject();
    }

    public void setParentCategoryList(ParentCategoryList parentCategoryList) {
        this.parentCategoryList = parentCategoryList;
    }

    public ParentCategoryList getParentCategoryList() {
        return parentCategoryList;
    }

    public void setCategoryList(CategoryList categoryList) {
        this.categoryList = categoryList;
    }

    public CategoryList getCategoryList() {
        return categoryList;
    }

    public void setAccountList(AccountList accountList) {
        this.accountList = accountList;
    }

    public AccountList getAccountList() {
        return accountList;
    }

    public void addBankAccount(Account account) {
        accountList.add(account);
    }

    /**
     * The element is cast to Account, so a different type stored at index i raises
     * ClassCastException; i follows the list's own indexing.
     */
    public Account getBankAccount(int i) {
        return (Account) accountList.get(i);
    }
}
