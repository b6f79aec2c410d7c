package unnamed;

import bank.account.Statement;

/**
 * The interface has an implementation for responding to statement events.
 *  
 */
public interface StatementListener 
{
    /** Called before the statements of an account are loaded. */
    public void         beforeLoad();
    
    /**
     * New statement added.
     * @param statement   The statement that was added
     */
    public void         onStatementAdded(Statement statement);
    
    /**
     * A statement was removed.
     * @param statement   The statement that was removed
     */
    public void         onStatementRemoved(Statement statement);
        
    /**
     * The statement state changed.
     * @param statement   The statement that changed
     */
    public void         onStatementChanged(Statement statement);
        
}
