package unnamed;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

public final class ClipboardHelper implements ClipboardOwner
{
  /**
   * Required by the ClipboardOwner interface
   */
  public final void lostOwnership(Clipboard aClipboard, Transferable aContents)
  {
  }


  /**
   * Place a String on the clipboard, and make this class the
   * owner of the clipboard's contents.
   */
  public final void setClipboardText(String outputString)
  {
    // create a Transferable String
    StringSelection stringSelection = new StringSelection(outputString);

    // get a reference to the Toolkit Clipboard and set the content
    Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
    clipboard.setContents(stringSelection, this);
  }


  /**
   * Fetch the text contents of the system clipboard, and return it
   * as a String.  Return an empty String if there is no text data
   * on the clipboard.
   */
  public static String getClipboardText()
  {
    String result = "";
    boolean success;

    // get the system Toolkit
    Toolkit toolkit = Toolkit.getDefaultToolkit();

    // get a reference to the Clipboard
    Clipboard systemClipboard = toolkit.getSystemClipboard();

    // get a representation of the data that's on the Clipboard
    Transferable clipData = systemClipboard.getContents(null);

    // check if our data is currently available in String form on the
    // clipboard
    if (clipData != null)
    {
      success = clipData.isDataFlavorSupported(DataFlavor.stringFlavor);
    }
    else
    {
      success = false;
    }

    // if we can get our data in String form, then return the string,
    // otherwise return an empty string
    if (success)
    {
      try
      {
        result = (String)clipData.getTransferData(DataFlavor.stringFlavor);
      }

      catch(UnsupportedFlavorException exc1)
      {
        result = "";
      }

      catch(IOException exc2)
      {
        result = "";
      }
    }

    return result;
  }
}
