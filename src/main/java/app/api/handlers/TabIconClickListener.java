/*
 * Click handler that marks one of five tab icons as selected by tinting it light orange and
 * tinting the other four white. The tab index is fixed at construction, so each tab gets its own
 * listener instance sharing the same five ImageViews, and the clicked view itself is ignored.
 * Colours are looked up from LoanScreenLayout.context resources on every click.
 */
package app.api.handlers;

import android.view.View;
import android.widget.ImageView;

import app.expandlist.ColorResources;

public final class TabIconClickListener implements View.OnClickListener {

    /**
     * Values 0 to 3 select the first four icons; any other value, including 4 or a negative
     * number, selects the fifth through the default branch.
     */
    public final int tabIndex;
    public final LoanScreenLayout screen;
    /**
     * Icons in tab order. All five are tinted on each click, so none may be null.
     */
    public final ImageView    tabIcon1;
    public final ImageView    tabIcon2;
    public final ImageView     tabIcon3;
    public final ImageView    tabIcon4;
    public final ImageView    tabIcon5;

    /**
     * Each tab's listener must receive the same icons in the same order, or two tabs could stay
     * highlighted at once.
     */
    public TabIconClickListener(LoanScreenLayout screen, ImageView tabIcon1, ImageView tabIcon2, ImageView tabIcon3, ImageView tabIcon4, ImageView tabIcon5, int tabIndex) {
        this.tabIndex = tabIndex;
        this.screen   = screen;
        this.tabIcon1 = tabIcon1;
        this.tabIcon2 = tabIcon2;
        this.tabIcon3 = tabIcon3;
        this.tabIcon4 = tabIcon4;
        this.tabIcon5 = tabIcon5;
    }

    /**
     * Every branch sets all five filters, so the result never depends on which tab was highlighted
     * before.
     */
    @Override
    public final void onClick(View view) {
        // Highlights the icon for the selected tab and resets the others to white
        switch (this.tabIndex) {
            // For example, tabIndex 0 paints tabIcon1 light orange and tabIcon2 through tabIcon5
            // white.
            case 0:
                int  tabIconColor1 = LoanScreenLayout.context.getResources().getColor(ColorResources.theme_orange_light);
                this.tabIcon1.setColorFilter(tabIconColor1);
                tabIconColor1 = LoanScreenLayout.context.getResources().getColor(ColorResources.white);
                this.tabIcon2.setColorFilter(tabIconColor1);
                tabIconColor1 = LoanScreenLayout.context.getResources().getColor(ColorResources.white);
                this.tabIcon3.setColorFilter(tabIconColor1);
                tabIconColor1 = LoanScreenLayout.context.getResources().getColor(ColorResources.white);
                this.tabIcon4.setColorFilter(tabIconColor1);
                tabIconColor1 = LoanScreenLayout.context.getResources().getColor(ColorResources.white);
                this.tabIcon5.setColorFilter(tabIconColor1);
                // Each case returns on its own, so nothing falls through into the next tab's
                // colours.
                return;
            // Tab 1 highlights tabIcon2; the same pattern moves one icon to the right in each
            // following case.
            case 1:
                int  tabIconColor2 = LoanScreenLayout.context.getResources().getColor(ColorResources.white);
                this.tabIcon1.setColorFilter(tabIconColor2);
                tabIconColor2 = LoanScreenLayout.context.getResources().getColor(ColorResources.theme_orange_light);
                this.tabIcon2.setColorFilter(tabIconColor2);
                tabIconColor2 = LoanScreenLayout.context.getResources().getColor(ColorResources.white);
                this.tabIcon3.setColorFilter(tabIconColor2);
                tabIconColor2 = LoanScreenLayout.context.getResources().getColor(ColorResources.white);
                this.tabIcon4.setColorFilter(tabIconColor2);
                tabIconColor2 = LoanScreenLayout.context.getResources().getColor(ColorResources.white);
                this.tabIcon5.setColorFilter(tabIconColor2);
                return;
            case 2:
                int  tabIconColor3 = LoanScreenLayout.context.getResources().getColor(ColorResources.white);
                this.tabIcon1.setColorFilter(tabIconColor3);
                tabIconColor3 = LoanScreenLayout.context.getResources().getColor(ColorResources.white);
                this.tabIcon2.setColorFilter(tabIconColor3);
                tabIconColor3 = LoanScreenLayout.context.getResources().getColor(ColorResources.theme_orange_light);
                this.tabIcon3.setColorFilter(tabIconColor3);
                tabIconColor3 = LoanScreenLayout.context.getResources().getColor(ColorResources.white);
                this.tabIcon4.setColorFilter(tabIconColor3);
                tabIconColor3 = LoanScreenLayout.context.getResources().getColor(ColorResources.white);
                this.tabIcon5.setColorFilter(tabIconColor3);
                return;
            // tabIndex 3 highlights tabIcon4, so clicking the fourth tab leaves icons 1, 2, 3 and
            // 5 white.
            case 3:
                int  tabIconColor4 = LoanScreenLayout.context.getResources().getColor(ColorResources.white);
                this.tabIcon1.setColorFilter(tabIconColor4);
                tabIconColor4 = LoanScreenLayout.context.getResources().getColor(ColorResources.white);
                this.tabIcon2.setColorFilter(tabIconColor4);
                tabIconColor4 = LoanScreenLayout.context.getResources().getColor(ColorResources.white);
                this.tabIcon3.setColorFilter(tabIconColor4);
                tabIconColor4 = LoanScreenLayout.context.getResources().getColor(ColorResources.theme_orange_light);
                this.tabIcon4.setColorFilter(tabIconColor4);
                tabIconColor4 = LoanScreenLayout.context.getResources().getColor(ColorResources.white);
                this.tabIcon5.setColorFilter(tabIconColor4);
                return;
            // This is the last branch, so no return is needed; an index of 7 would also land here
            // and highlight tabIcon5.
            default:
                int  tabIconColor5 = LoanScreenLayout.context.getResources().getColor(ColorResources.white);
                this.tabIcon1.setColorFilter(tabIconColor5);
                tabIconColor5 = LoanScreenLayout.context.getResources().getColor(ColorResources.white);
                this.tabIcon2.setColorFilter(tabIconColor5);
                tabIconColor5 = LoanScreenLayout.context.getResources().getColor(ColorResources.white);
                this.tabIcon3.setColorFilter(tabIconColor5);
                tabIconColor5 = LoanScreenLayout.context.getResources().getColor(ColorResources.white);
                this.tabIcon4.setColorFilter(tabIconColor5);
                tabIconColor5 = LoanScreenLayout.context.getResources().getColor(ColorResources.theme_orange_light);
                this.tabIcon5.setColorFilter(tabIconColor5);
        }
    }
}
