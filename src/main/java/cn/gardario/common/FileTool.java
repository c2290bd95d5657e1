/*
 * Static file helpers: four copyFile overloads copy bytes in 1 KB blocks and return true or false,
 * printing any I/O error rather than throwing it. isPathValid creates the missing parent
 * directories a target needs, mergeFiles concatenates a directory's files into one, and two
 * methods report on external storage. The overloads taking a File or path check or create parent
 * directories before opening the target, and the stream overloads close the streams passed to them
 * once copying is attempted.
 */
package cn.gardario.common;

import android.os.Environment;

import cn.gardario.common.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileTool {
    public static final String TAG = "FileUtil";

    public FileTool() {
    }

    public static boolean copyFile(InputStream source, File targetFile) {
        boolean fileResult = false;
        // A null source returns false without touching the target.
        if (source != null) {
            fileResult = false;
            // If isPathValid fails, for example for "/x.txt", nothing is written and source is
            // left open.
            if (isPathValid(targetFile.getAbsolutePath())) {
                fileResult = true;
                FileOutputStream fos = null;

                try {
                    // false truncates an existing target instead of appending to it.
                    fos = new FileOutputStream(targetFile, false);
                    byte[] buffer = new byte[1024];

                    int len;
                    while ((len = source.read(buffer)) > 0) {
                        fos.write(buffer, 0, len);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    fileResult = false;
                } catch (IOException e) {
                    e.printStackTrace();
                    fileResult = false;
                } finally {
                    try {
                        if (fos != null) {
                            fos.flush();
                            fos.close();
                        }

                        // source is closed here although the caller opened it; a failure while
                        // flushing or closing makes the result false.
                        source.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        fileResult = false;
                    }

                }
            }
        }

        return fileResult;
    }

    public static boolean copyFile(InputStream input, OutputStream output) {
        boolean result = true;
        // If either stream is null, false is returned and neither stream is closed.
        if (input != null && output != null) {
            byte[] buffer = new byte[1024];

            try {
                int len;
                while ((len = input.read(buffer)) > 0) {
                    output.write(buffer, 0, len);
                }
            } catch (IOException e) {
                e.printStackTrace();
                result = false;
            } finally {
                try {
                    // Both streams are closed whatever the copy outcome, so callers must not reuse
                    // them.
                    output.close();
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    result = false;
                }

            }
        } else {
            result = false;
        }

        return result;
    }

    public static boolean copyFile(String source, String target, boolean safeMode) {
        boolean result = false;
        if (source == null) {
            source = "";
        }

        if (target == null) {
            target = "";
        }

        File sourceFile = new File(source);
        File targetFile = new File(target);
        // Both paths must already be regular files, so this overload only overwrites an existing
        // target.
        if (sourceFile.isFile() && targetFile.isFile()) {
            try {
                targetFile.getParentFile().mkdirs();
                FileInputStream fis = new FileInputStream(sourceFile);
                try {
                    result = copyFile(fis, new FileOutputStream(targetFile, false));
                } catch (FileNotFoundException e) {
                    // If the target cannot be opened, fis is closed before the exception reaches
                    // the outer handler, and false is returned.
                    fis.close();
                    throw e;
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public static boolean copyFile(File source, File target, boolean safeMode) {
        boolean result = true;
        // Returns false at once when the source is not a regular file or isPathValid fails for the
        // target.
        if (!source.isFile() || !isPathValid(target.getAbsolutePath())) {
            return false;
        } else {
            FileInputStream fis = null;
            FileOutputStream fos = null;

            try {
                fis = new FileInputStream(source);
                fos = new FileOutputStream(target, false);
                byte[] buffer = new byte[1024];

                int len;
                while ((len = fis.read(buffer)) > 0) {
                    fos.write(buffer, 0, len);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                result = false;
            } catch (IOException e) {
                e.printStackTrace();
                result = false;
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                    if (fis != null) {
                        fis.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    result = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    result = false;
                }

            }

            return result;
        }
    }

    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    // Creates every missing parent directory of the path; true if at least one was found or made.
    public static boolean isPathValid(String target) {
        boolean id = false;
        if (target == null) {
            target = "";
        }

        if (target != null) {
            // 47 is the character code of '/'; scanning starts after the first one, so a leading
            // root '/' is never tested. Example: "/sdcard/a/b.txt" checks "/sdcard/" and then
            // "/sdcard/a/", creating either if missing, and returns true; "b.txt" itself is never
            // created, and "/x.txt" or "x.txt" return false because no later '/' exists.
            int startPoint = target.indexOf(47) + 1;
            if (startPoint >= 0) {
                boolean pathCreated = false;
                while (startPoint < target.length()) {
                    startPoint = target.indexOf(47, startPoint);
                    if (startPoint < 0) {
                        break;
                    }

                    startPoint++;
                    String testPath = target.substring(0, startPoint);
                    File path = new File(testPath);
                    boolean bPathExists = path.exists();
                    // A failed mkdir returns false at once, leaving any directories made earlier
                    // in place.
                    if (!bPathExists && !path.mkdir()) {
                        return id;
                    }

                    pathCreated = true;
                }

                return pathCreated;
            }
        }

        return id;
    }

    public static boolean isSDCardExists() {
        String state = Environment.getExternalStorageState();
        // The literal is the value of Environment.MEDIA_MOUNTED.
        return "mounted".equals(state);
    }

    public static void mergeFiles(String inputPath, String outputFile) {
        File input = new File(inputPath);
        File output = new File(outputFile);
        // Parent directories of the output are created first, and the output is truncated rather
        // than appended to.
        output.getParentFile().mkdirs();
        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(output, false);
            byte[] buffer = new byte[4096];

            // inputPath must be a directory, since listFiles returns null otherwise; entries are
            // joined in the order listFiles returns, which File does not guarantee.
            for (File file : input.listFiles()) {
                // An entry that cannot be opened, such as a subdirectory, ends the merge, and the
                // bytes already written stay in the output.
                FileInputStream fis = new FileInputStream(file);
                try {
                    // available is an estimate used only for the log lines; it does not limit the
                    // copy.
                    int available = fis.available();
                    LogUtil.d("FileUtil", "file:" + file.getName() + " available:" + available);

                    int read;
                    while ((read = fis.read(buffer)) > 0) {
                        available -= read;
                        LogUtil.d("FileUtil", "available:" + available);
                        fos.write(buffer, 0, read);
                    }
                } finally {
                    fis.close();
                }
            }

            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

    }
}
