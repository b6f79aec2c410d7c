package bank.category;

import app.io.data.AppDataObject;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Observable;
import java.util.Observer;

import unnamed.BaseFormatter;

/** A class representing a general category list independent of the
    user interface elements used.
 *
 */
public class CategoryList extends ArrayList implements AppDataObject, 
                                           PropertyChangeListener
          {
          
          static final long serialVersionUID = 1L;
          
          private transient BaseFormatter exportData;
          
          public synchronized BaseFormatter getExportableData()
              {
              if( exportData == null ) exportData = new CategoryListExportData(this);
              return( exportData );
              }

            
          /** out of synch observable notified when the categories in this list
              change
           *
           */
          private transient Observable outOfSynchObservable;

          /** data change observable used when data in our lists changes
           *
           */
          private transient Observable dataChangeObservable;

           /** our out-of-sync observer here made to be inserted in observable objects
            *
            */
          private transient Observer outOfSynchObserver;
           
           /** returns our out-of-sync observer
            *
            */
           public synchronized Observer getOutOfSynchObserver() 
              { if( outOfSynchObserver == null ) outOfSynchObserver = new CategoryListOutOfSynchObserver(this);
                return( outOfSynchObserver ); 
              }
                         
          public CategoryList()
                         { super(); }

          /** sets the out of synch observable for the category list
           *  @param  observable_  observable to observe out of synch events
           */
          public void setOutOfSynchObservable( Observable observable_ )
              { outOfSynchObservable = observable_; 
              }

          /** fires out of synch observable upon an event requiring the observers of this
              observable to update
           */
          public void notifyOutOfSynchObservers()
              { if( outOfSynchObservable == null ) return;
                outOfSynchObservable.notifyObservers();
              }
                         
          /** sets the data change observable for this list. this observable 
              is the one to be monitored for any event requiring us to refresh the data
              in a UI tree
          * 
          *  @param  observable_  observable to observe data change events
          */
          public void setDataChangeObservable( Observable observable_ )
              { dataChangeObservable = observable_; 
              }

          /** fires data change observable upon an event requiring a UI tree to update
          */
          public void notifyDataChangeObservers()
              { if( dataChangeObservable == null ) return;
                dataChangeObservable.notifyObservers();
              }
                         
          /** adds an object to the list making sure that the object is safely added to
              the list
           *
           *  @param            v  the object
           *  @return           true if the object has been added properly
           */        
         public boolean add( Object v )
                    { int idx;
                      sort();
                      idx = Collections.binarySearch( this, v );
                      if( idx < 0 ) idx = (-idx) - 1;
                      try { add( idx, v, false ); }
                      catch( Exception e ) { return( false ); }
                      return( true );
                    }
                    
                    /** adds an object to the end of the list. We neither sort the list
              nor fire any events for bulk loading
           *
           *  @param            v  the object
           *  @return           true if the object has been added properly
           */        
         public boolean addInBatchMode( Object v )
                    { try { add( this.size(), v, true ); }
                      catch( Exception e ) { return( false ); }
                      return( true );
                    }

          /** adds an object to the list making sure that the object is safely added to
              the list
           *
           *  @param            idx  the object's index
           *  @param            v    the object
           *  @param            loadMode  true to skip firing the listeners
           *  @throws  Exception  thrown if object cannot be added at the index location
           */
         private void add( int idx, Object v, boolean loadMode )
                    { super.add( idx, v );
                      if( v instanceof Category )
                        { ((Category) v).getBean().addPropertyChangeListener
                               ( "BEAN_CTG_COOS", this );
                          ((Category) v).getBean().addPropertyChangeListener
                               ( "BEAN_CTG_ACH", this );
                        }
                      if( loadMode == false ) fireListeners();
                    }
                    
         /** removes a category (object) from the list
          *
          *  @param  v  category (object) value
          *  @return    true
          *             false
          */
         public boolean remove( Object v )
                    { ((Category) v).getBean().removePropertyChangeListener
                               ( "BEAN_CTG_COOS", this );
                      ((Category) v).getBean().removePropertyChangeListener
                               ( "BEAN_CTG_ACH", this );
                      boolean ret = super.remove( v );
                      fireListeners();
                      return( ret );
                    }
          
          /** retrieves the category at the passed index
           *
           *  @param  index  category index location in the list
           *  @return        the category
           */
         public Category getCategory( int index )
                        {  return( (Category) get( index ) ); }
                        
          /** retriecves the category whose name is passed 
           *
           *  @param  n  category name
           *  @param  create  creates the missing category if 
           *                  category name does not exist in the list
           *                  <br> if the category exists, this flag is
           *                  ignored
           *  @return    the category or null if catgory name does not exist in the list
           *             <br>OR
           *             a new category created if the category doesn't exist in the list
           *             and create flag is true
           */
         public Category findCategory( String n, boolean create )
                        { Category c;
                          for( int i=0; i<this.size(); i++ )
                              { c = (Category) get( i );
                                if( c.getName().compareToIgnoreCase( n ) == 0 )
                                    return( (Category) get( i ) );
                              }
                          if( create ) return( createCategory( n ) );
                          return( null );
                        }

          /** creates a category with the passed name and adds it to the list
           *
           *  @param  n  category name
           *  @return    the new category, or null if it could not be added
           */
         public Category createCategory( String n )
                        { Category c = new Category( n );
                          if( addInBatchMode( c ) ) return( c );
                          return( null );
                        }

          /** listens to PropertyBean changes and fires them up the listeners list
           *
           *  @param   evt  change event
           */
         public void propertyChange( PropertyChangeEvent evt )
                     { if( evt.getPropertyName() == "BEAN_CTG_COOS" ) 
                         { outOfSynch();
                           return;
                         }
                       if( evt.getPropertyName() == "BEAN_CTG_ACH" )
                         { sort();
                           // we have to fire a category structure change so that our folder tree
                           // could re-arrange its category arrangement. we have to fire this
                           // every time we sort this list!
                           fireCategoryLevelChange( );
                         }
                     }
                    
          /** sorts the category list
           *
           */
          public void sort() { Collections.sort( this ); }

          /** performs operations necessary for a successful deserialization. The transient
              formatter is re-created, the list is sorted and its categories are listened
              to again.
              
           *  @param  in  the stream from which object's data is to be read
           */                  
          private void readObject( ObjectInputStream in )
                     throws IOException, ClassNotFoundException
                     { // re-create the transient formatter
                       exportData = new CategoryListExportData(this);                       
                       in.defaultReadObject();
                       sort();
                       setListeners();
                     }

          /** fires an out of synch event and a change in the categories structure
           */
          public void fireListeners()
                     { outOfSynch();
                       fireCategoryLevelChange();
                     }

          /** adds the property change listeners to the categories in this collection from which
              to listen to their property changes
           */
          private void setListeners()
                     { for( int i=0; i<size(); i++ )
                           { ((Category) get( i )).getBean().addPropertyChangeListener
                                                            ( "BEAN_CTG_COOS", this );
                             ((Category) get( i )).getBean().addPropertyChangeListener
                                                            ( "BEAN_CTG_ACH", this );
                           }
                     }
          
          /** notifies the out of synch observers
           *
           */
          public void outOfSynch()
                    { notifyOutOfSynchObservers();
                    }

          /** fires a change in the categories structure 
           *
           */
          public void fireCategoryLevelChange()
                    { // notify any data change observers in our tab pane
		              notifyDataChangeObservers();
                    }
          }
