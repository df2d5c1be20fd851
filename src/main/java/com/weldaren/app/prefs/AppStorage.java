/*
 * Persists the app's user, session, payment, asset, loan and configuration data as key-value
 * entries in a CallThrottlePrefs store, and encodes objects and lists as JSON with Gson. Most
 * object and list getters catch decoding errors and fall back to a new empty object or list, so
 * callers get a non-null value. List getters return entries in the reverse of the order they read.
 * Every call goes through the prefs field, which several setters and reload replace with a new
 * mode-1 store.
 */
package com.weldaren.app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.weldaren.app.objects.AssetObject;
import com.weldaren.app.objects.LoanCompleteIconObject;
import com.weldaren.app.objects.Payment;
import com.weldaren.app.objects.ProvidersItem;
import com.weldaren.app.objects.ServiceDownObject;
import com.weldaren.app.objects.UpgradeDevicesItem;
import com.weldaren.app.objects.User;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

public final class AppStorage {
   /**
    * Context from which every CallThrottlePrefs is created, including the ones that setters open
    * after construction.
    */
   public final Context context;
   /**
    * Store used by every getter and setter in this class. setUserKey, setUserSignals,
    * setWhatsappNumber, setSupportNumber, getLanguage and reload replace it with a new mode-1
    * instance, and only reload also updates store and preferences.
    */
   public CallThrottlePrefs prefs;
   // The same general store under the names callers use. Each CallThrottlePrefs of mode 1 reads and
   // writes the default shared preferences, so values join whichever of these is reassigned.
   public CallThrottlePrefs store;
   public CallThrottlePrefs preferences;
   /** The general store, set by every CallThrottlePrefs constructor. */
   public static CallThrottlePrefs instance;

   /**
    * Opens a mode-1 store and shares that one instance through prefs, store and preferences.
    */
   public AppStorage(Context context) {
      this.context = context;
      this.prefs = new CallThrottlePrefs(this.context, 1);
      this.store = this.prefs;
      this.preferences = this.prefs;
   }

   /** A storage whose own store has the given mode (see CallThrottlePrefs). */
   public AppStorage(Context context, int mode) {
      this.context = context;
      this.prefs = new CallThrottlePrefs(this.context, mode);
      this.store = this.prefs;
      this.preferences = this.prefs;
   }

   public final String getString(String key) {
      return this.prefs.getString(key);
   }

   /**
    * Writes a long straight through the underlying SharedPreferences editor rather than a
    * CallThrottlePrefs helper; apply() saves it in the background without waiting.
    */
   public final void saveTemporaryActiveTill(long new_time) {
      SharedPreferences.Editor edit = this.prefs.prefs.edit();
      edit.putLong("TemporaryActiveTill", new_time);
      edit.apply();
   }

   public final void setUpgradeFeatureEnabled(boolean b) {
      this.prefs.putBoolean("upgrade_feature_enabled", b);
   }

   /**
    * Reopens prefs as a mode-1 store before writing, so from here on this AppStorage reads and
    * writes mode 1 even if it was built with another mode; clearSession calls this with an empty
    * key.
    */
   public final void setUserKey(String userKey) {
      this.prefs = new CallThrottlePrefs(this.context, 1);
      this.prefs.putString("UserKey", userKey);
   }

   public final void setUser(User user) {
      String json = (new Gson()).toJson(user);
      this.prefs.putString("UserObject", json);
   }

   public final void setUserPhoneNumber(String userPhoneNumber) {
      this.prefs.putString("UserPhoneNumber", userPhoneNumber);
   }

   public final void setUserSignals(ArrayList signals) {
      this.prefs = new CallThrottlePrefs(this.context, 1);
      SharedPreferences.Editor editor = this.prefs.prefs.edit();
      // Every element must be a String, or toArray throws ArrayStoreException.
      String[] signalArray = (String[]) signals.toArray(new String[signals.size()]);
      // Elements are joined with a fixed separator: ["a", "b"] becomes "a", then the separator,
      // then "b", and an empty list is stored as an empty string.
      String joined = TextUtils.join("\u201a\u2017\u201a", signalArray);
      editor.putString("UserSignals", joined);
      editor.apply();
   }

   public final void setWhatsappNumber(String whatsappNumber) {
      this.prefs = new CallThrottlePrefs(this.context, 1);
      this.prefs.putString("WhatsappNumber", whatsappNumber);
   }

   public final void setPayIcon(boolean b) {
      this.prefs.putBoolean("PayIcon", b);
   }

   public final void setPayTooltip(boolean b) {
      this.prefs.putBoolean("PayTooltip", b);
   }

   public final void setTemporaryUnlockTooltip(boolean b) {
      this.prefs.putBoolean("TemporaryUnlockTooltip", b);
   }

   // Stores the payment unless one with the same transaction id is already saved.
   public final void addPayment(Payment payment) {
      // This list comes back sorted and reversed by getPaymentObjects, and it is written back in
      // that order with any new payment last, so each call rewrites the stored order.
      ArrayList<Payment> existingPayments = this.getPaymentObjects();
      String newPaymentTrxId = payment.getTrxId();
      // This second read serves only the duplicate check.
      ArrayList<Payment> storedPayments = this.getPaymentObjects();
      boolean duplicateFound = false;

      // Transaction ids are compared with equals: with stored ids T1 and T2, adding T2 again still
      // leaves two entries, while adding T3 makes three.
      for(int i = 0; i < storedPayments.size(); ++i) {
         if(((Payment)storedPayments.get(i)).getTrxId().equals(newPaymentTrxId)) {
            duplicateFound = true;
            break;
         }
      }

      if(!duplicateFound) {
         existingPayments.add(payment);
      }

      String json = (new Gson()).toJson(existingPayments);
      this.prefs.putString("PaymentObjects", json);
   }

   /**
    * Resets the signed-in state: flags off, password and key emptied, user replaced by an empty
    * User stored as JSON, and both amounts set to zero.
    */
   public final void clearSession() {
      this.prefs.putBoolean("IsPermissionWizardComplete", false);
      this.prefs.putBoolean("IsRegistered", false);
      this.prefs.putString("UserPassword", "");
      // setUserKey reopens prefs, so the writes after this line go to the new mode-1 store.
      this.setUserKey("");
      this.setUser(new User());
      // putInt2 takes the value before the key.
      this.prefs.putInt2(0, "UserOutStandingAmount");
      this.prefs.putInt2(0, "UserUpcomingAmount");
   }

   public final String getApiSecret() {
      return this.prefs.getString("ApiSecret");
   }

   /**
    * Decodes into the type supplied by the helper object; a null result or any exception gives an
    * empty list.
    */
   public final ArrayList getAssetObjects() {
      ArrayList assets;
      try {
         assets = (ArrayList)(new Gson()).fromJson(
            this.prefs.getString("AssetObjects"),
            new StoreAndGetFromPrefs$7().getType()
         );
         assets = assets != null ? assets : new ArrayList();
      } catch (Exception e) {
         e.printStackTrace();
         assets = new ArrayList();
      }

      // Reversing puts the last stored entry first: stored [a, b, c] comes back as [c, b, a].
      Collections.reverse(assets);
      return assets;
   }

   /**
    * A null decode or a failure returns a new AssetObject, so callers need not check for null.
    */
   public final AssetObject getCurrentAssetObject() {
      AssetObject currentAsset;
      try {
         currentAsset = (AssetObject)(new Gson()).fromJson(
            this.prefs.getString("CurrentAssetObject"),
            new StoreAndGetFromPrefs$10().getType()
         );
         currentAsset = currentAsset != null ? currentAsset : new AssetObject();
      } catch (Exception e) {
         e.printStackTrace();
         currentAsset = new AssetObject();
      }

      return currentAsset;
   }

   /**
    * Uses the same fallback as getCurrentAssetObject, returning a new LoanCompleteIconObject.
    */
   public final LoanCompleteIconObject getCurrentLoanCompleteIconObject() {
      LoanCompleteIconObject loanCompleteIcon;
      try {
         loanCompleteIcon = (LoanCompleteIconObject)(new Gson()).fromJson(
            this.prefs.getString("CurrentLoanCompleteIconObject"),
            new StoreAndGetFromPrefs$16().getType()
         );
         loanCompleteIcon = loanCompleteIcon != null ? loanCompleteIcon : new LoanCompleteIconObject();
      } catch (Exception e) {
         e.printStackTrace();
         loanCompleteIcon = new LoanCompleteIconObject();
      }

      return loanCompleteIcon;
   }

   public final UpgradeDevicesItem getCurrentUpgradeDevicesItem() {
      UpgradeDevicesItem upgradeItem;
      try {
         upgradeItem = (UpgradeDevicesItem)(new Gson()).fromJson(
            this.prefs.getString("CurrentUpgradeDevicesItem"),
            new StoreAndGetFromPrefs$19().getType()
         );
         upgradeItem = upgradeItem != null ? upgradeItem : new UpgradeDevicesItem();
      } catch (Exception e) {
         e.printStackTrace();
         upgradeItem = new UpgradeDevicesItem();
      }

      return upgradeItem;
   }

   /**
    * Opens a fresh mode-1 store and treats an empty stored language as unset: it saves "en" and
    * returns it, so later calls read "en" back.
    */
   public final String getLanguage() {
      this.prefs = new CallThrottlePrefs(this.context, 1);
      String language = this.prefs.getString("Language");
      if (language.equals("")) {
         this.prefs.putString("Language", "en");
         language = "en";
      }

      return language;
   }

   /**
    * Same decode-or-empty fallback and reversed order as getAssetObjects.
    */
   public final ArrayList getLoanListItemObjects() {
      ArrayList loanItems;
      try {
         loanItems = (ArrayList)(new Gson()).fromJson(
            this.prefs.getString("LoanListItemObjectObjects"),
            new StoreAndGetFromPrefs$12().getType()
         );
         loanItems = loanItems != null ? loanItems : new ArrayList();
      } catch (Exception e) {
         e.printStackTrace();
         loanItems = new ArrayList();
      }

      Collections.reverse(loanItems);
      return loanItems;
   }

   public final ArrayList getNotificationObjects() {
      ArrayList notificationsObjects;
      try {
         notificationsObjects = (ArrayList)(new Gson()).fromJson(
            this.prefs.getString("NotificationObjectObjects"),
            new StoreAndGetFromPrefs$14().getType()
         );
         notificationsObjects = notificationsObjects != null ? notificationsObjects : new ArrayList();
      } catch (Exception e) {
         e.printStackTrace();
         notificationsObjects = new ArrayList();
      }

      Collections.reverse(notificationsObjects);
      return notificationsObjects;
   }

   public final ArrayList getPaymentObjects() {
      ArrayList payments;
      try {
         payments = (ArrayList)(new Gson()).fromJson(
            this.prefs.getString("PaymentObjects"),
            new StoreAndGetFromPrefs$4().getType()
         );
         payments = payments != null ? payments : new ArrayList();
      } catch (Exception e) {
         e.printStackTrace();
         payments = new ArrayList();
      }

      // Sorts with the given comparator and then reverses, so the list runs in the opposite order
      // to that comparator.
      Collections.sort(payments, new androidx.viewpager.widget.b_2(3));
      Collections.reverse(payments);
      return payments;
   }

   public final ArrayList getProvidersItemObjects() {
      ArrayList providers;
      try {
         providers = (ArrayList)(new Gson()).fromJson(
            this.prefs.getString("ProvidersItemObjects"),
            new StoreAndGetFromPrefs$17().getType()
         );
         providers = providers != null ? providers : new ArrayList();
      } catch (Exception e) {
         e.printStackTrace();
         providers = new ArrayList();
      }

      Collections.reverse(providers);
      return providers;
   }

   public final ServiceDownObject getServiceDownObject() {
      ServiceDownObject serviceDownObject;
      try {
         serviceDownObject = (ServiceDownObject)(new Gson()).fromJson(
            this.prefs.getString("ServiceDownObject"),
            new StoreAndGetFromPrefs$22().getType()
         );
         serviceDownObject = serviceDownObject != null ? serviceDownObject : new ServiceDownObject();
      } catch (Exception e) {
         e.printStackTrace();
         serviceDownObject = new ServiceDownObject();
      }

      return serviceDownObject;
   }

   /**
    * Unlike the object getters, this returns null when the stored text is not a valid JSON object,
    * so callers must check the result.
    */
   public final JSONObject getSupportPageConfigs() {
      String json = this.prefs.getString("SupportPageConfigs");
      JSONObject configs;
      try {
         configs = new JSONObject(json);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }

      return configs;
   }

   public final int getTempUnlockConfig() {
      return this.prefs.getInt("TempUnlockConfig");
   }

   public final String getToken() {
      return this.prefs.getString("Token");
   }

   /**
    * Decoding errors are not caught here and reach the caller; only a null result is replaced by
    * an empty array.
    */
   public final String[] getUserChannels() {
      String[] channels = (String[])(new Gson()).fromJson(
         this.prefs.getString("UserChannels"),
         new StoreAndGetFromPrefs$18().getType()
      );
      channels = channels != null ? channels : new String[]{};

      return channels;
   }

   public final String getUserName() {
      return this.prefs.getString("UserName");
   }

   public final User getUser() {
      User user;
      try {
         user = (User)(new Gson()).fromJson(
            this.prefs.getString("UserObject"),
            new StoreAndGetFromPrefs$1().getType()
         );
         user = user != null ? user : new User();
      } catch (Exception e) {
         e.printStackTrace();
         user = new User();
      }

      return user;
   }

   public final String getUserPassword() {
      return this.prefs.getString("UserPassword");
   }

   public final String getUserPhoneNumber() {
      return this.prefs.getString("UserPhoneNumber");
   }

   public final void setCurrentAssetObject(AssetObject assetObject) {
      String json = (new Gson()).toJson(assetObject);
      this.prefs.putString("CurrentAssetObject", json);
   }

   /**
    * Saved in the given order; getNotificationObjects returns it reversed.
    */
   public final void setNotificationObjects(ArrayList notifications) {
      String json = (new Gson()).toJson(notifications);
      this.prefs.putString("NotificationObjectObjects", json);
   }

   public final void setServiceDownObject(String jsonString) {
      // Null or blank input is ignored and the stored value is kept.
      if (jsonString != null && !jsonString.trim().isEmpty()) {
         try {
            // Parsing and then re-serializing stores Gson's own form of the object, so JSON fields
            // that ServiceDownObject does not declare are dropped.
            ServiceDownObject serviceDownObject = (new Gson()).fromJson(jsonString, ServiceDownObject.class);
            if (serviceDownObject != null) {
               String json = (new Gson()).toJson(serviceDownObject);
               this.prefs.putString("ServiceDownObject", json);
            } else {
               // On a null parse or an exception the problem is only logged, and the stored value
               // stays as it was.
               Log.w("Storage", "Parsed ServiceDownObject was null");
            }
         } catch (Exception e) {
            Log.e("Storage", "Failed to parse ServiceDownObject JSON", e);
         }
      }

   }

   /**
    * Reopens prefs as mode 1 before writing, as setUserKey does.
    */
   public final void setSupportNumber(String number) {
      this.prefs = new CallThrottlePrefs(this.context, 1);
      this.prefs.putString("SupportNumber", number);
   }

   // ---- names callers use for the getters above ----

   public final String getPhoneNumber() {
      return this.getUserPhoneNumber();
   }

   public final AssetObject getAsset() {
      return this.getCurrentAssetObject();
   }

   public final AssetObject getCurrentAsset() {
      return this.getCurrentAssetObject();
   }

   public final ArrayList<ProvidersItem> getProviders() {
      return this.getProvidersItemObjects();
   }

   public final ServiceDownObject getServiceDown() {
      return this.getServiceDownObject();
   }

   /** Clears the signed-in session (see clearSession). */
   public final void clear() {
      this.clearSession();
   }

   /** Opens the general store afresh; prefs and store then point at the new instance. */
   public final void reload() {
      this.prefs = new CallThrottlePrefs(this.context, 1);
      this.store = this.prefs;
      this.preferences = this.prefs;
   }

   /**
    * configs must be non-null; its toString() text is what getSupportPageConfigs parses back.
    */
   public final void setSupportPageConfigs(JSONObject configs) {
      this.prefs.putString("SupportPageConfigs", configs.toString());
   }
}
