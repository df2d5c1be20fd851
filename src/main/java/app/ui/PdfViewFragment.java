/*
 * Shows a PDF in a PDFView and lets the user save it to the public Downloads folder or share it.
 * onCreateView picks one source, in this order: the host intent's data URI, then the activity's
 * Base64 string, then its file path. When none can be used, it finishes the activity with a coded
 * toast. Each successful source leaves documentUri set, and downloadPdf and sharePdf read only
 * that field. The Base64 and path sources first copy the bytes into a timestamped cache file held
 * in localFile. The host activity and its application context are kept in static fields shared by
 * every instance.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.github.barteksc.pdfviewer.PDFView;
import com.weldaren.app.GeneralCommands;
import com.weldaren.app.ViewPDFActivity;

import app.expandlist.CarouselViewIds;
import app.expandlist.LayoutResources;
import app.expandlist.StringRes;
import app.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PdfViewFragment extends Fragment {

    /**
     * Assigned in onCreateView from getActivity(). Every load, toast and file step below uses it,
     * so it must be set before any of them runs.
     */
    public static ViewPDFActivity activity;
    public static Context appContext;
    public View rootView;
    public PDFView pdfView;
    /**
     * Cache copy written by loadFromBase64 or loadFromUri; the intent-URI path does not set it.
     */
    public File localFile;
    public ImageButton downloadButton, shareButton;
    /**
     * Null until a source loads; while it is null, downloadPdf and sharePdf show a toast and
     * return.
     */
    public Uri documentUri;

    @Override
    public View onCreateView(LayoutInflater li, ViewGroup vg, Bundle savedInstanceState) {

        rootView = li.inflate(LayoutResources.fragment_view_pdf, vg, false);

        // This cast runs before the try block, so a host that is not a ViewPDFActivity throws
        // ClassCastException instead of showing the ERR:600 toast.
        activity = (ViewPDFActivity) getActivity();
        appContext = activity.getApplicationContext();

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(appContext);

        RelativeLayout loadingitems = (RelativeLayout) rootView.findViewById(CarouselViewIds.loadingItems);

        pdfView = rootView.findViewById(CarouselViewIds.pdfView);
        downloadButton = rootView.findViewById(CarouselViewIds.btnDownload);
        shareButton = rootView.findViewById(CarouselViewIds.btnShare);

        // Both values are read up front, but only one of them is used, chosen by the checks below.
        String pdfBase64 = activity.pdfString;
        String pdfUri = activity.pdfFilePath;

        try {
            // Retrieve the Intent to access the URI
            Intent intent = requireActivity().getIntent();
            if (intent == null) {
                Toast.makeText(activity, appContext.getResources().getString(StringRes.couldnotdisplaydocument) + "ERR:400", Toast.LENGTH_SHORT).show();
                activity.finish();
            }

            Uri uri = intent.getData();
            // A data URI on the intent takes priority, and pdfBase64 and pdfUri are ignored when
            // it is present. documentUri is assigned here, in loadFromBase64 and in loadFromUri;
            // download and share read nothing else.
            if (uri != null) {
                // Set up click listeners for download and share buttons
                downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // documentUri is read when the button is tapped, not when the listener is
                        // created, so the value assigned just below is the one used.
                        downloadPdf();
                    }
                });

                shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sharePdf();
                    }
                });

                // Store the URI for download & share
                documentUri = uri;

                // Display PDF from URI
                pdfView.fromUri(uri)
                        .enableSwipe(true)            // Enable swipe navigation
                        .swipeHorizontal(false)       // Swipe vertically
                        .enableDoubletap(true)        // Enable double-tap zoom
                        .defaultPage(0)               // Default page to load
                        .load();

            } else if (!StringUtils.isEmpty(pdfBase64)) {
                // The PDF loads before the listeners are attached. If decoding or writing fails,
                // loadFromBase64 only shows a toast and leaves the activity open. The buttons are
                // then still wired, and they report that the URI is unavailable if documentUri was
                // never set.
                loadFromBase64(pdfBase64);

                // Set up click listeners for download and share buttons
                downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        downloadPdf();
                    }
                });

                shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sharePdf();
                    }
                });

            } else if (!StringUtils.isEmpty(pdfUri)) {

                // Set up click listeners for download and share buttons
                downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        downloadPdf();
                    }
                });

                shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sharePdf();
                    }
                });

                // Uri.parse does not validate the string. Any problem with the resulting URI only
                // shows up when loadFromUri opens it, and that ends in ERR:408.
                Uri url_uri = Uri.parse(pdfUri);

                if (!StringUtils.isEmpty(url_uri.toString())) {
                    loadFromUri(url_uri);
                } else {
                    Toast.makeText(activity, appContext.getResources().getString(StringRes.couldnotdisplaydocument) + "ERR:400", Toast.LENGTH_SHORT).show();
                    activity.finish();
                }

            } else {
                // Reached when the intent has no data and both the Base64 string and the path are
                // empty. ERR:500 marks this no-source case; ERR:400, ERR:408 and ERR:600 mark the
                // other failures.
                Toast.makeText(activity, appContext.getResources().getString(StringRes.couldnotdisplaydocument) + "ERR:500", Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        } catch (Exception ex) {
            // Any exception from the branches above ends here with ERR:600 and closes the
            // activity. That includes a view id missing from the layout, which leaves a button
            // null so that setOnClickListener throws.
            ex.printStackTrace();

            Toast.makeText(activity, appContext.getResources().getString(StringRes.couldnotdisplaydocument) + "ERR:600", Toast.LENGTH_SHORT).show();
            activity.finish();
        }

        return rootView;
    }

    /**
     * Decodes the text with Base64.DEFAULT into a cache file, exposes that file as documentUri
     * through the app's FileProvider, and shows it. Malformed Base64 throws
     * IllegalArgumentException, which is caught below. On any failure it shows a toast but, unlike
     * loadFromUri, leaves the activity open.
     */
    public void loadFromBase64(String base64Data) {
        try {
            // decode the Base64 string to byte array
            byte[] pdfBytes = Base64.decode(base64Data, Base64.DEFAULT);

            // create a temporary file
            File tempFile = new File(activity.getCacheDir(), "Downloaded_" + System.currentTimeMillis() + ".pdf");
            // localFile is set before the write, so it names the file even if writing fails.
            localFile = tempFile;

            // write the byte array to the temp file
            try (FileOutputStream fos = new FileOutputStream(tempFile)) {
                fos.write(pdfBytes);
            }
            // The authority is the package name plus .fileprovider, so a provider with exactly
            // that authority must cover the cache directory. Otherwise getUriForFile throws and
            // the catch block shows the toast.
            documentUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", tempFile);

            // load PDF in PDFView
            pdfView.fromFile(tempFile)
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .defaultPage(0)
                    .load();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, appContext.getResources().getString(StringRes.couldnotdisplaydocument), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies whatever the content resolver returns for the URI into a new cache file and shows
     * that copy. documentUri keeps the original URI, so download and share read from the source,
     * not from the cache copy. Any failure finishes the activity with ERR:408.
     */
    public void loadFromUri(Uri uri) {
        try {
            Log.d("ZePath", "Trying to load URI: " + uri.toString());
            documentUri = uri;

            // create a temporary file
            File tempFile = new File(activity.getCacheDir(), "Downloaded_" + System.currentTimeMillis() + ".pdf");

            // The millisecond timestamp in the name means loads made in different milliseconds
            // never overwrite each other's copy.
            localFile = tempFile;

            // open an input stream from the URI
            InputStream inputStream = activity.getContentResolver().openInputStream(uri);

            // write the uri stream to temp file
            if (inputStream != null) {
                // both streams are closed when the copy ends or fails
                try (inputStream; OutputStream outputStream = new FileOutputStream(tempFile)) {
                    byte[] buffer = new byte[1024];
                    int bytesRead;
                    // Copies in 1024-byte chunks and writes only bytesRead bytes, so a short final
                    // chunk is not padded; the loop ends when read returns -1.
                    while ((bytesRead = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, bytesRead);
                    }
                }

            } else {
                // A null stream is turned into an exception so it follows the same
                // toast-and-finish path as the other failures.
                throw new IOException("InputStream is null for URI: " + uri);
            }

            // load PDF in PDFView
            pdfView.fromFile(tempFile)
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .defaultPage(0)
                    .load();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, appContext.getResources().getString(StringRes.couldnotdisplaydocument) + " ERR:408", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }

    /**
     * Logs view_page only when the fragment is added, shown and has its view, and the hint also
     * says the user can see it. A hint delivered before the view exists logs nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisible() && isVisibleToUser) {
            GeneralCommands.logEvent(activity, "view_page", "view_page");
        }
    }

    /**
     * Copies the content behind documentUri into a new timestamped file in the shared Downloads
     * directory, then asks the media scanner to index that file.
     */
    public void downloadPdf() {
        try {
            if (documentUri == null) {
                Toast.makeText(activity, "PDF URI not available", Toast.LENGTH_SHORT).show();
                return;
            }

            // open an input stream from the URI
            try (InputStream inputStream = activity.getContentResolver().openInputStream(documentUri)) {
                if (inputStream == null) {
                    throw new IOException("Unable to open InputStream from URI");
                }

                // get the public Downloads directory
                File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

                // create the target file in the Downloads directory with a timestamped name
                File downloadedFile = new File(downloadsDir, "downloaded_" + System.currentTimeMillis() + ".pdf");

                // write the input stream to the new file
                try (FileOutputStream outputStream = new FileOutputStream(downloadedFile)) {
                    byte[] buffer = new byte[1024];
                    int bytesRead;
                    // Same chunked copy as in loadFromUri. The inner try closes the output file
                    // first, then the outer try closes the input stream.
                    while ((bytesRead = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, bytesRead);
                    }
                }

                // let the media scanner index the new file
                MediaScannerConnection.scanFile(activity, new String[]{downloadedFile.getAbsolutePath()}, null, null);

                // Shown after the copy finishes and the scan is requested; the scan itself runs
                // asynchronously because no callback is passed.
                Toast.makeText(activity, appContext.getResources().getString(StringRes.pdfsavedtodownloads), Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, appContext.getResources().getString(StringRes.downloadfailed), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Offers documentUri to other apps through a chooser, passing the URI as it is. For the Base64
     * source it is the FileProvider URI; for the other two sources it is the source URI itself.
     */
    public void sharePdf() {
        try {
            if (documentUri == null) {
                Toast.makeText(activity, "PDF URI not available", Toast.LENGTH_SHORT).show();
                return;
            }

            // create a share intent to share the PDF
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("application/pdf");  // MIME type for PDF
            shareIntent.putExtra(Intent.EXTRA_STREAM, documentUri);  // add PDF URI to intent
            // Without this flag, a receiving app could not read a FileProvider content URI
            // belonging to this package.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);  // read permission

            // This is the fragment's own startActivity, so the fragment must still be attached to
            // its activity when the button is tapped; otherwise it throws and the catch shows the
            // toast.
            startActivity(Intent.createChooser(shareIntent, appContext.getResources().getString(StringRes.sharefilevia)));

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, appContext.getResources().getString(StringRes.couldnotsharedocument), Toast.LENGTH_SHORT).show();
        }
    }
}
