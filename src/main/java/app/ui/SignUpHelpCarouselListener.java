/*
 * Serves FaqFragment's sign-up help carousel in two roles. As a ViewListener, it inflates one
 * slide per position, showing the image from headerImages with both text views hidden. As the
 * OnCompleteListener of a remote-config task, it stores translated_signup_help_carousel in
 * headerLanguage and passes that JSON to loadPreviewSlides when it is not empty.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.synnapps.carouselview.ViewListener;
import com.weldaren.app.font.FirmaTextView;

import app.expandlist.CarouselViewIds;
import app.expandlist.LayoutResources;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignUpHelpCarouselListener implements ViewListener, OnCompleteListener
{
	public final FaqFragment host;

	public SignUpHelpCarouselListener(FaqFragment host)
	{
		this.host = host;
	}

	@Override
	public View setViewForPosition(int position)
	{
		FaqFragment fragment = host;
		View customView = fragment.getLayoutInflater().inflate(LayoutResources.carousel_view_custom, null);
		ImageView imageView = customView.findViewById(CarouselViewIds.imageView);
		// A null array, or a position past its end, leaves the image the layout sets instead of
		// throwing. For example, with 3 images, position 3 keeps the layout's image.
		if (fragment.headerImages != null && fragment.headerImages.length > position) {
			imageView.setImageResource(fragment.headerImages[position]);
		}
		FirmaTextView mainMsgTextView = customView.findViewById(CarouselViewIds.mainMsg);
		FirmaTextView subMsgTextView = customView.findViewById(CarouselViewIds.subMsg);
		mainMsgTextView.setVisibility(View.GONE);
		subMsgTextView.setVisibility(View.GONE);
		return customView;
	}

	@Override
	public void onComplete(Task task) {
		if (task.isSuccessful()) {

			final boolean updated = (boolean) task.getResult();

			FaqFragment fragment = host;
			fragment.headerLanguage = fragment.remoteConfig.getString("translated_signup_help_carousel");
			fragment.remoteConfig.getString("has_sign_up_help_carousel");

			// Malformed JSON only prints a stack trace and leaves the carousel as it was; a failed
			// task only writes a debug log.
			if (fragment.headerLanguage != null && !fragment.headerLanguage.equals("")) {
				JSONObject headerLanguageObj = null;
				try {
					headerLanguageObj = new JSONObject(fragment.headerLanguage);
					Log.d("ZeCarousel", "ZeCarousel" + headerLanguageObj.toString());
					fragment.loadPreviewSlides(headerLanguageObj);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			Log.d("ZeFetchFailed", "ZeFetchFailed");
		}
	}
}
