package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.Action;

/**
 Sets the customer support help context and invokes the help desk contacts action
 */

public final class CustomerSupportAction extends ApplicationAction
{
  //////////////////////////////
  //
  // INTERFACE - ActionListener
  //
  /////////////////////////////

  @Override
  public final void actionPerformed(ActionEvent actionEvent)
  {
    MenuBuilder menus = (MenuBuilder)this.context.get("PROP_MS_AMS");

    // pass in current window identifier to context
    HelpWindow.setContextHelp(this.context,"customersupport.html",HelpWindow.FALSE_VALUE);

    // invoke help desk contacts action
    Action helpDeskContactsAct = menus.getActions().getAction("MA_HCA");
    

    ActionEvent ev = new ActionEvent(this,this.hashCode(),"");
    helpDeskContactsAct.actionPerformed(ev);
  }

}
