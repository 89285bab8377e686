/*
 * Passes every radio-group selection change to SimpleStoreActivity.onTabChecked, together with the
 * stored activity and the new checked id.
 */
package app.theme.click;

import android.widget.RadioGroup;

import com.launcher.theme.store.SimpleStoreActivity;

public final class StoreCheckedListener implements RadioGroup.OnCheckedChangeListener {
	public final SimpleStoreActivity activity;

	public StoreCheckedListener(SimpleStoreActivity activity) {
		this.activity = activity;
	}

	public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		SimpleStoreActivity.onTabChecked(activity, checkedId);
	}
}
