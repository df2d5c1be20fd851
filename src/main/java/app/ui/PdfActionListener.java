/*
 * Handles the PDF viewer's buttons by actionId. Ids 0 and 4 call the fragment's downloadPdf, and 1
 * and 5 call its sharePdf. Id 2 copies the fragment's local file into the public Downloads folder,
 * and 3 offers it to other apps through a share chooser. Cases 2 and 3 both read
 * fragment.localFile and the viewer's static activity and appContext, and they report failure with
 * a toast instead of throwing.
 */
package app.ui;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.expandlist.StringRes;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public final class PdfActionListener implements View.OnClickListener {

    // ---- onClick() bodies, one per case ----

    public static void onClick_0(PdfViewFragment fragment, View v) {
        fragment.downloadPdf();
    }

    public static void onClick_1(PdfViewFragment fragment, View v) {
        fragment.sharePdf();
    }

    public static void onClick_2(PdfViewFragment fragment, View v) {
        try {
            String saveDir = Environment.DIRECTORY_DOWNLOADS;

            File publicDir = Environment.getExternalStoragePublicDirectory(saveDir);

            // The millisecond timestamp gives each save its own name, as in
            // downloaded_<millis>.pdf, so repeated saves don't overwrite one another.
            File destFile = new File(publicDir, "downloaded_" + System.currentTimeMillis() + ".pdf");

            try (FileInputStream in = new FileInputStream(fragment.localFile);
                 FileOutputStream out = new FileOutputStream(destFile)) {

                byte[] buffer = new byte[1024];

                int read;

                // read returns -1 at end of file, which ends the loop, and only the bytes read are
                // written, so the final partial chunk is copied exactly. Both streams are closed
                // by try-with-resources even if a step throws.
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            }

            // Registers the new file with the media scanner so file and download apps list it
            // without a rescan.
            MediaScannerConnection.scanFile(PdfViewFragment.activity, new String[]{destFile.getAbsolutePath()}, null, null);

            Toast.makeText(PdfViewFragment.activity, PdfViewFragment.appContext.getResources().getString(StringRes.pdfsavedtodownloads), Toast.LENGTH_LONG).show();

        } catch (Exception e) {
            e.printStackTrace();
            // Covers a missing local file, an unwritable Downloads folder and a failed copy alike.
            Toast.makeText(PdfViewFragment.activity, PdfViewFragment.appContext.getResources().getString(StringRes.downloadfailed), Toast.LENGTH_SHORT).show();
        }
    }

    public static void onClick_3(PdfViewFragment fragment, View v) {
        try {
            // The authority must match a FileProvider declared for this package; otherwise
            // getUriForFile throws, and the catch shows the could-not-share toast.
            Uri fileUri = FileProvider.getUriForFile(PdfViewFragment.activity, PdfViewFragment.activity.getPackageName() + ".fileprovider", fragment.localFile);

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("application/pdf");

            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            // Lets the receiving app read the content URI without storage permission of its own.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            fragment.startActivity(Intent.createChooser(shareIntent, PdfViewFragment.appContext.getResources().getString(StringRes.sharefilevia)));

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(PdfViewFragment.activity, PdfViewFragment.appContext.getResources().getString(StringRes.couldnotsharedocument), Toast.LENGTH_SHORT).show();
        }
    }

    public static void onClick_4(PdfViewFragment fragment, View v) {
        fragment.downloadPdf();
    }

    public static void onClick_5(PdfViewFragment fragment, View v) {
        fragment.sharePdf();
    }

    public final int actionId;
    public final PdfViewFragment fragment;

    public PdfActionListener(PdfViewFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0:
                PdfActionListener.onClick_0(fragment, v);
                break;
            case 1:
                PdfActionListener.onClick_1(fragment, v);
                break;
            case 2:
                PdfActionListener.onClick_2(fragment, v);
                break;
            case 3:
                PdfActionListener.onClick_3(fragment, v);
                break;
            case 4:
                PdfActionListener.onClick_4(fragment, v);
                break;
            default:
                PdfActionListener.onClick_5(fragment, v);
                break;
        }
    }
}
