/*
 * Wraps failures into one runtime exception whose message gathers tags while the innermost real
 * cause is kept. wrap logs each call, flattens nested AppExceptions and unwraps
 * InvocationTargetException, and toString reports the cause together with the first frame of its
 * stack trace.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

/*-----------------------------------
 Runtime exception of this application, wrapping a cause under a tag
 ------------------------------------
*/
public final class AppException extends RuntimeException
{
	private static final TimestampFactory logger = TimestampFactory.create();
	
	
	private AppException(String s)
	{
		super(s);
	}//AppException
	
	
	private AppException(String s, Throwable t)
	{
		super(s, t);
	}//AppException
	
	
	/**
	 * For example, wrap("x", new IOException("e")) prints "java.io.IOException: e
	 * [x:Class:method:line]", taken from the cause's top stack frame.
	 */
	public final String toString()
	{
		Throwable cse = getCause();
		
		String cli = "-";
		String cln = null;
		if ( cse==null )
		{
			cln = "no Cse";
		}
		else
		{
			StackTraceElement[] stel = cse.getStackTrace();
			if ( stel.length > 0 )
			{
				cli = stel[0].getClassName() + ":"
							+ stel[0].getMethodName() + ":"
							+ stel[0].getLineNumber();
			}
			
			if ( cse instanceof AppException )
			{
				cln = cse.getMessage();
			}
			else
			{
				cln = cse.toString();
			}
		}
		
		return cln
		+ " [" + this.getMessage() + ":" + cli + "]";
	}//toString
	
	
	public static final AppException wrap(String msg, Throwable cse)
	{
		AppSettings.logMessage("F$__$_tag_$" + msg + "$___" + cse);
		
		Throwable nawCse = null;		
		String logMsg = msg;
		
		if ( cse instanceof AppException )
		{
			// For a nested AppException the inner cause is reused and the tags are joined, so "b"
			// wrapped with "a" gives "a:b".
			nawCse = cse.getCause();
			logMsg = msg + ":" + cse.getMessage();
		}
		else if ( cse instanceof InvocationTargetException )
		{
			return wrap(msg + ":INVK", cse.getCause());
		}
		else
		{
			nawCse = cse;
			
			if ( nawCse==null )
			{
				nawCse = new AppException("FRE tgE");
			}
		}
		
		return new AppException(logMsg, nawCse);
	}//wrap
	

}//AppException
