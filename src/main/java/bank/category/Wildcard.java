package bank.category;

import app.data.criteria.CriteriaType;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import unnamed.AppSettings;
import unnamed.PropertyBean;

/** Category wildcard which is used in associating a transaction to a category.
 *
 */
public class Wildcard implements Serializable 
          {
			
			static final long serialVersionUID = 1L;

          /** transaction's criteria identifier
           *
           */
          private Integer criteriaID;
          
          /** wildcard pattern
           *
           */
          private String pattern;
          
          /** phrase case sensitivity flag
           *
           */
          private boolean matchCase;
             
          /** PropertyChange delegate for this class
           *
           */
          private transient PropertyBean bean = new PropertyBean( this );

          public Wildcard( Integer id, String p, boolean m )
                        { criteriaID = id; pattern = p; matchCase = m; }

          public Wildcard( Integer id )
                         { this( id, "", false ); }

          public Wildcard()
                        { this( null, "", false ); }

          /** returns a property change bean associated with this wildcard
           *
           *  @return  the bean
           */
          public PropertyBean getBean() { return( bean ); }
            
          /** fires a constructed property changed event for this wildcard
           *
           */
          public void outOfSynch()
                    { bean.firePropertyChange( "BEAN_WL_WOOS", 
                                                   null, this );
                    }

          /** performs operations necessary for a successful deserialization
              
           *  @param  in  the stream from which object's data is to be read
           */                  
          private void readObject( ObjectInputStream in )
                     throws IOException, ClassNotFoundException
                     { bean = new PropertyBean(this);
                       in.defaultReadObject();
                     }          

          /** sets all available properties of the wildcard
           *
           *  @param  id  new criteria id value
           *  @param  p  new wildcard pattern
           *  @param  m  new phrase case senitivity flag
           */
          public void set( Integer id, String p, boolean m )
                    { criteriaID = id;
                      pattern = p;
                      matchCase = m;
                      outOfSynch();
                    }
                    
          /** sets a new criteria id value
           *
           *  @param  id  criteria id
           */
          public void setCriteriaID( Integer id )
                       { criteriaID = id; 
                         outOfSynch();
                       }
            
          /** returns the foreign crietria id of this wildcard
           *
           *  @return  the criteria id value
           */
          public Integer getCriteriaID() { return( criteriaID ); }
         
          /** returns transaction's criteria type
           *
           *  @return  the criteria type
           */
          public CriteriaType getCriteria()
                    { return( AppSettings.getCriteriaTypes().getCriteria( criteriaID ) );
                    }
                      
          /** sets a new wildcard pattern
           *
           *  @param  v  pattern value
           */
          public void setPattern( String v )
                       { pattern = v; 
                         outOfSynch();
                       }
            
          /** returns the pattern of this wildcard
           *
           *  @return  the pattern value
           */
          public String getPattern() { return( pattern ); }
          
          /** sets a new pattern case phrase sensitivity flag
           *
           *  @param  v  matchCase flag
           */
          public void setMatchCase( boolean v )
                    { matchCase = v; 
                      outOfSynch();
                    }
            
          /** returns the phrase case sensitivity flag for this wildcard
           *
           *  @return  the matchCase flag value
           */
          public boolean getMatchCase() { return( matchCase ); }

          /** displals the wildcard 
           *
           *  @return  the content to be displayed
           */
          public String toString() 
                   { if( criteriaID == null ) return( "no criteria " + pattern );
                     return( getCriteria().getName() + " " + 
                                       pattern ); }

          /** returns wildcard's status on the passed testing string
           *
           *  @param  s  1      testing string
           *  @return    0 an optional criteria passed
           *             1 an optional criteria failed
           *             2 a required criteria passed
           *             3 otherwise
           */
          public int testString( String s )
                   { CriteriaType ct = getCriteria();
                     if( ct.isOptional() && (ct.passed( s, pattern, matchCase )) ) return( 0 );
                     if( ct.isOptional() && (ct.failed( s, pattern, matchCase)) ) return( 1 );
                     if( !ct.isOptional() && ct.passed( s, pattern, matchCase ) ) return( 2 );
                     return( 3 );
                   }

          }
