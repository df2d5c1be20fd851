package validation;

import app.api.handlers.AssetListListener;

import java.util.ArrayList;

/**
 * Result listener set on the presenter so that it knows a screen waits for the answer: kind 17
 * the feedback screen (the presenter then closes it), kind 9 the main screen's loan data, which
 * the presenter stores itself. Nothing else is done with the list.
 */
public final class PhoneValidityListener implements AssetListListener {
    public final int kind;

    public PhoneValidityListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onListLoaded(ArrayList list) {
    }
}
