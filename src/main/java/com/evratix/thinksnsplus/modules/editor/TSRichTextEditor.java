/*
 * Keeps the editor's HTML in mHtml on the Java side and mirrors it into the WebView page. Content
 * set before the page reports ready is only stored. Bridge.onReady then runs on the main thread:
 * it marks the page ready, pushes mHtml in and tells the listener. After that, edits made in the
 * page flow back through onContentChanged. saveContent, readContent and clearContent all work on
 * one preferences key that every editor shares.
 */
package com.evratix.thinksnsplus.modules.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.evratix.common.utils.SharePreferenceUtils;

import org.json.JSONObject;

/**
 * The rich-text editor: the page assets/editor/editor.html in a WebView. The page's script talks
 * to the app through the JavaScript interface "TSEditor": it says when it is ready and hands over
 * its HTML whenever it changes. The content an editor screen saves is kept in the preferences,
 * where readContent finds it.
 */
public class TSRichTextEditor extends WebView {
    private static final String EDITOR_PAGE = "file:///android_asset/editor/editor.html";
    private static final String SAVED_CONTENT = "ts_editor_content";
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Bridge mBridge = new Bridge();
    private AfterInitialLoadListener mAfterInitialLoadListener;
    /**
     * False until the page calls onReady; loadContent sets it back to false because it reloads the
     * page.
     */
    private boolean mReady;
    /**
     * Content to show or last reported by the page; innerHTML maps null to an empty string.
     */
    private String mHtml = "";

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public TSRichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(mBridge, "TSEditor");
        loadUrl(EDITOR_PAGE);
    }

    public void setAfterInitialLoadListener(AfterInitialLoadListener listener) {
        mAfterInitialLoadListener = listener;
    }

    public Bridge getBridge() {
        return mBridge;
    }

    public String getHtml() {
        return mHtml;
    }

    public void innerHTML(String html) {
        mHtml = html == null ? "" : html;
        if (mReady) {
            // JSONObject.quote turns the HTML into a quoted JavaScript string literal, escaping
            // quotes, backslashes and line breaks, so markup such as a double-quoted attribute
            // reaches setHtml whole and does not end the script call early.
            loadUrl("javascript:window.setHtml(" + JSONObject.quote(mHtml) + ")");
        }
    }

    /**
     * Reloads the page with new content. mReady is reset and mHtml replaced, and onReady injects
     * that HTML once the new page reports ready. The WebView passed in must be a TSRichTextEditor.
     */
    public static void loadContent(WebView webView, String html) {
        TSRichTextEditor editor = (TSRichTextEditor) webView;
        editor.mReady = false;
        editor.mHtml = html;
        editor.loadUrl(EDITOR_PAGE);
    }

    /**
     * All three helpers use the same key, so each save overwrites the one before it, and
     * clearContent removes whatever was saved last.
     */
    public static void saveContent(Context context, String html) {
        SharePreferenceUtils.saveString(context, SAVED_CONTENT, html);
    }

    public static String readContent(Context context) {
        return SharePreferenceUtils.getString(context, SAVED_CONTENT);
    }

    public static void clearContent(Context context) {
        SharePreferenceUtils.remove(context, SAVED_CONTENT);
    }

    public class Bridge {
        @JavascriptInterface
        public void onReady() {
            // Once on the main thread, innerHTML(mHtml) finds mReady true and injects the stored
            // content, including any content set before the page loaded.
            mMainHandler.post(() -> {
                mReady = true;
                innerHTML(mHtml);
                if (mAfterInitialLoadListener != null) {
                    mAfterInitialLoadListener.onAfterInitialLoad(true);
                }
            });
        }

        @JavascriptInterface
        public void onContentChanged(String html) {
            // Posted to the same main-thread handler as onReady, so the writes happen in order,
            // and getHtml reflects the page's latest report.
            mMainHandler.post(() -> mHtml = html);
        }
    }

    public interface AfterInitialLoadListener {
        void onAfterInitialLoad(boolean isReady);
    }
}
