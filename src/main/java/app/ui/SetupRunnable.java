/*
 * Runs one of two steps for a TransactionsFragment, chosen by kind: kind 0 calls setupItems and
 * then posts PostedUiTask 3 through owner.v, and any other kind only posts PostedUiTask 6.
 */
package app.ui;

public final class SetupRunnable implements Runnable {
   public final int kind;
   public final TransactionsFragment owner;

   public SetupRunnable(TransactionsFragment owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            TransactionsFragment owner0 = this.owner;
            owner0.setupItems();
            owner0.v.post(new PostedUiTask(this, 3));
            break;
         default:
            this.owner.v.post(new PostedUiTask(this, 6));
      }
   }
}
