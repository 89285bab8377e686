package app.theme.click;

import android.app.Activity;

/**
 * Implemented by the app's Application: may show its rate dialog and consume the click.
 */
public interface PrimeRateDialogHost {
	boolean showPrimeRateDialog(Activity activity);
}
