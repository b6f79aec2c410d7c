package unnamed;

import bank.account.Statement;

/**
 * Holds a {@link Statement Statement} object and keeps the bean informed
 * whenever the held statement is replaced.
 *
 */
public final class StatementHolder {
    private AppSettings context;
    private StatementListener bean;
    private StatementManager observable;

    private Statement statement;

    public StatementHolder(AppSettings context, StatementListener bean) {
        this.context = context;
        this.bean = bean;
    }

    /**
     * Gets the statement maintained by this <code>StatementHolder</code>.
     *
     * @return The current statement
     */
    public final synchronized Statement getStatement() {
        return this.statement;
    }

    public final synchronized void update(Object o) {
        this.observable.setValue(o);
    }

    public final void load() {
        this.observable = StatementManager.getGuiObserver(context);
        this.observable.addObserver(new StatementObserver(this));

        bean.beforeLoad();

        setStatement((Statement) observable.getValue());
    }

     /** Replaces the held statement and notifies the bean of the change. */
      final synchronized void setStatement(Object o) {

        if (statement == o) {
            // if statements are the same, nothing else to do.
            return;
        }

        if (statement != null) {
            // remove the old statement from the bean.

            bean.onStatementRemoved(statement);
        }

        statement = (Statement) o;

        if (statement != null) {
            // add the new statement to the bean
            bean.onStatementAdded(statement);
        }
         bean.onStatementChanged(statement);
      }

}
