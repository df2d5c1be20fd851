/*
 * Shows a thank-you toast when an animated drawable it is registered on reports its end, with the
 * mode choosing the context: 0 uses FeedbackFragment.appContext, 3 uses
 * PaymentFragment.appContext, and any other mode does nothing.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import app.expandlist.StringRes;

public final class FeedbackToastCallback extends Animatable2Compat.AnimationCallback {
    public final int mode;
    public FeedbackToastCallback(int mode) {
        super();
        this.mode = mode;
    }
    private void onGifStart(Drawable drawable) {
    }
    private void onGifStop(Drawable drawable) {
    }
    private void onGifEnd(Drawable drawable) {
    }

    @Override
    public void onAnimationEnd(Drawable drawable) {
        Context context;
        Toast toast;
        switch (mode){
            case 0:
                // The static context is read at the moment the animation ends, and getResources()
                // dereferences it, so it must still be set then.
                context = FeedbackFragment.appContext;
                toast = Toast.makeText(context, context.getResources().getString(StringRes.thankyouforfeedback), Toast.LENGTH_SHORT);
                toast.show();
                break;
            case 2:
                break;
            case 3:
                context = PaymentFragment.appContext;
                toast = Toast.makeText(context, context.getResources().getString(StringRes.thankyouforfeedback), Toast.LENGTH_SHORT);
                toast.show();
                break;
        }
    }
}
