package androidx.appcompat.widget;

/**
 * Holder that carries the payment screen (field b, a PaymentFragment) into the Glide callbacks
 * GifImageCallback and ImageLoadCallback (an app class that R8 put under this name).
 */
public final class o1_2 {
    public final Object b;

    public o1_2(Object b) {
        this.b = b;
    }
}
