package app.core;

/** Views of the page that shows the privacy dialog: its agreement footer, when it has one. */
public final class TipHostView {
    public final TipFooter footer;

    /**
     * footer may be null when the page has no agreement footer.
     */
    public TipHostView(TipFooter footer) {
        this.footer = footer;
    }
}
