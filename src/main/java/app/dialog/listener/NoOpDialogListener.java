package app.dialog.listener;

import app.dialog.DialogHost;

/**
 * Listener that does nothing
 */
public final class NoOpDialogListener implements DialogHost.DialogListener {
}
