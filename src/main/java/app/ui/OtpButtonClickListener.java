/*
 * Handles taps on the OTP confirmation screen. Kind 0 checks the five code boxes in order and
 * stops at the first empty one, showing a toast and wrongView. When all five are filled, it joins
 * them into one upper-cased code and posts it as JSON to verifyOtp through Retrofit. A
 * LoanFlowController shows progress, and an ApiCallback of kind 3 handles the response. Any other
 * kind logs an analytics event and opens ChooseOTPActivity with start_from set to splash.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.api.handlers.ApiCallback;
import app.api.handlers.LoanFlowController;
import app.api.handlers.RetrofitClient;
import app.expandlist.StringRes;
import app.main.ApiService;

import com.weldaren.app.ChooseOTPActivity;
import com.weldaren.app.GeneralCommands;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class OtpButtonClickListener implements View.OnClickListener
{
	public final int kind;
	public final OtpConfirmFragment owner;

	public OtpButtonClickListener(OtpConfirmFragment owner, int kind)
	{
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void onClick(View view)
	{
		switch (this.kind) {
		case 0:
			OtpConfirmFragment fragment = this.owner;
			// Boxes are checked one at a time, and reaching box n means every earlier box is
			// filled, so the error on box n-1 is cleared. For example, with boxes 1 to 3 filled
			// and box 4 empty, box 3's error is cleared and the enter-the-code toast shows.
			if (fragment.codeInput1.length() < 1) {
				String message = OtpConfirmFragment.appContext.getResources().getString(StringRes.enterthecodereceived);
				fragment.wrongView.setVisibility(View.VISIBLE);
				Toast.makeText(OtpConfirmFragment.appContext, message, Toast.LENGTH_SHORT).show();
			} else if (fragment.codeInput2.length() < 1) {
				fragment.codeInput1.setError(null);
				String message = OtpConfirmFragment.appContext.getResources().getString(StringRes.enterthecodereceived);
				fragment.wrongView.setVisibility(View.VISIBLE);
				Toast.makeText(OtpConfirmFragment.appContext, message, Toast.LENGTH_SHORT).show();
			} else if (fragment.codeInput3.length() < 1) {
				fragment.codeInput2.setError(null);
				String message = OtpConfirmFragment.appContext.getResources().getString(StringRes.enterthecodereceived);
				fragment.wrongView.setVisibility(View.VISIBLE);
				Toast.makeText(OtpConfirmFragment.appContext, message, Toast.LENGTH_SHORT).show();
			} else if (fragment.codeInput4.length() < 1) {
				fragment.codeInput3.setError(null);
				String message = OtpConfirmFragment.appContext.getResources().getString(StringRes.enterthecodereceived);
				fragment.wrongView.setVisibility(View.VISIBLE);
				Toast.makeText(OtpConfirmFragment.appContext, message, Toast.LENGTH_SHORT).show();
			} else if (fragment.codeInput5.length() < 1) {
				fragment.codeInput4.setError(null);
				String message = OtpConfirmFragment.appContext.getResources().getString(StringRes.enterthecodereceived);
				fragment.wrongView.setVisibility(View.VISIBLE);
				Toast.makeText(OtpConfirmFragment.appContext, message, Toast.LENGTH_SHORT).show();
			} else {
				fragment.wrongView.setVisibility(View.GONE);
				OtpConfirmFragment.activity.prepareSubmit();
				// The five boxes are joined in order and then upper-cased, so a, b, 1, 2, c gives
				// AB12C.
				String otp = fragment.codeInput1.getText().toString() + fragment.codeInput2.getText().toString()
						+ fragment.codeInput3.getText().toString() + fragment.codeInput4.getText().toString()
						+ fragment.codeInput5.getText().toString();

				String finalOtp = otp.toUpperCase();

				// The controller is bound to the activity and the fragment's loading view before
				// its progress message is shown.
				LoanFlowController flowController = new LoanFlowController();
				flowController.bindViews(OtpConfirmFragment.activity, fragment.loadingView);
				String phoneNumber = OtpConfirmFragment.prefs.getUserPhoneNumber();
				String message = LoanFlowController.context.getResources().getString(StringRes.confirmingotp);
				flowController.showProgress(message);
				// tempList carries the stored phone number first and the code second; it goes to
				// the ApiCallback together with the JSON body.
				ArrayList<String> tempList = new ArrayList<>();
				tempList.add(phoneNumber);
				tempList.add(finalOtp);
				JSONObject requestBody;

				requestBody = new JSONObject();
				try {
					requestBody.put("otp", finalOtp);
				} catch (JSONException error) {
					error.printStackTrace();
				}

				// The body is sent as application/json; charset=utf-8 with two stored credentials:
				// the API secret as is, and the token prefixed with "Bearer ".
				ApiService apiService = RetrofitClient.buildRetrofit().create(ApiService.class);
				String mediaType = "application/json; charset=utf-8";
				MediaType type = MediaType.get(mediaType);
				String bodyString = requestBody.toString();
				RequestBody body = RequestBody.create(type, bodyString);
				String bearerToken = "Bearer " + LoanFlowController.prefs.getToken();
				String authToken = LoanFlowController.prefs.getApiSecret();
				JSONObject finalRequestBody = requestBody;
				apiService.verifyOtp(authToken, bearerToken, body)
						.enqueue(new ApiCallback(flowController, tempList, finalRequestBody, 3));

				// A MultiCallbackHandler of kind 0 that wraps this listener becomes the
				// controller's statusListener.
				flowController.statusListener = new MultiCallbackHandler(this, 0);

			}
			break;
		default:
			GeneralCommands.logEvent(OtpConfirmFragment.activity, "click_request_knox_otp_dialog", "click_request_knox_otp_dialog");

			Intent intent = new Intent(OtpConfirmFragment.activity, ChooseOTPActivity.class);
			intent.putExtra("start_from", "splash");
			GeneralCommands.openActivity(OtpConfirmFragment.activity, intent, true);
			break;
		}
	}
}
