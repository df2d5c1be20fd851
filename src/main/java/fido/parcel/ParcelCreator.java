package fido.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.AttestationConveyancePreference;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensions;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsClientOutputs;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsCredPropsOutputs;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorSelectionCriteria;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialRequestOptions;
import com.google.android.gms.fido.fido2.api.common.COSEAlgorithmIdentifier;
import com.google.android.gms.fido.fido2.api.common.ErrorCode;
import com.google.android.gms.fido.fido2.api.common.FidoAppIdExtension;
import com.google.android.gms.fido.fido2.api.common.FidoCredentialDetails;
import com.google.android.gms.fido.fido2.api.common.GoogleThirdPartyPaymentExtension;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialType;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity;
import com.google.android.gms.fido.fido2.api.common.ResidentKeyRequirement;
import com.google.android.gms.fido.fido2.api.common.TokenBinding;
import com.google.android.gms.fido.fido2.api.common.UserVerificationMethodExtension;
import com.google.android.gms.fido.fido2.api.common.UvmEntries;
import com.google.android.gms.fido.fido2.api.common.UvmEntry;
import com.google.android.gms.fido.fido2.api.common.zzab;
import com.google.android.gms.fido.fido2.api.common.zzad;
import com.google.android.gms.fido.fido2.api.common.zzag;
import com.google.android.gms.fido.fido2.api.common.zzai;
import com.google.android.gms.fido.fido2.api.common.zzay;
import com.google.android.gms.fido.fido2.api.common.zzf;
import com.google.android.gms.fido.fido2.api.common.zzh;
import com.google.android.gms.fido.fido2.api.common.zzq;
import com.google.android.gms.fido.fido2.api.common.zzs;
import com.google.android.gms.fido.fido2.api.common.zzu;
import com.google.android.gms.fido.fido2.api.common.zzz;
import com.google.android.gms.fido.u2f.api.common.ChannelIdValue;
import com.google.android.gms.fido.u2f.api.common.ErrorResponseData;

import java.util.ArrayList;

import util.AppUtils;

// One creator shared by many parcelable types; "kind" selects which type is read or allocated.
public final class ParcelCreator implements Parcelable.Creator {
  public final int kind;

  public ParcelCreator(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    switch(this.kind) {
      case 0:
            String typeString = parcel.readString();
            try {
                return PublicKeyCredentialType.a(typeString);
            } catch (UnsupportedCredentialTypeException e) {
                throw new RuntimeException(e);
            }
      case 1: {
         int i = AppUtils.V(parcel);
         byte[] displayName = null;
         String name = null;
         String msgDigest = null;
         String socket = null;

         while(parcel.dataPosition() < i) {
            int protocol = parcel.readInt();
            switch((char)protocol) {
               case '\u0002':
                  displayName = AppUtils.h(protocol, parcel);
                  break;
               case '\u0003':
                  name = AppUtils.k(protocol, parcel);
                  break;
               case '\u0004':
                  msgDigest = AppUtils.k(protocol, parcel);
                  break;
               case '\u0005':
                  socket = AppUtils.k(protocol, parcel);
                  break;
               default:
                  AppUtils.T(protocol, parcel);
            }
         }
         AppUtils.p(i, parcel);
         return new PublicKeyCredentialUserEntity(name, msgDigest, socket, displayName);
      }
      case 2:
            String residentKeyRequirementString = parcel.readString();
            try {
                return ResidentKeyRequirement.a(residentKeyRequirementString == null ? "" : residentKeyRequirementString);
            } catch (UnsupportedResidentKeyRequirementException e) {
                throw new RuntimeException(e);
            }
      case 3: {
         int i = AppUtils.V(parcel);
         String digest = null;
         String nonce = null;

         while(parcel.dataPosition() < i) {
            int protocol = parcel.readInt();
            switch((char)protocol) {
               case '\u0002':
                  digest = AppUtils.k(protocol, parcel);
                  break;
               case '\u0003':
                  nonce = AppUtils.k(protocol, parcel);
                  break;
               default:
                  AppUtils.T(protocol, parcel);
            }
         }
         AppUtils.p(i, parcel);
         return new TokenBinding(digest, nonce);
      }
      case 4: {
         int i = AppUtils.V(parcel);
         boolean enforce = false;

         while(parcel.dataPosition() < i) {
            int protocol = parcel.readInt();
            switch((char)protocol) {
               case '\u0001':
                  enforce = AppUtils.D(protocol, parcel);
                  break;
               default:
                  AppUtils.T(protocol, parcel);
            }
         }
         AppUtils.p(i, parcel);
         return new UserVerificationMethodExtension(enforce);
      }
      case 5:
            String uvmEntries = parcel.readString();
            try {
                return zzay.a(uvmEntries);
            } catch (UnsupportedEnumStringException e) {
                throw new RuntimeException(e);
            }
      case 6: {
         int i = AppUtils.V(parcel);
         ArrayList results = null;

         while(parcel.dataPosition() < i) {
            int protocol = parcel.readInt();
            switch((char)protocol) {
               case '\u0001':
                  results = AppUtils.o(parcel, protocol, UvmEntry.CREATOR);
                  break;
               default:
                  AppUtils.T(protocol, parcel);
            }
         }
         AppUtils.p(i, parcel);
         return new UvmEntries(results);
      }
      case 7:
            String attestationPreferenceString = parcel.readString();
            try {
                return AttestationConveyancePreference.a(attestationPreferenceString);
            } catch (UnsupportedAttestationPreferenceException e) {
                throw new RuntimeException(e);
            }
      case 8: {
             int i = AppUtils.V(parcel);
      
             short length = 0;
             int digest = 0;
             short path2 = 0;
      
             while(parcel.dataPosition() < i) {
                 int protocol = parcel.readInt();
                 switch ((char) protocol) {
                     case '\u0001':
                         digest = AppUtils.M(protocol, parcel);
                         break;
                     case '\u0002':
                         AppUtils.X(parcel, protocol, 4);
                         length = (short) parcel.readInt();
                         break;
                     case '\u0003':
                         AppUtils.X(parcel, protocol, 4);
                         path2 = (short) parcel.readInt();
                         break;
                     default:
                         AppUtils.T(protocol, parcel);
                 }
             }
             AppUtils.p(i, parcel);
             return new UvmEntry(digest, length, path2);
         }
      case 9: {
         int i = AppUtils.V(parcel);
         UvmEntries errorCode = null;
         zzf msgDigest = null;
         AuthenticationExtensionsCredPropsOutputs path = null;
         zzh socket = null;

         while(parcel.dataPosition() < i) {
            int protocol = parcel.readInt();
            switch((char)protocol) {
               case '\u0001':
                  errorCode = (UvmEntries)AppUtils.j(parcel, protocol, UvmEntries.CREATOR);
                  break;
               case '\u0002':
                  msgDigest = (zzf)AppUtils.j(parcel, protocol, zzf.CREATOR);
                  break;
               case '\u0003':
                  path = (AuthenticationExtensionsCredPropsOutputs)AppUtils.j(parcel, protocol, AuthenticationExtensionsCredPropsOutputs.CREATOR);
                  break;
               case '\u0004':
                  socket = (zzh)AppUtils.j(parcel, protocol, zzh.CREATOR);
                  break;
               default:
                  AppUtils.T(protocol, parcel);
            }
         }
         AppUtils.p(i, parcel);
         return new AuthenticationExtensionsClientOutputs(errorCode, msgDigest, path, socket);
      }
      case 10: {
         int i = AppUtils.V(parcel);
         FidoAppIdExtension appIdExtension = null;
         zzs errorCode = null;
         UserVerificationMethodExtension uvm = null;
         zzz extensionField5 = null;
         zzab extensionField6 = null;
         zzad extensionField7 = null;
         zzu extensionField8 = null;
         zzag extensionField9 = null;
         GoogleThirdPartyPaymentExtension google = null;
         zzai extensionField11 = null;

         while(parcel.dataPosition() < i) {
            int protocol;
            switch((char)(protocol = parcel.readInt())) {
               case '\u0002':
                  appIdExtension = (FidoAppIdExtension)AppUtils.j(parcel, protocol, FidoAppIdExtension.CREATOR);
                  break;
               case '\u0003':
                  errorCode = (zzs)AppUtils.j(parcel, protocol, zzs.CREATOR);
                  break;
               case '\u0004':
                  uvm = (UserVerificationMethodExtension)AppUtils.j(parcel, protocol, UserVerificationMethodExtension.CREATOR);
                  break;
               case '\u0005':
                  extensionField5 = (zzz)AppUtils.j(parcel, protocol, zzz.CREATOR);
                  break;
               case '\u0006':
                  extensionField6 = (zzab)AppUtils.j(parcel, protocol, zzab.CREATOR);
                  break;
               case '\u0007':
                  extensionField7 = (zzad)AppUtils.j(parcel, protocol, zzad.CREATOR);
                  break;
               case '\b':
                  extensionField8 = (zzu)AppUtils.j(parcel, protocol, zzu.CREATOR);
                  break;
               case '\t':
                  extensionField9 = (zzag)AppUtils.j(parcel, protocol, zzag.CREATOR);
                  break;
               case '\n':
                  google = (GoogleThirdPartyPaymentExtension)AppUtils.j(parcel, protocol, GoogleThirdPartyPaymentExtension.CREATOR);
                  break;
               case '\u000b':
                  extensionField11 = (zzai)AppUtils.j(parcel, protocol, zzai.CREATOR);
                  break;
               default:
                  AppUtils.T(protocol, parcel);
            }
         }
         AppUtils.p(i, parcel);
         return new AuthenticationExtensions(appIdExtension, errorCode, uvm, extensionField5, extensionField6, extensionField7, extensionField8, extensionField9, google, extensionField11);
      }
      case 11: {
         int i = AppUtils.V(parcel);
         boolean enforce = false;

         while(parcel.dataPosition() < i) {
            int protocol = parcel.readInt();
            switch((char)protocol) {
               case '\u0001':
                  enforce = AppUtils.D(protocol, parcel);
                  break;
               default:
                  AppUtils.T(protocol, parcel);
            }
         }
         AppUtils.p(i, parcel);
         return new AuthenticationExtensionsCredPropsOutputs(enforce);
      }
      case 12: {
         int i = AppUtils.V(parcel);
         byte[] displayName = null;
         byte[] msgDigest = null;

         while(parcel.dataPosition() < i) {
            int protocol = parcel.readInt();
            switch((char)protocol) {
               case '\u0001':
                  displayName = AppUtils.h(protocol, parcel);
                  break;
               case '\u0002':
                  msgDigest = AppUtils.h(protocol, parcel);
                  break;
               default:
                  AppUtils.T(protocol, parcel);
            }
         }
         AppUtils.p(i, parcel);
         return new zzf(displayName, msgDigest);
      }
      case 13: {
         int i = AppUtils.V(parcel);
         byte[] displayName = null;
         boolean msgDigest = false;

         while(parcel.dataPosition() < i) {
            int protocol = parcel.readInt();
            switch((char)protocol) {
               case '\u0001':
                  msgDigest = AppUtils.D(protocol, parcel);
                  break;
               case '\u0002':
                  displayName = AppUtils.h(protocol, parcel);
                  break;
               default:
                  AppUtils.T(protocol, parcel);
            }
         }
         AppUtils.p(i, parcel);
         return new zzh(displayName, msgDigest);
      }
      case 14: {
         int i = AppUtils.V(parcel);
         byte[] displayName = null;
         byte[] msgDigest = null;
         byte[] socket = null;
         byte[] client_data = null;
         byte[] auth_data = null;

         while(parcel.dataPosition() < i) {
            int protocol = parcel.readInt();
            switch((char)protocol) {
               case '\u0002':
                  displayName = AppUtils.h(protocol, parcel);
                  break;
               case '\u0003':
                  msgDigest = AppUtils.h(protocol, parcel);
                  break;
               case '\u0004':
                  socket = AppUtils.h(protocol, parcel);
                  break;
               case '\u0005':
                  client_data = AppUtils.h(protocol, parcel);
                  break;
               case '\u0006':
                  auth_data = AppUtils.h(protocol, parcel);
                  break;
               default:
                  AppUtils.T(protocol, parcel);
            }
         }
         AppUtils.p(i, parcel);
         return new AuthenticatorAssertionResponse(displayName, msgDigest, socket, client_data, auth_data);
      }
      case 15: {
         int i = AppUtils.V(parcel);
         byte[] displayName = null;
         byte[] msgDigest = null;
         byte[] socket = null;
         String[] client_data = null;

         while(parcel.dataPosition() < i) {
            int protocol = parcel.readInt();
            switch((char)protocol) {
               case '\u0002':
                  displayName = AppUtils.h(protocol, parcel);
                  break;
               case '\u0003':
                  msgDigest = AppUtils.h(protocol, parcel);
                  break;
               case '\u0004':
                  socket = AppUtils.h(protocol, parcel);
                  break;
               case '\u0005':
                  client_data = AppUtils.l(protocol, parcel);
                  break;
               default:
                  AppUtils.T(protocol, parcel);
            }
         }
         AppUtils.p(i, parcel);
         return new AuthenticatorAttestationResponse(displayName, msgDigest, socket, client_data);
      }
      case 16: {
         int i = AppUtils.V(parcel);
         int digest = 0;
         String nonce = null;
         int errorMessage = 0;

         while(parcel.dataPosition() < i) {
            int protocol = parcel.readInt();
            switch((char)protocol) {
               case '\u0002':
                  digest = AppUtils.M(protocol, parcel);
                  break;
               case '\u0003':
                  nonce = AppUtils.k(protocol, parcel);
                  break;
               case '\u0004':
                  errorMessage = AppUtils.M(protocol, parcel);
                  break;
               default:
                  AppUtils.T(protocol, parcel);
            }
         }
         AppUtils.p(i, parcel);
         return new AuthenticatorErrorResponse(digest, nonce, errorMessage);
      }
      case 17: {
         int i = AppUtils.V(parcel);
         String attachment = null;
         Boolean client_data = null;
         String auth_data = null;
         String channel_id = null;

         while(parcel.dataPosition() < i) {
            int protocol = parcel.readInt();
            switch((char)protocol) {
               case '\u0002':
                  attachment = AppUtils.k(protocol, parcel);
                  break;
               case '\u0003':
                  client_data = AppUtils.E(protocol, parcel);
                  break;
               case '\u0004':
                  auth_data = AppUtils.k(protocol, parcel);
                  break;
               case '\u0005':
                  channel_id = AppUtils.k(protocol, parcel);
                  break;
               default:
                  AppUtils.T(protocol, parcel);
            }
         }
         AppUtils.p(i, parcel);
         return new AuthenticatorSelectionCriteria(attachment, client_data, auth_data, channel_id);
      }
      case 18: {
         int i = AppUtils.V(parcel);
         PublicKeyCredentialCreationOptions creationOptions = null;
         Uri errorCode = null;
         byte[] msgDigest = null;

         while(parcel.dataPosition() < i) {
            int protocol = parcel.readInt();
            switch((char)protocol) {
               case '\u0002':
                  creationOptions = (PublicKeyCredentialCreationOptions)AppUtils.j(parcel, protocol, PublicKeyCredentialCreationOptions.CREATOR);
                  break;
               case '\u0003':
                  errorCode = (Uri)AppUtils.j(parcel, protocol, Uri.CREATOR);
                  break;
               case '\u0004':
                  msgDigest = AppUtils.h(protocol, parcel);
                  break;
               default:
                  AppUtils.T(protocol, parcel);
            }
         }
         AppUtils.p(i, parcel);
         return new BrowserPublicKeyCredentialCreationOptions(creationOptions, errorCode, msgDigest);
      }
      case 19: {
         int i = AppUtils.V(parcel);
         PublicKeyCredentialRequestOptions requestOptions = null;
         Uri errorCode = null;
         byte[] msgDigest = null;

         while(parcel.dataPosition() < i) {
            int protocol = parcel.readInt();
            switch((char)protocol) {
               case '\u0002':
                  requestOptions = (PublicKeyCredentialRequestOptions)AppUtils.j(parcel, protocol, PublicKeyCredentialRequestOptions.CREATOR);
                  break;
               case '\u0003':
                  errorCode = (Uri)AppUtils.j(parcel, protocol, Uri.CREATOR);
                  break;
               case '\u0004':
                  msgDigest = AppUtils.h(protocol, parcel);
                  break;
               default:
                  AppUtils.T(protocol, parcel);
            }
         }
         AppUtils.p(i, parcel);
         return new BrowserPublicKeyCredentialRequestOptions(requestOptions, errorCode, msgDigest);
      }
      case 20: {
            int algorithm = parcel.readInt();
            try {
                return COSEAlgorithmIdentifier.a(algorithm);
            } catch (UnsupportedAlgorithmIdentifierException e) {
                throw new RuntimeException(e);
            }
      }
      case 21: {
         int i = AppUtils.V(parcel);
         long length = 0;
         byte[] displayName = null;
         byte[] msgDigest = null;
         byte[] socket = null;

         while(parcel.dataPosition() < i) {
            int protocol = parcel.readInt();
            switch((char)protocol) {
               case '\u0001':
                  length = AppUtils.O(protocol, parcel);
                  break;
               case '\u0002':
                  displayName = AppUtils.h(protocol, parcel);
                  break;
               case '\u0003':
                  msgDigest = AppUtils.h(protocol, parcel);
                  break;
               case '\u0004':
                  socket = AppUtils.h(protocol, parcel);
                  break;
               default:
                  AppUtils.T(protocol, parcel);
            }
         }
         AppUtils.p(i, parcel);
         return new zzq(length, displayName, msgDigest, socket);
      }
      case 22: {
         int i = AppUtils.V(parcel);
         ArrayList linkingConfirmationResponse = null;

         while(parcel.dataPosition() < i) {
            int protocol = parcel.readInt();
            switch((char)protocol) {
               case '\u0001':
                  linkingConfirmationResponse = AppUtils.o(parcel, protocol, zzq.CREATOR);
                  break;
               default:
                  AppUtils.T(protocol, parcel);
            }
         }
         AppUtils.p(i, parcel);
         return new zzs(linkingConfirmationResponse);
      }
      case 23: {
         int i = AppUtils.V(parcel);
         boolean enforce = false;

         while(parcel.dataPosition() < i) {
            int protocol = parcel.readInt();
            switch((char)protocol) {
               case '\u0001':
                  enforce = AppUtils.D(protocol, parcel);
                  break;
               default:
                  AppUtils.T(protocol, parcel);
            }
         }
         AppUtils.p(i, parcel);
         return new zzu(enforce);
      }
      case 24:
            int algorithm = parcel.readInt();
            try {
                return ErrorCode.a(algorithm);
            } catch (UnsupportedErrorCodeException e) {
                throw new IllegalArgumentException(e);
            }
      case 25: {
         int i = AppUtils.V(parcel);
         String appId = null;

         while(parcel.dataPosition() < i) {
            int protocol = parcel.readInt();
            switch((char)protocol) {
               case '\u0002':
                  appId = AppUtils.k(protocol, parcel);
                  break;
               default:
                  AppUtils.T(protocol, parcel);
            }
         }
         AppUtils.p(i, parcel);
         return new FidoAppIdExtension(appId);
      }
      case 26: {
         int i = AppUtils.V(parcel);
         long byteArrayExtra = 0;
         boolean originOverride = false;
         boolean extras = false;
         String account = null;
         String rpId = null;
         byte[] client_data = null;
         byte[] auth_data = null;

         while(parcel.dataPosition() < i) {
            int protocol = parcel.readInt();
            switch((char)protocol) {
               case '\u0001':
                  rpId = AppUtils.k(protocol, parcel);
                  break;
               case '\u0002':
                  account = AppUtils.k(protocol, parcel);
                  break;
               case '\u0003':
                  client_data = AppUtils.h(protocol, parcel);
                  break;
               case '\u0004':
                  auth_data = AppUtils.h(protocol, parcel);
                  break;
               case '\u0005':
                  originOverride = AppUtils.D(protocol, parcel);
                  break;
               case '\u0006':
                  extras = AppUtils.D(protocol, parcel);
                  break;
               case '\u0007':
                  byteArrayExtra = AppUtils.O(protocol, parcel);
                  break;
               default:
                  AppUtils.T(protocol, parcel);
            }
         }
         AppUtils.p(i, parcel);
         return new FidoCredentialDetails(rpId, account, client_data, auth_data, originOverride, extras, byteArrayExtra);
      }
      case 27: {
         int i = AppUtils.V(parcel);
         String attachment = null;
         int displayName = 0;
         String name = null;

         while(parcel.dataPosition() < i) {
            int protocol = parcel.readInt();
            switch((char)protocol) {
               case '\u0002':
                  displayName = AppUtils.M(protocol, parcel);
                  break;
               case '\u0003':
                  attachment = AppUtils.k(protocol, parcel);
                  break;
               case '\u0004':
                  name = AppUtils.k(protocol, parcel);
                  break;
               default:
                  AppUtils.T(protocol, parcel);
            }
         }
         AppUtils.p(i, parcel);
         return new ChannelIdValue(attachment, displayName, name);
      }
      case 28:
            int errorCode = parcel.readInt();
            for (com.google.android.gms.fido.u2f.api.common.ErrorCode code : com.google.android.gms.fido.u2f.api.common.ErrorCode.values()) {
                if (errorCode == code.a) {
                    return code;
                }
            }
            return com.google.android.gms.fido.u2f.api.common.ErrorCode.OTHER_ERROR;

      default: {
         int i = AppUtils.V(parcel);
         String name  = null;
         int number = 0;

         while(parcel.dataPosition() < i) {
            int protocol = parcel.readInt();
            switch((char)protocol) {
               case '\u0002':
                  number = AppUtils.M(protocol, parcel);
                  break;
               case '\u0003':
                  name = AppUtils.k(protocol, parcel);
                  break;
               default:
                  AppUtils.T(protocol, parcel);
            }
         }
         AppUtils.p(i, parcel);
         return new ErrorResponseData(number, name);
      }
    }
  }

  @Override
  public final Object[] newArray(int size) {
    switch(this.kind) {
      case 0:
        return new PublicKeyCredentialType[size];
      case 20:
        return new COSEAlgorithmIdentifier[size];
      case 3:
        return new TokenBinding[size];
      case 27:
        return new ChannelIdValue[size];
      case 14:
        return new AuthenticatorAssertionResponse[size];
      case 26:
        return new FidoCredentialDetails[size];
      case 13:
        return new zzh[size];
      case 19:
        return new BrowserPublicKeyCredentialRequestOptions[size];
      case 7:
        return new AttestationConveyancePreference[size];
      case 15:
        return new AuthenticatorAttestationResponse[size];
      case 17:
        return new AuthenticatorSelectionCriteria[size];
      case 16:
        return new AuthenticatorErrorResponse[size];
      case 6:
        return new UvmEntries[size];
      case 9:
        return new AuthenticationExtensionsClientOutputs[size];
      case 18:
        return new BrowserPublicKeyCredentialCreationOptions[size];
      case 1:
        return new PublicKeyCredentialUserEntity[size];
      case 5:
        return new zzay[size];
      case 2:
        return new ResidentKeyRequirement[size];
      case 4:
        return new UserVerificationMethodExtension[size];
      case 12:
        return new zzf[size];
      case 21:
        return new zzq[size];
      case 23:
        return new zzu[size];
      case 22:
        return new zzs[size];
      case 10:
        return new AuthenticationExtensions[size];
      case 25:
        return new FidoAppIdExtension[size];
      case 11:
        return new AuthenticationExtensionsCredPropsOutputs[size];
      case 8:
        return new UvmEntry[size];
      case 28:
        return new com.google.android.gms.fido.u2f.api.common.ErrorCode[size];
      case 24:
        return new ErrorCode[size];
      default:
        return new ErrorResponseData[size];
    }
  }
}
