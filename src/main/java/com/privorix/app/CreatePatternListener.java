/*
 * Turns patterns drawn on the activity's patternView into stage changes for a choose-then-confirm
 * flow, reading and writing the activity's stage, chosenPattern and buttons directly. In the first
 * stage a pattern of at least four cells is stored as chosenPattern. In a confirm stage the new
 * pattern must equal the stored one. Each accepted step clicks continueButton itself.
 */
package com.privorix.app;

import com.privorix.wyxt.R;
import com.quanotix.view.LockPatternView;

import java.util.ArrayList;
import java.util.List;

class CreatePatternListener implements LockPatternView.OnPatternListener {

	final CreateGesturePasswordActivity activity;

	CreatePatternListener(CreateGesturePasswordActivity  a){
		activity=a;
	}

	@Override
	public void onPatternStart() {
		// Cancels a pending resetPatternTask so it cannot run while a new pattern is being drawn.
		activity.patternView.removeCallbacks(activity.resetPatternTask);
		showProgressHint();
	}
	
	@Override
	public void onPatternCleared() {
		activity.patternView.removeCallbacks(activity.resetPatternTask);

	}


	@Override
	public void onPatternCellAdded(List<LockPatternView.LockPatternCell> pattern) {
	}


	@Override
	public void onPatternDetected(List<LockPatternView.LockPatternCell> pattern) {
		if (pattern == null) {
			return;
		}
		if (activity.stage == CreateGesturePasswordActivity.Stage.NeedToConfirm || activity.stage == CreateGesturePasswordActivity.Stage.ConfirmWrong) {
			if (activity.chosenPattern == null)
				throw new IllegalStateException("null chosen pattern in stage 'need to confirm");
			// List.equals compares cells in order, so the same cells drawn in a different order
			// count as wrong.
			if (activity.chosenPattern.equals(pattern)) {
				activity.setStage(CreateGesturePasswordActivity.Stage.ChoiceConfirmed);
				activity.continueButton.performClick();
			} else {
				activity.setStage(CreateGesturePasswordActivity.Stage.ConfirmWrong);
				
			}
		} else if (activity.stage == CreateGesturePasswordActivity.Stage.Introduction || activity.stage == CreateGesturePasswordActivity.Stage.ChoiceTooShort) {
			if (pattern.size() < 4) {
				activity.setStage(CreateGesturePasswordActivity.Stage.ChoiceTooShort);
			} else {
				// Copied so that later changes to the list passed in by the view do not alter the
				// stored choice.
				activity.chosenPattern = new ArrayList<LockPatternView.LockPatternCell>(pattern);
				activity.setStage(CreateGesturePasswordActivity.Stage.FirstChoiceValid);
				activity.continueButton.performClick();
			}
		} else {
			throw new IllegalStateException("Unexpected stage " + activity.stage + " when "
					+ "entering the pattern.");
		}

	}

	private void showProgressHint() {
		activity.messageView.setText(R.string.lockpattern_recording_inprogress);
		activity.cancelButton.setEnabled(false);
		activity.continueButton.setEnabled(false);
	}

}
