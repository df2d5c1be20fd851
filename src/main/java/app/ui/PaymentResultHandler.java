/*
 * Turns a payment status string into changes on a payment screen plus analytics events, for one of
 * two fragment types chosen by kind: 0 means MakePaymentFragment and any other value means
 * PaymentFragment. The creator passes in every view and helper it will touch, so one instance is
 * bound to one screen. On SUCCESSFUL, handleResult reloads the loan through refreshLoan and may
 * play a confetti gif. On PENDING it swaps to the pending layout and starts a CooldownTimer2, and
 * on FAILED it sets the failure texts. PENDING and FAILED also mark the shared Dialog2 as handled.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.api.handlers.LoanFlowController;
import app.callbacks.Dialog2;
import app.expandlist.ActionClickListener2;
import app.expandlist.CarouselViewIds;
import app.expandlist.DrawableResources;
import app.expandlist.StringRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.ViewTarget;
import com.weldaren.app.GeneralCommands;
import com.weldaren.app.LoanCompleteActivity;
import com.weldaren.app.font.FirmaTextView;
import com.weldaren.app.view.MaterialRippleLayout;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentResultHandler {
    /**
     * Chooses the fragment cast in handleResult. If the fragment is not of the matching type, the
     * cast throws ClassCastException there.
     */
    public final int kind;

    /**
     * Cast to MakePaymentFragment or PaymentFragment by kind, and read for its context, activity,
     * loan and payment fields.
     */
    public final Fragment fragment;
    public final FirmaTextView titleText;
    /**
     * Done button. Only a SUCCESSFUL result gives it a click listener and makes it visible.
     */
    public final RelativeLayout actionButton;
    /**
     * Shared with the fragment's flow. Its resultHandled flag is set for PENDING and FAILED
     * results but not for SUCCESSFUL.
     */
    public final Dialog2 stateHolder;
    public final RelativeLayout loadingLayout;
    public final RelativeLayout formLayout;
    public final RelativeLayout pendingLayout;
    public final ImageView pendingImage;
    public final FirmaTextView subtitleText;
    public final MaterialRippleLayout rippleButton;
    public final RelativeLayout footerLayout;
    /**
     * Loan fetcher whose loanDetailsListener field refreshLoan overwrites on each call, so only
     * the most recently set listener receives results.
     */
    public final LoanFlowController countdown;
    public final FirmaTextView processingText;
    public final FirmaTextView failureText;
    public final FirmaTextView retryText;

    public PaymentResultHandler(
            Fragment fragment,
            FirmaTextView titleText,
            RelativeLayout actionButton,
            Dialog2 stateHolder,
            RelativeLayout loadingLayout,
            RelativeLayout formLayout,
            RelativeLayout pendingLayout,
            ImageView pendingImage,
            FirmaTextView subtitleText,
            MaterialRippleLayout rippleButton,
            RelativeLayout footerLayout,
            LoanFlowController countdown,
            FirmaTextView processingText,
            FirmaTextView failureText,
            FirmaTextView retryText,int kind
    ) {
        this.kind = kind;
        this.fragment = fragment;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.stateHolder = stateHolder;
        this.loadingLayout = loadingLayout;
        this.formLayout = formLayout;
        this.pendingLayout = pendingLayout;
        this.pendingImage = pendingImage;
        this.subtitleText = subtitleText;
        this.rippleButton = rippleButton;
        this.footerLayout = footerLayout;
        this.countdown = countdown;
        this.processingText = processingText;
        this.failureText = failureText;
        this.retryText = retryText;
    }

    /**
     * Reloads the paid loan's details into storage (current asset included); when the loan is now
     * closed the loan-complete screen opens.
     */
    final void refreshLoan(String loanNumber, Activity activity) {
        // The listener is set before the fetch is started so that fetch's result reaches it. A
        // null asset or any status other than "closed" (compared ignoring case) does nothing,
        // while "CLOSED" opens the loan-complete screen with start_from set to payment.
        this.countdown.loanDetailsListener = asset -> {
            if (asset != null && "closed".equalsIgnoreCase(asset.getLoanStatus())) {
                Intent intent = new Intent(activity, LoanCompleteActivity.class);
                intent.putExtra("start_from", "payment");
                activity.startActivity(intent);
            }
        };
        this.countdown.fetchLoanDetails(loanNumber, 0, true);
    }

    /**
     * Updates the payment screen for the given payment status and logs the matching event.
     */
    public final void handleResult(String result, String orderTrackingId) {
        // Both branches follow the same steps on their own fragment type. A null result, or any
        // status other than the three known ones, changes nothing and logs nothing.
        switch (kind) {

            case 0: {
                MakePaymentFragment f = (MakePaymentFragment) fragment;
                final View loader = this.loadingLayout;

                // Status strings are compared ignoring case, so "successful" and "Successful" also
                // take this branch.
                if (result != null && result.equalsIgnoreCase("SUCCESSFUL")) {

                    // The title is replaced by the localized done string from the fragment's app
                    // context.
                    String title = f.appContext.getResources().getString(StringRes.done);
                    this.titleText.setText(title);


                    // On MakePaymentFragment the done button gets ActionClickListener2 with kind
                    // 10. The other branch uses ActionClickListener3 bound to this handler
                    // instead.
                    ActionClickListener2 clickListener = new ActionClickListener2(10);
                    this.actionButton.setOnClickListener(clickListener);
                    // The success button ("done") shows in the loading block
                    this.actionButton.setVisibility(View.VISIBLE);

                    // Event data is read from the fragment's fields at this moment: "value" holds
                    // the amount as it is, and "amount" holds the same amount turned into a string
                    // by concatenation. If a put throws, the error is only printed, the keys added
                    // before it stay, and the event is still logged.
                    JSONObject eventMetaData = new JSONObject();
                    try {
                        eventMetaData.put("paymentTransactionId", orderTrackingId);
                        eventMetaData.put("loanNumber", f.loanNumber);
                        eventMetaData.put("currency", f.currencyCode);
                        eventMetaData.put("value", f.paymentAmount);
                        eventMetaData.put("amount", f.paymentAmount + "");
                        eventMetaData.put("paymentProvider", f.paymentProvider);
                        eventMetaData.put("fromNumberValue", f.fromNumber);
                        eventMetaData.put("paymentDaysOption", f.paymentDays);
                    } catch (JSONException exc) {
                        exc.printStackTrace();
                    }

                    GeneralCommands.logEventWithData(f.activity, "purchase", "purchase", eventMetaData);
                    // The stand-in's balance is lower now: this loan is reloaded so the home page
                    // shows it, and a paid-off loan opens the loan-complete screen.
                    refreshLoan(f.loanNumber, f.activity);


                    // The loading block and its gif view are made visible whether or not confetti
                    // is on, but only the confetti path loads anything into the gif view.
                    ImageView getLoader = loader.findViewById(CarouselViewIds.loadingGif);

                    loader.setVisibility(View.VISIBLE);
                    getLoader.setVisibility(View.VISIBLE);


                    if (f.showConfetti) {

                        String[] imageUrls = {"https://media.example/wp-content/uploads/2024/06/Confetti-and-scribbles.gif", "https://media.example/wp-content/uploads/2024/06/Confetti-1.gif"};
                        String imageUrl;

                        // The gif is picked at random only when randomConfetti and secondConfetti
                        // are both true. nextInt(2) yields 0 or 1, so each of the two URLs is
                        // equally likely, and every other combination uses the first URL.
                        if (f.randomConfetti && f.secondConfetti) {
                            Random random = new Random();
                            int index = random.nextInt(2 - 0) + 0;

                            imageUrl = imageUrls[index];
                        } else if (f.randomConfetti) {
                            imageUrl = imageUrls[0];
                        } else imageUrl = imageUrls[0];


                        final RequestBuilder getGlideCustomImageRequest = Glide.with(f.activity)
                                .asGif()
                                .load(imageUrl);
                        // The local loading gif is first loaded into the same view, with
                        // GifLoadCallback kind 0 as its listener, before the remote request below
                        // is built.
                        GifLoadCallback loadingListener = new GifLoadCallback(0);
                        RequestBuilder requestBuilder = Glide.with(f.activity).asGif().load(DrawableResources.loading_cons).listener(loadingListener);
                        ViewTarget target = requestBuilder.into(getLoader);

                        // The loading animation serves as the thumbnail until the confetti gif is ready,
                        // and stays in place when the remote gif cannot load (offline)
                        final RequestBuilder thumbnailRequest = getGlideCustomImageRequest
                                .thumbnail(getGlideCustomImageRequest
                                        .clone()
                                        .thumbnail((RequestBuilder) null)
                                        .load(DrawableResources.loading_cons));

                        // The clone is made before the outer thumbnail is attached, and its own
                        // thumbnail is cleared, so the thumbnail is a single request for the local
                        // gif with no further nesting. The combined request then loads into
                        // GifImageCallback with kind 0.
                        thumbnailRequest
                                .into(new GifImageCallback(getLoader, 0));


                    }


                } else {
                    // Read once for both the PENDING and FAILED paths, which each set its
                    // resultHandled flag.
                    final Dialog2 holder = this.stateHolder;

                    if (result != null && result.equalsIgnoreCase("PENDING")) {
                        JSONObject eventMetaData = new JSONObject();
                        try {
                            eventMetaData.put("paymentTransactionId", orderTrackingId);
                            eventMetaData.put("loanNumber", f.loanNumber);
                            eventMetaData.put("currency", f.currencyCode);
                            eventMetaData.put("value", f.paymentAmount);
                            eventMetaData.put("amount", f.paymentAmount + "");
                            eventMetaData.put("paymentProvider", f.paymentProvider);
                            eventMetaData.put("fromNumberValue", f.fromNumber);
                            eventMetaData.put("paymentDaysOption", f.paymentDays);
                        } catch (JSONException exc) {
                            exc.printStackTrace();
                        }

                        // Logged before any view changes, so the event is sent even if a later
                        // view step throws.
                        GeneralCommands.logEventWithData(f.activity, "payment_pending", "payment_pending", eventMetaData);

                        // Show the pending layout and hide the loader and the form

                        holder.resultHandled = true;


                        // Hiding the loader and the form leaves the pending layout shown in their
                        // place.
                        this.loadingLayout.setVisibility(View.GONE);
                        this.formLayout.setVisibility(View.GONE);

                        this.pendingLayout.setVisibility(View.VISIBLE);


                        String pendingImageUrl = "https://media.example/wp-content/uploads/2024/12/payment-icon-compressed.gif";
                        // ResultCallback kind 0 reacts to a failed load of the remote pending gif
                        // by posting work to the main thread. A successful load is left to Glide
                        // to display.
                        ResultCallback loadingListener = new ResultCallback(this, 0);
                        RequestBuilder loadPendingImage = Glide.with(f.activity).asGif();
                        loadPendingImage.load(pendingImageUrl).listener(loadingListener).into(this.pendingImage);
                        // The timeout is converted from seconds to milliseconds, so a
                        // pendingTimeoutSeconds of 30 gives 30000. The timer also receives the
                        // tracking id and kind 1 for this fragment type.
                        CooldownTimer2 timer = new CooldownTimer2(this, 1000 * f.pendingTimeoutSeconds, orderTrackingId, 1);
                        timer.start();


                    } else if (result != null && result.equalsIgnoreCase("FAILED")) {
                        // A FAILED result keeps the current layouts and changes only the three
                        // texts and the handled flag.
                        JSONObject eventMetaData = new JSONObject();
                        try {
                            eventMetaData.put("paymentTransactionId", orderTrackingId);
                            eventMetaData.put("loanNumber", f.loanNumber);
                            eventMetaData.put("currency", f.currencyCode);
                            eventMetaData.put("value", f.paymentAmount);
                            eventMetaData.put("amount", f.paymentAmount + "");
                            eventMetaData.put("paymentProvider", f.paymentProvider);
                            eventMetaData.put("fromNumberValue", f.fromNumber);
                            eventMetaData.put("paymentDaysOption", f.paymentDays);
                        } catch (JSONException exc) {
                            exc.printStackTrace();
                        }

                        // Event name payment_failed, with the same data keys as the success and
                        // pending events.
                        GeneralCommands.logEventWithData(f.activity, "payment_failed", "payment_failed", eventMetaData);

                        String errorMessage = f.appContext.getResources().getString(StringRes.paymentfailed);
                        String errorMessageTitle = f.appContext.getResources().getString(StringRes.failed);
                        String errorMessageInit = f.appContext.getResources().getString(StringRes.processingpayment);

                        // The processing text takes the processing-payment string, and the failure
                        // text takes the payment-failed message.
                        this.processingText.setText(errorMessageInit);
                        this.failureText.setText(errorMessage);

                        String retry = f.appContext.getResources().getString(StringRes.retry);
                        this.retryText.setText(retry);


                        holder.resultHandled = true;


                    }
                }
                break;
            }

            // Any kind other than 0 treats the fragment as a PaymentFragment.
            default: {

                PaymentFragment f = (PaymentFragment) fragment;

                final View loader = this.loadingLayout;

                if (result != null && result.equalsIgnoreCase("SUCCESSFUL")) {
                    String title = f.appContext.getResources().getString(StringRes.done);
                    this.titleText.setText(title);
                    // Here the done button uses ActionClickListener3 bound to this handler, with
                    // kind 4.
                    ActionClickListener3 clickListener = new ActionClickListener3(this, 4);
                    this.actionButton.setOnClickListener(clickListener);
                    // The success button ("done") shows in the loading block
                    this.actionButton.setVisibility(View.VISIBLE);

                    JSONObject eventMetaData = new JSONObject();
                    try {
                        eventMetaData.put("paymentTransactionId", orderTrackingId);
                        eventMetaData.put("loanNumber", f.loanNumber);
                        eventMetaData.put("currency", f.currencyCode);
                        eventMetaData.put("value", f.paymentAmount);
                        eventMetaData.put("amount", f.paymentAmount + "");
                        eventMetaData.put("paymentProvider", f.paymentProvider);
                        eventMetaData.put("fromNumberValue", f.fromNumber);
                        eventMetaData.put("paymentDaysOption", f.paymentDays);
                    } catch (JSONException exc) {
                        exc.printStackTrace();
                    }

                    // Same event name and data keys as the kind 0 branch, read from
                    // PaymentFragment's fields.
                    GeneralCommands.logEventWithData(f.activity, "purchase", "purchase", eventMetaData);
                    // The stand-in's balance is lower now: this loan is reloaded so the home page
                    // shows it, and a paid-off loan opens the loan-complete screen.
                    refreshLoan(f.loanNumber, f.activity);

                    ImageView getLoader = loader.findViewById(CarouselViewIds.loadingGif);

                    loader.setVisibility(View.VISIBLE);
                    getLoader.setVisibility(View.VISIBLE);

                    String imageUrl;
                    // Confetti depends on isLoadingPlans here. The pick is random between the two
                    // URLs only when isSubmitting and isUssdOpen are both true, and both other
                    // cases use the first URL.
                    if (f.isLoadingPlans) {
                        if (f.isSubmitting && f.isUssdOpen) {
                            String[] imageUrls = {"https://media.example/wp-content/uploads/2024/06/Confetti-and-scribbles.gif", "https://media.example/wp-content/uploads/2024/06/Confetti-1.gif"};

                            Random random = new Random();
                            int index = random.nextInt(2 - 0) + 0;
                            imageUrl = imageUrls[index];
                        } else if (f.isSubmitting) {
                            imageUrl = "https://media.example/wp-content/uploads/2024/06/Confetti-and-scribbles.gif";
                        } else imageUrl = "https://media.example/wp-content/uploads/2024/06/Confetti-and-scribbles.gif";


                        final RequestBuilder getGlideCustomImageRequest = Glide.with(f.activity)
                                .asGif()
                                .load(imageUrl);
                        // Same loading sequence as kind 0, with GifLoadCallback and
                        // GifImageCallback given kind 1.
                        GifLoadCallback loadingListener = new GifLoadCallback(1);
                        RequestBuilder requestBuilder = Glide.with(f.activity).asGif().load(DrawableResources.loading_cons).listener(loadingListener);
                        ViewTarget target = requestBuilder.into(getLoader);

                        // The loading animation serves as the thumbnail until the confetti gif is ready,
                        // and stays in place when the remote gif cannot load (offline)
                        final RequestBuilder thumbnailRequest = getGlideCustomImageRequest
                                .thumbnail(getGlideCustomImageRequest
                                        .clone()
                                        .thumbnail((RequestBuilder) null)
                                        .load(DrawableResources.loading_cons));

                        thumbnailRequest
                                .into(new GifImageCallback(getLoader, 1));

                    }

                } else {
                    final Dialog2 holder = this.stateHolder;

                    // Same pending steps as kind 0. Only the timeout source and the timer and
                    // callback kinds differ.
                    if (result != null && result.equalsIgnoreCase("PENDING")) {
                        JSONObject eventMetaData = new JSONObject();
                        try {
                            eventMetaData.put("paymentTransactionId", orderTrackingId);
                            eventMetaData.put("loanNumber", f.loanNumber);
                            eventMetaData.put("currency", f.currencyCode);
                            eventMetaData.put("value", f.paymentAmount);
                            eventMetaData.put("amount", f.paymentAmount + "");
                            eventMetaData.put("paymentProvider", f.paymentProvider);
                            eventMetaData.put("fromNumberValue", f.fromNumber);
                            eventMetaData.put("paymentDaysOption", f.paymentDays);
                        } catch (JSONException exc) {
                            exc.printStackTrace();
                        }

                        GeneralCommands.logEventWithData(f.activity, "payment_pending", "payment_pending", eventMetaData);

                        // Show the pending layout and hide the loader and the form

                        holder.resultHandled = true;


                        this.loadingLayout.setVisibility(View.GONE);
                        this.formLayout.setVisibility(View.GONE);

                        this.pendingLayout.setVisibility(View.VISIBLE);


                        String pendingImageUrl = "https://media.example/wp-content/uploads/2024/12/payment-icon-compressed.gif";
                        // ResultCallback kind 1 selects the ResultRunnable follow-up when the
                        // pending gif fails to load.
                        ResultCallback loadingListener = new ResultCallback(this, 1);
                        RequestBuilder loadPendingImage = Glide.with(f.activity).asGif();
                        loadPendingImage.load(pendingImageUrl).listener(loadingListener).into(this.pendingImage);
                        // The timeout here comes from phoneLengthLimit in seconds, so 45 becomes
                        // 45000 ms, and the timer gets kind 2.
                        CooldownTimer2 timer = new CooldownTimer2(this, 1000 * f.phoneLengthLimit, orderTrackingId, 2);
                        timer.start();


                    } else if (result != null && result.equalsIgnoreCase("FAILED")) {
                        JSONObject eventMetaData = new JSONObject();
                        try {
                            eventMetaData.put("paymentTransactionId", orderTrackingId);
                            eventMetaData.put("loanNumber", f.loanNumber);
                            eventMetaData.put("currency", f.currencyCode);
                            eventMetaData.put("value", f.paymentAmount);
                            eventMetaData.put("amount", f.paymentAmount + "");
                            eventMetaData.put("paymentProvider", f.paymentProvider);
                            eventMetaData.put("fromNumberValue", f.fromNumber);
                            eventMetaData.put("paymentDaysOption", f.paymentDays);
                        } catch (JSONException exc) {
                            exc.printStackTrace();
                        }

                        GeneralCommands.logEventWithData(f.activity, "payment_failed", "payment_failed", eventMetaData);

                        String errorMessage = f.appContext.getResources().getString(StringRes.paymentfailed);
                        String errorMessageTitle = f.appContext.getResources().getString(StringRes.failed);
                        String errorMessageInit = f.appContext.getResources().getString(StringRes.processingpayment);
                        this.processingText.setText(errorMessageInit);
                        this.failureText.setText(errorMessage);

                        String retry = f.appContext.getResources().getString(StringRes.retry);
                        this.retryText.setText(retry);


                        holder.resultHandled = true;


                    }
                }
                break;
            }
        }
    }
}
