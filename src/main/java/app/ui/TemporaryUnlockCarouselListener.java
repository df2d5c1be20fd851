/*
 * Serves FaqFragment's temporary-unlock carousel in two roles. As a ViewListener, it inflates one
 * slide per position, showing the image from pageImages with both text views hidden. As the
 * OnCompleteListener of a remote-config task, it reads the carousel JSON into titleLanguage and
 * the tooltip flag into titleAutoplay. It then saves the flag through prefs and passes non-empty
 * JSON to loadTitleSlides.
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

public final class TemporaryUnlockCarouselListener implements ViewListener, OnCompleteListener
{
	public final FaqFragment host;

	public TemporaryUnlockCarouselListener(FaqFragment host)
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
		// throwing. For example, with 2 images, position 2 keeps the layout's image.
		if (fragment.pageImages != null && fragment.pageImages.length > position) {
			imageView.setImageResource(fragment.pageImages[position]);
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
			fragment.titleLanguage = fragment.remoteConfig.getString("how_to_temporary_unlock_tooltip_carousel");
			fragment.titleAutoplay = fragment.remoteConfig.getBoolean("has_how_to_temporary_unlock_tooltip");

			// The tooltip flag is saved before the JSON string is checked, so it is stored even
			// when the carousel string is empty or malformed.
			FaqFragment.prefs.setTemporaryUnlockTooltip(fragment.titleAutoplay);

			// An empty string skips parsing, malformed JSON only prints a stack trace, and a
			// failed task only writes a debug log; in all three cases loadTitleSlides is not
			// called.
			if (fragment.titleLanguage != null && !fragment.titleLanguage.equals("")) {
				JSONObject titleLanguageObj = null;
				try {
					titleLanguageObj = new JSONObject(fragment.titleLanguage);
					Log.d("ZeCarousel", "ZeCarousel" + titleLanguageObj.toString());
					fragment.loadTitleSlides(titleLanguageObj);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			Log.d("ZeFetchFailed", "ZeFetchFailed");
		}
	}
}
