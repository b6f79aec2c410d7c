/*
 * Runs a two-page licensing wizard: createSteps builds the first page of choices, and goForward
 * acts on the selected choice when leaving page one. One choice requests activation over the
 * network through a ProgressDialog and applies the returned properties to the LicenseManager.
 * Another renders the request code on the second page for manual use, and the rest report trial or
 * registration status. primaryIndex and secondaryIndex, set in createSteps from the registration
 * state, map the third and fourth choices to those status actions. The constructor needs the AOM
 * definition and license manager in the settings and calls buildLayout itself, and init builds and
 * shows the dialog.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Properties;

import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.border.EmptyBorder;

/*-----------------------------------
 Defines the license wizard for Evaluation/Activation scenarios
 ------------------------------------
*/
public final class ActivationDialog extends WizardDialog
{
	/**
	 * Choice position, 3 or 4, whose selection shows the trial status; set in createSteps.
	 */
	private int primaryIndex;
	/**
	 * Choice position that fires the registration details action, or -1 for unregistered users so
	 * that no choice can match it.
	 */
	private int secondaryIndex;
	
	/**
	 * Request text last shown on the info page; abort copies it to the clipboard, so it stays
	 * empty until the second choice has been taken.
	 */
	private String requestBody = "";
	
	/**
	 * Read from the settings in the constructor; every action of the wizard queries or updates
	 * license state through it.
	 */
	private LicenseManager licenseInfo = null;
	private AomDefinition aomDefinition = null;
	
	
	// buttons for what happens
	// in different scenarios
	private ChoicePagePanel buttonPanel;
	
	// info panel showing the request code
	private HtmlPanel infoPanel;
	
	
	// ---------------------------------------------
	// ---------------------------------------------
	
	// -> WizardDialog
	public final String getDialogName()
	{
		// Same identifier used as the message group for every text this dialog looks up.
		return "app.24";
	}//getDialogName
	
	
	/**
	 * Expects an AppFrame under PROP_FRM_AF in the settings; any other stored type makes the cast
	 * throw ClassCastException.
	 */
	public static final void init(AppSettings settings)
	{
		new ActivationDialog(settings,
				(AppFrame)settings.get("PROP_FRM_AF")).show();
	}//init
	
		
	// CTOR
	private ActivationDialog(AppSettings settings, Frame parent)
	{
		super(settings, parent);
		
		// two pages
		this.pageCount = 2;
		
		this.aomDefinition = (AomDefinition) settings.get("PROP_AOMDEFCD");
		// Fails with a RuntimeException before any layout is built when the AOM definition is
		// missing from the settings.
		if ( this.aomDefinition==null )
		{
			throw new RuntimeException("wd.cnstr aMF null");
		}
		
		// license definition
		this.licenseInfo = (LicenseManager) settings.get("PROP_LK_LK");
		
		// controls on top
		this.showTopPanel = true;
		this.showStepCount = false;
		
		// no steps
		this.showBottomPanel = false;
		
		this.hasFinalPage = false;
		
		this.showExtra = false;
		this.showStepButtons = false;
		
		// no button
		this.showCancelButton = false;
		
		setBackground(Color.white);
		
		// Called last, so that every field and flag set above is already in place when the layout
		// is built.
		buildLayout();
	}//CTOR
	
	
	public final void buildLayout()
	{
		// Runs the base layout first, then sets its panels to white to match the dialog
		// background.
		super.buildLayout();
		
		this.southPanel.setBackground(Color.white);
		this.buttonBar.setBackground(Color.white);
		this.cardPanel.setBorder(new EmptyBorder(0, 0, 0, 0));
		this.cardPanel.setBackground(Color.white);
		
		resetButtonColors();
	}//buildLayout
	
	
	protected final void buildButtonPanel()
	{
		// The base buttons are relabeled from the settings and then hidden; goForward makes cancel
		// and finish visible again only on page two.
		super.buildButtonPanel();
		
		finishButton.setText(this.settings.getButtonText(16));
		finishButton.setIcon(this.settings.getButtonIcon(16));
		
		cancelButton.setText(this.settings.getButtonText(4));
		cancelButton.setIcon(this.settings.getButtonIcon(4));
		
		cancelButton.setVisible(false);
		finishButton.setVisible(false);
		previousStepButton.setVisible(false);
	}//buildButtonPanel


	protected final void createSteps()
	{
		// The title message is formatted with the app property ap5 as its only argument.
		this.title = this.settings.formatIdMessage(
				"app.24", "title",
				new String[]{AppSettings.getAppProperty("ap5")});
		
		this.headerPanel.setBackground(Color.white);
		this.headerPanel.setLayout(new BorderLayout());
		this.headerPanel.setBorder(new EmptyBorder(5, 0, 0, 0));
		
		
		// Notes on ChoicePagePanel choices
		// ---------------------------
		// 1 => request activation over the network
		// 2 => show the request code
		// 3, 4 => trial status, or registration details if registered
		
		if ( this.licenseInfo.isRegisteredUser() )
		{
			// Registered users get four choices: the third fires the registration details action
			// through secondaryIndex, and the fourth shows the trial status through primaryIndex.
			primaryIndex = 4;
			secondaryIndex = 3;
			
			buttonPanel = new ChoicePagePanel(
					this.settings,
					this,
					true,
					180,
					AppSettings.getMessageById("app.24", "ab"),
					this.settings.loadButtonIcon("Blank16.gif"),
					AppSettings.getMessageById("app.24", "ac"),
					this.settings.loadButtonIcon("Blank16.gif"),
					AppSettings.getMessageById("app.24", "ad"),
					this.settings.loadButtonIcon("Blank16.gif"),
					AppSettings.getMessageById("app.24", "ae"),
					this.settings.loadButtonIcon("Blank16.gif"));
		}
		else
		{
			// Unregistered users get three choices, with the third showing the trial status; a
			// secondaryIndex of -1 keeps the registration branch in goForward from ever matching.
			primaryIndex = 3;
			secondaryIndex = -1;
			
			buttonPanel = new ChoicePagePanel(
					this.settings,
					this,
					true,
					180,
					AppSettings.getMessageById("app.24", "ab"),
					this.settings.loadButtonIcon("Blank16.gif"),
					AppSettings.getMessageById("app.24", "ac"),
					this.settings.loadButtonIcon("Blank16.gif"),
					AppSettings.getMessageById("app.24", "ae"),
					this.settings.loadButtonIcon("Blank16.gif"),
					null,
					null);
		}
		
		buttonPanel.setHtmlText(
				GuiUtils.getHeaderStyle()
				+ AppSettings.getMessageById("app.24", "bc"));
		
		// Page one holds the choices, and page two holds the info panel that goForward fills with
		// the request code.
		this.pages[0] = buttonPanel;
		
		
		infoPanel = new HtmlPanel(this.settings, this, true);
		this.pages[1] = infoPanel;
	}//createSteps
	
	
	protected final void askCancel()
	{
		// Cancelling closes without asking, going through closeWizard so that the result is marked
		// not accepted.
		closeWizard();
	}//askCancel
	
	
	protected final void closeWizard()
	{
		// Every close through this dialog marks the result not accepted before the base class
		// closes it, including the close after a successful activation.
		setAccepted(false);
		super.closeWizard();
	}//closeWizard
	
	
	protected final boolean hasNextPage(int pageStep)
	{
		// Returns true as soon as any of the four choices is selected, whatever page number is
		// passed.
		if ( this.buttonPanel.isFirstSelected()
				|| this.buttonPanel.isSecondSelected()
				|| this.buttonPanel.isThirdSelected()
				|| this.buttonPanel.isFourthSelected() )
		{
  		return true;
  	}
  	
  	return false;
	}//hasNextPage
	
	
	private void showLicenseMessage()
	{
		// Formats the license key, order number and activation flag into one information message.
		JOptionPane.showMessageDialog(
				this,
				GuiUtils.getHeaderStyle()
				+ this.settings.formatIdMessage(
					"app.24", "5",
					new String[]{
					this.licenseInfo.getLicenseKey(),
					this.licenseInfo.getOrderNumber(),
					this.licenseInfo.getActivationFlag()}),
				AppSettings.getMessageById("app.24", "4"),
				JOptionPane.INFORMATION_MESSAGE);
	}//showLicenseMessage
	
	
	/**
	 * Choices act only while page one is current; afterwards the button visibility is set for
	 * whichever page is then current.
	 */
	protected final void goForward()
	{
		// First set of buttons?
		if ( this.currentPage==1 )
		{
			// retrieve license
			
			// Download from network?
			if ( this.buttonPanel.isFirstSelected() )
			{
				String code = null;
				
				try
				{
					// Any failure to build the request is rethrown as an AppException tagged
					// aW.aRq, which ends this step.
					code = this.licenseInfo.requestActivation();
				}
				catch(Exception ex)
				{
					throw AppException.wrap("aW.aRq", ex);
				}
				
				String url = null;
				String params = null;
				String iprogress = null;
				
				url = AppSettings.getAppProperty("ap26.1");
				
				// The request body is the ap26.2 prefix, then the registered name while a trial is
				// active or the order number otherwise, then ap26.3 and the ByteCodec-encoded
				// request code.
				params = AppSettings.getAppProperty("ap26.2")
				+ ( this.licenseInfo.isTrialActive()
							? this.licenseInfo.getRegisteredName()
							: this.licenseInfo.getOrderNumber() )
				+ AppSettings.getAppProperty("ap26.3")
				+ ByteCodec.encode(code.getBytes());
				
				iprogress = AppSettings.getMessageById("app.24", "ht");
				
				// The progress dialog posts params to url; the code below reads its done flag and
				// status code after show returns.
				ProgressDialog dialog = new ProgressDialog(
						this.settings,
						this,
						iprogress,
						url,
						params);
	  				
				dialog.show();
				
				
				
				// When the dialog reports it is not done, no message is shown here, but the
				// licensed check below still runs.
				if ( dialog.isDone() )
	  		{
	  			int errorCode = dialog.getStatusCode();
	  			
	  			// Codes 1 to 3 only warn and leave the wizard open; an active trial with code 1
	  			// gets its own message.
	  			if ( errorCode==1 || errorCode==2 || errorCode==3 )
		  		{
	  				if ( this.licenseInfo.isTrialActive()
	  						&& errorCode==1 )
	  				{
	  					JOptionPane.showMessageDialog(
		  					this,
								GuiUtils.getHeaderStyle()
								+ AppSettings.getMessageById("app.24", "fca"),
								AppSettings.getMessageById("app.24", "fcb"),
								JOptionPane.WARNING_MESSAGE);
	  				}
	  				else
	  				{
	  					// Not trial, or another error
			  			JOptionPane.showMessageDialog(
			  					this,
									GuiUtils.getHeaderStyle()
									+ AppSettings.getMessageById("app.24", "fa"),
									AppSettings.getMessageById("app.24", "fb"),
									JOptionPane.WARNING_MESSAGE);
	  				}	
		  		}
		  		else if ( errorCode==4 )
		  		{
		  			// Codes 4 and 5 each show their own message and then close the wizard.
		  			JOptionPane.showMessageDialog(
									this,
									GuiUtils.getHeaderStyle()
									+ AppSettings.getMessageById("app.24", "fc"),
									AppSettings.getMessageById("app.24", "fd"),
									JOptionPane.WARNING_MESSAGE);
		  			
		  			closeWizard();
		  		}
		  		else if ( errorCode==5 )
		  		{
		  			JOptionPane.showMessageDialog(
									this,
									GuiUtils.getHeaderStyle()
									+ AppSettings.getMessageById("app.24", "fe"),
									AppSettings.getMessageById("app.24", "ff"),
									JOptionPane.INFORMATION_MESSAGE);
		  			
		  			closeWizard();
		  		}
		  		
		  		// The all-ok case
		  		else if ( errorCode==0 )
		  		{
		  			// These are the properties returned by the progress dialog's buildLayout, the
		  			// same call SubmitThread uses to read the status code.
		  			Properties properties = dialog.buildLayout();
		  			
		  			try
						{
		  				// Trial: order number and license key must come with the response
		  				if ( this.licenseInfo.isTrialActive() )
		  				{
		  					String orderNumber
		  					= properties.getProperty(AppSettings.getAppProperty("af1"));
		  					
		  					String licenseKey
		  					= properties.getProperty(AppSettings.getAppProperty("af2"));
		  					
		  					// A missing order number or license key throws AppException2, which
		  					// the catch below turns into a reset and a message.
		  					if ( (orderNumber==null)
		  							|| (licenseKey==null) )
		  					{
		  						throw new AppException2();
		  					}
		  					
		  					Properties passProps = null;
		  					try
		  					{
		  						// A decoding failure is tolerated, and the trial activation then
		  						// proceeds with null extra properties.
		  						passProps = PropsCodec.decodeProperties(properties);
		  					}
		  					catch(Exception ex)
		  					{
		  						passProps = null;
		  					}
		  					
		  					this.licenseInfo.activateWithProperties(
		  							orderNumber.trim(),
		  							licenseKey.trim(),
		  							passProps,
		  							1);
		  				}
	  				
							// Runs for trial and non-trial users alike, after the trial-specific
							// activation has succeeded.
							this.licenseInfo.activateFromProperties(properties);
						}
		  			catch(Exception exception)
						{
		  				// trial: reset the license state
		  				if ( this.licenseInfo.isTrialActive() )
		  				{
		  					this.licenseInfo.resetLicense();
		  					this.licenseInfo.resetSecondary();
		  				}
		  				
		  				JOptionPane.showMessageDialog(
		  						this,
									GuiUtils.getHeaderStyle()
									+ AppSettings.getMessageById("app.24", "fg"),
									AppSettings.getMessageById("app.24", "fh"),
									JOptionPane.INFORMATION_MESSAGE);
		  			}
		  		}
	  		}
				
				// Checked whatever the outcome of the request, so a license that is in place ends
				// the wizard with the license summary.
				if ( this.licenseInfo.isLicensed() )
				{
					showLicenseMessage();
					closeWizard();
				}
			}//is 1st
			// Show request code?
			else if ( this.buttonPanel.isSecondSelected() )
			{
				// Unlike the network branch, a failure here propagates unwrapped. The encoded code
				// and the ap26 URL are formatted into requestBody, which is shown on page two and
				// later copied by abort.
				String code = this.licenseInfo.requestActivation();
				
				// Display the request on the info page
				String encCode = ByteCodec.encode(code.getBytes());
				String url = AppSettings.getAppProperty("ap26");
				
				this.requestBody = this.settings.formatIdMessage(
						"app.24", "eg", new String[]{url, encCode});
				
				this.infoPanel.setText(
						GuiUtils.getHeaderStyle()
						+ this.settings.formatIdMessage(
								"app.24", "ef", new String[]{this.requestBody}));
				
				// Only this branch moves on to page two; the other choices either close the wizard
				// or stay on page one.
				super.goForward();
			}
			// Check?
			else if ( ( this.buttonPanel.isThirdSelected() && primaryIndex == 3 )
					|| ( this.buttonPanel.isFourthSelected() && primaryIndex == 4 ) )
		{
			showTrialStatus();
			closeWizard();
		}
			// Status?
		else if ( ( this.buttonPanel.isThirdSelected() && secondaryIndex == 3 )
				|| ( this.buttonPanel.isFourthSelected() && secondaryIndex == 4 ) )
		{
			// The wizard is closed first, then the MA_HLRGSDTLS action from the menu builder's
			// ActionManager is fired with this dialog as its source.
			closeWizard();
			
			MenuBuilder menuBuilder = (MenuBuilder)
				this.settings.get("PROP_MS_AMS");
      
      ActionManager actions = menuBuilder.getActions();
			Action action = actions.getAction("MA_HLRGSDTLS");
			
			action.actionPerformed(new ActionEvent(this, this.hashCode(), "aA"));
			// After the action returns, the license summary is shown if licensed and the trial
			// status otherwise.
			if ( this.licenseInfo.isLicensed() )
			{
				showLicenseMessage();
			}
			else
			{
				showTrialStatus();
			}
		}
	}//is First Set (global check)
		
		// hide the question panel
		if ( this.currentPage==1 )
		{
			// On page one only Next is visible; on page two cancel and finish appear and Next is
			// hidden.
			cancelButton.setVisible(false);
			finishButton.setVisible(false);
			nextStepButton.setVisible(true);
		}
		else if ( this.currentPage==2 )
		{
			cancelButton.setVisible(true);
			finishButton.setVisible(true);
			nextStepButton.setVisible(false);
		}
		
	}//goForward
	
	
	private void showTrialStatus()
	{
		// An active trial gets a fixed message and returns early; otherwise the number of days
		// left decides which message is shown.
		if ( this.licenseInfo.isTrialActive() )
		{
			JOptionPane.showMessageDialog(
					this,
					GuiUtils.getHeaderStyle()
					+ AppSettings.getMessageById("app.24", "ea1"),
					AppSettings.getMessageById("app.24", "eb1"),
					JOptionPane.INFORMATION_MESSAGE);
			
			return;
		}
		
		int days = this.licenseInfo.getDaysLeftUntilTrial();
		
		// For days = 5 the text is "5 " followed by whichever of day or days
		// StringUtil.selectByFlag returns for 5; a negative value shows the ec message instead.
		if ( days >= 0 )
		{
			String day = "" + days;
			day = day + " " + StringUtil.selectByFlag("day", "days", days);
			
			JOptionPane.showMessageDialog(
					this,
					GuiUtils.getHeaderStyle()
					+ this.settings.formatIdMessage(
							"app.24", "ea",
							new String[]{day}),
					AppSettings.getMessageById("app.24", "eb"),
					JOptionPane.INFORMATION_MESSAGE);
		}
		else
		{
			JOptionPane.showMessageDialog(
					this,
					GuiUtils.getHeaderStyle()
					+ AppSettings.getMessageById("app.24", "ec"),
					AppSettings.getMessageById("app.24", "ed"),
					JOptionPane.INFORMATION_MESSAGE);
		}
		
	}//showTrialStatus
	
	
	
	/**
	 * Copies requestBody to the clipboard and confirms; an empty string is copied when no request
	 * code has been generated yet.
	 */
	protected final void abort()
	{
		// copy to clipboard
		ClipboardHelper clipper = new ClipboardHelper();
		clipper.setClipboardText(this.requestBody);
		
		JOptionPane.showMessageDialog(
				this,
				AppSettings.getMessageById("app.24", "cb"),
				AppSettings.getMessageById("app.24", "ct"),
				JOptionPane.INFORMATION_MESSAGE);
	}//abort
	

}//ActivationDialog
