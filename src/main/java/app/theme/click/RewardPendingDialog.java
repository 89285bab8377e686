/*
 * Shows a reward prompt dialog with a later button, a goto button and a countdown label that fades
 * in once per second. The countdown starts in the constructor, so it runs whether or not show has
 * been called yet. When the countdown ends, the stored listener, if still set, runs with a null
 * view and the dialog closes. Each button clears the listener, so the listener fires at most once.
 */
package app.theme.click;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.launcher.theme.store.util.RoundRectImageView;
import com.model.x.launcher.R;

public final class RewardPendingDialog extends Dialog {

	private TextView titleView;
	private TextView summaryView;
	private TextView laterButton;
	private View gotoButton;
	private TextView countdownView;
	ObjectAnimator animator;
	private View.OnClickListener dismissListener;
	/**
	 * Next number to show; it drops by one after each display and reaches 0 once the label has
	 * shown 1s.
	 */
	private int countdown = 4;

	public RewardPendingDialog(@NonNull Context context) {
		super(context, R.style.HoloLightAlert);
		setContentView(R.layout.reward_pending_dialog);
		RoundRectImageView topImage = (RoundRectImageView) findViewById(R.id.reward_top);
		// 12 dp converted to pixels and rounded, e.g. 36 px at a density of 3.
		int radius = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, context.getResources().getDisplayMetrics()));
		topImage.setCornerRadius(radius, radius);
		topImage.refresh();
		titleView = (TextView) findViewById(R.id.title);
		summaryView = (TextView) findViewById(R.id.summary);
		laterButton = (TextView) findViewById(R.id.reward_later);
		gotoButton = findViewById(R.id.reward_goto);
		laterButton.setOnClickListener(new View.OnClickListener() {
			public final void onClick(View view) {
				// Later closes the dialog without running the listener, and clearing it stops the
				// countdown's end from running it afterwards.
				RewardPendingDialog.this.dismiss();
				RewardPendingDialog.this.dismissListener = null;
			}
		});
		// Goto forwards the click once; closing the dialog is left to the listener.
		gotoButton.setOnClickListener(new View.OnClickListener() {
			public final void onClick(View view) {
				if (RewardPendingDialog.this.dismissListener != null) {
					RewardPendingDialog.this.dismissListener.onClick(view);
					RewardPendingDialog.this.dismissListener = null;
				}
			}
		});
		countdownView = (TextView) findViewById(R.id.reward_goto_2);
		animator = ObjectAnimator.ofFloat(countdownView, View.ALPHA, new float[]{0.0f, 1.0f});
		animator.setDuration(1000);
		// Counts down from 4s to 1s, then runs the goto listener and closes the dialog
		animator.addListener(new AnimatorListenerAdapter() {
			public final void onAnimationStart(Animator animator) {
				super.onAnimationStart(animator);
				countdownView.setText(countdown + "s");
				countdown--;
			}

			public final void onAnimationRepeat(Animator animator) {
				super.onAnimationRepeat(animator);
				countdownView.setText(countdown + "s");
				countdown--;
			}

			public final void onAnimationEnd(Animator animator) {
				super.onAnimationEnd(animator);
				if (RewardPendingDialog.this.dismissListener != null) {
					RewardPendingDialog.this.dismissListener.onClick(null);
				}
				if (RewardPendingDialog.this.isShowing()) {
					RewardPendingDialog.this.dismiss();
				}
			}
		});
		// With three repeats and a 1000 ms start delay, the four one-second passes end about five
		// seconds after construction.
		animator.setRepeatCount(3);
		animator.setStartDelay(1000);
		animator.setInterpolator(new AccelerateInterpolator());
		animator.start();
	}

	/**
	 * Takes effect only if set before the countdown ends; a later call replaces any earlier
	 * listener.
	 */
	public final void setDismissListener(View.OnClickListener listener) {
		dismissListener = listener;
	}

	public final void showWatchPrompt() {
		titleView.setText("Get this wallpaper!");
		summaryView.setText("Watch this video, you get the wallpaper.");
	}
}
