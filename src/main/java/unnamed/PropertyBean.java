/*
 * Wraps a bean object so that per-property change listeners can be added, removed and fired
 * through a PropertyChangeSupport whose event source is this wrapper. Each public method passes
 * its call to that support object, and the logDebug and logListeners calls around it only build
 * message strings. toString reports the wrapped bean instead of the wrapper.
 */
package unnamed;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.VetoableChangeSupport;

import javax.swing.event.EventListenerList;

public final class PropertyBean {
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
	private VetoableChangeSupport vetoableSupport = new VetoableChangeSupport(this);
	private EventListenerList listenerList = new EventListenerList();
	private Object bean;

	public PropertyBean(Object bean) {
		this.bean = bean;
	}

	private static void logDebug(String propertyName, String message) {
		if("BEAN_WILDCARD_OUT_OF_SYNCH".equals(propertyName)) {
			;
		} else if("BEAN_WILDCARD_LIST_OUT_OF_SYNCH".equals(propertyName)) {
			;
		} else if("BEAN_CATEGORY_LIST_OUT_OF_SYNCH".equals(propertyName)) {
			;
		} else if("B".equals(propertyName)) {
			;
		} else if("BEAN_CATEGORY_OUT_OF_SYNCH".equals(propertyName)) {
			;
		}

	}

	/**
	 * Listeners are kept per property name, so a listener added here hears only changes to
	 * propertyName.
	 */
	public final void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		logDebug(propertyName, "");
		logDebug(propertyName, "Start  ... PropertyBean.addPropertyChangeListener(" + propertyName + ", " + listener + ")");
		this.changeSupport.addPropertyChangeListener(propertyName, listener);
		this.logListeners("");
		logDebug(propertyName, "Finish ... PropertyBean.addPropertyChangeListener(" + propertyName + ")");
		logDebug(propertyName, "");
	}

	public final void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		logDebug(propertyName, "");
		logDebug(propertyName, "Start  ... PropertyBean.removePropertyChangeListener(" + propertyName + ", " + listener + ")");
		this.changeSupport.removePropertyChangeListener(propertyName, listener);
		this.logListeners("");
		logDebug(propertyName, "Finish ... PropertyBean.removePropertyChangeListener(" + propertyName + ")");
		logDebug(propertyName, "");
	}

	public final void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		logDebug(propertyName, "");
		logDebug(propertyName, "Start  ... PropertyBean.firePropertyChange(" + propertyName + ", " + oldValue + ", " + newValue + ")");
		this.logListeners(propertyName);
		// PropertyChangeSupport fires nothing when oldValue and newValue are equal and non-null,
		// so callers must pass distinct values to be sure listeners run.
		this.changeSupport.firePropertyChange(propertyName, oldValue, newValue);
		logDebug(propertyName, "Finish ... PropertyBean.firePropertyChange(" + propertyName + ")");
		logDebug(propertyName, "");
	}

	private void logListeners(String propertyName) {
		logDebug(propertyName, "  -> propertyChangeListeners on " + this.bean + " => " + this.changeSupport.getPropertyChangeListeners());
	}

	@Override
	public final String toString() {
		// Passes the call to the wrapped bean, so a null bean makes this throw
		// NullPointerException.
		return this.bean.toString();
	}
}
