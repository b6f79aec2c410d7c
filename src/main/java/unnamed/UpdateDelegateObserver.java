/*
 * Forwards every notification's argument to the holder's changeAccount; the observable that sent
 * it is not looked at.
 */
package unnamed;

import java.util.Observable;
import java.util.Observer;

final class UpdateDelegateObserver implements Observer {
	private AccountHolder holder;
	
	UpdateDelegateObserver(final AccountHolder holder) {
		this.holder = holder;
	}
	
	@Override
	public final void update(final Observable arg0, final Object arg1) {
		holder.changeAccount(arg1);
	}
	
}
