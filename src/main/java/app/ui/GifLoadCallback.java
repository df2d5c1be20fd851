package app.ui;

import android.widget.Toast;

/**
 * Mode 0 attaches toast mode 1, and other modes attach mode 4. FeedbackToastCallback shows nothing
 * for either. b() toasts on GifFeedbackFragment.activity in mode 0 and on PaymentFragment.activity
 * otherwise.
 */
public final class GifLoadCallback implements l4.e_2 {

    public final int mode;

    public GifLoadCallback(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public void a(Object obj) {
        ((g4.b_2) obj).i = -1;
        switch (mode) {
            case 0:
                ((g4.b_2) obj).a(new FeedbackToastCallback(1));
                ((g4.b_2) obj).start();
                break;
            default:
                ((g4.b_2) obj).a(new FeedbackToastCallback(4));
                ((g4.b_2) obj).start();
                break;
        }
    }

    @Override
    public void b() {
        Toast toast;
        switch (mode) {
            case 0:
                toast = Toast.makeText(GifFeedbackFragment.activity, "Failed to load local GIF", Toast.LENGTH_SHORT);
                break;
            default:
                toast = Toast.makeText(PaymentFragment.activity, "Failed to load local GIF", Toast.LENGTH_SHORT);
                break;
        }
        toast.show();
    }
}
