/*
 * Declares callbacks for handling touch events, intercepting them, and turning interception off.
 */
package app.core;

import android.view.MotionEvent;

public interface TouchEventListener {

    void onMotionEvent(MotionEvent motionEvent);

    boolean onInterceptTouchEvent(MotionEvent motionEvent);

    void setDisallowIntercept(boolean disallowIntercept);
}
