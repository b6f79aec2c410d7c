package unnamed;

import bank.account.Account;

/**
 * The interface has an implementation for responding to account events.
 *  
 */
public interface AccountListener 
{
    /** Called before the first account is loaded. */
    public void         beforeAccountLoad();
    
    /**
     * New account added.
     * @param account     The account that was added
     */
    public void         onAccountAdded(Account account);
    
    /**
     * The account state changed.
     * @param account     The account that changed
     */
    public void         onAccountChanged(Account account);
        
    /**
     * An account was removed.
     * @param account     The account that was removed
     */
    public void         onAccountRemoved(Account account);
        
}
