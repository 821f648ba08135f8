/*
 * Runs short property animations on views through the nineoldandroids animators. Both slide
 * methods go through translate, which fixes the length at 300 ms and reports the end to an
 * optional listener.
 */
package cn.fenritor.b2c.util.common;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/** Small view animations: a pulse, and the swap of the departure and arrival cities. */
public class AnimatorUtils {

	public interface OnFinshListener {
		void isFinish(boolean bool);
	}

	/** Grows the view a little and back while turning it once. */
	public static void rotationScaleXY(View view, int duration) {
		AnimatorSet set = new AnimatorSet();
		// All three share one duration, so the view is largest, 1.2 times, halfway through the
		// turn.
		set.playTogether(ObjectAnimator.ofFloat(view, "rotation", 0f, 360f),
				ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.2f, 1f),
				ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.2f, 1f));
		set.setDuration(duration).start();
	}

	/** Moves the view by distance pixels, down when down is true, up otherwise. */
	public static void translateYCity(View view, boolean down, int distance, OnFinshListener listener) {
		translate(view, 0f, down ? distance : -distance, listener);
	}

	/** Moves the view back from its translateYCity position to where it started. */
	public static void translateYCity2(View view, boolean down, int distance, OnFinshListener listener) {
		// With the same down flag this starts opposite to where translateYCity ends: down true
		// ends there at +distance but starts here at -distance, so undoing a move needs the
		// opposite flag.
		translate(view, down ? -distance : distance, 0f, listener);
	}

	private static void translate(View view, float from, float to, final OnFinshListener listener) {
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", from, to);
		animator.setDuration(300);
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// A null listener is allowed; the end is then just not reported.
				if (listener != null) {
					listener.isFinish(true);
				}
			}
		});
		animator.start();
	}
}
