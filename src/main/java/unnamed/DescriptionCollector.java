package unnamed;

import bank.account.Account;
import bank.account.Statement;
import bank.account.Transaction;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Static class does data collection on the model.
 *
 */
public final class DescriptionCollector
{

    /** The default map to not use it. */
    public static final Map defaultMap = null;

    /**
     * Iterate through all the transactions in an account hierarchy and collect all descriptions into a sorted, unique list.
     * @param acc       The account holding the description
     * @param dummy     This param is ignored.
     * @param result    Stores the default category for each desc
     * @return          A list containing descriptions,
     */
    public static Object[] collectDescriptions(Account acc, int dummy, Map result)
    {
        // the TreeMap eliminates duplicates
        Map accumulator = new TreeMap();
        Transaction tranx = null;
        Statement period = null;
        int num = acc.getNumOfPeriods();
        if(num > 0)
        {
            List entries = acc.getPeriodList();
            acc.sortPeriodList();
            
            for(int i = num - 1; i >= 0; --i)
            {
                if((num = (period = (Statement)entries.get(i)).getNumOfEvents()) > 0)
                {
                    period.sortEventList();
                    List billEntries = period.getEventList();
                    num--;
                    while(num >= 0)
                    {
                        tranx = (Transaction)billEntries.get(num);
                        if(tranx instanceof Selectable)
                        {
                            --num;
                            continue;
                        }
                        String desc = tranx.getDesc();
                        if(desc != null)
                        {
                            if(!"".equals(desc))
                            {
                                String ikey = desc.toLowerCase();
                                if(accumulator.get(ikey) == null)
                                    accumulator.put(ikey, desc);
                            }
                        }
                        
                        // if the map is requested then collect
                        if(result != null && desc != null && !"".equals(desc) && tranx.isMatched() && result.get(desc) == null)
                            result.put(desc, tranx.getCategory());
                        
                        --num;
                    }
                }
            }
        }
     
        // create the default list sorted by description 
        Collection myValues = accumulator.values();
        if(myValues == null)
            return(null);
        else
            return(myValues.toArray());
    }
    
}
