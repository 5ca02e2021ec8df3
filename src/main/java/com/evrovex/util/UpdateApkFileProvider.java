package com.evrovex.util;

import android.support.v4.content.FileProvider;

/**
 * The FileProvider of authority com.evrovex.provider, through which HomeActivity hands the update
 * APK downloaded by {@link DownloadHelper} to the package installer. Its own class, because the
 * support FileProvider class is already registered under another authority and each provider
 * entry of the manifest needs a class of its own.
 */
public class UpdateApkFileProvider extends FileProvider {
}
