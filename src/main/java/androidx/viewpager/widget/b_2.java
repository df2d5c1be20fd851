package androidx.viewpager.widget;

import com.weldaren.app.objects.NotificationObject;
import com.weldaren.app.objects.Payment;

import java.util.Comparator;

/**
 * App comparators (an R8-merged app class that kept a library package name).
 * Kind 3: payments by payment date, oldest first (AppStorage reverses the result).
 * Kind 6: notifications, newest first.
 */
public final class b_2 implements Comparator<Object> {

    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (kind) {
            case 3:
                return ((Payment) first).getPaymentDate().compareTo(((Payment) second).getPaymentDate());
            case 6:
                return Long.compare(((NotificationObject) second).getTimeMillis(), ((NotificationObject) first).getTimeMillis());
            default:
                return 0;
        }
    }
}
