package unnamed;

/**
 * Updates the window title.
 *  
 */
final class TitleUpdater implements Runnable 
{
    
    /** The source property change listener. */
    private DeferredPropertyListener source;
    
    /**
     * Constructor.
     * @param listener      The source property change listener
     */
    TitleUpdater(DeferredPropertyListener listener)
    {
        source = listener;
    }
 
    /**
     * Set the title text.
     */
    public final void run() 
    {
        source.owner.setTitle(AppFrame.formatTitle(source.owner,
                WorkbookFileActions.workbookDisplayName(source.owner.properties, source.owner.dataManager)));
    }
    
}
