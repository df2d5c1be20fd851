/*
 * Shows the user's payment history in an endlessly scrolling list with pull-to-refresh.
 * onCreateView wires the views and starts a background thread with SetupRunnable mode 0, and
 * becoming visible starts another in mode 1. Loading reads payments from AppStorage into the
 * static payments list and, when there is at least one, saves the first payment's date and time
 * under "LastPaymentDate". Pull-to-refresh asks a new LoanFlowController for the current page of
 * payments. The list view, adapter, payments, page, storage, activity and loading view are static,
 * so every instance shares and overwrites them.
 */
package app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldaren.app.GeneralCommands;
import com.weldaren.app.MainActivity;
import com.weldaren.app.adapters.TransactionsListAdapter;
import com.weldaren.app.objects.Payment;
import com.weldaren.app.prefs.AppStorage;
import com.weldaren.app.view.EndlessListView;

import app.api.handlers.LoanFlowController;
import app.expandlist.ActionClickListener2;
import app.expandlist.CarouselViewIds;
import app.expandlist.LayoutResources;
import app.loading.LoadingIndicator;
import app.phone.DefaultPhoneValidityListener;
import app.validation.PhoneValidityListener;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;

public class TransactionsFragment extends Fragment {

    public View v;
    public static EndlessListView listView;
    public static TransactionsListAdapter adapter;
    public static ArrayList payments;
    /**
     * Reset to 0 on each onCreateView and sent as a string to fetchPayments, so page 0 goes out as
     * "0".
     */
    public static int page;
    public static AppStorage prefs;
    public static MainActivity activity;
    public SwipeRefreshLayout swipeRefresh;
    public static RelativeLayout loadingView;
    public RelativeLayout backButton;
    public boolean loadingFlag = false;

    public final HashSet selectedItems = new HashSet();

    public TransactionsFragment() {
        new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        v = inflater.inflate(LayoutResources.fragment_transactions, container, false);
        activity = (MainActivity) getActivity();
        // prefs must be set before the setup thread starts below, because
        // loadPaymentsAndSaveLastDate reads it.
        prefs = new AppStorage(activity.getApplicationContext());
        loadingView = v.findViewById(CarouselViewIds.loadingItems);
        RelativeLayout noItemsView = v.findViewById(CarouselViewIds.noItemsView);
        backButton = v.findViewById(CarouselViewIds.btnBack);
        RelativeLayout btnDownloadStatement = v.findViewById(CarouselViewIds.btnDownloadStatement);
        btnDownloadStatement.setOnClickListener(new ButtonClickListener(3));

        page = 0;
        listView = v.findViewById(CarouselViewIds.listViewTransactions);
        // The loading layout is what the endless list shows while more rows are being fetched.
        listView.setLoadingView(LayoutResources.list_item_loading);

        listView.setListener(new DefaultPhoneValidityListener(22));

        listView.setOnScrollListener(new androidx.appcompat.widget.t1_2(this, 2));

        // Loading runs on a new thread so reading stored payments does not block the UI thread.
        Thread thread = new Thread(new SetupRunnable(this, 0));
        thread.start();

        swipeRefresh = v.findViewById(CarouselViewIds.swipeRefreshLayout);
        // Runs downloadStatement on each pull-down; that method clears the refreshing state right
        // after starting the fetch.
        swipeRefresh.setOnRefreshListener(this::downloadStatement);
        swipeRefresh.setOnChildScrollUpCallback(new LoadingIndicator(22));

        // ActionClickListener2 mode 19 handles the back button.
        backButton.setOnClickListener(new ActionClickListener2(19));
        return v;
    }

    /**
     * Runs off the UI thread (SetupRunnable 0): the stored payments become the list's items.
     */
    public final void setupItems() {
        payments = loadPaymentsAndSaveLastDate();
    }

    /**
     * Each refresh binds a fresh controller to the activity and loading overlay and requests the
     * current page, with false as fetchPayments' second argument.
     */
    public void downloadStatement(){
        LoanFlowController loanFlowController = new LoanFlowController();
        loanFlowController.bindViews(activity, loadingView);
        loanFlowController.fetchPayments("" + page, false);
        loanFlowController.paymentsListener = new PhoneValidityListener(22);

        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible the view is logged and payments are reloaded on a new
        // thread.
        if (isVisible() && isVisibleToUser) {
            GeneralCommands.logEvent(activity, "view_event", "view_transactions");
            Thread thread = new Thread(new SetupRunnable(this, 1));
            thread.start();
        }
    }

    /**
     * Assigns the static payments and also returns it, so setupItems stores the same list twice
     * over. The value saved is the first element's date in the form day, short month name, comma,
     * four-digit year, then 24-hour time with seconds, formatted in the device's default locale
     * and time zone.
     */
    public static ArrayList loadPaymentsAndSaveLastDate() {
        payments = prefs.getPaymentObjects();
        // An empty list leaves any previously saved LastPaymentDate untouched.
        if (payments.size() > 0) {
            Format formatterDate = new SimpleDateFormat("dd MMM, yyyy");
            Format formatterTime = new SimpleDateFormat("HH:mm:ss");
            // Date and time are formatted separately and joined with a space, which equals the
            // single pattern "dd MMM, yyyy HH:mm:ss".
            String time = formatterTime.format(((Payment) payments.get(0)).getPaymentDate());
            String date = formatterDate.format(((Payment) payments.get(0)).getPaymentDate());
            String dateWithTime = date + " " + time;

            prefs.store.setStringAndCommit("LastPaymentDate", dateWithTime);
        }
        return payments;
    }
}
