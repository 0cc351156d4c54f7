/*
 * Keeps a static in-memory list of saved upload lots, stored as serialized objects in per-class
 * upload directories, and coordinates restoring and uploading them when
 * AppSettings.isWifiConnected reports true. initialize stores the context and, when lots are
 * waiting, shows a restore prompt whose counts come from loadPendingLots and countLots.
 * loadPendingLots reads facility and meter lot files through loadLotsFromFiles, aligns their
 * parallel image lists, and caches the result in pendingLots. Later calls reuse that cache until
 * it is empty again. startUpload hands the cached lots to an upload task, and cleanUploadedImages
 * deletes image files already uploaded, drops finished lots and re-saves the rest through saveLot.
 */
package com.melnerio.consumer.service;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.internal.AppSettings;
import com.google.gson.internal.UserParser;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.DialogDismissListener;
import com.melnerio.consumer.beans.BaseUploadBean;
import com.melnerio.consumer.beans.facility.FacilityUploadBean;
import com.melnerio.consumer.beans.meter.MeterUploadBean;
import com.melnerio.consumer.utils.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class WifiDataLoader {
    public static final Logger log = LoggerFactory.getLogger(WifiDataLoader.class);

    // Fields ---------------------------------------------------------------------------------------------------------
    public static volatile Context appContext;
    /**
     * Shared cache of deserialized BaseUploadBean lots; loadPendingLots fills it only while it is
     * empty, and countLots, countImages, startUpload and cleanUploadedImages all read or change
     * this same list.
     */
    public static volatile ArrayList pendingLots = new ArrayList<BaseUploadBean>();

    public static UserParser serializer;
    public static volatile ServiceMarker listener;

    /**
     * While true, loadPendingLots returns the current list without reading from disk, and
     * startUpload returns at once.
     */
    public static boolean loadLocked = false;

    // Methods --------------------------------------------------------------------------------------------------------
    public static synchronized void initialize(Context context, boolean isWANA) {
        log.info("WifiDataLoader Server initialized.");
        serializer = new UserParser(7);
        AppSettings.loadSettings(context);
        // appContext must be set before showRestoreDialog runs, since that method builds its
        // dialog from appContext rather than from the parameter.
        appContext = context;
        if (AppSettings.isWifiConnected(context)){
            // The restore prompt is only offered when AppSettings.isWifiConnected(context) is true, lots are saved, and
            // isWANA is false.
            if (isHaveSavedLot() && !isWANA) {
                showRestoreDialog();
            }
        }
    }

    /**
     * Calls loadPendingLots, so when the cache is empty this may read every saved lot file.
     */
    public static boolean isHaveSavedLot() {
        loadPendingLots();
        if (pendingLots.size() > 0) {
            log.info("isHaveSavedLot. files:" + pendingLots.size());
            return true;
        }
        return false;
    }
    /**
     * Serializes the lot to a new file named by AppSettings.randomId() under the BaseUploadBean store. Any
     * failure is logged, the stream error is also shown as a toast, and the method never throws.
     */
    public static void saveLot(BaseUploadBean lotUploadBean) {
        // A new name from AppSettings.randomId is used on every call, so saving writes a new file
        // rather than reusing one tied to the lot.
        String fileName = AppSettings.randomId();
        FileStore fileStore = new FileStore(BaseUploadBean.class, fileName);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(fileStore.getFilePath());
        } catch (FileNotFoundException e) {
            FileStore.LOG.error("Could not save file: " + fileStore.getFilePath());
            e.printStackTrace();
        }
        // If the output file could not be opened, the lot is not written and only the log records
        // it.
        if (fileOutputStream != null) {
            ObjectOutputStream objectOutputStream = null;
            try {
                objectOutputStream = new ObjectOutputStream(fileOutputStream);
                objectOutputStream.writeObject(lotUploadBean);
                FileStore.LOG.info("Object: " + lotUploadBean + " has been successfully written to file.");
            } catch (Throwable t) {
                FileStore.LOG.info("Error occurred while saving the object!");
                ToastUtils.showToast(t.getLocalizedMessage());
                t.printStackTrace();
            } finally {
                // Both streams are closed in finally, whether or not writeObject succeeded.
                FileStore.closeQuietly(fileOutputStream);
                FileStore.closeQuietly(objectOutputStream);
            }
        }
    }
    public static ArrayList loadPendingLots() {
        // Disk is read only when the cache is empty and loadLocked is false; a non-empty list is
        // returned as is, so files saved later by saveLot are not picked up until the list has
        // been emptied.
        if (pendingLots.size() == 0 && !loadLocked) {
            pendingLots.clear();
            // Facility lots are read before meter lots, so they come first in pendingLots.
            File[] lotsFacilityFiles = listSavedFiles(FacilityUploadBean.class);
            File[] lotsMeterFiles = listSavedFiles(MeterUploadBean.class);
            if (lotsFacilityFiles != null) {
                loadLotsFromFiles(lotsFacilityFiles, FacilityUploadBean.class);
            }
            if (lotsMeterFiles != null) {
                loadLotsFromFiles(lotsMeterFiles, MeterUploadBean.class);
            }
            Iterator iter = pendingLots.iterator();
            while (iter.hasNext()) {
                BaseUploadBean lot = (BaseUploadBean) iter.next();
                // Drop entries without an image path, keeping the parallel lists aligned
                Iterator<String> iterator = lot.imagesPathList.iterator();
                // index tracks the position in the parallel lists and is not advanced after a
                // removal, because the following entries shift down by one. Example: paths [a,
                // null, b] give index 0 for a; the null at index 1 is removed from every list; b
                // then sits at index 1, leaving index at 2.
                int index = 0;
                while (iterator.hasNext()) {
                    String path = iterator.next();
                    if (path == null) {
                        iterator.remove();
                        lot.imagesPathThumbList.remove(index);
                        lot.imagesPathsUploadedList.remove(index);
                        lot.imagesUploadProgressList.remove(index);
                        lot.imagesLatLngList.remove(index);
                        lot.imagesPathsUploadFailedList.remove(index);
                        continue;
                    }
                    index++;
                }
                // A lot left with no image paths, including one saved with none, is dropped from
                // the cache.
                if (lot.imagesPathList.size() == 0) {
                    iter.remove();
                }
            }
        }
        return pendingLots;
    }

    /**
     * Counts distinct getId() values, so lots sharing an id count once; ids 5, 5 and 7 give 2.
     */
    public static int countLots() {
        HashSet<Object> added = new HashSet<Object>();
        loadPendingLots();
        for (BaseUploadBean baseUploadBean : (ArrayList<BaseUploadBean>) pendingLots) {
            if (!added.contains(baseUploadBean.getId())) {
                added.add(baseUploadBean.getId());
            }
        }
        return added.size();
    }

    /**
     * Counts all image paths, or, with onlyForFailed, only those whose uploaded flag is false. Two
     * lots with flags [true, false] and [false] give 3 in total and 2 for onlyForFailed. The
     * uploaded list must be at least as long as the path list; loadLotsFromFiles fills it with
     * false when a file lacked it.
     */
    public static int countImages(boolean onlyForFailed) {
        if (pendingLots.size() == 0) {
            loadPendingLots();
        }
        int imageCount = 0;
        for (BaseUploadBean baseUploadBean : (ArrayList<BaseUploadBean>) pendingLots) {
            if (baseUploadBean.imagesPathList != null) {
                for (int i = 0; i < baseUploadBean.imagesPathList.size(); i++) {
                    if (!onlyForFailed || (onlyForFailed && !baseUploadBean.imagesPathsUploadedList.get(i))) {
                        imageCount++;
                    }
                }
            }
        }
        return imageCount;
    }

    public static void startUpload() {
        if (loadLocked) return;
        // Loading here refills an empty cache from disk before deciding; with nothing to send, a
        // toast is shown and no task starts.
        if (loadPendingLots() == null || loadPendingLots().size() == 0) {
            ToastUtils.showToast(R.string.inform_developers);
            return;
        }
        // The upload runs on the shared thread pool executor rather than the default serial one,
        // so it can run alongside other AsyncTasks.
        new LotUploadTask(appContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Relies on each lot's parallel lists being at least as long as imagesPathList.
     */
    public static void cleanUploadedImages() {
        Iterator iter = pendingLots.iterator();
        while (iter.hasNext()) {
            BaseUploadBean baseUploadBean = (BaseUploadBean) iter.next();
            ArrayList<String> imagesPathList = new ArrayList<String>();
            ArrayList<String> imagesPathThumbList = new ArrayList<String>();
            ArrayList<BaseUploadBean.LatLon> imagesLatLngList = new ArrayList<BaseUploadBean.LatLon>();
            boolean upload = true;

            // Uploaded images have their full and thumbnail files deleted; the rest are copied
            // into new lists in the same order.
            for (int j = 0; j < baseUploadBean.imagesPathList.size(); j++) {
                if (!baseUploadBean.imagesPathsUploadedList.get(j)) {
                    imagesPathList.add(baseUploadBean.imagesPathList.get(j));
                    imagesPathThumbList.add(baseUploadBean.imagesPathThumbList.get(j));
                    imagesLatLngList.add(baseUploadBean.imagesLatLngList.get(j));
                    upload = false;
                } else if (baseUploadBean.imagesPathsUploadedList.get(j)) {
                    new File(baseUploadBean.imagesPathList.get(j)).delete();
                    new File(baseUploadBean.imagesPathThumbList.get(j)).delete();
                }
            }
            // upload stays true only when every image was uploaded or the lot had none, and then
            // the lot leaves the cache. Otherwise the remaining images get fresh false flags and
            // the lot is saved again; flags [true, false, true] leave 1 image with flags [false].
            if (upload) {
                iter.remove();
            } else {
                baseUploadBean.imagesPathList = imagesPathList;
                baseUploadBean.imagesPathThumbList = imagesPathThumbList;
                baseUploadBean.imagesLatLngList = imagesLatLngList;
                baseUploadBean.imagesPathsUploadFailedList = new ArrayList<Boolean>();
                baseUploadBean.imagesPathsUploadedList = new ArrayList<Boolean>();
                for (int k = 0; k < baseUploadBean.imagesPathList.size(); k++) {
                    baseUploadBean.imagesPathsUploadFailedList.add(false);
                    baseUploadBean.imagesPathsUploadedList.add(false);
                }
                saveLot(baseUploadBean);
            }
        }
    }

    /**
     * Returns null when the directory for cls is missing or is not a directory, and File.listFiles
     * can also return null, so callers check for null.
     */
    public static File[] listSavedFiles(Class<? extends BaseUploadBean> cls) {
        File downloadsDir = AppSettings.uploadDirectory(cls);
        if (downloadsDir != null && downloadsDir.exists() && downloadsDir.isDirectory()) {
            return downloadsDir.listFiles();
        }
        return null;
    }

    /**
     * Reads appContext, so initialize must have run first. The dialog cannot be cancelled, which
     * leaves the two buttons, each with its own DialogDismissListener, as the only way to close
     * it.
     */
    public static void showRestoreDialog() {
        boolean connected = AppSettings.isWifiConnected(appContext);
        if (connected) {
            if (isHaveSavedLot()) {
                    new AlertDialog.Builder(appContext)
                            .setTitle(R.string.melnerio_app_name)
                            .setIcon(R.mipmap.launcher)
                            .setMessage(String.format(appContext.getString(R.string.wifi_number_of_lots),
                                        countLots()))
                            .setCancelable(false)
                            .setPositiveButton(appContext.getString(R.string.wifi_number_of_lots_yes),
                                    new DialogDismissListener(9))
                            .setNegativeButton(appContext.getString(R.string.wifi_number_of_lots_no),
                                    new DialogDismissListener(10))
                            .show();
            }

        }
    }

    /**
     * Each file's name is turned back into a path through FileStore for cls. A missing file, or
     * one whose delete fails, is logged as not deleted, and a null array does nothing.
     */
    public static void deleteFiles(File[] files, Class<? extends BaseUploadBean> cls) {
        if (files != null) {
        for (int i = 0; i < files.length; i++) {
            String fileName = files[i].getName();
            FileStore fileStore = new FileStore(cls, fileName);
            File fileToDelete = new File(fileStore.getFilePath());
            boolean isDeleted = false;

            if (fileToDelete.exists()) {
                if (fileToDelete.delete()) {
                    FileStore.LOG.info(fileName + " file was deleted.");
                    isDeleted = true;
                }
            }

            if (!isDeleted) {
                FileStore.LOG.info(fileName + " file could not be deleted!");
            }
            }
        }
    }

    /**
     * Appends to pendingLots without clearing it, and lotFiles must not be null. A file that
     * cannot be opened or deserialized, or whose object has no image path list, is skipped with a
     * log line or stack trace.
     */
    public static void loadLotsFromFiles(File[] lotFiles, Class<? extends BaseUploadBean> cls) {
        for (int i = 0; i < lotFiles.length; i++) {
            String fileName = lotFiles[i].getName();
            FileStore fileStore = new FileStore(cls, fileName);
            BaseUploadBean baseUploadBean = null;

            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(fileStore.getFilePath());
            } catch (FileNotFoundException ex) {
                FileStore.LOG.info("Could not obtain file to read last response!");
            }
            if (fileInputStream != null) {
                ObjectInputStream objectInputStream = null;
                try {
                    objectInputStream = new ObjectInputStream(fileInputStream);
                    Object object = objectInputStream.readObject();
                    FileStore.LOG.info("Object " + object + " has been loaded from file.");
                    // A failed cast is caught by the Throwable handler below, so a file holding
                    // another type is skipped.
                    baseUploadBean = (BaseUploadBean) object;
                } catch (Throwable t) {
                    t.printStackTrace();
                } finally {
                    FileStore.closeQuietly(objectInputStream);
                    FileStore.closeQuietly(fileInputStream);
                }
            }

            if (baseUploadBean != null && baseUploadBean.imagesPathList != null) {
                // Progress is never restored from disk; it is rebuilt with one zero per image path
                // on every load.
                baseUploadBean.imagesUploadProgressList = new ArrayList<Integer>();
                while (baseUploadBean.imagesUploadProgressList.size() < baseUploadBean.imagesPathList.size()) {
                    baseUploadBean.imagesUploadProgressList.add(0);
                }
                if (baseUploadBean.imagesPathsUploadFailedList == null) {
                    // Each image path gets a false entry, so later get(i) calls on the list stay
                    // in range.
                    baseUploadBean.imagesPathsUploadFailedList = new ArrayList<Boolean>(Collections.nCopies(baseUploadBean.imagesPathList.size(), false));
                }
                // Same default as the failed list: one false per image when the saved object has
                // no uploaded flags.
                if (baseUploadBean.imagesPathsUploadedList == null) {
                    baseUploadBean.imagesPathsUploadedList = new ArrayList<Boolean>(Collections.nCopies(baseUploadBean.imagesPathList.size(), false));
                }
            } else {
                log.info("Error with load lot from fs.");
                baseUploadBean = null;
            }

            if (baseUploadBean != null) {
                pendingLots.add(baseUploadBean);
            }
        }
    }
}
