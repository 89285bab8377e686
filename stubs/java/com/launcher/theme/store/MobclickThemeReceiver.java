// Stand-in for the analytics service, which this build can't reach: events go to android.util.Log.
package com.launcher.theme.store;

import android.content.Context;
import android.util.Log;

public class MobclickThemeReceiver {
	public static void logEvent(Context context, String event) {
		Log.i("MobclickThemeReceiver", event);
	}
}
