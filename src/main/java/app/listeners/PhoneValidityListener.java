/*
 * Answers two unrelated callbacks in one class: phone-number validity changes from a
 * CountryCodePicker and image-load results from Glide. The kind field is stored but read by
 * neither callback; the validity path depends only on the owner's type.
 */
package app.listeners;

import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.annotation.Nullable;

import app.ui.ResetPasswordFragment;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hbb20.CountryCodePicker;

/**
 * Merged listener, by kind: 21 the reset-password phone field's validity (a valid number clears
 * the field's error); 16 the about-us image load, whose outcome is only logged.
 */
public final class PhoneValidityListener implements CountryCodePicker.PhoneNumberValidityChangeListener, RequestListener<Drawable> {
    public final Object owner;
    public final int kind;

    public PhoneValidityListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * The owner-less form suits the image-load use; with a null owner the instanceof check is
     * false, so validity changes clear nothing.
     */
    public PhoneValidityListener(int kind) {
        this(null, kind);
    }

    @Override
    public final void onValidityChanged(boolean isValidNumber) {
        // Only a valid number clears the error; an invalid one leaves the field's current error in
        // place.
        if (isValidNumber && owner instanceof ResetPasswordFragment) {
            ((ResetPasswordFragment) owner).phoneNumberInput.setError(null);
        }
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Log.d("ZeImage", "about image failed: " + model);
        // Returning false leaves the failure unconsumed, so Glide goes on with its normal
        // handling, such as an error placeholder set on the request.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
