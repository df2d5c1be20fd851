/*
 * Opens one of three carousel dialogs for a FaqFragment, and the index fixed at construction
 * chooses which: 0, 1 or anything else. Each click inflates the same dialog layout, builds a
 * Dialog2 around it through a LayoutState, wires the back button to a ClickDispatcher holding the
 * dialog, and stores the carousel view in one of the fragment's three carousel fields. It then
 * points the fragment at Firebase Remote Config, starts fetchAndActivate, replaces this listener's
 * config-update registration, and sets the carousel's page count and view listener from the
 * fragment's current image array. The dialog is shown even if that setup throws.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;

import app.callbacks.ClickDispatcher;
import app.callbacks.Dialog2;
import app.callbacks.DialogContentView;
import app.callbacks.LayoutState;
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.expandlist.CarouselViewIds;
import app.expandlist.ColorResources;
import app.expandlist.LayoutResources;

public final class CarouselDialogClickListener
        implements View.OnClickListener {
    public final FaqFragment owner;
    public final int index;
    /**
     * Kept per listener instance, so a repeat click on the same button removes the registration
     * made by the previous click before adding a new one, and clicks do not stack update
     * listeners. It is null until the first click, which skips the removal.
     */
    private ConfigUpdateListenerRegistration configUpdateRegistration;

    public CarouselDialogClickListener(FaqFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 fills previewCarousel from headerImages, 1 fills titleCarousel from titleImages,
        // and any other value fills headerCarousel from pageImages. Apart from that, the branches
        // differ only in the ClickDispatcher code (3, 5, 4), the ConfigUpdateListener code (1, 0,
        // 2) and which listener classes they pass.
        switch (index) {
        case 0: {
            Dialog2 dialog;
            RelativeLayout btnBack;
            RelativeLayout loadingContent;
            final FaqFragment owner = this.owner;
            // The clicked view is overwritten with the inflated content and not used again.
            // Inflation reads the static FaqFragment.activity outside the try block, so a null
            // activity throws out of onClick before any dialog exists.
            view = FaqFragment.activity.getLayoutInflater().inflate(
                    LayoutResources.dialog_content_pay_carousel, null);
            LayoutState dialogBuilder = new LayoutState(FaqFragment.activity);
            dialogBuilder.callback =
                    new DialogContentView(view);
            dialogBuilder.mode = 3;
            dialogBuilder.selectedIndex =
                    ColorResources.black;
            dialogBuilder.enabled = true;
            dialog = new Dialog2(dialogBuilder);

            final View myView = dialog.holder.createView();

            loadingContent =
                    myView.findViewById(CarouselViewIds.loadingItems);

            btnBack = myView.findViewById(
                    CarouselViewIds.btnBack);
            btnBack.setOnClickListener(new ClickDispatcher(3, dialog));

            // Set before the try block, so the fragment holds the carousel even when the Remote
            // Config setup below fails.
            owner.previewCarousel = view.findViewById(
                    CarouselViewIds.previewImagesView);

            try {
                // The instance comes from a new BridgeHandler's target field. If that is not a
                // FirebaseRemoteConfig, the cast throws and the catch below leaves the carousel
                // without page count or view listener.
                owner.remoteConfig =
                        ((FirebaseRemoteConfig) new BridgeHandler().target);
                // fetchAndActivate completes asynchronously, and an activity-scoped listener is
                // dropped if that activity stops first. The page count set below therefore comes
                // from the image array as it is at click time, not from this fetch.
                owner.remoteConfig.fetchAndActivate().addOnCompleteListener(FaqFragment.activity,
                        new SignUpHelpCarouselListener(owner));
                if (configUpdateRegistration != null) {
                    configUpdateRegistration.remove();
                }
                configUpdateRegistration =
                        owner.remoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener(owner, 1));

                owner.previewListener =
                        new SignUpHelpCarouselListener(owner);

                // set page count
                owner.previewCarousel.setPageCount(owner.headerImages.length);
                // A null image array throws on the length read above. Like every other exception
                // in this block, it is swallowed and the dialog still opens.
                owner.previewCarousel.setViewListener(owner.previewListener);
            } catch (Exception e) {
            }
            dialog.show();
            return;
        }
        case 1: {
            Dialog2 dialog;
            RelativeLayout btnBack;
            RelativeLayout loadingContent;
            final FaqFragment owner = this.owner;
            view = FaqFragment.activity.getLayoutInflater().inflate(
                    LayoutResources.dialog_content_pay_carousel, null);
            LayoutState dialogBuilder = new LayoutState(FaqFragment.activity);
            dialogBuilder.callback =
                    new DialogContentView(view);
            dialogBuilder.mode = 3;
            dialogBuilder.selectedIndex =
                    ColorResources.black;
            dialogBuilder.enabled = true;
            dialog = new Dialog2(dialogBuilder);

            final View myView = dialog.holder.createView();

            loadingContent =
                    myView.findViewById(CarouselViewIds.loadingItems);

            btnBack = myView.findViewById(
                    CarouselViewIds.btnBack);
            btnBack.setOnClickListener(new ClickDispatcher(5, dialog));

            owner.titleCarousel = view.findViewById(
                    CarouselViewIds.previewImagesView);

            try {
                owner.remoteConfig =
                        ((FirebaseRemoteConfig) new BridgeHandler().target);
                owner.remoteConfig.fetchAndActivate().addOnCompleteListener(FaqFragment.activity,
                        new TemporaryUnlockCarouselListener(owner));
                if (configUpdateRegistration != null) {
                    configUpdateRegistration.remove();
                }
                configUpdateRegistration =
                        owner.remoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener(owner, 0));

                owner.titleListener =
                        new HowToPayCarouselListener(owner);

                // set page count
                owner.titleCarousel.setPageCount(owner.titleImages.length);
                owner.titleCarousel.setViewListener(owner.titleListener);
            } catch (Exception e) {
            }
            dialog.show();
            return;
        }
        default: {
            Dialog2 dialog;
            RelativeLayout btnBack;
            RelativeLayout loadingContent;
            final FaqFragment owner = this.owner;
            view = FaqFragment.activity.getLayoutInflater().inflate(
                    LayoutResources.dialog_content_pay_carousel, null);
            LayoutState dialogBuilder = new LayoutState(FaqFragment.activity);
            dialogBuilder.callback =
                    new DialogContentView(view);
            dialogBuilder.mode = 3;
            dialogBuilder.selectedIndex =
                    ColorResources.black;
            dialogBuilder.enabled = true;
            dialog = new Dialog2(dialogBuilder);

            final View myView = dialog.holder.createView();

            loadingContent =
                    myView.findViewById(CarouselViewIds.loadingItems);

            btnBack = myView.findViewById(
                    CarouselViewIds.btnBack);
            btnBack.setOnClickListener(new ClickDispatcher(4, dialog));

            owner.headerCarousel = view.findViewById(
                    CarouselViewIds.previewImagesView);

            try {
                owner.remoteConfig =
                        ((FirebaseRemoteConfig) new BridgeHandler().target);
                owner.remoteConfig.fetchAndActivate().addOnCompleteListener(FaqFragment.activity,
                        new HowToPayCarouselListener(owner));
                if (configUpdateRegistration != null) {
                    configUpdateRegistration.remove();
                }
                configUpdateRegistration =
                        owner.remoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener(owner, 2));

                owner.headerListener =
                        new TemporaryUnlockCarouselListener(owner);

                // set page count
                owner.headerCarousel.setPageCount(owner.pageImages.length);
                owner.headerCarousel.setViewListener(owner.headerListener);
            } catch (Exception e) {
            }
            dialog.show();
            return;
        }
        }
    }
}
