/*
 * Pairs an owner class with a file name and resolves them to an absolute path under the upload
 * directory that AppSettings gives for that class. closeQuietly is a static helper that skips null
 * and only logs an IOException raised while closing.
 */
package com.melnerio.consumer.service;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * Builds a path for fileName inside the directory that AppSettings.uploadDirectory returns for
 * ownerClass.
 */
public final class FileStore {
    public static final Logger LOG = LoggerFactory.getLogger(FileStore.class);
    public final Class ownerClass;
    public final String fileName;

    public FileStore(Class ownerClass, String fileName) {
        this.fileName = fileName;
        this.ownerClass = ownerClass;
    }

    public static void closeQuietly(final Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ex) {
            LOG.debug("Error while closing stream!");
        }
    }

    public final String getFilePath() {
        File file = com.google.gson.internal.AppSettings.uploadDirectory(ownerClass);
        // For example, directory /data/x/uploads and name a.jpg give "/data/x/uploads/a.jpg". The
        // code does not check that the file exists.
        return new StringBuilder(file.getAbsolutePath())
                .append(File.separator).append(fileName).toString();
    }
}
