package unnamed;

import app.io.data.AppData;
import app.io.data.AppDataObject;
import app.io.data.AppDataVersion;

import bank.category.totals.CategoryTotalResetter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.TreeMap;

/**
 * WorkbookManager
 * 
 * It is in charge of:
 *	-	Holding the current workbook appData.
 *	-	Tracking changes to the workbook.
 *	-	Loading and saving the workbook in the supported file formats.
 *	-	Notifying observers about workbook and data modifications.
 *
 */
public final class WorkbookManager
implements PropertyChangeListener {

    private transient PropertyBean propertySupport = new PropertyBean( this );

	private static final String FILE_SEPARATOR = System.getProperty( "file.separator" );

	//	pipe sources used to copy the appData loaded from XML format
	private PipedOutputStream pipeOut;
	ObjectOutputStream pipeObjectOut;

	//	pipe targets used to copy the appData loaded from XML format
	private PipedInputStream pipeIn;
	private ObjectInputStream pipeObjectIn;

	//	holder for the appData object read back from the pipe
	private Object loadedObject;

	//	File currently used in this appInstance
	private File file;

	//	AppData - the current appData in the workbook.
	AppData appData;

	//	Tracks whether the current appData was converted from an older version
	private boolean convertedLegacy = false;

	//	Tracks whether the current file is in XML format
	private boolean xmlFormat = false;

	//	Indicates if the current file is the default samplePath file
	private boolean defaultFile = false;

	//	ObservableNotifier - the relay used to notify other classes about workbook modifications.
	private Observable modifiedObservable = new ObservableNotifier();

	//	ObservableNotifier - the relay used to notify other classes about data modifications.
	private Observable dataChangeObservable = new ObservableNotifier();

	//	True if the current appData contains modifications not yet saved to file.
	private boolean modified;

	//	ChangeObservable - A class used to notify manager about updates to data object out of synch with their views
	private ChangeObservable outOfSynchNotifier = new ChangeObservable( this );

	//	AppSettings
	private AppSettings registry;

	//	Map - keeps track of data handlers registered with this workbook
	private Map propertyHandlers = new TreeMap();

	// AppDataVersion - current appData version from registry.
	private AppDataVersion version;

	/**
	 * WorkbookManager
	 * 
	 * @param registry AppSettings
	 */
	public WorkbookManager( AppSettings registry ) {
		//	Store reference to AppSettings.
		this.registry = registry;
		//	Store reference to current AppData version.
		this.version = (AppDataVersion)registry.get( "PROP_MNVRSN" );
	}
	
	

	//	SERVICE METHODS
	/**
	 * setModified
	 * 
	 * Sets the modified flag and notifies any observers of the change.
	 * 
	 * @param isModified boolean
	 */
	public final void setModified( boolean isModified ) {
		//	Notify any observers
		modifiedObservable.notifyObservers();

		//	Update the modified flag
		if ( modified != isModified ) {
			// Observers above are notified on every call, even when the flag does not change. The
			// property event fires only on an actual transition.
			boolean oldIsModified = modified;
			modified = isModified;
			propertySupport.firePropertyChange( "BEAN_ADM_FOOS", new Boolean( oldIsModified ) , new Boolean( isModified ) );
		}
	}

	/**
	 * isModified
	 * 
	 * Accesses the modified flag for this appData.
	 * 
	 * @return boolean
	 */
	public final boolean isModified() {
		return modified;
	}

	/**
	 * getFile
	 * 
	 * @return File
	 */
	public final File getFile(){
		return file;
	}

	/**
	 * setFile
	 * 
	 * @param f File
	 */
	public final void setFile( File f ) {
		File oldFileName = file;
		file = f;

        //	make sure a change is fired even when both values are null
        if ( oldFileName==null && f==null ) {
            // The placeholder makes the old and new values differ, so clearing an already empty
            // file still fires. The placeholder is passed only as the old value and is never
            // stored in file.
            oldFileName = new File( "notNull" );
        }

        if( f != null ) {
            // The remembered filename is updated only for a non-null file, so clearing the
            // workbook keeps the last opened name.
            registry.setUserPropertyQuiet( "user.open.filename", f.toString() );
        }

		propertySupport.firePropertyChange( "BEAN_ADM_F", oldFileName, f );
	}

	/**
	 * getParentPath
	 * 
	 * @param f File
	 * @return String
	 */
	public static String getParentPath( File f ) {
		// For example, "/home/u/book.dat" gives "/home/u/" on Unix. File.getParent returns null
		// when the path has no parent component, which yields the text "null" followed by the
		// separator.
		return f.getParent() + FILE_SEPARATOR;
	}

	/**
	 * getAppData
	 * 
	 * @return AppData
	 */
	public final AppData getAppData() {
		return appData;
	}

	/**
	 * registerProperty
	 * 
	 * @param property String
	 * @param dataBean AbstractDataBean
	 */
	public final void registerProperty( String property, AbstractDataBean dataBean ) {
		// Handlers live in a TreeMap, so reset and write visit them in property-name order.
		// Registering the same name again replaces the map entry, but the earlier bean's observer
		// stays added to the data-change relay.
		Observer observer = dataBean.getChangeObserver();
		dataChangeObservable.addObserver( observer );
		propertyHandlers.put( property, dataBean );
		registry.put( property, dataBean );
	}

	/**
	 * convertLegacyData
	 * 
	 * Disconnects the out of synch observable from the data objects of the
	 * old data and connects it to the data objects of the current appData.
	 * 
	 * @param oldData AppData
	 */
	private void convertLegacyData( AppData oldData ) {

		//	Disassociate observable from any items in old data,
		if ( oldData != null ){

			//	for each data object
			for ( Iterator i = oldData.getAppDataObjectMap().values().iterator(); i.hasNext(); ){

				//	get the data object.
				AppDataObject dataObject;
				if ( (dataObject = (AppDataObject)i.next() ) == null )
					continue;

				//	Disconnect the manager as an observer to this data object's change observable.
				dataObject.setOutOfSynchObservable( null );
			}
		}

		//	Associate observable with any items in the loaded data,
		if ( appData != null ){

			//	for each data object
			for ( Iterator i = appData.getAppDataObjectMap().values().iterator(); i.hasNext(); ){

				//	get the data object.
				AppDataObject dataObject;
				if ( (dataObject = (AppDataObject)i.next() ) == null )
					continue;

				//	add the manager as an observer to this data object's change observable.
				dataObject.setOutOfSynchObservable( outOfSynchNotifier );
			}
		}
	}

	/**
	 * setDataChangeObservables
	 * 
	 * Disconnects the data change observable from the data objects of the old
	 * data and connects each registered AbstractDataBean's change observable
	 * to its data object.
	 * 
	 * @param oldData AppData
	 */
	private void setDataChangeObservables( AppData oldData ) {

		//	Disassociate observable from any items in old data,
		Map dataItems;
		if (	oldData != null
				&&	( dataItems = oldData.getAppDataObjectMap() ) != null
				&&	dataItems.values() != null ) {

			//	for each data object
			for ( Iterator i = dataItems.values().iterator(); i.hasNext(); ){

				//	get the data object.
				AppDataObject dataObject;
				if ( (dataObject = (AppDataObject)i.next() ) == null )
					continue;

				//	disconnect the data change notifier from this data object's change observable.
				dataObject.setDataChangeObservable( null );
			}
		}

		//	Add each data handler's change observable
		//	as the data change notifier for its data object
		if (	appData != null
				&&	propertyHandlers != null
				&& propertyHandlers.values() != null ) {

			//	for each data handler
			for ( Iterator i = propertyHandlers.values().iterator(); i.hasNext(); ){

				//	get the abstract data bean
				AbstractDataBean db;
				// Beans that hold no data object are skipped and keep no data-change link.
				if (	( db = (AbstractDataBean)i.next() ) == null
						||	db.getDataObject() == null )
					continue;

				//	connect the data bean's change observable to its data object.
				db.getDataObject().setDataChangeObservable(
					db.getChangeObservable() );
			}
		}
	}

	/**
	 * getAppDataObject
	 * 
	 * Wrapper for AppData method.
	 * 
	 * @param key
	 * @return
	 */
	public final AppDataObject getAppDataObject( String key ) {
		// This returns null before any workbook exists, instead of failing.
		return (	appData == null
			?	null
			:	appData.getAppDataObject( key ) );
	}

	/**
	 * setAppDataObject for the loaded workbook data.
	 * 
	 * Wrapper for AppData method.
	 * 
	 * @param key
	 * @param appDataObject
	 */
	public final void setAppDataObject( String key, AppDataObject appDataObject ) {

		//	if no key specified, return.
		if( key == null ) return ;

		//	disconnect manager as observer of existing data object, if any
		AppDataObject oldValue;
		// This requires appData to be set by reset or load first. A null key is ignored above.
		if ( ( oldValue = appData.getAppDataObject(key) ) != null )
			oldValue.setOutOfSynchObservable(null);

		//	set manager as observer of new data object, if any
		if ( appDataObject != null )
			appDataObject.setOutOfSynchObservable( outOfSynchNotifier );

		//	set the appData object into appData
		appData.setAppDataObject( key, appDataObject );
	}

	/**
	 * reset the current appData and allocate new appData
	 * to be filled in (for a new file).
	 */
	public final void reset() {
		// The old data is kept so the observables can be detached from its objects after the new
		// data is wired up.
		AppData oldData = appData;

		//	allocate new appData
		appData = new AppData();

		//	set creation vital statistics in the appData
		appData.setCreatedByAppID( AppSettings.getAppProperty( "ap7" ) );
		appData.setCreatedByAppVersion( AppSettings.getAppProperty( "ap8" ) );
		appData.setCreatedByAppBuild( AppSettings.getAppProperty( "ap9" ) );
		appData.setCreateDate( System.currentTimeMillis() );

		//	allocate data for each registered property name with defaults.
		for ( Iterator i = propertyHandlers.values().iterator(); i.hasNext();){
			AbstractDataBean b;
            b = (AbstractDataBean)i.next();
			// Every registered bean gets a fresh default data object before observers are
			// connected below.
			b.setDataObject( b.createDataObject() );
		}        

		//	Connect the change observers of this appData object's data objects
		//	to the workbook manager and disconnect from the old ones.
		convertLegacyData( oldData );

		//	Connect the change notifiers of the data objects to its data bean's change observable
		//	so subscribers to data bean's can be updated
		setDataChangeObservables( oldData );

		//	Mark the current workbook as not modified.
		setModified( false );

		// A new workbook is native, unconverted, not the sample file and unnamed.
		convertedLegacy = false;
		xmlFormat = false;
		defaultFile = false;

		//	Mark the workbook name as blank.
		setFile( (File)null );

		//	Notify anyone who cares
		dataChangeObservable.notifyObservers();
	}

	public final boolean isConverted() {
		return convertedLegacy;
	}

	public final boolean isXmlFormat() {
		return xmlFormat;
	}

	public final boolean isDefaultFile() {
		return defaultFile;
	}

	/**
	 * load
	 * <br/>
	 * Loads the file data into this appData.
	 * 
	 * @param file File
	 * @param format String
	 */
	public final void load( File file, String format ) throws IOException, ClassNotFoundException, MessageBase {
		try {
			//	Open the file
			FileInputStream fis = new FileInputStream(file);
			String fileName = file.getName();
			// This is a snapshot of the current state so that a failed load can restore it in the
			// catch below.
			AppData oldData = appData;
			boolean oldConvertedLegacy = convertedLegacy;
			boolean oldXmlFormat = xmlFormat;
			boolean oldDefaultFile = defaultFile;
			try {
				//	if the requested format is native
				if( "FF_O".equals( format ) ) {

					//	read the saved object
					ObjectInputStream ois = new ObjectInputStream( new BufferedInputStream( fis ) );
					//	a workbook holds only its data classes and the collections and values in them
					ois.setObjectInputFilter(
						ObjectInputFilter.Config.createFilter( "app.**;bank.**;java.util.*;java.lang.*;!*" ) );
					Object loadedObject = ois.readObject();
					ois.close();

					AppData tempData;

					//	if the object read from the serialized stream is a current appData object
					if ( loadedObject instanceof AppData) {

						//	cast to appData
						tempData = (AppData)loadedObject;

						//	update this appData manager
						//	to reflect whether legacy data was converted
						//	and what type of file is now loaded
						this.convertedLegacy = false;
						this.xmlFormat = false;
						// The sample file is recognised by exact path text, so another spelling of
						// the same location is not treated as the sample file.
						if ( file.getPath().equals( WorkbookFileActions.samplePath( registry ) ) )
							defaultFile = true;
						else
							defaultFile = false;

					}

					//	if the object read from the serialized stream is a legacy appData object
					else if ( loadedObject instanceof bank.data.AppData ) {

						//	create a replacement appData object
						//	containing legacy data
						tempData = convertLegacyAppData( (bank.data.AppData)loadedObject );

						//	update this appData manager
						//	to reflect that legacy data was converted
						//	and what type of file is now loaded
						this.convertedLegacy = true;
						this.xmlFormat = false;

					} else
						throw new MessageBase(
							"Serialized object class is not recognized: "
							+ loadedObject.getClass() );

					//	CHECK APPLICATION ID
					//	this method will throw an exception if the id is not correct
					checkAppId( tempData.getCreatedByAppID() );

					//	CHECK FILE VERSION
					//	this method will throw an exception if the version is not compatible
					checkVersion( tempData );

					//	Check PASSWORD (if set)
					if ( tempData.getDisplayDate() != null ) {

						// The encoded password travels in the display-date field of the stored
						// data. It is decoded here and compared as text with what the user types.
						String password
							= new String( PasswordHolder.decodePassword(
								registry, tempData.getDisplayDate() ) );
						PasswordDialog pd
							= new PasswordDialog(
								registry,
								(AppFrame)registry.get( "PROP_FRM_AF" ),
								fileName, false );
						pd.show();
						boolean logon = false;
						if ( !pd.isCancelled() ) {
							PasswordHolder ph = pd.getCredentials();
							// A cancelled dialog or a null password counts as a failed logon. The
							// throw below then aborts the load, and the catch rolls the state
							// back.
							logon
								= ph.getPassword() != null
								&& password.equals( new String( ph.getPassword() ) );
						}
						if ( !logon )
							throw new StandardPanel();
					}

					//	Add password to appData (it is stored encoded as a string)
					if ( tempData.getDisplayDate() == null )
						tempData.setPd( (String)null );
					else {
						// After a successful load the password is held decoded in pd, and the
						// display-date field is cleared. The encoded form exists only while write
						// is saving a native file.
						tempData.setPd(
							PasswordHolder.decodePassword(
								registry, tempData.getDisplayDate() ) );
						tempData.setDisplayDate( (String)null );
					}

					//	update the workbook appData
					this.appData = tempData;
				}

				//	if the requested format is XML
				else if ( "FF_X".equals( format ) ) {

					//	read the saved object
					//	from the underlying filestream
					XMLDecoder xmlInput = new XMLDecoder( new ByteArrayInputStream( XmlWorkbookFilter.check( fis ) ) );
					Object o = xmlInput.readObject();
					xmlInput.close();

					//	if the object read from the XML stream is a current appData object
					if ( o instanceof AppData) {

						//	cast to appData
						appData = (AppData)o;

						//	update this appData manager
						//	to reflect whether legacy data was converted
						//	and what type of file is now loaded
						this.convertedLegacy = false;
						this.xmlFormat = true;
					}

					//	if the object read from the XML stream is a legacy appData object
					else if ( o instanceof bank.data.AppData ) {

						//	convert the legacy version of the appData object
						//	into the current version
						this.appData = convertLegacyAppData( (bank.data.AppData)o );

						//	update this appData manager
						//	to reflect that legacy data was converted
						//	and what type of file is now loaded
						this.convertedLegacy = true;
						this.xmlFormat = true;
					} else
						throw new MessageBase(
							"Serialized object class is not recognized: "
								+ o.getClass() );

					//	CHECK APPLICATION ID
					checkAppId( appData.getCreatedByAppID() );

					//	CHECK FILE VERSION
					checkVersion( appData );

					//	copy the loaded appData by serializing it through a pipe
					pipeOut = new PipedOutputStream();
					pipeIn = new PipedInputStream( pipeOut );
					// The ObjectOutputStream must be built first because its constructor writes
					// the stream header into the pipe. The ObjectInputStream constructor then
					// blocks until it can read that header, so swapping these two lines would hang
					// this thread.
					pipeObjectOut = new ObjectOutputStream( pipeOut );
					pipeObjectIn = new ObjectInputStream( pipeIn );
					// Serialized data can exceed the pipe buffer, so the writer runs on its own
					// thread. Writing it on this thread could block forever before anything is
					// read.
					DataSaveThread pipeWriter = new DataSaveThread( this );
					pipeWriter.start();
					// This blocks until the writer thread supplies an object. The object read back
					// is a serialized copy and replaces the instance the XML decoder produced.
					loadedObject = pipeObjectIn.readObject();
					appData = (AppData)loadedObject;
					pipeOut.close();
					pipeIn.close();
					pipeObjectOut.close();
					pipeObjectIn.close();
				}

				//	UNKNOWN FORMAT
				else
					throw new IOException(
						"Requested File Format Invalid: " + format );

			} catch ( Exception e ) {
				// A failed load restores the data and all three flags saved above. This includes
				// convertedLegacy, which checkVersion may have set, so the open workbook is left
				// as it was. Observers are not rewired on this path, because the rethrow skips
				// everything after the try.
				appData = oldData;
				convertedLegacy = oldConvertedLegacy;
				xmlFormat = oldXmlFormat;
				defaultFile = oldDefaultFile;
				throw e;
			} finally {
				fis.close();
			}

			//	For legacy appData or for data saved by previous versions,
			//	give the registered data migrator the chance to migrate data.
			if ( convertedLegacy ){

				//	Get the AppDataVersionConverter
				DataMigrator dataMigrator;
				// The migrator is optional. Without one, converted data is used as loaded.
				dataMigrator = (DataMigrator)registry.get( "PROP_APPDTACNVRSN" );
				if ( dataMigrator != null ) {
					AppDataVersion appDataVersion;

					//	Extract the AppDataVersion from the appData
					appDataVersion
						= (	appData == null
							?	null : (AppDataVersion)appData.getAppDataObject( "PROP_ADVR_KNM" ) );

					//	ask the converter to migrate the data to current model.
					dataMigrator.migrate( registry, appData, appDataVersion );
				}
			}

			//	Set the version property in the appData manager to the registry version
			if ( version != null && convertedLegacy )
				setAppDataObject( "PROP_ADVR_KNM", version );

			//	Standard edition: reset the category totals
			//	for data last saved by build 3.0.050203 or earlier.
			if (	"HCCdM".equals( AppSettings.getAppProperty("ap7") ) ) {	//	STANDARD EDITION ONLY

				//	get the build of the program
				//	that was used the last time the data was saved
				String lastSavedBuild
					= appData.getLastSavedByAppBuild();
				// A missing or empty build is replaced with "0". That sorts before "3.0.050203",
				// so such data always gets its totals reset.
				if (	lastSavedBuild == null
					||	lastSavedBuild.equals( "" ) )
				{

					//	if missing, treat as the oldest build.
					lastSavedBuild = "0";
				}

				//	if previous build is 3.0.050203 or earlier ...
				if ( "3.0.050203".compareTo( lastSavedBuild ) >= 0 ) {

					//	reset the category totals.
					CategoryTotalResetter categoryTotalResetter
						= (CategoryTotalResetter)registry.get( "PROP_CTOPCCH_NM" );
					if ( categoryTotalResetter != null )
						categoryTotalResetter.resetAllCategoryTotals( registry );
				}
			}

			//	Configure observables
			convertLegacyData( oldData );

			//	Set data change observables
			setDataChangeObservables( oldData );

			//	UPDATE VIEWS
			setModified( false );

			//	update UI
			dataChangeObservable.notifyObservers();

			// Only a native, non-legacy file other than the sample file stays associated with the
			// workbook. A converted, XML or sample workbook is left unnamed, and the data
			// directory is updated only for native loads.
			if ( "FF_O".equals( format ) ){
				if ( convertedLegacy ) {
					setFile( (File)null );
					registry.setUserProperty( "user.data.dir", getParentPath( file ) );
					return;
				}
				if ( !defaultFile ) {
					setFile( file );
					registry.setUserProperty( "user.data.dir", getParentPath( file ) );
					return;
				}
			}
			setFile( (File)null );
		} catch ( Throwable thrown ) {
			// Every failure, including the checked IOException, ClassNotFoundException and
			// MessageBase and anything else thrown, reaches the caller as the same object. By this
			// point the inner catch has already restored the previous workbook state.
			throw rethrowUnchecked( thrown );
		}
	}

	/**
	 * save the current workbook to its associated file
	 * in the native format.
	 * 
	 * @throws IOException
	 */
	public final void save() throws IOException {
		saveFormat( "FF_O" );
	}

	/**
	 * saveFormat
	 * 
	 * Saves the current workbook to its associated file in the specified format.
	 * 
	 * @param format
	 * @throws IOException
	 */
	public final void saveFormat( String format ) throws IOException {
		write( file, format );

		// The modified flag is cleared only when write returns normally. A failed save leaves it
		// set.
		this.setModified( false );
	}

	/**
	 * saveAs
	 *
	 * Saves the appData to a named file in the specified format.
     * 
	 * @param file File
	 * @param format String
	 * @throws IOException
	 */
	public final void saveAs( File file, String format )
	throws IOException {
        // The write happens before any state changes, so a failure keeps the previous file
        // association and flags.
        write( file, format );

		//	Inform model of new file
		this.convertedLegacy = false;
		this.xmlFormat = false;
		this.defaultFile = false;
		setFile( file );
		registry.setUserProperty( "user.data.dir", getParentPath( file ) );
		setModified( false );
	}

	/**
	 * export
	 * 
	 * Exports the current workbook data to the specified filename in the specified format.
	 * 
	 * @param file File
	 * @param format String
	 * @throws IOException
	 */
	public final void export( File file, String format )
	throws IOException {
        //	Write the data into the exportable format.
        write( file, format );
	}

	/**
	 * checkAppId
	 * 
	 * Compare the storage type (id) from the saved file data
	 * to the current app type.
	 * 
	 * @param fileTypeId String
	 * @throws IOException if the id does not match
	 */
	private void checkAppId( String fileTypeId ) throws IOException {
		// A missing application id rejects every file.
		String appId = AppSettings.getAppProperty( "ap7" );
		if (	appId == null
				|| !appId.equals( fileTypeId ) ) {

			throw new IOException(
				"File selected is not a " + AppSettings.getAppProperty( "ap5" )
					+ " workbook.\n" );
		}
	}

	/**
	 * checkVersion
	 * <br/>
	 * Compare the storage version from the saved file data
	 * to the current app version.
     * <br/>
     * If the saved version is missing or older, marks the data as legacy.
     * <br/>
     * If the saved version is newer, throws an exception with a message to the user
     * indicating a newer app version is needed to read the data.
     * <br/>
	 * 
     * @param appData AppData
	 * @throws IOException if the data was saved with a newer version
	 */
	private void checkVersion( AppData appData ) throws IOException {

		//	If no current version is registered,
		//	skip the version check.
		if (	version == null )
			return;

		//	get the version saved in the data.
        AppDataVersion loadedVersion;
        // Data without a stored version is treated as legacy, not rejected.
        loadedVersion = ( appData == null ? null : (AppDataVersion)appData.getAppDataObject( "PROP_ADVR_KNM" ));
		if ( loadedVersion == null ) {

			//	Set flag indicating conversion
			this.convertedLegacy = true;

			//	break out of here.
			return;
		}

		//	if the version stored is an older version
		if ( loadedVersion.getADVN() < version.getADVN() ) {

			//	Set flag indicating conversion
			this.convertedLegacy = true;

			// An older stored version is accepted and only marks the data for migration. Only a
			// newer version is refused, further below.
			return;

		//	if the version stored is the same version as the app
		} else if (	loadedVersion.getADVN() == version.getADVN() ) {

			//	no conversion needed.
			return;
		}

		//	if the version stored is a newer version
		if ( loadedVersion.getADVN() > version.getADVN() ) {

			//	Exit with a warning indicating a newer version of the
			//	application must be installed.
			throw new java.io.IOException(
                "This Workbook was saved with a newer version of the application."
                    + "\nTo open this workbook, you need to install build version "
					+ loadedVersion.getADMBN()
					+ " or greater.\n\n" );
		}
	}

	/**
	 * convertLegacyAppData
	 * 
	 * Accept a legacy appData object and
	 * return a current appData object containing equivalent data.
	 * 
	 * @param oldData
     * @return AppData
	 */
	private AppData convertLegacyAppData( bank.data.AppData oldData ) {

		//	instantiate return object.
		AppData appData = new AppData();

		//	use the current app id if the old id code
		//	is the legacy id of the Standard Edition.
		if ( "HCCdM".equals( AppSettings.getAppProperty( "ap7" ) )
				&&	"HCCM".equals( oldData.getCreatedByAppID() ) ) {

			// Under the standard edition, data created with the legacy id "HCCM" is relabelled
			// with the current id so checkAppId accepts it.
			appData.setCreatedByAppID( AppSettings.getAppProperty( "ap7" ) );
		} else
			appData.setCreatedByAppID( oldData.getCreatedByAppID() );

        appData.setCreatedByAppVersion( oldData.getCreatedByAppVersion() );
        appData.setCreatedByAppBuild( oldData.getCreatedByAppBuild() );
        appData.setCreateDate( oldData.getCreateDate() );

        appData.setDisplayDate( oldData.getDisplayDate() );
        appData.setLastSavedByAppVersion( oldData.getLastSavedByAppVersion() );
        appData.setLastSavedByAppBuild( oldData.getLastSavedByAppBuild() );
        appData.setLastSavedDate( oldData.getLastSavedDate() );

		//	Carry over the legacy lists.
        appData.setAppDataObject(
			"PROP_ACCL_KNM",
			oldData.getAccountList() );
        // The legacy lists are carried over as plain data objects under their property keys. The
        // migrator may convert them later.
        appData.setAppDataObject(
			"PROP_CTGL_KNM",
			oldData.getCategoryList() );
        appData.setAppDataObject(
			"PROP_PCTGL_KNM",
			oldData.getParentCategoryList() );

		//	return the replacement object.
		return appData;
	}

	/**
	 * write
	 * <br/>
	 * Writes the current workbook data to a file in the specified format
	 * (native, XML, tab separated text or CSV).
	 * 
	 * @param f
	 * @param format
	 * @throws IOException
	 */
    private void write(File f, String format)
        throws IOException
	{

		//	if a native format file
		if ( "FF_O".equals( format ) ) {

			FileOutputStream fos = null;
			try {

				//
				//	1. Configure appData object
				//

				if ( appData.getPd() != null )
					appData.setDisplayDate(
						PasswordHolder.encodePassword(
							registry, appData.getPd() ) );
				// The last-saved stamps are set before the file is opened, so they stay on the
				// data even if the write then fails.
				appData.setLastSavedByAppVersion(
					AppSettings.getAppProperty( "ap8" ) );
				appData.setLastSavedByAppBuild(
					AppSettings.getAppProperty( "ap9" ) );
				appData.setLastSavedDate( System.currentTimeMillis() );

				//
				//	2. Connect to file
				//
				ObjectOutputStream oos =
					new ObjectOutputStream(
						new BufferedOutputStream(
							fos = new FileOutputStream( f ) ) );

				//
				//	3. Save object
				//
				oos.writeObject( appData );

				//
				//	4. Close the file
				//
				oos.close();

			} finally {
				//	Remove the encoded password from this appData.
				appData.setDisplayDate( (String)null );
				// The file stream is closed even if building the object stream or writing the
				// object failed.
				if ( fos != null )
					fos.close();
			}
		}

		//	otherwise for interoperable file formats
		else {

			//	If an XML format file
			if ( "FF_X".equals( format ) ) {

				//	save the password.
				char[] pd = appData.getPd();
				FileOutputStream fos = null;
				try {

					//	reset password in appData
					appData.setPd( (char[])null );
					appData.setDisplayDate( (String)null );

					//
					//	1. Connect to file
					//
					XMLEncoder oos =
						new XMLEncoder(
							new BufferedOutputStream(
								fos = new FileOutputStream( f ) ) );

					//
					//	2a. Save data handler's map objects
					//
					for (	Iterator i = propertyHandlers.values().iterator();
							i.hasNext(); )
						((AbstractDataBean)i.next()).writeXml( oos );

					//
					//	2b. Save Appdata (simple properties)
					//
					oos.writeObject( appData );

					//
					//	3. Close the file
					//
					oos.close();
					
				} finally {

					//	reattach password to appData.
					appData.setPd( pd );
					if ( fos != null )
						fos.close();
				}
			}

			//	Text Format
			else if ( "FF_T".equals( format ) ) {

				//
				//	1. Connect to file
				//
				BufferedWriter w =
					new BufferedWriter(
						new FileWriter( f ) );

				try {
					//
					//	2. Prepare and write data to file.
					//
					for (	Iterator i = propertyHandlers.values().iterator();
							i.hasNext(); ) {

						AppDataObject appDataObject;
						appDataObject = ((AbstractDataBean)i.next()).getDataObject();
						if ( appDataObject != null ) {
							// Tab-separated export covers only beans that hold a data object, in
							// property-name order. The writer is closed in the finally block even
							// when writing fails.
							WorkbookFileActions.writeExportableData(
								w,
								appDataObject,
								"\t" );
						}
					}
				} finally {

					//
					//	3. Close the file
					//
					w.close();
				}
                
            //	CSV (comma separated version) format.
			} else if ( "FF_C".equals( format ) ) {
                    
                //
				//	1. Connect to file
				//
				BufferedWriter w =
					new BufferedWriter(
						new FileWriter( f ) );
                    
				try {
					//
					//	2. Prepare and write data to file.
					//
					for (	Iterator i = propertyHandlers.values().iterator();
							i.hasNext(); ) {

						AppDataObject appDataObject;
						appDataObject = ((AbstractDataBean)i.next()).getDataObject();
						if ( appDataObject != null ) {
							// This is the same as the text export but separated by commas.
							WorkbookFileActions.writeExportableData(
								w,
								appDataObject,
								"," );
						}
					}
				} finally {

					//
					//	3. Close the file
					//
					w.close();
				}
                    
			} else
				throw new java.io.IOException(
					"Requested File Format Invalid: " + format);
		}
	}

	/**
	 * getPropertySupport
	 * 
	 * @return PropertyBean
	 */
	public final PropertyBean getPropertySupport() {
		return propertySupport;
	}

    /**
     * Events delivered here are ignored.
     */
    @Override
    public final void propertyChange(final PropertyChangeEvent event){
    }

	//	Rethrows any throwable without declaring it as a checked exception.
	@SuppressWarnings( "unchecked" )
	private static <T extends Throwable> RuntimeException rethrowUnchecked( Throwable thrown ) throws T {
		// The cast to T is unchecked and erased, so the original throwable leaves unchanged, with
		// no wrapping. T is inferred as RuntimeException at the call site, so checked exceptions
		// pass without being declared. The RuntimeException return type only lets callers write
		// "throw rethrowUnchecked(...)" so the compiler treats that path as ending.
		throw (T)thrown;
	}

}
