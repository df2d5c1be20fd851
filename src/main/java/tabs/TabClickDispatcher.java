package tabs;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.weldaren.app.MainActivity;

/**
 * Tab clicks on the main screen: the pager moves to the tapped page and the tab icons are
 * recoloured (SmartTabLayout also moves the pager itself after calling this).
 */
public final class TabClickDispatcher implements SmartTabLayout.OnTabClickListener {

    public final MainActivity activity;
    public final int kind;

    public TabClickDispatcher(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onTabClicked(int position) {
        MainActivity.viewPager.setCurrentItem(position);
        activity.updateTabIcons(position);
    }
}
