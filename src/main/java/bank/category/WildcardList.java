package bank.category;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.PropertyBean;

/** Category wildcard list used to hold a category's wildcards.
 *
 */
public class WildcardList extends ArrayList implements PropertyChangeListener 
          {
			
			static final long serialVersionUID = 1L;
			
			private transient PropertyBean bean = new PropertyBean(this);
			
          public WildcardList() 
                { super(); }
            
          /** adds an object to the list
           *
           *  @param            idx  the objects index
           *  @param            v    the object
           */
         public void add( int idx, Object v )
                    { super.add( idx, v );
                      if( v instanceof Wildcard )
                        ( ((Wildcard) v).getBean() )
                                          .addPropertyChangeListener
                                                ( "BEAN_WL_WOOS", this );
                      outOfSynch();
                    }
          /** adds an object to the list
           *
           *  @param            o    the object
           *  @return           the result of adding the object
           */
         public boolean add( Object o )
                    { boolean ret = super.add( o );
                      if( o instanceof Wildcard )
                        ( ((Wildcard) o).getBean() )
                                .addPropertyChangeListener
                                    ( "BEAN_WL_WOOS", this );
                      outOfSynch();
                      return( ret );
                    }

         /** removes a wildcard (object) from the list
          *
          *  @param  o  wildcard (object) value
          *  @return    true
          *             false
          */
         public boolean remove( Object o )
                    { ( ((Wildcard) o).getBean() )
                                       .removePropertyChangeListener
                                             ( "BEAN_WL_WOOS", this );
                      boolean ret = super.remove( o );
                      outOfSynch();
                      return( ret );
                    }

         /** removes a wildcard (object) from the list
          *
          *  @param  idx  wildcard's index
          *  @return      the object
          */
         public Object remove( int idx )
                    { ( ((Wildcard) get( idx )).getBean() )
                                                .removePropertyChangeListener
                                                     ( "BEAN_WL_WOOS", this);
                      Object obj = super.remove( idx );
                      outOfSynch();
                      return( obj );
                    }

          /** listens to PropertyBean changes and fires them up the listeners list
           *
           *  @param   evt  change event
           */
         public void propertyChange( PropertyChangeEvent evt )
                     { if( evt.getPropertyName() == "BEAN_WL_WOOS" ) 
                         { outOfSynch();
                         }
                     }
                    
          /** sorts the wildcard list
           *
           */
          public void sort() { Collections.sort( this ); }

          /** returns a property change bean associated with this wildcard list
           *
           *  @return  the bean
           */
          public PropertyBean getBean() { return( bean ); }
            
          /** performs operations necessary for a successful deserialization
              
           *  @param  in  the stream from which object's data is to be read
           */                  
          private void readObject( ObjectInputStream in )
                     throws IOException, ClassNotFoundException
                     { bean = new PropertyBean(this);
                       in.defaultReadObject();
                       // reset the listeners we've already deserialized
                       setListeners();
                     }          

          /** adds the property change listeners to the wildcards in this collection from which
              to listen to their property changes
           */
          private void setListeners()
                     { for( int i=0; i<size(); i++ )
                           { ( ((Wildcard) get( i )).getBean() )
                                                .addPropertyChangeListener
                                                    ( "BEAN_WL_WOOS", this );
                           }
                     }

          /** tells the categories that they've changed since wildcard in them have
              changed
           */
          
          public void outOfSynch()
                    { bean.firePropertyChange( "BEAN_WL_WLOOS", 
                                                   null, this );
                    }

          }
