/*
 * Carries two Properties sets, lk and sn, as one Serializable object whose getters return the
 * exact references their setters stored.
 */
package app;

import java.io.Serializable;
import java.util.Properties;

public class SettingsBundle implements Serializable
    {
    /**
     * Fixed stream version id for serialized bundles.
     */
    static final long serialVersionUID = 1L;
    
    private Properties lk;
    private Properties sn;
    
    public void setLk(Properties lk)
        {
        this.lk = lk;
        }
    
    public Properties getLk()
        {
        return this.lk;
        }
    
    public void setSn(Properties sn)
        {
        this.sn = sn;
        }
    
    public Properties getSn()
        {
        return this.sn;
        }
    }
