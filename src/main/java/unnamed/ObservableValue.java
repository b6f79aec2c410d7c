/*
 * Keeps one value, pushes each new value to its observers, and can itself observe other
 * observables through createNotifier. Instances are looked up and registered by name in a
 * KeyedRegistry stored in the settings.
 */
package unnamed;

import java.util.Observable;
import java.util.Observer;

/**
 * Observable holder of a single value which passes the value on to its
 * observers whenever it changes.
 */
public abstract class ObservableValue
        extends java.util.Observable
        implements Observer
{
  private Object value;

  public final synchronized Object getValue()
  {
    return this.value;
  }

  public void notifyObservers()
  {
    super.notifyObservers(this.value);
  }

  public void addObserver(Observer observer)
  {
    super.addObserver(observer);
  }

  public final Observable createNotifier()
  {
    final ObservableNotifier notifier = new ObservableNotifier();
    // Anything notified through the returned notifier reaches update, which stores the argument
    // with setValue.
    notifier.addObserver(this);
    return notifier;
  }

  public void update(Observable obs, Object obj)
  {
    setValue(obj);
  }

  public final synchronized void setValue(final Object newValue)
  {
    // Values are compared by reference: an equal but distinct object still notifies, while the
    // same object or a repeated null does not.
    if (newValue != this.value)
    {
      this.value = newValue;
      setChanged();
      notifyObservers(this.value);
    }
  }

  protected final static ObservableValue lookupValue(final AppSettings properties, final String name)
  {
    ObservableValue value;

    final KeyedRegistry manager;

    // Both lookup and register fail with a RuntimeException when no registry is stored under the
    // key.
    if ((manager = (KeyedRegistry) properties.get("PROP_GUIOM_GOM_NAME")) == null)
      throw new RuntimeException("get Gui Obs Mng = " + manager);

    value = manager.lookup(name);

    return value;
  }

  protected final static void registerValue(final AppSettings properties, final String name, final ObservableValue value)
  {
    final KeyedRegistry manager;

    if ((manager = (KeyedRegistry) properties.get("PROP_GUIOM_GOM_NAME")) == null)
      throw new RuntimeException("set Gui Obs Mng = " + manager);

    manager.register(name, value);
  }
}
