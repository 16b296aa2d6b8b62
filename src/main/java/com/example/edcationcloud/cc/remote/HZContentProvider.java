/*
 * Answers read-only queries from other apps about parent-mode state through five fixed paths under
 * one authority, and each answer is a one-row cursor with a single column named "values". The
 * constructor registers each path with its code in the UriMatcher. query matches the incoming Uri
 * against it, then branches on the code to read state from shared singletons such as
 * ParentModeManagerHolder, IllegalPageCheck and TopRightCheckHolder. Unmatched Uris get null, and
 * insert, update, delete and getType change nothing.
 */
package com.example.edcationcloud.cc.remote;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.List;

import app.core.HatExitCheck;
import app.core.ParentModeManagerCompanion;
import app.core.RxSchedulers;
import app.core.TopRightCheckHolder;
import app.core.IllegalPageCheck;
import app.core.ParentModeManagerHolder;

import kotlin.text.StringsKt;

public final class HZContentProvider extends ContentProvider {

    /**
     * Maps each registered path to its code; an unknown Uri matches as UriMatcher.NO_MATCH (-1),
     * which equals none of the codes below.
     */
    public final UriMatcher uriMatcher;

    /**
     * These code fields hold the same numbers passed to addURI in the constructor, and query
     * compares against the fields, so changing one without its addURI call breaks that path.
     */
    public final int hatStateCode;

    public final int illegalCode;

    public final int checkTopRightCode;

    public final int buildTimeCode;

    public final int hatPwdStateCode;

    public HZContentProvider() {
        this.hatStateCode = 103;
        this.illegalCode = 114;
        this.checkTopRightCode = 115;
        this.buildTimeCode = 117;
        this.hatPwdStateCode = 135;
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI("com.example.edcationcloud", "hat_state", 103);
        matcher.addURI("com.example.edcationcloud", "is_illegal", 114);
        matcher.addURI("com.example.edcationcloud", "is_check_top_right", 115);
        matcher.addURI("com.example.edcationcloud", "build_time", 117);
        matcher.addURI("com.example.edcationcloud", "hat_pwd_state", 135);
        this.uriMatcher = matcher;
    }

    @Override
    public final Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
        final Integer match;
        final UriMatcher uriMatcher;
        if ((uriMatcher = this.uriMatcher) != null) {
            match = uriMatcher.match(uri);
        } else {
            match = null;
        }
        // hat_pwd_state is tested first; the chain then tries hat_state, is_illegal,
        // is_check_top_right and build_time in turn, and any other match returns null.
        if (match == null || (int) match != this.hatPwdStateCode) {
            if (match != null && (int) match == this.hatStateCode) {
                final MatrixCursor hatStateCursor = new MatrixCursor(new String[]{"values"});
                // Yields 2 when HatExitCheck.y(ParentModeManagerCompanion.a) holds and 1 otherwise, so callers never see 0 here.
                hatStateCursor.addRow(new Integer[]{HatExitCheck.isHatExited(ParentModeManagerCompanion.instance) ? 2 : 1});
                return hatStateCursor;
            } else if (match != null && (int) match == this.illegalCode) {
                final MatrixCursor illegalCursor = new MatrixCursor(new String[]{"values"});
                // Stays 0 when selection is null, so such a query reports 0 without calling
                // IllegalPageCheck.
                int illegal = 0;
                if (selection != null) {
                    // selection has the form "first/second"; the second part is optional
                    final List<String> parts = StringsKt.split(selection, new String[]{"/"}, false, 0);
                    // Limit 0 means no split limit. Example: "a/b/c" gives three parts but only
                    // "a" and "b" are passed, while "a" alone passes null as the second argument.
                    illegal = IllegalPageCheck.getInstance().getIllegalState(parts.get(0), (parts.size() > 1) ? parts.get(1) : null);
                }
                illegalCursor.addRow(new Integer[]{illegal});
                return illegalCursor;
            } else if (match != null && (int) match == this.checkTopRightCode) {
                final MatrixCursor checkCursor = new MatrixCursor(new String[]{"values"});
                // 1 while the check runs, else 0: an Integer row like is_illegal's, so getInt reads it.
                checkCursor.addRow(new Integer[]{RxSchedulers.isRunning(TopRightCheckHolder.getInstance().checkTask) ? 1 : 0});
                return checkCursor;
            } else if (match == null || (int) match != this.buildTimeCode) {
                return null;
            } else {
                final MatrixCursor buildTimeCursor = new MatrixCursor(new String[]{"values"});
                // The row is a fixed text string, so readers must use getString, not getInt, on
                // this column.
                buildTimeCursor.addRow(new String[]{"2026年08月03日　15:12"});
                return buildTimeCursor;
            }
        } else {
            final MatrixCursor pwdStateCursor = new MatrixCursor(new String[]{"values"});
            // Whenever HatExitCheck.y(ParentModeManagerCompanion.a) holds, hat_pwd_state is "0" without consulting ParentModeManagerHolder; otherwise it
            // is "1" only when parentShowExitPassword is 1.
            if (!HatExitCheck.isHatExited(ParentModeManagerCompanion.instance)) {
                // Rows here are the Strings "1" or "0", unlike the Integer rows of hat_state and
                // is_illegal.
                pwdStateCursor.addRow(new String[]{(ParentModeManagerHolder.getInstance().parentShowExitPassword == 1) ? "1" : "0"});
                return pwdStateCursor;
            } else {
                pwdStateCursor.addRow(new String[]{"0"});
                return pwdStateCursor;
            }
        }
    }

    @Override
    public final boolean onCreate() {
        // Does no setup; every branch of query reads its state at call time.
        return false;
    }

    @Override
    public final int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        // Delete reports 0 rows removed for any Uri.
        return 0;
    }

    @Override
    public final Uri insert(final Uri uri, final ContentValues contentValues) {
        // No row is stored, so callers get null instead of a new Uri.
        return null;
    }

    @Override
    public final int update(final Uri uri, final ContentValues contentValues, final String selection, final String[] selectionArgs) {
        return 0;
    }

    @Override
    public final String getType(final Uri uri) {
        // No MIME type is declared for any path.
        return null;
    }
}
