/*
 * Bundles several unrelated callback roles in one final class, choosing the role by which
 * constructor built it and which interface method is called. Every method casts the single target
 * field to the type it expects, such as a logging context, a buffer pool, a platform
 * ContentInfo.Builder, a deque used as an object pool or a task continuation. Callers must
 * therefore only call the methods that match the target their constructor stored; any other call
 * fails with a ClassCastException. The type field is read only by buildLoader.
 */
package app.bridge;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;

import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.ArrayDeque;

import codec.EncodeOptions;
import codec.FileEncoder;
import compat.BiometricHelper;
import content.ContentInfoBuilder;
import content.ContentInfoCompat;
import coroutines.TaskContinuation;
import inputcontent.InputContentHolder;
import json.JsonEncoderConfig;
import json.JsonValueWriter;
import model.ContentUriLoader;
import model.ConvertingLoader;
import model.DataConverter;
import model.Loader;
import model.LoaderFactory;
import model.LoaderRegistry;
import model.UriFetcherFactory;
import pool.BufferPool;
import recycle.PooledObject;
import telemetry.TelemetryClient;
import telemetry.TelemetryService;
import util.StringUtils;

/**
 * Adapter implementing several callback interfaces; {@link #type} selects the
 * behaviour and {@link #target} holds the wrapped object.
 */
public final class CallbackAdapter implements EventLogger, ContentInfoBuilder, com.google.android.gms.common.api.internal.u_2, OnCompleteListener,
        LoaderFactory, FileEncoder, UriFetcherFactory {
    public final int type;
    public final Object target;

    public CallbackAdapter(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // analytics.EventLogger
    public final void logEvent(String str, String str2, Bundle bundle) {
        // The target must be an AppContext for this role.
        AppContext appContext = (AppContext) this.target;
        // TextUtils.isEmpty is true for both null and a zero-length id, so either one takes this
        // branch.
        if (TextUtils.isEmpty(str)) {
            AppHost appHost = appContext.host;
            // If there is no host, the event is dropped without any error being recorded.
            if (appHost != null) {
                AppHost.requireInitialized(appHost.logger);
                appHost.logger.errors.log("AppId not known when logging event", str2);
            }
            return;
        }
        // With a non-empty id, the work is handed to post together with this adapter and all three
        // arguments.
        appContext.zzl().post(new androidx.media.h_2(this, str, str2, bundle));
    }

    @Override // com.google.android.gms.common.api.internal.u_2
    public final void accept(Object obj, Object obj2) {
        try {
            com.google.android.gms.common.internal.f_2 client = (TelemetryClient) obj;
            TaskCompletionSource source = (TaskCompletionSource) obj2;
            zaa service = (TelemetryService) client.getService();
            // The telemetry payload is the target itself, written into the parcel before the call
            // numbered 1 is made on the service.
            TelemetryData telemetryData = (TelemetryData) this.target;
            Parcel parcel = service.zaa();
            zac.zac(parcel, telemetryData);
            service.zad(1, parcel);
            // The task source is completed only after the service call returns.
            source.setResult(null);
        } catch (Throwable thrown) {
            // Any failure, checked or not, propagates unchanged, and the source is not completed.
            throw sneakyThrow(thrown);
        }
    }

    @Override // content.ContentInfoBuilder
    public final ContentInfoCompat build() {
        // Builds the platform ContentInfo, a class from API 31, and wraps it in the compat type.
        ContentInfoCompat contentInfoCompat = new ContentInfoCompat(new ContentInfoCompatImplApi31(((ContentInfo.Builder) this.target).build()));
        return contentInfoCompat;
    }

    @Override // codec.FileEncoder
    public final boolean encode(Object obj, File file, EncodeOptions options) {
        InputStream inputStream = (InputStream) obj;
        BufferPool bufferPool = (BufferPool) this.target;
        // Borrows a 65536-byte buffer from the pool rather than allocating one for each copy.
        byte[] buffer = (byte[]) bufferPool.acquire(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                // read returns -1 at end of stream, and any other count is written out as is. A
                // 100000-byte stream takes two rounds, one of 65536 bytes and one of 34464.
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            outputStream.close();
            // success becomes true only once every byte has been written and the file has been
            // closed without error.
            success = true;
        } catch (IOException e) {
            // The value 3 is the DEBUG level, so the failure is logged only when that tag allows
            // debug output, and false is returned.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            // Runs in finally, so the buffer goes back to the pool on success and on failure
            // alike.
            bufferPool.release(buffer);
        }
        return success;
    }

    @Override // content.ContentInfoBuilder
    public final void setLinkUri(Uri uri) {
        com.google.android.gms.common.internal.k0_2.p((ContentInfo.Builder) this.target, uri);
    }

    @Override // content.ContentInfoBuilder
    public final void setFlags(int i) {
        com.google.android.gms.common.internal.k0_2.o((ContentInfo.Builder) this.target, i);
    }

    @Override // model.UriFetcherFactory
    public final com.bumptech.glide.load.data.e_2 buildFetcher(Uri uri) {
        return new com.bumptech.glide.load.data.n_2(1, uri, (ContentResolver) this.target);
    }

    public String toJson(Object obj) {
        StringWriter stringWriter = new StringWriter();
        try {
            JsonEncoderConfig config = (JsonEncoderConfig) this.target;
            // Passes the target's encoder maps, default encoder and null-skipping flag into the
            // writer.
            JsonValueWriter valueWriter = new JsonValueWriter(stringWriter, config.encoders, config.valueEncoders, config.defaultEncoder, config.skipNulls);
            valueWriter.write(obj);
            valueWriter.finish();
            // Flushes after finish so that buffered output reaches the StringWriter before it is
            // read.
            valueWriter.jsonWriter.flush();
        } catch (IOException ignored) {
        }
        // An IOException is swallowed, so whatever text was written up to that point is returned,
        // and it may be empty.
        return stringWriter.toString();
    }

    public PooledObject obtain() {
        PooledObject pooledObject;
        // Locks the same deque that recycle does, so obtain and recycle can run on different
        // threads.
        synchronized (((ArrayDeque) this.target)) {
            pooledObject = (PooledObject) ((ArrayDeque) this.target).poll();
        }
        // poll returns null on an empty deque, and then a fresh object is created instead.
        return pooledObject == null ? new PooledObject() : pooledObject;
    }

    @Override // model.LoaderFactory
    public final Loader buildLoader(LoaderRegistry registry) {
        switch (this.type) {
            // Only type 8 gets a converting loader; any other type gets a content-URI loader that
            // uses this adapter as its fetcher factory.
            case 8:
                return new ConvertingLoader((DataConverter) this.target, 1);
            default:
                return new ContentUriLoader(this);
        }
    }

    public void recycle(PooledObject pooledObject) {
        synchronized (((ArrayDeque) this.target)) {
            // The pool is capped at 10 entries, and objects offered beyond that are not kept.
            if (((ArrayDeque) this.target).size() < 10) {
                ((ArrayDeque) this.target).offer(pooledObject);
            }
        }
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        TaskContinuation continuation = (TaskContinuation) this.target;
        // The exception is checked first, so a failed task resumes with a failure value even if it
        // also reports cancellation.
        Exception exception = task.getException();
        if (exception == null) {
            if (task.isCanceled()) {
                continuation.cancel(null);
            } else {
                continuation.resumeWith(task.getResult());
            }
        } else {
            continuation.resumeWith(StringUtils.failure(exception));
        }
    }

    @Override // content.ContentInfoBuilder
    public final void setExtras(Bundle bundle) {
        com.google.android.gms.common.internal.k0_2.q((ContentInfo.Builder) this.target, bundle);
    }

    public CallbackAdapter(int i) {
        this.type = i;
        // Type 8 gets a fresh DataConverter for buildLoader, and every other type gets an empty
        // deque for obtain and recycle.
        switch (i) {
            case 8:
                this.target = new DataConverter(7);
                return;
            default:
                this.target = new ArrayDeque();
                return;
        }
    }

    public CallbackAdapter(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.type = 6;
        // API 25 and higher uses InputContentHolder, while older releases fall back to
        // BiometricHelper with the same three arguments.
        if (Build.VERSION.SDK_INT >= 25) {
            this.target = new InputContentHolder(uri, clipDescription, uri2);
        } else {
            this.target = new BiometricHelper(uri, clipDescription, uri2, 21);
        }
    }

    public CallbackAdapter(ClipData clipData, int i) {
        this.type = 2;
        this.target = com.google.android.gms.common.internal.k0_2.j(clipData, i);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked generic cast lets a checked Throwable leave without being declared; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
