/*
 * Handles taps on a journey day's reward control. For index 0 it inflates a reward modal labelled
 * with the day number and wires its receive and close buttons. It also builds a bounce-and-wobble
 * animation for the trophy icon and hands it to the dialog's show listener. Any other index marks
 * the day as status 1 in the activity's progress store and in the day holder, then redraws the
 * adapter.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.appcompat.app.AlertDialog;
import app.util.ActivityHelper;
import app.tasks.ScreenTaskWithArgument;
import com.melbenia.batterytemperature.JornadaBateriaActivity;
import com.melbenia.batterytemperature.R;

public final class RewardClickListener implements View.OnClickListener {
	public final int index;
	/**
	 * day.code is shown as code+1 in the modal and is used as the key when the status is stored.
	 */
	public final ValueHolder day;
	public final DayViewHolder owner;

	public RewardClickListener(DayViewHolder owner, ValueHolder day, int index){
		this.index = index;
		this.owner = owner;
		this.day = day;
	}
	@Override
	public final void onClick(View view) {
		int index = this.index;
		ValueHolder day = this.day;
		DayViewHolder owner = this.owner;
		switch (index){
			case 0:
				// This task is only built here. It goes to the receive button's listener together
				// with the dialog instead of running right away.
				ScreenTaskWithArgument switchRunnable = new ScreenTaskWithArgument(7, owner, day);
				JornadaBateriaActivity activity = (JornadaBateriaActivity) owner.adapter.context;
				int code = day.code;
				int i = 1;
				View via = LayoutInflater.from(activity).inflate(R.layout.modal_receber_premio_jornada, null);
				MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, 0);
				builder.setView(via);
				AlertDialog dialog = builder.create();
				View viewById = via.findViewById(R.id.icon_trofeu);
				View viewById2 = via.findViewById(R.id.btn_receber_recompensa);
				View viewById3 = via.findViewById(R.id.btn_fechar);
				((TextView) via.findViewById(R.id.txt_dia)).setText(activity.getString(R.string.dia)+(code+1));
				((View) viewById2).setOnClickListener(new DialogActionClickListener(activity, switchRunnable, dialog));
				((View) viewById3).setOnClickListener(new DialogActionListener(dialog, i));
				// The icon starts at zero scale, so it is not visible until the show animation
				// makes it grow.
				viewById.setScaleX(0.0f);
				viewById.setScaleY(0.0f);
				ObjectAnimator phase1ScaleXAnimator = ObjectAnimator.ofFloat(viewById, "scaleX", new float[]{0.0f, 1.0f});
				ObjectAnimator phase1ScaleYAnimator = ObjectAnimator.ofFloat(viewById, "scaleY", new float[]{0.0f, 1.0f});
				phase1ScaleXAnimator.setDuration(500);
				phase1ScaleYAnimator.setDuration(500);
				ObjectAnimator phase2ScaleXAnimator = ObjectAnimator.ofFloat(viewById, "scaleX", new float[]{1.0f, 0.8f});
				ObjectAnimator phase2ScaleYAnimator = ObjectAnimator.ofFloat(viewById, "scaleY", new float[]{1.0f, 0.8f});
				phase2ScaleXAnimator.setDuration(500);
				phase2ScaleYAnimator.setDuration(500);
				AnimatorSet phase1 = new AnimatorSet();
				phase1.playTogether(new Animator[]{phase1ScaleXAnimator, phase1ScaleYAnimator});
				AnimatorSet phase2 = new AnimatorSet();
				phase2.playTogether(new Animator[]{phase2ScaleXAnimator, phase2ScaleYAnimator});
				AnimatorSet scaleAnimatorSet = new AnimatorSet();
				// The scale goes from 0 to 1 over 500 ms and then settles to 0.8 over another 500
				// ms, which is 1000 ms in total. The icon rests at 0.8 and not at full size.
				scaleAnimatorSet.playSequentially(new Animator[]{phase1, phase2});
				ObjectAnimator rotationAnimator1 = ObjectAnimator.ofFloat(viewById, "rotation", new float[]{0.0f, -15.0f});
				rotationAnimator1.setDuration(300);
				ObjectAnimator rotationAnimator2 = ObjectAnimator.ofFloat(viewById, "rotation", new float[]{-15.0f, 15.0f});
				rotationAnimator2.setDuration(300);
				ObjectAnimator rotationAnimator3 = ObjectAnimator.ofFloat(viewById, "rotation", new float[]{15.0f, 0.0f});
				rotationAnimator3.setDuration(300);
				AnimatorSet rotationAnimatorSet = new AnimatorSet();
				// The wobble turns to -15°, then to +15°, then back to 0 in three 300 ms steps. At
				// 900 ms in total, it ends 100 ms before the scaling does.
				rotationAnimatorSet.playSequentially(new Animator[]{rotationAnimator1, rotationAnimator2, rotationAnimator3});
				AnimatorSet animatorSet = new AnimatorSet();
				animatorSet.playTogether(new Animator[]{scaleAnimatorSet, rotationAnimatorSet});
				// An interpolator set on the outer AnimatorSet is passed on to every child
				// animation, so all five steps ease in and out.
				animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
				// The animation is handed to the show listener and not started here, so it is tied
				// to the moment the dialog appears.
				dialog.setOnShowListener(new DialogShowListener2(activity, animatorSet, 0));
				dialog.show();
			break;
			
			default:
				// Any index other than 0 records status 1 for this day directly, without a dialog.
				JourneyAdapter journeyAdapter = owner.adapter;
				ActivityHelper.onUserAction((JornadaBateriaActivity) journeyAdapter.context);
				((JornadaBateriaActivity) journeyAdapter.context).progressStore.setStatus(day.code, 1);
				// The in-memory holder is updated to match the stored status before
				// notifyDataSetChanged, so the rebind shows the new state without a reload.
				day.value = 1;
				journeyAdapter.notifyDataSetChanged();
		}
	}
}
