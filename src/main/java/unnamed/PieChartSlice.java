package unnamed;

/**
   Object for holding ordered pie chart data
*/


public final class PieChartSlice implements Comparable 
{


  private String label;
  private double value;
  
  /**
     Constructor
  */
  
  public PieChartSlice (TransactionGroups groups,String label,double value)
  {
    this.label = label;
    this.value = value;
  }

  /**
     Accessor - Returns Label
  */

  public final String getLabel()
  {
    return this.label;
  }


  /**
     Accessor - Returns values
  */

  public final double getValue()
  {
    return this.value;
  }

  /**
     Comparable - Comparison based on values only.

     @param obj is the object to be compared
  */

  @Override
  public final int compareTo(Object obj)
  {
    // this object sorts before null

    if (obj==null)
    {
      return -1;
    }

    // check classes the same

    if (!(obj instanceof PieChartSlice))
    {
      throw new ClassCastException("PieChartData.compareTo() PieChartData "
				   +this+" failed for Object "+obj);
    }

    PieChartSlice sl = (PieChartSlice)obj;     

    if (sl==this)
    {
      return 0;
    }
    else
    {
      Double val1 = new Double(this.value);
      Double val2 = new Double(sl.value);
      

      // order ascending in value

      return val1.compareTo(val2);
        
    }
  }

  /**
     Display friendly string
  */

  @Override
  public final String toString()
  {
    return "("+this.label+", "+this.value+")";
  }

  
}
