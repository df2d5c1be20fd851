/*
 * Click handler for the account activation screen, split by kind. Kind 0 opens LoginActivity with
 * start_from set to splash. Kind 1 checks that a phone number was typed, saves the number and the
 * ID, hides the keyboard, and starts loadUserActions with a progress message, handing on to a
 * LoadingIndicator of kind 17. Any other kind logs an analytics event, shows the guidance view and
 * preview carousel, and hides the challenge button.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import app.api.handlers.LoanFlowController;
import app.expandlist.StringRes;
import app.indicators.LoadingIndicator;

import com.weldaren.app.ActivateAccountActivity;
import com.weldaren.app.GeneralCommands;
import com.weldaren.app.LoginActivity;
import com.weldaren.app.prefs.AppStorage;

public final class SignUpClickListener implements View.OnClickListener
{
	public final int kind;
	public final ActivateAccountFragment owner;

	public SignUpClickListener(ActivateAccountFragment owner, int kind)
	{
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void onClick(View view)
	{
		switch (kind) {
		case 0:
				Intent intent = new Intent(ActivateAccountFragment.activity, LoginActivity.class);
				intent.putExtra("start_from", "splash");
				GeneralCommands.openActivity(ActivateAccountFragment.activity, intent, true);
				break;
		case 1:
			ActivateAccountFragment fragment = this.owner;
			// Only emptiness is checked, so any non-empty text passes. The number that is saved is
			// countryPicker.getFullNumber(), not the raw text typed in the box.
			if (fragment.phoneNumberEdit.getText().toString().length() < 1) {
				String message = ActivateAccountFragment.appContext.getResources().getString(StringRes.entervalidphonenumber);
				fragment.phoneNumberEdit.setError(message);
				Toast.makeText(ActivateAccountFragment.appContext, message, Toast.LENGTH_SHORT).show();
			} else {
				String userPhoneNumber = fragment.countryPicker.getFullNumber();
				GeneralCommands.debugLog(userPhoneNumber, "1234");

				fragment.idNumberEdit.setError(null);

				//Save phone number and ID number
				ActivateAccountFragment.prefs.setUserPhoneNumber(fragment.countryPicker.getFullNumber());
				AppStorage appstorage = ActivateAccountFragment.prefs;
				String string = fragment.idNumberEdit.getText().toString();

				appstorage.prefs.putString("UserIDNumber", string);

				//Hide keyboard
				ActivateAccountActivity fm = ActivateAccountFragment.activity;
				// Wrapped in a catch-all because getCurrentFocus returns null when no view has
				// focus, and asking that null for its window token would throw. A failure only
				// prints the trace, and sign-up continues.
				try {
					InputMethodManager inputManager = (InputMethodManager) fm.getSystemService(Context.INPUT_METHOD_SERVICE);
					View focusedView = fm.getCurrentFocus();
					inputManager.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// The controller is bound to the activity and loading view before loadUserActions
				// starts and the progress message shows; the LoadingIndicator is then attached as
				// channelsListener.
				LoanFlowController loanFlowController = new LoanFlowController();
				loanFlowController.bindViews(ActivateAccountFragment.activity, fragment.loadingView);
				loanFlowController.loadUserActions();
				String message = ActivateAccountFragment.appContext.getResources().getString(StringRes.addinguserction);
				loanFlowController.showProgress(message);

				loanFlowController.channelsListener = new LoadingIndicator(this, 17);

			}
			break;
		default:
		
			//Analytics
			GeneralCommands.logEvent(ActivateAccountFragment.activity,"click_sign_up_page_issues_signing_up", "click_sign_up_page_issues_signing_up");

			ActivateAccountFragment fragment_2 = this.owner;
			fragment_2.guidanceView.setVisibility(View.VISIBLE);
			fragment_2.previewCarousel.setVisibility(View.VISIBLE);
			fragment_2.challengeButton.setVisibility(View.GONE);
		}
	}
}
