/*
 * Declares a final subclass of TopActivity that adds no members of its own.
 */
package com.example.edcationcloud.ui.window;

public final class SingleTopActivity extends TopActivity {

}
