/*
 * Rebuilds Google Play services value objects from an Android Parcel, with the target class chosen
 * by an int fixed when the creator is built: kinds 0 through 28 each map to one class, and any
 * other value maps to LocationResult. createFromParcel switches on that int. Every branch except
 * kind 1 reads a framing header through AppUtils, loops over header ints that tag each field,
 * stores each value in a local that starts at a default, calls AppUtils.validateEnd, and only then
 * constructs the object. newArray switches on the same int to allocate a typed array, so the two
 * switches must agree on which class each kind means. Kind 1 alone reads one bare string with no
 * framing.
 */
package app.parcel;

import android.app.PendingIntent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.auth.api.proxy.ProxyRequest;
import com.google.android.gms.auth.api.proxy.ProxyResponse;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.c0_2;
import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.u2f.api.common.ChannelIdValue;
import com.google.android.gms.fido.u2f.api.common.KeyHandle;
import com.google.android.gms.fido.u2f.api.common.ProtocolVersion;
import com.google.android.gms.fido.u2f.api.common.RegisterRequest;
import com.google.android.gms.fido.u2f.api.common.RegisterRequestParams;
import com.google.android.gms.fido.u2f.api.common.RegisterResponseData;
import com.google.android.gms.fido.u2f.api.common.RegisteredKey;
import com.google.android.gms.fido.u2f.api.common.SignRequestParams;
import com.google.android.gms.fido.u2f.api.common.SignResponseData;
import com.google.android.gms.internal.location.zzd;
import com.google.android.gms.internal.location.zzdh;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.SleepClassifyEvent;
import com.google.android.gms.location.SleepSegmentEvent;
import com.google.android.gms.location.SleepSegmentRequest;
import com.google.android.gms.location.zzac;
import com.google.android.gms.location.zzaj;
import com.google.android.gms.location.zzb;

import java.util.ArrayList;
import java.util.List;

import util.AppUtils;

/**
 * The class holds no state besides kind, so two instances with the same kind decode the same bytes
 * into the same class. The whole mapping lives in two parallel switch statements rather than in
 * one class per type.
 */
public final class MultiTypeCreator
  implements Parcelable.Creator
{
  /**
   * Picks the layout for both methods. Values 0 to 28 each name one class, and every other value,
   * negatives included, falls to the default branches that read and allocate LocationResult. Being
   * final, the choice cannot change between a createFromParcel call and a newArray call on the
   * same instance.
   */
  public final int kind;

  /**
   * Any int is accepted with no range check; an out-of-range kind is not rejected here and later
   * behaves as the LocationResult kind.
   */
  public MultiTypeCreator(int kind)
  {
    this.kind = kind;
  }

  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    switch (this.kind)
    {
    case 0:
    {
      // end bounds the loop below. Each field read has to move dataPosition forward, or the loop
      // cannot reach end.
      int end = AppUtils.readHeader(parcel);
      byte[] keyHandleBytes = null;
      ArrayList transports = null;
      int versionCode = 0;
      String protocolVersion = null;
      // The loop stops once dataPosition reaches or passes end. If the object has no fields at
      // all, it is built from the initial values alone.
      while (parcel.dataPosition() < end)
      {
        int header = parcel.readInt();
        // Only the low 16 bits of the header choose the case, because casting an int to char drops
        // the upper bits; a header of 0x00140004 dispatches to case 4. The full int, upper bits
        // included, is still handed to the AppUtils reader.
        switch ((char) header)
        {
        case 1:
          versionCode = AppUtils.readInt(header, parcel);
          break;
        case 2:
          keyHandleBytes = AppUtils.createByteArray(header, parcel);
          break;
        case 3:
          protocolVersion = AppUtils.createString(header, parcel);
          break;
        case 4:
          transports = AppUtils.createTypedList(parcel, header, Transport.CREATOR);
          break;
        default:
          AppUtils.skipUnknownField(header, parcel);
        }
      }
      // validateEnd gets the same end the loop used and runs after the last field is read. The
      // object is constructed only if this call returns normally.
      AppUtils.validateEnd(end, parcel);
      // Arguments follow ids 1 to 4 except that the protocol version string (id 3) comes before
      // the transports list (id 4); transports stays null when field 4 is absent.
      return new KeyHandle(versionCode, keyHandleBytes, protocolVersion, transports);
    }
    case 1:
    {
      // Unlike every other kind, there is no header, loop or end check here. The value is a single
      // string read at the current position, so the writer must have written it bare.
      String protocolName = parcel.readString();
      try
      {
        // The string is the only input to this factory call; a ProtocolVersionException thrown by
        // the call is handled just below.
        return ProtocolVersion.a(protocolName);
      }
      catch (ProtocolVersionException e)
      {
        // createFromParcel in Parcelable.Creator declares no checked exceptions, so the checked
        // failure is wrapped in an unchecked RuntimeException carrying the original as its cause.
        throw new RuntimeException(e);
      }
    }
    case 2:
    {
      int end = AppUtils.readHeader(parcel);
      String version = null;
      String appId = null;
      int versionCode = 0;
      byte[] challenge = null;
      while (parcel.dataPosition() < end)
      {
        int header = parcel.readInt();
        switch ((char) header)
        {
        case 1:
          versionCode = AppUtils.readInt(header, parcel);
          break;
        case 2:
          version = AppUtils.createString(header, parcel);
          break;
        case 3:
          challenge = AppUtils.createByteArray(header, parcel);
          break;
        case 4:
          appId = AppUtils.createString(header, parcel);
          break;
        default:
          AppUtils.skipUnknownField(header, parcel);
        }
      }
      AppUtils.validateEnd(end, parcel);
      // Arguments are passed in id order, 1 to 4. Any of the three references is null when its
      // field is absent.
      return new RegisterRequest(versionCode, version, challenge, appId);
    }
    case 3:
    {
      int end = AppUtils.readHeader(parcel);
      // requestId and timeoutSeconds are boxed and start as null, so an absent field 2 or 3
      // reaches the constructor as null, not as 0.
      Integer requestId = null;
      Double timeoutSeconds = null;
      Uri appId = null;
      ArrayList registerRequests = null;
      ArrayList registeredKeys = null;
      ChannelIdValue channelIdValue = null;
      String displayHint = null;
      // This layout begins at id 2. A field tagged 1 has no case and is skipped like any unknown
      // id; the same holds in kinds 4 to 7.
      while (parcel.dataPosition() < end)
      {
        int header = parcel.readInt();
        switch ((char) header)
        {
        case 2:
          requestId = AppUtils.readInteger(header, parcel);
          break;
        case 3:
          timeoutSeconds = AppUtils.readDouble(header, parcel);
          break;
        case 4:
          // The cast needs Uri.CREATOR to have produced a Uri; any other class would throw
          // ClassCastException at this line.
          appId = (Uri) AppUtils.createParcelable(parcel, header, Uri.CREATOR);
          break;
        case 5:
          registerRequests = AppUtils.createTypedList(parcel, header, RegisterRequest.CREATOR);
          break;
        case 6:
          registeredKeys = AppUtils.createTypedList(parcel, header, RegisteredKey.CREATOR);
          break;
        case 7:
          channelIdValue = (ChannelIdValue) AppUtils.createParcelable(parcel, header, ChannelIdValue.CREATOR);
          break;
        case 8:
          displayHint = AppUtils.createString(header, parcel);
          break;
        default:
          AppUtils.skipUnknownField(header, parcel);
        }
      }
      AppUtils.validateEnd(end, parcel);
      // Arguments run in id order, 2 to 8, so registerRequests (id 5) comes before registeredKeys
      // (id 6).
      return new RegisterRequestParams(requestId, timeoutSeconds, appId, registerRequests, registeredKeys, channelIdValue, displayHint);
    }
    case 4:
    {
      int end = AppUtils.readHeader(parcel);
      byte[] registerData = null;
      String version = null;
      String clientData = null;
      while (parcel.dataPosition() < end)
      {
        int header = parcel.readInt();
        switch ((char) header)
        {
        case 2:
          registerData = AppUtils.createByteArray(header, parcel);
          break;
        case 3:
          version = AppUtils.createString(header, parcel);
          break;
        case 4:
          clientData = AppUtils.createString(header, parcel);
          break;
        default:
          AppUtils.skipUnknownField(header, parcel);
        }
      }
      AppUtils.validateEnd(end, parcel);
      // Arguments run in id order, 2 to 4; each one is null if its field did not appear.
      return new RegisterResponseData(registerData, version, clientData);
    }
    case 5:
    {
      int end = AppUtils.readHeader(parcel);
      KeyHandle keyHandle = null;
      String version = null;
      String appId = null;
      while (parcel.dataPosition() < end)
      {
        int header = parcel.readInt();
        switch ((char) header)
        {
        case 2:
          // Reads a nested object through KeyHandle.CREATOR, passing the current header. A
          // KeyHandle never arrives here without field 2, so keyHandle stays null in that case.
          keyHandle = (KeyHandle) AppUtils.createParcelable(parcel, header, KeyHandle.CREATOR);
          break;
        case 3:
          version = AppUtils.createString(header, parcel);
          break;
        case 4:
          appId = AppUtils.createString(header, parcel);
          break;
        default:
          AppUtils.skipUnknownField(header, parcel);
        }
      }
      AppUtils.validateEnd(end, parcel);
      // Arguments follow ids 2 to 4.
      return new RegisteredKey(keyHandle, version, appId);
    }
    case 6:
    {
      int end = AppUtils.readHeader(parcel);
      // As in kind 3, requestId and timeoutSeconds are boxed, so their absence shows as null.
      // Field 5 here carries a byte array where kind 3 carries a list of RegisterRequest.
      Integer requestId = null;
      Double timeoutSeconds = null;
      Uri appId = null;
      byte[] challenge = null;
      ArrayList registeredKeys = null;
      ChannelIdValue channelIdValue = null;
      String displayHint = null;
      while (parcel.dataPosition() < end)
      {
        int header = parcel.readInt();
        switch ((char) header)
        {
        case 2:
          requestId = AppUtils.readInteger(header, parcel);
          break;
        case 3:
          timeoutSeconds = AppUtils.readDouble(header, parcel);
          break;
        case 4:
          appId = (Uri) AppUtils.createParcelable(parcel, header, Uri.CREATOR);
          break;
        case 5:
          challenge = AppUtils.createByteArray(header, parcel);
          break;
        case 6:
          registeredKeys = AppUtils.createTypedList(parcel, header, RegisteredKey.CREATOR);
          break;
        case 7:
          channelIdValue = (ChannelIdValue) AppUtils.createParcelable(parcel, header, ChannelIdValue.CREATOR);
          break;
        case 8:
          displayHint = AppUtils.createString(header, parcel);
          break;
        default:
          AppUtils.skipUnknownField(header, parcel);
        }
      }
      AppUtils.validateEnd(end, parcel);
      // Arguments run in id order, 2 to 8, the same order as the kind 3 constructor with challenge
      // in place of registerRequests.
      return new SignRequestParams(requestId, timeoutSeconds, appId, challenge, registeredKeys, channelIdValue, displayHint);
    }
    case 7:
    {
      int end = AppUtils.readHeader(parcel);
      byte[] keyHandleBytes = null;
      String clientData = null;
      byte[] signatureData = null;
      byte[] application = null;
      while (parcel.dataPosition() < end)
      {
        int header = parcel.readInt();
        switch ((char) header)
        {
        case 2:
          keyHandleBytes = AppUtils.createByteArray(header, parcel);
          break;
        case 3:
          clientData = AppUtils.createString(header, parcel);
          break;
        case 4:
          signatureData = AppUtils.createByteArray(header, parcel);
          break;
        case 5:
          application = AppUtils.createByteArray(header, parcel);
          break;
        default:
          AppUtils.skipUnknownField(header, parcel);
        }
      }
      AppUtils.validateEnd(end, parcel);
      // Argument order differs from id order: signatureData (id 4) goes second and clientData (id
      // 3) third. Reordering the call to match the ids would swap a string and a byte array, and
      // the code would not compile.
      return new SignResponseData(keyHandleBytes, signatureData, clientData, application);
    }
    case 8:
    {
      int end = AppUtils.readHeader(parcel);
      String url = null;
      byte[] body = null;
      Bundle headers = null;
      // The numeric fields start at 0, so an absent method, timeout or version code reaches the
      // constructor as 0.
      long timeoutMillis = 0L;
      int versionCode = 0;
      int httpMethod = 0;
      while (parcel.dataPosition() < end)
      {
        int header = parcel.readInt();
        switch ((char) header)
        {
        case 1:
          url = AppUtils.createString(header, parcel);
          break;
        case 2:
          httpMethod = AppUtils.readInt(header, parcel);
          break;
        case 3:
          timeoutMillis = AppUtils.readLong(header, parcel);
          break;
        case 4:
          body = AppUtils.createByteArray(header, parcel);
          break;
        case 5:
          headers = AppUtils.createBundle(header, parcel);
          break;
        // Id 1000 lies outside the run 1 to 5. Because it fits in 16 bits, the char cast leaves it
        // as 1000 and this case matches it directly.
        case 1000:
          versionCode = AppUtils.readInt(header, parcel);
          break;
        default:
          AppUtils.skipUnknownField(header, parcel);
        }
      }
      AppUtils.validateEnd(end, parcel);
      // versionCode is passed first even though its id, 1000, is read last in any order the writer
      // chose; the loop does not depend on the order in which fields arrive.
      return new ProxyRequest(versionCode, url, httpMethod, timeoutMillis, body, headers);
    }
    case 9:
    {
      int end = AppUtils.readHeader(parcel);
      PendingIntent recoveryAction = null;
      Bundle headers = null;
      byte[] body = null;
      int versionCode = 0;
      int playServicesStatusCode = 0;
      int statusCode = 0;
      while (parcel.dataPosition() < end)
      {
        int header = parcel.readInt();
        switch ((char) header)
        {
        case 1:
          playServicesStatusCode = AppUtils.readInt(header, parcel);
          break;
        case 2:
          // The cast needs PendingIntent.CREATOR to have produced a PendingIntent; recoveryAction
          // stays null when field 2 is absent.
          recoveryAction = (PendingIntent) AppUtils.createParcelable(parcel, header, PendingIntent.CREATOR);
          break;
        case 3:
          statusCode = AppUtils.readInt(header, parcel);
          break;
        case 4:
          headers = AppUtils.createBundle(header, parcel);
          break;
        case 5:
          body = AppUtils.createByteArray(header, parcel);
          break;
        // Same id 1000 as in kind 8, here for this object's version code.
        case 1000:
          versionCode = AppUtils.readInt(header, parcel);
          break;
        default:
          AppUtils.skipUnknownField(header, parcel);
        }
      }
      AppUtils.validateEnd(end, parcel);
      // Arguments are versionCode (id 1000), then ids 1 to 5 in order.
      return new ProxyResponse(versionCode, playServicesStatusCode, recoveryAction, statusCode, headers, body);
    }
    case 10:
    {
      int end = AppUtils.readHeader(parcel);
      Status localStatus = null;
      LocationSettingsStates localLocationSettingsStates = null;
      while (parcel.dataPosition() < end)
      {
        int header = parcel.readInt();
        switch ((char) header)
        {
        case 1:
          // Both fields are nested objects read through their own creators. Either one is null
          // when absent, and both go to the constructor in id order.
          localStatus = (Status) AppUtils.createParcelable(parcel, header, Status.CREATOR);
          break;
        case 2:
          localLocationSettingsStates = (LocationSettingsStates) AppUtils.createParcelable(parcel, header, LocationSettingsStates.CREATOR);
          break;
        default:
          AppUtils.skipUnknownField(header, parcel);
        }
      }
      AppUtils.validateEnd(end, parcel);
      return new LocationSettingsResult(localStatus, localLocationSettingsStates);
    }
    case 11:
    {
      int end = AppUtils.readHeader(parcel);
      // All six flags start false, so any flag missing from the parcel reads as false.
      boolean gpsUsable = false;
      boolean networkLocationUsable = false;
      boolean bleUsable = false;
      boolean gpsPresent = false;
      boolean networkLocationPresent = false;
      boolean blePresent = false;
      while (parcel.dataPosition() < end)
      {
        int header = parcel.readInt();
        switch ((char) header)
        {
        case 1:
          gpsUsable = AppUtils.readBoolean(header, parcel);
          break;
        case 2:
          networkLocationUsable = AppUtils.readBoolean(header, parcel);
          break;
        case 3:
          bleUsable = AppUtils.readBoolean(header, parcel);
          break;
        case 4:
          gpsPresent = AppUtils.readBoolean(header, parcel);
          break;
        case 5:
          networkLocationPresent = AppUtils.readBoolean(header, parcel);
          break;
        case 6:
          blePresent = AppUtils.readBoolean(header, parcel);
          break;
        default:
          AppUtils.skipUnknownField(header, parcel);
        }
      }
      AppUtils.validateEnd(end, parcel);
      // The flags are passed in id order, 1 to 6.
      return new LocationSettingsStates(gpsUsable, networkLocationUsable, bleUsable, gpsPresent, networkLocationPresent, blePresent);
    }
    case 12:
    {
      int end = AppUtils.readHeader(parcel);
      // Unlike most kinds, the defaults here are not zero: both ints start at 1 and both longs at
      // -1. A parcel carrying only field 3 with value 7 yields the arguments 1, 1, 7, -1.
      int firstStatus = 1;
      int secondStatus = 1;
      long firstTime = -1L;
      long secondTime = -1L;
      while (parcel.dataPosition() < end)
      {
        int header = parcel.readInt();
        switch ((char) header)
        {
        case 1:
          firstStatus = AppUtils.readInt(header, parcel);
          break;
        case 2:
          secondStatus = AppUtils.readInt(header, parcel);
          break;
        case 3:
          firstTime = AppUtils.readLong(header, parcel);
          break;
        case 4:
          secondTime = AppUtils.readLong(header, parcel);
          break;
        default:
          AppUtils.skipUnknownField(header, parcel);
        }
      }
      AppUtils.validateEnd(end, parcel);
      // Arguments follow ids 1 to 4.
      return new zzac(firstStatus, secondStatus, firstTime, secondTime);
    }
    case 13:
    {
      int end = AppUtils.readHeader(parcel);
      // All nine values start at 0 or false, so missing fields reach the constructor that way.
      int timestampSec = 0;
      int confidence = 0;
      int motion = 0;
      int light = 0;
      int noise = 0;
      int lightDiff = 0;
      int nightOrDay = 0;
      boolean powerConnected = false;
      int screenOnOff = 0;
      while (parcel.dataPosition() < end)
      {
        int header = parcel.readInt();
        switch ((char) header)
        {
        case 1:
          timestampSec = AppUtils.readInt(header, parcel);
          break;
        case 2:
          confidence = AppUtils.readInt(header, parcel);
          break;
        case 3:
          motion = AppUtils.readInt(header, parcel);
          break;
        case 4:
          light = AppUtils.readInt(header, parcel);
          break;
        case 5:
          noise = AppUtils.readInt(header, parcel);
          break;
        case 6:
          lightDiff = AppUtils.readInt(header, parcel);
          break;
        case 7:
          nightOrDay = AppUtils.readInt(header, parcel);
          break;
        case 8:
          powerConnected = AppUtils.readBoolean(header, parcel);
          break;
        case 9:
          screenOnOff = AppUtils.readInt(header, parcel);
          break;
        default:
          AppUtils.skipUnknownField(header, parcel);
        }
      }
      AppUtils.validateEnd(end, parcel);
      // Arguments follow ids 1 to 9, with the one boolean, id 8, in eighth place.
      return new SleepClassifyEvent(timestampSec, confidence, motion, light, noise, lightDiff, nightOrDay, powerConnected, screenOnOff);
    }
    case 14:
    {
      int end = AppUtils.readHeader(parcel);
      // Both times start at 0, so a segment with no field 1 or 2 reaches the constructor with a
      // time of 0.
      long startMillis = 0L;
      long endMillis = 0L;
      int status = 0;
      int missingDataCount = 0;
      int sampleCount = 0;
      while (parcel.dataPosition() < end)
      {
        int header = parcel.readInt();
        switch ((char) header)
        {
        case 1:
          startMillis = AppUtils.readLong(header, parcel);
          break;
        case 2:
          endMillis = AppUtils.readLong(header, parcel);
          break;
        case 3:
          status = AppUtils.readInt(header, parcel);
          break;
        case 4:
          missingDataCount = AppUtils.readInt(header, parcel);
          break;
        case 5:
          sampleCount = AppUtils.readInt(header, parcel);
          break;
        default:
          AppUtils.skipUnknownField(header, parcel);
        }
      }
      AppUtils.validateEnd(end, parcel);
      // The constructor takes status, missingDataCount and sampleCount (ids 3 to 5) before
      // startMillis and endMillis (ids 1 and 2).
      return new SleepSegmentEvent(status, missingDataCount, sampleCount, startMillis, endMillis);
    }
    case 15:
    {
      int end = AppUtils.readHeader(parcel);
      ArrayList segments = null;
      int requestedDataType = 0;
      while (parcel.dataPosition() < end)
      {
        int header = parcel.readInt();
        switch ((char) header)
        {
        case 1:
          // Elements are decoded with zzaj.CREATOR. segments stays null when field 1 is absent.
          segments = AppUtils.createTypedList(parcel, header, zzaj.CREATOR);
          break;
        case 2:
          requestedDataType = AppUtils.readInt(header, parcel);
          break;
        default:
          AppUtils.skipUnknownField(header, parcel);
        }
      }
      AppUtils.validateEnd(end, parcel);
      // The argument order is the reverse of the ids: requestedDataType (id 2) comes first,
      // segments (id 1) second.
      return new SleepSegmentRequest(requestedDataType, segments);
    }
    case 16:
    {
      int end = AppUtils.readHeader(parcel);
      // Four ints, all defaulting to 0, passed on in id order 1 to 4.
      int firstInt = 0;
      int secondInt = 0;
      int thirdInt = 0;
      int fourthInt = 0;
      while (parcel.dataPosition() < end)
      {
        int header = parcel.readInt();
        switch ((char) header)
        {
        case 1:
          firstInt = AppUtils.readInt(header, parcel);
          break;
        case 2:
          secondInt = AppUtils.readInt(header, parcel);
          break;
        case 3:
          thirdInt = AppUtils.readInt(header, parcel);
          break;
        case 4:
          fourthInt = AppUtils.readInt(header, parcel);
          break;
        default:
          AppUtils.skipUnknownField(header, parcel);
        }
      }
      AppUtils.validateEnd(end, parcel);
      return new zzaj(firstInt, secondInt, thirdInt, fourthInt);
    }
    case 17:
    {
      int end = AppUtils.readHeader(parcel);
      long intervalMillis = 0L;
      long maxReportLatency = 0L;
      boolean triggerUpdate = false;
      boolean requestSensorData = false;
      WorkSource workSource = null;
      String tag = null;
      // activityTypes stays null when field 5 is absent; there is no default array.
      int[] activityTypes = null;
      String accountName = null;
      String contextAttributionTag = null;
      while (parcel.dataPosition() < end)
      {
        int header = parcel.readInt();
        switch ((char) header)
        {
        case 1:
          intervalMillis = AppUtils.readLong(header, parcel);
          break;
        case 2:
          triggerUpdate = AppUtils.readBoolean(header, parcel);
          break;
        case 3:
          workSource = (WorkSource) AppUtils.createParcelable(parcel, header, WorkSource.CREATOR);
          break;
        case 4:
          tag = AppUtils.createString(header, parcel);
          break;
        case 5:
          activityTypes = AppUtils.createIntArray(header, parcel);
          break;
        case 6:
          requestSensorData = AppUtils.readBoolean(header, parcel);
          break;
        case 7:
          accountName = AppUtils.createString(header, parcel);
          break;
        case 8:
          maxReportLatency = AppUtils.readLong(header, parcel);
          break;
        case 9:
          contextAttributionTag = AppUtils.createString(header, parcel);
          break;
        default:
          AppUtils.skipUnknownField(header, parcel);
        }
      }
      AppUtils.validateEnd(end, parcel);
      // Arguments follow ids 1 to 9 in order, so the two strings from ids 7 and 9 sit on either
      // side of maxReportLatency.
      return new zzb(intervalMillis, triggerUpdate, workSource, tag, activityTypes, requestSensorData, accountName, maxReportLatency, contextAttributionTag);
    }
    case 18:
    {
      int end = AppUtils.readHeader(parcel);
      ArrayList activities = null;
      // bool is never assigned after this line, so it is false for the whole branch.
      boolean bool = false;
      Bundle extras = null;
      long timeMillis = 0L;
      long elapsedRealtimeMillis = 0L;
      int detectorInfoId = 0;
      while (parcel.dataPosition() < end)
      {
        int header = parcel.readInt();
        switch ((char) header)
        {
        case 1:
          activities = AppUtils.createTypedList(parcel, header, DetectedActivity.CREATOR);
          break;
        case 2:
          timeMillis = AppUtils.readLong(header, parcel);
          break;
        case 3:
          elapsedRealtimeMillis = AppUtils.readLong(header, parcel);
          break;
        case 4:
          detectorInfoId = AppUtils.readInt(header, parcel);
          break;
        case 5:
          extras = AppUtils.createBundle(header, parcel);
          break;
        default:
          AppUtils.skipUnknownField(header, parcel);
        }
      }
      AppUtils.validateEnd(end, parcel);
      // This branch builds the object with the no-argument constructor and fills it field by field
      // below, instead of passing the values to a constructor.
      ActivityRecognitionResult result = new ActivityRecognitionResult();
      // The condition is true only for a non-null list with at least one entry. An absent field 1
      // or an empty list gives false.
      c0_2.a("Must have at least 1 detected activity", (activities != null) && (activities.size() > 0));
      // Because bool is always false, the ternary reduces to the time test itself. For example,
      // timeMillis 5 with elapsedRealtimeMillis 0 gives false, and 5 with 5 gives true.
      c0_2.a("Must set times", (timeMillis > 0L) && (elapsedRealtimeMillis > 0L) ? true : bool);
      // The fields are assigned only after both calls above return. extras may be null here when
      // field 5 was absent.
      result.a_3 = activities;
      result.b = timeMillis;
      result.c = elapsedRealtimeMillis;
      result.d = detectorInfoId;
      result.e = extras;
      return result;
    }
    case 19:
    {
      int end = AppUtils.readHeader(parcel);
      int activityType = 0;
      int transitionType = 0;
      while (parcel.dataPosition() < end)
      {
        int header = parcel.readInt();
        switch ((char) header)
        {
        case 1:
          activityType = AppUtils.readInt(header, parcel);
          break;
        case 2:
          transitionType = AppUtils.readInt(header, parcel);
          break;
        default:
          AppUtils.skipUnknownField(header, parcel);
        }
      }
      AppUtils.validateEnd(end, parcel);
      // Both ints default to 0 and are passed in id order.
      return new ActivityTransition(activityType, transitionType);
    }
    case 20:
    {
      int end = AppUtils.readHeader(parcel);
      int activityType = 0;
      long elapsedRealtimeNanos = 0L;
      int transitionType = 0;
      while (parcel.dataPosition() < end)
      {
        int header = parcel.readInt();
        switch ((char) header)
        {
        case 1:
          activityType = AppUtils.readInt(header, parcel);
          break;
        case 2:
          transitionType = AppUtils.readInt(header, parcel);
          break;
        case 3:
          elapsedRealtimeNanos = AppUtils.readLong(header, parcel);
          break;
        default:
          AppUtils.skipUnknownField(header, parcel);
        }
      }
      AppUtils.validateEnd(end, parcel);
      // elapsedRealtimeNanos (id 3) is passed first, ahead of activityType and transitionType (ids
      // 1 and 2).
      return new ActivityTransitionEvent(elapsedRealtimeNanos, activityType, transitionType);
    }
    case 21:
    {
      int end = AppUtils.readHeader(parcel);
      ArrayList transitions = null;
      String tag = null;
      ArrayList clients = null;
      String contextAttributionTag = null;
      while (parcel.dataPosition() < end)
      {
        int header = parcel.readInt();
        switch ((char) header)
        {
        case 1:
          // Both lists use their own element creators and stay null when absent. Ids 1 and 3 hold
          // different element types.
          transitions = AppUtils.createTypedList(parcel, header, ActivityTransition.CREATOR);
          break;
        case 2:
          tag = AppUtils.createString(header, parcel);
          break;
        case 3:
          clients = AppUtils.createTypedList(parcel, header, ClientIdentity.CREATOR);
          break;
        case 4:
          contextAttributionTag = AppUtils.createString(header, parcel);
          break;
        default:
          AppUtils.skipUnknownField(header, parcel);
        }
      }
      AppUtils.validateEnd(end, parcel);
      // Arguments follow ids 1 to 4.
      return new ActivityTransitionRequest(transitions, tag, clients, contextAttributionTag);
    }
    case 22:
    {
      int end = AppUtils.readHeader(parcel);
      ArrayList events = null;
      Bundle extras = null;
      while (parcel.dataPosition() < end)
      {
        int header = parcel.readInt();
        switch ((char) header)
        {
        case 1:
          // Elements are decoded with ActivityTransitionEvent.CREATOR, which reads each element in
          // the layout the writer used for that class.
          events = AppUtils.createTypedList(parcel, header, ActivityTransitionEvent.CREATOR);
          break;
        case 2:
          extras = AppUtils.createBundle(header, parcel);
          break;
        default:
          AppUtils.skipUnknownField(header, parcel);
        }
      }
      AppUtils.validateEnd(end, parcel);
      // events and extras are passed in id order; either is null when its field was absent.
      return new ActivityTransitionResult(events, extras);
    }
    case 23:
    {
      int end = AppUtils.readHeader(parcel);
      // workSource starts as a new, empty WorkSource, so an absent field 6 still gives the
      // constructor an object. A present field 6 replaces it with the parsed one.
      WorkSource workSource = new WorkSource();
      // maxUpdateAgeMillis and durationMillis default to Long.MAX_VALUE rather than 0. priority
      // starts at 102. These initial values are exactly what the constructor receives for missing
      // fields.
      long maxUpdateAgeMillis = Long.MAX_VALUE;
      long durationMillis = Long.MAX_VALUE;
      int granularity = 0;
      boolean bypass = false;
      int throttleBehavior = 0;
      int priority = 102;
      String moduleId = null;
      zzd impersonation = null;
      while (parcel.dataPosition() < end)
      {
        int header = parcel.readInt();
        switch ((char) header)
        {
        case 1:
          maxUpdateAgeMillis = AppUtils.readLong(header, parcel);
          break;
        case 2:
          granularity = AppUtils.readInt(header, parcel);
          break;
        case 3:
          priority = AppUtils.readInt(header, parcel);
          break;
        case 4:
          durationMillis = AppUtils.readLong(header, parcel);
          break;
        case 5:
          bypass = AppUtils.readBoolean(header, parcel);
          break;
        case 6:
          workSource = (WorkSource) AppUtils.createParcelable(parcel, header, WorkSource.CREATOR);
          break;
        case 7:
          throttleBehavior = AppUtils.readInt(header, parcel);
          break;
        case 8:
          moduleId = AppUtils.createString(header, parcel);
          break;
        case 9:
          impersonation = (zzd) AppUtils.createParcelable(parcel, header, zzd.CREATOR);
          break;
        default:
          AppUtils.skipUnknownField(header, parcel);
        }
      }
      AppUtils.validateEnd(end, parcel);
      // The argument order differs from the ids: priority (id 3) comes after granularity (id 2),
      // and moduleId (id 8) comes before workSource (id 6) and impersonation (id 9).
      return new CurrentLocationRequest(maxUpdateAgeMillis, granularity, priority, durationMillis, bypass, throttleBehavior, moduleId, workSource, impersonation);
    }
    case 24:
    {
      int end = AppUtils.readHeader(parcel);
      int type = 0;
      int confidence = 0;
      while (parcel.dataPosition() < end)
      {
        int header = parcel.readInt();
        switch ((char) header)
        {
        case 1:
          type = AppUtils.readInt(header, parcel);
          break;
        case 2:
          confidence = AppUtils.readInt(header, parcel);
          break;
        default:
          AppUtils.skipUnknownField(header, parcel);
        }
      }
      AppUtils.validateEnd(end, parcel);
      // This object is also made with the no-argument constructor, and type and confidence are
      // written into two of its fields after the parse. Both stay 0 when the parcel omits them.
      DetectedActivity activity = new DetectedActivity();
      activity.a_3 = type;
      activity.b = confidence;
      return activity;
    }
    case 25:
    {
      int end = AppUtils.readHeader(parcel);
      // tag starts as an empty string rather than null, so an absent field 3 passes a non-null
      // string to the constructor.
      String tag = "";
      ArrayList geofences = null;
      int initialTrigger = 0;
      String contextAttributionTag = null;
      while (parcel.dataPosition() < end)
      {
        int header = parcel.readInt();
        switch ((char) header)
        {
        case 1:
          geofences = AppUtils.createTypedList(parcel, header, zzdh.CREATOR);
          break;
        case 2:
          initialTrigger = AppUtils.readInt(header, parcel);
          break;
        case 3:
          tag = AppUtils.createString(header, parcel);
          break;
        case 4:
          contextAttributionTag = AppUtils.createString(header, parcel);
          break;
        default:
          AppUtils.skipUnknownField(header, parcel);
        }
      }
      AppUtils.validateEnd(end, parcel);
      // Arguments follow ids 1 to 4. geofences is decoded with zzdh.CREATOR and stays null when
      // field 1 is absent.
      return new GeofencingRequest(geofences, initialTrigger, tag, contextAttributionTag);
    }
    case 26:
    {
      int end = AppUtils.readHeader(parcel);
      // As in kind 23, maxUpdateAgeMillis defaults to Long.MAX_VALUE. This layout has no priority,
      // duration or WorkSource field.
      long maxUpdateAgeMillis = Long.MAX_VALUE;
      int granularity = 0;
      boolean bypass = false;
      String moduleId = null;
      zzd impersonation = null;
      while (parcel.dataPosition() < end)
      {
        int header = parcel.readInt();
        switch ((char) header)
        {
        case 1:
          maxUpdateAgeMillis = AppUtils.readLong(header, parcel);
          break;
        case 2:
          granularity = AppUtils.readInt(header, parcel);
          break;
        case 3:
          bypass = AppUtils.readBoolean(header, parcel);
          break;
        case 4:
          moduleId = AppUtils.createString(header, parcel);
          break;
        case 5:
          impersonation = (zzd) AppUtils.createParcelable(parcel, header, zzd.CREATOR);
          break;
        default:
          AppUtils.skipUnknownField(header, parcel);
        }
      }
      AppUtils.validateEnd(end, parcel);
      // Arguments follow ids 1 to 5.
      return new LastLocationRequest(maxUpdateAgeMillis, granularity, bypass, moduleId, impersonation);
    }
    case 27:
    {
      int end = AppUtils.readHeader(parcel);
      // locationStatus starts at 1000, and the cell and wifi statuses start at 1. A parcel holding
      // only field 3 therefore yields 1000, 1, 1, and its time.
      int locationStatus = 1000;
      int cellStatus = 1;
      int wifiStatus = 1;
      long elapsedRealtimeNs = 0L;
      zzac[] batchedStatus = null;
      while (parcel.dataPosition() < end)
      {
        int header = parcel.readInt();
        switch ((char) header)
        {
        case 1:
          cellStatus = AppUtils.readInt(header, parcel);
          break;
        case 2:
          wifiStatus = AppUtils.readInt(header, parcel);
          break;
        case 3:
          elapsedRealtimeNs = AppUtils.readLong(header, parcel);
          break;
        case 4:
          locationStatus = AppUtils.readInt(header, parcel);
          break;
        case 5:
          // The cast requires the array to be created as a zzac[] at runtime; a plain Object[]
          // would fail here with ClassCastException. newArray in this class builds typed arrays
          // for the same need.
          batchedStatus = (zzac[]) AppUtils.createTypedArray(parcel, header, zzac.CREATOR);
          break;
        case 6:
          // read to advance past the field; the value is not used
          AppUtils.readBoolean(header, parcel);
          break;
        default:
          AppUtils.skipUnknownField(header, parcel);
        }
      }
      AppUtils.validateEnd(end, parcel);
      // locationStatus (id 4) is passed first, followed by ids 1, 2, 3 and 5. The value read under
      // id 6 is not an argument.
      return new LocationAvailability(locationStatus, cellStatus, wifiStatus, elapsedRealtimeNs, batchedStatus);
    }
    case 28:
    {
      int end = AppUtils.readHeader(parcel);
      // As in kind 23, an empty WorkSource stands in until field 16 supplies one.
      WorkSource workSource = new WorkSource();
      int priority = 102;
      // These two interval defaults apply only when fields 2 and 3 are absent. For example, a
      // parcel with field 2 set to 5000 but no field 3 passes 5000 and 600000.
      long intervalMillis = 3600000L;
      long minUpdateIntervalMillis = 600000L;
      long maxUpdateDelayMillis = 0L;
      long durationMillis = Long.MAX_VALUE;
      long maxUpdateAgeMillis = Long.MAX_VALUE;
      // maxUpdates defaults to Integer.MAX_VALUE, and expireAtMillis defaults to -1, not 0.
      int maxUpdates = Integer.MAX_VALUE;
      float minUpdateDistanceMeters = 0.0F;
      boolean waitForAccurateLocation = false;
      int granularity = 0;
      int throttleBehavior = 0;
      boolean bypass = false;
      long expireAtMillis = -1L;
      String moduleId = null;
      zzd impersonation = null;
      while (parcel.dataPosition() < end)
      {
        int header = parcel.readInt();
        switch ((char) header)
        {
        case 1:
          priority = AppUtils.readInt(header, parcel);
          break;
        case 2:
          intervalMillis = AppUtils.readLong(header, parcel);
          break;
        case 3:
          minUpdateIntervalMillis = AppUtils.readLong(header, parcel);
          break;
        // The ids jump from 3 to 5. A field tagged 4 falls to skipUnknownField, and nothing from
        // it reaches the request.
        case 5:
          durationMillis = AppUtils.readLong(header, parcel);
          break;
        case 6:
          maxUpdates = AppUtils.readInt(header, parcel);
          break;
        case 7:
          minUpdateDistanceMeters = AppUtils.readFloat(header, parcel);
          break;
        case 8:
          maxUpdateDelayMillis = AppUtils.readLong(header, parcel);
          break;
        case 9:
          waitForAccurateLocation = AppUtils.readBoolean(header, parcel);
          break;
        case 10:
          maxUpdateAgeMillis = AppUtils.readLong(header, parcel);
          break;
        case 11:
          expireAtMillis = AppUtils.readLong(header, parcel);
          break;
        case 12:
          granularity = AppUtils.readInt(header, parcel);
          break;
        case 13:
          throttleBehavior = AppUtils.readInt(header, parcel);
          break;
        case 14:
          moduleId = AppUtils.createString(header, parcel);
          break;
        case 15:
          bypass = AppUtils.readBoolean(header, parcel);
          break;
        case 16:
          workSource = (WorkSource) AppUtils.createParcelable(parcel, header, WorkSource.CREATOR);
          break;
        case 17:
          impersonation = (zzd) AppUtils.createParcelable(parcel, header, zzd.CREATOR);
          break;
        default:
          AppUtils.skipUnknownField(header, parcel);
        }
      }
      AppUtils.validateEnd(end, parcel);
      // The argument order is not the id order. maxUpdateDelayMillis (id 8) is fourth,
      // expireAtMillis (id 11) follows waitForAccurateLocation (id 9), and moduleId (id 14)
      // precedes bypass (id 15) and workSource (id 16). Check the constructor before reordering.
      return new LocationRequest(priority, intervalMillis, minUpdateIntervalMillis, maxUpdateDelayMillis, durationMillis, maxUpdateAgeMillis, maxUpdates, minUpdateDistanceMeters, waitForAccurateLocation, expireAtMillis, granularity, throttleBehavior, moduleId, bypass, workSource, impersonation);
    }
    // Reached for every kind outside 0 to 28, matching the default in newArray.
    default:
    {
      int end = AppUtils.readHeader(parcel);
      // locations starts as LocationResult.b, so a parcel without field 1 hands that value to the
      // constructor unchanged.
      List locations = LocationResult.b;
      while (parcel.dataPosition() < end)
      {
        int header = parcel.readInt();
        // The same dispatch as the other branches, written as an if. Every id other than 1 is
        // skipped, and a repeated id 1 replaces the earlier list.
        if ((char) header != 1)
        {
          AppUtils.skipUnknownField(header, parcel);
          continue;
        }
        locations = AppUtils.createTypedList(parcel, header, Location.CREATOR);
      }
      AppUtils.validateEnd(end, parcel);
      // Built from the last list read, or from the initial value when field 1 never appeared.
      return new LocationResult(locations);
    }
    }
  }

  @Override
  public final Object[] newArray(int size)
  {
    switch (this.kind)
    {
    case 0:
      return new KeyHandle[size];
    case 1:
      return new ProtocolVersion[size];
    case 2:
      return new RegisterRequest[size];
    case 3:
      return new RegisterRequestParams[size];
    case 4:
      return new RegisterResponseData[size];
    case 5:
      return new RegisteredKey[size];
    case 6:
      return new SignRequestParams[size];
    case 7:
      return new SignResponseData[size];
    case 8:
      return new ProxyRequest[size];
    case 9:
      return new ProxyResponse[size];
    case 10:
      return new LocationSettingsResult[size];
    case 11:
      return new LocationSettingsStates[size];
    case 12:
      // Kind 12 yields zzac[], the runtime type that the array cast in kind 27 needs when its
      // elements use a creator of this kind.
      return new zzac[size];
    case 13:
      return new SleepClassifyEvent[size];
    case 14:
      return new SleepSegmentEvent[size];
    case 15:
      return new SleepSegmentRequest[size];
    case 16:
      return new zzaj[size];
    case 17:
      return new zzb[size];
    case 18:
      return new ActivityRecognitionResult[size];
    case 19:
      return new ActivityTransition[size];
    case 20:
      return new ActivityTransitionEvent[size];
    case 21:
      return new ActivityTransitionRequest[size];
    case 22:
      return new ActivityTransitionResult[size];
    case 23:
      return new CurrentLocationRequest[size];
    case 24:
      return new DetectedActivity[size];
    case 25:
      return new GeofencingRequest[size];
    case 26:
      return new LastLocationRequest[size];
    case 27:
      return new LocationAvailability[size];
    case 28:
      return new LocationRequest[size];
    default:
      // Matches the default branch of createFromParcel, so an unknown kind reads and allocates
      // LocationResult consistently.
      return new LocationResult[size];
    }
  }
}
