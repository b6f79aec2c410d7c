/*
 * Extends the data-object contract with an int ADVN and a String ADMBN, each settable and
 * readable.
 */
package app.io.data;

import java.io.Serializable;

public interface AppDataVersion extends AppDataObject, Serializable
    {
    final long serialVersionUID = 1L;

    public void setADVN(int advn);
    
    public int getADVN();
    
    public void setADMBN(String admbn);
    
    public String getADMBN();
    }
