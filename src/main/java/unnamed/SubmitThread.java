/*
 * Posts a request body to an HTTP URL on a background thread and hands the response to its
 * ProgressDialog. run reads the URL, body and output area from the dialog's fields and calls post.
 * Only when the dialog has reached state 1 does it store the text, load it as properties and set
 * the error code from the ap27 property. post appends progress messages to the area and checks the
 * cancel flag after opening the connection and after opening its output stream. The dialog's state
 * is changed only while it is 0, so the first outcome recorded is the one that is kept.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/** Submit request <TT>Thread</TT> */
final class SubmitThread extends Thread
{
	/**
	 * Written by cancel from another thread and read through isCancelled; both methods are
	 * synchronized so that the change is seen.
	 */
	private boolean cancelled = false;
	private ProgressDialog dialog = null;
	
	// Dialog states used here: 0 = unset, 1 = response received,
	// 2 = connection could not be opened, 3 = response could not be read
	
	// ctor
	SubmitThread(ProgressDialog dialog)
	{
		this.dialog = dialog;
	}//ctor
	
	public final synchronized void cancel()
	{
		this.cancelled = true;
	}//cancel
	
	
	private final synchronized boolean isCancelled()
	{
		return this.cancelled;
	}//isCancelled
	
	
	public final void run()
	{
		try
		{
			String httpResult = post(
					this.dialog.message,
					this.dialog.detail,
					this.dialog.textArea);
			
			// Any state other than 1 means the post failed or was cancelled, so nothing is loaded.
			if ( this.dialog.getState()==1 )
			{
				this.dialog.setStatus(httpResult);
				this.dialog.loadProperties(httpResult);
				this.dialog.setErrorCode(
						this.dialog.buildLayout().getProperty(
								AppSettings.getAppProperty("ap27")));
			}
		}
		catch(Exception exception)
		{
			// Any exception from post or from loading the response leaves the state as it was,
			// except that an unset state becomes 2.
			if ( this.dialog.getState()==0 )
			{
				this.dialog.setState(2);
			}
		}
		
		
	}//run
	
	
	private String post(String url, String params, JTextComponent area)
	{		
		// Without an area, messages go to a throwaway field, so the appends below need no null
		// checks.
		if ( area==null )
		{
			area = new JTextField();
		}
		
		String httpResult = null;
		PrintStream printStream = null;
		BufferedReader bufferedReader = null;
		HttpURLConnection connection = null;
		
		try
		{
			try
			{
				// URL
				URL aURL = new URL(url);
				area.setText(area.getText() + AppSettings.getMessageById("app.25", "na"));
				
				connection = (HttpURLConnection) aURL.openConnection();
				
				// Cancellation is checked only here and after the output stream opens; once the
				// body has been sent, the read runs to completion.
				if ( isCancelled() )
				{
					area.setText(area.getText() + AppSettings.getMessageById("app.25", "nb"));
					throw new InterruptedException();
				}
				
				connection.setDoOutput(true);
				connection.setDoInput(true);
				connection.setUseCaches(false);
				
				connection.setRequestProperty("User-Agent",
						this.dialog.settings.getFullProductName()
						+ " " + AppSettings.getAppTitle() + " / "
						+ System.getProperty("java.vendor") + " "+"Java "+System.getProperty("java.runtime.version")+" / "
						+ System.getProperty("os.name") + " "+ System.getProperty("os.arch")+" "+System.getProperty("os.version")
						+ " "+ System.getProperty("sun.os.patch.level"));
				
				// Connect to the URL
				printStream = new PrintStream(connection.getOutputStream());
				if ( isCancelled() )
				{
					area.setText(area.getText() + AppSettings.getMessageById("app.25", "nc"));
					throw new InterruptedException();
				}
			}
			catch(MalformedURLException ex)
			{
				if ( this.dialog.getState()==0 )
				{
					this.dialog.setState(2);
				}
				
				area.setText(area.getText() + AppSettings.getMessageById("app.25", "nd"));
				throw AppException.wrap("URL invld", ex);
			}
			catch(IOException ex)
			{
				if ( this.dialog.getState()==0 )
				{
					this.dialog.setState(2);
				}
				
				area.setText(area.getText() + AppSettings.getMessageById("app.25", "ne"));
				throw AppException.wrap("URL cnn fal", ex);
			}
			
			try
			{
				area.setText(area.getText() + AppSettings.getMessageById("app.25", "nf"));
				printStream.print(params);
				printStream.close();
				
				area.setText(area.getText() + AppSettings.getMessageById("app.25", "ng"));
				bufferedReader = new BufferedReader(
						new InputStreamReader(
								new BufferedInputStream(
				          connection.getInputStream())));
			
				StringBuffer buffer = new StringBuffer("");
				String temp = null;
				// Lines are rejoined with CRLF, so the result always ends with one, even when the
				// server sent none.
				while ( (temp = bufferedReader.readLine()) != null )
				{
					buffer.append(temp).append("\r\n");
				}
				
				httpResult = buffer.toString();
				if ( this.dialog.getState()==0 )
				{
					this.dialog.setState(1);
				}
			}
			catch(IOException ex)
			{
				if ( this.dialog.getState()==0 )
				{
					this.dialog.setState(3);
				}
				
				area.setText(area.getText() + AppSettings.getMessageById("app.25", "nh"));
				throw AppException.wrap("URL unvbl", ex);
			}
			
			try
			{
				area.setText(area.getText() + AppSettings.getMessageById("app.25", "ni"));
				bufferedReader.close();
			}
			catch(IOException ex)
			{
			
			}
		}
		catch(InterruptedException ex)
		{
			// cancelled: return what was read so far
		}
		finally
		{
			// Each resource is closed in its own try, so one failure does not skip the others; the
			// print stream may already have been closed.
			try
			{
				if ( printStream!=null )
				{
					printStream.close();
				}
			}
			catch(Exception ex)
			{
			
			}
			
			try
			{
				if ( bufferedReader!=null )
				{
					bufferedReader.close();
				}
			}
			catch(Exception ex)
			{
			
			}
			
			try
			{
				if ( connection!=null )
				{
					connection.disconnect();
				}
			}
			catch(Exception ex)
			{
			
			}
		}
		
	  // Null after cancellation, since httpResult is set only once the whole response has been
	  // read.
	  return httpResult;
		
	}//post

}//SubmitThread
