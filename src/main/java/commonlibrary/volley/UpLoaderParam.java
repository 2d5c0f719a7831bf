package commonlibrary.volley;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The files of an upload request, sent as multipart form data.
 */
public class UpLoaderParam {

  private final Map<String, File> files = new LinkedHashMap<>();
  private Response.LoadingListener loadingListener;

  public void put(String name, File file) {
    files.put(name, file);
  }

  public Map<String, File> getFiles() {
    return files;
  }

  public void setLoadingListener(Response.LoadingListener loadingListener) {
    this.loadingListener = loadingListener;
  }

  public Response.LoadingListener getLoadingListener() {
    return loadingListener;
  }

  /** Bodies are sent as they are, encrypted or not; the flag is taken and not used. */
  public void setIsAes(boolean isAes) {
  }
}
