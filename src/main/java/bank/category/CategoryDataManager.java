package bank.category;

import app.io.data.AppDataObject;

import bank.account.Account;
import bank.account.Statement;
import bank.account.Transaction;
import bank.account.AccountListDataProvider;
import bank.category.totals.CategoryTotal;
import bank.category.totals.CategoryTotalMap;
import bank.category.totals.YearlyCategoryTotalMap;
import bank.category.totals.YearlyTotalMap;

import java.beans.DefaultPersistenceDelegate;
import java.beans.XMLEncoder;
import java.util.Iterator;
import java.util.List;

import unnamed.AbstractDataBean;
import unnamed.AppSettings;
import unnamed.WorkbookManager;

public final class CategoryDataManager extends AbstractDataBean
    {
    
    private ParentCategoryDataHandler parentCategoryHandler;
    
    public CategoryDataManager( final AppSettings app_, final WorkbookManager dataStore_ )
        {
        super( app_, dataStore_ );

        // retrieve parent category list dependency
        parentCategoryHandler = (ParentCategoryDataHandler)app_.get( "PROP_20_PCTGL_DMC_NM" );
        // listen to its data change and re-order child categories in our category list
        parentCategoryHandler.addObserver( new CategoryListSorter( this ) );
        }
    
    public final CategoryList getCategoryList()
        { 
        return( (CategoryList)dataStore.getAppDataObject( "PROP_CTGL_KNM" ) ); 
        }
        
    /**
     *  Performs a bulk index (counts) or reassignmnet job for all transactions having the 
     *  same category.
     *<br><br> If countOnly_ flag is set, the transactions are only counted
     *<br> If countOnly_ flag is not set, the transactions are also reassigned to newCategory_
     *<br> In both cases the number of matching transactions is returned
     */
    private int moveTransactions( final Category category_, final Category newCategory_,
                                                                            boolean countOnly_ )
        {
        int                 count = 0;
        // get account list holder for transactions
        AccountListDataProvider acctListHolder = (AccountListDataProvider)app.get( "PROP_50_ACCL_DMC_NM" );
        List                accounts, periods, transactions;
        Iterator            accountsIt, periodsIt, transactionsIt;
        Account             account;
        Statement           statement;
        Transaction         transaction;
    
        if( (accounts = acctListHolder.getAccountList()) != null )
            {           
            accountsIt = accounts.iterator();
            while( accountsIt.hasNext() )
                {                               
                account = (Account)accountsIt.next();
                
                if( (periods = account.getPeriodList()) != null )
                    {
                    periodsIt = periods.iterator();
                    while( periodsIt.hasNext() )
                        {
                        statement = (Statement)periodsIt.next();
            
                        if( (transactions = statement.getEventList()) != null )
                            {           
                            transactionsIt = transactions.iterator();
                            while( transactionsIt.hasNext() )
                                {
                                transaction = (Transaction)transactionsIt.next();
                                if( transaction.getCategory() == category_ ) 
                                    {
                                    count++;
                                    if( countOnly_ == false )
                                        transaction.setCategory( newCategory_ );
                                    }
                                }
                            }
                        }
                    }
                }
            }
    
        return( count );
        }
    
    /**
     *  Performs a bulk index job for all transactions having the same 
     *  category.
     */
    public final int countTransactions( Category category_ )
        {
        return( moveTransactions( category_, null, true ) );
        }

    /**
     *  Reassigns all transactions having the passed category to the new category.
     */
    public final int reassignTransactions( Category category_, Category newCategory_ )
        {
        return( moveTransactions( category_, newCategory_, false ) );
        }
    
    /**
     *  Traverses all categories to find how many have the passed  category as their parent
     *
     */
    public final int countChildCategories( final Category category_ )
        {
        int         count = 0;
        List        categories;
        Iterator    categoriesIt;
        Category    category;
        
        if( (categories = getCategoryList()) != null )
            {               
            categoriesIt = categories.iterator();
            while( categoriesIt.hasNext() )
                {                                       
                category = (Category)categoriesIt.next();
                if( category.getParentCategory() == category_ )  count++;
                }
            }
        
        return( count );
        }

    /**
     *<br><br> For now, we are only loading our category list from the template until
     *         we get a screen to build it
     */
    public final AppDataObject createDataObject()
        {
        CategoryList                catList;
        ParentCategoryList      parentCatList = parentCategoryHandler.getParentCategoryList();

        catList = loadCategoryList( app, parentCatList );       
        return( catList );
        }

    /**
     *<br><br> For now, we are only loading our category list from the template until
     *         we get a screen to build it
     */
    private static CategoryList loadCategoryList( final AppSettings app_, final ParentCategoryList parentCategoryList_ )
        {
        CategoryList        catList;
        int                 index = 0;
        int                 count;
        
        Category            category, parent;
        String              prefix             = "category";
        String              name;
        String              parentName;
        String              includeInTotal;
        
        boolean             incInTotalBool;

        String              wildcardPrefix           = "wildcard";       
        String              wildcardStr              = wildcardPrefix + "%N" + ".";
        String              criteriaIDStr;
        String              criteriaFlagStr;
        String              criteriaPattern;
        
        Wildcard            wildcard;
        Integer             criteriaID;
        boolean             criteriaFlagBool;
        
        catList = new CategoryList();
        
        // -------------
        // create categories
        // -------------
        while( true )
            {
            // check for missing categories definitions
            if( (   (name = AppSettings.getMessage( prefix + index + "." + "name" ))                        == null ) || 
                (   (parentName = AppSettings.getMessage( prefix + index + "." + "parent.category" ))                     == null ) ||
                (   (includeInTotal = AppSettings.getMessage( prefix + index + "." + "include.in.total" ))     == null ) || 
                (name.length() == 0) ||
                (parentName.length() == 0) ||
                (includeInTotal.length() == 0) )
                        break;
                        
            // categories were not out of loop, create the category
             
            // find parent category in list, will create new if category not existing
            parent = parentCategoryList_.findCategory( parentName, true );
            // decide if category should be included in total
            incInTotalBool = ("true".compareToIgnoreCase( includeInTotal ) == 0);
    
            category = new Category( name, parent, incInTotalBool );
    
            // -----------------------
            // create current category wildcards
            // -----------------------
            count = 0;
            while( true )
                {           
                if( (   (criteriaIDStr = AppSettings.getMessage( prefix + index + "." + wildcardStr.replaceAll( "%N", Integer.toString( count ) ) + "criteriaId" ))        == null ) || 
                    (   (criteriaPattern = AppSettings.getMessage( prefix + index + "." + wildcardStr.replaceAll( "%N", Integer.toString( count ) ) + "pattern" ))     == null ) ||
                    (   (criteriaFlagStr = AppSettings.getMessage( prefix + index + "." + wildcardStr.replaceAll( "%N", Integer.toString( count ) ) + "match.case" )) == null ) || 
                    (criteriaIDStr.length() == 0) ||
                    (criteriaPattern.length() == 0) ||
                    (criteriaFlagStr.length() == 0) )
                        break;
            
                try
                    {
                    // alright, we can add this wildcard
                    criteriaID = new Integer( criteriaIDStr );
                    criteriaFlagBool = ("true".compareToIgnoreCase( criteriaFlagStr ) == 0);
                    wildcard = new Wildcard( criteriaID, criteriaPattern, criteriaFlagBool );
                    category.addWildcard( wildcard );
                    }
                catch( Exception e ) {}
                
                count++;
                }
            
            // add the category to our category list
            catList.addInBatchMode( category );
        
            index++;
            }
        
        // add complete 
        catList.sort();
            
        return( catList );
        }
    
    /**
     *  Returns the data key uniquely identifying the data held
     */
    public final String getDataKey()    
        { return( "PROP_CTGL_KNM" ); }

    // registers the persistence delegates for the category total classes
    public final void writeXml( final XMLEncoder encoder_ )
      {
      encoder_.setPersistenceDelegate( CategoryTotal.class, new 
          DefaultPersistenceDelegate( new String[] { "category", "total" } ) );

      encoder_.setPersistenceDelegate( CategoryTotalMap.class, new 
          DefaultPersistenceDelegate( new String[] { "parent" } ) );

      encoder_.setPersistenceDelegate( YearlyTotalMap.class, new 
          DefaultPersistenceDelegate( new String[] { "parent", "year" } ) );

      encoder_.setPersistenceDelegate( YearlyCategoryTotalMap.class, new 
          DefaultPersistenceDelegate( new String[] { "parent" } ) );
      }
    
    }
