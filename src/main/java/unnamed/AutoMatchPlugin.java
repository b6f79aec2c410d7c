package unnamed;

import bank.account.Account;

import java.awt.event.KeyEvent;
import java.util.Observer;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
   Entry to auto statement matching plugin
*/

public final class AutoMatchPlugin extends ModuleBase implements AccountListener
{

  private ClassLoader loader = this.getClass().getClassLoader();
  
  private AccountHolder matcher;
  

  
  /* observer for period list changes */
  
  private Observer observer;

  
  /**
     Constructor<p>
     
     
     @param context the application context
     @param menus the menu item registry
     @param actions the action manager
  */
  
  public AutoMatchPlugin (AppSettings context,MenuItemRegistry menus,ActionManager actions)
  {
    super (context,menus,actions);
  }
  

  //////////////////////////////
  //
  // INTERFACE - ModuleBase
  //
  /////////////////////////////
  
  /**
     Creates actions
  */

  @Override
  protected final void createActions()
  {
    // The id APA_CAMA is also looked up in createMenus and setEnabled, so all three must change
    // together.
    super.resources.buildAction(new ActionDefinition
				(new AmdDialogAction(),					
				 "APA_CAMA",
				 "action.auto.match",
				 new ImageIcon(this.loader.getResource(ActionManager.titleOne+"AutoMatching16.gif")),
				 null,null,
				 KeyStroke.getKeyStroke(KeyEvent.VK_U,AppSettings.getMenuShortcutMaskPlusOne(),false),
				 false,false));
  }
  
  @Override
  protected final void createToolBars()
  {
  }

  /**
   * This reads the action by id, so it only works after createActions has registered APA_CAMA.
   */
  @Override
  protected final void createMenus()
  {
    // tool bar button

    super.menus.addItem("ToolBarAutoMatch",MenuItemRegistry.createButton
			(super.resources.getAction("APA_CAMA")));
    
    // create menu item
    super.menus.addItem("ActionAutoMatch",new JMenuItem(super.resources.getAction("APA_CAMA")));
  }

  @Override
  protected final void createPanels()
  {
    // create main store matching panel

    this.matcher = new AccountHolder(super.context,this);

    // init panel
    this.matcher.init();
  }
  
  //////////////////////////////
  //
  // INTERFACE - AutoMatchPlugin
  //
  /////////////////////////////

  /**
     Refresh enabled states
  */
  
  final void refreshEnabled()
  {
    // The matcher is null until createPanels has run, so an early call treats that like having no
    // account.
    Account acc = matcher==null?null:this.matcher.getAccount();

    int numStmts = acc==null?0:acc.getNumOfStatements(); 
        
    // The action is enabled only when an account is loaded and has at least one statement.
    if (numStmts==0)
    {
      this.setEnabled(false);
    }
    else 
    {
      this.setEnabled(true);
    }
  }


  /**
     Enables all application actions associated with this class 

     @param b - true is enabled otherwise disabled
  */

  private void setEnabled (boolean b)
  {
    this.resources.setActionEnabled("APA_CAMA",b);
  }
  


  //////////////////////////////
  //
  // INTERFACE - AccountListener
  //
  /////////////////////////////

  /**
     Creates the period list observer
  */


  @Override
  public final void beforeAccountLoad()
  {
    // A new observer is made before each account load, and the add and remove handlers below both
    // use whatever this field holds at the time, so this must run before the account is added.
    this.observer = new AccountChangeObserver(this);
  }  

  /**
     Adds the period list observer to the account
     
     @param acc - the account
  */
  
  @Override
  public final void onAccountAdded (Account acc)
  {
    // add period list observer
    acc.addPeriodListObserver(this.observer);
  }
   

  /**
     Removes the period list observer from the account
     
     @param acc - the account
  */

  @Override
  public final void onAccountRemoved (Account acc)
  {
    // remove period list observer
    acc.deletePeriodListObserver(this.observer);
  }

  /**
     Refreshes the enabled state

     @param acc - the account
  */


  @Override
  public final void onAccountChanged(Account acc)
  {
    // Any change to the account re-checks its statement count, so the action follows statements
    // being added or removed.
    this.refreshEnabled();
  }
}
