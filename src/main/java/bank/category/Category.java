package bank.category;

import app.data.criteria.CriteriaType;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.BaseFormatter;
import unnamed.Exportable;
import unnamed.PropertyBean;

/** A class which represents category a statement event can have.
 *
 */
public class Category implements Exportable, PropertyChangeListener, Serializable, 
                                                                    Comparable
          {
          
          static final long serialVersionUID = 1L;
          
          private transient BaseFormatter exportData;
          
          public synchronized BaseFormatter getExportableData()
              {
              if( exportData == null ) exportData = new CategoryExportData(this);
              return( exportData );
              }

                    
          /** category's name
           *
           */
          private String name;
          
          /** category's parent category
           *
           */
          private Category parentCategory;
          
          /** flag signifying whether the toal is included in it's parent total
           *
           */
          private boolean includeInTotal;
          
          /** this category's list of wildcards used in mapping transactions to them
           *
           */
          private WildcardList wildcardList;
          
          /** this category's wildcard status strng to be used by the wildcard status dlg
              in <HTML>...</HTML> tags
           *
           */
          private String wildcardStatusHTML;

          /** PropertyChange delegate for this class
           *
           */
          private transient PropertyBean bean = new PropertyBean(this);

          public Category( String n, Category pc, boolean include )
                        { name = n;
                          updateParentCategory( pc );
                          includeInTotal = include; 
                          setWildcardList( new WildcardList() );
                        }

          public Category( String n, boolean include )
                         { this( n, null, include ); }

          public Category( String n )
                         { this( n, null, true ); }

          public Category()
                         { this( null, null, true ); }

          public void propertyChange( PropertyChangeEvent evt )
                     { if( evt.getPropertyName() == "BEAN_WL_WLOOS" ) 
                          outOfSynch();
                     }

          public PropertyBean getBean() { return bean; }
          
          /** recalculates the wildcard status and fires a category out of synch event
           *
           */
          public void outOfSynch()
                    { recalculateWildcardStatusHTML();
                      bean.firePropertyChange( "BEAN_CTG_COOS", 
                                                   null, this );
                    }

          /** recalculates the wildcard status and fires a category change event
           *
           */
          public void fireCategoryChange()
                    { recalculateWildcardStatusHTML();
                      bean.firePropertyChange( "BEAN_CTG_ACH", 
                                                   null, this );
                    }

          /** performs operations necessary for a successful deserialization. The transient
              property change bean and export data are re-created, and the wildcard list
              is listened to again once it has been read.
              
           *  @param  in  the stream from which object's data is to be read
           */                  
          private void readObject( ObjectInputStream in )
                     throws IOException, ClassNotFoundException
                     { bean = new PropertyBean(this);
                       // re-create the transient format object
                       exportData = new CategoryExportData(this);                       
                       in.defaultReadObject();
                       // now, we have to wait until our wildcarList is de-serialized before
                       // listening to it through PropertyBean events
                       wildcardList.getBean().addPropertyChangeListener( "BEAN_WL_WLOOS", 
                                                                         this );
                     }          
         /** compares categories by their display names, ignoring case
          *
          */
         public int compareTo( Object obj )
                    { Category c;
                      if( obj == null ) return( -1 );
                      if( obj instanceof Category )
                        { c = (Category) obj;
                          if( c == this ) return( 0 );
                          return( getDisplayName().toLowerCase().compareTo
                                    ( c.getDisplayName().toLowerCase() ) );
                        }
                      throw new ClassCastException( "Category.compareTo() failed for " +
                                                    "Object " + obj );
                    }
                    
          /** sets all available properties of the category
           *
           *  @param  n  new category name
           *  @param  pc  new parent category
           *  @param  include  new includeInTotal flag value
           */
          public void set( String n, Category pc, boolean include )
                    { name = n;
                      updateParentCategory( pc );
                      includeInTotal = include;
                      outOfSynch();
                      fireCategoryChange();
                    }
          
          /** sets a new name for category with a new name value
           *
           *  @param  n  name value
           */
          public void setName( String n )
                    { name = n; 
                      outOfSynch();
                      fireCategoryChange();
                    }
          
          /** returns the name of this category
           *
           *  @return  the name value of this category
           */
          public String getName() { return( name ); }
            
          private void addParentCategoryListener()
                     { }
                      
          /** updates the parent category of this category
           *
           *  @param  p  new parent category value
           */
          private void updateParentCategory( Category p )
                       { parentCategory = p;
                       }

          /** sets a new parent category for this category
           *
           *  @param  v  category value
           */
          public void setParentCategory( Category v )
                    { parentCategory = v;
                      outOfSynch();
                      fireCategoryChange();
                    }
          
          /** returns the parent category of this category
           *
           *  @return  the category value
           */
          public Category getParentCategory() { return( parentCategory ); }

          /** retrieves the decorated name for a category
           *
           *  @return  a composite of current's category parent category name and category name
           */
          public String getDisplayName()
                   { if( parentCategory == null ) return( name );
                     return( parentCategory.getName() + " - " + name );
                   }

          /** returns the includeInTotal flag for this category
           *
           *  @return  the includeInTotal flag value
           */
          public boolean getIncludeInTotal() { return( includeInTotal ); }
          
          /** sets a new includeInTotal flag for this category
           *
           *  @param  v  the includeInTotal value
           */
          public void setIncludeInTotal( boolean v )
                { includeInTotal = v; 
                  outOfSynch();
                  fireCategoryChange();
                }
                    
          /** sets a new wildcardList reference for category
           *
           *  @param  l  wildcard list
           */
          public void setWildcardList( WildcardList l ) 
                    { if( wildcardList != null )
                          wildcardList.getBean().removePropertyChangeListener
                              ( "BEAN_WL_WLOOS", this );
                      wildcardList = l; 
                      if( wildcardList != null )
                          wildcardList.getBean().addPropertyChangeListener
                              ( "BEAN_WL_WLOOS", this );
                      outOfSynch();
                    }
          
          /** returns the wildcard list
           *
           *  @return  the Wildcard list reference
           */
          public WildcardList getWildcardList() { return( wildcardList ); }
          
          /** adds a wildcard to the wildcard list
           *
           *  @param  w  wildcard to be added
           */
          public void addWildcard( Wildcard w ) { wildcardList.add( w ); }

          /** deletes a wildcard from the wildcard list
           *
           *  @param  w  wildcard to be deleted
           */
          public void deleteWildcard( Wildcard w ) { wildcardList.remove( w ); }

          /** flag signifying if this category has wildcards
           *
           *  @return  true or false
           */
          public boolean hasWildcards()
                    { if( (wildcardList == null) || (wildcardList.size() == 0) )
                             return( false );
                      return( true );
                    }

          /** flag signifying whether the passed string matches wildcard patterns associated
              with this category
           *
           *  @param  v  1      testing value
           *  @return    true   the match is a success
           *             false  match failed
           */
          public boolean matchWildcards( String v )
                     { boolean oneActive = false;
                       if( wildcardList.size() == 0 ) return( false );
                       for( Wildcard w : (Iterable<Wildcard>) wildcardList )
                          { int p;
                            if( (p=w.testString( v )) == 3 ) return( false );
                            if( p == 0 ) oneActive = true;
                          }
                       return( oneActive? true : false );
                     }

          /** displays the category string
           *
           *  @return  the content to be displayed
           */
          public String toString() 
                   { return( getDisplayName() ); }
            
          /** returns this category's wildcard status string
           *
           *  @return  status string
           */          
          public String getWildcardStatusHTML() { return( wildcardStatusHTML ); }
          
          /** sets category's wildcardStatus string
           *
           *  @param  s  new status string value
           */          
          public void setWildcardStatusHTML( String s )
                    { wildcardStatusHTML = s; }
          
          /** recalculates the HTML string for wildcard dump of this category
           *
           */          
          public void recalculateWildcardStatusHTML()
                    { Map criteriaCollection = null;
                      CriteriaType currentCriteria = null;
                      List currentWildcardList;
                      Wildcard currentWildcard;
                      StringBuffer temp = new StringBuffer();
                      temp.append( "<HTML>" );
                      temp.append( "<BR>" );
                      temp.append( "<BR>" );
                      temp.append( "Category " );
                      temp.append( "<B>" );
                      temp.append( getDisplayName() );
                      temp.append( "</B>" );
                      if( (wildcardList == null) || (wildcardList.size() == 0) )
                        { temp.append( " contains no wildcards." );
                          wildcardStatusHTML = temp.toString();
                          return;
                        }
                      temp.append( " will be matched to any transaction that: " );
                      criteriaCollection = getCriteaTypeMap( wildcardList );
                      Iterator it = criteriaCollection.keySet().iterator();
                      while( it.hasNext() )
                           { currentCriteria = (CriteriaType) it.next();
                             temp.append( "<BR><BR>&nbsp&nbsp&nbsp&nbsp " );
                             temp.append( currentCriteria.getDesc() );
                             temp.append( "&nbsp" );
                             currentWildcardList = (List) criteriaCollection.get
                                                                   ( currentCriteria );
                             for( int i=0; i<currentWildcardList.size(); i++ )
                                { currentWildcard = (Wildcard) currentWildcardList.get( i );
                                  temp.append( "\"" );
                                  temp.append( "<FONT COLOR=" );
                                  temp.append( currentCriteria.getColorString() );
                                  temp.append( ">" );
                                  temp.append( currentWildcard.getPattern() );
                                  temp.append( "</FONT>" );
                                  temp.append( "\"" );
                                  if( i !=  (currentWildcardList.size()-1) ) 
                                    { if( i ==  (currentWildcardList.size()-2) )
                                          { temp.append( " " );
                                            temp.append( currentCriteria.getVerb() );
                                            temp.append( " " );
                                          }
                                      else temp.append( ", " );
                                    }
                                }
                           }
                      wildcardStatusHTML = temp.toString();
                    }

          /** returns a hash map which has each criteria type as keys to arrays of that specific
              criteria type
           *
           */          
          public Map getCriteaTypeMap( List l )
                 { Map m = new HashMap();
                   if( l == null ) return( m );
                   int s = l.size();
                   CriteriaType currentCriteria;
                   Wildcard currentWildcard;
                   for( int i=0; i < s; i++ )
                      { currentWildcard = (Wildcard) l.get( i );
                        currentCriteria = currentWildcard.getCriteria();
                        if( m.get( currentCriteria ) == null )  
                              m.put( currentCriteria, new ArrayList() );
                        ((List) m.get( currentCriteria )).add( currentWildcard );
                      }
                   return( m );
                 }
          
          }
