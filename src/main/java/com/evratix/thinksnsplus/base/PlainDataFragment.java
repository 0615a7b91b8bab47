/*
 * Shows the title in the bar and lists the starting extras as indented text. withData stores both
 * as arguments, setCenterTitle and initView read them back, and describe renders nested bundles
 * recursively.
 */
package com.evratix.thinksnsplus.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evratix.baseproject.base.TSFragment;
import com.evratix.thinksnsplus.R;
import com.google.gson.Gson;

/**
 * The plainest form of a screen whose own code is not here: its title, and the data it was
 * opened with.
 */
public class PlainDataFragment extends TSFragment<Object> {
    private static final String BUNDLE_TITLE = "plain_title";
    private static final String BUNDLE_DATA = "plain_data";

    /**
     * Must run before the fragment is added: the later lifecycle calls read these arguments, and
     * setArguments is refused once the fragment's state is saved.
     */
    public PlainDataFragment withData(CharSequence title, Bundle data) {
        Bundle args = new Bundle();
        args.putCharSequence(BUNDLE_TITLE, title);
        args.putBundle(BUNDLE_DATA, data);
        setArguments(args);
        return this;
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_plain_data;
    }

    @Override
    protected String setCenterTitle() {
        // String.valueOf turns a missing title into the text "null".
        return String.valueOf(getArguments().getCharSequence(BUNDLE_TITLE));
    }

    @Override
    protected void initView(View rootView) {
        Bundle data = getArguments().getBundle(BUNDLE_DATA);
        ((TextView) rootView.findViewById(R.id.tv_plain_data)).setText(data == null ? "" : describe(data, ""));
    }

    @Override
    protected void initData() {
    }

    /**
     * A nested bundle opens a new line and indents two more spaces. For example, {a=1, b={c=x}}
     * gives "a: 1", then "b: ", then "  c: x". Strings, numbers and booleans print as they are;
     * anything else, null included, is written as Gson JSON.
     */
    static String describe(Bundle bundle, String indent) {
        StringBuilder text = new StringBuilder();
        Gson gson = new Gson();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            text.append(indent).append(key).append(": ");
            if (value instanceof Bundle) {
                text.append('\n').append(describe((Bundle) value, indent + "  "));
            } else {
                text.append(value instanceof String || value instanceof Number || value instanceof Boolean ? value : gson.toJson(value)).append('\n');
            }
        }
        return text.toString();
    }
}
