/*
 * Rebuilds Maps, location, sign-in and performance-monitoring objects from a Parcel, and allocates
 * typed arrays of them, through one creator class whose kind field picks the target type. For most
 * kinds, createFromParcel gets an end bound from AppUtils.validateObjectHeader and then reads one
 * int header per field. It dispatches on the header's low 16 bits to a typed AppUtils reader,
 * calls AppUtils.ensureAtEnd, and builds the object from the locals it collected. Kinds 1, 2 and
 * every value outside 0 to 28 instead hand the parcel to the target type's own constructor.
 * newArray uses the same kind numbering, so the two switches have to change together.
 */
package app.maps.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.maps.zzal;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Cap;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.PointOfInterest;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.StampStyle;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewPanoramaLink;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;
import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;
import com.google.android.gms.maps.model.StreetViewSource;
import com.google.android.gms.maps.model.StrokeStyle;
import com.google.android.gms.maps.model.StyleSpan;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.firebase.perf.metrics.Counter;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.PerfSession;

import app.ui.BridgeHandler;

import dynamic.ObjectWrapperStub;

import java.util.ArrayList;

import util.AppUtils;

/**
 * Each instance serves one type, fixed at construction. The kind is never range-checked, so any
 * unlisted kind, negative values included, is handled as a PerfSession by both methods.
 */
public final class MapParcelCreator implements Parcelable.Creator {

    // Selects which parcelable type this creator reads and allocates.
    public final int kind;

    /**
     * No validation happens here. For example, new MapParcelCreator(40) gives a creator that reads
     * and allocates PerfSession objects.
     */
    public MapParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Every numbered branch except 1 and 2 follows the same pattern. Fields may arrive in any
        // order, a field seen twice keeps the value read last, and a field never seen leaves its
        // local at the default declared at the top of its branch.
        switch (kind) {
            case 0: {
                // end is the bound for this object's fields. The loop reads until dataPosition
                // reaches it, so every reader call below has to move the position forward, or the
                // loop would never finish.
                int end = AppUtils.validateObjectHeader(parcel);
                ArrayList<LocationRequest> requests = null;
                boolean alwaysShow = false;
                boolean needBle = false;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // The char cast keeps only the low 16 bits of the header as the field id, so a
                    // header of 0x00080003 selects field 3. The reader called next still receives
                    // the whole header.
                    char fieldId = (char) readInt;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                // Ids other than 1 to 3 are handed to skipUnknownField with their
                                // full header instead of being stored, and the loop then continues
                                // with the next header.
                                AppUtils.skipUnknownField(readInt, parcel);
                            } else {
                                needBle = AppUtils.readBoolean(readInt, parcel);
                            }
                        } else {
                            alwaysShow = AppUtils.readBoolean(readInt, parcel);
                        }
                    } else {
                        // Field 1 is a list of LocationRequest built through that type's CREATOR.
                        // If the field is absent, requests stays null and the null goes to the
                        // constructor.
                        requests = AppUtils.createTypedList(parcel, readInt, LocationRequest.CREATOR);
                    }
                }
                // Called once the loop has stopped, with the same end bound and before any object
                // is built. Every header-reading branch below does the same before it constructs
                // its result.
                AppUtils.ensureAtEnd(end, parcel);
                // Absent booleans arrive as false, so a parcel holding only field 1 yields a
                // request with both flags false.
                return new LocationSettingsRequest(requests, alwaysShow, needBle);
            }
            // Counter and Trace read themselves: this creator runs no header loop for them, so
            // their wire layout is defined wholly by their own parcel constructors.
            case 1:
                return new Counter(parcel);
            case 2:
                return new Trace(parcel, false);
            case 3: {
                int end = AppUtils.validateObjectHeader(parcel);
                Float maxZoom = null;
                Float minZoom = null;
                LatLngBounds cameraBounds = null;
                String mapId = null;
                CameraPosition camera = null;
                // All twelve flag bytes start at -1 rather than 0, so a flag never written reaches
                // g_2.D as -1, while a written flag passes whatever readByte returned.
                byte ambient = -1;
                byte liteMode = -1;
                byte rotateGestures = -1;
                byte tiltGestures = -1;
                byte zoomGestures = -1;
                byte scrollGestures = -1;
                byte compass = -1;
                byte zoomControls = -1;
                byte useViewLifecycle = -1;
                byte zOrderOnTop = -1;
                byte mapToolbar = -1;
                byte scrollDuringRotateOrZoom = -1;
                // mapType falls back to 0 when field 4 is missing. The boxed Float and Integer
                // locals and the object locals stay null instead.
                int mapType = 0;
                Integer backgroundColor = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // Ids 2 to 12 and 14 to 21 are handled. Id 13, like any other unlisted id,
                    // goes to the default branch and is skipped.
                    switch ((char) readInt) {
                        case 2:
                            zOrderOnTop = AppUtils.readByte(readInt, parcel);
                            break;
                        case 3:
                            useViewLifecycle = AppUtils.readByte(readInt, parcel);
                            break;
                        case 4:
                            mapType = AppUtils.readInt(readInt, parcel);
                            break;
                        case 5:
                            // Field 5 nests a whole CameraPosition, which its CREATOR reads from
                            // inside this field before the loop moves on.
                            camera = (CameraPosition) AppUtils.createParcelable(parcel, readInt, CameraPosition.CREATOR);
                            break;
                        case 6:
                            zoomControls = AppUtils.readByte(readInt, parcel);
                            break;
                        case 7:
                            compass = AppUtils.readByte(readInt, parcel);
                            break;
                        case 8:
                            scrollGestures = AppUtils.readByte(readInt, parcel);
                            break;
                        case 9:
                            zoomGestures = AppUtils.readByte(readInt, parcel);
                            break;
                        case 10:
                            tiltGestures = AppUtils.readByte(readInt, parcel);
                            break;
                        case 11:
                            rotateGestures = AppUtils.readByte(readInt, parcel);
                            break;
                        case 12:
                            liteMode = AppUtils.readByte(readInt, parcel);
                            break;
                        case 14:
                            mapToolbar = AppUtils.readByte(readInt, parcel);
                            break;
                        case 15:
                            ambient = AppUtils.readByte(readInt, parcel);
                            break;
                        case 16:
                            // readFloatObject and readIntegerObject fill boxed locals, so the
                            // minimum and maximum zoom, and the background color at field 20, stay
                            // null when absent instead of becoming 0.
                            minZoom = AppUtils.readFloatObject(readInt, parcel);
                            break;
                        case 17:
                            maxZoom = AppUtils.readFloatObject(readInt, parcel);
                            break;
                        case 18:
                            // Field 18 nests a LatLngBounds, which itself carries two LatLng
                            // corners, so reading it consumes a complete sub-object within this
                            // one field.
                            cameraBounds = (LatLngBounds) AppUtils.createParcelable(parcel, readInt, LatLngBounds.CREATOR);
                            break;
                        case 19:
                            scrollDuringRotateOrZoom = AppUtils.readByte(readInt, parcel);
                            break;
                        case 20:
                            backgroundColor = AppUtils.readIntegerObject(readInt, parcel);
                            break;
                        case 21:
                            // The map id is read as a String and stays null when field 21 is
                            // missing.
                            mapId = AppUtils.createString(readInt, parcel);
                            break;
                        default:
                            AppUtils.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                // The options object is filled by direct field writes after parsing, not through a
                // constructor. Each byte flag passes through g_2.D before it is stored, while
                // mapType, the camera, zoom limits, bounds, color and map id are stored exactly as
                // read.
                GoogleMapOptions googleMapOptions = new GoogleMapOptions(0);
                googleMapOptions.c = -1;
                googleMapOptions.y = null;
                googleMapOptions.z = null;
                googleMapOptions.A = null;
                googleMapOptions.C = null;
                googleMapOptions.D = null;
                googleMapOptions.a_3 = android.support.v4.media.session.g_2.D(zOrderOnTop);
                googleMapOptions.b = android.support.v4.media.session.g_2.D(useViewLifecycle);
                // mapType is stored without conversion, so a parcel without field 4 leaves c at 0.
                googleMapOptions.c = mapType;
                googleMapOptions.d = camera;
                googleMapOptions.e = android.support.v4.media.session.g_2.D(zoomControls);
                googleMapOptions.f = android.support.v4.media.session.g_2.D(compass);
                googleMapOptions.i = android.support.v4.media.session.g_2.D(scrollGestures);
                googleMapOptions.s = android.support.v4.media.session.g_2.D(zoomGestures);
                googleMapOptions.t = android.support.v4.media.session.g_2.D(tiltGestures);
                googleMapOptions.u = android.support.v4.media.session.g_2.D(rotateGestures);
                googleMapOptions.v = android.support.v4.media.session.g_2.D(liteMode);
                googleMapOptions.w = android.support.v4.media.session.g_2.D(mapToolbar);
                googleMapOptions.x = android.support.v4.media.session.g_2.D(ambient);
                googleMapOptions.y = minZoom;
                googleMapOptions.z = maxZoom;
                googleMapOptions.A = cameraBounds;
                googleMapOptions.B = android.support.v4.media.session.g_2.D(scrollDuringRotateOrZoom);
                googleMapOptions.C = backgroundColor;
                // The map id is stored as read, with no null check, unlike the JSON string in the
                // style branch further down.
                googleMapOptions.D = mapId;
                return googleMapOptions;
            }
            case 4: {
                int end = AppUtils.validateObjectHeader(parcel);
                Integer radius = null;
                LatLng position = null;
                StreetViewPanoramaCamera camera = null;
                String panoramaId = null;
                StreetViewSource streetViewSource = null;
                // These five flag bytes start at 0, unlike the -1 used for the map options above,
                // so an unwritten flag reaches g_2.D as 0.
                byte userNavigation = 0;
                byte zoomGestures = 0;
                byte panningGestures = 0;
                byte streetNames = 0;
                byte useViewLifecycle = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // Ids 2 to 11 are recognised. The camera, panorama id, position and radius are
                    // kept as read, the bytes are converted later, and the source stays null if
                    // field 11 is absent.
                    switch ((char) readInt) {
                        case 2:
                            camera = (StreetViewPanoramaCamera) AppUtils.createParcelable(parcel, readInt, StreetViewPanoramaCamera.CREATOR);
                            break;
                        case 3:
                            panoramaId = AppUtils.createString(readInt, parcel);
                            break;
                        case 4:
                            position = (LatLng) AppUtils.createParcelable(parcel, readInt, LatLng.CREATOR);
                            break;
                        case 5:
                            // radius is boxed, so a missing field 5 leaves d null rather than 0.
                            radius = AppUtils.readIntegerObject(readInt, parcel);
                            break;
                        case 6:
                            userNavigation = AppUtils.readByte(readInt, parcel);
                            break;
                        case 7:
                            zoomGestures = AppUtils.readByte(readInt, parcel);
                            break;
                        case 8:
                            panningGestures = AppUtils.readByte(readInt, parcel);
                            break;
                        case 9:
                            streetNames = AppUtils.readByte(readInt, parcel);
                            break;
                        case 10:
                            useViewLifecycle = AppUtils.readByte(readInt, parcel);
                            break;
                        case 11:
                            streetViewSource = (StreetViewSource) AppUtils.createParcelable(parcel, readInt, StreetViewSource.CREATOR);
                            break;
                        default:
                            AppUtils.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                // Populated by direct writes after parsing. The final u is the StreetViewSource
                // read from field 11, which is null when that field was not present.
                StreetViewPanoramaOptions streetViewPanoramaOptions = new StreetViewPanoramaOptions();
                Boolean bool = Boolean.TRUE;
                streetViewPanoramaOptions.e = bool;
                streetViewPanoramaOptions.f = bool;
                streetViewPanoramaOptions.i = bool;
                streetViewPanoramaOptions.s = bool;
                streetViewPanoramaOptions.u = StreetViewSource.b;
                streetViewPanoramaOptions.a_3 = camera;
                streetViewPanoramaOptions.c = position;
                streetViewPanoramaOptions.d = radius;
                streetViewPanoramaOptions.b = panoramaId;
                // Each gesture and display byte goes through g_2.D in the same way as the flags of
                // the map options.
                streetViewPanoramaOptions.e = android.support.v4.media.session.g_2.D(userNavigation);
                streetViewPanoramaOptions.f = android.support.v4.media.session.g_2.D(zoomGestures);
                streetViewPanoramaOptions.i = android.support.v4.media.session.g_2.D(panningGestures);
                streetViewPanoramaOptions.s = android.support.v4.media.session.g_2.D(streetNames);
                streetViewPanoramaOptions.t = android.support.v4.media.session.g_2.D(useViewLifecycle);
                streetViewPanoramaOptions.u = streetViewSource;
                return streetViewPanoramaOptions;
            }
            case 5: {
                int end = AppUtils.validateObjectHeader(parcel);
                Bundle bundle = null;
                int versionCode = 0;
                int type = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    // Unlike most branches, this one starts at field id 1: id 1 is the version
                    // code, 2 the type and 3 a Bundle.
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                AppUtils.skipUnknownField(readInt, parcel);
                            } else {
                                // The bundle comes from createBundle using the header. Nothing
                                // here inspects its contents.
                                bundle = AppUtils.createBundle(readInt, parcel);
                            }
                        } else {
                            type = AppUtils.readInt(readInt, parcel);
                        }
                    } else {
                        versionCode = AppUtils.readInt(readInt, parcel);
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                // Absent ints default to 0 and an absent bundle to null. For example, a parcel
                // holding only field 2 with value 7 yields versionCode 0, type 7 and bundle null.
                return new GoogleSignInOptionsExtensionParcelable(versionCode, type, bundle);
            }
            case 6: {
                int end = AppUtils.validateObjectHeader(parcel);
                GoogleSignInOptions googleSignInOptions = null;
                String packageName = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    // Only ids 2 and 5 are read: 2 is the package name string and 5 a nested
                    // GoogleSignInOptions. Ids 3 and 4, like any other, go to skipUnknownField.
                    if (fieldId != 2) {
                        if (fieldId != 5) {
                            AppUtils.skipUnknownField(readInt, parcel);
                        } else {
                            googleSignInOptions = (GoogleSignInOptions) AppUtils.createParcelable(parcel, readInt, GoogleSignInOptions.CREATOR);
                        }
                    } else {
                        packageName = AppUtils.createString(readInt, parcel);
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                // Either argument may be null if its field was missing. The constructor takes the
                // name first and the options second, whatever order they had on the wire.
                return new SignInConfiguration(packageName, googleSignInOptions);
            }
            case 7: {
                int end = AppUtils.validateObjectHeader(parcel);
                LatLng target = null;
                float zoom = 0.0f;
                float tilt = 0.0f;
                float bearing = 0.0f;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    // Ids 2 to 5 map to target, zoom, tilt and bearing, in the same order as the
                    // constructor's parameters.
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                if (fieldId != 5) {
                                    AppUtils.skipUnknownField(readInt, parcel);
                                } else {
                                    bearing = AppUtils.readFloat(readInt, parcel);
                                }
                            } else {
                                tilt = AppUtils.readFloat(readInt, parcel);
                            }
                        } else {
                            zoom = AppUtils.readFloat(readInt, parcel);
                        }
                    } else {
                        target = (LatLng) AppUtils.createParcelable(parcel, readInt, LatLng.CREATOR);
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                // A parcel missing field 2 passes a null target, and absent floats are 0.0f. For
                // example, only field 3 set to 12.5 gives zoom 12.5, tilt 0 and bearing 0.
                return new CameraPosition(target, zoom, tilt, bearing);
            }
            case 8: {
                int end = AppUtils.validateObjectHeader(parcel);
                IBinder tileProviderBinder = null;
                boolean visible = false;
                float zIndex = 0.0f;
                float transparency = 0.0f;
                // fadeIn is the only local here that defaults to true, and visible defaults to
                // false. A parcel holding only the provider binder therefore yields visible false,
                // fadeIn true, and zIndex and transparency of 0.
                boolean fadeIn = true;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    // The chain tests id 2 first with ==, then 3 to 6 through nested != checks.
                    // The mapping is: 2 binder, 3 visible, 4 zIndex, 5 fadeIn, 6 transparency.
                    if (fieldId == 2) {
                        tileProviderBinder = AppUtils.readIBinder(readInt, parcel);
                    } else if (fieldId != 3) {
                        if (fieldId != 4) {
                            if (fieldId != 5) {
                                if (fieldId != 6) {
                                    AppUtils.skipUnknownField(readInt, parcel);
                                } else {
                                    transparency = AppUtils.readFloat(readInt, parcel);
                                }
                            } else {
                                fadeIn = AppUtils.readBoolean(readInt, parcel);
                            }
                        } else {
                            zIndex = AppUtils.readFloat(readInt, parcel);
                        }
                    } else {
                        visible = AppUtils.readBoolean(readInt, parcel);
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                TileOverlayOptions tileOverlayOptions = new TileOverlayOptions();
                tileOverlayOptions.b = true;
                tileOverlayOptions.d = true;
                tileOverlayOptions.e = 0.0f;
                // The raw binder from field 2 is converted by zzal.zzc before it is stored. A
                // binder that was never read reaches that call as null.
                tileOverlayOptions.a_3 = zzal.zzc(tileProviderBinder);
                tileOverlayOptions.b = visible;
                tileOverlayOptions.c = zIndex;
                tileOverlayOptions.d = fadeIn;
                tileOverlayOptions.e = transparency;
                return tileOverlayOptions;
            }
            case 9: {
                int end = AppUtils.validateObjectHeader(parcel);
                LatLng nearLeft = null;
                LatLng nearRight = null;
                LatLng farLeft = null;
                LatLng farRight = null;
                LatLngBounds latLngBounds = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    // Ids 2 to 5 are the four corners in the order near-left, near-right,
                    // far-left, far-right, and 6 is the enclosing LatLngBounds. Any part not
                    // present stays null.
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                if (fieldId != 5) {
                                    if (fieldId != 6) {
                                        AppUtils.skipUnknownField(readInt, parcel);
                                    } else {
                                        latLngBounds = (LatLngBounds) AppUtils.createParcelable(parcel, readInt, LatLngBounds.CREATOR);
                                    }
                                } else {
                                    farRight = (LatLng) AppUtils.createParcelable(parcel, readInt, LatLng.CREATOR);
                                }
                            } else {
                                farLeft = (LatLng) AppUtils.createParcelable(parcel, readInt, LatLng.CREATOR);
                            }
                        } else {
                            nearRight = (LatLng) AppUtils.createParcelable(parcel, readInt, LatLng.CREATOR);
                        }
                    } else {
                        nearLeft = (LatLng) AppUtils.createParcelable(parcel, readInt, LatLng.CREATOR);
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                // The arguments follow field order directly, so the wire layout and the
                // constructor's parameter order line up one to one.
                return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, latLngBounds);
            }
            case 10: {
                int end = AppUtils.validateObjectHeader(parcel);
                Float refWidth = null;
                int type = 0;
                BridgeHandler bitmap = null;
                IBinder bitmapBinder = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    // Field 2 is the cap type, 3 a binder for the bitmap, and 4 a boxed reference
                    // width that stays null when absent.
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                AppUtils.skipUnknownField(readInt, parcel);
                            } else {
                                refWidth = AppUtils.readFloatObject(readInt, parcel);
                            }
                        } else {
                            bitmapBinder = AppUtils.readIBinder(readInt, parcel);
                        }
                    } else {
                        type = AppUtils.readInt(readInt, parcel);
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                // The binder is wrapped in a BridgeHandler only when present, so a cap written
                // without field 3 gets a null bitmap. For example, type 0 with neither field 3 nor
                // 4 yields Cap(0, null, null).
                if (bitmapBinder != null) {
                    bitmap = new BridgeHandler(ObjectWrapperStub.asInterface(bitmapBinder));
                }
                return new Cap(type, bitmap, refWidth);
            }
            case 11: {
                int end = AppUtils.validateObjectHeader(parcel);
                ArrayList<PatternItem> strokePattern = null;
                boolean clickable = false;
                int strokeColor = 0;
                int fillColor = 0;
                boolean visible = false;
                double radius = 0.0d;
                float strokeWidth = 0.0f;
                float zIndex = 0.0f;
                LatLng center = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // Ids 2 to 10, in order: center, radius as a double, stroke width, stroke
                    // color, fill color, zIndex, visible, clickable, and a PatternItem list.
                    switch ((char) readInt) {
                        case 2:
                            center = (LatLng) AppUtils.createParcelable(parcel, readInt, LatLng.CREATOR);
                            break;
                        case 3:
                            radius = AppUtils.readDouble(readInt, parcel);
                            break;
                        case 4:
                            strokeWidth = AppUtils.readFloat(readInt, parcel);
                            break;
                        case 5:
                            strokeColor = AppUtils.readInt(readInt, parcel);
                            break;
                        case 6:
                            fillColor = AppUtils.readInt(readInt, parcel);
                            break;
                        case 7:
                            zIndex = AppUtils.readFloat(readInt, parcel);
                            break;
                        case 8:
                            visible = AppUtils.readBoolean(readInt, parcel);
                            break;
                        case 9:
                            clickable = AppUtils.readBoolean(readInt, parcel);
                            break;
                        case 10:
                            // The stroke pattern is built element by element through
                            // PatternItem.CREATOR inside field 10, and stays null rather than
                            // empty when absent.
                            strokePattern = AppUtils.createTypedList(parcel, readInt, PatternItem.CREATOR);
                            break;
                        default:
                            AppUtils.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                // Every local is copied into the options, so all defaults come from the locals:
                // visible and clickable false, both colors 0, radius 0.0, and center and pattern
                // null when absent.
                CircleOptions circleOptions = new CircleOptions();
                circleOptions.a_3 = center;
                circleOptions.b = radius;
                circleOptions.c = strokeWidth;
                circleOptions.d = strokeColor;
                circleOptions.e = fillColor;
                circleOptions.f = zIndex;
                circleOptions.i = visible;
                circleOptions.s = clickable;
                circleOptions.t = strokePattern;
                return circleOptions;
            }
            case 12: {
                int end = AppUtils.validateObjectHeader(parcel);
                IBinder imageBinder = null;
                boolean visible = false;
                float width = 0.0f;
                float height = 0.0f;
                float bearing = 0.0f;
                float zIndex = 0.0f;
                LatLng location = null;
                float transparency = 0.0f;
                float anchorU = 0.0f;
                LatLngBounds latLngBounds = null;
                float anchorV = 0.0f;
                boolean clickable = false;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // Ids 2 to 13 are: image binder, location, width, height, bounds, bearing,
                    // zIndex, visible, transparency, anchor U, anchor V and clickable.
                    switch ((char) readInt) {
                        case 2:
                            imageBinder = AppUtils.readIBinder(readInt, parcel);
                            break;
                        case 3:
                            location = (LatLng) AppUtils.createParcelable(parcel, readInt, LatLng.CREATOR);
                            break;
                        case 4:
                            width = AppUtils.readFloat(readInt, parcel);
                            break;
                        case 5:
                            height = AppUtils.readFloat(readInt, parcel);
                            break;
                        case 6:
                            latLngBounds = (LatLngBounds) AppUtils.createParcelable(parcel, readInt, LatLngBounds.CREATOR);
                            break;
                        case 7:
                            bearing = AppUtils.readFloat(readInt, parcel);
                            break;
                        case 8:
                            zIndex = AppUtils.readFloat(readInt, parcel);
                            break;
                        case 9:
                            visible = AppUtils.readBoolean(readInt, parcel);
                            break;
                        case 10:
                            transparency = AppUtils.readFloat(readInt, parcel);
                            break;
                        case 11:
                            anchorU = AppUtils.readFloat(readInt, parcel);
                            break;
                        case 12:
                            anchorV = AppUtils.readFloat(readInt, parcel);
                            break;
                        case 13:
                            clickable = AppUtils.readBoolean(readInt, parcel);
                            break;
                        default:
                            AppUtils.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                // The stored values end up equal to the locals. For example, a parcel without
                // fields 11 and 12 leaves u and v at 0.0f, and one without field 9 leaves s false.
                GroundOverlayOptions groundOverlayOptions = new GroundOverlayOptions();
                groundOverlayOptions.s = true;
                groundOverlayOptions.t = 0.0f;
                groundOverlayOptions.u = 0.5f;
                groundOverlayOptions.v = 0.5f;
                groundOverlayOptions.w = false;
                groundOverlayOptions.a_3 = new BridgeHandler(ObjectWrapperStub.asInterface(imageBinder));
                groundOverlayOptions.b = location;
                groundOverlayOptions.c = width;
                groundOverlayOptions.d = height;
                groundOverlayOptions.e = latLngBounds;
                groundOverlayOptions.f = bearing;
                groundOverlayOptions.i = zIndex;
                groundOverlayOptions.s = visible;
                groundOverlayOptions.t = transparency;
                groundOverlayOptions.u = anchorU;
                groundOverlayOptions.v = anchorV;
                groundOverlayOptions.w = clickable;
                return groundOverlayOptions;
            }
            case 13: {
                int end = AppUtils.validateObjectHeader(parcel);
                LatLng southwest = null;
                LatLng northeast = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    // Field 2 is the southwest corner and 3 the northeast corner. A missing corner
                    // stays null and is passed on as is.
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            AppUtils.skipUnknownField(readInt, parcel);
                        } else {
                            northeast = (LatLng) AppUtils.createParcelable(parcel, readInt, LatLng.CREATOR);
                        }
                    } else {
                        southwest = (LatLng) AppUtils.createParcelable(parcel, readInt, LatLng.CREATOR);
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                // The Maps LatLngBounds constructor rejects a southwest latitude greater than the
                // northeast one. A swapped pair, such as southwest 10 and northeast 5, therefore
                // throws here while decoding.
                return new LatLngBounds(southwest, northeast);
            }
            case 14: {
                int end = AppUtils.validateObjectHeader(parcel);
                double latitude = 0.0d;
                double longitude = 0.0d;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    // Field 2 is latitude and 3 longitude, both doubles defaulting to 0.0, so an
                    // object with neither field decodes as 0,0.
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            AppUtils.skipUnknownField(readInt, parcel);
                        } else {
                            longitude = AppUtils.readDouble(readInt, parcel);
                        }
                    } else {
                        latitude = AppUtils.readDouble(readInt, parcel);
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                // The Maps LatLng constructor clamps latitude into -90 to 90 and wraps longitude
                // into -180 to 180. A stored longitude of 190, for example, comes back as -170.
                return new LatLng(latitude, longitude);
            }
            case 15: {
                int end = AppUtils.validateObjectHeader(parcel);
                String json = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // Only field 2, the style JSON string, is read. Every other id is passed to
                    // skipUnknownField.
                    if ((char) readInt != 2) {
                        AppUtils.skipUnknownField(readInt, parcel);
                    } else {
                        json = AppUtils.createString(readInt, parcel);
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                MapStyleOptions mapStyleOptions = new MapStyleOptions();
                // The check runs after parsing. A parcel with no field 2, or with a null string
                // there, throws NullPointerException with this message, and no MapStyleOptions is
                // returned.
                Preconditions.checkNotNull(json, "json must not be null");
                mapStyleOptions.a_3 = json;
                return mapStyleOptions;
            }
            case 16: {
                int end = AppUtils.validateObjectHeader(parcel);
                LatLng position = null;
                String title = null;
                String snippet = null;
                IBinder iconBinder = null;
                boolean draggable = false;
                boolean visible = false;
                boolean flat = false;
                // infoWindowAnchorU starts at 0.5f and alpha at 1.0f. Every other float local,
                // including both icon anchors, starts at 0.0f.
                float infoWindowAnchorU = 0.5f;
                float infoWindowAnchorV = 0.0f;
                float anchorU = 0.0f;
                float anchorV = 0.0f;
                float rotation = 0.0f;
                float alpha = 1.0f;
                float zIndex = 0.0f;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // Ids 2 to 15: position, title, snippet, icon binder, anchor U and V,
                    // draggable, visible, flat, rotation, info window anchor U and V, alpha and
                    // zIndex.
                    switch ((char) readInt) {
                        case 2:
                            position = (LatLng) AppUtils.createParcelable(parcel, readInt, LatLng.CREATOR);
                            break;
                        case 3:
                            title = AppUtils.createString(readInt, parcel);
                            break;
                        case 4:
                            snippet = AppUtils.createString(readInt, parcel);
                            break;
                        case 5:
                            // The icon arrives as a raw binder and is wrapped only when the
                            // options object is built below.
                            iconBinder = AppUtils.readIBinder(readInt, parcel);
                            break;
                        case 6:
                            anchorU = AppUtils.readFloat(readInt, parcel);
                            break;
                        case 7:
                            anchorV = AppUtils.readFloat(readInt, parcel);
                            break;
                        case 8:
                            draggable = AppUtils.readBoolean(readInt, parcel);
                            break;
                        case 9:
                            visible = AppUtils.readBoolean(readInt, parcel);
                            break;
                        case 10:
                            flat = AppUtils.readBoolean(readInt, parcel);
                            break;
                        case 11:
                            rotation = AppUtils.readFloat(readInt, parcel);
                            break;
                        case 12:
                            infoWindowAnchorU = AppUtils.readFloat(readInt, parcel);
                            break;
                        case 13:
                            infoWindowAnchorV = AppUtils.readFloat(readInt, parcel);
                            break;
                        case 14:
                            alpha = AppUtils.readFloat(readInt, parcel);
                            break;
                        case 15:
                            zIndex = AppUtils.readFloat(readInt, parcel);
                            break;
                        default:
                            AppUtils.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                // Each of e, f, s, t, u, v, w and x is set again from the locals further down, so
                // the result depends only on what was read. For example, a parcel holding just
                // field 2 yields anchor 0,0, info window anchor 0.5,0, alpha 1.0 and zIndex 0.
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.e = 0.5f;
                markerOptions.f = 1.0f;
                markerOptions.s = true;
                markerOptions.t = false;
                markerOptions.u = 0.0f;
                markerOptions.v = 0.5f;
                markerOptions.w = 0.0f;
                markerOptions.x = 1.0f;
                markerOptions.a_3 = position;
                markerOptions.b = title;
                markerOptions.c = snippet;
                // A missing icon leaves d null instead of wrapping a null binder in a
                // BridgeHandler.
                if (iconBinder == null) {
                    markerOptions.d = null;
                } else {
                    markerOptions.d = new BridgeHandler(ObjectWrapperStub.asInterface(iconBinder));
                }
                markerOptions.e = anchorU;
                markerOptions.f = anchorV;
                markerOptions.i = draggable;
                markerOptions.s = visible;
                markerOptions.t = flat;
                markerOptions.u = rotation;
                markerOptions.v = infoWindowAnchorU;
                markerOptions.w = infoWindowAnchorV;
                markerOptions.x = alpha;
                markerOptions.y = zIndex;
                return markerOptions;
            }
            case 17: {
                int end = AppUtils.validateObjectHeader(parcel);
                Float length = null;
                int type = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    // Field 2 is the pattern type and 3 a boxed length that stays null if absent,
                    // so a type-only item decodes as PatternItem(type, null).
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            AppUtils.skipUnknownField(readInt, parcel);
                        } else {
                            length = AppUtils.readFloatObject(readInt, parcel);
                        }
                    } else {
                        type = AppUtils.readInt(readInt, parcel);
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                return new PatternItem(type, length);
            }
            case 18: {
                int end = AppUtils.validateObjectHeader(parcel);
                String name = null;
                String placeId = null;
                LatLng latLng = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    // Wire order is 2 LatLng, 3 place id, 4 name, and the constructor takes them
                    // in that same order.
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                AppUtils.skipUnknownField(readInt, parcel);
                            } else {
                                name = AppUtils.createString(readInt, parcel);
                            }
                        } else {
                            placeId = AppUtils.createString(readInt, parcel);
                        }
                    } else {
                        latLng = (LatLng) AppUtils.createParcelable(parcel, readInt, LatLng.CREATOR);
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                return new PointOfInterest(latLng, placeId, name);
            }
            case 19: {
                int end = AppUtils.validateObjectHeader(parcel);
                boolean visible = false;
                boolean geodesic = false;
                boolean clickable = false;
                ArrayList<LatLng> points = null;
                Cap startCap = null;
                Cap endCap = null;
                int color = 0;
                int jointType = 0;
                ArrayList<PatternItem> pattern = null;
                ArrayList<StyleSpan> spans = null;
                float width = 0.0f;
                float zIndex = 0.0f;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // Ids 2 to 13 line up one to one with the constructor's parameters below:
                    // points, width, color, zIndex, visible, geodesic, clickable, start cap, end
                    // cap, joint type, pattern and spans.
                    switch ((char) readInt) {
                        case 2:
                            // points is an ArrayList of LatLng built through LatLng.CREATOR. When
                            // absent it stays null, not empty.
                            points = AppUtils.createTypedList(parcel, readInt, LatLng.CREATOR);
                            break;
                        case 3:
                            width = AppUtils.readFloat(readInt, parcel);
                            break;
                        case 4:
                            color = AppUtils.readInt(readInt, parcel);
                            break;
                        case 5:
                            zIndex = AppUtils.readFloat(readInt, parcel);
                            break;
                        case 6:
                            visible = AppUtils.readBoolean(readInt, parcel);
                            break;
                        case 7:
                            geodesic = AppUtils.readBoolean(readInt, parcel);
                            break;
                        case 8:
                            clickable = AppUtils.readBoolean(readInt, parcel);
                            break;
                        case 9:
                            // The start and end caps are separate fields of the same type, 9 and
                            // 10, so exchanging their ids on the wire would exchange the
                            // polyline's ends.
                            startCap = (Cap) AppUtils.createParcelable(parcel, readInt, Cap.CREATOR);
                            break;
                        case 10:
                            endCap = (Cap) AppUtils.createParcelable(parcel, readInt, Cap.CREATOR);
                            break;
                        case 11:
                            jointType = AppUtils.readInt(readInt, parcel);
                            break;
                        case 12:
                            pattern = AppUtils.createTypedList(parcel, readInt, PatternItem.CREATOR);
                            break;
                        case 13:
                            spans = AppUtils.createTypedList(parcel, readInt, StyleSpan.CREATOR);
                            break;
                        default:
                            AppUtils.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                // List and cap arguments are null when absent, and primitive arguments fall back
                // to 0, 0.0f or false.
                return new PolylineOptions(points, width, color, zIndex, visible, geodesic, clickable, startCap, endCap, jointType, pattern, spans);
            }
            case 20: {
                int end = AppUtils.validateObjectHeader(parcel);
                IBinder stampBinder = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // Only field 2, a binder, is read. It goes straight to the StampStyle
                    // constructor, without the BridgeHandler wrapping used for icons and images.
                    if ((char) readInt != 2) {
                        AppUtils.skipUnknownField(readInt, parcel);
                    } else {
                        stampBinder = AppUtils.readIBinder(readInt, parcel);
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                return new StampStyle(stampBinder);
            }
            case 21: {
                int end = AppUtils.validateObjectHeader(parcel);
                float zoom = 0.0f;
                float tilt = 0.0f;
                float bearing = 0.0f;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    // Field 2 is zoom, 3 tilt and 4 bearing, each 0.0f when absent. The
                    // constructor takes them in the same order.
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                AppUtils.skipUnknownField(readInt, parcel);
                            } else {
                                bearing = AppUtils.readFloat(readInt, parcel);
                            }
                        } else {
                            tilt = AppUtils.readFloat(readInt, parcel);
                        }
                    } else {
                        zoom = AppUtils.readFloat(readInt, parcel);
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                return new StreetViewPanoramaCamera(zoom, tilt, bearing);
            }
            case 22: {
                int end = AppUtils.validateObjectHeader(parcel);
                float bearing = 0.0f;
                String panoramaId = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    // Field 2 is the panorama id string and 3 the bearing. The constructor also
                    // takes the id first and the bearing second.
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            AppUtils.skipUnknownField(readInt, parcel);
                        } else {
                            bearing = AppUtils.readFloat(readInt, parcel);
                        }
                    } else {
                        panoramaId = AppUtils.createString(readInt, parcel);
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                return new StreetViewPanoramaLink(panoramaId, bearing);
            }
            case 23: {
                int end = AppUtils.validateObjectHeader(parcel);
                StreetViewPanoramaLink[] links = null;
                LatLng position = null;
                String panoramaId = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                AppUtils.skipUnknownField(readInt, parcel);
                            } else {
                                panoramaId = AppUtils.createString(readInt, parcel);
                            }
                        } else {
                            position = (LatLng) AppUtils.createParcelable(parcel, readInt, LatLng.CREATOR);
                        }
                    } else {
                        // Field 2 is an array, not a list: it is built with createTypedArray and
                        // cast to StreetViewPanoramaLink[]. Field 3 is the position and 4 the
                        // panorama id.
                        links = (StreetViewPanoramaLink[]) AppUtils.createTypedArray(parcel, readInt, StreetViewPanoramaLink.CREATOR);
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                return new StreetViewPanoramaLocation(links, position, panoramaId);
            }
            case 24: {
                int end = AppUtils.validateObjectHeader(parcel);
                float bearing = 0.0f;
                float tilt = 0.0f;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    // Field 2 is tilt and 3 bearing, passed in that order. Either one is 0.0f when
                    // absent.
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            AppUtils.skipUnknownField(readInt, parcel);
                        } else {
                            bearing = AppUtils.readFloat(readInt, parcel);
                        }
                    } else {
                        tilt = AppUtils.readFloat(readInt, parcel);
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                return new StreetViewPanoramaOrientation(tilt, bearing);
            }
            case 25: {
                int end = AppUtils.validateObjectHeader(parcel);
                int type = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // Only field 2, the source type int, is read, so an object with no fields
                    // yields StreetViewSource(0).
                    if ((char) readInt != 2) {
                        AppUtils.skipUnknownField(readInt, parcel);
                    } else {
                        type = AppUtils.readInt(readInt, parcel);
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                return new StreetViewSource(type);
            }
            case 26: {
                int end = AppUtils.validateObjectHeader(parcel);
                float width = 0.0f;
                int color = 0;
                int toColor = 0;
                boolean flag = false;
                StampStyle stampStyle = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    // Ids 2 to 6 are: width, color, second color, a boolean flag, and a nested
                    // StampStyle that stays null when absent. The constructor takes them in the
                    // same order.
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                if (fieldId != 5) {
                                    if (fieldId != 6) {
                                        AppUtils.skipUnknownField(readInt, parcel);
                                    } else {
                                        stampStyle = (StampStyle) AppUtils.createParcelable(parcel, readInt, StampStyle.CREATOR);
                                    }
                                } else {
                                    flag = AppUtils.readBoolean(readInt, parcel);
                                }
                            } else {
                                toColor = AppUtils.readInt(readInt, parcel);
                            }
                        } else {
                            color = AppUtils.readInt(readInt, parcel);
                        }
                    } else {
                        width = AppUtils.readFloat(readInt, parcel);
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                return new StrokeStyle(width, color, toColor, flag, stampStyle);
            }
            case 27: {
                int end = AppUtils.validateObjectHeader(parcel);
                StrokeStyle strokeStyle = null;
                double segments = 0.0d;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    // Field 2 is a nested StrokeStyle, null when absent, and 3 the segment count,
                    // read as a double that defaults to 0.0.
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            AppUtils.skipUnknownField(readInt, parcel);
                        } else {
                            segments = AppUtils.readDouble(readInt, parcel);
                        }
                    } else {
                        strokeStyle = (StrokeStyle) AppUtils.createParcelable(parcel, readInt, StrokeStyle.CREATOR);
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                return new StyleSpan(strokeStyle, segments);
            }
            case 28: {
                int end = AppUtils.validateObjectHeader(parcel);
                int width = 0;
                int height = 0;
                byte[] data = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    char fieldId = (char) readInt;
                    // Wire order is 2 width, 3 height, 4 byte array, but the constructor takes
                    // width, data, height, so data and height change places in the call below.
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                AppUtils.skipUnknownField(readInt, parcel);
                            } else {
                                // The tile's bytes come from createByteArray. If field 4 is
                                // absent, data stays null.
                                data = AppUtils.createByteArray(readInt, parcel);
                            }
                        } else {
                            height = AppUtils.readInt(readInt, parcel);
                        }
                    } else {
                        width = AppUtils.readInt(readInt, parcel);
                    }
                }
                AppUtils.ensureAtEnd(end, parcel);
                // For example, fields giving width 256 and height 256 with no field 4 produce
                // Tile(256, null, 256).
                return new Tile(width, data, height);
            }

            // Any kind not listed, including negative values and values above 28, reads a
            // PerfSession through that type's own parcel constructor.
            default:
                return new PerfSession(parcel);
        }
    }

    /**
     * Allocates an empty typed array of length i, using the same kind mapping as createFromParcel.
     * The two switches must stay aligned so that arrays and their elements agree in type.
     */
    @Override
    public final Object[] newArray(int i) {
        // A negative i throws NegativeArraySizeException at array creation, and an i of 0 gives an
        // empty array of the selected type.
        switch (kind) {
            case 0:
                return new LocationSettingsRequest[i];
            case 1:
                return new Counter[i];
            case 2:
                return new Trace[i];
            case 3:
                return new GoogleMapOptions[i];
            case 4:
                return new StreetViewPanoramaOptions[i];
            case 5:
                return new GoogleSignInOptionsExtensionParcelable[i];
            case 6:
                return new SignInConfiguration[i];
            case 7:
                return new CameraPosition[i];
            case 8:
                return new TileOverlayOptions[i];
            case 9:
                return new VisibleRegion[i];
            case 10:
                return new Cap[i];
            case 11:
                return new CircleOptions[i];
            case 12:
                return new GroundOverlayOptions[i];
            case 13:
                return new LatLngBounds[i];
            case 14:
                return new LatLng[i];
            case 15:
                return new MapStyleOptions[i];
            case 16:
                return new MarkerOptions[i];
            case 17:
                return new PatternItem[i];
            case 18:
                return new PointOfInterest[i];
            case 19:
                return new PolylineOptions[i];
            case 20:
                return new StampStyle[i];
            case 21:
                return new StreetViewPanoramaCamera[i];
            case 22:
                return new StreetViewPanoramaLink[i];
            case 23:
                return new StreetViewPanoramaLocation[i];
            case 24:
                return new StreetViewPanoramaOrientation[i];
            case 25:
                return new StreetViewSource[i];
            case 26:
                return new StrokeStyle[i];
            case 27:
                return new StyleSpan[i];
            case 28:
                return new Tile[i];

            // Mirrors the default branch of createFromParcel: any unlisted kind yields a
            // PerfSession array.
            default:
                return new PerfSession[i];
        }
    }
}
