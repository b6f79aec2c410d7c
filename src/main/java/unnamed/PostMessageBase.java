package unnamed;

import java.io.IOException;

import javax.swing.JOptionPane;

/**
 Shows a new internet post
 */


public abstract class PostMessageBase
{

  private static String postKey = "show.post.message";

  private AppSettings context;
  private AppFrame frame;
  
  static
  {
    if (AppSettings.isWindows())
    {
      postKey = postKey+".win";
    }
  }

  /////////////////////////
   //
   // INTERFACE - PostMessageBase
   //
   /////////////////////////
   
   /**
    Constructor
   */
   
  public PostMessageBase (AppSettings context)
  {
    // set member data
    this.context = context;
    this.frame = (AppFrame) context.getRequiredValue("BT.cnstr","PROP_FRM_AF");
  }

  /**
   opens the default web browser for the given URL.  
  */

  public abstract void showPost (String url) throws IOException;
  
 /**
   Factory method which creates the subclass for the run-time operating system.

   @return the post message implementation for the operating system.

  */

  public final static PostMessageBase create(AppSettings context)
  {

	  if(AppSettings.isWindows()) 
	  {
      return new Rundll32BrowserLauncher(context);
    }
	  else if (AppSettings.isMac())
    {
      return new DesktopOpener(context);
    }
	  else if (AppSettings.isSolaris())
    {
      return new SdtWebClientLauncher(context);
    }
	  else 
    {
      return new BrowserLauncher(context);
    }
  }


  /**
     Default show post at global end point
  */

  public final void showDefault(String url)
  {
    String msgTitle = AppSettings.getMessageById("app.27","default.title");
    String newUrl   = url;
    String message = "";
    PostMessageBase msgBase = this;

    // show
    
    String tempUrl;

    if (this.context.getBoolProperty("ap29.a.0"))
    {
      if (newUrl.indexOf("?")>-1)
      {
        tempUrl = AppSettings.getAppProperty("ap29.0");
      }
      else
      {
        tempUrl = AppSettings.getAppProperty("ap29");
      }
      
      newUrl = newUrl+tempUrl+AppSettings.getAppVersion()+"-"+msgBase.context.getLicenceSummary();
      msgBase.showMessage (newUrl,msgTitle,message);
    }
    else
    {
      msgBase.showMessage (newUrl,msgTitle,message);
    }
  }  
  

  /**
   Loads the URL on a separate thread and, if flagged, shows the URL open dialog
   after a short wait
  */
  
  public final void showMessage (String url,String title,String message)
  {
    boolean show = true;
    
    if (message!=null && !"".equals(message))
    {
      show = JOptionPane.showConfirmDialog(this.frame,
					   GuiUtils.getHeaderStyle()+message,
					   title,
					   JOptionPane.OK_CANCEL_OPTION) == JOptionPane.YES_OPTION;
    }


    if (show)
    {
      try
      {
        Thread thread = new ShowPostThread (this,url);
        thread.setDaemon (true);
        thread.start();
      }
      catch (Exception e)
      {}

      // show url open dialog
    
      PostMessageBase msgBase = this;
      if (PostMessageBase.isShown(msgBase.context))
      {

        UrlOpenDialog msgDlg = new UrlOpenDialog (this.context,	this.frame,title,url);
                        
	try 
	{
	  Thread.currentThread().sleep(1200);
	}
	catch (Exception ex)
	{
	  
	}

	msgDlg.show();
      }

    }
  }


  /**
   Flag for show post shown

   @return true if post shown
  */
  
  public static boolean isShown (AppSettings context)
  {
    return (context.isTrueIdProperty("app.27", PostMessageBase.postKey));
  }

  /**
   Set Flag for show post shown

   @param val - true for shown
  */

  public static void setShown (AppSettings context, boolean val)
  {
    // save key
    context.setIdBoolProperty ("app.27",PostMessageBase.postKey,val);
  }
  

}
