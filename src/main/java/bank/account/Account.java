/*
 * Account model holding Statement objects, name, bank name, account type id, yearly category
 * totals and user properties. Each setter marks a named aspect, or all aspects, on an
 * OutOfSynchMonitor so that registered observers learn of the change. The account also registers
 * its own observers on each statement's monitor and on the yearly totals map's monitor, and
 * forwards statement list events through its monitor. The monitor and the observers are transient,
 * so readObject rebuilds the monitor and re-registers every listener after fields are restored.
 * The inner YearlyAccountCategoryTotalMap keeps its set of years matched to the years of the
 * account's statements.
 */
package bank.account;

import bank.category.totals.YearlyCategoryTotalMap;
import bank.category.totals.YearlyTotalMap;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

import data.outofsynch.OutOfSynchMonitor;
import data.outofsynch.OutOfSynchSource;
import unnamed.AccountType;
import unnamed.BaseFormatter;
import unnamed.CategoryComparator3;
import unnamed.Exportable;
import unnamed.OutOfSynchHandler;
import unnamed.StringUtil;
import unnamed.YearlyTotals;

/** Account Data Object */
public class Account implements OutOfSynchSource, Exportable, OutOfSynchHandler, Serializable, Comparable
    {
    /**
     * Fixed stream version for serialized accounts.
     */
    static final long serialVersionUID = 1L;

    /**
     * Created on first use by getExportableData; transient, so it is rebuilt after
     * deserialization.
     */
    private transient BaseFormatter exportableData;
    
    /**
     * Package-private; compareTo, toString and getDisplayName all read it.
     */
    String name;
    String bankName;
    private String accountTypeId;
    private boolean displayPositiveBalances;
    private YearlyCategoryTotalMap yearlyCategoryTotalMap;
    /**
     * Raw list of Statement objects; elements are cast to Statement and to OutOfSynchSource
     * elsewhere in this class.
     */
    List statementList;
    private Properties userProperties;
    
    /**
     * Transient, so it is recreated in the constructor and in readObject instead of being
     * serialized.
     */
    transient OutOfSynchMonitor outOfSynchMonitor;
    /**
     * Built lazily by synchronized getters; the same instance must be passed to remove calls as
     * was passed to add calls.
     */
    private transient Observer statementYearObserver;
    private transient Observer statementCategoryTotalObserver;
    private transient Observer yearlyCategoryTotalObserver;
    
    /**
     * Empty name and no type, so accountTypeId stays null and displayPositiveBalances stays false.
     */
    public Account()
        {
        this("", null);
        }
    
    public Account(String name)
        {
        this(name, null);
        }
    
    public Account(String name, AccountType type)
        {
        // Must come first: setListeners below reaches outOfSynchMonitor.getForwarder through
        // addStatementListeners.
        this.initOutOfSynchMonitor();
        
        this.name = name;
        
        if (type != null)
            {
            this.accountTypeId = type.getId();
            this.displayPositiveBalances = type.isDisplayPositiveBalances();
            }
        
        // The list and the yearly map must exist before setListeners, which iterates the list and
        // registers on the map's monitor; with the empty list only the map observer is added.
        statementList = new ArrayList();
        // This inner subclass reads Account.this.statementList to build its years; the account
        // itself is passed as the monitor registry.
        yearlyCategoryTotalMap = new YearlyAccountCategoryTotalMap(this);
        userProperties = new Properties();
        
        setListeners();
        }
    
    public void addPeriodListObserver(Observer observer)
        {
        // Observers registered here are notified when addStatement or deleteStatement marks
        // PERIOD_LIST.
        outOfSynchMonitor.addNamedObserver("PERIOD_LIST", observer);
        }
    
    public void deletePeriodListObserver(Observer observer)
        {
        outOfSynchMonitor.removeNamedObserver("PERIOD_LIST", observer);
        }

    /**
     * The transient monitor is built before the fields are read back, and setListeners then
     * re-registers the observers, whose transient fields come back null and are recreated lazily.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
        {
        this.initOutOfSynchMonitor();
        in.defaultReadObject();
        setListeners();
        }

    // Methods for Properties
    public void setName(String name)
        {
        this.name = name;
        // Marks only the ACCOUNT_NAME aspect, while setBankName below marks every aspect changed.
        outOfSynchMonitor.markChanged("ACCOUNT_NAME");
        }
    
    public String getName()
        {
        return this.name;
        }
    
    public String getDisplayName()
        {
        // Shortens long names to a limit of 50 using an "..." suffix.
        return StringUtil.truncateWithSuffix(this.name, "...", 50);
        }
    
    public void setBankName(String bankName)
        {
        this.bankName = bankName;
        outOfSynchMonitor.markAllChanged();
        }
    
    public String getBankName()
        {
        return this.bankName;
        }
    
    public void setAccountTypeId(String accountTypeId)
        {
        this.accountTypeId = accountTypeId;
        outOfSynchMonitor.markChanged("ACCOUNT_TYPE_OR_BALANCE");
        }
    
    public String getAccountTypeId()
        {
        return this.accountTypeId;
        }
    
    public void setDisplayPositiveBalances(boolean displayPositiveBalances)
        {
        this.displayPositiveBalances = displayPositiveBalances;
        outOfSynchMonitor.markChanged("ACCOUNT_TYPE_OR_BALANCE");
        }
    
    public boolean getDisplayPositiveBalances()
        {
        return this.displayPositiveBalances;
        }
    
    /**
     * Same value as getDisplayPositiveBalances.
     */
    public boolean isDisplayPositiveBalances() {return displayPositiveBalances;}
    
    /**
     * Always returns 0 in this class.
     */
    public double getOpeningBalance()
        {
        return 0;
        }
    
    /**
     * Always returns 0 in this class.
     */
    public long getStartDateMs()
        {
        return 0;
        }
    
    public Properties getUserProperties()
        {
        // Returns the live Properties object, so changes by the caller are made to the account
        // without any change mark.
        return this.userProperties;
        }
    
    public void setUserProperties(Properties userProperties)
        {
        this.userProperties = userProperties;
        }
    
    public void setYearlyCategoryTotalMap(YearlyCategoryTotalMap yearlyCategoryTotalMap)
        {
        this.yearlyCategoryTotalMap = yearlyCategoryTotalMap;
        // A null map throws NullPointerException here; the account's observer is added to the new
        // map's monitor before all aspects are marked changed.
        yearlyCategoryTotalMap.getMonitor().addMainObserver(this.getYearlyCategoryTotalObserver());
        outOfSynchMonitor.markAllChanged();
        }
    
    public YearlyCategoryTotalMap getYearlyCategoryTotalMap()
        {
        return this.yearlyCategoryTotalMap;
        }
    
    /**
     * Returns a Map where the key is the year and the value is a map of the
     * category totals accumulated from the statements of that year.
     * 
     * @param dataKey passed on when accumulating the totals
     * @return the totals by year
     */
    public Map getYearlyCategoryTotals(int dataKey)
        {
        // TreeMap keyed by Integer year, so the years come back in ascending order.
        Map yearlyCategoryTotals = new TreeMap();
        List periodList = getPeriodList();        
        Iterator periodListIterator = periodList.iterator();
        
        /** Cycle through every statement period **/
        for (Statement period;periodListIterator.hasNext();)
            {
            int tgtYear;
            
            period = (Statement)periodListIterator.next();
            tgtYear = period.getYear();
            Integer tgtYearKey = new Integer(tgtYear);
            Map tgtYearlyCategoryTotalsMap;
            
            // Creates a year's map only on the first statement of that year: statements in 2020,
            // 2020 and 2021 give two entries, with both 2020 statements added into one map.
            if ((tgtYearlyCategoryTotalsMap = (Map)yearlyCategoryTotals.get(tgtYearKey)) == null)
                {
                // Categories within a year are ordered by CategoryComparator3.
                tgtYearlyCategoryTotalsMap = new TreeMap(new CategoryComparator3());
                yearlyCategoryTotals.put(tgtYearKey, tgtYearlyCategoryTotalsMap);
                }
            
            // Adds this statement's category totals into its year's map, passing dataKey along.
            YearlyTotals.accumulate(tgtYearlyCategoryTotalsMap, period, dataKey);
            }
        
        return yearlyCategoryTotals; // Collected from all periods in Account, maybe more than one year            
        }

    public void setStatementList(List statementList)
        {
        // Detaches from the old statements first, so they no longer signal this account;
        // setListeners then attaches to the new ones, so the new list must not be null.
        for (Iterator i = this.statementList.iterator(); i.hasNext();)
            {
            this.deleteStatementListeners((OutOfSynchSource)i.next());
            }
        this.statementList = statementList;
        setListeners();
        outOfSynchMonitor.markAllChanged();
        }
    
    public List getPeriodList()
        {
        // Returns the live list; adding or removing through it skips listener wiring and the
        // PERIOD_LIST mark.
        return this.statementList;
        }
    
    public void sortPeriodList()
        {
        // Sorts by the statements' natural ordering and marks nothing changed.
        Collections.sort(statementList);
        }
    
    public List getStatementList()
        {
        return this.getPeriodList();
        }
    
    public void addStatement(Statement statement)
        {
        // Listeners are attached before the statement joins the list; adding the same statement
        // twice registers its listeners again.
        this.addStatementListeners(statement);
        statementList.add(statement);
        outOfSynchMonitor.markChanged("PERIOD_LIST");
        }
    
    public void deleteStatement(Statement statement)
        {
        this.deleteStatementListeners(statement);
        // List.remove drops only the first equal element.
        statementList.remove(statement);
        outOfSynchMonitor.markChanged("PERIOD_LIST");
        }
    
    public int getNumOfStatements()
        {
        // Treats a null list as zero statements.
        if (statementList == null)
            {
            return 0;
            }
        return statementList.size();
        }
    
    public int getNumOfPeriods()
        {
        return getNumOfStatements();
        }
    
    /**
     * Returns the statement with the latest end date, or null for an empty list.
     */
    public Statement getLastStatement()
        {
        Statement lastStatement = null;
        
        for (Iterator i = this.statementList.iterator(); i.hasNext();)
            {
            Statement thisStatement = (Statement)i.next();
            
            if (lastStatement == null)
                {
                lastStatement = thisStatement;
                }
            else
                {
                // Because of >=, ties go to the later element: end dates 100, 200, 200 select the
                // third statement.
                if (thisStatement.getEndDateMs() >= lastStatement.getEndDateMs())
                    {
                    lastStatement = thisStatement;
                    }
                }
            }
        
        return lastStatement;
        }
    
    @Override
    public int compareTo(Object compare)
        {
        if (compare == null)
            {
            // Any account compares as less than null, so a null sorts after accounts.
            return -1;
            }
        else if (compare instanceof Account)
            {
            Account cmpFileCnfg = (Account)compare;
            
            if (cmpFileCnfg == this)
                {
                return 0;
                }
            
            // Compares names ignoring case, so "atlas" sorts before "Bank"; a null name on either
            // side throws NullPointerException.
            return this.name.toLowerCase().compareTo(cmpFileCnfg.getName().toLowerCase());
            }
        else
            {
            // Comparing with any object that is not an Account throws ClassCastException.
            throw new ClassCastException("Account.compareTo() Account " + this + " failed for Object " + compare);
            }
        }
    
    /** Overrides Object.toString() */
    @Override
    public String toString()
        {
        return this.name;
        }
    
    public void clearOutOfSynchMonitor()
        {
        // After this call, every setter and list change throws NullPointerException until
        // initOutOfSynchMonitor runs.
        outOfSynchMonitor = null;
        }

    public void initOutOfSynchMonitor()
        {
        // The new monitor starts with no observers; registrations made on an earlier monitor are
        // not copied to it.
        outOfSynchMonitor = new OutOfSynchMonitor();
        }
    
    public void setListeners()
        {
        // Needs a non-null statementList and yearlyCategoryTotalMap.
        for (Iterator statementMonitors = this.statementList.iterator(); statementMonitors.hasNext();)
            {
            OutOfSynchSource statement = (OutOfSynchSource)statementMonitors.next();
            this.addStatementListeners(statement);
            }
        
        yearlyCategoryTotalMap.getMonitor().addMainObserver(this.getYearlyCategoryTotalObserver());
        }
    
    public void addStatementListeners(OutOfSynchSource statement)
        {
        // Each statement gets three links: YEAR and CATEGORY_TOTAL named observers, plus this
        // account's forwarder as a list observer so statement events pass on through the account's
        // monitor.
        statement.getMonitor().addNamedObserver("YEAR", this.getStatementYearObserver());
        statement.getMonitor().addNamedObserver("CATEGORY_TOTAL", getStatementCategoryTotalObserver());
        statement.getMonitor().addListObserver(outOfSynchMonitor.getForwarder());
        }
        
    public void deleteStatementListeners(OutOfSynchSource statement)
        {
        // Mirrors addStatementListeners and removes the same observer instances and the same
        // forwarder.
        statement.getMonitor().removeNamedObserver("YEAR", this.getStatementYearObserver());
        statement.getMonitor().removeNamedObserver("CATEGORY_TOTAL", getStatementCategoryTotalObserver());
        statement.getMonitor().removeListObserver(outOfSynchMonitor.getForwarder());
        }
    
    @Override
    public OutOfSynchMonitor getMonitor()
        {
        return this.outOfSynchMonitor;
        }
    
    /**
     * Synchronized lazy creation, so concurrent callers share one observer instance.
     */
    private synchronized Observer getStatementYearObserver()
        {
        if (statementYearObserver == null)
            {
            statementYearObserver = new AccountStatementYearObserver(this);
            }
        return statementYearObserver;
        }
    
    private synchronized Observer getStatementCategoryTotalObserver()
        {
        if (statementCategoryTotalObserver == null)
            {
            statementCategoryTotalObserver = new AccountStatementCategoryTotalObserver(this);
            }
        return statementCategoryTotalObserver;
        }

    private synchronized Observer getYearlyCategoryTotalObserver()
        {
        if (yearlyCategoryTotalObserver == null)
            {
            yearlyCategoryTotalObserver = new AccountYearlyCategoryTotalObserver(this);
            }
        return yearlyCategoryTotalObserver;
        }   

    @Override
    public synchronized BaseFormatter getExportableData()
        {
        // The export wrapper is made once and then reused.
        if (exportableData == null)
            {
            exportableData = new AccountExportData(this);
            }
        return exportableData;
        }
    
    /**
     * Map of yearly category totals for the years of the Account's statements.
     */
    class YearlyAccountCategoryTotalMap extends YearlyCategoryTotalMap
        {
        static final long serialVersionUID = 1L;
        
        /**
         * Receives the enclosing Account as its monitor registry.
         */
        public YearlyAccountCategoryTotalMap(Object monitorRegistry)
            {
            super(monitorRegistry);
            }
        
        @Override
        public void addYear(int tgtYear)
            {
            // Adds a year only if it is missing; its YearlyTotalMap is bound to the enclosing
            // account and that year.
            if (!yearExists(tgtYear))
                {
                addYear(tgtYear, new YearlyTotalMap(Account.this, tgtYear));
                }
            }

        @Override
        public void buildYearMap()
            {
            // Holds the distinct years found among the account's statements, as Integers.
            Set newYearsSet = new HashSet();
            
            // Collect the years of all statements in the Account
            for (Iterator statementListIterator = Account.this.statementList.iterator(); statementListIterator.hasNext(); )
                {
                Statement statement = (Statement)statementListIterator.next();
                newYearsSet.add(new Integer(statement.getYear()));
                }

            // Remove years that do not exist anymore in the Account
            this.getYears().retainAll(newYearsSet);

            // Add only years that do not exist for Account
            newYearsSet.removeAll(this.getYears());

            // Example: statement years {2019, 2020} and stored years {2018, 2019}; retainAll keeps
            // {2019}, removeAll leaves {2020} in the new set, so only 2020 is added.
            for (Iterator i = newYearsSet.iterator(); i.hasNext(); )
                {
                this.addYear( ( (Integer) (i.next())).intValue());
                }
            }
        }
    
    }
