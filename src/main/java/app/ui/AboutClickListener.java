/*
 * Turns clicks on the About screen's contact rows into outside actions, with each listener built
 * around a fixed variant number that picks one action. Variants 0 to 3 log an analytics event and
 * then open a web address through a VIEW intent started from the owning fragment. Variant 4 hands
 * off to the fragment's dialSupportNumber. Any other value builds an email to support. The logging
 * and string lookups read the static activity and appContext fields of AboutUsFragment at click
 * time, not at construction.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.weldaren.app.GeneralCommands;
import app.expandlist.StringRes;

public final class AboutClickListener implements View.OnClickListener {
   /**
    * Set once in the constructor and never changed, so a given instance always performs the same
    * action on every click.
    */
   public final int variant;
   public final AboutUsFragment owner;

   public AboutClickListener(AboutUsFragment owner, int variant) {
      this.variant = variant;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      switch (this.variant) {
         case 0:
            GeneralCommands.logEvent(AboutUsFragment.activity, "click_about_website", "click_about_website");
            Intent websiteIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.company.example"));
            this.owner.startActivity(websiteIntent);
            break;
         case 1:
            GeneralCommands.logEvent(AboutUsFragment.activity, "click_about_facebook", "click_about_facebook");
            Intent facebookIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.facebook.com/ExampleCompany"));
            this.owner.startActivity(facebookIntent);
            break;
         case 2:
            GeneralCommands.logEvent(AboutUsFragment.activity, "click_about_twitter", "click_about_twitter");
            Intent twitterIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://twitter.com/Example_Company"));
            this.owner.startActivity(twitterIntent);
            break;
         case 3:
            GeneralCommands.logEvent(AboutUsFragment.activity, "click_about_instagram", "click_about_instagram");
            Intent instagramIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.instagram.com/examplecompany/"));
            this.owner.startActivity(instagramIntent);
            break;
         case 4:
            this.owner.dialSupportNumber();
            break;
         // Reached by every variant outside 0 to 4, including negative values, so an unexpected
         // number sends an email rather than doing nothing.
         default:
            GeneralCommands.logEvent(AboutUsFragment.activity, "click_about_email", "click_about_email");
            Intent emailIntent = new Intent("android.intent.action.SEND");
            // The message/rfc822 type limits the matching apps to ones that handle email messages.
            emailIntent.setType("message/rfc822");
            String[] recipients = new String[]{"support@company.example"};
            emailIntent.putExtra("android.intent.extra.EMAIL", recipients);
            String subject = AboutUsFragment.appContext.getResources().getString(StringRes.hellowatu);
            emailIntent.putExtra("android.intent.extra.SUBJECT", subject);
            String body = AboutUsFragment.appContext.getResources().getString(StringRes.supportinquiry);
            emailIntent.putExtra("android.intent.extra.TEXT", body);
            // Wrapping the intent in a chooser makes the user pick an app on each click instead of
            // using a saved default.
            Intent chooser = Intent.createChooser(emailIntent, "Send email");
            this.owner.startActivity(chooser);
      }
   }
}
