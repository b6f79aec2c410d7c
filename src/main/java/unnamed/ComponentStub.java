/*
 * Declares a constructor that takes a BaseTablePanel and does nothing with it.
 */
package unnamed;

public final class ComponentStub  {
 protected ComponentStub(BaseTablePanel panel) {

  }
}
