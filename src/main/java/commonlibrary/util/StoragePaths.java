package commonlibrary.util;

import java.io.File;

import commonlibrary.application.BaseApplication;

/**
 * Where the app keeps its files.
 */
public class StoragePaths {

  /** The file that a photo from the camera is written to before it is uploaded. */
  public static String getTempPhotoPath() {
    BaseApplication app = BaseApplication.getInstance();
    File dir = app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir();
    return new File(dir, "temp_photo.jpg").getAbsolutePath();
  }
}
