/*
 * Handles the taps on FaqFragment2's buttons, one listener instance per kind. Kind 0 hands the
 * fragment to CallAttemptTracker and stops there. Any other kind builds a carousel dialog and
 * stores that carousel and its page listener on the fragment. It then starts a remote-config fetch
 * and a config-update subscription, both of which feed that listener, before showing the dialog.
 * Any kind other than 1 or 2 falls into the payment branch.
 */
package app.ui;

import android.view.View;

import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ViewListener;

import app.callbacks.ClickDispatcher;
import app.callbacks.Dialog2;
import app.callbacks.DialogContentView;
import app.callbacks.LayoutState;
import app.expandlist.CarouselViewIds;
import app.expandlist.ColorResources;
import app.expandlist.LayoutResources;

import tracking.CallAttemptTracker;

/**
 * The buttons of FaqFragment2: 0 goes back to the page before; 1 sign-up help, 2 temporary
 * unlock and 3 make payment each show a carousel dialog, as CarouselDialogClickListener does for
 * FaqFragment, filled from remote config (sign-up into previewCarousel, temporary unlock into
 * bannerCarousel, payment into headerCarousel).
 */
public final class FaqClickListener implements View.OnClickListener {
    public final FaqFragment2 owner;
    public final int kind;
    /**
     * Kept per listener instance, so a second tap on the same button removes that button's earlier
     * subscription before adding a new one; subscriptions made by other buttons' listeners are not
     * touched here.
     */
    private ConfigUpdateListenerRegistration configUpdateRegistration;

    public FaqClickListener(FaqFragment2 owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        if (kind == 0) {
            CallAttemptTracker.handleClick(owner);
            return;
        }
        View view = FaqFragment2.activity.getLayoutInflater().inflate(LayoutResources.dialog_content_pay_carousel, null);
        LayoutState dialogBuilder = new LayoutState(FaqFragment2.activity);
        dialogBuilder.callback = new DialogContentView(view);
        dialogBuilder.mode = 3;
        dialogBuilder.selectedIndex = ColorResources.black;
        dialogBuilder.enabled = true;
        Dialog2 dialog = new Dialog2(dialogBuilder);
        View content = dialog.holder.createView();
        // The back button is found in the view the dialog holder creates, and the result is used
        // without a null check, so btnBack must exist there.
        content.findViewById(CarouselViewIds.btnBack).setOnClickListener(new ClickDispatcher(3, dialog));
        CarouselView carousel = view.findViewById(CarouselViewIds.previewImagesView);

        // Every tap replaces the fragment's remoteConfig with a new BridgeHandler's target before
        // any fetch or subscription is made.
        owner.remoteConfig = (FirebaseRemoteConfig) new BridgeHandler().target;
        if (configUpdateRegistration != null) {
            configUpdateRegistration.remove();
        }
        ViewListener listener;
        int[] images;
        switch (kind) {
            case 1: {
                CarouselTooltipListener signUp = new CarouselTooltipListener(owner);
                owner.previewCarousel = carousel;
                owner.previewListener = signUp;
                // Registering with the activity ties this completion listener to the activity's
                // lifecycle, so Play services drops it when the activity stops.
                owner.remoteConfig.fetchAndActivate().addOnCompleteListener(FaqFragment2.activity, signUp);
                // The ConfigUpdateListener2 kinds used in the three branches are 1, 0 and 2, which
                // do not match the button kinds 1, 2 and 3.
                configUpdateRegistration = owner.remoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener2(owner, 1));
                listener = signUp;
                images = owner.previewImages;
                break;
            }
            case 2: {
                TemporaryUnlockCarouselListener2 unlock = new TemporaryUnlockCarouselListener2(owner);
                owner.bannerCarousel = carousel;
                owner.bannerListener = unlock;
                owner.remoteConfig.fetchAndActivate().addOnCompleteListener(FaqFragment2.activity, unlock);
                configUpdateRegistration = owner.remoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener2(owner, 0));
                listener = unlock;
                images = owner.bannerImages;
                break;
            }
            default: {
                HowToPayCarouselListener2 pay = new HowToPayCarouselListener2(owner);
                owner.headerCarousel = carousel;
                owner.headerListener = pay;
                owner.remoteConfig.fetchAndActivate().addOnCompleteListener(FaqFragment2.activity, pay);
                configUpdateRegistration = owner.remoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener2(owner, 2));
                listener = pay;
                images = owner.headerImages;
                break;
            }
        }
        // images is read at tap time, before the fetch finishes, so the page count is the array's
        // current length. If the carousel id is missing, the listener is still stored on the
        // fragment but never attached.
        if (carousel != null) {
            carousel.setPageCount(images.length);
            carousel.setViewListener(listener);
        }
        // The dialog is shown only after the carousel has its page count and listener, so it opens
        // with its pages already wired.
        dialog.show();
    }
}
