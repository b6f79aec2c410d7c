package unnamed;

/**
 * A comparison that shows either the parent-category summary (count 0) or the
 * category detail (count 1), of one account or of all accounts.
 */
public abstract class AbstractCountedItem extends ComparisonModel {

  /** 0: summary by parent category, 1: detail by category */
  protected int count = 1;

  /** include all accounts */
  protected boolean enabled = false;

  public AbstractCountedItem(AppSettings config, Object aResultSet, Object data0, Object data1) {
    super(config, aResultSet, data0, data1);
  }

  public final int getCount() {
    return count;
  }

  public final void setCount(int count) {
    this.count = count;
    recompute();
  }

  public final boolean isEnabled() {
    return enabled;
  }

  public final void setEnabled(boolean enabled) {
    this.enabled = enabled;
    recompute();
  }
}
