/*
 * Drives an ArrowDrawable's progress and flipped fields from the START drawer of a DrawerLayout.
 * The constructor picks a c_2 delegate: a ToolbarToggleDelegate when a Toolbar is given, otherwise
 * the activity's own. It then builds the arrow from that delegate. setProgress moves the arrow;
 * syncState sets progress from the drawer and hands the arrow plus one of two resource ints to the
 * delegate; toggleDrawer calls into the DrawerLayout. These calls share the arrow, the delegate
 * and the one-time warning flag.
 */
package app.expandlist;

import android.util.Log;
import android.view.View;

import androidx.appcompat.app.b_2;
import androidx.appcompat.app.c_2;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.weldaren.app.MainActivity;

import drawer.DrawerCallback;
import graphics.ArrowDrawable;
import navigation.ToolbarToggleDelegate;

public final class NavDrawerToggle implements DrawerCallback {

    public boolean syncPending;

    public final DrawerLayout drawerLayout;

    public final int openDescRes;

    public final int closeDescRes;

    public final ArrowDrawable arrowDrawable;

    public final c_2 toggleDelegate;

    public boolean warnedNoNavIcon;
    public final MainActivity mainActivity;

    /**
     * Parameter order is MainActivity, activity, drawerLayout, toolbar, closeDescRes, openDescRes.
     * The first is stored; the second only supplies the delegate when toolbar is null.
     * toggleDelegate must be assigned before the ArrowDrawable is built, because the arrow is
     * built from toggleDelegate.c().
     */
    public NavDrawerToggle(MainActivity MainActivity, MainActivity activity, DrawerLayout drawerLayout, Toolbar toolbar, int closeDescRes, int openDescRes) {
        this.mainActivity = MainActivity;
        this.warnedNoNavIcon = false;
        if (toolbar != null) {
            this.toggleDelegate = new ToolbarToggleDelegate(toolbar);
            toolbar.setNavigationOnClickListener(new b_2(this, 0));
        } else {
            this.toggleDelegate = activity.getDrawerToggleDelegate();
        }
        this.drawerLayout = drawerLayout;
        this.closeDescRes = closeDescRes;
        this.openDescRes = openDescRes;
        this.arrowDrawable = new ArrowDrawable(this.toggleDelegate.c());
        this.toggleDelegate.g();
    }

    /**
     * Floats are compared exactly, so only 1.0f sets flipped and only 0.0f clears it. Example:
     * 0.5f after a 1.0f keeps the drawable flipped, sets progress to 0.5f and makes one
     * invalidateSelf call.
     */
    public final void setProgress(float slideOffset) {
        ArrowDrawable arrowDrawable = this.arrowDrawable;
        if (slideOffset == 1.0f) {
            if (!arrowDrawable.flipped) {
                arrowDrawable.flipped = true;
                arrowDrawable.invalidateSelf();
            }
        } else if (slideOffset == 0.0f) {
            if (arrowDrawable.flipped) {
                arrowDrawable.flipped = false;
                arrowDrawable.invalidateSelf();
            }
        }
        if (arrowDrawable.progress != slideOffset) {
            arrowDrawable.progress = slideOffset;
            arrowDrawable.invalidateSelf();
        }
    }

    public final void syncState() {
        int contentDescRes;
        DrawerLayout drawerLayout = this.drawerLayout;
        // m(START) is evaluated twice. When it is true, the arrow goes to 1.0f and openDescRes is
        // used; otherwise the arrow goes to 0.0f and closeDescRes is used.
        if (drawerLayout.m(GravityCompat.START)) {
            setProgress(1.0f);
        } else {
            setProgress(0.0f);
        }
        if (drawerLayout.m(GravityCompat.START)) {
            contentDescRes = this.openDescRes;
        } else {
            contentDescRes = this.closeDescRes;
        }
        boolean canShowNavigationIcon = this.warnedNoNavIcon;
        c_2 delegate = this.toggleDelegate;
        // The warning is logged at most once per instance, because warnedNoNavIcon becomes true
        // after the first log and nothing in this class resets it.
        if (!canShowNavigationIcon 
                && !delegate.b()) {
            Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            this.warnedNoNavIcon = true;
        }
        delegate.f(this.arrowDrawable, contentDescRes);
    }

    /**
     * With no view from e(START), drawerOpen is false and q runs unless g returned 1. With an open
     * view and g returning 0, b(START) runs and the method returns. With an open view and g
     * returning 2, the b branch is skipped and q still runs.
     */
    public final void toggleDrawer() {
        DrawerLayout drawerLayout = this.drawerLayout;
        int drawerLockMode = drawerLayout.g(GravityCompat.START);
        View toggle = drawerLayout.e(GravityCompat.START);
        boolean drawerOpen = toggle != null ? DrawerLayout.p(toggle) : false;
        if (drawerOpen && drawerLockMode != 2) {
            drawerLayout.b(GravityCompat.START);
            return;
        }
        if (drawerLockMode != 1) {
            // 8388611 is 0x800003, the value of GravityCompat.START, so this call targets the same
            // edge as the b call above.
            drawerLayout.q(8388611);
        }
    }
}
