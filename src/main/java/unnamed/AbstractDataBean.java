/*
 * Keeps one data object in the shared WorkbookManager under the key from getDataKey, so
 * getDataObject and setDataObject always read and write the store rather than a field.
 * setDataObject moves the link to changeObservable from the old object to the new one and then
 * notifies it. The constructor registers changeObserver, a ForwardingObserver of this bean, on
 * changeObservable, so data changes reach the bean. Other listeners join the separate observers
 * set through addObserver.
 */
package unnamed;

import app.io.data.AppDataObject;

import java.beans.XMLEncoder;
import java.util.Observable;
import java.util.Observer;

public abstract class AbstractDataBean {
	protected AppSettings app;
	protected WorkbookManager dataStore;
	/**
	 * Handed to each stored data object so its changes notify this bean's changeObserver.
	 */
	private Observable changeObservable = new ObservableNotifier();
	private Observer changeObserver = new ForwardingObserver(this);
	/**
	 * Kept apart from changeObservable so outside observers do not receive the raw data-object
	 * notifications.
	 */
	Observable observers = new ObservableNotifier();

	public abstract String getDataKey();

	public abstract AppDataObject createDataObject();

	public AbstractDataBean(AppSettings app, WorkbookManager dataStore) {
		this.dataStore = dataStore;
		this.app = app;
		this.changeObservable.addObserver(this.changeObserver);
	}

	public void writeXml(XMLEncoder encoder) {
	}

	public final Observer getChangeObserver() {
		return this.changeObserver;
	}

	public final Observable getChangeObservable() {
		return this.changeObservable;
	}

	public final AppDataObject getDataObject() {
		return this.dataStore.getAppDataObject(this.getDataKey());
	}

	public final void setDataObject(AppDataObject dataObject) {
		AppDataObject previous;
		// Clears the outgoing object's link before the replacement is stored, so the old object
		// and the new one never share changeObservable.
		if((previous = this.dataStore.getAppDataObject(this.getDataKey())) != null) {
			previous.setDataChangeObservable(null);
		}

		if(dataObject != null) {
			dataObject.setDataChangeObservable(this.changeObservable);
		}

		this.dataStore.setAppDataObject(this.getDataKey(), dataObject);
		// Notifies after the store holds the new object, so observers reading getDataObject see
		// it, or null if null was passed.
		this.changeObservable.notifyObservers();
	}

	public final void addObserver(Observer observer) {
		this.observers.addObserver(observer);
	}
}
