/*
 * Holds per-frame metadata that is serialized with the application data: creator id, version and
 * build, last-save version and build, creation and last-save times as long values, a display date
 * string and a password. Every field has a plain setter and getter. The password and the display
 * date also accept the other of char[] or String and convert it on the way in.
 */
package app.data;

import java.io.Serializable;

/***
 * 
 * Object is used to store general data information about Frame.  Class is
 * serialized with rest of App data.
 *
 */
public class FrameData implements Serializable
    {
    static final long serialVersionUID = 1L;

    /**
     * Transient, so the password is not written when the object is serialized and is null after it
     * is read back.
     */
    private transient char[] password;
    private String createdByAppID;
    private String createdByAppVersion;
    private String createdByAppBuild;
    /**
     * Both dates are plain longs with no range check, and they are 0 until set.
     */
    private long createDate;
    private String lastSavedByAppVersion;
    private String lastSavedByAppBuild;
    private long lastSavedDate;
    private String displayDate;
    

    public void setPd(char[] password)
        {
        this.password = password;
        }
    
    public void setPd(String str)
        {
        // A null string stays null instead of throwing; otherwise the characters are copied into a
        // new array.
        this.password = (str == null ? null : str.toCharArray());
        }
    
    public char[] getPd()
        {
        // Returns the stored array itself, so edits made through the returned array change this
        // object's password.
        return this.password;
        }
    
    public void setDisplayDate(String displayDate)
        {
        this.displayDate = displayDate;
        }
    
    public void setDisplayDate(char[] displayDate)
        {
        // Builds a new String from the characters, so later edits to the passed array leave the
        // stored date unchanged; null stays null.
        this.displayDate = (displayDate == null ? null : new String(displayDate));
        }
    
    public String getDisplayDate()
        {
        return this.displayDate;
        }
    
    public void setCreatedByAppID(String createdByAppID)
        {
        this.createdByAppID = createdByAppID;
        }
    
    public String getCreatedByAppID()
        {
        return this.createdByAppID;
        }
    
    public void setCreatedByAppVersion(String createdByAppVersion)
        {
        this.createdByAppVersion = createdByAppVersion;
        }
    
    public String getCreatedByAppVersion()
        {
        return this.createdByAppVersion;
        }
    
    public void setLastSavedByAppVersion(String lastSavedByAppVersion)
        {
        this.lastSavedByAppVersion = lastSavedByAppVersion;
        }
    
    public String getLastSavedByAppVersion()
        {
        return this.lastSavedByAppVersion;
        }
    
    public void setCreatedByAppBuild(String createdByAppBuild)
        {
        this.createdByAppBuild = createdByAppBuild;
        }
    
    public String getCreatedByAppBuild()
        {
        return this.createdByAppBuild;
        }
    
    public void setLastSavedByAppBuild(String lastSavedByAppBuild)
        {
        this.lastSavedByAppBuild = lastSavedByAppBuild;
        }
    
    public String getLastSavedByAppBuild()
        {
        return this.lastSavedByAppBuild;
        }
    
    public void setCreateDate(long createDate)
        {
        this.createDate = createDate;
        }
    
    public long getCreateDate()
        {
        return this.createDate;
        }
    
    public void setLastSavedDate(long lastSavedDate)
        {
        this.lastSavedDate = lastSavedDate;
        }
    
    public long getLastSavedDate()
        {
        return this.lastSavedDate;
        }
    }
