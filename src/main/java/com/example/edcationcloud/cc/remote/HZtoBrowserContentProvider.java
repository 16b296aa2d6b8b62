/*
 * Serves browser-related queries under its own authority with a separate UriMatcher, so its codes
 * 100 to 103 are independent of HZContentProvider's codes. Only black_list and download_status
 * return data. white_list, use_period and unknown paths return null, and the write methods change
 * nothing.
 */
package com.example.edcationcloud.cc.remote;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;

import app.core.TextFormat;
import app.core.AppLog;
import app.core.BrowserControllerHolder;

public final class HZtoBrowserContentProvider extends ContentProvider {
    /**
     * Filled in the constructor; the codes 100 to 103 tested in query must stay in step with these
     * addURI calls.
     */
    public final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    public HZtoBrowserContentProvider() {
        this.uriMatcher.addURI("com.example.edcationcloud.HZtoBrowserContentProvider", "black_list", 100);
        this.uriMatcher.addURI("com.example.edcationcloud.HZtoBrowserContentProvider", "white_list", 101);
        this.uriMatcher.addURI("com.example.edcationcloud.HZtoBrowserContentProvider", "use_period", 102);
        this.uriMatcher.addURI("com.example.edcationcloud.HZtoBrowserContentProvider", "download_status", 103);
    }

    public final boolean onCreate() {
        // Does no setup; query reads the blacklist from BrowserControllerHolder on each call.
        return false;
    }

    @Override // android.content.ContentProvider
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        UriMatcher uriMatcher = this.uriMatcher;
        Integer match = uriMatcher == null ? null : Integer.valueOf(uriMatcher.match(uri));
        if (match != null && match.intValue() == 100) {
            MatrixCursor matrixCursor = new MatrixCursor(new String[]{"values"});
            // Each blacklist entry becomes its own row in the "values" column, in list order; an
            // empty list yields a cursor with no rows.
            ArrayList<String> blackNetList = BrowserControllerHolder.getInstance().blackNetList;
            AppLog.debug(TextFormat.concatWithList("getParentBrowserNetListJson().....", blackNetList));
            Iterator<String> it = blackNetList.iterator();
            while (it.hasNext()) {
                matrixCursor.addRow(new String[]{it.next()});
            }
            return matrixCursor;
        }
        if (match != null && match.intValue() == 101) {
            return null;
        }
        if (match != null && match.intValue() == 102) {
            AppLog.debug("BrowserProvider   ::: user period");
            MatrixCursor periodCursor = new MatrixCursor(new String[]{"key", "startTime", "endTime"});
            AppLog.debug("BrowserProvider   ::: isParentTakeoverBrowser return null");
            return null;
        }
        // Any match other than download_status, including NO_MATCH, ends here with null.
        if (match == null || match.intValue() != 103) {
            return null;
        }
        MatrixCursor statusCursor = new MatrixCursor(new String[]{"downloadStatus"});
        // The status row is the Integer 1 on every call, whatever the stored state.
        statusCursor.addRow(new Integer[]{1});
        return statusCursor;
    }

    public final String getType(Uri uri) {
        return null;
    }

    public final Uri insert(Uri uri, ContentValues contentValues) {
        // Writes are ignored: insert returns null, and delete and update report 0 rows.
        return null;
    }

    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    public final int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        return 0;
    }
}
