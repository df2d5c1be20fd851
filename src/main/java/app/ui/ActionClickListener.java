/*
 * Click handler for LevelUpFragment views. It shows the cannot-upgrade dialog when LevelUpFragment
 * reports that an upgrade is unavailable, and otherwise calls the owner's openUpgradeScreen.
 */
package app.ui;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener
{
	public final int kind;
	public final LevelUpFragment owner;

	public ActionClickListener(LevelUpFragment owner, int kind)
	{
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void onClick(View view)
	{
		// Kind 0, kind 1 and every other value run the same branch, so kind does not change what a
		// click does.
		switch (kind) {
		case 0:
			
				if (LevelUpFragment.isUpgradeUnavailable()) {
					LevelUpFragment.showCannotUpgradeDialog();
				} else {
					owner.openUpgradeScreen();
				}
				break;
		case 1:
			
				if (LevelUpFragment.isUpgradeUnavailable()) {
					LevelUpFragment.showCannotUpgradeDialog();
				} else {
					owner.openUpgradeScreen();
				}
				break;
		default:
			
				if (LevelUpFragment.isUpgradeUnavailable()) {
					LevelUpFragment.showCannotUpgradeDialog();
				} else {
					owner.openUpgradeScreen();
				}
				break;
		}
	}
}
