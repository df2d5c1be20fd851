/*
 * Reads a fixed set of identity, account-transfer and FIDO objects back out of an Android Parcel
 * and makes arrays of them, with one creator instance per type chosen by the integer kind given to
 * the constructor. Both newArray and createFromParcel switch on the same kind, so a kind must name
 * the same type in both, and any kind outside 0–28 falls to the default branches and yields
 * PublicKeyCredentialRpEntity. Kinds 0 and 17 read one bare string with no object header. Every
 * other kind reads a framed object: AppUtils.validateObjectHeader gives the end offset, and a loop
 * reads one int header per field and picks the field by its low 16 bits. After the loop, the
 * parcel position must sit exactly at that end before the target constructor is called with the
 * collected values, and any field that never appeared keeps its Java default of 0, false or null.
 */
package identity.parcel;

import android.accounts.Account;
import android.app.PendingIntent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.accounttransfer.DeviceMetaData;
import com.google.android.gms.auth.api.accounttransfer.zzo;
import com.google.android.gms.auth.api.accounttransfer.zzs;
import com.google.android.gms.auth.api.accounttransfer.zzu;
import com.google.android.gms.auth.api.accounttransfer.zzw;
import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenRequest;
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenResult;
import com.google.android.gms.auth.api.identity.SavePasswordRequest;
import com.google.android.gms.auth.api.identity.SavePasswordResult;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.auth.api.identity.SignInPassword;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.fido2.api.common.Attachment;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensions;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsClientOutputs;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorSelectionCriteria;
import com.google.android.gms.fido.fido2.api.common.GoogleThirdPartyPaymentExtension;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity;
import com.google.android.gms.fido.fido2.api.common.TokenBinding;
import com.google.android.gms.fido.fido2.api.common.zzab;
import com.google.android.gms.fido.fido2.api.common.zzad;
import com.google.android.gms.fido.fido2.api.common.zzag;
import com.google.android.gms.fido.fido2.api.common.zzai;
import com.google.android.gms.fido.fido2.api.common.zzz;

import e0.FragmentTransactionHelper;

import fido.parcel.UnsupportedAttachmentException;

import java.util.ArrayList;
import java.util.HashSet;

import t8.AppUtils;

import v5.ParcelOverreadException;

/**
 * Holds no state besides kind, and kind is final, so an instance serves one type for its whole
 * life; a separate instance is built for each kind rather than one shared object handling several
 * types.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Selector for both switches; nothing checks its range, so values such as -1 or 42 quietly
     * select the default PublicKeyCredentialRpEntity branches instead of failing.
     */
    public final int kind;

    /**
     * Stores the selector as given; the value is read on every newArray and createFromParcel call
     * and never changes afterwards.
     */
    public ParcelCreator(int i) {
        this.kind = i;
    }

    /**
     * Creates an empty array of the type picked by kind, with every slot null; a negative size
     * makes the Java array creation throw NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int i) {
        // The case numbers here must match those in createFromParcel, because the two switches are
        // only kept in step by hand; adding a type means adding a case to both before their shared
        // default.
        switch (this.kind) {
            case 0:
                return new Transport[i];
            case 1:
                return new zzo[i];
            case 2:
                return new zzs[i];
            case 3:
                return new zzu[i];
            case 4:
                return new zzw[i];
            case 5:
                return new DeviceMetaData[i];
            case 6:
                return new AuthorizationRequest[i];
            case 7:
                return new AuthorizationResult[i];
            case 8:
                return new BeginSignInResult[i];
            case 9:
                return new GetPhoneNumberHintIntentRequest[i];
            case 10:
                return new GetSignInIntentRequest[i];
            case 11:
                return new SaveAccountLinkingTokenRequest[i];
            case 12:
                return new SaveAccountLinkingTokenResult[i];
            case 13:
                return new SavePasswordRequest[i];
            case 14:
                return new SavePasswordResult[i];
            case 15:
                return new SignInCredential[i];
            case 16:
                return new SignInPassword[i];
            case 17:
                return new Attachment[i];
            case 18:
                return new zzz[i];
            case 19:
                return new zzab[i];
            case 20:
                return new zzad[i];
            case 21:
                return new GoogleThirdPartyPaymentExtension[i];
            case 22:
                return new zzag[i];
            case 23:
                return new zzai[i];
            case 24:
                return new PublicKeyCredentialCreationOptions[i];
            case 25:
                return new PublicKeyCredential[i];
            case 26:
                return new PublicKeyCredentialDescriptor[i];
            case 27:
                return new PublicKeyCredentialParameters[i];
            case 28:
                return new PublicKeyCredentialRequestOptions[i];
            // Reached by kind 29 and by every value not listed above, matching the default branch
            // of createFromParcel.
            default:
                return new PublicKeyCredentialRpEntity[i];
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0: {
                // No header or length precedes this value; the whole object is this single string,
                // so the position advances only by what readString consumes.
                String readString = parcel.readString();
                try {
                    // Linear scan over every constant; the first constant whose a equals the
                    // string is returned, so if two constants shared a value, the one declared
                    // earlier would win.
                    Transport[] values = Transport.values();
                    int length = values.length;
                    for (int i = 0; i < length; i++) {
                        Transport transport = values[i];
                        // The string is the receiver of equals, so a null string from the parcel
                        // throws NullPointerException on the first comparison, before the hybrid
                        // fallback below is ever reached.
                        if (readString.equals(transport.a)) {
                            return transport;
                        }
                    }
                    // Checked only after no constant matched, so "hybrid" maps to Transport.HYBRID
                    // here even when no constant's a holds that exact text; a constant that did
                    // match would already have been returned.
                    if (readString.equals("hybrid")) {
                        return Transport.HYBRID;
                    }
                    // Any other string, including an empty one, ends here; the message is
                    // assembled from the text that was read so the bad value shows in the error.
                    throw new UnsupportedTransportException(FragmentTransactionHelper.concat("Transport ", readString, " not supported"));
                } catch (UnsupportedTransportException e) {
                    throw new RuntimeException(e);
                }
            }
            case 1: {
                // The returned value is used as the exclusive end bound of this object's fields;
                // every read below must stay below it, and the final check compares against it.
                int end = AppUtils.validateObjectHeader(parcel);
                // Records the id of each field actually read and is passed as the first
                // constructor argument, so the object can tell an absent field from one written
                // with its default value; a repeated id is stored once.
                HashSet presentFields = new HashSet();
                // Stays 0 when field 1 is absent, and only presentFields then tells that case
                // apart from an explicit zero.
                int intField1 = 0;
                ArrayList nestedListField2 = null;
                zzs nestedField4 = null;
                int intField3 = 0;
                // Runs while the position is below end, so the loop ends only if every branch
                // moves the position forward; a read that consumed nothing would see the same
                // header again and again.
                while (parcel.dataPosition() < end) {
                    // The full header int is kept and handed to each reader helper, which gets
                    // whatever it needs beyond the id from it.
                    int header = parcel.readInt();
                    // The char cast keeps the low 16 bits, so a header of 0x00080003 selects field
                    // 3 whatever its upper half holds.
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // A repeated field 1 overwrites the earlier value, so the last occurrence
                        // in the parcel wins.
                        intField1 = AppUtils.readInt(header, parcel);
                        presentFields.add(1);
                    } else if (fieldId == 2) {
                        // Field 2 is a list whose elements are built through zzu.CREATOR; the list
                        // stays null when the field never appears.
                        nestedListField2 = AppUtils.createTypedList(parcel, header, zzu.CREATOR);
                        presentFields.add(2);
                    } else if (fieldId == 3) {
                        intField3 = AppUtils.readInt(header, parcel);
                        presentFields.add(3);
                    } else if (fieldId != 4) {
                        // Ids other than 1 to 4, including 0, go to skipUnknownField and are not
                        // added to presentFields, so they leave no trace in the result.
                        AppUtils.skipUnknownField(header, parcel);
                    } else {
                        // The nested object is created through zzs.CREATOR; the cast is needed
                        // because createParcelable is used here with a plain Object result.
                        nestedField4 = (zzs) AppUtils.createParcelable(parcel, header, zzs.CREATOR);
                        presentFields.add(4);
                    }
                }
                // The loop stops only once the position is at or past end, so failing this
                // equality means the last field read beyond the object's bound; the object is then
                // rejected rather than built.
                if (parcel.dataPosition() == end) {
                    // Constructor arguments follow field-id order 1, 2, 3, 4, with the presence
                    // set placed first.
                    return new zzo(presentFields, intField1, nestedListField2, intField3, nestedField4);
                }
                // The message carries the end offset that was exceeded, and the parcel is passed
                // along with it to the exception.
                throw new ParcelOverreadException(FragmentTransactionHelper.withNumber(end, "Overread allowed size end="), parcel);
            }
            case 2: {
                // No presence set is kept for this type, so an absent list reaches the constructor
                // as null and an absent field 1 as 0.
                int end = AppUtils.validateObjectHeader(parcel);
                ArrayList listField2 = null;
                ArrayList listField3 = null;
                ArrayList listField4 = null;
                ArrayList listField5 = null;
                ArrayList listField6 = null;
                int intField1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Fields may arrive in any order and may repeat; each case simply overwrites
                    // its local variable, so only the last value for an id is kept.
                    switch ((char) header) {
                        case 1:
                            intField1 = AppUtils.readInt(header, parcel);
                            break;
                        case 2:
                            // Fields 2 to 6 are all string lists read with the same helper, so
                            // only their ids distinguish them; changing an id would silently move
                            // data into another slot.
                            listField2 = AppUtils.createStringList(header, parcel);
                            break;
                        case 3:
                            listField3 = AppUtils.createStringList(header, parcel);
                            break;
                        case 4:
                            listField4 = AppUtils.createStringList(header, parcel);
                            break;
                        case 5:
                            listField5 = AppUtils.createStringList(header, parcel);
                            break;
                        case 6:
                            listField6 = AppUtils.createStringList(header, parcel);
                            break;
                        default:
                            AppUtils.skipUnknownField(header, parcel);
                            break;
                    }
                }
                // The bound is checked after the loop and before the constructor runs.
                AppUtils.ensureAtEnd(end, parcel);
                // The int from field 1 comes first, then lists 2 to 6 in id order.
                return new zzs(intField1, listField2, listField3, listField4, listField5, listField6);
            }
            case 3: {
                // Same framing as kind 1, with the presence set covering ids 1 to 5.
                int end = AppUtils.validateObjectHeader(parcel);
                HashSet presentFields = new HashSet();
                int intField1 = 0;
                zzw nestedField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                String stringField5 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intField1 = AppUtils.readInt(header, parcel);
                        presentFields.add(1);
                    } else if (fieldId == 2) {
                        // Field 2 holds a nested zzw built through zzw.CREATOR; it stays null and
                        // is left out of presentFields when absent.
                        nestedField2 = (zzw) AppUtils.createParcelable(parcel, header, zzw.CREATOR);
                        presentFields.add(2);
                    } else if (fieldId == 3) {
                        // Fields 3, 4 and 5 are all strings, so their ids alone decide which
                        // constructor slot each value fills.
                        stringField3 = AppUtils.createString(header, parcel);
                        presentFields.add(3);
                    } else if (fieldId == 4) {
                        stringField4 = AppUtils.createString(header, parcel);
                        presentFields.add(4);
                    } else if (fieldId != 5) {
                        AppUtils.skipUnknownField(header, parcel);
                    } else {
                        stringField5 = AppUtils.createString(header, parcel);
                        presentFields.add(5);
                    }
                }
                // Same inline end check as kind 1; a position past end throws instead of building
                // the object.
                if (parcel.dataPosition() == end) {
                    return new zzu(presentFields, intField1, nestedField2, stringField3, stringField4, stringField5);
                }
                throw new ParcelOverreadException(FragmentTransactionHelper.withNumber(end, "Overread allowed size end="), parcel);
            }
            case 4: {
                // Six possible fields with presence tracking; fields 5 and 6 are nested objects
                // built through their own CREATOR fields.
                int end = AppUtils.validateObjectHeader(parcel);
                HashSet presentFields = new HashSet();
                int intField1 = 0;
                String stringField2 = null;
                byte[] bytes = null;
                PendingIntent pendingIntent = null;
                DeviceMetaData deviceMetaData = null;
                // Declared last but read for id 3, and passed third to the constructor, between
                // the string of field 2 and the bytes of field 4.
                int intField3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            intField1 = AppUtils.readInt(header, parcel);
                            presentFields.add(1);
                            break;
                        case 2:
                            stringField2 = AppUtils.createString(header, parcel);
                            presentFields.add(2);
                            break;
                        case 3:
                            intField3 = AppUtils.readInt(header, parcel);
                            presentFields.add(3);
                            break;
                        case 4:
                            // Field 4 is a raw byte array that stays null when the field is
                            // absent.
                            bytes = AppUtils.createByteArray(header, parcel);
                            presentFields.add(4);
                            break;
                        case 5:
                            // The PendingIntent is rebuilt through the platform's
                            // PendingIntent.CREATOR.
                            pendingIntent = (PendingIntent) AppUtils.createParcelable(parcel, header, PendingIntent.CREATOR);
                            presentFields.add(5);
                            break;
                        case 6:
                            deviceMetaData = (DeviceMetaData) AppUtils.createParcelable(parcel, header, DeviceMetaData.CREATOR);
                            presentFields.add(6);
                            break;
                        default:
                            AppUtils.skipUnknownField(header, parcel);
                            break;
                    }
                }
                if (parcel.dataPosition() == end) {
                    // Arguments run in id order 1 to 6 after the presence set.
                    return new zzw(presentFields, intField1, stringField2, intField3, bytes, pendingIntent, deviceMetaData);
                }
                throw new ParcelOverreadException(FragmentTransactionHelper.withNumber(end, "Overread allowed size end="), parcel);
            }
            case 5: {
                // Four scalar fields with no presence set, so absent fields reach the constructor
                // as 0, false or 0L and cannot be told apart from written defaults.
                int end = AppUtils.validateObjectHeader(parcel);
                boolean boolField2 = false;
                int intField1 = 0;
                long longField3 = 0;
                boolean boolField4 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intField1 = AppUtils.readInt(header, parcel);
                    } else if (fieldId == 2) {
                        boolField2 = AppUtils.readBoolean(header, parcel);
                    } else if (fieldId == 3) {
                        // Field 3 is the only long here; reading it with an int reader would take
                        // the wrong number of bytes and shift every later field.
                        longField3 = AppUtils.readLong(header, parcel);
                    } else if (fieldId != 4) {
                        // Ids other than 1 to 4 are skipped; the final else handles id 4.
                        AppUtils.skipUnknownField(header, parcel);
                    } else {
                        boolField4 = AppUtils.readBoolean(header, parcel);
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                return new DeviceMetaData(intField1, boolField2, longField3, boolField4);
            }
            case 6: {
                // Eight fields: a Scope list, three strings, three booleans and an Account, with
                // absent ones left null or false.
                int end = AppUtils.validateObjectHeader(parcel);
                ArrayList scopes = null;
                String stringField2 = null;
                Account account = null;
                String stringField6 = null;
                String stringField7 = null;
                boolean boolField3 = false;
                boolean boolField4 = false;
                boolean boolField8 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            // The scope list elements are built through Scope.CREATOR; the list is
                            // null, not empty, when field 1 is missing.
                            scopes = AppUtils.createTypedList(parcel, header, Scope.CREATOR);
                            break;
                        case 2:
                            stringField2 = AppUtils.createString(header, parcel);
                            break;
                        case 3:
                            boolField3 = AppUtils.readBoolean(header, parcel);
                            break;
                        case 4:
                            boolField4 = AppUtils.readBoolean(header, parcel);
                            break;
                        case 5:
                            // Field 5 is a platform Account rebuilt through Account.CREATOR.
                            account = (Account) AppUtils.createParcelable(parcel, header, Account.CREATOR);
                            break;
                        case 6:
                            stringField6 = AppUtils.createString(header, parcel);
                            break;
                        case 7:
                            stringField7 = AppUtils.createString(header, parcel);
                            break;
                        case 8:
                            boolField8 = AppUtils.readBoolean(header, parcel);
                            break;
                        default:
                            AppUtils.skipUnknownField(header, parcel);
                            break;
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                // Argument order is ids 1 through 8, so the two booleans from fields 3 and 4 sit
                // between the string of field 2 and the account of field 5.
                return new AuthorizationRequest(scopes, stringField2, boolField3, boolField4, account, stringField6, stringField7, boolField8);
            }
            case 7: {
                // Three strings, a string list, an account and a PendingIntent, each optional and
                // null when absent.
                int end = AppUtils.validateObjectHeader(parcel);
                String stringField1 = null;
                String stringField2 = null;
                String stringField3 = null;
                ArrayList listField4 = null;
                GoogleSignInAccount googleSignInAccount = null;
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            stringField1 = AppUtils.createString(header, parcel);
                            break;
                        case 2:
                            stringField2 = AppUtils.createString(header, parcel);
                            break;
                        case 3:
                            stringField3 = AppUtils.createString(header, parcel);
                            break;
                        case 4:
                            listField4 = AppUtils.createStringList(header, parcel);
                            break;
                        case 5:
                            // Field 5 is a nested GoogleSignInAccount built through its own
                            // CREATOR.
                            googleSignInAccount = (GoogleSignInAccount) AppUtils.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                            break;
                        case 6:
                            pendingIntent = (PendingIntent) AppUtils.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        default:
                            AppUtils.skipUnknownField(header, parcel);
                            break;
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                // Arguments follow ids 1 to 6 in order.
                return new AuthorizationResult(stringField1, stringField2, stringField3, listField4, googleSignInAccount, pendingIntent);
            }
            case 8: {
                // A single-field object: only id 1 is read, and every other id is skipped.
                int end = AppUtils.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        AppUtils.skipUnknownField(header, parcel);
                    } else {
                        // If field 1 never appears, the result is built with a null PendingIntent
                        // rather than failing.
                        pendingIntent = (PendingIntent) AppUtils.createParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                return new BeginSignInResult(pendingIntent);
            }
            case 9: {
                // Only field 1 is kept; when it is absent the request is built with 0.
                int end = AppUtils.validateObjectHeader(parcel);
                int intField1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        AppUtils.skipUnknownField(header, parcel);
                    } else {
                        intField1 = AppUtils.readInt(header, parcel);
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                return new GetPhoneNumberHintIntentRequest(intField1);
            }
            case 10: {
                // Four strings, a boolean and an int, read by id.
                int end = AppUtils.validateObjectHeader(parcel);
                // Declared first but filled from id 5 and passed fifth, after the four strings.
                boolean boolField5 = false;
                String stringField1 = null;
                String stringField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                int intField6 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            stringField1 = AppUtils.createString(header, parcel);
                            break;
                        case 2:
                            stringField2 = AppUtils.createString(header, parcel);
                            break;
                        case 3:
                            stringField3 = AppUtils.createString(header, parcel);
                            break;
                        case 4:
                            stringField4 = AppUtils.createString(header, parcel);
                            break;
                        case 5:
                            boolField5 = AppUtils.readBoolean(header, parcel);
                            break;
                        case 6:
                            intField6 = AppUtils.readInt(header, parcel);
                            break;
                        default:
                            AppUtils.skipUnknownField(header, parcel);
                            break;
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                // Arguments run in id order 1 to 6, so the boolean and int go last.
                return new GetSignInIntentRequest(stringField1, stringField2, stringField3, stringField4, boolField5, intField6);
            }
            case 11: {
                // Six fields led by a PendingIntent at id 1; an absent one reaches the constructor
                // as null, or as 0 for the int.
                int end = AppUtils.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                String stringField2 = null;
                String stringField3 = null;
                ArrayList listField4 = null;
                String stringField5 = null;
                int intField6 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            pendingIntent = (PendingIntent) AppUtils.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        case 2:
                            stringField2 = AppUtils.createString(header, parcel);
                            break;
                        case 3:
                            stringField3 = AppUtils.createString(header, parcel);
                            break;
                        case 4:
                            // Field 4 is read as a string list; it is null when absent, not empty.
                            listField4 = AppUtils.createStringList(header, parcel);
                            break;
                        case 5:
                            stringField5 = AppUtils.createString(header, parcel);
                            break;
                        case 6:
                            intField6 = AppUtils.readInt(header, parcel);
                            break;
                        default:
                            AppUtils.skipUnknownField(header, parcel);
                            break;
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                // Arguments follow ids 1 to 6.
                return new SaveAccountLinkingTokenRequest(pendingIntent, stringField2, stringField3, listField4, stringField5, intField6);
            }
            case 12: {
                // Same single-PendingIntent layout as kind 8, under field id 1.
                int end = AppUtils.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        AppUtils.skipUnknownField(header, parcel);
                    } else {
                        pendingIntent = (PendingIntent) AppUtils.createParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                // A missing field 1 yields a result holding null.
                return new SaveAccountLinkingTokenResult(pendingIntent);
            }
            case 13: {
                // Three fields: a nested SignInPassword, a string and an int.
                int end = AppUtils.validateObjectHeader(parcel);
                SignInPassword signInPassword = null;
                String stringField2 = null;
                int intField3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // The nested password object is built through SignInPassword.CREATOR,
                        // which is the type kind 16 also reads.
                        signInPassword = (SignInPassword) AppUtils.createParcelable(parcel, header, SignInPassword.CREATOR);
                    } else if (fieldId == 2) {
                        stringField2 = AppUtils.createString(header, parcel);
                    } else if (fieldId != 3) {
                        AppUtils.skipUnknownField(header, parcel);
                    } else {
                        intField3 = AppUtils.readInt(header, parcel);
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                // Arguments follow ids 1, 2, 3; the int is 0 when field 3 is absent.
                return new SavePasswordRequest(signInPassword, stringField2, intField3);
            }
            case 14: {
                // Same single-PendingIntent layout as kinds 8 and 12.
                int end = AppUtils.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        AppUtils.skipUnknownField(header, parcel);
                    } else {
                        pendingIntent = (PendingIntent) AppUtils.createParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                return new SavePasswordResult(pendingIntent);
            }
            case 15: {
                // Nine fields: seven strings, a Uri at id 5 and a nested PublicKeyCredential at id
                // 9, all null when absent.
                int end = AppUtils.validateObjectHeader(parcel);
                String stringField1 = null;
                String stringField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                Uri uri = null;
                String stringField6 = null;
                String stringField7 = null;
                String stringField8 = null;
                PublicKeyCredential publicKeyCredential = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            stringField1 = AppUtils.createString(header, parcel);
                            break;
                        case 2:
                            stringField2 = AppUtils.createString(header, parcel);
                            break;
                        case 3:
                            stringField3 = AppUtils.createString(header, parcel);
                            break;
                        case 4:
                            stringField4 = AppUtils.createString(header, parcel);
                            break;
                        case 5:
                            // The Uri is rebuilt through the platform's Uri.CREATOR.
                            uri = (Uri) AppUtils.createParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 6:
                            stringField6 = AppUtils.createString(header, parcel);
                            break;
                        case 7:
                            stringField7 = AppUtils.createString(header, parcel);
                            break;
                        case 8:
                            stringField8 = AppUtils.createString(header, parcel);
                            break;
                        case 9:
                            // The nested credential is built through PublicKeyCredential.CREATOR,
                            // which is the type kind 25 reads field by field.
                            publicKeyCredential = (PublicKeyCredential) AppUtils.createParcelable(parcel, header, PublicKeyCredential.CREATOR);
                            break;
                        default:
                            AppUtils.skipUnknownField(header, parcel);
                            break;
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                // Arguments follow ids 1 to 9 in order.
                return new SignInCredential(stringField1, stringField2, stringField3, stringField4, uri, stringField6, stringField7, stringField8, publicKeyCredential);
            }
            case 16: {
                // Two string fields with ids 1 and 2; the final else handles id 2.
                int end = AppUtils.validateObjectHeader(parcel);
                String stringField1 = null;
                String stringField2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        stringField1 = AppUtils.createString(header, parcel);
                    } else if (fieldId != 2) {
                        AppUtils.skipUnknownField(header, parcel);
                    } else {
                        stringField2 = AppUtils.createString(header, parcel);
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                // Either string may be null if its field was not written.
                return new SignInPassword(stringField1, stringField2);
            }
            case 17: {
                // Like kind 0, this value is one bare string with no header or end bound.
                String readString = parcel.readString();
                try {
                    // The string is handed to Attachment.a unchanged, and whatever that returns is
                    // the result.
                    return Attachment.a(readString);
                } catch (UnsupportedAttachmentException e) {
                    throw new RuntimeException(e);
                }
            }
            case 18: {
                // Kinds 18 to 22 each read a single field with id 1 and skip every other id,
                // differing only in the value type and the class built.
                int end = AppUtils.validateObjectHeader(parcel);
                boolean boolField1 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        AppUtils.skipUnknownField(header, parcel);
                    } else {
                        // A missing field 1 leaves the flag false.
                        boolField1 = AppUtils.readBoolean(header, parcel);
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                return new zzz(boolField1);
            }
            case 19: {
                int end = AppUtils.validateObjectHeader(parcel);
                long longField1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        AppUtils.skipUnknownField(header, parcel);
                    } else {
                        // Field 1 is a long here, unlike the boolean of the neighbouring kinds; an
                        // absent field gives 0L.
                        longField1 = AppUtils.readLong(header, parcel);
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                return new zzab(longField1);
            }
            case 20: {
                int end = AppUtils.validateObjectHeader(parcel);
                boolean boolField1 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        AppUtils.skipUnknownField(header, parcel);
                    } else {
                        // A missing field 1 leaves the flag false.
                        boolField1 = AppUtils.readBoolean(header, parcel);
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                return new zzad(boolField1);
            }
            case 21: {
                int end = AppUtils.validateObjectHeader(parcel);
                boolean boolField1 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        AppUtils.skipUnknownField(header, parcel);
                    } else {
                        // A missing field 1 leaves the flag false.
                        boolField1 = AppUtils.readBoolean(header, parcel);
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                return new GoogleThirdPartyPaymentExtension(boolField1);
            }
            case 22: {
                int end = AppUtils.validateObjectHeader(parcel);
                String stringField1 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        AppUtils.skipUnknownField(header, parcel);
                    } else {
                        // A missing field 1 passes null to the constructor.
                        stringField1 = AppUtils.createString(header, parcel);
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                return new zzag(stringField1);
            }
            case 23: {
                // Field 1 holds an array of byte arrays, which this branch decodes inline instead
                // of through a helper.
                int end = AppUtils.validateObjectHeader(parcel);
                byte[][] byteArrays = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        AppUtils.skipUnknownField(header, parcel);
                    } else {
                        // The size derived from the header measures the field's payload, and the
                        // position right after the header is saved so the end of the field can be
                        // found from it.
                        int size = AppUtils.readSize(header, parcel);
                        int dataPosition = parcel.dataPosition();
                        if (size != 0) {
                            // The payload begins with an element count, followed by that many byte
                            // arrays.
                            int count = parcel.readInt();
                            // A negative count makes the Java array creation throw
                            // NegativeArraySizeException; a count of 0 gives an empty, non-null
                            // array.
                            byte[][] arrays = new byte[count][];
                            for (int index = 0; index < count; index++) {
                                // Each element is read in turn, so for a count of 2 two
                                // createByteArray calls run and the position moves past both.
                                arrays[index] = parcel.createByteArray();
                            }
                            // The position is set from the saved start plus the size, not left
                            // where the reads stopped; with a start of 100 and a size of 24,
                            // reading resumes at 124 however many bytes the elements used.
                            parcel.setDataPosition(dataPosition + size);
                            // Assigned only after every element has been read, so a read that
                            // throws midway never replaces the earlier value.
                            byteArrays = arrays;
                        } else {
                            // an empty field clears what was read before
                            byteArrays = null;
                        }
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                return new zzai(byteArrays);
            }
            case 24: {
                // Eleven optional fields with ids 2 to 12; this type has no field 1, so id 1 is
                // skipped like any unknown id.
                int end = AppUtils.validateObjectHeader(parcel);
                PublicKeyCredentialRpEntity publicKeyCredentialRpEntity = null;
                PublicKeyCredentialUserEntity publicKeyCredentialUserEntity = null;
                byte[] bytes = null;
                ArrayList parametersList = null;
                // The boxed Double, and the boxed Integer at field 9, stay null when absent, so
                // the constructor can tell a missing value from 0.
                Double doubleField6 = null;
                ArrayList descriptorList = null;
                AuthenticatorSelectionCriteria authenticatorSelectionCriteria = null;
                Integer integerField9 = null;
                TokenBinding tokenBinding = null;
                String stringField11 = null;
                AuthenticationExtensions authenticationExtensions = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            publicKeyCredentialRpEntity = (PublicKeyCredentialRpEntity) AppUtils.createParcelable(parcel, header, PublicKeyCredentialRpEntity.CREATOR);
                            break;
                        case 3:
                            publicKeyCredentialUserEntity = (PublicKeyCredentialUserEntity) AppUtils.createParcelable(parcel, header, PublicKeyCredentialUserEntity.CREATOR);
                            break;
                        case 4:
                            bytes = AppUtils.createByteArray(header, parcel);
                            break;
                        case 5:
                            // Field 5 is a list built through
                            // PublicKeyCredentialParameters.CREATOR, the type kind 27 reads.
                            parametersList = AppUtils.createTypedList(parcel, header, PublicKeyCredentialParameters.CREATOR);
                            break;
                        case 6:
                            doubleField6 = AppUtils.readDoubleObject(header, parcel);
                            break;
                        case 7:
                            // Field 7 is a list built through
                            // PublicKeyCredentialDescriptor.CREATOR, the type kind 26 reads; it is
                            // null, not empty, when absent.
                            descriptorList = AppUtils.createTypedList(parcel, header, PublicKeyCredentialDescriptor.CREATOR);
                            break;
                        case 8:
                            authenticatorSelectionCriteria = (AuthenticatorSelectionCriteria) AppUtils.createParcelable(parcel, header, AuthenticatorSelectionCriteria.CREATOR);
                            break;
                        case 9:
                            integerField9 = AppUtils.readIntegerObject(header, parcel);
                            break;
                        case 10:
                            tokenBinding = (TokenBinding) AppUtils.createParcelable(parcel, header, TokenBinding.CREATOR);
                            break;
                        case 11:
                            stringField11 = AppUtils.createString(header, parcel);
                            break;
                        case 12:
                            authenticationExtensions = (AuthenticationExtensions) AppUtils.createParcelable(parcel, header, AuthenticationExtensions.CREATOR);
                            break;
                        default:
                            AppUtils.skipUnknownField(header, parcel);
                            break;
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                // Arguments follow ids 2 to 12 in order, so the constructor's first parameter
                // receives field 2.
                return new PublicKeyCredentialCreationOptions(publicKeyCredentialRpEntity, publicKeyCredentialUserEntity, bytes, parametersList, doubleField6, descriptorList, authenticatorSelectionCriteria, integerField9, tokenBinding, stringField11, authenticationExtensions);
            }
            case 25: {
                // Eight fields with ids 1 to 8; the three response fields at ids 4, 5 and 6 are
                // read independently, so zero, one or several may be set.
                int end = AppUtils.validateObjectHeader(parcel);
                String stringField1 = null;
                String stringField2 = null;
                byte[] bytes = null;
                AuthenticatorAttestationResponse authenticatorAttestationResponse = null;
                AuthenticatorAssertionResponse authenticatorAssertionResponse = null;
                AuthenticatorErrorResponse authenticatorErrorResponse = null;
                AuthenticationExtensionsClientOutputs authenticationExtensionsClientOutputs = null;
                String stringField8 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            stringField1 = AppUtils.createString(header, parcel);
                            break;
                        case 2:
                            stringField2 = AppUtils.createString(header, parcel);
                            break;
                        case 3:
                            // Field 3 is a raw byte array, null when absent.
                            bytes = AppUtils.createByteArray(header, parcel);
                            break;
                        case 4:
                            authenticatorAttestationResponse = (AuthenticatorAttestationResponse) AppUtils.createParcelable(parcel, header, AuthenticatorAttestationResponse.CREATOR);
                            break;
                        case 5:
                            authenticatorAssertionResponse = (AuthenticatorAssertionResponse) AppUtils.createParcelable(parcel, header, AuthenticatorAssertionResponse.CREATOR);
                            break;
                        case 6:
                            authenticatorErrorResponse = (AuthenticatorErrorResponse) AppUtils.createParcelable(parcel, header, AuthenticatorErrorResponse.CREATOR);
                            break;
                        case 7:
                            authenticationExtensionsClientOutputs = (AuthenticationExtensionsClientOutputs) AppUtils.createParcelable(parcel, header, AuthenticationExtensionsClientOutputs.CREATOR);
                            break;
                        case 8:
                            stringField8 = AppUtils.createString(header, parcel);
                            break;
                        default:
                            AppUtils.skipUnknownField(header, parcel);
                            break;
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                // Arguments follow ids 1 to 8, with the three response objects passed in id order.
                return new PublicKeyCredential(stringField1, stringField2, bytes, authenticatorAttestationResponse, authenticatorAssertionResponse, authenticatorErrorResponse, authenticationExtensionsClientOutputs, stringField8);
            }
            case 26: {
                // Ids start at 2 here; id 1 and anything above 4 are skipped.
                int end = AppUtils.validateObjectHeader(parcel);
                String stringField2 = null;
                byte[] bytes = null;
                ArrayList transports = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        stringField2 = AppUtils.createString(header, parcel);
                    } else if (fieldId == 3) {
                        bytes = AppUtils.createByteArray(header, parcel);
                    } else if (fieldId != 4) {
                        AppUtils.skipUnknownField(header, parcel);
                    } else {
                        // Field 4 is a list built through Transport.CREATOR, the same type kind 0
                        // reads as a bare string.
                        transports = AppUtils.createTypedList(parcel, header, Transport.CREATOR);
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                // Arguments follow ids 2, 3, 4; each is null when its field is missing.
                return new PublicKeyCredentialDescriptor(stringField2, bytes, transports);
            }
            case 27: {
                // Two fields with ids 2 and 3; the boxed Integer stays null when field 3 is
                // absent, so the constructor sees no value rather than 0.
                int end = AppUtils.validateObjectHeader(parcel);
                String stringField2 = null;
                Integer integerField3 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        stringField2 = AppUtils.createString(header, parcel);
                    } else if (fieldId != 3) {
                        AppUtils.skipUnknownField(header, parcel);
                    } else {
                        integerField3 = AppUtils.readIntegerObject(header, parcel);
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                return new PublicKeyCredentialParameters(stringField2, integerField3);
            }
            case 28: {
                // Nine optional fields with ids 2 to 10; id 1 is skipped here as well.
                int end = AppUtils.validateObjectHeader(parcel);
                byte[] bytes = null;
                Double doubleField3 = null;
                String stringField4 = null;
                ArrayList descriptorList = null;
                Integer integerField6 = null;
                TokenBinding tokenBinding = null;
                String stringField8 = null;
                AuthenticationExtensions authenticationExtensions = null;
                // Boxed like the Double of field 3 and the Integer of field 6, so an absent field
                // 10 reaches the constructor as null rather than 0.
                Long longField10 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            bytes = AppUtils.createByteArray(header, parcel);
                            break;
                        case 3:
                            doubleField3 = AppUtils.readDoubleObject(header, parcel);
                            break;
                        case 4:
                            stringField4 = AppUtils.createString(header, parcel);
                            break;
                        case 5:
                            // Field 5 is a descriptor list built through
                            // PublicKeyCredentialDescriptor.CREATOR, the same element type kind 24
                            // uses for its field 7.
                            descriptorList = AppUtils.createTypedList(parcel, header, PublicKeyCredentialDescriptor.CREATOR);
                            break;
                        case 6:
                            integerField6 = AppUtils.readIntegerObject(header, parcel);
                            break;
                        case 7:
                            tokenBinding = (TokenBinding) AppUtils.createParcelable(parcel, header, TokenBinding.CREATOR);
                            break;
                        case 8:
                            stringField8 = AppUtils.createString(header, parcel);
                            break;
                        case 9:
                            authenticationExtensions = (AuthenticationExtensions) AppUtils.createParcelable(parcel, header, AuthenticationExtensions.CREATOR);
                            break;
                        case 10:
                            longField10 = AppUtils.readLongObject(header, parcel);
                            break;
                        default:
                            AppUtils.skipUnknownField(header, parcel);
                            break;
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                // Arguments follow ids 2 to 10 in order.
                return new PublicKeyCredentialRequestOptions(bytes, doubleField3, stringField4, descriptorList, integerField6, tokenBinding, stringField8, authenticationExtensions, longField10);
            }
            // Serves kind 29 and every kind not listed, matching the default branch of newArray.
            default: {
                // Three string fields with ids 2, 3 and 4; id 1 and higher ids are skipped.
                int end = AppUtils.validateObjectHeader(parcel);
                String stringField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 2) {
                        stringField2 = AppUtils.createString(header, parcel);
                    } else if (fieldId == 3) {
                        stringField3 = AppUtils.createString(header, parcel);
                    } else if (fieldId != 4) {
                        AppUtils.skipUnknownField(header, parcel);
                    } else {
                        stringField4 = AppUtils.createString(header, parcel);
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                // Arguments follow ids 2, 3, 4; each is null when its field was not written.
                return new PublicKeyCredentialRpEntity(stringField2, stringField3, stringField4);
            }
        }
    }
}
