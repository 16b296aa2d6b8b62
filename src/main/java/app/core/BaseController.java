package app.core;

/** The type of the app's parent-rule controllers (BrowserDisableController). */
public interface BaseController {
}
