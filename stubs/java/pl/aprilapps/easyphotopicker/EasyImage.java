// Stand-in for EasyImage (jkwiecien/EasyImage) pl.aprilapps.easyphotopicker.EasyImage, which is not served here.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Opens a chooser offering the documents picker (images) and the camera, and turns the result
 * into a file in the app's cache: the camera writes straight into it, a picked document is copied.
 * The camera file is shared through the FileProvider {@code <package>.easyphotopicker.fileprovider}
 * (declared in the app's manifest, paths in res/xml/easyimage_filepaths.xml).
 */
public final class EasyImage {
    private static final String TAG = "EasyImage";
    private static final int REQ_SOURCE_CHOOSER = 0x2A5E;
    private static final String KEY_CAMERA_FILE = "pl.aprilapps.easyphotopicker.camera_file";
    private static final String FOLDER = "EasyImage";

    private EasyImage() {
    }

    public static void openChooser(Fragment fragment, String chooserTitle) {
        Context context = fragment.getActivity();
        Intent documents = new Intent(Intent.ACTION_GET_CONTENT);
        documents.setType("image/*");
        documents.addCategory(Intent.CATEGORY_OPENABLE);
        Intent chooser = Intent.createChooser(documents, chooserTitle);
        try {
            File cameraFile = new File(folder(context), "camera_" + System.currentTimeMillis() + ".jpg");
            Uri cameraUri = FileProvider.getUriForFile(context, context.getPackageName() + ".easyphotopicker.fileprovider", cameraFile);
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            List<ResolveInfo> cameraApps = context.getPackageManager().queryIntentActivities(camera, 0);
            for (ResolveInfo app : cameraApps) {
                context.grantUriPermission(app.activityInfo.packageName, cameraUri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString(KEY_CAMERA_FILE, cameraFile.getAbsolutePath()).apply();
        } catch (IOException | IllegalArgumentException e) {
            // Without a camera file only the documents picker is offered.
            Log.e(TAG, "Camera not offered", e);
        }
        fragment.startActivityForResult(chooser, REQ_SOURCE_CHOOSER);
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity,
                                            DefaultCallback callback) {
        if (requestCode != REQ_SOURCE_CHOOSER) {
            return;
        }
        String cameraPath = PreferenceManager.getDefaultSharedPreferences(activity).getString(KEY_CAMERA_FILE, null);
        PreferenceManager.getDefaultSharedPreferences(activity).edit().remove(KEY_CAMERA_FILE).apply();
        File cameraFile = cameraPath == null ? null : new File(cameraPath);
        Uri picked = data == null ? null : data.getData();
        // A cancelled or empty result returns without calling the callback, whereas the EasyImage
        // library reports a cancel through its callback's onCanceled.
        if (resultCode != Activity.RESULT_OK || (picked == null && (cameraFile == null || !cameraFile.exists()))) {
            if (cameraFile != null) {
                cameraFile.delete();
            }
            return;
        }
        if (picked == null) {
            callback.onImagePicked(cameraFile);
            return;
        }
        if (cameraFile != null) {
            cameraFile.delete();
        }
        try {
            callback.onImagePicked(copyToCache(activity, picked));
        } catch (IOException e) {
            // A picked image that cannot be read is only logged and the callback hears nothing,
            // whereas the EasyImage library passes such failures to its callback's
            // onImagePickerError.
            Log.e(TAG, "Picked image could not be read: " + picked, e);
        }
    }

    private static File copyToCache(Context context, Uri uri) throws IOException {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        File file = new File(folder(context), "picked_" + System.currentTimeMillis() + "." + (extension == null ? "jpg" : extension));
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("No content at " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }

    private static File folder(Context context) throws IOException {
        File folder = new File(context.getCacheDir(), FOLDER);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        return folder;
    }
}
