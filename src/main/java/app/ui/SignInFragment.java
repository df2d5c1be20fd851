package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.expandlist.LayoutResources;

import com.weldaren.app.ActivateAccountActivity;
import com.weldaren.app.GeneralCommands;

/**
 * The legacy sign-in screen reached after the country choice. Signing up now happens on the
 * activation screen (phone number and ID), so this screen hands the user on to it.
 */
public class SignInFragment extends Fragment {
    public View rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutResources.fragment_sign_in, container, false);
        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Intent intent = new Intent(requireActivity(), ActivateAccountActivity.class);
        intent.putExtra("start_from", "signin");
        GeneralCommands.openActivity(requireActivity(), intent, true);
    }
}
