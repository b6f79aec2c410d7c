/*
 * Holds three Properties sets, ap, up and mp, in one Serializable object; each setter stores the
 * reference it is given and each getter returns that same reference, which is null until set.
 */
package app;

import java.io.Serializable;
import java.util.Properties;

public class ProfileBundle implements Serializable
    {
    private Properties ap;
    private Properties up;
    private Properties mp;
    
    public void setAp(Properties ap)
        {
        this.ap = ap;
        }
    
    public Properties getAp()
        {
        return this.ap;
        }
    
    public void setUp(Properties up)
        {
        this.up = up;
        }
    
    public Properties getUp()
        {
        return this.up;
        }
    
    public void setMp(Properties mp)
        {
        this.mp = mp;
        }
    
    public Properties getMp()
        {
        return this.mp;
        }
    }
