package billing;

import android.content.Context;

/*
 * Stand-in for an app store's in-app billing (no billing service can be reached here). Every
 * purchase is answered unpaid.
 */
public class CoinStore {

	/** Asks the store to sell productId; true only once it is paid for, which is never here. */
	public static boolean purchase(Context context, String productId) {
		return false;
	}
}
