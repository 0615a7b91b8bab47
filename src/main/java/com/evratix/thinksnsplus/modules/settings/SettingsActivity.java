/*
 * Reuses the plain data activity as it is, adding no members of its own.
 */
package com.evratix.thinksnsplus.modules.settings;

import com.evratix.thinksnsplus.base.PlainDataActivity;

public class SettingsActivity extends PlainDataActivity {
}
